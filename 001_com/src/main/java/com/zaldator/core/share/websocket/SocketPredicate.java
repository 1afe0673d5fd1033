/*
 * Adapts a predicate on socket keys into a predicate on sockets; a null key predicate matches
 * every socket.
 */
package com.zaldator.core.share.websocket;

import java.util.function.Predicate;

public class SocketPredicate implements Predicate<CawWebSocket>{

	private Predicate<String> socketKeyPredicate;

	public SocketPredicate(Predicate<String> keyPredicate){
		this.socketKeyPredicate = keyPredicate;
	}

	@Override
	public boolean test(CawWebSocket t) {
		if(socketKeyPredicate != null){
			return socketKeyPredicate.test(t.getSocketKey());
		}
		return true;
	}
	
	
}
