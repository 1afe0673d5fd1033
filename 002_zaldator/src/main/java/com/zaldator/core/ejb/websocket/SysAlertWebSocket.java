package com.zaldator.core.ejb.websocket;

import javax.websocket.server.ServerEndpoint;

/**
 * Told the id of each alert sent to its user (SysAlertUtil).
 */
@ServerEndpoint("/sysAlert")
public class SysAlertWebSocket extends UserAlertWebSocket {

	private static final long serialVersionUID = 2979335411312249530L;
}
