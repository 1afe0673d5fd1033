/*
 * An announcement alert that references a notice by id and carries a title and title colour. Its
 * message text is always the localized "core.newAnnouncement" string. Its detail text is the
 * notice title.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.server.CawGlobal;

@SysAlert(value = "com.zaldator.alert.notice", rendererType = "com.zaldator.alert.notice")
public class NoticeAlert extends SysAlertObj {
	private static final long serialVersionUID = 6136729548352106929L;

	public static final String TYPE = "com.zaldator.alert.notice";

	private long noticeId = 0;

	private String title = "";

	private String titleColor = "";

	@Override
	public void restoreJsonData(String jsonData) {
		JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
		// getLongValue yields 0 when "noticeId" is absent, while the string fields become null.
		this.noticeId = jsonObj.getLongValue("noticeId");
		this.title = jsonObj.getString("title");
		this.titleColor = jsonObj.getString("titleColor");
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		// The id is stored as a JSON number, unlike LoginDevRegAlert, which stores its id as a
		// string.
		jsonObj.put("noticeId", this.noticeId);
		jsonObj.put("title", this.title);
		jsonObj.put("titleColor", this.titleColor);
		return jsonObj.toJSONString();
	}

	@Override
	public String getMessageText() {
		// Returns the same localized heading for every notice, regardless of the fields.
		return CawGlobal.getMess("core.newAnnouncement");
	}

	@Override
	public String getDetailText() {
		return this.title;
	}

	public long getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(long noticeId) {
		this.noticeId = noticeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

}
