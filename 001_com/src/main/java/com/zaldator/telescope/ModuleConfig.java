package com.zaldator.telescope;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;

/**
 * A module searched by telescope and the condition its records must meet.
 */
public class ModuleConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String module;

	// shown as the tooltip of the module's results
	private String desc;

	private FilterGroupDto cond;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public FilterGroupDto getCond() {
		return cond;
	}

	public void setCond(FilterGroupDto cond) {
		this.cond = cond;
	}
}
