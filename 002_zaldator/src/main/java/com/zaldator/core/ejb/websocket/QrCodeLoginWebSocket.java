package com.zaldator.core.ejb.websocket;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.qrcodelogin.QrCodeLogin;
import com.zaldator.core.share.websocket.CawWebSocket;
import com.zaldator.logging.CawLog;

import javax.websocket.CloseReason;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

/**
 * The socket of a login page that logs in by QR code (CawLoginEJB.qrWebSocket). The page opens it
 * with its own key (query parameter userKey) and is sent the QR text. CawLoginEJB finds the socket
 * by that key (session property userKey, the socket key), reads its QrCodeLogin (property login;
 * on another node the socket data) and sends CodeScanned, CodeLogin or CodeCancel; the page then
 * logs in through cawLogin/checkLoginUser with loginKey set to its key.
 */
@ServerEndpoint("/websocket/qrCodeLogin")
public class QrCodeLoginWebSocket extends CawWebSocket {

	private static final long serialVersionUID = -5984798899926417622L;

	@Override
	public void onOpen(Session session, EndpointConfig config) {
		String userKey = getRequestParam(session, "userKey");
		if (!StringLib.isEmpty(userKey)) {
			setProperty("userKey", userKey);
		}
		QrCodeLogin login = new QrCodeLogin(userKey);
		setProperty("login", login);
		sendText(login.getQRText());
	}

	@Override
	public String getSocketKey() {
		return ConvertLib.toString(getProperty("userKey"));
	}

	/**
	 * CawLoginEJB reaches the socket on other nodes through the cluster record of its QrCodeLogin.
	 */
	@Override
	public boolean isSupportCluster() {
		return true;
	}

	@Override
	public String getSocketData() {
		return JSON.toJSONString(getProperty("login"));
	}

	@Override
	public void updateSocketData(String socketData) {
		setProperty("login", JSON.parseObject(socketData, QrCodeLogin.class));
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
