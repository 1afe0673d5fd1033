/*
 * A plain message alert that holds a message and a detail string. They are saved to JSON under the
 * same names and returned as the message and detail texts. BpmAlertObj extends it and reuses these
 * fields as its fallbacks.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;

@SysAlert(value = MessageAlert.TYPE, rendererType = MessageAlert.TYPE)
public class MessageAlert extends SysAlertObj {

	public final static String TYPE = "com.zaldator.alert.message";

	private static final long serialVersionUID = -1729512694173799571L;

	/**
	 * Package-private and starting as an empty string. A restore without the key sets the field to
	 * null.
	 */
	String message = "";

	String detail = "";

	public String getMessage() {
		return message;
	}

	public String getDetail() {
		return detail;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	@Override
	public void restoreJsonData(String jsonData) {
		// The cast assumes the input is a JSON object. Missing "message" or "detail" keys become
		// null.
		JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
		this.setMessage(jsonObj.getString("message"));
		this.setDetail(jsonObj.getString("detail"));
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("message", this.getMessage());
		jsonObj.put("detail", this.getDetail());
		return jsonObj.toJSONString();
	}

	@Override
	public String getMessageText() {
		return getMessage();
	}

	@Override
	public String getDetailText() {
		return getDetail();
	}

}
