/*
 * The engine reaches instances through lockWorkflowInstance or findWorkflowInstanceById/ByCode,
 * which take the row lock and then build a MacWorkflowInstanceImpl from the record and its
 * template. After work it calls flushAndUnlock, which writes changed state back into the same
 * SqlEntity, saves and reloads it, and releases the lock in a finally block. persistInstance is
 * the path for a new instance and takes no lock. Both save paths share write, which rebuilds the
 * activity rows from the in-memory instance, and reload, which copies the stored record back so
 * the next save works on the database's rows.
 */
package com.zaldator.workflow.db;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.api.Configuration;
import com.effektif.workflow.api.model.WorkflowInstanceId;
import com.effektif.workflow.impl.WorkflowEngineImpl;
import com.effektif.workflow.impl.configuration.Brewable;
import com.effektif.workflow.impl.configuration.Brewery;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.MacWorkflowInstanceStore;
import com.zaldator.workflow.impl.MacActivityInstanceImpl;
import com.zaldator.workflow.impl.MacExecutableWorkflow;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.impl.WfResult;

import java.lang.management.ManagementFactory;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;

import org.joda.time.LocalDateTime;

/**
 * Workflow instances kept as wfInstance records: the state, start and end of the instance in its
 * main row, variable values in its jsonData, and one wfinstanceatvty row per activity instance
 * (work state, times, properties in jsonData and in the columns of the same name).
 * <p>
 * Finding an instance locks its row (isLock, lockOwner, lockTime); the same thread of the same
 * server process may lock it again, and a lock older than five minutes counts as released.
 * flushAndUnlock stores the instance only when something changed since it was loaded or last
 * stored.
 */
public class MysqlWorkflowInstanceStore implements MacWorkflowInstanceStore, Brewable {

	private static final String ATVTY_TABLE = "wfinstanceatvty";

	/** Activity instance properties that also have a column of their own. */
	private static final String[] PROPERTY_COLUMNS = { "duedateTime", "isCommentProtected", "subModule", "subRecordId",
			"todoUids" };

	/**
	 * Set in brew, which must run before any load or save; loaded instances get this configuration
	 * too.
	 */
	private Configuration configuration;

	@Override
	public void brew(Brewery brewery) {
		configuration = brewery.get(Configuration.class);
	}

	@Override
	public WorkflowInstanceId generateWorkflowInstanceId() {
		// The code is a random UUID with its dashes removed, 32 hex characters.
		return new WorkflowInstanceId(UUID.randomUUID().toString().replace("-", ""));
	}

	@Override
	public WorkflowInstanceImpl lockWorkflowInstance(WorkflowInstanceId workflowInstanceId) {
		// The engine's locking entry point; it returns null instead of waiting when another owner
		// holds the row.
		return findWorkflowInstanceByCode(workflowInstanceId);
	}

	@Override
	public MacWorkflowInstanceImpl findWorkflowInstanceByCode(WorkflowInstanceId workflowInstanceId) {
		// Only a positive id is looked up; anything else yields null without touching a lock.
		long wfInstanceId = WfQueryHelper.getWfIdByCode(workflowInstanceId);
		return wfInstanceId > 0 ? findWorkflowInstanceById(wfInstanceId) : null;
	}

	@Override
	public MacWorkflowInstanceImpl findWorkflowInstanceById(long wfInstanceId) {
		// The code is read first because the lock statement matches on code; an unknown id or
		// empty code returns null and nothing is locked.
		WorkflowInstanceId code = WfQueryHelper.getWfCodeById(wfInstanceId);
		if (code == null || StringLib.isEmpty(code.getInternal())) {
			return null;
		}
		// lock returns false both when another owner holds a fresh lock and when the update
		// throws; either way the caller gets null.
		if (!lock(code.getInternal())) {
			CawLog.log(Level.WARNING, "Workflow instance " + wfInstanceId + " is locked by another process");
			return null;
		}
		try {
			MacWorkflowInstanceImpl workflowInstance = load(wfInstanceId);
			// A row that was locked but could not be built (record or template gone) is unlocked
			// here, so it is not held until the five-minute expiry.
			if (workflowInstance == null) {
				unlock(code.getInternal());
			}
			return workflowInstance;
		} catch (RuntimeException e) {
			// Any runtime failure during load also releases the lock before rethrowing, so no lock
			// stays on an instance the caller never received.
			unlock(code.getInternal());
			throw e;
		}
	}

	@Override
	public WfResult persistInstance(MacWorkflowInstanceImpl workflowInstance) {
		WfResult result = new WfResult();
		SqlEntity entity = workflowInstance.getDbEntity();
		// Without an entity there is nothing to save: the result carries a FAILED_DB message and
		// id 0, and neither write nor notifyInsert runs.
		if (entity == null || entity.getMainData() == null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_DB, "wfInstance entity == null"));
			result.setReturnObject(0L);
			return result;
		}
		write(workflowInstance);
		WorkflowEngineImpl engine = configuration.get(WorkflowEngineImpl.class);
		if (engine != null) {
			// notifyInsert is called before the record is saved, and is called even when the save
			// then fails.
			engine.notifyInsert(workflowInstance);
		}
		CheckResult saved = WfQueryHelper.getWfInstanceEAO().saveEntity(entity);
		result.appendCheckResult(saved);
		// A failed save yields 0, which skips the reload and the tracking reset; the check
		// messages appended above say why.
		long wfInstanceId = saved.isPass() ? saved.getEntityId() : 0L;
		if (wfInstanceId > 0) {
			// The new id goes into the main row before reload, which then replaces the main and
			// sub data with what the database returned.
			entity.getMainData().setLong(1, "id", wfInstanceId);
			reload(workflowInstance, wfInstanceId);
			// Resets update tracking as for an instance that is no longer new, so flush's
			// hasUpdates sees only changes made after this save.
			workflowInstance.trackUpdates(false);
		}
		result.setReturnObject(wfInstanceId);
		return result;
	}

	@Override
	public void flushAndUnlock(WorkflowInstanceImpl workflowInstance) {
		try {
			// Unlock sits in finally, so a save failure thrown by flush still releases the row.
			flush(workflowInstance);
		} finally {
			unlockWorkflowInstance(workflowInstance);
		}
	}

	@Override
	public void unlockWorkflowInstance(WorkflowInstanceImpl workflowInstance) {
		// Only a non-empty code names a locked row; otherwise nothing is released.
		if (workflowInstance.id != null && !StringLib.isEmpty(workflowInstance.id.getInternal())) {
			unlock(workflowInstance.id.getInternal());
		}
	}

	/** Stores the instance when it (or one of its activity instances) changed. */
	private void flush(WorkflowInstanceImpl workflowInstance) {
		// Only MacWorkflowInstanceImpl carries the database entity, so other instances are left
		// unsaved.
		if (!(workflowInstance instanceof MacWorkflowInstanceImpl)) {
			return;
		}
		MacWorkflowInstanceImpl wfIns = (MacWorkflowInstanceImpl) workflowInstance;
		// Instances never persisted (id 0) or without tracked changes are skipped, so unlocking an
		// unchanged instance costs no write.
		if (wfIns.getDbEntity() == null || wfIns.getDbEntityId() == 0 || !wfIns.hasUpdates()) {
			return;
		}
		WorkflowEngineImpl engine = configuration.get(WorkflowEngineImpl.class);
		if (engine != null) {
			engine.notifyFlush(wfIns);
		}
		write(wfIns);
		CheckResult saved = WfQueryHelper.getWfInstanceEAO().saveEntity(wfIns.getDbEntity());
		// Unlike persistInstance, a failed save here throws; flushAndUnlock still unlocks, and the
		// in-memory changes stay unsaved.
		if (!saved.isPass()) {
			String msg = "Workflow instance " + wfIns.getDbEntityId() + " not stored: " + BpmShareUtil.getCheckMsgInfo(saved);
			CawLog.error(msg);
			throw new IllegalStateException(msg);
		}
		reload(wfIns, wfIns.getDbEntityId());
		wfIns.trackUpdates(false);
	}

	/** Writes the instance and its activity instances into its entity (main row and rows of ATVTY_TABLE). */
	private void write(MacWorkflowInstanceImpl wfIns) {
		SqlTable main = wfIns.getDbEntity().getMainData();
		// A null state or start leaves the stored value as it was, while the end is always
		// written, a null end as DateLib.getEmptyTime(), which toTime reads back as null.
		if (wfIns.endState != null) {
			main.setString(1, "insState", wfIns.endState);
		}
		if (wfIns.start != null) {
			main.setObject(1, "startTime", wfIns.start.toDate());
		}
		main.setObject(1, "endTime", wfIns.end != null ? wfIns.end.toDate() : DateLib.getEmptyTime());
		// jsonData is optional on the main table; when present it holds the variables as a JSON
		// object, or "" when there are none, which load skips.
		if (main.isFieldExist("jsonData")) {
			main.setString(1, "jsonData", wfIns.variableValues != null ? JSON.toJSONString(wfIns.variableValues) : "");
		}

		SqlTable atvtys = wfIns.getDbEntity().getData(ATVTY_TABLE);
		if (atvtys == null) {
			CawLog.log(Level.WARNING, "wfInstance entity has no " + ATVTY_TABLE + " table; activity instances not stored");
			return;
		}
		// current keeps activity instances by id in list order; reached holds every activity key
		// with at least one instance, used to fill outgoing.
		Map<String, ActivityInstanceImpl> current = new LinkedHashMap<>();
		Set<String> reached = new HashSet<>();
		if (wfIns.activityInstances != null) {
			for (ActivityInstanceImpl activityInstance : wfIns.activityInstances) {
				current.put(activityInstance.id, activityInstance);
				reached.add(activityInstance.activity.id);
			}
		}
		// rows of activity instances that were removed (reverse, retrieve) are deleted
		for (int row = atvtys.size(); row >= 1; row--) {
			// Rows are scanned from the last down because deleteRow shifts the rows after it;
			// going upward would skip the row after each deletion.
			if (!current.containsKey(atvtys.getString(row, "atvtyId"))) {
				atvtys.deleteRow(row);
			}
		}
		// Row numbers are read only after deletions, since those shift them; a duplicate atvtyId
		// maps to its last row.
		Map<String, Integer> rows = new LinkedHashMap<>();
		for (int row = 1; row <= atvtys.size(); row++) {
			rows.put(atvtys.getString(row, "atvtyId"), row);
		}
		for (ActivityInstanceImpl activityInstance : current.values()) {
			Integer row = rows.get(activityInstance.id);
			if (row == null) {
				row = atvtys.addRow();
				// A new row starts with the empty due date; a duedateTime property below may
				// overwrite it.
				atvtys.setObject(row, "duedateTime", DateLib.getEmptyTime());
			}
			atvtys.setLong(row, "wfInstanceId", wfIns.getDbEntityId());
			atvtys.setString(row, "wfInstanceCode", wfIns.id != null ? wfIns.id.getInternal() : "");
			atvtys.setString(row, "atvtyId", activityInstance.id);
			atvtys.setString(row, "atvtyKey", activityInstance.activity.id);
			atvtys.setObject(row, "startTime", activityInstance.start != null ? activityInstance.start.toDate() : DateLib.getEmptyTime());
			atvtys.setObject(row, "endTime", activityInstance.end != null ? activityInstance.end.toDate() : DateLib.getEmptyTime());
			atvtys.setBoolean(row, "isEnd", activityInstance.isEnded());
			atvtys.setString(row, "status", activityInstance.workState != null ? activityInstance.workState : "");
			// outgoing is filled only for ended activity instances, e.g. a gateway with flows t1
			// to A and t2 to B where only A has an instance stores "t1".
			atvtys.setString(row, "outgoing", activityInstance.isEnded() ? takenTransitions(activityInstance.activity, reached) : "");
			atvtys.setString(row, "jsonData", activityInstance.properties != null ? JSON.toJSONString(activityInstance.properties) : "");
			if (activityInstance.properties != null) {
				// These properties are copied to their own columns as well as kept in jsonData,
				// only when the value is non-null and the table has the column; a property that
				// later becomes null leaves the column's earlier value.
				for (String column : PROPERTY_COLUMNS) {
					Object value = activityInstance.properties.get(column);
					if (value != null && atvtys.isFieldExist(column)) {
						atvtys.setObject(row, column, value);
					}
				}
			}
		}
	}

	/** Ids of the activity's outgoing transitions whose target has an instance, comma separated. */
	private String takenTransitions(ActivityImpl activity, Set<String> reached) {
		// Example: transitions t1 to A, t2 to B and t3 to C with A and C reached give "t1,t3", in
		// transition list order; none give "".
		StringBuilder outgoing = new StringBuilder();
		if (activity.outgoingTransitions != null) {
			for (TransitionImpl transition : activity.outgoingTransitions) {
				if (transition.to != null && reached.contains(transition.to.id)) {
					if (outgoing.length() > 0) {
						outgoing.append(",");
					}
					outgoing.append(transition.id);
				}
			}
		}
		return outgoing.toString();
	}

	/** Takes the stored record back (new row ids, revision) into the instance's entity. */
	private void reload(MacWorkflowInstanceImpl wfIns, long wfInstanceId) {
		SqlEntity stored = WfQueryHelper.getWfInstanceEAO().loadEntity(wfInstanceId);
		// A missing or empty stored record leaves the entity as written.
		if (stored != null && stored.getMainData() != null && stored.getMainData().size() > 0) {
			wfIns.getDbEntity().setMainData(stored.getMainData());
			wfIns.getDbEntity().setSubDatas(stored.getSubDatas());
		}
	}

	/** Builds the instance from its record; null when the record or its template is missing. */
	private MacWorkflowInstanceImpl load(long wfInstanceId) {
		SqlEntity entity = WfQueryHelper.getWfInstanceEAO().loadEntity(wfInstanceId);
		if (entity == null || entity.getMainData() == null || entity.getMainData().size() == 0) {
			return null;
		}
		SqlTable main = entity.getMainData();
		MacExecutableWorkflow mef = MysqlWorkflowStore.loadWorkflowByTpltId(main.getLong(1, "wfTpltId"));
		// Without its template the stored activity keys cannot be resolved, so the instance is not
		// built.
		if (mef == null) {
			CawLog.error("Workflow instance " + wfInstanceId + ": template " + main.getLong(1, "wfTpltId") + " not found");
			return null;
		}
		MacWorkflowInstanceImpl wfIns = new MacWorkflowInstanceImpl();
		wfIns.configuration = configuration;
		// The root scope points to itself as its workflow instance.
		wfIns.workflowInstance = wfIns;
		wfIns.initMef(mef);
		wfIns.setDbEntity(entity);
		wfIns.id = new WorkflowInstanceId(main.getString(1, "code"));
		wfIns.start = toTime(main.getObject(1, "startTime"));
		wfIns.end = toTime(main.getObject(1, "endTime"));
		wfIns.endState = main.getString(1, "insState");
		// Only a sub-workflow has a parentCode; it links back to the calling instance and to the
		// calling activity instance (parentNodeKey).
		if (!StringLib.isEmpty(main.getString(1, "parentCode"))) {
			wfIns.callingWorkflowInstanceId = new WorkflowInstanceId(main.getString(1, "parentCode"));
			wfIns.callingActivityInstanceId = main.getString(1, "parentNodeKey");
		}
		if (main.isFieldExist("jsonData") && !StringLib.isEmpty(main.getString(1, "jsonData"))) {
			// Copied into a LinkedHashMap so the variables keep their stored order and can be
			// changed.
			wfIns.variableValues = new LinkedHashMap<>(JSON.parseObject(main.getString(1, "jsonData")));
		}

		// nextId ends one above the largest activity instance id, e.g. rows 1, 2 and 5 give 6, so
		// new activity instances do not reuse an id; with no rows it stays 1.
		long nextId = 1;
		SqlTable atvtys = entity.getData(ATVTY_TABLE);
		if (atvtys != null) {
			List<Integer> rows = new ArrayList<>();
			for (int row = 1; row <= atvtys.size(); row++) {
				rows.add(row);
			}
			// activity instance ids count up per instance, so this is the order they were created in
			rows.sort((a, b) -> Long.compare(ConvertLib.toLong(atvtys.getString(a, "atvtyId")),
					ConvertLib.toLong(atvtys.getString(b, "atvtyId"))));
			for (int row : rows) {
				String atvtyId = atvtys.getString(row, "atvtyId");
				ActivityImpl activity = wfIns.workflow.activities.get(atvtys.getString(row, "atvtyKey"));
				if (activity == null) {
					CawLog.log(Level.WARNING, "Workflow instance " + wfInstanceId + ": activity "
							+ atvtys.getString(row, "atvtyKey") + " is not in its template");
					// A skipped row adds nothing to nextId and has no activity instance, so a
					// later save of this instance deletes or overwrites that row.
					continue;
				}
				MacActivityInstanceImpl activityInstance = new MacActivityInstanceImpl(wfIns, activity, atvtyId);
				activityInstance.start = toTime(atvtys.getObject(row, "startTime"));
				if (atvtys.getBoolean(row, "isEnd")) {
					LocalDateTime end = toTime(atvtys.getObject(row, "endTime"));
					// An ended activity instance with an empty end time takes its start as end, so
					// it still counts as ended after loading.
					activityInstance.end = end != null ? end : activityInstance.start;
				}
				String status = atvtys.getString(row, "status");
				// An empty status becomes null again, matching write, which stores null as "".
				activityInstance.workState = StringLib.isEmpty(status) ? null : status;
				String properties = atvtys.getString(row, "jsonData");
				if (!StringLib.isEmpty(properties)) {
					activityInstance.properties = new LinkedHashMap<>(JSON.parseObject(properties));
				}
				wfIns.addActivityInstance(activityInstance);
				nextId = Math.max(nextId, ConvertLib.toLong(atvtyId) + 1);
			}
		}
		wfIns.nextActivityInstanceId = nextId;
		wfIns.trackUpdates(false);
		return wfIns;
	}

	private static LocalDateTime toTime(Object value) {
		// The empty date used for unset times, and any value that is not a Date, read as null.
		if (value instanceof Date && !DateLib.isEmptyDateTime((Date) value)) {
			return LocalDateTime.fromDateFields((Date) value);
		}
		return null;
	}

	/**
	 * Locks the row for this thread of this server process; true when locked (also when this thread
	 * held it already).
	 */
	private boolean lock(String code) {
		// The update matches only when the row is unlocked, already held by this owner, or locked
		// over five minutes ago; a match also renews lockTime. Example: when thread pool-1 of this
		// process holds it, pool-1 locks again at once while another thread fails until five
		// minutes pass.
		MacQuery query = new MacQuery("update wfinstance set isLock = 1, lockOwner = :owner , lockTime = NOW() where code = :code "
				+ " and (isLock = 0 or lockOwner = :owner or lockTime < DATE_SUB(NOW(), INTERVAL 5 MINUTE))");
		query.addParam("owner", lockOwner());
		query.addParam("code", code);
		try {
			return !CawDs.runUpdate(query).isEmpty();
		} catch (SQLException e) {
			// A database error counts as not locked.
			CawLog.logException(e);
			return false;
		}
	}

	private void unlock(String code) {
		WfQueryHelper.getWfInstanceEAO().unLockWorkflowInstanceByCode(code);
	}

	private static String lockOwner() {
		// The owner is this JVM's runtime name plus the thread name, so two threads of one
		// process, or two servers, are different owners, while two threads with the same name in
		// one process count as one.
		return ManagementFactory.getRuntimeMXBean().getName() + "/" + Thread.currentThread().getName();
	}
}
