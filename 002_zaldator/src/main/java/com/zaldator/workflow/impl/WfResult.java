/*
 * Check result for workflow operations that also carries the engine's parse issues, the workflow
 * id, the template database id and any return object. showMsgReport turns failed check messages
 * into text.
 */
package com.zaldator.workflow.impl;

import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.workflow.ParseIssues;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;

public class WfResult extends CheckResult {

    private static final long serialVersionUID = 1L;

    // when get parse issues after deploy workflow, not empty
    // otherwise should be null
    public ParseIssues parseIssues;

    public WorkflowId workflowId;

    public Object returnObject;

    public long wfTpltId;

    /**
     * Returns an empty string when the check passed. Otherwise it returns "Errors:" followed by
     * each message's info text on its own line.
     */
    public String showMsgReport() {

        if (isPass())
            return "";

        StringBuilder issueReport = new StringBuilder();
        issueReport.append("Errors: \n");

        for (CheckMsg message : getMsgs()) {
            issueReport.append(message.getInfo());
            issueReport.append("\n");
        }

        return issueReport.toString();
    }

    public boolean hasParseError() {
        // A null parseIssues counts as no error here and as no issue in hasParseIssues, so both
        // are safe to call before a deploy.
        if (parseIssues == null)
            return false;

        return parseIssues.hasErrors();
    }

    public boolean hasParseIssues() {

        if (parseIssues == null)
            return false;

        return parseIssues.hasIssues();
    }

    public long getWfTpltId() {
        return wfTpltId;
    }

    public void setWfTpltId(long wfTpltId) {
        this.wfTpltId = wfTpltId;
    }

    public ParseIssues getParseIssues() {
        return parseIssues;
    }

    public void setParseIssues(ParseIssues parseIssues) {
        this.parseIssues = parseIssues;
    }

    public WorkflowId getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(WorkflowId workflowId) {
        this.workflowId = workflowId;
    }

    public Object getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(Object returnObject) {
        this.returnObject = returnObject;
    }
}
