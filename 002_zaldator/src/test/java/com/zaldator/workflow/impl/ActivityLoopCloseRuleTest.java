/*
 * Builds a three-node workflow by hand: a start node, a task, and a gateway that links back to the
 * task. It then runs a MacActivityInstanceImpl for the task and checks that the task's activity
 * type was executed. The node and link helpers set the ids, configuration and transition lists
 * that the run reads.
 */
package com.zaldator.workflow.impl;

import static org.testng.Assert.assertTrue;

import com.effektif.workflow.api.Configuration;
import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.impl.activity.AbstractActivityType;
import com.effektif.workflow.impl.workflow.ActivityImpl;
import com.effektif.workflow.impl.workflow.TransitionImpl;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;

import org.testng.annotations.Test;

/**
 * Before an activity runs, MacActivityInstanceImpl closes the nodes before it that are still
 * starting; in a workflow that sends a record back to an earlier step it still runs.
 */
public class ActivityLoopCloseRuleTest {

    /**
     * Answers every get with null; it is given to each node and to the workflow instance.
     */
    static final Configuration NOTHING = new Configuration() {
        @Override
        public <T> T get(Class<T> type) {
            return null;
        }
    };

    static ActivityImpl node(String id) {
        ActivityImpl node = new ActivityImpl();
        node.id = id;
        node.configuration = NOTHING;
        node.activity = new Activity();
        node.activity.setId(id);
        return node;
    }

    /**
     * Adds the transition to both ends' lists, so a node's incoming transitions can be walked back
     * to the nodes before it.
     */
    static void link(ActivityImpl from, ActivityImpl to) {
        TransitionImpl transition = new TransitionImpl();
        transition.from = from;
        transition.to = to;
        from.outgoingTransitions.add(transition);
        to.incomingTransitions.add(transition);
    }

    @Test
    public void aTaskThatAGatewaySendsBackToStillRuns() {
        ActivityImpl start = node("StartEvent_1");
        ActivityImpl task = node("UserTask_1");
        ActivityImpl gateway = node("ExclusiveGateway_1");
        link(start, task);
        link(task, gateway);
        // This back edge makes the task reachable from itself through the gateway, which is the
        // case the close-before-run step has to get through.
        link(gateway, task);
        // A one-element array lets the anonymous class set a flag that the test can read
        // afterwards.
        boolean[] ran = {false};
        task.activityType = new AbstractActivityType() {
            @Override
            public void execute(ActivityInstanceImpl activityInstance) {
                ran[0] = true;
            }
        };
        MacWorkflowInstanceImpl workflowInstance = new MacWorkflowInstanceImpl();
        workflowInstance.configuration = NOTHING;

        // Runs the task directly. ran[0] turns true only if execute reaches the task's activity
        // type.
        new MacActivityInstanceImpl(workflowInstance, task, "1").execute();

        assertTrue(ran[0]);
    }
}
