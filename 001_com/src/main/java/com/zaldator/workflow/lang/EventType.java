/*
 * Defines the event kinds a node can raise, and maps a node-type string to the events that node
 * supports. Each constant pairs a short name with a second string prefixed "wf.". getSupportEvent
 * builds a new list on each call from fixed rules, so a caller can change the returned list
 * without affecting any other caller.
 */
package com.zaldator.workflow.lang;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件类型
 */
public enum EventType {

    /**
     * 事件类型
     */
    Starting("starting", "wf.Starting"), Ended("ended", "wf.Ended"), NoPator(
        "noPator", "wf.NoPator"), NoPatorSkip("noPatorSkip",
        "wf.NoPatorSkip"), ExeCodeFailed("exeFailed", "wf.exeCodeFailed"), FailedSkip(
        "failedSkip", "wf.failedSkip"), Cancel("cancel", "wf.cancel"), TimeOut(
        "timeout", "wf.timeOut"), Pass("pass", "wf.pass"), PassAll("passAll",
        "wf.passAll"), Reject("reject", "wf.reject"), RejectAll("rejectAll",
        "wf.rejectAll"), Reverse("reverse", "wf.reverse"), ReverseTo(
        "reverseTo", "wf.reverseTo"), ReverseToStart("reverseToStart",
        "wf.reverseToCreator"), AddApprover("addApprover", "wf.addApprover"), AssignApprover(
        "assignApprover", "wf.assignApprover"), AddAttachment(
        "addAttachment", "wf.allowAttachment"), Retrieve("retrieve",
        "wf.retrieving"), RetrievedBy("retrieveBy", "wf.retrieved"), AddComment(
        "addComment", "wf.addComment");

    /**
     * The short name does not always match the constant: RetrievedBy holds "retrieveBy" and
     * ExeCodeFailed holds "exeFailed". Compare against getName(), not Enum.name(), which returns
     * the constant's own name.
     */
    private String name;
    /**
     * Always begins with "wf.", but can depart from the constant name, as in ReverseToStart with
     * "wf.reverseToCreator" and AddAttachment with "wf.allowAttachment".
     */
    private String mess;

    public String getMess() {
        return mess;
    }

    EventType(String name, String mess) {
        this.name = name;
        this.mess = mess;
    }

    public String getName() {
        return name;
    }

    /**
     * 活动节点支持事件类型.
     *
     * @param atvtyType bpm节点类型
     * @return 事件类型枚举集合
     */
    public static List<EventType> getSupportEvent(String atvtyType) {
        List<EventType> events = new ArrayList<EventType>();
        // A null atvtyType throws NullPointerException here. Matching is exact and case-sensitive,
        // and "ParallelGateway" is the only type that gets no Starting event.
        if (!atvtyType.equals("ParallelGateway")) {
            events.add(Starting);
        }
        // Every type gets Ended, so an unmatched type such as "EndEvent" or "ExclusiveGateway"
        // returns just [Starting, Ended].
        events.add(Ended);
        // "UserTask" gets Starting, Ended and these 17 events, 19 in all, in this exact order.
        if (atvtyType.equals("UserTask")) {
            events.add(NoPator);
            events.add(NoPatorSkip);
            events.add(Pass);
            events.add(PassAll);
            events.add(Reject);
            events.add(RejectAll);
            events.add(Reverse);
            events.add(ReverseTo);
            events.add(AddApprover);
            events.add(AssignApprover);
            events.add(TimeOut);
            events.add(Cancel);
            events.add(ReverseToStart);
            events.add(AddAttachment);
            events.add(AddComment);
            events.add(Retrieve);
            events.add(RetrievedBy);
        } else if (atvtyType.equals("SendTask")) {
            events.add(NoPator);
            events.add(ExeCodeFailed);
            events.add(FailedSkip);
        } else if (atvtyType.equals("ScriptTask")) {
            events.add(ExeCodeFailed);
            events.add(FailedSkip);
        } else if (atvtyType.equals("ServiceTask")) {
            events.add(ExeCodeFailed);
            events.add(FailedSkip);
        } else if (atvtyType.equals("SubProcess")) {
            events.add(ExeCodeFailed);
            events.add(FailedSkip);
        } else if (atvtyType.equals("StartEvent")) {
            // "StartEvent" gets three events: Starting, Ended and Retrieve.
            events.add(Retrieve);
        }

        return events;
    }
}
