/*
 * Serializable bean describing a relation through a source string, a relationship string and a
 * long filter id, with no logic beyond getters and setters.
 */
package com.zaldator.core.share.dto.ge;

import java.io.Serializable;

public class SmartAccess implements Serializable {
	private static final long serialVersionUID = 1L;

	private String relationSrc;

	private String relationShip;

	/**
	 * A primitive long, so an unset filter reads as 0 rather than null.
	 */
	private long relationFilter;

	public SmartAccess() {
		super();
	}

	public String getRelationSrc() {
		return relationSrc;
	}

	public void setRelationSrc(String relationSrc) {
		this.relationSrc = relationSrc;
	}

	public String getRelationShip() {
		return relationShip;
	}

	public void setRelationShip(String relationShip) {
		this.relationShip = relationShip;
	}

	public long getRelationFilter() {
		return relationFilter;
	}

	public void setRelationFilter(long relationFilter) {
		this.relationFilter = relationFilter;
	}
}
