/*
 * An executable workflow definition that also carries the wftplt entity it was built from. Each
 * fluent builder method is overridden only to return MacExecutableWorkflow, so a chain of calls
 * keeps the subtype and can reach setWfTplt or getWfTplt without a cast. Most overrides call the
 * parent method. sourceWorkflowId, creatorId and createTime instead assign the inherited field
 * directly.
 */
package com.zaldator.workflow.impl;

import com.effektif.workflow.api.model.WorkflowId;
import com.effektif.workflow.api.types.DataType;
import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.api.workflow.ExecutableWorkflow;
import com.effektif.workflow.api.workflow.Timer;
import com.effektif.workflow.api.workflow.Transition;
import com.effektif.workflow.api.workflow.Trigger;
import com.effektif.workflow.api.workflow.Variable;
import com.zaldator.core.share.entity.SqlEntity;

import org.joda.time.LocalDateTime;

/**
 * <p>
 * 拓展api.model.ExecutableWorkflow:添加sql实体、对应api参数。
 */
public class MacExecutableWorkflow extends ExecutableWorkflow {

	/**
	 * Template entity; row 1 of its main data supplies both the workflow id (its code) and the
	 * template row id.
	 */
	protected SqlEntity wfTplt;

	/**
	 * 设置流程模板，并以其code作为流程ID
	 */
	public void setWfTplt(SqlEntity wfTplt) {
		// This also sets the workflow id: a template whose code is "A01" gives WorkflowId("A01").
		// A later id(...) call replaces that id, and a later setWfTplt replaces any id set
		// earlier.
		this.wfTplt = wfTplt;
		
		setId(new WorkflowId(wfTplt.getMainData().getString(1, "code")));
	}
	
	/**
	 * setWfTplt must have run first; reads the id column from row 1 of the template's main data.
	 */
	public long getWfTpltId() {
		return wfTplt.getMainData().getLong(1, "id");
	}
	
	public SqlEntity getWfTplt() {
		return wfTplt;
	}

	@Override
	public MacExecutableWorkflow sourceWorkflowId(String sourceWorkflowId) {
		this.sourceWorkflowId = sourceWorkflowId;
		return this;
	}

	@Override
	public MacExecutableWorkflow activity(Activity activity) {
		super.activity(activity);
		return this;
	}

	@Override
	public MacExecutableWorkflow activity(String id, Activity activity) {
		super.activity(id, activity);
		return this;
	}

	@Override
	public MacExecutableWorkflow transition(Transition transition) {
		super.transition(transition);
		return this;
	}

	@Override
	public MacExecutableWorkflow transition(String id, Transition transition) {
		super.transition(id, transition);
		return this;
	}

	@Override
	public MacExecutableWorkflow variable(String id, DataType type) {
		super.variable(id, type);
		return this;
	}

	@Override
	public MacExecutableWorkflow timer(Timer timer) {
		super.timer(timer);
		return this;
	}

	@Override
	public MacExecutableWorkflow id(WorkflowId id) {
		super.id(id);
		return this;
	}

	@Override
	public MacExecutableWorkflow name(String name) {
		super.name(name);
		return this;
	}

	@Override
	public MacExecutableWorkflow description(String description) {
		super.description(description);
		return this;
	}

	@Override
	public MacExecutableWorkflow property(String key, Object value) {
		super.property(key, value);
		return this;
	}

	@Override
	public MacExecutableWorkflow propertyOpt(String key, Object value) {
		super.propertyOpt(key, value);
		return this;
	}

	@Override
	public MacExecutableWorkflow trigger(Trigger trigger) {
		super.trigger(trigger);
		return this;
	}

	@Override
	public MacExecutableWorkflow variable(Variable variable) {
		super.variable(variable);
		return this;
	}

	@Override
	public MacExecutableWorkflow creatorId(String id) {
		// Like sourceWorkflowId and createTime, assigns the inherited field directly and returns
		// this.
		this.creatorId = id;
		return this;
	}

	@Override
	public MacExecutableWorkflow createTime(LocalDateTime createTime) {
		this.createTime = createTime;
		return this;
	}
}
