package com.zaldator.core.ejb.websocket;

import javax.websocket.server.ServerEndpoint;

/**
 * Told "refreshAncm" when announcements change (AncmUtil).
 */
@ServerEndpoint("/ancmAlert")
public class AncmAlertWebSocket extends UserAlertWebSocket {

	private static final long serialVersionUID = 7741389492365194015L;
}
