/*
 * Serializable result holder for a report run: a success flag that starts true, an error message,
 * an overflow flag, and the set of user-defined field names the report uses. addUsedUdfField adds
 * to whatever set is currently held, so duplicates collapse. After setUsedUdfFields, the set
 * passed in by the caller is the one that gets modified.
 */
package com.zaldator.core.share.ebi;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Report data base.
 */
public class EbiRepDataBase implements Serializable {

	private static final long serialVersionUID = 78769602977363L;

	public EbiRepDataBase() {
	}

	private boolean succeed = true;
	/**
	 * error message
	 */
	private String error;
	private boolean overflow;

	private Set<String> usedUdfFields = new HashSet<String>();

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public boolean isOverflow() {
		return overflow;
	}

	public void setOverflow(boolean overflow) {
		this.overflow = overflow;
	}

	public Set<String> getUsedUdfFields() {
		return usedUdfFields;
	}

	public void setUsedUdfFields(Set<String> usedUdfFields) {
		this.usedUdfFields = usedUdfFields;
	}

	/**
	 * add used udf field which in this ebi rep design
	 */
	public void addUsedUdfField(String usedUdfField) {
		usedUdfFields.add(usedUdfField);
	}
}
