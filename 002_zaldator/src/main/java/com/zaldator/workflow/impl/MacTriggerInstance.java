/*
 * A trigger instance extended with the data for starting an approval run: template id, workflow
 * instance id, approval module, record id, view code, user id, a description and a change-request
 * code. Only setWfTpltId returns this for chaining; the other setters return void.
 */
package com.zaldator.workflow.impl;

import com.effektif.workflow.api.model.TriggerInstance;

public class MacTriggerInstance extends TriggerInstance {

	/**
	 * Fields have no defaults beyond Java's own: the longs start at 0 and the strings at null
	 * until set.
	 */
	private long wfTpltId;
	private long wfInsId;
	private String apvModule;
	private long apvRecordId;
	private String apvViewCode;
	private long uid;
	private String instanceDesc;
	
	/**变更申请实体code
	 * 
	 */
	private String changenoteCode;

	public String getInstanceDesc() {
		return instanceDesc;
	}

	public void setInstanceDesc(String instanceDesc) {
		this.instanceDesc = instanceDesc;
	}

	public long getApvRecordId() {
		return apvRecordId;
	}

	public void setApvRecordId(long apvRecordId) {
		this.apvRecordId = apvRecordId;
	}

	public long getWfTpltId() {
		return wfTpltId;
	}

	public MacTriggerInstance setWfTpltId(long wfTpltId) {
		this.wfTpltId = wfTpltId;
		return this;
	}

	public long getWfInsId() {
		return wfInsId;
	}

	public void setWfInsId(long wfInsId) {
		this.wfInsId = wfInsId;
	}

	public String getApvModule() {
		return apvModule;
	}

	public void setApvModule(String apvModule) {
		this.apvModule = apvModule;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getApvViewCode() {
		return apvViewCode;
	}

	public void setApvViewCode(String apvViewCode) {
		this.apvViewCode = apvViewCode;
	}

	public String getChangenoteCode() {
		return changenoteCode;
	}

	public void setChangenoteCode(String changenoteCode) {
		this.changenoteCode = changenoteCode;
	}
}
