/*
 * Holds one URL scope rule: a code, a message, and a regular expression in urlPattern that
 * WsScopeLib matches against URLs. All three start as empty strings, and an empty urlPattern
 * matches every URL under Matcher.find.
 */
package com.zaldator.core.share.restful.base;

import java.io.Serializable;

public class WsScope  implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code="";	
	private String mess="";
	private String urlPattern="";
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getUrlPattern() {
		return urlPattern;
	}
	public void setUrlPattern(String urlPattern) {
		this.urlPattern = urlPattern;
	}
	public String getMess() {
		return mess;
	}
	public void setMess(String mess) {
		this.mess = mess;
	}
	
	

}
