/*
 * A serializable holder for one cached entity: its module, id and iRev, its entity string and one
 * more string. The fields default to empty strings or zero, and the public constant's value is the
 * same as its name.
 */
package com.zaldator.core.share.entity;

import java.io.Serializable;

public class EntityCacheInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String skip_entity_cache = "skip_entity_cache";
	
	private String module = "";
	private long id = 0;
	private int iRev = 0;
	private String entityStr = "";
	private String otherStr = "";

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getiRev() {
		return iRev;
	}

	public void setiRev(int iRev) {
		this.iRev = iRev;
	}

	public String getEntityStr() {
		return entityStr;
	}

	public void setEntityStr(String entityStr) {
		this.entityStr = entityStr;
	}

	public String getOtherStr() {
		return otherStr;
	}

	public void setOtherStr(String otherStr) {
		this.otherStr = otherStr;
	}

}
