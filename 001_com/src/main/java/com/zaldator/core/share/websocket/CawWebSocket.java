/*
 * Base class for server WebSocket endpoints. The container calls the annotated open, message,
 * close and error methods, which keep the session, pass control to the abstract hooks, and add
 * this socket to or remove it from the WebSocketUtil registry under getName(), the path of the
 * subclass's @ServerEndpoint. Subclasses can opt in to cluster tracking by overriding
 * isSupportCluster, getSocketKey, getSocketData and updateSocketData.
 */
package com.zaldator.core.share.websocket;

import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import javax.websocket.CloseReason;
import javax.websocket.EncodeException;
import javax.websocket.EndpointConfig;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

public abstract class CawWebSocket implements Serializable {

	private static final long serialVersionUID = -578269793020241064L;

	private String endPointPath;
	private Session session;

	/**
	 * Reads the annotation from the runtime subclass. If it is absent, endPointPath stays null and
	 * the lookup is repeated on every getEndPointPath call.
	 */
	private void readEndPoint() {
		Class<?> clazz = getClass();
		ServerEndpoint endPoint = clazz.getAnnotation(ServerEndpoint.class);
		if (endPoint != null) {
			endPointPath = endPoint.value();
		}
	}

	public String getEndPointPath() {
		if (endPointPath == null) {
			readEndPoint();
		}
		return endPointPath;
	}

	public Session getSession() {
		return session;
	}

	/**
	 * Valid only after open() has stored the session.
	 */
	public String getId() {
		return session.getId();
	}

	/**
	 * The default key is the session id, so every connection has its own key unless a subclass
	 * overrides this.
	 */
	public String getSocketKey(){
		return getId();
	}

	/**
	 * When this is false, WebSocketUtil makes no EJB calls for this socket.
	 */
	public boolean isSupportCluster(){
		return false;
	}

	public String getSocketData(){
		return null;
	}

	/**
	 * Does nothing by default. WebSocketUtil.updateSocketData calls it before it sends
	 * getSocketData() to the cluster store.
	 */
	public void updateSocketData(String socketData){
	}


	@OnMessage
	public void message(String message, Session session) {
		onMessage(message, session);
	}

	@OnOpen
	public void open(Session session, EndpointConfig ec) {
		// The session is stored before onOpen so that setProperty works inside the hook.
		// Registration comes after onOpen so that properties such as "userKey" set there reach
		// addWebSocket.
		this.session = session;
		onOpen(session, ec);
		WebSocketUtil.addWebSocket(this);
	}

	@OnClose
	public void close(Session session, CloseReason r) {
		// The hook runs while this socket is still in the registry.
		onClose(session, r);
		WebSocketUtil.removeWebSocket(this);
	}

	@OnError
	public void error(Session session, Throwable error) {
		onError(session, error);
	}

	public String getName() {
		return getEndPointPath();
	}

	public abstract void onMessage(String message, Session session);

	public abstract void onOpen(Session session, EndpointConfig config);

	public abstract void onClose(Session session, CloseReason r);

	public abstract void onError(Session session, Throwable error);

	public String getRequestParam(Session session, String key) {
		List<String> queryString = getRequestParams(session, key);
		// Returns the first value, or null when the parameter is absent or has no values.
		if (queryString != null && !queryString.isEmpty()) {
			return queryString.get(0);
		}
		return null;
	}

	public List<String> getRequestParams(Session session, String key) {
		List<String> params = session.getRequestParameterMap().get(key);
		return params;
	}

	public void setProperty(String key, Object value) {
		// Before open there is no session, so the value is dropped without any error.
		if (session != null) {
			session.getUserProperties().put(key, value);
		}
	}

	public Object getProperty(String key) {
		if (session != null) {
			return session.getUserProperties().get(key);
		}
		return null;
	}

	public void sendText(String msg) {
		// Closed or unopened sessions are skipped without notice. Send failures are logged, not
		// thrown to the caller.
		if (session != null && session.isOpen()) {
			try {
				session.getBasicRemote().sendText(msg);
			} catch (IOException e) {
				CawLog.logException(e);
			}
		}
	}

	public void sendObject(Object obj) {
		if (session != null && session.isOpen()) {
			try {
				session.getBasicRemote().sendObject(obj);
			} catch (IOException e) {
				CawLog.logException(e);
			} catch (EncodeException e) {
				CawLog.logException(e);
			}
		}
	}

	public void close() {
		try {
			// Closing the session makes the container invoke the annotated close callback, which
			// unregisters this socket.
			session.close();
		} catch (IOException e) {
			CawLog.logException(e);
		}
	}

}
