/*
 * Keeps a per-node registry of open sockets grouped by endpoint name and sends text, objects or
 * data updates to the sockets that pass a filter. Sockets that support clustering are also
 * recorded through a lazily looked-up EJB, which returns a socketId; the id is stored as a session
 * property and later used for updates and for the close call. The sendText and updateClusterSocket
 * methods act on local sockets first and then publish a "websocket" cluster event carrying the
 * matching keys known to the EJB.
 */
package com.zaldator.core.share.websocket;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.WebSocketLocal;
import com.zaldator.core.share.util.JNDILocator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.naming.NamingException;

public class WebSocketUtil {

	private static final Map<String, Set<CawWebSocket>> webSocketsMap = new ConcurrentHashMap<>();

	/**
	 * Volatile, so the double-checked lookup in getSocketEJB publishes the instance to other
	 * threads.
	 */
	private static volatile WebSocketLocal socketEJB;

	private static WebSocketLocal getSocketEJB(){
		if(socketEJB == null){
			synchronized (WebSocketUtil.class) {
				if(socketEJB == null){
					try {
						// If the lookup fails, the field stays null and the next call tries again.
						socketEJB = JNDILocator.getInstance().lookupEJB("WebSocketEJB", WebSocketLocal.class);
					} catch (NamingException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return socketEJB;
	}

	/**
	 * <p>
	 * must call session open
	 * <p>
	 * 
	 * @param webSocket websocket
	 */
	public static void addWebSocket(CawWebSocket webSocket) {
		Set<CawWebSocket> webSockets = getWebSockets(webSocket.getName(), true);
		webSockets.add(webSocket);
		// Only cluster-capable sockets with a non-empty key are registered with the EJB.
		if(webSocket.isSupportCluster() && !StringLib.isEmpty(webSocket.getSocketKey())){
			long socketId = getSocketEJB().socketOpen(CawLib.getJbossId_host(), webSocket.getId(), webSocket.getName(), webSocket.getSocketKey(), webSocket.getSocketData(), ConvertLib.toString(webSocket.getProperty("userKey")));
			// A non-positive id is not stored, so updateWebSocket and removeWebSocket later skip
			// the EJB for this socket.
			if(socketId > 0){
				webSocket.setProperty("socketId", socketId);
			}
		}
	}

	public static void updateWebSocket(CawWebSocket webSocket){
		if(webSocket.isSupportCluster()){
			long socketId = ConvertLib.toLong(webSocket.getProperty("socketId"));
			if(socketId > 0){
				getSocketEJB().socketUpdate(socketId, webSocket.getSocketData());
			}
		}
	}

	public static void updateSocketData(CawWebSocket webSocket, String socketData){
		webSocket.updateSocketData(socketData);
		updateWebSocket(webSocket);
	}

	public static String getSocketData(String socketName, String socketKey){
		return getSocketEJB().getSocketData(socketName, socketKey);
	}

	/**
	 * <p>
	 * must call session close
	 * <p>
	 * 
	 * @param webSocket websocket
	 */
	public static void removeWebSocket(CawWebSocket webSocket) {
		// Uses the non-creating lookup. The name's entry stays in the map even after its last
		// socket is removed.
		Set<CawWebSocket> webSockets = getWebSockets(webSocket.getName());
		if (webSockets != null) {
			webSockets.remove(webSocket);
			if(webSocket.isSupportCluster()){
				long socketId = ConvertLib.toLong(webSocket.getProperty("socketId"));
				if(socketId > 0){
					getSocketEJB().socketClose(socketId);
				}
			}
		}
	}


	public static Set<CawWebSocket> getWebSockets(String webSocket) {
		return getWebSockets(webSocket, false);
	}

	private static Set<CawWebSocket> getWebSockets(String webSocket, boolean create) {
		Set<CawWebSocket> webSockets = webSocketsMap.get(webSocket);
		if (webSockets == null && create) {
			// Checking again under the lock stops two threads from each putting a new set for the
			// same name, which would lose the sockets added to the first set.
			synchronized (webSocketsMap) {
				webSockets = webSocketsMap.get(webSocket);
				if (webSockets == null) {
					webSockets = Collections.synchronizedSet(new HashSet<>());
					webSocketsMap.put(webSocket, webSockets);
				}
			}
		}
		return webSockets;
	}

	/**
	 * Returns a copy taken while holding the set's lock, so callers can iterate it freely. Returns
	 * null for a name that was never registered. With tests null, the copy holds every socket.
	 */
	public static Set<CawWebSocket> getWebSockets(String webSocket, Predicate<CawWebSocket> tests) {
		Set<CawWebSocket> sessions = getWebSockets(webSocket);
		if (sessions != null) {
			Set<CawWebSocket> sockets = null;
			// Iterating a synchronizedSet requires holding its lock by hand.
			synchronized (sessions) {
				if (tests != null) {
					sockets = sessions.parallelStream().filter(tests).collect(Collectors.toSet());
				}else{
					sockets = new HashSet<>();
					sockets.addAll(sessions);
				}
			}
			return sockets;
		}
		return null;
	}

	
	public static void updateSocketData(String webSocket, String socketData, Predicate<CawWebSocket> tests){
		Set<CawWebSocket> sessions = getWebSockets(webSocket);
		if (sessions != null) {
			synchronized (sessions) {
				if (tests != null) {
					sessions.parallelStream().filter(tests).forEach(socket -> updateSocketData(socket,socketData));
				}else{
					sessions.forEach(socket -> updateSocketData(socket,socketData));
				}
			}
		}
	}

	
	public static void sendMessage(String webSocket, String message, Predicate<CawWebSocket> tests) {
		Set<CawWebSocket> sessions = getWebSockets(webSocket);
		if (sessions != null) {
			synchronized (sessions) {

				if (tests != null) {
					sessions.parallelStream().filter(tests).forEach(socket -> socket.sendText(message));
				} else {
					sessions.forEach(socket -> socket.sendText(message));
				}
			}
		}
	}

	/**
	 * With keyPredicate null, SocketPredicate matches every local socket and every cluster key is
	 * kept.
	 */
	public static void sendText(String webSocket, String message, Predicate<String> keyPredicate){
		sendMessage(webSocket, message, new SocketPredicate(keyPredicate));
		notifyClusterSocket(webSocket, message, keyPredicate);
	}

	/**
	 * 通知集群中所有节点该WebSocket的在线连接并发送消息
	 * @param webSocket
	 * @param message
	 * @param keyPredicate
	 */
	private static void notifyClusterSocket(String webSocket, String message, Predicate<String> keyPredicate){
		// Example: the EJB reports keys {a, b, c} and keyPredicate accepts only "a", so the event
		// carries socketKey [a]. No event is sent when no key is left.
		Set<String> allKeys = getSocketEJB().getSocketKey(webSocket);
		if(allKeys.size() > 0){
			if(keyPredicate != null){
				Iterator<String> keyItera = allKeys.iterator();
				while(keyItera.hasNext()){
					String key = keyItera.next();
					if(!keyPredicate.test(key)){
						keyItera.remove();
					}					
				}
			}
			if(!allKeys.isEmpty()){
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("socketName", webSocket);
				jsonObj.put("socketKey", allKeys);
				jsonObj.put("message", message);
				// Events from this method and from notifyClusterUpdate share the name "websocket".
				// They differ only by carrying "message" or "socketData".
				CawClusterLib.callClusterEvent("websocket", jsonObj.toJSONString());
			}
		}
	}

	public static void updateClusterSocket(String webSocket, String socketData, Predicate<String> keyPredicate){
		updateSocketData(webSocket, socketData, new SocketPredicate(keyPredicate));
		notifyClusterUpdate(webSocket, socketData, keyPredicate);
	}

	private static void notifyClusterUpdate(String webSocket, String socketData, Predicate<String> keyPredicate){
		Set<String> allKeys = getSocketEJB().getSocketKey(webSocket);
		if(allKeys.size() > 0){
			if(keyPredicate != null){
				Iterator<String> keyItera = allKeys.iterator();
				while(keyItera.hasNext()){
					String key = keyItera.next();
					if(!keyPredicate.test(key)){
						keyItera.remove();
					}					
				}
			}
			if(!allKeys.isEmpty()){
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("socketName", webSocket);
				jsonObj.put("socketKey", allKeys);
				jsonObj.put("socketData", socketData);
				CawClusterLib.callClusterEvent("websocket", jsonObj.toJSONString());
			}
		}
		
	}

	public static void sendObject(String webSocket, Object message, Predicate<CawWebSocket> tests) {
		Set<CawWebSocket> sessions = getWebSockets(webSocket);
		if (sessions != null) {
			synchronized (sessions) {
				if (tests != null) {
					sessions.parallelStream().filter(tests).forEach(socket -> socket.sendObject(message));
				} else {
					sessions.forEach(socket -> socket.sendObject(message));
				}
			}
		}
	}

	/**
	 * Counts only this node's sockets, and returns 0 for a name that was never registered.
	 */
	public static int getConnectionCount(String webSocket) {
		Set<CawWebSocket> webSockets = getWebSockets(webSocket);
		if (webSockets == null) {
			return 0;
		}
		return webSockets.size();
	}
}
