/*
 * Stateless local bean with query helpers that each build SQL text and run it through
 * CawDs.getSqlResult. One finds the latest modification date among given records of a module's
 * main table. Another matches NLP tags against udflookup entries. A third finds records in other
 * modules that reference a given record through foreign keys listed in the data dictionary.
 */
package com.zaldator.telescope;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdFk;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.dd.RefFk;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;

import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local
public class TelescopeEAO {

	@EJB
	private CawEntityCurdAction moduleAction;

	@EJB
	protected SqlTableCurdEAO curdEAO;

	public Date getMaxSavedDate(String module, Set<Long> ids) {
		Module md = CawGlobal.getModule(module);

		StringBuffer sb = new StringBuffer();
		sb.append("SELECT max(lastModifyDate) as maxDate from ");
		sb.append(md.getMainTable()).append(" where ");

		// genINRange turns the id set into the IN list text.
		sb.append(" id in ").append(BpmShareUtil.genINRange(ids));

		SqlTable result = CawDs.getSqlResult(sb.toString());
		// When the query returns no rows, DateLib's empty time is returned instead of null.
		if (result != null && result.size() > 0)
			return (Date) result.getObject(1, "maxDate");
		return DateLib.getEmptyTime();
	}

	public SqlTable getLookupTypeByNLP(List<String> tags) {
		// An empty tag list returns null without querying.
		if (tags.size() == 0)
			return null;
		StringBuffer buf = new StringBuffer();
		for (String tag : tags) {
			if (buf.length() > 0)
				buf.append(" union all ");
			// escape backslashes and quotes so the tag stays a string literal
			String safeTag = tag.replace("\\", "\\\\").replace("'", "''");
			// A row matches when its comma-wrapped telescopeNlp list contains the tag; example:
			// ",car,truck," matches tags "car" and "truck" but not "ar". Each selected row carries
			// the tag it matched, and all tags are combined with union all.
			buf.append("(select '" + safeTag + "' as tag, code, id from udflookup where telescopeNlp like N'%," + safeTag + ",%')");
		}

		SqlTable result = CawDs.getSqlResult(buf.toString());
		return result;
	}

	public SqlTable getRelatedRecord(String tableName, Long recordId, Set<String> modules) {
		StringBuffer buf = new StringBuffer();
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		// Visits every dictionary foreign key that points at tableName.
		for (RefFk rfk : ddTable.getRefFk().values()) {
			DdTable rddt = CawGlobal.getDDTable(rfk.getTable());
			DdFk ddfk = rddt.getFk().get(rfk.getFkName());
			String moduleName = EntityLib.getTableModule(rfk.getTable());
			if (!modules.contains(moduleName))
				continue;
			DdTable dt = CawGlobal.getDDTable(rfk.getTable());
			if (dt == null)
				continue;

			// A table with an hId column is treated as a footer, and its parent id (hId) is
			// returned as the record id.
			boolean isFooter = dt.getColumn().containsKey("hId");
			Module md = CawGlobal.getModule(moduleName);
			// Only a module's main table or its footer tables are searched.
			if (!(rfk.getTable().equals(md.getMainTable()) || isFooter == true))
				continue;
			String moduleField = getModuleField(dt);
			if (ddfk != null) {
				if (buf.length() > 0)
					buf.append(" union all ");
				buf.append("(select '" + rfk.getTable() + "' as tname,");
				if (StringLib.isEmpty(moduleField)) {
					buf.append(" '' as moduleName,");
				} else {
					buf.append(" " + moduleField + " as moduleName,");
				}
				if (isFooter) {
					buf.append(" hId as id ");
				} else {
					buf.append(" id ");
				}
				// Example: table "order" with key column "custId" and recordId 5 gives "... from
				// order where custId = 5".
				buf.append(" from " + rfk.getTable() + " where " + ddfk.getColumns() + " = " + recordId + ")");
			}
		}
		// When no table qualifies, null is returned and no query runs.
		if (buf.toString().isEmpty())
			return null;

		return CawDs.getSqlResult(buf.toString());
	}

	/**
	 * Returns the first column, in the order of getColumn values, whose moduleField parameter
	 * converts to true; returns "" when none does.
	 */
	public String getModuleField(DdTable dt) {
		String moduleField = "";
		for (DdColumn dd : dt.getColumn().values()) {
			if (ConvertLib.toBoolean(dd.getParam("moduleField"))) {
				moduleField = dd.getName();
				break;
			}
		}
		return moduleField;
	}

}
