/*
 * Serializable holder for a list of field names and a list of CalcField entries, reached through
 * plain getters and setters.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.lib.ListLib;

import java.io.Serializable;
import java.util.List;

public class EbiGroupbySetup implements Serializable{
	private static final long serialVersionUID = 3188983423487359390L;
	private List<String> preGroupbyFields;
	private List<CalcField> preGroupbyResult;

	/**
	 * Starts with two empty lists, so the getters return null only if a setter or the other
	 * constructor passes null.
	 */
	public EbiGroupbySetup() {
		preGroupbyFields = ListLib.newList();
		preGroupbyResult = ListLib.newList();
	}

	/**
	 * Keeps the given list references as they are, so later changes made by the caller show
	 * through.
	 */
	public EbiGroupbySetup(List<String> preGroupbyFields, List<CalcField> preGroupbyResult) {
		this.preGroupbyFields = preGroupbyFields;
		this.preGroupbyResult = preGroupbyResult;
	}

	public List<String> getPreGroupbyFields() {
		return preGroupbyFields;
	}

	public void setPreGroupbyFields(List<String> preGroupbyFields) {
		this.preGroupbyFields = preGroupbyFields;
	}

	public List<CalcField> getPreGroupbyResult() {
		return preGroupbyResult;
	}

	public void setPreGroupbyResult(List<CalcField> preGroupbyResult) {
		this.preGroupbyResult = preGroupbyResult;
	}
}
