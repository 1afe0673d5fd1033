/*
 * Describes one module that can be shared. It gives the module name, the names of the modules it
 * depends on, display and search settings, selection flags and a menu code. DataShareLib orders
 * these settings by module and depends.
 */
package com.zaldator.core.share.datashare;

import java.util.HashSet;
import java.util.Set;

public class DsSetting {
	/**
	 * getDependList places settings by this name and matches it against the depends sets of other
	 * settings. A duplicate name means the later setting is never placed.
	 */
	private String module;
	private String searchType;
	private String mess;
	private String clasName;
	/**
	 * Starts empty, so getDependList can place the setting right away. It must not be set to null,
	 * because getDependList calls isEmpty on it.
	 */
	private Set<String> depends = new HashSet<>();
	private String icon;
	private String iconlib;
	private boolean selectAll;
	private boolean selectRecord;
	/**
	 * Defaults to true, while selectAll and selectRecord default to false.
	 */
	private boolean useBe = true;
	private String menuCode;
	
	
	public String getModule() {
		return module;
	}
	public void setModule(String module) {
		this.module = module;
	}

	
	public String getClasName() {
		return clasName;
	}
	public void setClasName(String clasName) {
		this.clasName = clasName;
	}
	public Set<String> getDepends() {
		return depends;
	}
	/**
	 * Replaces the set by reference, so later changes to the passed set still affect this setting.
	 */
	public void setDepends(Set<String> depends) {
		this.depends = depends;
	}
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public String getMess() {
		return mess;
	}
	public void setMess(String mess) {
		this.mess = mess;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getIconlib() {
		return iconlib;
	}
	public void setIconlib(String iconlib) {
		this.iconlib = iconlib;
	}
	public boolean isSelectAll() {
		return selectAll;
	}
	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}
	public boolean isUseBe() {
		return useBe;
	}
	public void setUseBe(boolean useBe) {
		this.useBe = useBe;
	}
	public String getMenuCode() {
		return menuCode;
	}
	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}
	public boolean isSelectRecord() {
		return selectRecord;
	}
	public void setSelectRecord(boolean selectRecord) {
		this.selectRecord = selectRecord;
	}
	
	
	
}
