package com.zaldator.workflow.pator;

import com.zaldator.workflow.data.ActivityPatorPojo;
import com.zaldator.workflow.data.PatorCond;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;

import java.util.List;
import java.util.Set;

/**
 * Works out user ids (participators) for a workflow instance: from an activity's participator
 * configuration, or from dynamic conditions relative to the starter or the approved record.
 * isStart: the instance is being started, so the current user is the starter.
 */
public interface IPatorCalService {

	Set<Long> calDynamicCondPator(MacWorkflowInstanceImpl wfInsImpl, List<PatorCond> patorConds);

	Set<Long> calDynamicCondPator(MacWorkflowInstanceImpl wfInsImpl, List<PatorCond> patorConds, boolean isStart);

	Set<Long> calPatorUids(ActivityPatorPojo patorData, MacWorkflowInstanceImpl wfInsImpl, boolean isStart);

	Set<Long> calPatorUids(ActivityPatorPojo patorData, MacWorkflowInstanceImpl wfInsImpl);
}
