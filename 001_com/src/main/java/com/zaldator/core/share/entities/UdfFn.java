/*
 * A user-defined function formula with a parameter type, a parameter-name list and a footer-table
 * list of parameters. It is rendered to JavaScript as a function that takes the names in paraList
 * and whose body is the converted script.
 */
package com.zaldator.core.share.entities;

import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.udf.FormulaLib;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class UdfFn extends UdfFormula implements Serializable {
	private static final long serialVersionUID = 130352471737127331L;

	private int paraType = 1; // 1:Normal 2: Prop 3: List
	private String paraList = ""; // name1,na..
	
	@FooterTable("udfformulaparam")
	private List<UdfFormulaParam> params = new LinkedList<UdfFormulaParam>();

	public int getParaType() {
		return paraType;
	}

	public void setParaType(int paraType) {
		this.paraType = paraType;
	}

	public String getParaList() {
		return paraList;
	}

	public void setParaList(String paraList) {
		this.paraList = paraList;
	}

	public List<UdfFormulaParam> getParams() {
		return params;
	}

	public void setParams(List<UdfFormulaParam> params) {
		this.params = params;
	}

	@Override
	public String getJsFn() {
		// Example: paraList "a,b" gives "function(a,b){" plus the converted script plus "}". An
		// empty paraList gives a function with no arguments. paraList is inserted as is, and
		// params is not consulted.
		return "function(" + getParaList() + "){" + FormulaLib.formulaToJS(getScript()) + "}";
	}
}
