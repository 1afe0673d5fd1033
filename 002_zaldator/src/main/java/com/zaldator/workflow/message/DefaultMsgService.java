package com.zaldator.workflow.message;

import com.effektif.workflow.api.json.TypeName;
import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.impl.configuration.Brewery;
import com.effektif.workflow.impl.configuration.Plugin;
import com.effektif.workflow.impl.configuration.Startable;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.effektif.workflow.impl.workflowinstance.WorkflowInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.MacWorkflowInstanceStore;
import com.zaldator.workflow.data.StartAtvtyPojo;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.impl.WfResult;
import com.zaldator.workflow.listener.IMacWorkflowListener;
import com.zaldator.workflow.log.WfLogHandler;
import com.zaldator.workflow.validate.IWfVariableValidator;

import java.util.List;
import java.util.Map;

public class DefaultMsgService implements IMsgService, Plugin, Startable {

    /**
     * Set in start; null until the Brewery has been started.
     */
    private IWfVariableValidator varValidator;
    private MacWorkflowInstanceStore macWfInstanceStore;
    private IMacWorkflowListener wfListener;

	/**
	 * 剔回動作:1)可以停留在開始事件,2)也可以停留在任務點
	 */
	@Override
	public WfResult retrieve(MacMessage message, MacWorkflowInstanceImpl wfIns) {
		WfResult result = new WfResult();
		// The target is found by activity id (the reverse-to key from the message), not by
		// activity instance id.
		ActivityInstanceImpl reverseToIns = wfIns.findActivityInstanceByActivityId(message.getReverseToKey());
		if (reverseToIns == null) {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.NOTFOUND_ATVTY, "retrieve activity"));
            return result;
        }
		ActivityImpl reverseToDef = reverseToIns.getActivity();

		// The key's prefix selects the branch. A key matching neither prefix changes nothing, yet
		// the listener is still called and the queued work is still run.
		if (message.getReverseToKey().startsWith("StartEvent")) {
            StartAtvtyPojo startCfg = BpmEJBUtil.getStartCfg(reverseToIns);
            // A missing start configuration permits retrieval; only an explicit disallow blocks
            // it.
            if (startCfg != null && !startCfg.isAllowRetrieve()) {
                result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "retrieve disabled"));
                return result;
            }
            // Removes the target and every instance reachable downstream of it. With isRetrieve
            // true, any still-starting instance is reported through retrievedBy.
            reverseRemoveAfterAtvtys(reverseToIns, wfIns, true);
            clearAllWorks(wfIns);
            // For a start event every activity instance is dropped and nothing is re-executed, so
            // the instance is left with no active activities.
            if (wfIns.activityInstances != null)
                wfIns.activityInstances.clear();
        } else if (message.getReverseToKey().startsWith("UserTask")) {
            TaskAtvtyPojo taskCfg = BpmEJBUtil.getTaskCfg(reverseToIns);
            if (taskCfg != null && !taskCfg.isAllowRetrieve()) {
                result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "retrieve disabled"));
                return result;
            }
            reverseRemoveAfterAtvtys(reverseToIns, wfIns, true);
            clearAllWorks(wfIns);
            // Re-executing the definition creates a fresh instance of the task. The work it queues
            // is the only work left, because the queues were just cleared.
            wfIns.execute(reverseToDef);
        }
        wfListener.retrieve(reverseToIns);
        wfIns.executeWork();
        return result;
	}

	/**
	 * 退回動作
	 */
	@Override
	public WfResult reverse(MacMessage message, MacWorkflowInstanceImpl wfIns) {
		WfResult result = new WfResult();

		// The target is looked up by activity id, while the source at the next step is looked up
		// by activity instance id.
		ActivityInstanceImpl reverseToIns = wfIns.findActivityInstanceByActivityId(message.getReverseToKey());
        if (reverseToIns == null) {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.NOTFOUND_ATVTY, "reverse activity"));
            return result;
        }

		ActivityInstanceImpl reverseFromIns = wfIns.findActivityInstance(message.getActivityInstanceId());
        TaskAtvtyPojo taskCfg = BpmEJBUtil.getTaskCfg(reverseFromIns);
        // A null configuration passes this permission check, but the null check just below then
        // rejects it with EMPTY_DATA.
        if (taskCfg != null && !taskCfg.isAllowBackToPrevious()) {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "reverse disabled"));
            return result;
        }
        TaskAtvtyPojo tPojo = BpmEJBUtil.getTaskCfg(reverseFromIns);
        if (tPojo == null) {
			result.appendCheckMsg(CheckMsgLib.createMsg(CawError.EMPTY_DATA, ""));
			return result;
		}
        // When a comment is required, the current user must already have a logged comment on this
        // activity in this workflow instance.
        if (tPojo.isCommentRequired()) {
            UserDto user = BpmEJBUtil.getBpmUser();
            boolean ownComment = WfLogHandler.ownComment(message.getWfInstanceId(), reverseFromIns.getActivity().getId(), user.getUid());
            if (!ownComment) {
                result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.VALIDATION_COMMENTEMPTY, ""));
                return result;
            }
        }
		// isRetrieve is false here, so starting instances removed downstream are reported as
		// cancelled rather than retrieved.
		reverseRemoveAfterAtvtys(reverseToIns, wfIns, false);

		ActivityImpl reverseToDef = reverseToIns.getActivity();
        clearAllWorks(wfIns);
        // Queued work is cleared first so that only the work from this re-execution is run by
        // executeWork.
        wfIns.execute(reverseToDef);

        wfListener.reverse(reverseFromIns, reverseToIns);
        wfIns.executeWork();

        return result;
    }

    /**
     * Empties both the synchronous and the asynchronous work queues of the instance.
     */
    private void clearAllWorks(WorkflowInstanceImpl workflowInstance) {
        if (workflowInstance.work != null && !workflowInstance.work.isEmpty()) {
            workflowInstance.work.clear();
        }
        if (workflowInstance.workAsync != null && !workflowInstance.workAsync.isEmpty()) {
            workflowInstance.workAsync.clear();
        }
    }

    /**
     * Depth-first, removes current and then, by following outgoing transitions, each activity
     * instance found for a downstream activity id. A downstream activity that was never
     * instantiated stops the walk on that path.
     */
    private void reverseRemoveAfterAtvtys(ActivityInstanceImpl current, WorkflowInstanceImpl wfIns, boolean isRetrieve) {
        if (wfIns.activityInstances != null) {
            wfIns.activityInstances.remove(current);

            // Only unfinished instances whose work state is "starting" trigger a listener
            // callback: retrievedBy for retrieve, cancel for reverse.
            if (!current.isEnded() && current.workState != null && current.workState.equals("starting")) {
                if (isRetrieve) {
                    wfListener.retrievedBy(current);
                } else {
                    wfListener.cancel(current);
                }
            }
        }

        // Recursion ends at activities without outgoing transitions.
        if (!current.activity.hasOutgoingTransitions())
            return;

        for (TransitionImpl transition : current.activity.outgoingTransitions) {
            Activity activity = transition.to.activity;
            String code = activity.getId();
            TypeName typeName = activity.getClass().getAnnotation(TypeName.class);
            ActivityInstanceImpl atvtyInstance = wfIns.findActivityInstanceByActivityId(code);
            if (atvtyInstance == null)
                continue;

            // An ended, non-joining parallel gateway instance causes its siblings of the same
            // gateway under the same parent to be marked joining again before the walk continues
            // past it.
            if ("parallelGateway".equals(typeName.value()) && !atvtyInstance.isJoining() && atvtyInstance.isEnded()) {
                for (ActivityInstanceImpl siblingActivityInstance : atvtyInstance.parent.activityInstances) {
                    if (siblingActivityInstance != atvtyInstance
                        && siblingActivityInstance.getActivity() == atvtyInstance.getActivity()) {
                        siblingActivityInstance.setJoining();
                    }
                }
            }
            reverseRemoveAfterAtvtys(atvtyInstance, wfIns, isRetrieve);
        }
    }

	/**
	 * reject動作
	 */
	@Override
	public WfResult reject(MacMessage message, MacWorkflowInstanceImpl workflowInstance) {

		String activityInstanceId = message.getActivityInstanceId();
		// Looked up by activity instance id taken from the message.
		ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(activityInstanceId);

        // Fails when the instance is null or already ended. On that failure the workflow instance
        // lock is released before returning.
        WfResult returnResult = checkActivity(activityInstance);

        if (!returnResult.isPass()) {
            macWfInstanceStore.unlockWorkflowInstance(workflowInstance);
            return returnResult;
        }
        TaskAtvtyPojo taskCfg = BpmEJBUtil.getTaskCfg(activityInstance);
        // A null task configuration permits reject; the null check below then returns EMPTY_DATA.
        if (taskCfg != null && !taskCfg.isAllowReject()) {
            returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "reject disabled"));
            return returnResult;
        }

        boolean voteReject = false;

        TaskAtvtyPojo tPojo = BpmEJBUtil.getTaskCfg(activityInstance);
        if (tPojo == null) {
			returnResult.appendCheckMsg(CheckMsgLib.createMsg(CawError.EMPTY_DATA, ""));
			return returnResult;
		}
        if (tPojo.isCommentRequired()) {
            UserDto user = BpmEJBUtil.getBpmUser();
            boolean ownComment = WfLogHandler.ownComment(message.getWfInstanceId(), activityInstance.getActivity().getId(), user.getUid());
            if (!ownComment) {
                returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.VALIDATION_COMMENTEMPTY, ""));
                return returnResult;
            }
        }
        if (tPojo.isVote()) {
			// 此節點的todoTask數
			SqlTable allTask = WfQueryHelper.getTodoTaskEAO().findUserTask(Long.valueOf(message.getWfInstanceId()),
				message.getActivityInstanceId(), Long.valueOf(0L), false);
			if (allTask != null && allTask.size() > 0) {
                // In head-count mode, a required number larger than the number of voters can never
                // be reached, so the attempt is logged and refused.
                if (tPojo.isVoteByHeadCount() && tPojo.getNumAsReject() > allTask.size()) {
                    WfLogHandler.addAtvtyInfoLog(activityInstance, "wf.voteNumExceed");
                    returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.VALIDATION_VOTE_EXCEED, ""));
                    return returnResult;
                } else {
					int voteRejectNum = 0;
					// SqlTable rows are read with 1-based indexes.
					for (int i = 1; i <= allTask.size(); i++) {
						String voteResult = allTask.getString(i, "voteResult");
						if (!StringLib.isEmpty(voteResult) && voteResult.equals("reject")) { // 已點擊剔回
							voteRejectNum++;
						}
					}
					double rc = (double) (voteRejectNum + 1) / allTask.size() * 100; // 1: 當前的一次剔回
                    // Example: numAsReject 3 with 2 earlier rejects gives 2+1 >= 3, so the reject
                    // goes through.
                    if (tPojo.isVoteByHeadCount() && voteRejectNum + 1 >= tPojo.getNumAsReject()) {
                        voteReject = true; // 投票達人數(剔回)
                    } else if (!tPojo.isVoteByHeadCount() && rc >= tPojo.getPercentAsReject()) {
                        voteReject = true; // 投票達%(剔回)
                    } else {
                        // 未投票達人數(剔回)
						String atvtyKey = activityInstance.getActivity().getId();
						UserDto user = BpmEJBUtil.getBpmUser();
						WfLogHandler.addAtvtyActionLog(message.getWfInstanceId(), atvtyKey, user.getUid(), "wf.voteForReject");
						WfQueryHelper.getTodoTaskEAO().markVoteResult(message.getWfInstanceId(), message.getActivityInstanceId(), user.getUid(), "reject");
					}
				}
			}
		}

		// 投票達人數(剔回)
        if (!tPojo.isVote() || voteReject) {
            CawLog.info("Rejecting "+activityInstance);
            // The instance is ended first and then its work state is set to "rejected".
            activityInstance.end();
            activityInstance.setWorkState("rejected");

            // 剔回處理
            if (taskCfg != null && taskCfg.getRejectEffect().contains("MarkAsRejected")) {
                for (ActivityInstanceImpl ati : workflowInstance.activityInstances) {
                	if (!ati.isEnded() && ati.workState != null && !activityInstance.equals(ati) && (ati.workState.equals("starting") || ati.workState.equals("joining"))) {
                        ati.end();
                        ati.setWorkState("closed");
                        wfListener.cancel(ati);
                    }
                }
                wfListener.reject(activityInstance);
                wfListener.rejectAll(activityInstance);
                wfListener.reject(workflowInstance);
            } else {
                wfListener.reject(activityInstance);
            }
            workflowInstance.executeWork();
        }
        return returnResult;
    }

    /**
     * Returns a result holding one message when the instance is null (not found) or ended
     * (forbidden status), and an empty result otherwise; callers test isPass.
     */
    private WfResult checkActivity(ActivityInstanceImpl activityInstance) {
        WfResult returnResult = new WfResult();
        if (activityInstance == null) {
            returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.NOTFOUND_ATVTY, "pass/reject"));
            return returnResult;
        } else if (activityInstance.isEnded()) {
            returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "pass/reject"));
        }
        return returnResult;
	}

	/**
	 * pass動作:某個節點通過
	 */
	@Override
	public WfResult pass(MacMessage message, MacWorkflowInstanceImpl workflowInstance) {
		String activityInstanceId = message.getActivityInstanceId();
		ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(activityInstanceId);

        WfResult returnResult = checkActivity(activityInstance);
        if (!returnResult.isPass()) {
            macWfInstanceStore.unlockWorkflowInstance(workflowInstance);
            return returnResult;
        }

		// === Manual select the target activity when several exclusive gateway
		// following and they would be triggered all.
        Map<String, String> cfg = BpmEJBUtil.getManualEOXGateway(workflowInstance.getMef().getWfTplt());
        String tKey = "";
        if (message.getTransientData("targetKey") != null) {
            tKey = (String) message.getTransientData("targetKey");
        }
        if (cfg != null && cfg.containsKey(activityInstance.activity.id) && StringLib.isEmpty(tKey)) {
            returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS_MANUAL_SELECT, "manual select next step"));
            return returnResult;
        }

		// call special embed-in plugin to validate before passing
		returnResult = varValidator.validator(activityInstance, message);
        if (returnResult == null) {
            returnResult = new WfResult();
        } else if (!returnResult.isPass()) {
            return returnResult;
        }

        // All transient data from the message, including targetKey, is copied onto the workflow
        // instance before the activity advances.
        if (message.getTransientData() != null && message.getTransientData().size() > 0) {
            workflowInstance.setTransientProperties(message.getTransientData());
        }

        boolean votePass = false;

        TaskAtvtyPojo tPojo = BpmEJBUtil.getTaskCfg(activityInstance);
        if (tPojo == null) {
            returnResult.appendCheckMsg(CheckMsgLib.createMsg(CawError.EMPTY_DATA, ""));
            return returnResult;
        }
        // The comment check is skipped when the configuration marks comments as required for
        // reject.
        if (tPojo.isCommentRequired() && !tPojo.isCommentRequiredForReject()) {
            UserDto user = BpmEJBUtil.getBpmUser();
            boolean ownComment = WfLogHandler.ownComment(message.getWfInstanceId(), activityInstance.getActivity().getId(), user.getUid());
            if (!ownComment) {
                returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.VALIDATION_COMMENTEMPTY, ""));
                return returnResult;
            }
        }
        if (tPojo.isVote()) {
			// 此節點的todoTask數
			SqlTable allTask = WfQueryHelper.getTodoTaskEAO().findUserTask(Long.valueOf(message.getWfInstanceId()),
				message.getActivityInstanceId(), Long.valueOf(0L), false);
			if (allTask != null && allTask.size() > 0) {
                // Same head-count guard as reject: a required number above the number of voters is
                // logged and refused.
                if (tPojo.isVoteByHeadCount() && tPojo.getNumAsPass() > allTask.size()) {
                    WfLogHandler.addAtvtyInfoLog(activityInstance, "wf.voteNumExceed");
                    returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.VALIDATION_VOTE_EXCEED, ""));
                    return returnResult;
                } else {
					int votePassNum = 0;
					for (int i = 1; i <= allTask.size(); i++) {
						String voteResult = allTask.getString(i, "voteResult");
						if (!StringLib.isEmpty(voteResult) && voteResult.equals("pass")) { // 已點擊通過
							votePassNum++;
						}
					}
					double pc = (double) (votePassNum + 1) / allTask.size() * 100; // 1:當前的一次通過
                    if (tPojo.isVoteByHeadCount() && votePassNum + 1 >= tPojo.getNumAsPass()) {
                        votePass = true; // 投票達人數(通過)
                    } else if (!tPojo.isVoteByHeadCount() && pc >= tPojo.getPercentAsPass()) {
                        votePass = true; // 投票達%(通過)
                    } else {
                        // 未投票達人數(通過)
						String atvtyKey = activityInstance.getActivity().getId();
						UserDto user = BpmEJBUtil.getBpmUser();
						WfLogHandler.addAtvtyActionLog(message.getWfInstanceId(), atvtyKey, user.getUid(), "wf.voteForPass");
						WfQueryHelper.getTodoTaskEAO().markVoteResult(message.getWfInstanceId(), message.getActivityInstanceId(), user.getUid(), "pass");
					}
				}
			}
		}

        if (!tPojo.isVote() || votePass) { // 投票達人數(通過)
            // Passing the whole workflow reports pass and passAll; otherwise only pass is
            // reported.
            if (tPojo.isPassWholeWf()) {
                wfListener.pass(activityInstance);
                wfListener.passAll(activityInstance);
            } else {
                wfListener.pass(activityInstance);
            }
            if (tPojo.isPassWholeWf()) {
                for (ActivityInstanceImpl ati : workflowInstance.activityInstances) {
                    // Unlike reject, this loop does not check isEnded; every other instance in
                    // "starting" or "joining" is closed and cancelled.
                    if (ati.workState != null && !activityInstance.equals(ati) && (ati.workState.equals("starting") || ati.workState.equals("joining"))) {
                        ati.end();
                        ati.setWorkState("closed");
                        wfListener.cancel(ati);
                    }
                }

                // The activity is ended and the end is propagated to its parent instead of
                // following its transitions.
                activityInstance.endAndPropagateToParent();
				wfListener.ended(activityInstance);
			} else {
				ActivityImpl activity = activityInstance.getActivity();
				// Otherwise the activity type handles the message itself, which decides how the
				// instance continues.
				activity.activityType.message(activityInstance, message);
			}

			workflowInstance.executeWork();
		}

		return returnResult;
	}

	@Override
	public void plugin(Brewery brewery) {
		// Registers this service with the Brewery so other components can obtain it.
		brewery.ingredient(this);

	}

    @Override
    public void start(Brewery brewery) {
        varValidator = brewery.get(IWfVariableValidator.class);
        macWfInstanceStore = brewery.get(MacWorkflowInstanceStore.class);
        wfListener = brewery.get(IMacWorkflowListener.class);
    }

	/**
	 * addApprover動作：添加審批人
	 */
	@Override
	public WfResult addApprover(MacMessage message, MacWorkflowInstanceImpl workflowInstance) {
		WfResult result = new WfResult();
		String activityInstanceId = message.getActivityInstanceId();
		ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(activityInstanceId);
        if (activityInstance == null) {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.NOTFOUND_ATVTY, "add approver"));
            return result;
        }
        TaskAtvtyPojo taskCfg = BpmEJBUtil.getTaskCfg(activityInstance);
        // A null task configuration permits adding approvers.
        if (taskCfg != null && !taskCfg.isAllowApplovalPlus()) {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "add approver disabled"));
            return result;
        }

		@SuppressWarnings("unchecked")
		List<Long> ids = (List<Long>) message.getTransientData("ids");
		boolean success = WfQueryHelper.getTodoTaskEAO().addApprover(message.getWfInstanceId(), activityInstanceId,
			CawContext.getUser().getUid(), ids);

        if (success) {
            // On success the ids are joined into the "targetUser" property, which is set before
            // the listener is told.
            activityInstance.setProperty("targetUser", BpmShareUtil.connectLongs(ids));
            wfListener.addApprover(activityInstance);
        } else
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_DB, "add approver"));

        // Runs queued work even when the database call failed.
        workflowInstance.executeWork();
        return result;
    }

	/**
	 * assignApprover動作：指定審批代理人
	 */
	@Override
	public WfResult assignApprover(MacMessage message, MacWorkflowInstanceImpl workflowInstance) {
		WfResult result = new WfResult();
		String activityInstanceId = message.getActivityInstanceId();
		ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(activityInstanceId);
        TaskAtvtyPojo taskCfg = BpmEJBUtil.getTaskCfg(activityInstance);
        if (taskCfg != null && !taskCfg.isAllowApprovalAgent()) {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "assign approver disabled"));
            return result;
        }

		// A single delegate uid taken from the transient data. Its string form becomes
		// "targetUser" on success.
		Long uid = (Long) message.getTransientData("uid");
		boolean success = WfQueryHelper.getTodoTaskEAO().assignApprover(message.getWfInstanceId(), activityInstanceId,
			CawContext.getUser().getUid(), uid);
        if (success) {
            activityInstance.setProperty("targetUser", uid.toString());
            wfListener.assignApprover(activityInstance);
        } else {
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.FAILED_DB, "assign approver"));
        }
        // Runs queued work whether or not the assignment succeeded.
        workflowInstance.executeWork();
        return result;
    }

    /**
     * reverseToStart動作
     */
    @Override
    public WfResult reverseToStart(MacMessage message, MacWorkflowInstanceImpl workflowInstance) {
        WfResult result = new WfResult();

        String activityInstanceId = message.getActivityInstanceId();
        ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstance(activityInstanceId);
        TaskAtvtyPojo taskCfg = BpmEJBUtil.getTaskCfg(activityInstance);
        // A null configuration passes this check; the null check below then returns EMPTY_DATA.
        if (taskCfg != null && !taskCfg.isAllowBackToStart()) {
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.FOBIDDEN_STATUS, "reverse to start disabled"));
            return result;
        }
        TaskAtvtyPojo tPojo = BpmEJBUtil.getTaskCfg(activityInstance);
        if (tPojo == null) {
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.EMPTY_DATA, ""));
            return result;
        }
        if (tPojo.isCommentRequired()) {
            UserDto user = BpmEJBUtil.getBpmUser();
            boolean ownComment = WfLogHandler.ownComment(message.getWfInstanceId(), activityInstance.getActivity().getId(), user.getUid());
            if (!ownComment) {
                result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.VALIDATION_COMMENTEMPTY, ""));
                return result;
            }
        }

        // Every activity instance is removed, but the work queues are not cleared. The listener
        // still receives the instance that was found before the clear.
        if (workflowInstance.activityInstances != null) {
            workflowInstance.activityInstances.clear();
        }
        wfListener.reverseToStart(activityInstance);
        workflowInstance.executeWork();

        return result;
    }

	/**
	 * redo動作
	 */
	@Override
	public WfResult redo(MacMessage message, MacWorkflowInstanceImpl workflowInstance) {
		WfResult returnResult = new WfResult();
		String tKey = "";
		// The activity id to redo comes from the "atvtyKey" transient value.
		if (message.getTransientData("atvtyKey") != null) {
			tKey = (String) message.getTransientData("atvtyKey");
		}
		ActivityInstanceImpl activityInstance = workflowInstance.findActivityInstanceByActivityId(tKey);
		if (activityInstance == null) {
			returnResult.appendCheckMsg(CheckMsgLib.createMsg(BpmError.NOTFOUND_ATVTY, "redo"));
			return returnResult;
		}
		// The instance is set back to "starting" and queued again, so executeWork runs it once
		// more. Its ended state is not checked.
		activityInstance.setWorkState("starting");
		workflowInstance.addWork(activityInstance);
		workflowInstance.executeWork();
		return returnResult;
	}
}
