/*
 * A password-expiry alert that holds a title, content and expiry date, all stored as strings in
 * JSON. The getters supply localized defaults when title or content is empty. The message and
 * detail texts are read through those getters.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;

@SysAlert(value = "com.zaldator.alert.password", rendererType = "com.zaldator.alert.password")
public class PasswordwordChangeAlert extends SysAlertObj {
	public final static String TYPE = "com.zaldator.alert.password";

	private static final long serialVersionUID = 1L;

	private String title = "";

	private String content = "";

	private String expiredDate = "";

	/**
	 * An empty title falls back to the localized text for "core.passwordExpired".
	 */
	public String getTitle() {
		if (StringLib.isEmpty(this.title)) {
			return CawGlobal.getMess("core.passwordExpired");
		}
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * When content is empty and expiredDate is not, this builds the text from the localized
	 * "pwdExpiredContent" template. Every "%1" in the template is replaced by the expiredDate
	 * string. If both content and expiredDate are empty, the stored content is returned as it is.
	 */
	public String getContent() {
		if (StringLib.isEmpty(this.content)) {
			if (StringLib.isNotEmpty(this.expiredDate)) {
				return CawGlobal.getMess("pwdExpiredContent").replace("%1", this.expiredDate);
			}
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
		this.expiredDate = jsonObj.getString("expiredDate");
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("title", this.title);
		jsonObj.put("content", this.content);
		jsonObj.put("expiredDate", this.expiredDate);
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

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

}
