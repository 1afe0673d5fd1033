/*
 * Stores and serves change notes in the changenote table, with a companion changenotediff table
 * holding per-column differences, through both a REST and a local interface. Reads build SQL text
 * directly, passing string values through escapeSql, and turn the first result row into a
 * ChangenoteDto via genChangenoteDto. Writes go the other way: genSQLTable builds a one-row table
 * that the injected curdEAO saves. saveChangenote runs the SAVE checkers on the embedded SqlEntity
 * and rejects stale revisions before delegating to saveChangenoteLocal. Deletion copies the row
 * into an archive table before removing it and is refused while the note's status is in progress.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.CheckerLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ChangenoteDto;
import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ChangenoteLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.restful.ChangenoteRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.workflow.message.BpmError;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({ ChangenoteRestful.class, ChangenoteLocal.class })
public class ChangenoteEJB implements ChangenoteRestful, ChangenoteLocal {

	// Supplies empty table templates whose columns match the stored tables, and performs the
	// insert or update for both change notes and diffs.
	@EJB
	private SqlTableCurdEAO curdEAO;

	// Besides naming the main table, this value is the prefix of the archive table changenote_v
	// used in delete and the key for data-dictionary lookups.
	public static final String table = "changenote";

	public static final String tablediff = "changenotediff";

	// Escapes a value for use inside a single-quoted SQL literal.
	private static String escapeSql(String value) {
		// A null value is returned unchanged, and StringBuffer.append or string concatenation then
		// writes the text null into the query.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled and single quotes doubled, so O'Brien becomes O''Brien and a\b
		// becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public Response readChangenote(String changenoteCode) {

		StringBuffer sb = new StringBuffer();
		// limit 1 keeps the result to a single row, which is the only row genChangenoteDto reads.
		sb.append(" select A.* from changenote AS A where A.changenoteCode = '").append(escapeSql(changenoteCode)).append("' limit 1");

		SqlTable data = CawDs.getSqlResult(sb.toString());

		if (data == null || data.size() == 0) {
			return CheckMsgLib.createErrorRespBuilder(CawError.INVALID_PARAM, "can't found data for changenote code = " + changenoteCode).build();
		}
		ChangenoteDto changenote = this.genChangenoteDto(data);

		Response result = CheckMsgLib.returnObject(changenote);
		return result;

	}

	// The request body is JSON for a ChangenoteDto whose changenoteInfo field is itself a JSON
	// SqlEntity, so it is parsed twice.
	public Response saveChangenote(String changenoteInfo) {

		if (StringLib.isEmpty(changenoteInfo)) {
			return CheckMsgLib.createErrorRespBuilder(CawError.NULL_PARAM, "entity == null").build();
		}
		ChangenoteDto changenote = JSON.parseObject(changenoteInfo, ChangenoteDto.class);
		if (StringLib.isEmpty(changenote.getChangenoteInfo())) {
			return CheckMsgLib.createErrorRespBuilder(CawError.FAILED_SAVE, "draftInfo  is empty").build();
		}
		SqlEntity se = JSON.parseObject(changenote.getChangenoteInfo(), SqlEntity.class);

		SeSaveParam sp = new SeSaveParam(se.getModuleType());
		sp.setSqlEntity(se);
		// The flag is placed in the param's JSON before any checker runs, so every checker called
		// with this param can see it.
		sp.getJsonParam().put("changenote_saved", true);
		CheckerLib.runChecker(sp, CheckType.SAVE, CheckRange.BEFORE);
		if (!sp.isPass()) {
			CheckResult result = new CheckResult();
			// On failure the ROLLBACK checkers run on the same param before its messages are
			// copied into the response.
			CheckerLib.runChecker(sp, CheckType.SAVE, CheckRange.ROLLBACK);
			result.appendCheckResult(sp);
			return CheckMsgLib.createCheckResultRespBuilder(result).build();
		}

		// Optimistic version check for an existing note: row 1's iRev in the incoming entity must
		// exceed the stored one. With stored 3, incoming 3 gives VERSION_ERROR and incoming 4
		// proceeds; if no stored row is found, the check is skipped.
		if (changenote.getId() > 0) { // update record check update by other.
			SqlTable table = CawDs.getSqlResult("select changenoteInfo from changenote where id = " + changenote.getId());
			if (table != null && table.size() > 0) {
				SqlEntity oe = JSON.parseObject(table.getString(1, "changenoteInfo"), SqlEntity.class);
				if (se.getMainData().getInteger(1, "iRev") <= oe.getMainData().getInteger(1, "iRev")) {
					return CheckMsgLib.createErrorRespBuilder(CawError.VERSION_ERROR, "changenote is updated by other").build();
				}
			}

		}

		long id = 0;
		try {
			id = this.saveChangenoteLocal(changenote);

		} catch (SQLException e) {
			return CheckMsgLib.createExcepResp(e, e.getMessage());
		}

		JSONObject json = new JSONObject();
		json.put("id", id);

		// The body is a JSON object such as {"id":17}, carrying the new id for an insert or the
		// given id for an update.
		return Response.ok(json.toJSONString()).build();
	}

	// Reads only row 1 of the table; the date columns are cast directly to java.util.Date.
	private ChangenoteDto genChangenoteDto(SqlTable data) {
		ChangenoteDto draft = new ChangenoteDto();

		draft.setCreateUid(data.getLong(1, "createUid"));
		draft.setCreateDate((Date) data.getObject(1, "createDate"));
		draft.setChangenoteCode(data.getString(1, "changenoteCode"));
		draft.setChangenoteInfo(data.getString(1, "changenoteInfo"));
		draft.setId(data.getLong(1, "id"));
		draft.setLastModifyDate((Date) data.getObject(1, "lastModifyDate"));
		draft.setLastModifyUid(data.getLong(1, "lastModifyUid"));
		draft.setMenuCode(data.getString(1, "menuCode"));
		draft.setRecordId(data.getLong(1, "recordId"));
		draft.setRemark(data.getString(1, "remark"));
		draft.setBeId(data.getLong(1, "beId"));
		draft.setRecordIRev(data.getInteger(1, "recordIRev"));
		draft.setStatus(data.getString(1, "status"));
		draft.setStatusModifyDate((Date) data.getObject(1, "statusModifyDate"));
		draft.setUpdateFeedback(data.getString(1, "updateFeedback"));
		draft.setLastApproveUid(data.getLong(1, "lastApproveUid"));
		return draft;
	}

	// Builds one row in a template from curdEAO so column metadata matches the table. Rows are
	// addressed from 1, and the columns set here match the field list in saveChangenoteLocal.
	private SqlTable genSQLTable(ChangenoteDto chg) {

		SqlTable sqlTable = curdEAO.getEmptyTable(table);
		sqlTable.addRow();
		sqlTable.setLong(1, "createUid", chg.getCreateUid());
		sqlTable.setObject(1, "createDate", chg.getCreateDate());
		sqlTable.setString(1, "changenoteCode", chg.getChangenoteCode());
		sqlTable.setString(1, "changenoteInfo", chg.getChangenoteInfo());
		sqlTable.setLong(1, "id", chg.getId());
		sqlTable.setString(1, "menuCode", chg.getMenuCode());
		sqlTable.setLong(1, "recordId", chg.getRecordId());
		sqlTable.setString(1, "remark", chg.getRemark());
		sqlTable.setLong(1, "beId", chg.getBeId());
		sqlTable.setLong(1, "lastModifyUid", chg.getLastModifyUid());
		sqlTable.setObject(1, "lastModifyDate", chg.getLastModifyDate());
		sqlTable.setInteger(1, "recordIRev", chg.getRecordIRev());
		sqlTable.setString(1, "status", chg.getStatus());
		sqlTable.setObject(1, "statusModifyDate", chg.getStatusModifyDate());
		sqlTable.setString(1, "updateFeedback", chg.getUpdateFeedback());
		sqlTable.setLong(1, "lastApproveUid", chg.getLastApproveUid());

		return sqlTable;
	}

	// Uses the data-dictionary column list for both the insert target and the select, so positions
	// line up. For columns id and remark and id 5 the text is "insert into changenote_v
	// (`id`,`remark`) select `id`,`remark` FROM changenote A WHERE A.id =5 ;" followed by "delete
	// from changenote where id =5". Returns true or throws SQLException.
	public boolean delete(Long id) throws SQLException {

		StringBuffer columnSb = new StringBuffer();

		boolean first = true;
		DdTable ddTable = CawGlobal.getDDTable(table);

		for (DdColumn col : ddTable.getColumn().values()) {
			// The flag puts a comma before every column except the first.
			if (first) {
				first = false;
			} else {
				columnSb.append(",");
			}
			columnSb.append("`").append(col.getName()).append("`");
		}

		// copy the row into the _v table, then delete it
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append(table).append("_v (");
		sql.append(columnSb.toString());
		sql.append(") select ").append(columnSb.toString());
		sql.append(" FROM ").append(table).append(" A WHERE A.id =").append(id);
		// Both statements are sent as one string in a single runUpdate call, separated by the
		// semicolon and newline.
		sql.append(" ;\n");

		sql.append(" delete from ").append(table);
		sql.append(" where id =").append(id);

		CawDs.runUpdate(sql.toString());
		return true;
	}

	public Response deleteChangenote(Long id) {
		boolean deleteValue = false;
		// The local variable shadows the static field, which is why the table name is qualified
		// with the class name here.
		SqlTable table = CawDs.getSqlResult("select * from " + ChangenoteEJB.table + " where id = " + id);
		if (table == null || table.size() == 0) {
			return CheckMsgLib.createErrorResp(CawError.RECORD_DELETED, "");
		}
		// A note whose status equals ApvStatus.InProgress is not deleted and yields
		// FOBIDDEN_STATUS.
		if (ApvStatus.InProgress.getValue().equals(table.getString(1, "status"))) {
			return CheckMsgLib.createErrorResp(BpmError.FOBIDDEN_STATUS, "");
		}
		try {
			deleteValue = this.delete(id);
		} catch (SQLException e) {
			return CheckMsgLib.createExcepResp(e, e.getMessage());
		}

		if (!deleteValue) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_DELETE, "");
		}
		return Response.ok().build();
	}

	public Response getChangenoteList(String module, long recordId) {
		StringBuffer sb = new StringBuffer();
		// Joins the user table to produce createUser as code(desc), and orders notes newest first
		// by lastModifyDate.
		sb.append(" select A.*, CONCAT(B.code,'(',B.`desc`,')') as createUser from changenote AS A, `user` as B where A.createUid = B.id and A.menuCode = '" + escapeSql(module) + "' and A.recordId = "
				+ recordId + " order by A.lastModifyDate desc");

		SqlTable table = CawDs.getSqlResult(sb.toString());
		// Only a null result is an error; an empty table is returned as a normal response.
		if (table == null) {
			return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
		}

		return CheckMsgLib.returnSqlTable(table);
	}

	public Response getChangenoteCount(String module, long recordId) {
		// A null or empty result leaves the count at 0.
		SqlTable table = CawDs.getSqlResult("select count(id) as changeNoteCount from changenote where menuCode='" + escapeSql(module) + "' and recordId = " + recordId);
		long count = 0;
		if (table != null && table.size() > 0) {
			count = table.getLong(1, "changeNoteCount");
		}
		return Response.ok(count).build();
	}

	public Response getTargetChangenote(String module, long recordId, String changenoteCode) {
		ChangenoteDto changenote = getChangenoteDto(module, recordId, changenoteCode);

		if (changenote == null) {
			return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "");
		}
		Response result = CheckMsgLib.returnObject(changenote);
		return result;
	}

	@Override
	public ChangenoteDto getChangenoteDto(String module, long recordId, String changenoteCode) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select A.* from changenote AS A where A.menuCode = '" + escapeSql(module) + "' and A.recordId = " + recordId);
		if (!StringLib.isEmpty(changenoteCode)) {
			sb.append(" and changenoteCode = '").append(escapeSql(changenoteCode)).append("'");
		}

		SqlTable table = CawDs.getSqlResult(sb.toString());

		if (table == null || table.size() == 0) {
			return null;
		}

		ChangenoteDto changenote = this.genChangenoteDto(table);

		return changenote;

	}

	@Override
	public Long saveChangenoteLocal(ChangenoteDto changenote) throws SQLException {

		StUpdateParam param = new StUpdateParam();
		param.setTableName(table);
		param.setData(this.genSQLTable(changenote));

		List<String> fields = ListLib.newList();

		fields.add("createUid");
		fields.add("createDate");
		fields.add("changenoteCode");
		fields.add("changenoteInfo");
		fields.add("menuCode");
		fields.add("recordId");
		fields.add("remark");
		fields.add("beId");
		fields.add("id");
		fields.add("lastModifyUid");
		fields.add("lastModifyDate");
		fields.add("recordIRev");
		fields.add("status");
		fields.add("statusModifyDate");
		fields.add("updateFeedback");
		fields.add("lastApproveUid");

		param.setFields(fields);
		long id = changenote.getId();
		long insertId = curdEAO.save(param);
		// The save result replaces the id only for a new note: id 0 with an insert returning 17
		// gives 17, while id 9 returns 9 whatever save returns.
		if (id == 0)
			id = insertId;
		return id;

	}

	// Adds one row per diff, skipping revision and status bookkeeping columns and diffs without a
	// table name. Rows are numbered by addRow, and values and descriptions are stored as JSON
	// text.
	private SqlTable genDiffSQLTable(String changenoteCode, List<EntityDiffDto> diffs) {

		List<String> ignoreField = new ArrayList<String>(Arrays.asList("iRev", "lastModifyDate","lastModifyUid","status","statusModifyDate","rev","locked"));
		
		SqlTable sqlTable = curdEAO.getEmptyTable(tablediff);

		for (EntityDiffDto dto : diffs) {
			// Bookkeeping columns such as iRev and lastModifyDate change on every save, so they
			// are left out of the stored diff.
			if(ignoreField.contains(dto.getLocator().getColName())||StringLib.isEmpty(dto.getLocator().getTableName())) continue;
			int recNo = sqlTable.addRow();
			sqlTable.setString(recNo, "changenoteCode", changenoteCode);
			sqlTable.setString(recNo, "tableName", dto.getLocator().getTableName());
			sqlTable.setString(recNo, "columnName", dto.getLocator().getColName());
			sqlTable.setInteger(recNo, "tableRow", dto.getLocator().getRow());
			
			sqlTable.setString(recNo, "diffMode", dto.getDiffMode().name());
			sqlTable.setString(recNo, "value", BpmShareUtil.toJSONStr(dto.getValue()));
			sqlTable.setString(recNo, "newValue", BpmShareUtil.toJSONStr(dto.getNewValue()));
			
			sqlTable.setString(recNo, "valueDesc", BpmShareUtil.toJSONStr(dto.getDescValue()));
			sqlTable.setString(recNo, "newValueDesc", BpmShareUtil.toJSONStr(dto.getNewDescValue()));
		}
		return sqlTable;
	}

	@Override
	public Long saveChangenoteDiff(String changenoteCode, List<EntityDiffDto> diffs) throws SQLException {
		StUpdateParam param = new StUpdateParam();
		List<EntityDiffDto> newdiffs = new ArrayList<EntityDiffDto>();
		for (EntityDiffDto dto : diffs) {
			if(StringLib.isEmpty(dto.getLocator().getColName())||StringLib.isEmpty(dto.getLocator().getTableName())){
				continue;
			}
			DdTable ddt = CawGlobal.getDDTable(dto.getLocator().getTableName());
			if(ddt==null) continue;
			// Looks up the column by its exact name in the table's column map, so a column that is
			// not in the dictionary is dropped.
			DdColumn ddcol = ddt.getColumn().get(dto.getLocator().getColName());
			if(ddcol==null) continue;
			newdiffs.add(dto);
		}
		param.setTableName(tablediff);
		param.setData(this.genDiffSQLTable(changenoteCode, newdiffs));

		List<String> fields = ListLib.newList();

		fields.add("changenoteCode");
		fields.add("tableName");
		fields.add("columnName");
		fields.add("tableRow");
		fields.add("diffMode");
		fields.add("value");
		fields.add("newValue");
		fields.add("valueDesc");
		fields.add("newValueDesc");

		param.setFields(fields);
		return curdEAO.save(param);
	}

}
