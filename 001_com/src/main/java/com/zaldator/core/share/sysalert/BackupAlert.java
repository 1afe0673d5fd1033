/*
 * A backup alert that holds a title and a detail text. getMessageText returns the title and
 * getDetailText returns the detail. In JSON the detail is stored under the key "content".
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;

@SysAlert(value = "com.zaldator.alert.backup", rendererType = "com.zaldator.alert.backup")
public class BackupAlert extends SysAlertObj {
	private static final long serialVersionUID = 1L;

	private String title = "";

	private String detail = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void restoreJsonData(String jsonData) {
		// The cast assumes the input is a JSON object. Absent keys set the matching field to null.
		JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
		this.title = jsonObj.getString("title");
		// The detail is read from "content", matching saveJsonData. Renaming the key on one side
		// only would break the round trip.
		this.detail = jsonObj.getString("content");
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("title", this.title);
		jsonObj.put("content", this.detail);
		return jsonObj.toJSONString();
	}

	@Override
	public String getMessageText() {
		return getTitle();
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	@Override
	public String getDetailText() {
		return getDetail();
	}

}
