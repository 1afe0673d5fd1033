/*
 * Lists the four HTTP verbs. getType maps an exact lowercase name to put, post or delete and
 * returns get for anything else, including null or empty input.
 */
package com.zaldator.core.share.restful.base;

import com.zaldator.core.share.lib.StringLib;

public enum WsType {
	 put, get, post,delete;
	 
	 public static WsType getType(String name) {
		if(!StringLib.isEmpty(name)) {
			if(("put").equals(name)) return WsType.put;
			if(("post").equals(name)) return WsType.post;
			if(("delete").equals(name)) return WsType.delete;
		}
		return WsType.get;
	}
}
