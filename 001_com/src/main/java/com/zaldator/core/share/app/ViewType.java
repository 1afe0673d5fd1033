/*
 * Names the kinds of view a request can target, each with the request parameters that identify it.
 */
package com.zaldator.core.share.app;

import java.util.Map;

/**
 * calc view type
 */
public enum ViewType {
	frame("tabframe"), dialog("dialogName", "dlgcid", "target"), alertView("frameId", "alertId"), namecard("lookupType", "id"), view;
	
	private static final String[] EMPTY_PARAM = {};
	
	private String[] keyParam = null;
	
	private ViewType() {
		
	}
	
	private ViewType(String... str) {
		keyParam = str;
	}
	
	public String[] getKeyParam() {
		if(keyParam == null) {
			return EMPTY_PARAM;
		} else {
			return keyParam;
		}
	}
	
	public static ViewType getRequestType(Map<String, String> requestMap) {
		String reqView = requestMap.get("viewType");
		// An explicit viewType wins only if it equals a constant's name exactly; an unknown value
		// falls through to key matching.
		if(reqView != null && !reqView.isEmpty()) {
			for(ViewType type : values()) {
				if(type.name().equals(reqView)) {
					return type;
				}
			}
		}
		
		// The first constant in declaration order whose key parameters are all present wins; e.g.
		// a map holding lookupType and id but no tabframe, dialogName or frameId gives namecard,
		// and view, which has no keys, always matches.
		for(ViewType type : values()) {
			boolean find = true;
			for(String key : type.getKeyParam()) {
				if(!requestMap.containsKey(key)) {
					find = false;
					break;
				}
			}
			if(find) {
				return type;
			}
		}
		
		return ViewType.view;
	}
}
