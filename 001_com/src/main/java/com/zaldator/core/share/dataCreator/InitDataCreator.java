/*
 * Abstract base for per-module setup tasks, with a static registry keyed by module name that keeps
 * insertion order. addInitDataCreator builds an instance from a class name, stamps the instance
 * with the name and stores it. getInitDataCreators returns the live map, so any change made to it
 * changes the registry.
 */
package com.zaldator.core.share.dataCreator;

import com.zaldator.core.share.lib.ClassLib;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class InitDataCreator {
	private static Map<String, InitDataCreator> initDataCreators = new LinkedHashMap<>();

	public abstract void init();

	public static void addInitDataCreator(String name, String className) {
		// If ClassLib.getNewInstan returns null, nothing is registered. A repeated name replaces
		// the earlier creator but keeps that name's original position in the order.
		InitDataCreator creator = ClassLib.getNewInstan(className, InitDataCreator.class);
		if (creator != null) {
			creator.setModuleName(name);
			initDataCreators.put(name, creator);
		}
	}

	public static Map<String, InitDataCreator> getInitDataCreators() {
		return initDataCreators;
	}

	private String moduleName = "";

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}


}
