package com.zaldator.core.ejb.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Date;

import javax.ejb.Asynchronous;
import javax.ejb.Stateless;

import org.apache.http.HttpResponse;

/**
 * Backups through the USU service (the local backup service at caw.backup.wsUrl, see
 * CawLib.getUsuUrl): the service makes, copies, lists and deletes the backups; this bean asks it
 * and keeps the backuplog table.
 * <p>
 * backuplog: logType (backup, copy, delete), beginTime, endTime, backupRuleCode, backupId, status
 * (1 done, 0 failed), info, backupPath, userId. The rules come from the backup setting:
 * backupsetting (useCopy, copyTime) and its backupschedule rows (code, maxStorage, maxCopyBackup).
 */
@Stateless
public class UsuBackupEJB {

	private static final String RUNNING_KEY = "sysObject.backup.running";

	/**
	 * Writes one row of backuplog. user may be null (a job run): the row then has userId 0.
	 */
	public void addBackupLog(String logType, Date beginTime, Date endTime, String backupRuleCode, String backupId,
			boolean status, String info, String backupPath, UserDto user) {
		MacQuery query = new MacQuery("insert into backuplog(logType,beginTime,endTime,backupRuleCode,backupId,status,info,backupPath,userId)"
				+ " values(:logType,:beginTime,:endTime,:backupRuleCode,:backupId,:status,:info,:backupPath,:userId)");
		query.addParam("logType", nvl(logType));
		query.addParam("beginTime", beginTime == null ? DateLib.getCurTime() : beginTime);
		query.addParam("endTime", endTime == null ? DateLib.getCurTime() : endTime);
		query.addParam("backupRuleCode", nvl(backupRuleCode));
		query.addParam("backupId", nvl(backupId));
		query.addParam("status", status ? 1 : 0);
		query.addParam("info", nvl(info));
		query.addParam("backupPath", nvl(backupPath));
		query.addParam("userId", user == null ? 0L : user.getUid());
		try {
			CawDs.runUpdate(query);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}

	/**
	 * Asks the service for a backup under the rule, logs the result, clears the running flag that
	 * BackupSettingEJB.doBackup set, and copies the new backup at once when the setting copies
	 * after each backup (copy time other than "schedule").
	 */
	@Asynchronous
	public void runBackup(boolean directlyRun, String backupRuleCode, UserDto user) {
		Date beginTime = DateLib.getCurTime();
		String backupId = "";
		String backupPath = "";
		String info = "";
		boolean ok = false;
		try {
			WsParameter param = new WsParameter(CawLib.getUsuUrl(), "user/backup", WsType.post);
			param.setPrintExcep(false);
			param.addQueryParam("ruleCode", nvl(backupRuleCode));
			param.addQueryParam("maxStorage", String.valueOf(getRuleInt(backupRuleCode, "maxStorage")));
			param.addQueryParam("manual", String.valueOf(directlyRun));
			HttpResponse response = WsLib.callWs(param, true);
			String body = WsLib.isResponseOK(response) ? WsLib.resolveResponse(response) : "";
			if (!StringLib.isEmpty(body)) {
				JSONObject result = JSON.parseObject(body);
				backupId = nvl(result.getString("backupId"));
				backupPath = nvl(result.getString("path"));
				info = nvl(result.getString("info"));
				ok = !StringLib.isEmpty(backupId);
			} else {
				info = response == null ? "backup service not reachable" : response.getStatusLine().toString();
			}
		} catch (Exception e) {
			CawLog.logException(e);
			info = e.getMessage();
		} finally {
			addBackupLog("backup", beginTime, DateLib.getCurTime(), backupRuleCode, ok ? backupId : "0", ok, info, backupPath,
					user);
			clearRunning();
		}
		if (ok && isCopyAfterBackup()) {
			copyBackup(0, backupId, backupRuleCode, true);
		}
	}

	/**
	 * Asks the service to copy the backup to the copy path, keeping at most the rule's
	 * maxCopyBackup copies, and logs the result. currentRetry is the try count of the copy job.
	 */
	public void copyBackup(int currentRetry, String backupId, String backupRuleCode, boolean afterBackup) {
		Date beginTime = DateLib.getCurTime();
		String backupPath = "";
		String info = "";
		boolean ok = false;
		try {
			WsParameter param = new WsParameter(CawLib.getUsuUrl(), "user/copybackup", WsType.post);
			param.setPrintExcep(false);
			param.addQueryParam("backupId", nvl(backupId));
			param.addQueryParam("maxCopyBackup", String.valueOf(getRuleInt(backupRuleCode, "maxCopyBackup")));
			param.addQueryParam("retry", String.valueOf(currentRetry));
			param.addQueryParam("afterBackup", String.valueOf(afterBackup));
			HttpResponse response = WsLib.callWs(param, true);
			ok = WsLib.isResponseOK(response);
			if (ok) {
				String body = WsLib.resolveResponse(response);
				if (!StringLib.isEmpty(body)) {
					JSONObject result = JSON.parseObject(body);
					backupPath = nvl(result.getString("path"));
					info = nvl(result.getString("info"));
				}
			} else {
				info = response == null ? "backup service not reachable" : response.getStatusLine().toString();
			}
		} catch (Exception e) {
			CawLog.logException(e);
			info = e.getMessage();
			ok = false;
		}
		if (currentRetry > 0) {
			info = "retry " + currentRetry + ": " + nvl(info);
		}
		addBackupLog("copy", beginTime, DateLib.getCurTime(), backupRuleCode, backupId, ok, info, backupPath, null);
	}

	/**
	 * Free space of the database disk, as the service reports it; -1 when the service does not
	 * answer.
	 */
	public int getDbFreeSize() {
		try {
			WsParameter param = new WsParameter(CawLib.getUsuUrl(), "user/dbfreesize", WsType.get);
			param.setPrintExcep(false);
			HttpResponse response = WsLib.callWs(param, true);
			if (WsLib.isResponseOK(response)) {
				String body = WsLib.resolveResponse(response);
				if (!StringLib.isEmpty(body)) {
					return Integer.parseInt(body.trim());
				}
			}
		} catch (Exception e) {
			CawLog.logException(e);
		}
		return -1;
	}

	/**
	 * The backups the service keeps, by id; empty when it does not answer.
	 */
	public ArrayList<Integer> getBackupList() {
		ArrayList<Integer> list = new ArrayList<>();
		try {
			WsParameter param = new WsParameter(CawLib.getUsuUrl(), "user/backuplist", WsType.get);
			param.setPrintExcep(false);
			HttpResponse response = WsLib.callWs(param, true);
			if (WsLib.isResponseOK(response)) {
				String body = WsLib.resolveResponse(response);
				if (!StringLib.isEmpty(body)) {
					JSONArray array = JSON.parseArray(body);
					for (int i = 0; i < array.size(); i++) {
						list.add(array.getInteger(i));
					}
				}
			}
		} catch (Exception e) {
			CawLog.logException(e);
		}
		return list;
	}

	/**
	 * Asks the service to delete the backup and logs it; true when the service did.
	 */
	public boolean deleteBackup(String backupId) {
		if (StringLib.isEmpty(backupId)) {
			return false;
		}
		Date beginTime = DateLib.getCurTime();
		boolean ok = false;
		String info = "";
		try {
			WsParameter param = new WsParameter(CawLib.getUsuUrl(), "user/deletebackup", WsType.delete);
			param.setPrintExcep(false);
			param.addQueryParam("backupId", backupId);
			HttpResponse response = WsLib.callWs(param, true);
			ok = WsLib.isResponseOK(response);
			if (!ok) {
				info = response == null ? "backup service not reachable" : response.getStatusLine().toString();
			}
		} catch (Exception e) {
			CawLog.logException(e);
			info = e.getMessage();
		}
		addBackupLog("delete", beginTime, DateLib.getCurTime(), "", backupId, ok, info, "", null);
		return ok;
	}

	/** Clears the running flag here and on the other cluster nodes. */
	private void clearRunning() {
		CawCache.remove("sysObject", RUNNING_KEY);
		CawClusterCacheDto dto = new CawClusterCacheDto();
		dto.setName("sysObject");
		dto.getDeleteKeys().add(RUNNING_KEY);
		CawClusterLib.callCawCacheClusterEvent(dto);
	}

	/** Whether the setting copies each backup once it is made (copy on, copy time not "schedule"). */
	private boolean isCopyAfterBackup() {
		long settingId = CawGlobal.getBackupSetting().getId();
		if (settingId == 0L) {
			return false;
		}
		MacQuery query = new MacQuery("select useCopy, copyTime from backupsetting where id = :id");
		query.addParam("id", settingId);
		SqlTable table = CawDs.getSqlResult(query);
		if (table == null || table.size() == 0) {
			return false;
		}
		return table.getBoolean(1, "useCopy") && !"schedule".equals(table.getString(1, "copyTime"));
	}

	/** A number of the setting's schedule row with the code; 0 when there is none. */
	private int getRuleInt(String backupRuleCode, String column) {
		long settingId = CawGlobal.getBackupSetting().getId();
		if (settingId == 0L || StringLib.isEmpty(backupRuleCode)) {
			return 0;
		}
		MacQuery query = new MacQuery("select " + column + " from backupschedule where hId = :hId and code = :code");
		query.addParam("hId", settingId);
		query.addParam("code", backupRuleCode);
		SqlTable table = CawDs.getSqlResult(query);
		if (table == null || table.size() == 0) {
			return 0;
		}
		return table.getInteger(1, column);
	}

	private static String nvl(String text) {
		return text == null ? "" : text;
	}
}
