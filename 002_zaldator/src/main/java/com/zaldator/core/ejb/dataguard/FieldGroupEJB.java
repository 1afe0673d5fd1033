/*
 * Serves field-group data for field-level access rules, through REST and through a local
 * interface, and reads every answer straight from the database through CawDs. Each enabled-column
 * lookup comes in two forms: a raw SqlTable for local callers and a JSON response that wraps the
 * same table for REST. getRightDetailSetting builds a paged grid of role and field-group pairs,
 * sets each cell to the hidden level, then overlays the rights stored in fgrightsettingdetail. No
 * instance state is kept, so the methods can be called in any order.
 */
package com.zaldator.core.ejb.dataguard;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldGroupDto;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.FieldGroupLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.FieldGroupRestful;

import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({FieldGroupRestful.class, FieldGroupLocal.class})
public class FieldGroupEJB implements FieldGroupRestful , FieldGroupLocal {

	@Override
	public Response getAllFieldGroup() {
		final Map<Long, FieldGroupDto> groups = RightLib.getFieldGroups();
		return Response.ok(JSON.toJSONString(groups)).build();
	}

	@Override
	public Response checkUsed(long id) {
		StringBuilder sql = new StringBuilder();
		sql.append("select id from fgrightsettingdetail");
		// A group counts as used only when some detail row sets at least one of the four flags;
		// rows with every flag at zero do not count.
		sql.append(" where (editable=1 || readOnly=1 || censored=1 || hidden=1)");
		sql.append(" and fieldGroup = ").append(id);
		// Only existence matters, so one row is enough.
		sql.append(" limit 1");
		SqlTable table = CawDs.getSqlResult(sql.toString());
		// The body is a plain boolean, and a null table is reported as false.
		if (table != null && table.size() > 0) {
			return Response.ok(true).build();
		}
		return Response.ok(false).build();
	}

	@Override
	public Response getEnabledModuleColumn() {
		return Response.ok(JSON.toJSONString(getEnabledModuleColumnSqlTable())).build();
	}

	@Override
	public SqlTable getEnabledModuleColumnSqlTable() {
		StringBuilder sql = new StringBuilder();
		sql.append("select a.moduleName,a.tableName,a.columnName from moduleguardfield a inner join moduleguard b on(a.hId =b.id) ");
		// Only columns of modules whose guard is enabled are returned.
		sql.append(" where b.enabledGuard = 1 ;");
		SqlTable sqlTable = CawDs.getResult(sql.toString());
		// Null is replaced with an empty table, so the JSON response and local callers never
		// receive null.
		if (sqlTable == null) {
			sqlTable = new SqlTable();
		}
		return sqlTable;
	}

	@Override
	public Response getEnabledEbiColumn() {
		return Response.ok(JSON.toJSONString(getEnabledEbiColumnSqlTable())).build();
	}

	@Override
	public SqlTable getEnabledEbiColumnSqlTable() {
		StringBuilder sql = new StringBuilder();
		sql.append("select a.ebiName,a.columnType,a.columnName from ebiguardfield a inner join ebiguard b on(a.hId =b.id) ");
		sql.append(" where b.enabledGuard = 1 ;");
		SqlTable sqlTable = CawDs.getResult(sql.toString());
		if (sqlTable == null) {
			sqlTable = new SqlTable();
		}
		return sqlTable;
	}

	@Override
	public Response getRightDetailSetting(final String roles, final String fgs, final int startRow, final int endRow) {
		// Null input gets a NULL_EXCEPTION error response and empty input gets an INVALID_PARAM
		// one, both before any query runs.
		if (roles == null || fgs == null) {
			return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "param is null");
		}
		if (roles.isEmpty() || fgs.isEmpty()) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append("select A.role as roleId, B.fieldGroup as fgId, B.fieldRight, B.lastModifyUid, B.lastModifyDate, C.code as lastModifyUser");
		sb.append(" from fgrightsetting A");
		sb.append(" inner join fgrightsettingdetail B on (A.id=B.hId) left join `user` C on (C.id=B.lastModifyUid)");
		sb.append(" where A.role in (");
		// Both lists are rebuilt by toIdList before they are placed inside the IN clauses.
		sb.append(toIdList(roles));
		sb.append(") and B.fieldGroup in (");
		sb.append(toIdList(fgs)).append(")");
		
		SqlTable rightTable = CawDs.getSqlResult(sb.toString());
		if (rightTable == null) {
			// When the query gives no table, the caller receives null rather than an error
			// response.
			return null;
		}
		
		// The result takes the query's columns but starts with no rows.
		SqlTable result = rightTable.genEmptyTable();
		String[] roleArray = roles.split(",");
		String[] fgArray = fgs.split(",");
		// num is the 1-based position of each pair in role-major order, and only positions from
		// startRow to endRow become rows. Example: roles "1,2", fgs "5,6,7", startRow 2, endRow 4
		// gives (1,6), (1,7), (2,5).
		int num = 1;
		for (String role : roleArray) {
			for (String fg : fgArray) {
				if (num >= startRow && num <= endRow) {
					result.addRow();
					// Rows are 1-based, so size() right after addRow() is the index of the new
					// row.
					result.setLong(result.size(), "roleId", ConvertLib.toLong(role));
					long fgId = ConvertLib.toLong(fg);
					result.setLong(result.size(), "fgId", fgId);
					// Pairs with no stored setting stay at the hidden level.
					result.setInteger(result.size(), "fieldRight", FieldRight.hidden.getLevel());
				}
				num++;
			}
		}
		
		// Each stored row copies its right and last-modify details into the first result row with
		// the same role and group, then stops. Stored rows outside the requested page match
		// nothing and are dropped.
		for (int i=1; i<=rightTable.size(); i++) {
			for (int j=1; j<=result.size(); j++) {
				if (rightTable.getLong(i, "roleId")==result.getLong(j, "roleId") &&
						rightTable.getLong(i, "fgId")==result.getLong(j, "fgId")) {
					result.setInteger(j, "fieldRight", rightTable.getInteger(i, "fieldRight"));
					result.setString(j, "lastModifyUser", rightTable.getString(i, "lastModifyUser"));
					result.setLong(j, "lastModifyUid", rightTable.getLong(i, "lastModifyUid"));
					result.setObject(j, "lastModifyDate", rightTable.getObject(i, "lastModifyDate"));
					break;
				}
			}
		}
		
		return CheckMsgLib.returnSqlTable(result);
	}
	
	// Rebuilds a comma separated id list from numeric values only, so it is safe to put into SQL
	private static String toIdList(String ids) {
		StringBuilder list = new StringBuilder();
		for (String part : ids.split(",")) {
			if (list.length() > 0) {
				list.append(",");
			}
			list.append(ConvertLib.toLong(part));
		}
		return list.toString();
	}
	
	public SqlTable getModuleFieldGroup(String moduleName){
		// When StringLib.isAnyQuota flags the name, null is returned and no query runs.
		if(StringLib.isAnyQuota(new String[]{moduleName})){
			return null;
		}
		// The module name is inserted between single quotes.
		String sql = "select A.id,B.tableName,B.columnName from fieldgroup A INNER JOIN fieldgroupmdcolumn B on(A.id = B.hId) where B.moduleName ='"+moduleName+"'";
		SqlTable sqlTable = CawDs.getReportResult(sql);
		return sqlTable;
	}
	public SqlTable getEbiFieldGroup(String ebiName){
		if(StringLib.isAnyQuota(new String[]{ebiName})){
			return null;
		}
		String sql = "select A.id,B.columnType,B.columnName from fieldgroup A INNER JOIN fieldgroupebicolumn B on(A.id = B.hId) where B.ebiName ='"+ebiName+"'";
		SqlTable sqlTable = CawDs.getReportResult(sql);
		return sqlTable;
	}

	@Override
	public SqlTable getInGroupField(long id, String thisName, boolean ebi) {
		// An empty name returns null without querying.
		if(StringLib.isEmpty(thisName)){
			return null;
		}
		// The ebi flag picks both the column table and the filter column, and the result lists
		// columns from every other row (id differs) for the same EBI or table name, with the name
		// passed through replaceSqlStr.
		String sql = "select columnName from "+(ebi?"fieldgroupebicolumn":"fieldgroupmdcolumn")+
				" where id != "+id+
				" and "+(ebi?"ebiName":"tableName")+" = '"+StringLib.replaceSqlStr(thisName)+"'";
		return CawDs.getSqlResult(sql);
	}
}
