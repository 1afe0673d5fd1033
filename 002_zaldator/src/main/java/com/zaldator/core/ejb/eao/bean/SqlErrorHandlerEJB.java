/*
 * Looks up the rows that one record's foreign key points to and returns them as a lookup-style
 * SqlTable. The request is a JSON object naming the source module, table, row id and column plus
 * the referenced table and column. A composite key is first narrowed to one column pair. Then come
 * the referenced module, an optional hook in EntityHandlerLib, the navigation menu, an optional
 * business-entity id, the user's visit right, and finally a search through SearchEJB. Each failure
 * stops early with a one-row table whose st_code is the referenced table and whose st_desc is a
 * localized message.
 */
package com.zaldator.core.ejb.eao.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.SqlErrorHandlerRestful;
import com.zaldator.core.share.server.CawGlobal;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(SqlErrorHandlerRestful.class)
public class SqlErrorHandlerEJB implements SqlErrorHandlerRestful {

	@EJB(beanName = "SearchEJB")
	private SearchLocal searchEJB;



	/**
	 * Every return goes through CheckMsgLib.returnSqlTable, whether it carries real rows or one of
	 * the one-row message tables.
	 */
	@Override
	public Response fkDetail(String fkStr) {
		//module, table, id, col, fk_table, fk_col
		JSONObject fkInfo = JSON.parseObject(fkStr);
		String moduleName = fkInfo.getString("module");
		long id = ConvertLib.toLong(fkInfo.getString("id"));
		String table = fkInfo.getString("table");
		String col = fkInfo.getString("col");
		String fk_table = fkInfo.getString("fk_table");
		String fk_col = fkInfo.getString("fk_col");
				
		Module module = CawGlobal.getModule(moduleName);

		// For a composite key only one column pair is kept: the one named "id" (main table) or
		// "hId" (other tables), otherwise the first. The same index is then taken from fk_col, so
		// fk_col must list at least that many entries. Example: table not main, col "hId, lineNo",
		// fk_col "id, lineNo" gives keyInd 0, col "hId", fk_col "id".
		if(col.contains(",")) {
			boolean isMain = module.getMainTable().equals(table);
			String checkKey = isMain ? "id" : "hId";

			String[] colAry = col.split(",");
			int keyInd = -1;
			for(int i = 0; i < colAry.length; i++) {
				if(colAry[i].trim().equals(checkKey)) {
					keyInd = i; break;
				}
			}
			if(keyInd == -1) keyInd = 0;

			col = colAry[keyInd].trim();
			String[] fk_colAry = fk_col.split(",");
			fk_col = fk_colAry[keyInd].trim();
		}

		// The referenced module is resolved from the table name; an empty name and an unknown
		// module both answer not_found.module.
		String fk_moduleName = EntityLib.getTableModule(fk_table);
		if(StringLib.isEmpty(fk_moduleName)) {
			SqlTable result = StLookupLib.createEmptyLookupTable();
			result.addRow();
			result.setString(1, "st_code", fk_table);
			result.setString(1, "st_desc", CawGlobal.getMess("not_found.module"));
			return CheckMsgLib.returnSqlTable(result);
		}

		Module fk_module = CawGlobal.getModule(fk_moduleName);
		if(fk_module == null) {
			SqlTable result = StLookupLib.createEmptyLookupTable();
			result.addRow();
			result.setString(1, "st_code", fk_table);
			result.setString(1, "st_desc", CawGlobal.getMess("not_found.module"));
			return CheckMsgLib.returnSqlTable(result);
		}

		// The module-specific handler gets the first chance; a non-null table is returned as is,
		// while null falls through to the generic lookup below.
		SqlTable ext_result = EntityHandlerLib.dealWithFk(moduleName, id,
				table, col, fk_table, fk_col, fk_moduleName);
		if(ext_result != null) return CheckMsgLib.returnSqlTable(ext_result);

		// The lookup type defaults to the module name and is replaced by the menu's lookupType
		// when that is set.
		String fk_lookupType = fk_moduleName;
		UserDto user = CawContext.getUser();

		// Without a navigation menu for the referenced module, everything below is skipped and the
		// answer is not_found.menu.
		MenuItemConfig fk_menu = CawGlobal.getNavMenu(fk_moduleName);
		if(fk_menu != null) {
			if(!StringLib.isEmpty(fk_menu.getLookupType())) {
				fk_lookupType = fk_menu.getLookupType();
			}

			// This is the column of the source table that holds the given id: "id" for the main
			// table, otherwise the table's hpk when set; a non-main table must therefore be
			// present in module.getTable().
			String myIdCol = "id";
			if(!table.equals(module.getMainTable())) {
				MdTable mdTable = module.getTable().get(table);
				if(!StringLib.isEmpty(mdTable.getHpk())) {
					myIdCol = mdTable.getHpk();
				}
			}

			// beId stays 0, meaning no entity scoping, unless the module uses business entities
			// and the user has at least one beId.
			long beId = 0;
			if(fk_module.isUseBe()) {
				UserRightInfo urInfo = UserLib.getRight(user.getUid());
				if(urInfo != null && !urInfo.getBeIds().isEmpty()) {
					// Example with beIds 3,7 and id 42 on a detail fk_table: select a.beId from
					// main as a inner join `fk` as b on(a.id = b.hId) where a.beId in(3,7 ) and
					// b.`fk_col` in(select c.`col` from `table` as c where c.hId = 42) limit 1.
					StringBuilder sql = new StringBuilder();
					sql.append("select a.beId from ").append(fk_module.getMainTable()).append(" as a");

					if(!fk_table.equals(fk_module.getMainTable())) {
						sql.append(" inner join ").append(quoteName(fk_table)).append(" as b on(a.id = b.hId)");
					}

					sql.append(" where a.beId in(");
					boolean first = true;
					for(Long be : urInfo.getBeIds()) {
						if(first) first = false; else sql.append(",");
						sql.append(be);
					}
					sql.append(" ) and");

					if(fk_table.equals(fk_module.getMainTable())) {
						sql.append(" a.");
					}else {
						sql.append(" b.");
					}
					sql.append(quoteName(fk_col)).append(" in(select c.").append(quoteName(col)).append(" from ")
					.append(quoteName(table)).append(" as c where c.").append(myIdCol).append(" = ").append(id).append(")");
					sql.append(" limit 1");

					SqlTable beTable = CawDs.getSqlResult(sql.toString());

					// If no referenced row lies in the user's entities, the answer is
					// not_found.query.
					if(beTable == null || beTable.size() <= 0) {
						SqlTable result = StLookupLib.createEmptyLookupTable();
						result.addRow();
						result.setString(1, "st_code", fk_table);
						result.setString(1, "st_desc", CawGlobal.getMess("not_found.query"));
						return CheckMsgLib.returnSqlTable(result);
					}

					beId = beTable.getLong(1, "beId");
				}
			}

			// Without a search definition, the result comes from dealWithFkWithoutLookup, which
			// gets the referenced module and menu code.
			StSearchInfo sInfo = CawGlobal.getSearchInfo(fk_lookupType);
			if(sInfo == null) {
				SqlTable result = EntityHandlerLib.dealWithFkWithoutLookup(fk_moduleName, id, table,
						col, fk_table, fk_col, fk_menu.getCode());
				return CheckMsgLib.returnSqlTable(result);
			}

			// The right check runs only for a user with uid > 0. Missing rights info, or a frame
			// right without visit, yields msg.noRightVisitRecord.
			if(user != null && user.getUid() > 0) {
				boolean noRight = false;

				UserRightInfo urInfo = UserLib.getRight(user.getUid());
				if(urInfo != null) {
					FrameRight fr = urInfo.getFrameRight(fk_menu.getCode(), 0);
					if(fr == null || !fr.isVisit()) noRight = true;
				}else {
					noRight = true;
				}
				if(noRight) {
					SqlTable result = StLookupLib.createEmptyLookupTable();
					result.addRow();
					result.setString(1, "st_code", fk_table);
					result.setString(1, "st_desc", CawGlobal.getMess("msg.noRightVisitRecord"));
					return CheckMsgLib.returnSqlTable(result);
				}
			}

			//Query
			String fkIdCol = "id";
			// Same choice as myIdCol, applied to the referenced table: "id" or its hpk.
			if(!fk_table.equals(fk_module.getMainTable())) {
				MdTable mdTable = fk_module.getTable().get(fk_table);
				if(!StringLib.isEmpty(mdTable.getHpk())) {
					fkIdCol = mdTable.getHpk();
				}
			}

			// Resulting condition shape for id 42: #src#.id in(select A.id from `fk` as A inner
			// join `table` as B on(A.`fk_col`= B.`col`) where B.myIdCol = 42).
			StringBuffer sb = new StringBuffer();
			sb.append("#").append(sInfo.getSrcSt()).append("#.id in(");
			sb.append("select A.").append(fkIdCol).append(" from ")
			.append(quoteName(fk_table)).append(" as A");
			sb.append(" inner join ").append(quoteName(table)).append(" as B").append(" on(A.").append(quoteName(fk_col)).append("= B.")
			.append(quoteName(col)).append(")");

			sb.append(" where B.").append(myIdCol).append(" = ").append(id);
			sb.append(")");

			// Rows 1 to 20 are fetched without a total count; expired and locked checks are off,
			// access checking is on, and the search is scoped to beId.
			StParameter param = new StParameter();
			param.setStSearch(fk_lookupType);
			param.setNeedShow(true);
			param.setStartRow(1);
			param.setEndRow(20);
			param.setCheckExpired(false);
			param.setCheckLocked(false);
			param.setNeedCount(false);
			param.setCheckAccess(true);
			param.setBeId(beId);

			FormatCond fcond = new FormatCond();
			fcond.setCondString(sb.toString());

			param.getAppendConds().add(fcond);

			SearchResult sr = searchEJB.searchData(param);
			if(sr == null || sr.getResultTable() == null || sr.getResultTable().size() == 0) {
				SqlTable result = StLookupLib.createEmptyLookupTable();
				result.addRow();
				result.setString(1, "st_code", fk_table);
				result.setString(1, "st_desc", CawGlobal.getMess("not_found.query"));
				return CheckMsgLib.returnSqlTable(result);
			}

			SqlTable result = sr.getResultTable();
			// Every result row, counted from 1, gets the referenced menu code in a new fkMenuCode
			// column.
			result.addField(new SqlTableField("fkMenuCode", String.class));
			for(int i = 1; i <= result.size(); i++) {
				result.setString(i, "fkMenuCode", fk_menu.getCode());
			}
			return CheckMsgLib.returnSqlTable(result);
		}

		SqlTable result = StLookupLib.createEmptyLookupTable();
		result.addRow();
		result.setString(1, "st_code", fk_table);
		result.setString(1, "st_desc", CawGlobal.getMess("not_found.menu"));
		return CheckMsgLib.returnSqlTable(result);
	}

	/**
	 * Wraps a name in backticks and doubles any backtick inside it, so a`b becomes `a``b`; null
	 * becomes ``.
	 */
	private static String quoteName(String name) {
		return "`" + (name == null ? "" : name.replace("`", "``")) + "`";
	}

}
