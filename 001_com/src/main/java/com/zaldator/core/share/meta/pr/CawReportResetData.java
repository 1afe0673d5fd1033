/*
 * Serializable bean holding a pr code, a reset class name and an integer order, each read and
 * written through plain getters and setters.
 */
package com.zaldator.core.share.meta.pr;

import java.io.Serializable;

public class CawReportResetData implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String prCode;

	private String resetClass;

	private int order;

	public String getPrCode() {
		return prCode;
	}

	public void setPrCode(String prCode) {
		this.prCode = prCode;
	}

	public String getResetClass() {
		return resetClass;
	}

	public void setResetClass(String resetClass) {
		this.resetClass = resetClass;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

}
