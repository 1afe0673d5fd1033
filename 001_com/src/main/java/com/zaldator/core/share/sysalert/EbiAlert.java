/*
 * An alert that points at a navigation menu. It stores a menu code, a title and content, and
 * round-trips all three through JSON under their own names. getDetailText returns the title.
 * getMenuName resolves the menu code to a localized menu name through CawGlobal.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;

@SysAlert(value = "com.zaldator.alert.ebi", rendererType = "com.zaldator.alert.ebi")
public class EbiAlert extends SysAlertObj {
	private static final long serialVersionUID = -1960525619222127734L;

	public static final String TYPE = "com.zaldator.alert.ebi";

	private String menuCode;

	private String title;

	private String content;

	@Override
	public void restoreJsonData(String jsonData) {
		// The cast assumes the input is a JSON object. Keys that are absent leave the matching
		// field null.
		JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
		this.menuCode = jsonObj.getString("menuCode");
		this.title = jsonObj.getString("title");
		this.content = jsonObj.getString("content");
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("menuCode", this.menuCode);
		jsonObj.put("title", this.title);
		jsonObj.put("content", this.content);
		return jsonObj.toJSONString();
	}

	/**
	 * The detail text shown for this alert is the title, not the content field.
	 */
	@Override
	public String getDetailText() {
		return this.title;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The menu code must resolve to a menu through CawGlobal.getNavMenu, because that menu's
	 * message code is read immediately. The message code is then translated by CawGlobal.getMess.
	 */
	public String getMenuName() {
		MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
		return CawGlobal.getMess(menu.getMessCode());
	}

}
