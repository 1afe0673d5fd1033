/*
 * Carries login client details as eleven string properties, each with a plain getter and setter
 * and no checks or derived values; being Serializable, an instance can be written with Java
 * serialization.
 */
package com.zaldator.core.share.util;

import java.io.Serializable;

/**
 * Client information sent with a login: login type (WEB, WS, M18APP ...), client id, session,
 * ip (the text "reqip" asks the server to take the request's ip), the agent's headers and the
 * multi-factor authentication input.
 */
public class CawLoginData implements Serializable {

	/**
	 * The version is fixed so Java serialization does not derive one from the class shape, which
	 * lets objects serialized before fields are added still be read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as null and stays so until its setter is called; no setter trims, checks
	 * or converts its argument.
	 */
	private String loginType;
	private String clientId;
	private String sessionId;
	private String ip;
	private String transferAgentIp;
	private String os;
	private String userAgent;
	private String acceptEncoding;
	private String acceptLang;
	private String authCode;
	private String mfaNum;

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getIp() {
		return ip;
	}

	/**
	 * The value is kept as given, including the reqip marker; nothing here replaces the marker
	 * with a real address.
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getTransferAgentIp() {
		return transferAgentIp;
	}

	public void setTransferAgentIp(String transferAgentIp) {
		this.transferAgentIp = transferAgentIp;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getAcceptEncoding() {
		return acceptEncoding;
	}

	public void setAcceptEncoding(String acceptEncoding) {
		this.acceptEncoding = acceptEncoding;
	}

	public String getAcceptLang() {
		return acceptLang;
	}

	public void setAcceptLang(String acceptLang) {
		this.acceptLang = acceptLang;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getMfaNum() {
		return mfaNum;
	}

	public void setMfaNum(String mfaNum) {
		this.mfaNum = mfaNum;
	}
}
