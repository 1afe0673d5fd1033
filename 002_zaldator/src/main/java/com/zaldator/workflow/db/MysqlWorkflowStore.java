package com.zaldator.workflow.db;

import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.workflow.ExecutableWorkflow;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.workflow.api.MacWorkflowStore;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacExecutableWorkflow;
import com.zaldator.workflow.impl.WfQueryHelper;

/**
 * Workflow definitions read from templates: a WorkflowId is a template code, and the newest
 * version (highest wfSourceNum) of that code is loaded from its BPMN XML.
 */
public class MysqlWorkflowStore implements MacWorkflowStore {

	@Override
	public ExecutableWorkflow loadWorkflowById(WorkflowId workflowId) {
		if (workflowId == null) {
			return null;
		}
		long wfTpltId = WfQueryHelper.getFirstTpltIdBySource(workflowId.getInternal());
		return wfTpltId > 0 ? loadWorkflowByTpltId(wfTpltId) : null;
	}

	/** The template as a workflow definition, null when it or its BPMN XML is missing. */
	public static MacExecutableWorkflow loadWorkflowByTpltId(long wfTpltId) {
		SqlEntity wfTplt = WfQueryHelper.getWfTpltEntity(wfTpltId);
		if (wfTplt == null || wfTplt.getMainData() == null || wfTplt.getMainData().size() == 0) {
			return null;
		}
		MacExecutableWorkflow mef = BpmEJBUtil.genWfTpltFromXML(wfTplt.getMainData().getString(1, "bpmnXml"));
		if (mef != null) {
			mef.setWfTplt(wfTplt);
		}
		return mef;
	}
}
