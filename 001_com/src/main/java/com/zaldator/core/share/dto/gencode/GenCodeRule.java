/*
 * Serializable bean for one part of a generated code. It holds a priority, a data type kept twice
 * as enum dt and string type, the rule text, and serial-number options such as length, replenish
 * string, case flag and return type. setType is the only way to change dt, which keeps the two in
 * step.
 */
package com.zaldator.core.share.dto.gencode;

import com.zaldator.core.share.dto.formula.FormulaReturnType;

import java.io.Serializable;

public class GenCodeRule implements Serializable {

	private static final long serialVersionUID = 1L;
	private int priority;
	/**
	 * Both defaults name specialStr, so dt and type agree before setType is ever called.
	 */
	private GenCodeDataType dt = GenCodeDataType.specialStr;
	private String type = "specialStr";
	private String ruleStr = ""; // base on type to decide
	private int length; // be used for serial no
	private String replenish = "0";

	private int uperLower = 0;

	private boolean diffSN = false;

	private String itcDir = "left";

	/**
	 * Defaults to the string value of FormulaReturnType.STRING.
	 */
	private String returnType = FormulaReturnType.STRING.getValue();

	private String serialNoType = "number";

	public GenCodeRule() {
		super();
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * No setDt exists, so dt changes only through setType.
	 */
	public GenCodeDataType getDt() {
		return dt;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getUperLower() {
		return uperLower;
	}

	public void setUperLower(int uperLower) {
		this.uperLower = uperLower;
	}

	public String getItcDir() {
		return itcDir;
	}

	public void setItcDir(String itcDir) {
		this.itcDir = itcDir;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public String getType() {
		return type;
	}

	// keeps the data type in step with the type name
	public void setType(String type) {
		// valueOf runs first and throws IllegalArgumentException for a name that matches no
		// constant, or NullPointerException for null, which leaves both fields unchanged. For
		// example, setType("serialNo") sets dt to serialNo and type to "serialNo".
		this.dt = GenCodeDataType.valueOf(type);
		this.type = type;
	}

	public String getRuleStr() {
		return ruleStr;
	}

	public void setRuleStr(String ruleStr) {
		this.ruleStr = ruleStr;
	}

	public String getReplenish() {
		return replenish;
	}

	public void setReplenish(String replenish) {
		this.replenish = replenish;
	}

	public String getSerialNoType() {
		return serialNoType;
	}

	public void setSerialNoType(String serialNoType) {
		this.serialNoType = serialNoType;
	}

	public boolean isDiffSN() {
		return diffSN;
	}

	public void setDiffSN(boolean diffSN) {
		this.diffSN = diffSN;
	}
}
