/*
 * Adds a set of module names to the module DTO. Because it is a set, a name added twice is kept
 * only once.
 */
package com.zaldator.core.share.dataobject.dto;

import java.util.HashSet;
import java.util.Set;

public class I18nFieldSettingDto extends ModuleObjectDto {
			
	// module names
	private Set<String> moduleSet = new HashSet<String>();

	public Set<String> getModuleSet() {
		return moduleSet;
	}

	public void setModuleSet(Set<String> moduleSet) {
		this.moduleSet = moduleSet;
	}
}
