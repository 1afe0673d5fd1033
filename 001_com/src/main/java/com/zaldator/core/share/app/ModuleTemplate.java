/*
 * View template that also names a module and holds a UdfEditorHelper, both null until set; the
 * code and description are passed to ViewTemplate.
 */
package com.zaldator.core.share.app;

import com.zaldator.core.share.udf.UdfEditorHelper;

/**
 * Module Template config
 */
public class ModuleTemplate extends ViewTemplate {

	private static final long serialVersionUID = -4728441111493630383L;

	private String module;
	private UdfEditorHelper helper;

	public ModuleTemplate(String code, String description) {
		super(code, description);
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public UdfEditorHelper getHelper() {
		return helper;
	}

	public void setHelper(UdfEditorHelper helper) {
		this.helper = helper;
	}

}
