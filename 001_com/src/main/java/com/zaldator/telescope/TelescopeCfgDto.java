/*
 * Carries a sort setting, a list of module configurations and a list of tag strings. The
 * constructor starts both lists empty, so callers can add to them at once. getModuleMap builds a
 * lookup keyed by module from the list on every call.
 */
package com.zaldator.telescope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelescopeCfgDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private SortByDto sort = new SortByDto(); // Sort By infomation
	private List<ModuleConfig> moduleCfgs;
	private List<String> nlpTags;

	public TelescopeCfgDto() {
		setModuleCfgs(new ArrayList<ModuleConfig>());
		nlpTags = new ArrayList<String>();
	}

	public List<String> getNlpTags() {
		return nlpTags;
	}

	public void setNlpTags(List<String> nlpTags) {
		this.nlpTags = nlpTags;
	}

	public SortByDto getSort() {
		return sort;
	}

	public void setSort(SortByDto sort) {
		this.sort = sort;
	}

	/**
	 * Builds a fresh HashMap on each call, so later changes to moduleCfgs show up at once. If two
	 * entries share a module key, the later one in the list wins. A null or empty list gives an
	 * empty map.
	 */
	public Map<String, ModuleConfig> getModuleMap() {
		Map<String, ModuleConfig> modules = new HashMap<String, ModuleConfig>();
		if (moduleCfgs == null || moduleCfgs.size() == 0) {
			return modules;
		}
		for (ModuleConfig mc : moduleCfgs) {
			modules.put(mc.getModule(), mc);
		}
		return modules;
	}

	public List<ModuleConfig> getModuleCfgs() {
		return moduleCfgs;
	}

	public void setModuleCfgs(List<ModuleConfig> moduleCfgs) {
		this.moduleCfgs = moduleCfgs;
	}
}
