/*
 * Describes one view extension: its code, app, view type, optional filter, and the pages, listener
 * classes and controller classes collected through add methods. isExtensionInclude decides whether
 * the extension applies to a given view type and code, and hands that decision to the filter when
 * one is set.
 */
package com.zaldator.core.share.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * map with view
 */
public class ViewExtension implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	private String app;
	
	//default view
	private ViewType type = ViewType.view;
	
	private ViewFilter filter;
	
	private List<String> pages = new ArrayList<String>();
	
	private List<Class<?>> listenerClass = new ArrayList<Class<?>>();
	
	private List<Class<?>> controllerClass = new ArrayList<Class<?>>();
	
	/**
	 * A null or empty type keeps the default view; otherwise the name must match a ViewType
	 * constant exactly, or valueOf throws IllegalArgumentException.
	 */
	public ViewExtension(String type, String menuCode) {
		this.code = menuCode;
		if(type != null && !type.isEmpty()) {
			setExtensionType(type);
		}
	}
	
	public ViewExtension() {
		
	}
	
	public boolean isExtensionInclude(ViewType type, String code) {
		// A null type or blank code never matches; without a filter, both type and code must equal
		// this extension's own.
		if(type == null || code == null || code.isEmpty()) {
			return false;
		} else if(filter != null) {
			return filter.isViewIncluded(this, type, code);
		} else {
			return this.type.equals(type) && this.code.equals(code);
		}
	}
	
	public void setExtensionType(String type) {
		setExtensionType(ViewType.valueOf(type));
	}
	
	public void setExtensionType(ViewType type) {
		this.type = type;
	}
	
	public ViewType getExtensionType() {
		return this.type;
	}
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public ViewFilter getFilter() {
		return filter;
	}

	public void setFilter(ViewFilter filter) {
		this.filter = filter;
	}
	
	public void addPage(String page) {
		pages.add(page);
	}
	
	/**
	 * The pages, listener and controller getters return the live lists, not copies.
	 */
	public List<String> getPages() {
		return pages;
	}
	
	public void addListenerClass(Class<?> clazz) {
		listenerClass.add(clazz);
	}
	
	public List<Class<?>> getListenerClass() {
		return listenerClass;
	}
	
	public void addControllerClass(Class<?> clazz) {
		controllerClass.add(clazz);
	}
	
	public List<Class<?>> getControllerClass() {
		return controllerClass;
	}
}
