package com.zaldator.core.share.datashare;

import java.io.Serializable;

/**
 * One record to install from a data share: its id in the source (id, code, desc) and the id of the
 * matching record in this database (entityId, 0 when none).
 */
public class DsInstallDto implements Serializable {

	private static final long serialVersionUID = 1L;
	private long id ;
	private String code ;
	private String desc ;
	private long entityId ;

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
	public long getEntityId() {
		return entityId;
	}
	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}
}
