package com.zaldator.workflow.pator;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.impl.configuration.Brewery;
import com.effektif.workflow.impl.configuration.Plugin;
import com.effektif.workflow.impl.configuration.Startable;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.core.ejb.eao.bean.UserEAO;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.ActivityPatorPojo;
import com.zaldator.workflow.data.PatorCond;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

/**
 * Participators of activity instances: the users of the activity's patorCfg (worked out by the
 * IPatorCalService) get todo tasks, handed to their active agents where they have one; the users
 * holding a task of the activity are its handlers, kept in the instance's todoUids as well.
 */
public class DefaultWfPatorParser implements IWfPatorParser, Plugin, Startable {

	/**
	 * Assigned only in start, so it stays null until the brewery is started.
	 */
	private IPatorCalService patorCal;

	@Override
	public void plugin(Brewery brewery) {
		brewery.ingredient(this);
	}

	@Override
	public void start(Brewery brewery) {
		patorCal = brewery.get(IPatorCalService.class);
	}

	@Override
	public boolean generateTodoTask(ActivityInstanceImpl activityInstance) {
		String patorCfg = BpmEJBUtil.getTpltAtvtyCfg(activityInstance, "patorCfg");
		if (StringLib.isEmpty(patorCfg)) {
			return false;
		}
		ActivityPatorPojo patorData = JSON.parseObject(patorCfg, ActivityPatorPojo.class);
		if (patorData == null) {
			return false;
		}
		Set<Long> uids = patorCal.calPatorUids(patorData, (MacWorkflowInstanceImpl) activityInstance.workflowInstance);
		// Gives true only when at least one task receiver comes back, so an empty id set also
		// yields false.
		return !addTodoTask(activityInstance, uids).isEmpty();
	}

	@Override
	public Set<Long> addTodoTask(ActivityInstanceImpl activityInstance, Set<Long> uids) {
		if (uids == null || uids.isEmpty()) {
			return new HashSet<>();
		}
		MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.workflowInstance;
		// Row 1 of the instance's main data holds the template id; agents are looked up by user,
		// activity id and template together.
		long wfTpltId = wfInsImpl.getDbEntity().getMainData().getLong(1, "wfTpltId");
		Map<Long, List<Long>> agentMap = new HashMap<>();
		for (Long uid : uids) {
			List<Long> agents = WfQueryHelper.getWfAgentEAO().getToUids(uid, activityInstance.activity.id, wfTpltId);
			// Users without agents get no entry, so createTodoTask only sees non-empty agent
			// lists.
			if (agents != null && !agents.isEmpty()) {
				agentMap.put(uid, agents);
			}
		}
		Set<Long> receivers = WfQueryHelper.getTodoTaskEAO().createTodoTask(activityInstance, uids, TaskType.NORMAL, agentMap);
		// Set after createTodoTask and taken from the handler query, not from uids, so it reflects
		// every handler stored at that point, not only the users just added.
		activityInstance.setProperty("todoUids", BpmShareUtil.connectLongs(getActualPator(activityInstance)));
		return receivers;
	}

	@Override
	public Set<Long> getActualPator(ActivityInstanceImpl activityInstance) {
		return WfQueryHelper.getTodoTaskEAO().getAtvtyHandler(activityInstance);
	}

	@Override
	public HashMap<Long, String> getActualPatorEmails(ActivityInstanceImpl activityInstance) {
		Set<Long> pators = getActualPator(activityInstance);
		// With no handlers the EJB lookup is skipped.
		if (pators.isEmpty()) {
			return new HashMap<>();
		}
		try {
			UserEAO userEAO = JNDILocator.getInstance().lookupEJB("UserEAO", UserEAO.class);
			return userEAO.obtainEmailAddress(pators);
		} catch (NamingException e) {
			CawLog.logException(e);
			return new HashMap<>();
		}
	}

	@Override
	public Set<Long> calDynamicCondPator(ActivityInstanceImpl activityInstance, List<PatorCond> patorConds) {
		return patorCal.calDynamicCondPator((MacWorkflowInstanceImpl) activityInstance.workflowInstance, patorConds);
	}
}
