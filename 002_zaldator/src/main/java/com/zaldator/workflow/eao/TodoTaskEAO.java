/*
 * Stores and queries pending approval tasks, one row per user per workflow activity, in the
 * wftodotasks table, plus the wfactions rows and user role lookups that go with them.
 * createTodoTask builds its rows in memory from the activity instance and its workflow template,
 * then saves them through curdEAO. Most other methods build SQL text by concatenation and run it
 * with the static CawDs calls. Every string value placed between quotes goes through escapeLiteral
 * first. SQL failures are caught inside each method and logged, printed or turned into a false or
 * text result, so callers see no SQLException.
 */
package com.zaldator.workflow.eao;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StDeleteParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.pator.TaskType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local
public class TodoTaskEAO {
	/**
	 * Injected CRUD service, used by createTodoTask for getEmptyTable and save and by
	 * removeTodoTasks for delete; the other methods call CawDs directly.
	 */
	@EJB
	protected SqlTableCurdEAO curdEAO;
	
	/**
	 * Returns the uids that actually got a row. A uid found in agentMap is replaced by its agent
	 * list. When that list also holds the uid, that row keeps fromUid 0. Example: uids {5},
	 * agentMap {5:[7,5]} gives a row for 7 with fromUid 5 and taskType AGENT, and a row for 5 with
	 * fromUid 0 and the given taskType. An empty agent list gives that uid no row at all.
	 */
	public Set<Long> createTodoTask(ActivityInstanceImpl activityInstance, Set<Long> uids, TaskType taskType, Map<Long, List<Long>> agentMap) {
		String atvtyKey = activityInstance.getActivity().getId();
		String atvtyId = activityInstance.getId();
		MacWorkflowInstanceImpl workflowInstance = ((MacWorkflowInstanceImpl) activityInstance.workflowInstance);
		SqlTable mainTable = workflowInstance.getDbEntity().getMainData();
		SqlTable wftpltatvty = workflowInstance.getMef().getWfTplt().getData("wftpltatvty");
		SqlTable wftplt = workflowInstance.getMef().getWfTplt().getMainData();
		
		// Stays 0 when no template activity row has this atvtyKey; SqlTable rows are numbered from
		// 1.
		long wfTpltAtvtyId = 0;
		for (int i = 1 ;i <= wftpltatvty.size();i++) {
			if (atvtyKey.equals(wftpltatvty.getString(i, "atvtyKey"))) {
				wfTpltAtvtyId = wftpltatvty.getLong(i, "id");
				break;
			}
		}
		String modules = wftplt.getString(1, "module");
		String viewCode = "";
		TaskAtvtyPojo baseCfg = BpmEJBUtil.getTaskCfg(activityInstance);
		// viewCode is copied only if a task config exists, its view code is not "--", and the
		// template's module string splits into exactly one module; otherwise rows carry an empty
		// viewCode.
		if (baseCfg != null && !"--".equals(baseCfg.getViewCode()) && BpmShareUtil.splitModules(modules).size() == 1) {// only one modules
			viewCode = baseCfg.getViewCode();//set viewCode
		}
		
		SqlTable table = curdEAO.getEmptyTable("wftodotasks");
		// Any key equal to this activity's id marks every new row isManualSelect.
		Map<String, String> cfg = BpmEJBUtil.getManualEOXGateway(workflowInstance.getMef().getWfTplt()); 
		
		Set<Long> unique = new HashSet<>();
		for (long uid : uids) {
			Set<Long> toAdds = new HashSet<>();
			long fromUid = 0;
			if (agentMap != null && agentMap.containsKey(uid)) {
				toAdds.addAll(agentMap.get(uid));
			} else {
				toAdds.add(uid);
			}
			
			for (Long toAdd : toAdds) {
				// A user reached twice, directly or as someone's agent, gets one row, owned by
				// whichever uid reached them first in the iteration of uids.
				if (unique.contains(toAdd)) {//already assigned
					continue;
				}
				unique.add(toAdd);
				// toAdd is a Long and uid a long, so Java unboxes toAdd and compares values, not
				// references.
				if (toAdd == uid) {//self
					fromUid = 0;
				} else {//to agent
					fromUid = uid;
				}
				int rec = table.addRow();
				table.setString(rec, "atvtyKey", atvtyKey);
				table.setString(rec, "atvtyId", atvtyId);
				table.setString(rec, "taskType", taskType.getName());
				table.setString(rec, "viewCode", viewCode);
				table.setLong(rec, "wfInstanceId", mainTable.getLong(1, "id"));
				table.setLong(rec, "uid", toAdd);//approver
				table.setLong(rec, "fromUid", fromUid);
				// Rows handled for someone else override the taskType set above with AGENT.
				if (fromUid > 0) {//task handled by an agent
					table.setString(rec, "taskType", TaskType.AGENT.getName());
				}
				table.setLong(rec, "wfTpltId", mainTable.getLong(1, "wfTpltId"));
				table.setLong(rec, "beId", mainTable.getLong(1, "beId"));
				table.setLong(rec, "wfTpltAtvtyId", wfTpltAtvtyId);
				if (cfg!= null && cfg.containsKey(activityInstance.activity.id)) {
					table.setBoolean(rec, "isManualSelect", true);
				}
			}
		}
		
		// These are the columns handed to save together with the rows.
		List<String> fields = ListLib.newList();
		fields.add("atvtyKey");
		fields.add("atvtyId");
		fields.add("taskType");
		fields.add("wfInstanceId");
		fields.add("uid");
		fields.add("fromUid");
		fields.add("wfTpltId");
		fields.add("beId");
		fields.add("viewCode");
		fields.add("wfTpltAtvtyId");
		fields.add("isManualSelect");
		
		StUpdateParam param = new StUpdateParam();
		param.setTableName("wftodotasks");
		param.setData(table);
		param.setFields(fields);
		
		// A failed save is only logged, so the returned set still lists every uid even though no
		// row was stored.
		try {
			curdEAO.save(param);
		} catch (SQLException e) {
			CawLog.logException(e);
		}
		
		return unique;
	}
	
	public SqlTable findUserTask(Long wfInstanceId,String atvtyId,Long uid) {
		// Passes excludeVote true, so only tasks without a vote are returned.
		return this.findUserTask(wfInstanceId, atvtyId, uid, true);
	}
	
	/**
	 * Returns uid, vote, user code and desc for the given activity keys. Rows count only while the
	 * instance has a wfinstanceatvty row for that key with status 'starting'. deleteCharAt removes
	 * the comma after the last key.
	 */
	public SqlTable findUserTask(Long wfInstanceId,Set<String> keys) {
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT A.uid,A.voteResult,B.`code`,B.`desc`,A.createDate,A.atvtyKey from wftodotasks AS A,`user` AS B where A.uid = B.id");
		sb.append(" and A.wfInstanceId = " + wfInstanceId);
		sb.append(" and A.atvtyKey in (");
		for (String key:keys) {
			sb.append("'" + escapeLiteral(key) + "',");
		}
		sb.deleteCharAt(sb.length() - 1);
		sb.append(")");
		sb.append(" and exists(select 1 from wfinstanceatvty AS C where C.wfInstanceId = A.wfInstanceId AND C.atvtyKey = A.atvtyKey AND C.status = 'starting');");
		
		SqlTable result = CawDs.getSqlResult(sb.toString());
		return result;	
	}
	
	/**
	 * Matches on atvtyKey, not atvtyId, so it finds the user's rows for every run of that activity
	 * in the instance.
	 */
	public SqlTable findNodeUserTask(Long wfInstanceId, String atvtyKey, Long uid) {
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT A.* from wftodotasks AS A ");
		sb.append(" where A.wfInstanceId = " + wfInstanceId);
		sb.append(" and A.atvtyKey = '").append(escapeLiteral(atvtyKey)).append("'");
		sb.append(" and A.uid = ").append(uid);
		
		SqlTable result = CawDs.getSqlResult(sb.toString());
		return result;
	}
	
	/**
	 * Each filter is added only when set: wfInstanceId above 0, a non-empty atvtyId, uid above 0.
	 * Leaving all of them unset widens the query to every task. Joining on wfTpltId plus atvtyKey
	 * brings in the template activity's baseCfg and atvtyName. With excludeVote, only rows whose
	 * voteResult is an empty string remain.
	 */
	public SqlTable findUserTask(Long wfInstanceId,String atvtyId,Long uid, boolean excludeVote) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select A.*,B.apvModule,B.apvRecordId,B.changenoteCode,C.baseCfg,C.atvtyName");
		sb.append(" from wftodotasks AS A,wfinstance AS B,wftpltatvty AS C");
		sb.append(" where A.wfInstanceId = B.id and A.wfTpltId = C.wfTpltId and A.atvtyKey = C.atvtyKey");
		if (wfInstanceId > 0) {
			sb.append(" and A.wfInstanceId = " + wfInstanceId);
		}
		if (!StringLib.isEmpty(atvtyId)) {
			sb.append(" and A.atvtyId = '" + escapeLiteral(atvtyId) + "'");
		}
		if (uid > 0) {
			sb.append(" and A.uid = " + uid);
		}
		if (excludeVote) {
			sb.append(" and A.voteResult = ''");
		}
		
		SqlTable result = CawDs.getSqlResult(sb.toString());
		return result;
	}
	
	/**
	 * Joins the task with its instance, for the record being approved and its view code, and with
	 * its template, for skipAccessCheckWfOption.
	 */
	public SqlTable getTaskById(Long taskId) {
		StringBuffer sb = new StringBuffer();
		sb.append("select A.*,B.apvModule,B.apvRecordId,B.changenoteCode,B.beId as apvRecordBeId,B.apvViewCode,C.skipAccessCheckWfOption from wftodotasks as A,wfinstance AS B,wftplt as C");
		sb.append(" where A.wfTpltId = C.id AND A.wfInstanceId = B.id and A.id = " + taskId);
		SqlTable result = CawDs.getSqlResult(sb.toString());
		return result;
	}
	
	/**
	 * Returns an empty string on success, otherwise the exception text.
	 */
	public String removeTaskByIds(List<Long> ids) {
		StringBuffer sb = new StringBuffer();
		sb.append("delete from wftodotasks where id in ");
		sb.append(BpmShareUtil.genINRange(ids));
		
		try {
			CawDs.runUpdate(sb.toString());
		} catch (SQLException e) {
			return  e.toString();
		}
		return "";
	}
	
	/**
	 * Returns true when at least one row changed. A marked row no longer appears in findUserTask
	 * with excludeVote or in getUserTaskCount.
	 */
	public boolean markVoteResult(long wfInstanceId,String atvtyId,Long uid,String result) {
		StringBuffer sb = new StringBuffer();
		sb.append("update wftodotasks set voteResult = '" + escapeLiteral(result) + "' where wfInstanceId = " + wfInstanceId);
		sb.append(" and atvtyId = '" + escapeLiteral(atvtyId) + "' and uid = " + uid);
		try {
			int cnt = CawDs.runUpdate(sb.toString());
			return cnt > 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	public void removeTodoTasks(long wfInstanceId) {
		// An empty key removes every task of the instance.
		this.removeTodoTasks(wfInstanceId, "");
	}
	
	public void removeTodoTasks(long wfInstanceId, String atvtyKey) {
		StDeleteParam param = new StDeleteParam();
		param.setTableName("wftodotasks");
		
		StringBuffer sb = new StringBuffer();
		// "1=1" lets each optional clause start with "and". With wfInstanceId 0 and an empty key,
		// the condition matches every row of the table.
		sb.append("1=1");
		if (!StringLib.isEmpty(atvtyKey)) {
			sb.append(" and atvtyKey = '" + escapeLiteral(atvtyKey) + "'");
		}
		if (wfInstanceId > 0) {
			sb.append(" and wfInstanceId = " + wfInstanceId);
		}
		param.setSimpleCond(sb.toString());
		
		try {
			curdEAO.delete(param);
		} catch (SQLException e) {
			CawLog.logException(e);
		}
	}
	
	// copies the task of uid to each of the given approvers
	public boolean addApprover(long wfInstanceId,String atvtyId,long uid,List<Long> uids) {
		// Builds one INSERT ... SELECT per approver and runs them as one batch. Each new row gets
		// the source task's uid as fromUid. limit 1 makes one copy per approver even if uid holds
		// several matching rows.
		StringBuffer sb = new StringBuffer();
		StringBuffer si = new StringBuffer();
		for (Long u:uids) {
			si.append(u.toString() + "@");
			sb.append(" insert into wftodotasks(uid,wfInstanceId,wfTpltId,atvtyId,atvtyKey,taskType,fromUid,wfTpltAtvtyId)");
			sb.append(" select " + u + ",wfInstanceId,wfTpltId,atvtyId,atvtyKey,taskType,uid,wfTpltAtvtyId");
			sb.append(" from wftodotasks where wfInstanceId = " + wfInstanceId);
			sb.append(" and atvtyId =" + "'" + escapeLiteral(atvtyId) + "'");
			sb.append(" and uid = " + uid);
			sb.append(" limit 1;");
		}
		try {
			int cnt = CawDs.runUpdate(sb.toString());
			return cnt > 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean assignApprover(long wfInstanceId,String atvtyId,long uid,long touid) {
		// Same source and target returns true without touching the table.
		if (uid == touid) {
			return true;
		}
		// Order matters. The first statement saves the current uid into fromUid, and the second
		// moves the row to touid. Both filter on the old uid, so swapping them would leave nothing
		// for the fromUid update to match.
		StringBuffer sb = new StringBuffer();
		sb.append(" update wftodotasks set fromUid = uid where wfInstanceId = " + wfInstanceId);
		sb.append(" and atvtyId = " +  "'" +  escapeLiteral(atvtyId) + "'");
		sb.append(" and uid = " + uid + ";");
		
		sb.append(" update wftodotasks set uid = " + touid + " where wfInstanceId = " + wfInstanceId);
		sb.append(" and atvtyId = " + "'" + escapeLiteral(atvtyId) + "'");
		sb.append(" and uid = " + uid + ";");

		try {
			int cnt = CawDs.runUpdate(sb.toString());
			return cnt > 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Inserts one wfactions row keyed by serialKey, which findWfAction later reads back by that
	 * same key.
	 */
	public boolean addWfAction(String uuid,long wfInstanceId,long uid,String atvtyId,String type) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into wfactions(serialKey,wfInstanceId,uid,atvtyId,actionType) values(" + "'" + escapeLiteral(uuid) + "',");
		sb.append(wfInstanceId).append(",").append(uid).append(",'" +  escapeLiteral(atvtyId) + "',");
		sb.append("'"+ escapeLiteral(type) + "')");
		
		try {
			int cnt = CawDs.runUpdate(sb.toString());
			return cnt > 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		
	}
	
	public SqlTable findWfAction(String uuid) {
		StringBuffer sb = new StringBuffer();
		// Adds the instance code to the action row.
		sb.append(" select A.*,B.code from wfactions AS A, wfinstance AS B where A.wfInstanceId = B.id and A.serialKey = " + "'" + escapeLiteral(uuid) + "'");
		SqlTable result = CawDs.getSqlResult(sb.toString());
		return result; 
	}
	
	public void deleteWfAction(long wfInstanceId) {
		StringBuffer sb = new StringBuffer();
		// Removes every action row of the instance.
		sb.append(" delete from wfactions where wfInstanceId = " + wfInstanceId);
		try {
			CawDs.runUpdate(sb.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps each uid to its comma-joined role ids. For example, rows (5,2), (5,9) and (6,2) give
	 * {5:"2,9", 6:"2"}. beId of 0 or less drops the business entity filter.
	 */
	public Map<Long, String> getUserRole(long beId,List<Long> ids) {
		Map<Long, String> datas = new HashMap<>();
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT DISTINCT hId as uid,roleId from userrole where ");
		sb.append(" hId in ").append(BpmShareUtil.genINRange(ids));
		if (beId > 0) {
			sb.append(" and beId =" + beId);
		}
		SqlTable result = CawDs.getSqlResult(sb.toString());
		if (result != null && result.size() > 0) {
			for (int i = 1; i <= result.size(); i ++) {
				long uid = result.getLong(i, "uid");
				if (datas.containsKey(uid)) {
					String roles = datas.get(uid);
					datas.remove(uid);
					datas.put(uid, roles + "," + ConvertLib.toString(result.getLong(i, "roleId")));
				} else {
					datas.put(uid, ConvertLib.toString(result.getLong(i, "roleId")));
				}
			}
		}
		return datas;
	}
	
	/**
	 * Counts tasks without a vote in instances whose insState is 'starting'; returns 0 unless
	 * exactly one result row comes back.
	 */
	public long getUserTaskCount(long uid) {
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT count(1) as tasknum from wftodotasks AS A, wfinstance AS B");
		sb.append(" where A.wfInstanceId = B.id and B.insState = 'starting' and A.voteResult = '' and A.uid = " + uid);
		SqlTable result = CawDs.getSqlResult(sb.toString());
		if (result != null && result.size() == 1) {
			return result.getLong(1, "tasknum");
		} 
		return 0L;
	}
	
	/**
	 * Includes users who have already voted, since voteResult is not filtered here.
	 */
	public Set<Long> getAtvtyHandler(ActivityInstanceImpl activityInstance) {
		Set<Long> targets = new HashSet<>();
		MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.workflowInstance;
		long wfInstanceId = wfInsImpl.getDbEntityId();
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT DISTINCT uid from wftodotasks where wfInstanceId = " + wfInstanceId);
		sb.append(" and atvtyKey = " + "'" + escapeLiteral(activityInstance.activity.id) + "'");
		SqlTable result = CawDs.getSqlResult(sb.toString());
		if (result != null && result.size() > 0) {
			for (int i = 1; i <= result.size(); i ++ ) {
				long uid = result.getLong(i, "uid");
				targets.add(uid);
			}
		}
		return targets;
	}
	
	/**
	 * Doubles backslashes and single quotes, so the text stays one literal between single quotes:
	 * O'Brien becomes O''Brien. A null input stays null, and string concatenation then writes it
	 * as the text null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
