/*
 * A workflow instance that builds its runtime model by parsing a MacExecutableWorkflow (mef) and
 * keeps a database entity beside it. Activity instances are created as MacActivityInstanceImpl in
 * work state 'starting', at most one per activity id, except for parallel gateways. Each gets a
 * due date and comment protection from the template's activity config. executeGlobalActions runs
 * the template's status-trigger actions against the last activity instance. changeEndState and
 * setStart mark the updates object as changed.
 */
package com.zaldator.workflow.impl;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.api.Configuration;
import com.effektif.workflow.api.model.TriggerInstance;
import com.effektif.workflow.impl.WorkflowParser;
import com.effektif.workflow.impl.util.Time;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.WorkflowImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceUpdates;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceUpdates;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.ActivityTaskCtrlPojo;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.macaction.MacActionType;

import java.util.Date;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * <p>
 * 继承自com.effektif.workflow.impl.workflowinstance:初始化流程实例、节点实例
 */
public class MacWorkflowInstanceImpl extends WorkflowInstanceImpl {

	public MacWorkflowInstanceImpl() {

	}

	/**
	 * ExecutableWorkflow-->WorkflowImpl:源数据-->可解析数据
	 * ExecutableWorkflow-->TriggerInstance-->WorkflowInstanceImpl:具体数据
	 * 
	 * @param configuration
	 * @param mef
	 * @param triggerInstance
	 */
	public MacWorkflowInstanceImpl(Configuration configuration, MacExecutableWorkflow mef,
			TriggerInstance triggerInstance) {

		// Parses the definition into a WorkflowImpl that serves as both the workflow and the root
		// scope; the instance id, business key and calling ids come from the trigger.
		this.mef = mef;
		WorkflowParser parser = new WorkflowParser(configuration);
		WorkflowImpl wfImpl = parser.parse(this.mef);

		this.id = triggerInstance.getWorkflowInstanceId();
		this.configuration = configuration;
		this.workflow = wfImpl;
		this.scope = wfImpl;
		this.workflowInstance = this;
		this.start = Time.now();
		// The activity, variable and timer instance counters all start at 1 for a new instance.
		this.nextActivityInstanceId = 1L;
		this.nextVariableInstanceId = 1L;
		this.nextTimerInstanceId = 1L;
		this.businessKey = triggerInstance.getBusinessKey();
		this.callingWorkflowInstanceId = triggerInstance.getCallingWorkflowInstanceId();
		this.callingActivityInstanceId = triggerInstance.getCallingActivityInstanceId();
		this.startActivityIds = triggerInstance.getStartActivityIds();

		// Runs last, after workflow and scope have been assigned from the parsed definition.
		initializeVariableInstances();

	}

	/**
	 * 创建节点，之前会根据条件进行相关处理。
	 */
	@Override
	public ActivityInstanceImpl createActivityInstance(ActivityImpl activity) {
		// 已存在的节点不再重复创建
		if(this.activityInstances  != null && this.activityInstances.size() > 0 && !activity.getId().startsWith("ParallelGateway"))
			for(ActivityInstanceImpl an : this.activityInstances)
					if(an.getActivity().getId().equals(activity.getId()))
						return null;
					
		
		// Reaching here means no instance exists yet for this activity id, or the id starts with
		// ParallelGateway; otherwise the method has already returned null, and callers must handle
		// that null.
		String activityInstanceId = this.workflowInstance.generateNextActivityInstanceId();
		MacActivityInstanceImpl activityInstance = new MacActivityInstanceImpl(this, activity, activityInstanceId);
		// New instances start in work state 'starting', the state MacActivityInstanceImpl looks
		// for when it closes predecessors.
		activityInstance.setWorkState("starting");
		workflowInstance.addWork(activityInstance);
		activityInstance.start = Time.now();
		// Change tracking is turned on for the new instance only when this instance tracks
		// updates, and the parent is then told about the change.
		if (this.updates != null) {
			activityInstance.updates = new ActivityInstanceUpdates(true);
			if (this.parent != null)
				parent.propagateActivityInstanceChange();
		}
		addActivityInstance(activityInstance);
		activityInstance.initializeScopeInstance();
		
		String taskCtrlCfg = BpmEJBUtil.getTpltAtvtyCfg(activityInstance, "taskCtrlCfg");
		// taskCtrlCfg is JSON for ActivityTaskCtrlPojo; when it declares a due date, duedateTime
		// is computed from the configured unit and interval, counted from now.
		if (!StringLib.isEmpty(taskCtrlCfg)){
			ActivityTaskCtrlPojo pojo = JSON.parseObject(taskCtrlCfg, ActivityTaskCtrlPojo.class);
			
			if((pojo.hasDuedate())){
				
				Date dueDate = calDueTime(pojo.getDueIntervalUnit(), pojo.getDueInterval());
				activityInstance.setPropertyOpt("duedateTime", dueDate);
			}
		}
		
		{
			TaskAtvtyPojo taskCfg = BpmEJBUtil.getTaskCfg(activityInstance);
			// A task config marked comment-protected sets the isCommentProtected property on the
			// new instance.
			if(taskCfg != null && taskCfg.isCommentProtected())
				activityInstance.setProperty("isCommentProtected", true);
		}
		
		
		return activityInstance;
}
	
	/**
	 * 根据配置时间为当前截至时间计算期限
	 * @param timeUnit
	 * @param interval
	 * @return
	 */
	private Date calDueTime(String timeUnit, int interval){
		// For example, unit "day" with interval 3 gives the current time plus three days; any unit
		// other than minute, hour, day, week or month leaves the result null.
		Date dueTime = DateLib.getCurTime();
		Date nextDue = null;
		
		if (timeUnit.equals("hour"))
			nextDue = DateLib.dateAdd(dueTime, interval, DatePart.Hour);
		else if (timeUnit.equals("day"))
			nextDue = DateLib.dateAdd(dueTime, interval, DatePart.Day);
		else	if (timeUnit.equals("week"))
			nextDue = DateLib.dateAdd(dueTime, interval, DatePart.Week);
		else	if (timeUnit.equals("month"))
			nextDue = DateLib.dateAdd(dueTime, interval, DatePart.Month);
		else	if (timeUnit.equals("minute"))
			nextDue = DateLib.dateAdd(dueTime, interval, DatePart.Minute);
		
		return nextDue;
	}

	public MacExecutableWorkflow getMef() {
		return mef;
	}

	public void setMef(MacExecutableWorkflow mef) {
		this.mef = mef;
	}

	/**
	 * Rebuilds workflow and scope from a new definition using the configuration already set, so
	 * configuration must be assigned before this is called.
	 */
	public void initMef(MacExecutableWorkflow mef) {
		this.mef = mef;
		WorkflowParser parser = new WorkflowParser(configuration);
		WorkflowImpl wfImpl = parser.parse(this.mef);

		this.workflow = wfImpl;
		this.scope = wfImpl;

	}

	public MacExecutableWorkflow mef;
	public SqlEntity dbEntity;

	public SqlEntity getDbEntity() {
		return dbEntity;
	}

	public void setDbEntity(SqlEntity dbEntity) {
		this.dbEntity = dbEntity;
	}

	/**
	 * Returns 0 when there is no entity; otherwise returns the id in row 1 of its main data.
	 */
	public long getDbEntityId() {
		if (dbEntity == null)
			return 0;
		return dbEntity.getMainData().getLong(1, "id");
	}

	/**
	 * Returns 0 when there is no entity; otherwise returns the beId in row 1 of its main data.
	 */
	public long getDbEntityBeId() {
		if (dbEntity == null)
			return 0;
		return dbEntity.getMainData().getLong(1, "beId");
	}

	public void changeEndState(String newState) {
		this.endState = newState;
		// Creates an updates object when needed, so the change flag can be set even on an instance
		// that was not tracking updates.
		if (this.updates == null) {
			this.updates = new WorkflowInstanceUpdates(false);
		}
		
		this.updates.isEndChanged = true;
	}
	
	public void setStart(LocalDateTime start) {
		this.start = start;
		if (this.updates == null) {
			this.updates = new WorkflowInstanceUpdates(false);
		}
		
		// Sets isEndChanged, the same flag that changeEndState sets.
		this.updates.isEndChanged = true;
	}
	
	public void executeGlobalActions(String eventType) {
		// Reads statusTrigger from the template row; a parse failure is logged and leaves actions
		// null, so nothing runs.
		String actionCfg = mef.getWfTplt().getMainData().getString(1, "statusTrigger");
		List<MacActionType> actions = null;
		try {
			actions = BpmEJBUtil.getActionCfg(actionCfg);
		} catch (Exception e) {
			CawLog.logException(e);
		}

		// Returns without running anything when there are no actions or no activity instances.
		if (null == actions || actions.isEmpty() || this.activityInstances == null || this.activityInstances.size() == 0) {
			return;
		}
		for (MacActionType action : actions) {
			if (action.getCfgData().getEventType().contains(eventType)) {
				// Each action whose configured event type contains eventType is bound to, and then
				// executed on, the last activity instance in the list.
				action.setAtvtyInsImpl(this.activityInstances.get(this.activityInstances.size()-1));
				action.execute(this.activityInstances.get(this.activityInstances.size()-1));
			}
		}
	}
	
}
