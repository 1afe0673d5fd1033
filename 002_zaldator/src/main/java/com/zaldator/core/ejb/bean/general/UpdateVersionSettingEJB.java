/*
 * Reads, deletes and saves rows of the version setting table, keyed by business entity and module
 * type, and resolves one module's update type and sequence type. save compares each submitted
 * row's lastModifyDate with the stored one before writing, stamps one new time on every row and
 * writes through the injected CRUD EAO. A successful delete or save records one audit trail entry
 * with the elapsed time. The REST save parses JSON into a SqlTable and hands it to the typed save,
 * which returns null on success. getModuleString serializes what getModuleSetting returns.
 */
package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StDeleteParam;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.VersionType;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.UpdateVersionSettingLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.UpdateVersionRestful;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({UpdateVersionSettingLocal.class, UpdateVersionRestful.class})
public class UpdateVersionSettingEJB implements UpdateVersionSettingLocal, UpdateVersionRestful {

	@EJB
	protected SqlTableCurdEAO curdEAO;

	// Table name used by every read, delete and save in this bean.
	public static final String table = "versionsetting";
	
	@Override
	public Response getAllSetting(String beIds) {
		
		JSONArray beArray = JSON.parseArray(beIds);
		StReadParam param = new StReadParam();
		param.setTableName(table);
		String cond = "";
		
		if (beArray.size() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(" beId in (");
			for (int i = 0; i < beArray.size(); i++) {
				if (i > 0) {
					sb.append(",");
				}
				sb.append(beArray.getLongValue(i));
			}
			sb.append(")");
			cond = sb.toString();
		} else {
			cond = " 1<>1 ";
		}
		param.setSimpleCond(cond);
		SqlTable data = curdEAO.read(param);
		
		return CheckMsgLib.getSqlTableRespBuilder(data).build();
	}

	@Override
	public String getModuleString(long beId, String moduleType) {
		VersionType type = getModuleSetting(beId, moduleType);
		return JSON.toJSONString(type);
	}

	@Override
	public Response deleteAll(String beIds, String moduleTyps) {
		if (StringLib.isAnyQuota(moduleTyps)) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
		}
		// Timing starts before parsing, so the audited execution time also covers building the
		// condition.
		long begin = System.currentTimeMillis();
		StDeleteParam param = new StDeleteParam();
		JSONArray beArray = JSON.parseArray(beIds);
		JSONArray moduleArray = JSON.parseArray(moduleTyps);
		param.setTableName(table);
		String cond = "";

		if (beArray.size() > 0 && moduleArray.size() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(" beId in (");
			for (int i = 0; i < beArray.size(); i++) {
				if (i > 0) {
					sb.append(",");
				}
				sb.append(beArray.getLongValue(i));
			}
			sb.append(")");
			
			sb.append(" and moduleType in (");
			for (int i = 0; i < moduleArray.size(); i++) {
				if (i > 0) {
					sb.append(",");
				}
				sb.append("'").append(moduleArray.getString(i)).append("'");
			}
			sb.append(")");
			cond = sb.toString();
		} else {
			cond = " 1<>1 ";
		}
		param.setSimpleCond(cond);
		try {
			// A failed delete is logged and returned as an error, without the audit trail or the
			// "ok" status.
			curdEAO.delete(param);
		} catch (SQLException e) {
			CawLog.logException(e);
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createExcepMsg(e, e.getMessage()));
		}
		
		addAuditTrail(System.currentTimeMillis() - begin, "core.reset", "deleteSuccess");
		
		JSONObject info = new JSONObject();
		info.put("status", "ok");
		return CheckMsgLib.returnJson(info);
	}

	@Override
	public Response save(String sqlTableJson) {
		if (StringLib.isEmpty(sqlTableJson)) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "sqlTableJson is empty");
		}
		SqlTable data = JSON.parseObject(sqlTableJson, SqlTable.class);

		CheckMsg msg = save(data);
		if (msg != null) {
			return CheckMsgLib.returnCheckMsg(msg);
		}
		JSONObject info = new JSONObject();
		info.put("status", "ok");
		return CheckMsgLib.returnJson(info);
	}

	@Override
	public CheckMsg save(SqlTable data) {
		long begin = System.currentTimeMillis();
		if ((data == null) || (data.size() <= 0)) {
			return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "data is empty");
		}
		Map<Long, Object> lastModifyMap = new HashMap<>();
		StringBuilder sql = new StringBuilder();
		sql.append("select id,lastModifyDate from ").append(table);
		sql.append(" where id in(");
		for (int i = 1; i <= data.size(); i++) {
			if (i > 1) {
				sql.append(",");
			}
			sql.append(data.getLong(i, "id"));
			lastModifyMap.put(data.getLong(i, "id"), data.getObject(i, "lastModifyDate"));
		}
		sql.append(" )");
		SqlTable existTable = CawDs.getSqlResult(sql.toString());
		// Only ids already stored are checked; new rows pass straight through.
		for (int i = 1; i <= existTable.size(); i++) {
			Date lastModifyDate = (Date) existTable.getObject(i, "lastModifyDate");
			Date newLastModifyDate = (Date) lastModifyMap.get(existTable.getLong(i, "id"));
			// A negative second-level difference between the stored and the submitted date stops
			// the whole save with VERSION_ERROR before any row is written.
			if ((DateLib.dateDiff(lastModifyDate, newLastModifyDate, DatePart.Second) < 0L)) {
				return CheckMsgLib.createMsg(CawError.VERSION_ERROR, "data is modify by others");
			}
		}
		Date curTime = DateLib.getCurTime();
		// All rows get the same current time, and only after every version check has passed.
		for (int i = 1; i <= data.size(); i++) {
			data.setObject(i, "lastModifyDate", curTime);
		}
		StUpdateParam param = new StUpdateParam();
		param.setTableName(table);
		param.setData(data);
		try {
			curdEAO.save(param);
		} catch (SQLException e) {
			CawLog.logException(e);
			return CheckMsgLib.createExcepMsg(e, e.getMessage());
		}
		
		// The audit entry is written only when the save succeeded, and the null return tells
		// callers there was no error.
		addAuditTrail(System.currentTimeMillis() - begin, "core.save", "saveSuccess");
		return null;
	}

	// Records one audit entry under menu code updVerSetting with the given operation, description
	// and elapsed time.
	private void addAuditTrail(long exeTime, String operationMess, String operationDesc) {
		List<AuditTrailData> datas = new ArrayList<AuditTrailData>();
		AuditTrailData data = new AuditTrailData();
		data.setOperationDesc(operationDesc);
		data.setOperation(operationMess);
		data.setExeTime(exeTime);
		data.setMenuCode("updVerSetting");
		datas.add(data);
		AuditTrailLib.addAuditTrail(datas);
	}

	@Override
	public Response saveModule(long beId, String moduleType, String type) {
		return null;
	}

	@Override
	public VersionType getModuleSetting(long beId, String moduleType) {
		VersionType result = new VersionType();
		if (StringLib.isAnyQuota(moduleType)) {
			return result;
		}
		StReadParam param = new StReadParam();
		param.setTableName(table);
		String cond = " moduleType = '" + moduleType + "' ";
		if (beId == 0) {
			cond += " and 1 != 1";
		} else {
			cond += " and beId = " + beId;
		}
		param.setSimpleCond(cond);
		SqlTable data = curdEAO.read(param);

		if (data != null && data.size() > 0) {
			String updateType = "";
			String sequenceType = "";
			// notUpdate takes priority over manualUpdate, and AutoUpdate applies when neither is
			// set; for example, notUpdate false and manualUpdate true give "ManualUpdate". The
			// query already limits beId, so the first row normally breaks the loop.
			for (int i = 1; i <= data.size(); i++) {
				sequenceType = data.getString(i, "sequenceType");
				if (data.getBoolean(i, "notUpdate")) {
					updateType = "NotUpdate";
				} else if (data.getBoolean(i, "manualUpdate")) {
					updateType = "ManualUpdate";
				} else {
					updateType = "AutoUpdate";
				}
				long thisBeId = data.getLong(i, "beId");
				if (beId == thisBeId) {
					break;
				}
			}
			result.setType(updateType);
			result.setSequence(sequenceType);
			return result;
		} else {
			return result;
		}
	}

}
