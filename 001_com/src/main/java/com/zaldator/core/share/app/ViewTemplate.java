/*
 * Describes one view template that an app registers by its code. The constructor sets only the
 * code and description. The type, page URL, setting URL and owning app name stay null until their
 * setters are called.
 */
package com.zaldator.core.share.app;

import java.io.Serializable;

/**
 * A view template of an app (module, view or namecard template), registered by its code.
 */
public class ViewTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	public ViewTemplate(String code, String description) {
		this.code = code;
		this.description = description;
	}

	private String code;

	private String description;

	private ViewType type;

	private String pageUrl;

	private String settingUrl;

	private String appName;

	public String getCode() {
		return code;
	}

	/**
	 * Replaces the code after construction with no check, so null or a code already in use is
	 * accepted.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ViewType getType() {
		return type;
	}

	public void setType(ViewType type) {
		this.type = type;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getSettingUrl() {
		return settingUrl;
	}

	public void setSettingUrl(String settingUrl) {
		this.settingUrl = settingUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
