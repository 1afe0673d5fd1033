/*
 * An announcement alert registered under TYPE as both its alert value and its renderer type. It
 * holds a title, subtitle, HTML content, title colour, sub-alert flag and action string.
 * saveJsonData writes these into a flat JSON object, and restoreJsonData reads them back. The two
 * methods must use the same key names for a round trip to work.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;

@SysAlert(value = AncmAlert.TYPE, rendererType = AncmAlert.TYPE)
public class AncmAlert extends SysAlertObj {

	public final static String TYPE = "com.zaldator.alert.ancmalert";

	private static final long serialVersionUID = -1729512694173799571L;

	/**
	 * The String fields start as empty strings. A restore from JSON that lacks a key overwrites
	 * that field with null.
	 */
	private String title = "";

	private String subTitle = "";

	private String htmlContent = "";

	private String titleColor = "";

	private boolean isSubAlert = false;

	/**
	 * Package-private, so other classes in this package can set the action directly, bypassing
	 * setAction.
	 */
	String action = "";

	public String getAction() {
		return action;
	}

	public void setAction(final String action) {
		this.action = action;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(final String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(final String titleColor) {
		this.titleColor = titleColor;
	}

	@Override
	public void restoreJsonData(String jsonData) {
		// The cast assumes jsonData parses to a JSON object. A JSON array or scalar would throw
		// ClassCastException.
		JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
		this.setTitle(jsonObj.getString("title"));
		this.setHtmlContent(jsonObj.getString("htmlContent"));
		this.setTitleColor(jsonObj.getString("titleColor"));
		this.setAction(jsonObj.getString("action"));
		// getBooleanValue yields false when isSubAlert is absent, so a missing key clears the flag
		// rather than leaving it as it was.
		this.setSubAlert(jsonObj.getBooleanValue("isSubAlert"));
		this.setSubTitle(jsonObj.getString("subTitle"));
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("title", this.getTitle());
		jsonObj.put("htmlContent", this.getHtmlContent());
		jsonObj.put("titleColor", this.getTitleColor());
		jsonObj.put("action", this.getAction());
		// Reads the field directly, which gives the same value as isSubAlert().
		jsonObj.put("isSubAlert", this.isSubAlert);
		jsonObj.put("subTitle", this.getSubTitle());
		return jsonObj.toJSONString();
	}

	public boolean isSubAlert() {
		return isSubAlert;
	}

	public void setSubAlert(final boolean isSubAlert) {
		this.isSubAlert = isSubAlert;
	}

	@Override
	public String getMessageText() {
		return "messageText";
	}

	@Override
	public String getDetailText() {
		return "text";
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(final String subTitle) {
		this.subTitle = subTitle;
	}
}
