/*
 * Carries the settings shared by the create, read, save and delete parameter classes: the module
 * name fixed at construction, the menu code, the pool name, a JSON parameter object, a checker map
 * and a per-operation map of checker methods to skip. It extends CheckResult, so a parameter
 * object also carries that class's state. The entity id used by the subclasses through getEntityId
 * and setEntityId is inherited through CheckResult, because this class does not declare it.
 * Setters store the given references directly, so a caller that later changes a map or JSON object
 * changes this object too.
 */
package com.zaldator.core.ejb.eao.curd;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SeCurdParam extends CheckResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor and never reassigned, so a parameter object stays tied to one
	 * module.
	 */
	private final String module ;
	private String menuCode = "";
	private String poolName = "";
	private JSONObject jsonParam = new JSONObject();
	/**
	 * Starts as null, unlike the other collections here, so callers of the getter must check for
	 * null before reading it.
	 */
	private Map<String/* crud */, Set<String>> skip_checkerMethod = null;//key crud name, set checker method name

	public SeCurdParam(String module) {
		this.module = module;
	}

	public String getModule() {
		return module;
	}
	
	/**
	 * Asks CawGlobal on every call and keeps no copy, so the result follows whatever the global
	 * registry holds for this module name at that moment.
	 */
	public Module getModuleInfo() {
		return CawGlobal.getModule(module);
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getPoolName() {
		return poolName;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	/**
	 * Starts as an empty HashMap; setCheckers replaces the reference rather than merging entries.
	 */
	private Map<String,Object> checkers = new HashMap<String,Object>();
	public Map<String, Object> getCheckers() {
		return checkers;
	}

	public void setCheckers(Map<String, Object> checkers) {
		this.checkers = checkers;
	}

	public JSONObject getJsonParam() {
		return jsonParam;
	}

	public void setJsonParam(JSONObject jsonParam) {
		this.jsonParam = jsonParam;
	}

	/**
	 * Names the caller that produces the data, for example "synchronousData".
	 */
	private String produceData = "";
	/**
	 * Set when the caller has checked the user's rights itself.
	 */
	private boolean ignoreRight = false;

	public void setProduceData(String produceData) {
		this.produceData = produceData;
	}

	public void setIgnoreRight(boolean ignoreRight) {
		this.ignoreRight = ignoreRight;
	}

	public Map<String, Set<String>> getSkip_checkerMethod() {
		return skip_checkerMethod;
	}

	public void setSkip_checkerMethod(Map<String, Set<String>> skip_checkerMethod) {
		this.skip_checkerMethod = skip_checkerMethod;
	}

	

}
