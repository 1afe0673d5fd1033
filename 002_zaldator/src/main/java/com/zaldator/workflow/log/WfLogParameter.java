/*
 * Carries the values for one wflogstream row from WfLogHandler's helpers to addLog: instance id,
 * activity key, user id, info type, attachment link, text and seal flag. Every setter returns this
 * so calls can be chained, except setUseSeal, which returns void and so can only end a chain.
 */
package com.zaldator.workflow.log;

public class WfLogParameter {
	private long wfInsId;
    private String atvtyKey;
    private long uid;
    /**
     * Holds the category of the row; WfLogHandler sets "info", "action", "comment" or "event".
     */
    private String infoType;
    private String attachLink;
    private String info;
    private boolean useSeal;
   
	public String getAtvtyKey() {
		return atvtyKey;
	}
	public String getInfoType() {
		return infoType;
	}
	public String getAttachLink() {
		return attachLink;
	}
	public String getInfo() {
		return info;
	}
	public WfLogParameter setAtvtyKey(String atvtyKey) {
		this.atvtyKey = atvtyKey;
		return this;
	}
	public WfLogParameter setInfoType(String infoType) {
		this.infoType = infoType;
		return this;
	}
	public WfLogParameter setAttachLink(String attachLink) {
		this.attachLink = attachLink;
		return this;
	}
	public WfLogParameter setInfo(String info) {
		this.info = info;
		return this;
	}
	public long getWfInsId() {
		return wfInsId;
	}
	public WfLogParameter setWfInsId(long wfInsId) {
		this.wfInsId = wfInsId;
		return this;
	}
	public long getUid() {
		return uid;
	}
	public WfLogParameter setUid(long uid) {
		this.uid = uid;
		return this;
	}
	public boolean isUseSeal() {
		return useSeal;
	}
	public void setUseSeal(boolean useSeal) {
		this.useSeal = useSeal;
	}
    
    
}
