package com.zaldator.workflow.eao;

import com.effektif.workflow.api.model.WorkflowInstanceId;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.TimelineItem;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.impl.WfResult;
import com.zaldator.workflow.lang.EventType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Holds no state besides the two injected beans, so its methods can be called in any order.
 */
@Stateless
@Local
public class WfInstanceEAO {

	/**
	 * Performs the entity-level create, load, update and delete calls for "wfInstance".
	 */
	@EJB
	private CawEntityCurdAction moduleAction;
	@EJB
	protected SqlTableCurdEAO curdEAO;

	/**
	 * Appends the users text to the instance's inviteComment column and returns true when a row
	 * was updated; an SQL error is logged and reported as false. For example, a stored "a," plus
	 * users "b," becomes "a,b,".
	 */
	public boolean addInviteComment(long wfInstanceId, String atvtyKey, String users) {

		String runsql = null;
		// IFNULL turns a NULL column into an empty string first, because CONCAT with a NULL
		// operand would give NULL and lose the appended text.
		String sql = " update wfinstance set inviteComment = CONCAT(IFNULL(inviteComment,''), '%s') where id = %s";
		runsql = String.format(sql, escapeSqlText(users), wfInstanceId);
		int v = 0;
		try {
			v = CawDs.runUpdate(runsql);
			// Zero affected rows means no instance has that id.
			return v > 0;

		} catch (SQLException e1) {
			CawLog.logException(e1);
			return false;
		}
	}

	/**
	 * Allows termination when the user appears in the instance's monPator list or is the
	 * template's adminUser. The LIKE pattern needs the list stored with leading and trailing
	 * commas: with ",5,12," the uid 12 matches ",12,", while uid 2 does not.
	 */
	public boolean checkAllowTerminateOrNot(long wfInstanceId, long uid) {

		StringBuffer sb = new StringBuffer();
		sb.append(" select 1 ");
		sb.append(" from wfinstance AS A , wftplt as B where A.wfTpltId = B.id  ");
		sb.append(" and A.id = ").append(wfInstanceId);
		sb.append(" and (A.monPator like '%,").append(uid).append(",%'").append(" or B.adminUser = ").append(uid)
				.append(")");

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0) {
			return true;
		}
		return false;
	}

	
    /**
     * Returns the action log entries plus the start entry of one instance, newest first.
     */
    public SqlTable getInstanceTimeline(long wfInstanceId) {

        StringBuffer sb = new StringBuffer();
        sb.append(" select * from wflogstream where (infoType = 'action' or info = 'wf.insStarted') and wfInstanceId = " + wfInstanceId);
        sb.append(" order by logTime desc "); 

        SqlTable data = CawDs.getSqlResult(sb.toString());
        return data;
    }
    
    /**
     * Returns at most one row, typed 'lastcomment', holding the newest comment of the instance.
     * The search is narrowed to one activity only when a key is given.
     */
    public SqlTable getInstanceExtraVariable(long wfInstanceId, String atvtyKey) {

        StringBuffer sb = new StringBuffer();
        sb.append(" select 'lastcomment' as type, info as content from wflogstream where infoType = 'comment' and wfInstanceId = " + wfInstanceId);
        if (!StringLib.isEmpty(atvtyKey)) {
            sb.append(" and atvtyKey = '").append(escapeSqlText(atvtyKey)).append("'");
        }        
        sb.append(" order by logTime desc limit 1"); 

        SqlTable data = CawDs.getSqlResult(sb.toString());
        return data;
    }

    /**
     * Joins each runtime activity to its template activity through the instance's template id and
     * the shared activity key, so template settings such as baseCfg come along with runtime
     * status.
     */
    public SqlTable getInstanceAtvtyConfig(long wfInstanceId) {

        StringBuffer sb = new StringBuffer();
        sb.append(" select A.atvtyKey, A.isEnd, A.status, B.atvtyName, B.baseCfg, B.subType ");
        sb.append(" from wfinstanceatvty as A , wftpltatvty as B, wfinstance as C");
        sb.append(" where A.wfInstanceId = C.id and C.wfTpltId = B.wfTpltId and A.atvtyKey = B.atvtyKey");
        sb.append(" and wfInstanceId = " + wfInstanceId);

        SqlTable data = CawDs.getSqlResult(sb.toString());
        return data;
    }
    
    /**
     * Uses the same join as getInstanceAtvtyConfig, but returns runtime fields such as atvtyId and
     * outgoing instead of template configuration.
     */
    public SqlTable getInstanceAtvty(long wfInstanceId) {

        StringBuffer sb = new StringBuffer();
        sb.append(" select A.atvtyId,A.atvtyKey,A.isEnd,A.status ,B.atvtyName,A.outgoing ");
        sb.append(" from wfinstanceatvty as A , wftpltatvty as B, wfinstance as C");
        sb.append(" where A.wfInstanceId = C.id and C.wfTpltId = B.wfTpltId and A.atvtyKey = B.atvtyKey");
        sb.append(" and wfInstanceId = " + wfInstanceId);

        SqlTable data = CawDs.getSqlResult(sb.toString());
        return data;
    }

    public SqlTable getInstanceHandlerInfo(long wfInstanceId) {

        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT B.id as userId,A.atvtyKey,B.desc,A.info,A.logTime,B.code,'done' as type from wflogstream AS A,`user` as B where A.atvtyKey <> '' and A.infoType = 'action' ");
        sb.append(" and A.uid = B.id and A.wfInstanceId = " + wfInstanceId);
        sb.append(" UNION all ");
        sb.append(" select B.id as userId,A.atvtyKey,B.desc,'' as info,NOW(),B.code,'todo' as type from wftodotasks AS A, `user` as B where A.wfInstanceId = " + wfInstanceId);
        sb.append(" and A.uid = B.id and A.voteResult = ''");

        SqlTable data = CawDs.getSqlResult(sb.toString());
        return data;
    }

	/**
	 * Lists the users who passed a step with useSeal set and who have a non-empty sealCode, oldest
	 * first. A user who passed twice appears twice.
	 */
	public SqlTable getInstanceHandlerSealInfo(long wfInstanceId) {

		StringBuffer sb = new StringBuffer();
		sb.append(
				" SELECT B.id as userId, B.`code` as userCode,A.sealCode from useroption AS A, `user` as B, wflogstream as C WHERE A.hId = B.id and B.id = C.uid and C.useSeal = 1  and C.info = 'wf.pass' ");
		sb.append(" and C.wfInstanceId = " + wfInstanceId);
		sb.append(" and A.sealCode <> ''");
		sb.append(" order by C.logTime ASC");
		SqlTable data = CawDs.getSqlResult(sb.toString());
		return data;
	}

	/**
	 * The isLock = 0 condition makes acquiring the lock a single conditional update. Only the
	 * caller whose update changes the row gets true; an already locked instance or an unknown code
	 * gives false.
	 */
	public boolean lockWorkflowInstanceByCode(String code, String lockOwer) {

		String sql = "update wfinstance set isLock = 1,lockOwner='%s',lockTime=NOW() where code = '%s' and isLock = 0";
		String runsql = String.format(sql, escapeSqlText(lockOwer), escapeSqlText(code));
		int v = 0;
		try {
			v = CawDs.runUpdate(runsql);
			return v > 0;
		} catch (SQLException e1) {
			CawLog.logException(e1);
			return false;
		}
	}

	/**
	 * Clears the isUpdateFailed flag and reports whether an instance row was updated.
	 */
	public boolean removeUpdateFailedFlag(long wfinstanceId) {

		String sql = "update wfinstance set isUpdateFailed = 0 where id = %s";
		String runsql = String.format(sql, wfinstanceId);
		int v = 0;
		try {
			v = CawDs.runUpdate(runsql);
			return v > 0;
		} catch (SQLException e1) {
			CawLog.logException(e1);
			return false;
		}
	}

	/**
	 * Releases the lock whoever holds it; lockOwner and lockTime are left as they were. Returns
	 * false when the instance was not locked.
	 */
	public boolean unLockWorkflowInstanceByCode(String code) {

		String sql = "update wfinstance set isLock = 0 where code = '%s' and isLock = 1";
		String runsql = String.format(sql, escapeSqlText(code));
		int v = 0;
		try {
			v = CawDs.runUpdate(runsql);
			return v > 0;
		} catch (SQLException e1) {
			CawLog.logException(e1);
			return false;
		}
	}

	/**
	 * Loads the newest instance for a module record and records in wftotalnum how many instances
	 * match. For example, three matching instances load the most recently created one with
	 * wftotalnum 3. dataId and apvModule must be non-null, because the Long is unboxed and isEmpty
	 * is called on the string.
	 */
	public SqlEntity getApvInstanceByRecord(String apvModule, Long dataId, String changenoteCode) {

		if (dataId == 0 || apvModule.isEmpty()) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("select id from wfinstance where apvModule = '" + escapeSqlText(apvModule) + "'");
		sb.append(" and apvRecordId = " + dataId);
		// 过滤 变更CODE
		if (!StringLib.isEmpty(changenoteCode)) {
			sb.append(" and changenoteCode = '").append(escapeSqlText(changenoteCode)).append("'");
		}else {
			// With no change-note code, only instances without a change note match, so change-note
			// flows stay separate from the record's plain approval.
			sb.append(" and changenoteCode = ''");
		}

		sb.append(" order by createDate desc");
		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0) {
			SqlEntity result = loadEntity(data.getLong(1, "id"));
			if (result != null && result.getMainData() != null) {
				// The field is added before it is set because the loaded main table may not have
				// this column.
				if (!result.getMainData().isFieldExist("wftotalnum")) {
					result.getMainData().addField(new SqlTableField("wftotalnum", Integer.class));
				}
				result.getMainData().setInteger(1, "wftotalnum", data.size());
			}
			return result;
		}
		return null;
	}

	/**
	 * Uses the same record and change-note filter as getApvInstanceByRecord, but returns the ids
	 * of every instance still in state 'starting'.
	 */
	public SqlTable getOpeningApvInstanceByRecord(String apvModule, Long dataId, String changenoteCode) {

		if (dataId == 0 || apvModule.isEmpty()) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("select id from wfinstance where apvModule = '" + escapeSqlText(apvModule) + "'");
		sb.append(" and apvRecordId = " + dataId);
		// 过滤变更CODE
		if (!StringLib.isEmpty(changenoteCode)) {
			sb.append(" and changenoteCode = '").append(escapeSqlText(changenoteCode)).append("'");
		}else {
			sb.append(" and changenoteCode = ''");
		}
		sb.append(" and insState = 'starting'");

		SqlTable data = CawDs.getSqlResult(sb.toString());
		return data;

	}

	/**
	 * Despite the list type, holds at most the single newest instance id for the template, and is
	 * empty for id 0 or when no instance exists.
	 */
	public List<Long> getApvInstanceByTplt(Long wfTpltId) {
		List<Long> result = new ArrayList<Long>();
		if (wfTpltId == 0) {
			return result;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("select id from wfinstance where wfTpltId = " + wfTpltId + "");
		sb.append(" order by createDate desc");
		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0 && data.getLong(1, "id") > 0) {
			result.add(data.getLong(1, "id"));
		}
		return result;

	}
	
	/**
	 * Collects the distinct activity keys used by any instance of the template.
	 */
	public List<String> getApvInstanceAtvtyByTplt(Long wfTpltId) {
		List<String> result = new ArrayList<>();
		if (wfTpltId == 0) {
			return result;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("SELECT DISTINCT A.atvtyKey from wfinstanceatvty AS A, wfinstance AS B WHERE A.wfInstanceId = B.id and B.wfTpltId = " + wfTpltId);
		
		
		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0) {
			for (int i = 1; i <= data.size(); i++) {
				result.add(data.getString(i, "atvtyKey"));
			}
		}
		return result;

	}

	/**
	 * Reports the sub-process record started from one activity: the first matching row's module,
	 * record id, and the sub instance id and template found through the LEFT JOIN. The map stays
	 * empty when the activity has no sub record.
	 */
	public HashMap<String, Object> getSubApvInstance(Long wfInsId, String atvtyKey) {
		HashMap<String, Object> result = new HashMap<>();

		StringBuffer sb = new StringBuffer();

		sb.append(" select A.subModule,A.subRecordId,B.id,B.wfTpltId from wfinstanceatvty AS A LEFT JOIN wfinstance AS B  ");
		sb.append(" ON A.subModule = B.apvModule and A.subRecordId = B.apvRecordId ");
		sb.append(" where A.subModule <> '' and A.subRecordId > 0");
		sb.append(" and A.wfInstanceId = ").append(wfInsId);
		sb.append(" and A.atvtyKey = '").append(escapeSqlText(atvtyKey)).append("'");

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0) {
			result.put("id", data.getLong(1, "id"));
			result.put("subModule", data.getString(1, "subModule"));
			result.put("subRecordId", data.getLong(1, "subRecordId"));
			result.put("wfTpltId", data.getLong(1, "wfTpltId"));
		}
		return result;
	}

    /**
     * Resolves a code to the newest matching instance id, or 0 when the code is empty or not
     * found.
     */
    public long getWfIdByCode(WorkflowInstanceId code) {
        if (code == null || StringLib.isEmpty(code.toString())) {
            return 0L;
        }

        StringBuffer sb = new StringBuffer();
        sb.append("select id from wfinstance where code = '"+escapeSqlText(code.toString())+"'");
        sb.append(" order by createDate desc limit 1");
        SqlTable data = CawDs.getSqlResult(sb.toString());
        if (data != null && data.size() > 0) {
            return data.getLong(1, "id");
        }
        return 0L;
    }

    /**
     * Returns null when no instance has this id.
     */
    public WorkflowInstanceId getWfCodeById(long wfInstanceId) {

        StringBuffer sb = new StringBuffer();
        sb.append("select code from wfinstance where id = " + wfInstanceId);
        WorkflowInstanceId id = null;
        SqlTable data = CawDs.getSqlResult(sb.toString());
        if (data != null && data.size() > 0) {
            String code = data.getString(1, "code");
            id = new WorkflowInstanceId(code);
        }
        return id;
    }

	/**
	 * Asks the entity action for a new wfInstance entity and returns null when the action gives no
	 * result.
	 */
	public SqlEntity createEntity() {

		SeCreateParam param = new SeCreateParam("wfInstance");
		EntityResult entitymessage = moduleAction.createEntity(param);

		if (entitymessage != null) {
			return entitymessage.getEntity();
		}
		return null;
	}

	/**
	 * Marks the instance 'archieved'. An SQL error is only logged and leaves updates at 0, so both
	 * a missing row and a database error come back as a FAILED_DB check message; success returns
	 * an empty result.
	 */
	public WfResult archieveInstance(Long wfInstanceId) {

		WfResult result = new WfResult();

		String sql = "update wfinstance set insState = 'archieved' where id = " + wfInstanceId;
		int updates = 0;

		try {
			updates = CawDs.runUpdate(sql);
		} catch (SQLException e) {
			CawLog.logException(e);
		}

		if (updates == 0) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_DB, "updates == 0"));
			return result;
		}

		return result;
	}

	/**
	 * Loads the entity with skip_read_audit set in the read parameters; null when the action gives
	 * no result.
	 */
	public SqlEntity loadEntity(Long wfInstanceId) {

		SeReadParam param = new SeReadParam("wfInstance");
		param.setEntityId(wfInstanceId);
		param.getJsonParam().put("skip_read_audit", true);
		EntityResult entitymessage = moduleAction.loadEntity(param);
		if (entitymessage != null) {
			return entitymessage.getEntity();
		}
		return null;
	}

	/**
	 * Returns the instance columns plus the template's skipAccessCheckWfOption. Because it uses an
	 * inner join, an instance whose template row is missing gives no rows.
	 */
	public SqlTable getInstanceAndTplt(Long wfInstanceId) {

		StringBuffer sb = new StringBuffer();
		sb.append(" select A.*, B.skipAccessCheckWfOption from wfinstance as A, wftplt as B");
		sb.append(" where A.wfTpltId = B.id AND A.id = " + wfInstanceId);

		SqlTable result = CawDs.getSqlResult(sb.toString());
		return result;
	}

	/**
	 * Deletes through the entity action under the menu code "WfInstance" and returns its check
	 * result.
	 */
	public CheckResult deleteEntity(Long wfInstanceId) {

		SeDeleteParam param = new SeDeleteParam("wfInstance");
		param.setMenuCode("WfInstance");
		param.setEntityId(wfInstanceId);
		CheckResult result = moduleAction.deleteEntity(param);
		return result;
	}

	/**
	 * Saves through the entity action's update with EXTDATE_SKIP_CHECK set.
	 */
	public CheckResult saveEntity(SqlEntity entity) {

		SeSaveParam param = new SeSaveParam("wfInstance");
		param.setSqlEntity(entity);
		param.getJsonParam().put("EXTDATE_SKIP_CHECK", true);
		CheckResult result = moduleAction.updateEntity(param);
		return result;
	}

	/**
	 * Returns 0 when no instance has this id.
	 */
	public long getWfTpltId(long wfInstanceId) {

		StringBuffer sb = new StringBuffer();
		sb.append("select wfTpltId from wfinstance where id = " + wfInstanceId);

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0) {
			return data.getLong(1, "wfTpltId");
		}
		return 0L;

	}

	public List<TimelineItem> loadLogByInstance(long wfInstanceId) {


		UserDto user = CawContext.getUser();

		StringBuffer sb = new StringBuffer();
		sb.append(
				"select C.desc as 'caseDesc',C.code as 'caseCode',A.atvtyKey,A.uid,B.`code` as 'userCode',B.`desc` as 'userName', A.infoType,A.attachLink,A.info,A.logTime,A.wfInstanceId ");
		sb.append(" from wflogstream as A LEFT JOIN `user` as B on A.uid = B.id, wfinstance as C");
		sb.append(" where A.wfInstanceId = C.id and A.wfInstanceId = " + wfInstanceId);
		sb.append(" and not exists(select 1 from wfinstanceatvty AS D where A.wfInstanceId = D.wfInstanceId AND A.atvtyKey = D.atvtyKey AND A.infoType = 'comment' AND D.isCommentProtected = 1 AND D.todoUids NOT LIKE '%,"+user.getUid()+",%')");
		sb.append(" ORDER BY A.logTime DESC,A.id DESC");

		// The second query maps every template activity key of this instance to its display name,
		// for loadLog.
		StringBuffer sb2 = new StringBuffer();
		sb2.append("select B.atvtyKey,B.atvtyName from wfinstance AS A,wftpltatvty AS B");
		sb2.append(" where A.id = " + wfInstanceId);
		sb2.append(" and A.wfTpltId = B.wfTpltId");

		return loadLog(sb.toString(), sb2.toString());
	}

	/**
	 * Finds change-note workflows that are still running for the record, meaning any row with a
	 * non-empty changenoteCode and state 'starting'.
	 */
	public SqlTable getExistsOtherChangenoteWorkflow(String apvModule, Long apvRecordId) {

		StringBuffer sb = new StringBuffer();
		sb.append(" select * from wfinstance where apvModule = '" + escapeSqlText(apvModule) + "'");
		sb.append(" and apvRecordId = " + apvRecordId);
		sb.append(" and changenoteCode <> '" + "' and insState = 'starting'");

		SqlTable data = CawDs.getSqlResult(sb.toString());

		return data;
	}

	/**
	 * When changenoteCode is empty, no change-note filter is applied, so every instance of the
	 * record is returned.
	 */
	public SqlTable getExistsWorkflow(String apvModule, Long apvRecordId ,String changenoteCode) {

		StringBuffer sb = new StringBuffer();
		sb.append(" select * from wfinstance where apvModule = '" + escapeSqlText(apvModule) + "'");
		sb.append(" and apvRecordId = " + apvRecordId);
		if(!StringLib.isEmpty(changenoteCode)){
			sb.append(" and changenoteCode = '").append(escapeSqlText(changenoteCode)).append("'");
		}

		SqlTable data = CawDs.getSqlResult(sb.toString());

		return data;
	}
	/**
	 * max(id) picks the newest instance of the record. A null change-note code is treated as
	 * empty, so only plain approvals match in that case.
	 */
	public List<TimelineItem> loadLogByModule(String apvModule, Long apvRecordId, String changenoteCode) {

		StringBuffer sb = new StringBuffer();
		sb.append(" select max(id) as wfId ");
		sb.append(" from wfinstance as A");
		sb.append(" where A.apvModule = '" + escapeSqlText(apvModule) + "'");
		sb.append(" and A.apvRecordId = " + apvRecordId);
		sb.append(" and A.changenoteCode = '" + escapeSqlText(changenoteCode == null ? "" : changenoteCode) + "'");

		List<TimelineItem> items = new ArrayList<TimelineItem>();
		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0) {
			items.addAll(loadLogByInstance(data.getLong(1, "wfId")));
		}
		
		return items;
	}

	/**
	 * Doubles backslashes and single quotes so a value stays inside its quoted literal; for
	 * example, O'Brien becomes O''Brien. Null comes back as null.
	 */
	private static String escapeSqlText(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Turns log rows into timeline items, resolving activity names from the second query. It
	 * returns an empty list as soon as the first query yields no rows.
	 */
	private List<TimelineItem> loadLog(String script1, String script2) {

		List<TimelineItem> items = new ArrayList<TimelineItem>();

		SqlTable data = CawDs.getSqlResult(script1);
		if (data == null || data.size() == 0) {
			return items;
		}

		Map<String, String> keyNameMap = new HashMap<>();
		Set<String> keys = new HashSet<>();

		SqlTable data2 = CawDs.getSqlResult(script2);
		if (data2 != null && data2.size() > 0) {
			for (int rec = 1; rec <= data2.size(); rec++) {
				String akey = data2.getString(rec, "atvtyKey");
				// The first name seen for a key wins if the template lists a key twice.
				if (!keyNameMap.containsKey(akey)) {
					keyNameMap.put(akey, data2.getString(rec, "atvtyName"));
				}

				// Only activities whose key starts with "UserTask" are checked later for pending
				// participants.
				if (akey.startsWith("UserTask")) {
					keys.add(akey);
				}
			}
		}

		long wfInstanceId = 0L;
		for (int rec = 1; rec <= data.size(); rec++) {

			if (rec == 1) {
				wfInstanceId = data.getLong(rec, "wfInstanceId");
			}
			String info = data.getString(rec, "info");
			String atvtyKey = data.getString(rec, "atvtyKey");
			// skip added, cancel and starting entries
			if (info.equals("wf.insAdded") || info.equals(EventType.Cancel.getMess())
					|| info.equals(EventType.Starting.getMess())) {
				continue;
			}

			TimelineItem item = new TimelineItem();

			item.setAtvtyKey(atvtyKey);
			item.setAtvtyName(keyNameMap.get(item.getAtvtyKey()));

			item.setInfo(info);
			StLookupDto userDto = StLookupLib.getDto("user", data.getLong(rec, "uid"));
			item.setUser(userDto);

            // Action entries are rewritten by BpmShareUtil using the acting user's description as
            // a prefix; the prefix is null when the user lookup finds nothing.
            if (data.getString(rec, "infoType").equals("action")) {
                String prefix = null;
                if (item.getUser() != null) {
                    prefix = item.getUser().getDesc();
                }
                item.setInfo(BpmShareUtil.handleWfActionLog(info, prefix));
            } 

			item.setInfoType(data.getString(rec, "infoType"));
			item.setLink(data.getString(rec, "attachLink"));
			// Assumes the driver returns logTime as a java.util.Date.
			item.setTime((Date) data.getObject(rec, "logTime"));
			item.setCaseCode(data.getString(rec, "caseCode"));
			item.setCaseDesc(data.getString(rec, "caseDesc"));

			items.add(item);
		}

		// prepend a waiting entry per user task that still has pending participants
		if (keys.size() > 0) {
			SqlTable todos = WfQueryHelper.getTodoTaskEAO().findUserTask(wfInstanceId, keys);
			if (todos != null && todos.size() > 0) {

				for (String key : keys) {
					TimelineItem item = new TimelineItem();
					item.setAtvtyKey(key);
					item.setAtvtyName(keyNameMap.get(key));
					item.setInfoType("event");

					String info = "";

					Set<Long> collected = new HashSet<>();
					for (int rec = 1; rec <= todos.size(); rec++) {

						String curKey = todos.getString(rec, "atvtyKey");
						String voteResult = todos.getString(rec, "voteResult");
						Long uid = todos.getLong(rec, "uid");

						if (key.equals(curKey) && !collected.contains(uid) && StringLib.isEmpty(voteResult)) {
							StLookupDto user = StLookupLib.getDto("user", uid);
							if (user != null) {
								info += "@" + user.getDesc() + "  ";
							}
							collected.add(uid);
						}
					}

					if (!info.isEmpty()) {
						// The participant list replaces the "1%" placeholder in the message text.
						// Adding at index 0 puts waiting entries ahead of the newest log entry, in
						// reverse order of HashSet iteration, and tasks without pending users get
						// no entry.
						item.setInfo(CawGlobal.getMess("wf.waitForParticipants").replace("1%", info));
						items.add(0, item);
					}
				}

			}
		}

		return items;
	}

}
