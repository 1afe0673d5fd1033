/*
 * Refreshes rights after a "moduleRight_change" event. It tells the right-cache EJB which users'
 * roles changed, re-caches rights for affected online users and calls the "jsfCache" clean service
 * for them, or cleanAll when no user list exists. The two EJBs are looked up lazily and kept in
 * fields, so a failed lookup is retried on the next event.
 */
package com.zaldator.core.server.listener;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.annotation.CawEventListener;
import com.zaldator.core.share.dto.RightChangeEvent;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.localinterface.RightCacheLocal;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashSet;
import java.util.Set;

import javax.naming.NamingException;

@CawEventListener(eventTopic ="moduleRight_change")
public class ModuleFuncRightListener extends CawListenerAdapter {

	public RightCacheLocal rightCacheEJB;
	public OnlineUserLocal onlineUserEAO;

	private void initEJB(){
		if(rightCacheEJB ==null){
			try {
				rightCacheEJB = JNDILocator.getInstance().lookupEJB("RightCacheEJB", RightCacheLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
		if(onlineUserEAO ==null){
			try {
				onlineUserEAO = JNDILocator.getInstance().lookupEJB("OnlineUserEAO", OnlineUserLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}

	public void callEvent(Object param) {

		if (!(param instanceof RightChangeEvent)) {
			return;
		}

		RightChangeEvent changeEvent = (RightChangeEvent)param;
		Set<Long> uids = changeEvent.getuIds();
		// An empty set is turned into null, so it takes the same path as a missing one: below it
		// becomes all online users, or leads to cleanAll if an EJB is unavailable.
		if(uids != null && uids.isEmpty()){
			uids = null;
		}

		initEJB();

		// If either lookup failed, no rights are re-cached and only the cache clearing at the end
		// runs.
		if(rightCacheEJB != null && onlineUserEAO != null){
			rightCacheEJB.changeUserRole(uids);

			Set<Long> onlineUids = onlineUserEAO.getAllOnlineUser();

			// With no explicit users, every online user counts as affected, so the clear below
			// targets them by id instead of calling cleanAll.
			if(uids == null){
				uids = new HashSet<Long>();
				uids.addAll(onlineUids);
			}

			UserDto currentUser = CawContext.getUser();
			if(currentUser != null){
				long currentUid = CawContext.getUser().getUid();
				// The calling user, if online, is re-cached and cleared at once, whether or not it
				// is in uids, then removed from onlineUids so the loop does not cache it a second
				// time.
				if(onlineUids.contains(currentUid)){
					rightCacheEJB.cacheUserRight(currentUid);
					onlineUids.remove(currentUid);
					WsParameter wsParam = WsLib.createWsParam("jsfCache/clean", WsType.delete,true);
					wsParam.addQueryParam("uIds", ConvertLib.toString(currentUid));
					WsLib.callWs(wsParam, true);
				}
			}

			for(Long uid : onlineUids){
				if(!uids.contains(uid)){
					continue;
				}

				rightCacheEJB.cacheUserRight(uid);
			}

		}
		// The ids are joined with trailing semicolons, e.g. {7, 9} gives "7;9;" in the set's
		// iteration order.
		if(uids != null){
			WsParameter wsParam = WsLib.createWsParam("jsfCache/clean", WsType.delete,true);
			StringBuffer sb = new StringBuffer();
			for(Long uid : uids){
				sb.append(uid).append(";");
			}
			wsParam.addQueryParam("uIds", sb.toString());
			WsLib.callWs(wsParam, true);
		}else{
			WsParameter wsParam = WsLib.createWsParam("jsfCache/cleanAll", WsType.delete,true);
			WsLib.callWs(wsParam, true);
		}

	}
}
