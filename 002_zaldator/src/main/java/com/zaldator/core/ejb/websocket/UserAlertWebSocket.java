package com.zaldator.core.ejb.websocket;

import com.zaldator.UserDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.websocket.CawWebSocket;
import com.zaldator.logging.CawLog;

import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

/**
 * The socket a signed-in page opens, with its login key (query parameter userKey), to be told of
 * new alerts. It is keyed by the user's id (session property userId), which AncmUtil and
 * SysAlertUtil match their recipients against on every node.
 */
public abstract class UserAlertWebSocket extends CawWebSocket {

	private static final long serialVersionUID = -3005984643941595865L;

	@Override
	public void onOpen(Session session, EndpointConfig config) {
		String userKey = getRequestParam(session, "userKey");
		UserDto user = StringLib.isEmpty(userKey) ? null : CawGlobal.getUser(userKey);
		if (user != null) {
			setProperty("userKey", userKey);
			setProperty("userId", user.getUid());
		}
	}

	@Override
	public String getSocketKey() {
		return ConvertLib.toString(getProperty("userId"));
	}

	@Override
	public boolean isSupportCluster() {
		return true;
	}

	@Override
	public void onMessage(String message, Session session) {
	}

	@Override
	public void onClose(Session session, CloseReason r) {
	}

	@Override
	public void onError(Session session, Throwable error) {
		CawLog.logException(error);
	}
}
