/*
 * A device-registration alert that holds a title and a user id. getMessageText returns the title.
 * The user id is written to JSON as a string and converted back to a long on restore.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.lib.ConvertLib;

/**
 * use for register device
 *
 */
@SysAlert(value = "com.zaldator.alert.logindevreg", rendererType = "com.zaldator.alert.logindevreg")
public class LoginDevRegAlert extends SysAlertObj {

	private static final long serialVersionUID = 1L;

	private String title = "";

	/**
	 * Defaults to 0 until setUid or restoreJsonData sets it.
	 */
	private long uid = 0;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void restoreJsonData(String jsonData) {
		JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
		this.title = jsonObj.getString("title");
		// The uid comes back as a string and is converted with ConvertLib.toLong, mirroring how
		// saveJsonData writes it.
		this.uid = ConvertLib.toLong(jsonObj.getString("uid"));
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("title", this.title);
		// Writes the id as decimal text, for example 42 becomes "42". The restore side must keep
		// parsing it from a string.
		jsonObj.put("uid", String.valueOf(this.uid));
		return jsonObj.toJSONString();
	}

	@Override
	public String getMessageText() {
		return getTitle();
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
