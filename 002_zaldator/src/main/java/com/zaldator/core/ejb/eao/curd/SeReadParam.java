/*
 * Holds the parameters for reading an entity: the revision number irev, an optional SqlEntity and
 * an optional list of ids for a batch read. The deprecated getId and setId forward to the
 * inherited entity id. isMir is derived from irev.
 */
package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.share.entity.SqlEntity;

import java.util.List;

public class SeReadParam extends SeCurdParam {
	
	private static final long serialVersionUID = 1L;

	private int irev;//ir(id,revision)
	private SqlEntity sqlEntity = null;
	/**
	 * Null until set; nothing here gives it a default empty list.
	 */
	private List<Long> batchIds;

	public SeReadParam(String module) {
	    super(module);
    }
	
	/**
	 * True for any nonzero irev, including negative values. For example, 0 gives false and 3 gives
	 * true.
	 */
	public boolean isMir(){
		return irev != 0;
	}

	@Deprecated
	public long getId() {
		return getEntityId();
	}
	@Deprecated
	public void setId(long entityid) {
		setEntityId(entityid);
	}
	public int getIrev() {
    	return irev;
    }
	public void setIrev(int irev) {
    	this.irev = irev;
    }
	public SqlEntity getSqlEntity() {
    	return sqlEntity;
    }
	public void setSqlEntity(SqlEntity sqlEntity) {
    	this.sqlEntity = sqlEntity;
    }

	public List<Long> getBatchIds() {
		return batchIds;
	}

	public void setBatchIds(List<Long> batchIds) {
		this.batchIds = batchIds;
	}
}
