package com.zaldator.core.share.entities;

import com.zaldator.core.share.udf.FormulaLib;

import java.io.Serializable;

/**
 * Main row of the udfformula table: a user defined function (formulaType 1, UdfFn) or variable
 * (formulaType 2, UdfVar). Fields are named as the table's columns.
 */
public class UdfFormula implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	private String code;
	private String desc;
	private String helpText;
	private String script;
	private String category;
	private int codeType; // 1: script checked and registered as a formula definition
	private boolean hidden;
	private int formulaType = 1; // 1: Fn 2: Var

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getCodeType() {
		return codeType;
	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public int getFormulaType() {
		return formulaType;
	}

	public void setFormulaType(int formulaType) {
		this.formulaType = formulaType;
	}

	/**
	 * The script converted to JS; UdfFn and UdfVar wrap it into a function.
	 */
	public String getJsFn() {
		return FormulaLib.formulaToJS(getScript());
	}
}
