/*
 * A memory alert that holds a title and content. Either one falls back to a localized default
 * message when it is empty. The message text is the title and the detail text is the content, both
 * read through those fallback getters.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;

@SysAlert(value = "com.zaldator.alert.memory", rendererType = "com.zaldator.alert.memory")
public class MemoryAlert extends SysAlertObj {

	private static final long serialVersionUID = 3780462101317057207L;

	private String title = "";

	private String content = "";

	public String getTitle() {
		// An empty title is replaced by the localized text for "core.memoryAlert", so the stored
		// field itself stays empty.
		if (StringLib.isEmpty(this.title)) {
			return CawGlobal.getMess("core.memoryAlert");
		}
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		// An empty content is replaced by the localized text for "core.memoryAlertDetail".
		if (StringLib.isEmpty(this.content)) {
			return CawGlobal.getMess("core.memoryAlertDetail");
		}
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public void restoreJsonData(String jsonData) {
		JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
		this.title = jsonObj.getString("title");
		this.content = jsonObj.getString("content");

	}

	@Override
	public String saveJsonData() {
		// Saves the raw fields, not the getters. The fallback text is therefore never persisted
		// and is looked up again on each read.
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("title", this.title);
		jsonObj.put("content", this.content);
		return jsonObj.toJSONString();
	}

	@Override
	public String getMessageText() {
		return getTitle();
	}

	@Override
	public String getDetailText() {
		return getContent();
	}

}
