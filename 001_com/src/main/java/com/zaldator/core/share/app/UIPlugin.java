package com.zaldator.core.share.app;

import com.zaldator.core.share.meta.IconInfo;

import java.io.Serializable;

/**
 * A UI plugin of an app (widget or spotlight, app.xml): its page, the classes behind it and how it is shown.
 */
public class UIPlugin implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	// the mess key of its title
	private String mess;

	// the name of the app it belongs to
	private String app;

	// the page
	private String src;

	private Class<?> helper;

	private Class<?> content;

	private IconInfo icon;

	private String description;

	// the mess key of its description, used instead of the description
	private String descMess;

	private String optionSrc;

	private Class<?> option;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public Class<?> getHelper() {
		return helper;
	}

	public void setHelper(Class<?> helper) {
		this.helper = helper;
	}

	public Class<?> getContent() {
		return content;
	}

	public void setContent(Class<?> content) {
		this.content = content;
	}

	public IconInfo getIcon() {
		return icon;
	}

	public void setIcon(IconInfo icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescMess() {
		return descMess;
	}

	public void setDescMess(String descMess) {
		this.descMess = descMess;
	}

	public String getOptionSrc() {
		return optionSrc;
	}

	public void setOptionSrc(String optionSrc) {
		this.optionSrc = optionSrc;
	}

	public Class<?> getOption() {
		return option;
	}

	public void setOption(Class<?> option) {
		this.option = option;
	}
}
