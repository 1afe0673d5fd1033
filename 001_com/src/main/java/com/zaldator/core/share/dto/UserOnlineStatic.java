/*
 * Holds three int counts, all starting at zero, in one serializable object with plain getters and
 * setters.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public class UserOnlineStatic implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Setters do no checks and accept any int, negatives included.
	 */
	private int webuser = 0;
	private int wsuser = 0;
	private int webaction = 0;
	
	public int getWebuser() {
		return webuser;
	}
	public void setWebuser(int webuser) {
		this.webuser = webuser;
	}
	public int getWsuser() {
		return wsuser;
	}
	public void setWsuser(int wsuser) {
		this.wsuser = wsuser;
	}
	public int getWebaction() {
		return webaction;
	}
	public void setWebaction(int webaction) {
		this.webaction = webaction;
	}
	
}
