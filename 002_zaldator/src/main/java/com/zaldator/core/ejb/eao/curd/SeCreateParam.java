package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.share.entity.SqlEntity;

/**
 * Parameters for creating an entity in a module; sqlEntity stays null unless set.
 */
public class SeCreateParam extends  SeCurdParam {
	
	private static final long serialVersionUID = 1L;

	private SqlEntity sqlEntity = null;
	
	public SeCreateParam(String module) {
	    super(module);
    }

	/**
	 * Id of the record a new tree node goes under; empty for a top node.
	 */
	private String topId = "";

	public void setTopId(String topId) {
		this.topId = topId;
	}

	public SqlEntity getSqlEntity() {
    	return sqlEntity;
    }

	public void setSqlEntity(SqlEntity sqlEntity) {
    	this.sqlEntity = sqlEntity;
    }

}
