/*
 * Resolves which namecard is the default for a search lookup type, and loads namecard rows by id.
 * getDefNamecard asks getDefSetup for the configured default, which prefers a menu-specific
 * lookupdefsetup value over the udflookup value, and then reads that namecard's id, showSetting
 * and namecardOption. getDefNameCard wraps the same table in a REST response. getNamecardById
 * reads through the shared cache region "namecard" before it queries the database.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.NamecardLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.restful.NamecardRestful;
import com.zaldator.core.share.server.CawGlobal;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({NamecardRestful.class, NamecardLocal.class})
public class NamecardEJB implements NamecardRestful, NamecardLocal {

	@EJB
	private ModuleRestful moduleEJB;

	public Response getDefNameCard(String stSearch, String menuCode) {
		SqlTable data = getDefNamecard(stSearch, menuCode);
		return CheckMsgLib.returnObject(data);
	}

	@Override
	public SqlTable getDefNamecard(String stSearch) {
		return getDefNamecard(stSearch, "");
	}

	public SqlTable getDefNamecard(String stSearch, String menuCode) {
		long defNamecard = 0;
		SqlTable defSetup = getDefSetup(stSearch, menuCode);
		// Rows are read at index 1, the first row. Without a setup row, defNamecard stays 0 and an
		// empty SqlTable is returned.
		if (defSetup != null && defSetup.size() > 0) {
			defNamecard = defSetup.getLong(1, "defNamecard");
		}

		SqlTable data = new SqlTable();
		if (defNamecard > 0) {
			StringBuilder sql = new StringBuilder();
			sql.append("select id, showSetting, namecardOption from namecard ");
			sql.append("where id = ").append(defNamecard);
			data = CawDs.getResult(sql.toString());
		}
		return data;
	}

	// Always returns a table with lookupType and defNamecard columns. It has no rows when
	// lookupType is empty or CawGlobal has no search info for it.
	private SqlTable getDefSetup(String lookupType, String menuCode) {
		SqlTable result = new SqlTable();
		result.addField(new SqlTableField("lookupType", String.class));
		result.addField(new SqlTableField("defNamecard", Long.class));

		if (StringLib.isEmpty(lookupType)) {
			return result;
		}

		StSearchInfo searchInfo = CawGlobal.getSearchInfo(lookupType);
		if (searchInfo == null) {
			return result;
		}

		// With an empty menu code the lookupdefsetup query can never match because of its menu !=
		// '' clause, so only the udflookup default can apply.
		if (menuCode == null) {
			menuCode = "";
		}

		StringBuilder sql = new StringBuilder();
		sql.append("select code, defNamecard from udflookup ");
		sql.append("where code = '").append(StringLib.replaceSqlStr(lookupType)).append("';");

		sql.append("select defNamecard from lookupdefsetup ");
		sql.append("where lookupType = '").append(StringLib.replaceSqlStr(lookupType)).append("' ");
		sql.append("and menu = '").append(StringLib.replaceSqlStr(menuCode)).append("' ");
		sql.append("and lookupType != '' and menu != '' and id > 0;");

		// Both statements run as one batch, and the list is read by position: udflookup at index 0
		// and lookupdefsetup at index 1.
		List<SqlTable> resultList = CawDs.getResults(sql.toString());

		if (ListLib.isNotEmpty(resultList)) {
			SqlTable udflookup = resultList.get(0);

			SqlTable lookupdefsetup = resultList.get(1);

			boolean getDefNamecard = false;

			int row = result.addRow();
			result.setString(row, "lookupType", lookupType);

			// the menu-specific setup takes precedence over the lookup's default
			if (lookupdefsetup != null && lookupdefsetup.size() > 0
					&& (lookupdefsetup.getLong(1, "defNamecard") > 0)) {
				result.setLong(row, "defNamecard", lookupdefsetup.getLong(1, "defNamecard"));
				getDefNamecard = true;
			}

			// Example: a menu setup of 5 and a udflookup of 3 gives 5. A missing or 0 menu setup
			// gives 3. If neither is above 0, the row keeps no defNamecard value.
			if (udflookup != null && udflookup.size() > 0
					&& getDefNamecard == false) {
				if (udflookup.getLong(1, "defNamecard") > 0) {
					result.setLong(row, "defNamecard", udflookup.getLong(1, "defNamecard"));
					getDefNamecard = true;
				}
			}
		}
		return result;
	}
	
	// Returns null for ids at or below 0. Only non-empty results are cached, so a namecard that
	// does not exist is queried again on every call.
	public SqlTable getNamecardById(long id) {
		SqlTable result = null;
		if (id > 0) {
			result = (SqlTable) CawCache.getObject("namecard", ConvertLib.toString(id));
			if (result == null) {
				StringBuilder sql = new StringBuilder();
				sql.append("select a.id,a.showSetting,a.namecardOption");
				sql.append(" from namecard as a");
				sql.append(" where a.id = ").append(ConvertLib.toString(id)).append(";");
				result = CawDs.getResult(sql.toString());
				if (result != null && result.size() > 0) {
					CawCache.putObject("namecard", ConvertLib.toString(id), result);
				}
			}
		}
		return result;
	}
}
