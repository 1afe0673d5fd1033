/*
 * Extends the Effektif workflow engine with application operations: checking and publishing
 * template graphs, creating instance records tied to a module record, starting instances, routing
 * user approval actions, and terminating and repairing instances. brew must run before any other
 * method, because it sets the stores, message service, participant calculator and listener list
 * from the Brewery. Templates and instances are read as SqlEntity objects, and their fields are
 * always read and written on row 1 of the main table. Lifecycle events go to the registered
 * listeners in list order. sendMessage runs login, task and access checks before passing each user
 * action to msgService.
 */
package com.zaldator.workflow.impl;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.api.model.Message;
import com.effektif.workflow.api.model.TriggerInstance;
import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.model.WorkflowInstanceId;
import com.effektif.workflow.api.workflow.ExecutableWorkflow;
import com.effektif.workflow.api.workflowinstance.WorkflowInstance;
import com.effektif.workflow.impl.WorkflowEngineImpl;
import com.effektif.workflow.impl.WorkflowParser;
import com.effektif.workflow.impl.configuration.Brewery;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflow.WorkflowImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.MacWorkflowEngine;
import com.zaldator.workflow.api.MacWorkflowInstanceStore;
import com.zaldator.workflow.api.MacWorkflowStore;
import com.zaldator.workflow.data.ActivityPatorPojo;
import com.zaldator.workflow.db.MysqlObjectMapper;
import com.zaldator.workflow.listener.IMacWorkflowListener;
import com.zaldator.workflow.log.WfLogHandler;
import com.zaldator.workflow.message.BpmError;
import com.zaldator.workflow.message.IMsgService;
import com.zaldator.workflow.message.MacMessage;
import com.zaldator.workflow.message.MsgType;
import com.zaldator.workflow.pator.IPatorCalService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.script.ScriptException;

public class MacWorkflowEngineImpl extends WorkflowEngineImpl implements MacWorkflowEngine {

	public MacWorkflowStore macWorkflowStore;
	public MacWorkflowInstanceStore macWorkflowInstanceStore;

	public MysqlObjectMapper mysqlMapper;
	/**
	 * Listeners are notified in insertion order. The list is null until the first add and goes
	 * back to null when the last one is removed, so every notify method checks for null first.
	 */
	public List<IMacWorkflowListener> workflowListeners;
	public IMsgService msgService;
	protected IPatorCalService patorCal;
	
	@Override
	public void brew(Brewery brewery) {
		// Runs the base engine setup before reading this engine's own collaborators from the same
		// Brewery.
		super.brew(brewery);
		macWorkflowStore = brewery.get(MacWorkflowStore.class);
		macWorkflowInstanceStore = brewery.get(MacWorkflowInstanceStore.class);
		mysqlMapper = brewery.get(MysqlObjectMapper.class);
		// Appends the Brewery's listener instead of replacing the list, so listeners set earlier
		// through setWorkflowListeners stay registered.
		addWorkflowListener(brewery.get(IMacWorkflowListener.class));
		msgService = brewery.get(IMsgService.class);
		patorCal = brewery.get(IPatorCalService.class);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldator.workflow.api.MacWorkflowEngine#validateWorkflow(com.
	 * zaldator.workflow.impl.MacExecutableWorkflow)
	 */
	@Override
	public boolean validateWorkflow(MacExecutableWorkflow mef) {
		// Parses into a WorkflowImpl so activities and their transition links can be inspected;
		// the executable form alone is not checked.
		WorkflowParser parser = new WorkflowParser(configuration);
		WorkflowImpl wfImpl = parser.parse(mef);
		Map<String, ActivityImpl> atvtys = wfImpl.getActivities();
		boolean noStart = true;
		boolean multiStart = false;
		boolean noEnd = true;
		boolean noOut = false;
		boolean noIn = false;
		// A null or empty activity map leaves noStart and noEnd true, so such a graph is rejected.
		if (atvtys != null && atvtys.size() > 0) {
			for (ActivityImpl atv : atvtys.values()) {
				// Start and end events are recognised only by their id prefix, not by activity
				// type.
				if (atv.getId().startsWith("StartEvent")) {
					// Finding a second start sets multiStart and stops the scan, because the
					// result is already false.
					if (!noStart) {
						multiStart = true;
						break;
					}
					noStart = false;
				} else if (atv.getId().startsWith("EndEvent")) {
					noEnd = false;
				} else {
					// Each activity that is not a start or end needs at least one outgoing and one
					// incoming transition; start events are never checked for incoming links and
					// end events never for outgoing ones. Example: Start→Task→End passes, but a
					// Task with no outgoing link stops the loop and the graph is rejected.
					if (!atv.hasOutgoingTransitions()) {
						noOut = true;
						break;
					}
					if (!atv.hasIncomingTransitionDefinitions()) {
						noIn = true;
						break;
					}
				}
			}
		}
		if (noStart || multiStart || noEnd || noOut || noIn) {
			return false;
		}
		return true;
	}

	@Override
	public WfResult deployWorkflow(Long wfTpltId) {
		WfResult result = new WfResult();
		// The template record holds the BPMN XML that gets validated and then flagged as
		// published.
		SqlEntity entity = WfQueryHelper.getWfTpltEntity(wfTpltId);
		if (entity == null || entity.getMainData() == null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_DB, "wfTplt entity == null"));
			return result;
		}
		SqlTable main = entity.getMainData();
		String bpmnXml = main.getString(1, "bpmnXml");
		MacExecutableWorkflow ewf = null;
		try {
			// Any parse error is reported as FAILED_DB, and nothing is saved.
			ewf = BpmEJBUtil.genWfTpltFromXML(bpmnXml);
		} catch (Exception e) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_DB, "wfTplt can't restore to ExecutableWorkflow"));
			return result;
		}
		// A graph that fails validateWorkflow is not published, and the template row stays
		// unchanged.
		if (!validateWorkflow(ewf)) {
			result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.VALIDATION_GRAPH_FAILED, "invalid graph structure"));
			return result;
		}
		// Publishing stamps the flag, the publishing user and the current time on row 1, then
		// saves. The database CheckResult is merged into the returned WfResult.
		main.setBoolean(1, "published", true);
		main.setLong(1, "publisher", BpmEJBUtil.getBpmUser().getUid());
		main.setObject(1, "publishDate", DateLib.getCurTime());

		CheckResult dbResult = WfQueryHelper.getWfTpltEAO().saveEntity(entity);
		result.appendCheckResult(dbResult);
		return result;
	}
	@Override
	public WfResult unDeployWorkflow(Long wfTpltId) {
		WfResult result = new WfResult();
		SqlEntity entity = WfQueryHelper.getWfTpltEntity(wfTpltId);
		if (entity == null || entity.getMainData() == null) {
			CawLog.log(Level.WARNING,"Workflow Undo Deployment: Template id="+ wfTpltId +" not found");
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_READ, "wfTplt entity == null"));
			return result;
		}
		SqlTable main = entity.getMainData();

		// Reverses the deploy stamps, using publisher 0 and the empty time rather than null. The
		// graph is not checked here.
		main.setBoolean(1, "published", false);
		main.setLong(1, "publisher", 0L);
		main.setObject(1, "publishDate", DateLib.getEmptyTime());

		CheckResult dbresult = WfQueryHelper.getWfTpltEAO().saveEntity(entity);

		result.appendCheckResult(dbresult);
		return result;
	}

	@Override
	public WfResult startWfInstance(MacTriggerInstance triggerInstance) {
		MacWorkflowInstanceImpl workflowInstance;
		// A nonzero numeric instance id takes priority; otherwise the instance is looked up by its
		// code.
		if (triggerInstance.getWfInsId() != 0) {
			workflowInstance = macWorkflowInstanceStore.findWorkflowInstanceById(triggerInstance.getWfInsId());
		} else {
			workflowInstance = macWorkflowInstanceStore.findWorkflowInstanceByCode(triggerInstance.getWorkflowInstanceId());
		}
		WorkflowImpl workflow = workflowInstance.workflow;
		// mark workflow start in start activity
		if (workflow.startActivities != null) {
			// Only the first start activity whose id begins with "StartEvent" is executed; any
			// other start activities are not run.
			for (ActivityImpl startActivityDefinition : workflow.startActivities) {
				if (startActivityDefinition.getId().startsWith("StartEvent")) {
					workflowInstance.execute(startActivityDefinition);
					break;
				}
			}
		} else {
			// else trigger and end workflowinstance
			workflowInstance.endAndPropagateToParent();
		}
		// Monitors are stored on the template as JSON and resolved here into user ids.
		// sendMessage, terminateInstance and repairInstance look for ",uid," inside the stored
		// string, so each uid must stay enclosed by commas.
		String monPator = workflowInstance.getMef().getWfTplt().getMainData().getString(1, "monPator");
		if(!StringLib.isEmpty(monPator)) {
			ActivityPatorPojo pojo = JSON.parseObject(monPator, ActivityPatorPojo.class);
			Set<Long> monList = patorCal.calPatorUids(pojo, workflowInstance,true);
			workflowInstance.getDbEntity().getMainData().setString(1, "monPator", BpmShareUtil.connectLongs(monList));
		}
		
		// Listeners hear about the start before executeWork runs the work queued by execute.
		notifyWorkflowInstanceStarted(workflowInstance);
		workflowInstance.executeWork();
		WfResult result = new WfResult();
		// Returns the API view of the instance, not the internal implementation object.
		result.setReturnObject(workflowInstance.toWorkflowInstance());
		return result;
	}

	@Override
	public WfResult addWfInstance(MacTriggerInstance triggerInstance) {
		// generate the workflow instance id and set it to the trigger instance
		triggerInstance.setWorkflowInstanceId(workflowInstanceStore.generateWorkflowInstanceId());
		// Builds the in-memory instance only; nothing is persisted until persistInstance near the
		// end.
		MacWorkflowInstanceImpl workflowInstance = startInitialize(triggerInstance);
		WfResult result = new WfResult();
		// create the workflow instance record
		SqlEntity entity = WfQueryHelper.createWfInstanceEntity();
		if(entity==null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_DB,"wfInstance entity == null"));
			return result;
		}
		SqlTable table = entity.getMainData();
		// Every write below targets row 1, so a row is added when the new table is empty.
		if (table.size() == 0) table.addRow();
		long wfTpltId = triggerInstance.getWfTpltId();
		// A template id of 0 is resolved from the workflow id's code.
		if (wfTpltId == 0) {
			wfTpltId = WfQueryHelper.getWfTpltIdByCode(triggerInstance.getWorkflowId().toString());
		}
		SqlEntity dbe= WfQueryHelper.getWfTpltEntity(wfTpltId);
		if(dbe==null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_DB,"wfTplt entity == null"));
			return result;
		}
		String module = triggerInstance.getApvModule();
		long rId = triggerInstance.getApvRecordId();
		// Both a module and a nonzero record id are needed to load the record being approved. The
		// record is read with the changenote code, so a change note's version can be used.
		if(module.isEmpty() || rId==0) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM,"module or record is empty"));
			return result;
		}
		SqlEntity record = WfQueryHelper.getModuleRecord(module,rId,triggerInstance.getChangenoteCode());
		String descFormula = dbe.getMainData().getString(1, "instanceDesc");
		String summaryFormula = dbe.getMainData().getString(1, "instanceSummary");
		String descResult ="", summaryResult ="";
		// Formula data is prepared once and shared, and only when at least one of the two texts
		// may contain a formula.
		if(BpmEJBUtil.mayContainFormula(descFormula) || BpmEJBUtil.mayContainFormula(summaryFormula)) {
			Map<String,Object> datas = BpmEJBUtil.getRenderTextData(BpmEJBUtil.prepareFormulaData(module,record));
			try {
				if(BpmEJBUtil.mayContainFormula(descFormula)) {
					descResult = TpltLib.renderText(descFormula, datas);
					// Rendered text may contain HTML from the template engine, so tags are
					// stripped before storing.
					descResult = StringLib.removeHtmlTags(descResult);
				}
				if(BpmEJBUtil.mayContainFormula(summaryFormula)) {
					summaryResult = TpltLib.renderText(summaryFormula, datas);
					summaryResult = StringLib.removeHtmlTags(summaryResult);
				}
			} catch (ScriptException e1) {
				// A script error in either formula aborts before any instance row is written.
				result.appendCheckMsg(CheckMsgLib.createMsg(CawError.EXCEPTION,"description formula prase"));
				return result;
			}
		}
		// When rendering produced nothing, or no rendering took place, the raw template text is
		// used as is.
		if(!StringLib.isEmpty(descFormula) && StringLib.isEmpty(descResult)) {
			descResult = descFormula;
		}
		if(!StringLib.isEmpty(descResult))
			descResult = descResult.substring(0, Math.min(descResult.length(),99));
		if(!StringLib.isEmpty(summaryFormula) && StringLib.isEmpty(summaryResult)) {
			summaryResult = summaryFormula;
		}
		// record code: first non-empty identify from the entity handlers, else the generated code field
		String apvRecordCode="";
		// The first handler that returns a non-empty identifier wins, and null handlers are
		// skipped.
		List<EntityHandler> eHandlers = EntityHandlerLib.getHanlders(module);
		if(eHandlers != null && eHandlers.size() > 0) {
			for(EntityHandler eh : eHandlers) {
				if(eh == null) continue;
				String identify = eh.getEntityIdentify(module, record);
				if(!StringLib.isEmpty(identify)) {
					apvRecordCode =identify;
					break;
				}
			}
		}
		if(StringLib.isEmpty(apvRecordCode)) {
			// Falls back to the module's generated-code field when the record has it; otherwise
			// the record code stays empty.
			String codeField = EntityLib.getGenCodeField(CawGlobal.getModule(module));
			if(record.getMainData().isFieldExist(codeField))
				apvRecordCode = record.getMainData().getString(1, codeField);
		}
		// The business entity id is copied from the approved record so the instance belongs to the
		// same entity.
		table.setLong(1, "beId", record.getMainData().getLong(1, "beId"));
		// The instance code is the id generated above, which lets startWfInstance find the
		// instance by code.
		table.setString(1, "code",triggerInstance.getWorkflowInstanceId().getInternal());
		table.setString(1, "desc", descResult);
		table.setString(1, "summary", summaryResult);
		table.setString(1, "apvModule", module);
		table.setString(1, "apvRecordCode", apvRecordCode);
		table.setLong(1, "apvRecordId",rId );
		table.setString(1, "apvViewCode", triggerInstance.getApvViewCode());
		// The empty time marks an instance that has not ended yet.
		table.setObject(1, "endTime", DateLib.getEmptyTime());
		table.setObject(1, "startTime", DateLib.getCurTime());
		table.setString(1, "changenoteCode",triggerInstance.getChangenoteCode());
		table.setLong(1, "wfTpltId", wfTpltId);
		// These three columns are written only when the table has all of them; a table missing any
		// of them is left as is.
		if(table.isFieldExist("submittedBy") && table.isFieldExist("apvRecordCreateUid") && table.isFieldExist("apvRecordCreateDate")) {
			table.setLong(1, "submittedBy",CawContext.getUser().getUid());
			table.setLong(1, "apvRecordCreateUid", record.getMainData().getLong(1, "createUid"));
			table.setObject(1, "apvRecordCreateDate", record.getMainData().getObject(1, "createDate"));
		}
		// New instances start in state "unstart"; terminateInstance acts only on "starting".
		table.setString(1, "insState", "unstart");
		// For an instance called from another workflow, the parent instance code and calling
		// activity are recorded.
		if(triggerInstance.getCallingWorkflowInstanceId()!=null) {
			table.setString(1, "parentCode",triggerInstance.getCallingWorkflowInstanceId().getInternal());
			table.setString(1, "parentNodeKey",triggerInstance.getCallingActivityInstanceId());
		}
		// The row must be attached before persisting, because the store saves the instance through
		// this entity.
		workflowInstance.setDbEntity(entity);

		// The store's result replaces the local one, and its return object is cast to the new
		// instance's Long id.
		result = macWorkflowInstanceStore.persistInstance(workflowInstance);
		long wfInsId = (Long) result.getReturnObject();
		if(wfInsId>0) {
			// The "wf.insAdded" event is logged only when persisting returned a positive id.
			WfLogHandler.addEventLog(wfInsId, "wf.insAdded", triggerInstance.getUid());
		}
		return result;
	}

	@Override
	public MacWorkflowInstanceImpl startInitialize(TriggerInstance triggerInstance) {
		// get the workflow
		WorkflowId workflowId = getLatestWorkflowId(triggerInstance);
		MacExecutableWorkflow mef = (MacExecutableWorkflow) workflowStore.loadWorkflowById(workflowId);

		WorkflowInstanceId workflowInstanceId = triggerInstance.getWorkflowInstanceId();

		// Generates an id only when the trigger has none. addWfInstance has always set one by this
		// point.
		if (workflowInstanceId == null) {
			triggerInstance.setWorkflowInstanceId(workflowInstanceStore.generateWorkflowInstanceId());
		}

		MacWorkflowInstanceImpl workflowInstance = new MacWorkflowInstanceImpl(configuration, mef, triggerInstance);
		// Copies the trigger's variable values into the new instance.
		workflowInstance.setVariableValues(triggerInstance);
		return workflowInstance;
	}

	public List<IMacWorkflowListener> getWorkflowListeners() {
		return workflowListeners;
	}

	public void setWorkflowListeners(List<IMacWorkflowListener> workflowExecutionListeners) {
		this.workflowListeners = workflowExecutionListeners;
	}

	@Override
	public void addWorkflowListener(IMacWorkflowListener workflowExecutionListener) {
		// Creates the list on first add. Duplicates are not filtered, so the same listener added
		// twice is notified twice.
		if (workflowListeners == null) {
			workflowListeners = new ArrayList<>();
		}
		workflowListeners.add(workflowExecutionListener);
	}

	public void removeWorkflowListener(IMacWorkflowListener workflowExecutionListener) {
		if (workflowListeners != null) {
			workflowListeners.remove(workflowExecutionListener);
			// Resetting an empty list to null makes every notify method skip its loop.
			if (workflowListeners.isEmpty()) {
				workflowListeners = null;
			}
		}
	}

	@Override
	public boolean notifyActivityInstanceStarted(ActivityInstanceImpl activityInstance) {
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				// The first listener that returns false stops the loop and vetoes the start;
				// listeners after it are not called.
				if (!workflowExecutionListener.starting(activityInstance))
					return false;
			}
		}
		return true;
	}

	@Override
	public void notifyFlush(WorkflowInstanceImpl workflowInstance) {
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				// Each listener receives the flush in list order.
				workflowExecutionListener.flush(workflowInstance);
			}
		}
	}

	@Override
	public void notifyActivityInstanceEnded(ActivityInstanceImpl activityInstance) {
		if (workflowListeners != null) {
			for (IMacWorkflowListener listener : workflowListeners) {
			}
		}
	}

	@Override
	public void notifyTransitionTaken(ActivityInstanceImpl activityInstanceFrom, TransitionImpl transition,
			ActivityInstanceImpl activityInstanceTo) {
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				// Passes the source activity instance, the transition and the target activity
				// instance to each listener.
				workflowExecutionListener.transitioning(activityInstanceFrom, transition, activityInstanceTo);
			}
		}
	}

	@Override
	public void notifyInsert(WorkflowInstanceImpl workflowInstance) {
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				// Each listener receives the insert in list order.
				workflowExecutionListener.insert(workflowInstance);
			}
		}
	}

	@Override
	public void notifyWorkflowInstanceStarted(WorkflowInstanceImpl workflowInstance) {
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				// Uses the workflow-instance overload of starting, so no listener can veto here,
				// unlike the activity start.
				workflowExecutionListener.starting(workflowInstance);
			}
		}
	}

	@Override
	public void notifyWorkflowInstanceEnded(WorkflowInstanceImpl workflowInstance) {
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				// Each listener receives the end of the instance in list order.
				workflowExecutionListener.ended(workflowInstance);
			}
		}
	}

	@Override
	public WfResult sendMessage(final MacMessage message) {
		// Loads the instance by its numeric id; the checks below read its row 1 and its template's
		// row 1.
		final MacWorkflowInstanceImpl workflowInstance = macWorkflowInstanceStore
				.findWorkflowInstanceById(message.getWfInstanceId());
		workflowInstance.getDbEntity().getMainData().getString(1, "apvModule");
		String apvViewCode = workflowInstance.getDbEntity().getMainData().getString(1, "apvViewCode");
		Long apvRecordId = (Long) workflowInstance.getDbEntity().getMainData().getLong(1, "apvRecordId");
		Long beId = (Long) workflowInstance.getDbEntity().getMainData().getLong(1, "beId");
		Long id = (Long)workflowInstance.getDbEntity().getMainData().getLong(1, "id");
		String monPator = workflowInstance.getDbEntity().getMainData().getString(1, "monPator");
		Long adminUser = (Long)workflowInstance.getMef().getWfTplt().getMainData().getLong(1, "adminUser");
		boolean skipAccessCheckWfOption = workflowInstance.getMef().getWfTplt().getMainData().getBoolean(1, "skipAccessCheckWfOption");
		final WfResult returnResult = new WfResult();
		// An operation needs a logged-in user; the uid is used for the task lookup, the right
		// checks and the modify stamp.
		if(CawContext.getUser()==null) {
			returnResult.appendCheckMsg(CheckMsgLib.createMsg(CawError.LOING_EMPTY_USER,"login before operation first"));
			return returnResult;
		}
		SqlTable todo = WfQueryHelper.getTodoTaskEAO().findUserTask(id, message.getActivityInstanceId(),CawContext.getUser().getUid());
		if (message.getMsgType() != MsgType.Reverse && message.getMsgType() != MsgType.Retrieve && message.getMsgType() != MsgType.Redo && (todo == null || todo.size() == 0)) {
			returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.TASK_NOEXISTS,"have no todo task"));
			return returnResult;
		}
		
		//Redo only allows the workflow admin and the monitors to take the action
		if(message.getMsgType() == MsgType.Redo 
				&& adminUser != CawContext.getUser().getUid() 
				&& ( StringLib.isEmpty(monPator) || !monPator.contains(","+CawContext.getUser().getUid()+","))) {
			returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.HAVE_NORIGHT,"have no right to redo this node"));
			return returnResult;
		}
		
		//check the user having the permission to operate the record
		String todoViewCode = (todo == null || todo.size() == 0) ? "" : todo.getString(1, "viewCode");
		String viewCode = todoViewCode;
		if(StringLib.isEmpty(viewCode) && !StringLib.isEmpty(apvViewCode))
			viewCode = apvViewCode;
		
		UserSettingDto usDto = UserLib.getSetting(CawContext.getUser().getUid());
		boolean hasRight = UserLib.isRecordAccessible(viewCode, apvRecordId , beId);
		if(!StringLib.isEmpty(viewCode) && !hasRight && !(skipAccessCheckWfOption && usDto.isSkipAccessCheckUserOption())){
			if(!StringLib.isEmpty(todoViewCode))
				returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.LIMITVIEW_NORIGHT,"have no right to access restricted view"));
			else
				returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.HAVE_NORIGHT,"have no right to access record"));
			return returnResult;
		}
				
		// Sets the modifier stamp only when the column exists, and before dispatch, so the handler
		// saves it with the instance.
		if (workflowInstance.getDbEntity().getMainData().isFieldExist("lastModifyUid")) {
			workflowInstance.getDbEntity().getMainData().setLong(1, "lastModifyUid", CawContext.getUser().getUid());
			workflowInstance.getDbEntity().getMainData().setObject(1, "lastModifyDate", DateLib.getCurTime());
		}
		
		// Each action type goes to the msgService method of the same name. Any other type returns
		// the empty result built above.
		switch (message.getMsgType()) {
		case Pass:
			return msgService.pass(message, workflowInstance);
		case Reject:
			return msgService.reject(message, workflowInstance);
		case Reverse:
			return msgService.reverse(message, workflowInstance);
		case AddApprover:
			return msgService.addApprover(message, workflowInstance);
		case AssignApprover:
			return msgService.assignApprover(message, workflowInstance);
        case ReverseToStart:
            return msgService.reverseToStart(message, workflowInstance);
        case Redo:
        	return msgService.redo(message, workflowInstance);
        case Retrieve:
        	return msgService.retrieve(message, workflowInstance);
		default:
			break;
		}
		return returnResult;
	}

	@Override
	@Deprecated
	public WorkflowInstance send(Message message, WorkflowInstanceImpl workflowInstance) {
		return super.send(message, workflowInstance);
	}

	@Override
	public WorkflowImpl getWorkflowImpl(WorkflowId workflowId) {
		// Parses the stored workflow again on every call and returns null when the store has no
		// such workflow.
		ExecutableWorkflow workflow = workflowStore.loadWorkflowById(workflowId);
		if (workflow != null) {
			WorkflowParser parser = new WorkflowParser(configuration);
			return parser.parse(workflow);
		}
		return null;
	}

	/**
	 * @return the macWorkflowStore
	 */
	@Override
	public MacWorkflowStore getMacWorkflowStore() {
		return macWorkflowStore;
	}

	/**
	 * @return the macWorkflowInstanceStore
	 */
	@Override
	public MacWorkflowInstanceStore getMacWorkflowInstanceStore() {
		return macWorkflowInstanceStore;
	}

	@Override
	public MysqlObjectMapper getMysqlMapper() {
		return mysqlMapper;
	}

	@Override
	@Deprecated
	public WorkflowInstance moveImpl(WorkflowInstanceImpl workflowInstanceImpl, String activityInstanceId, String newActivityId) {
		return super.moveImpl(workflowInstanceImpl, activityInstanceId, newActivityId);
	}
	
	@Override
	public WfResult terminateInstance(long wfInstanceId) {
		WfResult result= new WfResult();
		final MacWorkflowInstanceImpl workflowInstance = macWorkflowInstanceStore
				.findWorkflowInstanceById(wfInstanceId);
		// A null result from the store is reported as FAILED_LOCKINSTANCE.
		if(workflowInstance==null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FAILED_LOCKINSTANCE,"terminateInstance"));
			return result;
		}
		// Only an instance in state "starting" can be terminated.
		if(!workflowInstance.getDbEntity().getMainData().getString(1, "insState").equals("starting")) {
			result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS,"only in-progress can be terminated"));
			return result;
		}
		if(CawContext.getUser()==null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.LOING_EMPTY_USER,"login before operation first"));
			return result;
		}
		// Uses the same comma-enclosed uid format that startWfInstance stores in monPator.
		String curUid ="," + CawContext.getUser().getUid() +",";
		// Only a monitor or the template's admin user may terminate.
		if(!workflowInstance.getDbEntity().getMainData().getString(1, "monPator").contains(curUid)
				&& (workflowInstance.getMef().getWfTplt().getMainData().getLong(1, "adminUser") != CawContext.getUser().getUid())){
			result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.HAVE_NORIGHT,"current user do not have the right to terminate this workflow"));
			return result;
		}
		// close the running activity instances and keep only those with an activity
		List<ActivityInstanceImpl> atvtyInsNew = new ArrayList<ActivityInstanceImpl>();
		List<ActivityInstanceImpl> atvtyIns =  workflowInstance.activityInstances;
	   if(atvtyIns != null && atvtyIns.size() > 0) {
		   for (ActivityInstanceImpl atvtyInstance : atvtyIns) {
			   // Ends and marks "closed" only activity instances that are still open in work state
			   // "starting"; other instances are left as they are.
			   if (!atvtyInstance.isEnded() && atvtyInstance.workState != null && atvtyInstance.workState.equals("starting")) {
				   atvtyInstance.end();
				   atvtyInstance.setWorkState("closed");
			   }
			   // Activity instances with no activity definition are dropped, and the filtered list
			   // replaces the instance's list.
			   if(atvtyInstance.getActivity()!=null) {
				   atvtyInsNew.add(atvtyInstance);
			   }
		   }
	      workflowInstance.activityInstances = atvtyInsNew;
	   }
		
		// Listeners act on the terminated instance before flushAndUnlock writes it and releases
		// it.
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				workflowExecutionListener.terminate(workflowInstance);
			}
		}
		macWorkflowInstanceStore.flushAndUnlock(workflowInstance);
		return null;
	}

	@Override
	public WfResult repairInstance(long wfInstanceId) {
		WfResult result= new WfResult();
		MacWorkflowInstanceImpl workflowInstance = macWorkflowInstanceStore
				.findWorkflowInstanceById(wfInstanceId);
		if(workflowInstance==null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FAILED_LOCKINSTANCE,"repairInstance"));
			return result;
		}
		if(CawContext.getUser()==null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.LOING_EMPTY_USER,"login before operation first"));
			return result;
		}
		SqlTable tb = workflowInstance.getDbEntity().getMainData();
		String curUid ="," + CawContext.getUser().getUid() +",";
		// Besides monitors and the admin user, the user who last modified the instance may also
		// repair it.
		boolean isLastModifyUid = (tb.getLong(1, "lastModifyUid")) == (CawContext.getUser().getUid());
		if(!tb.getString(1, "monPator").contains(curUid) && !isLastModifyUid
				&& (workflowInstance.getMef().getWfTplt().getMainData().getLong(1, "adminUser") != CawContext.getUser().getUid())){
			result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.HAVE_NORIGHT,"current user do not have the right to repair this workflow"));
			return result;
		}
		
		String module = tb.getString(1, "apvModule");
		long recordId = tb.getLong(1, "apvRecordId");
		String changenoteCode = tb.getString(1, "changenoteCode");
		String wfStatus = tb.getString(1, "insState");
		boolean isUpdateFailed =  tb.getBoolean(1, "isUpdateFailed");
		
		// The approved record is read again so its status can be compared with the workflow state.
		SqlEntity record = WfQueryHelper.getModuleRecord(module,recordId,changenoteCode);
		String recordStatus = record.getMainData().getString(1, "status");
		
		// Picks one target status from the instance state when the record disagrees: ended to
		// Approved, rejected to Rejected, starting to InProgress, terminate to ToStart. A
		// changenote whose update failed is also sent to Approved. Example: state "ended" with a
		// record still in progress leads to repair(Approved). Only the first matching branch runs.
		if (workflowListeners != null) {
			if((wfStatus.equals("ended") &&  !recordStatus.equals(ApvStatus.Approved.getValue()))
					|| (!StringLib.isEmpty(changenoteCode) && isUpdateFailed ==true)) {
				for(IMacWorkflowListener workflowExecutionListener : workflowListeners) {
					workflowExecutionListener.repair(workflowInstance,ApvStatus.Approved);
				}
			}else if((wfStatus.equals("rejected") &&  !recordStatus.equals(ApvStatus.Rejected.getValue()))){
				for(IMacWorkflowListener workflowExecutionListener : workflowListeners) {
					workflowExecutionListener.repair(workflowInstance,ApvStatus.Rejected);
				}
			}else if((wfStatus.equals("starting") &&  !recordStatus.equals(ApvStatus.InProgress.getValue()))){
				for(IMacWorkflowListener workflowExecutionListener : workflowListeners) {
					workflowExecutionListener.repair(workflowInstance,ApvStatus.InProgress);
				}
			}else if((wfStatus.equals("terminate") && !recordStatus.equals(ApvStatus.ToStart.getValue()))){
				for(IMacWorkflowListener workflowExecutionListener : workflowListeners) {
					workflowExecutionListener.repair(workflowInstance,ApvStatus.ToStart);
				}
			}
		}
		
		// Reads the flag again after the listeners have run. If it is still set, SYNC_FAILED is
		// returned; otherwise the flag is cleared in the database.
		if(tb.getBoolean(1, "isUpdateFailed") == false) {
			WfQueryHelper.getWfInstanceEAO().removeUpdateFailedFlag(wfInstanceId);
		}else {
			result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.SYNC_FAILED,"Synchronize Approval Status Failed"));
			return result;
		}
		return null;
	}
	
	@Override
	public void handleAttachmentAdded(long wfInsId,String atvtyId) {
		// Finds the activity instance by id inside the loaded instance and passes it to each
		// listener's addAttachment.
		MacWorkflowInstanceImpl workflowInstance= macWorkflowInstanceStore.findWorkflowInstanceById(wfInsId);
		ActivityInstanceImpl activityInstance= workflowInstance.findActivityInstance(atvtyId);
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				workflowExecutionListener.addAttachment(activityInstance);
			}
		}
	}
	@Override
	public void handleCommentAdded(long wfInsId,String atvtyId) {
		// Finds the activity instance by id inside the loaded instance and passes it to each
		// listener's addComment.
		MacWorkflowInstanceImpl workflowInstance= macWorkflowInstanceStore.findWorkflowInstanceById(wfInsId);
		ActivityInstanceImpl activityInstance= workflowInstance.findActivityInstance(atvtyId);
		if (workflowListeners != null) {
			for (IMacWorkflowListener workflowExecutionListener : workflowListeners) {
				workflowExecutionListener.addComment(activityInstance);
			}
		}
	}
}
