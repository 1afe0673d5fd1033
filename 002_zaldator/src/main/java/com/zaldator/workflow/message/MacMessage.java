package com.zaldator.workflow.message;

import com.effektif.workflow.api.model.Message;

/**
 * A user action on a workflow instance: the instance (record id), the activity instance acted on,
 * the action, the activity key to go back to (reverse, retrieve) and transient data such as the
 * chosen next step ("targetKey") or added users ("ids").
 */
public class MacMessage extends Message {

	private long wfInstanceId;
	private MsgType msgType;
	private String reverseToKey;

	public MacMessage wfInstanceId(long wfInstanceId) {
		this.wfInstanceId = wfInstanceId;
		return this;
	}

	public long getWfInstanceId() {
		return wfInstanceId;
	}

	public MacMessage msgType(MsgType msgType) {
		this.msgType = msgType;
		return this;
	}

	public MsgType getMsgType() {
		return msgType;
	}

	public MacMessage reverseToKey(String reverseToKey) {
		this.reverseToKey = reverseToKey;
		return this;
	}

	public String getReverseToKey() {
		return reverseToKey;
	}

	@Override
	public MacMessage activityInstanceId(String activityInstanceId) {
		super.activityInstanceId(activityInstanceId);
		return this;
	}
}
