/*
 * Tracks long-running requests in a static concurrent map keyed by generated strings. A caller
 * registers an entry with addLrCache, the worker completes it with putResult, setException or
 * markFinished, and a poller checks isFinished before reading. Each state change resets the
 * entry's expiry, and removeAllExpired purges entries past it. Reading with get removes the entry,
 * so a result can be fetched only once that way.
 */
package com.zaldator.core.server.longrequest;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LongRequestLib {
	
	public static final String	WS_PARAM_KEY				= "wsLrKey";
	private static int key_ini = 111;
	
	private static final int DEAFULT_WAIT_MINUTE = 500;
	private static final int DEAFULT_KEEPRESULT_MINUTE = 5;
	
	/**
	 * Keys are two random characters followed by a counter whose first value is 112; the lock
	 * keeps concurrent callers from sharing a counter value.
	 */
	private synchronized static String genKey(){
		key_ini++;
		return StringLib.randomStr(2)+key_ini;
	}
	
	/**
	 * Prefixes a key with the current user's key, e.g. user key "u1" and key "x" give "u1_x"; with
	 * no user the result starts with "_".
	 */
	public static String getWsLrKey(String key){
		UserDto user = CawContext.getUser();
		String userCode = "";
		if(user != null){
			userCode = user.getKey();
		}
		return userCode+"_"+key;
	}
	
	public static String addLrCache(){
		return addLrCache(0);
	}
	
	public static String addLrCache(int waitMinute){
		return addLrCache(waitMinute, 0);
	}
	
	public static String addLrCache(int waitMinute, int keppResultMinute){
		return addLrCache(genKey(), waitMinute, keppResultMinute);
	}
	
	public static String addLrCache(String key, int waitMinute, int keppResultMinute){
		
		// Non-positive values pick the defaults: 500 minutes to wait, 5 minutes to keep the
		// result.
		if(waitMinute <=0){
			waitMinute = DEAFULT_WAIT_MINUTE;
		}
		
		if(keppResultMinute <=0){
			keppResultMinute = DEAFULT_KEEPRESULT_MINUTE;
		}
		
		LongRequestCache lrc = new LongRequestCache();
		lrc.setResultKeepMins(keppResultMinute);
		lrc.setResultWaitMins(waitMinute);
		setTimeToIdle(lrc);
		// An existing entry with the same key is replaced.
		mmap.put(key, lrc);
		return key;
	}
	
	public static boolean isFinished(String key){
		LongRequestCache lrc = mmap.get(key);
		if(lrc == null){
			// An unknown key, for example one already read or purged, reports true, so a polling
			// loop treats it as done.
			return true;
		}
		return lrc.isFinished();
	}
	
	public static void markFinished(String key){
		LongRequestCache lrc = mmap.get(key);
		if(lrc == null){
			return ;
		}
		if(lrc.isFinished()){
			CawLog.info("key "+key+" is finished");
		}
		lrc.setFinished(true);
		setTimeToIdle(lrc);
	}
	
	public static boolean putResult(String key,Object res){
		LongRequestCache lrc = mmap.get(key);
		if(lrc == null){
			return false;
		}
		// Finishing twice is only logged; the new result overwrites the old one and the expiry
		// restarts.
		if(lrc.isFinished()){
			CawLog.info("key "+key+" is finished");
		}
		lrc.setFinished(true);
		lrc.setResult(res);
		lrc.setWithException(false);
		
		setTimeToIdle(lrc);
		return true;
	}
	
	public static void setException(String key,Exception exp){
		LongRequestCache lrc = mmap.get(key);
		if(lrc == null){
			return ;
		}
		if(lrc.isFinished()){
			CawLog.info("key "+key+" is finished");
		}
		lrc.setWithException(true);
		lrc.setExp(exp);
		lrc.setFinished(true);
		setTimeToIdle(lrc);
	}
	
	/**
	 * Finished entries last keep+15 minutes and pending ones wait+5 minutes from now. With the
	 * defaults, a finished entry expires 20 minutes (1,200,000 ms) after its last update, and a
	 * pending one after 505 minutes.
	 */
	private static void setTimeToIdle(LongRequestCache lrc){
		if(lrc.isFinished()){
			lrc.setEndTime( System.currentTimeMillis()+(lrc.getResultKeepMins()+15)*60*1000 );
		}else{
			lrc.setEndTime( System.currentTimeMillis()+(lrc.getResultWaitMins()+5)*60*1000 );
		}
	}
	
	public static LongRequestCache get(String key){
		return getCacheAndRemove(key);
	}
	
	//one time, once read , remove immediately
	public static LongRequestCache getCacheAndRemove(String key){
		LongRequestCache lrc = mmap.remove(key);
		return lrc;
	}
	
	//not remove
	public static LongRequestCache getCache(String key){
		return mmap.get(key);
	}
	
	public static void removeCache(String key){
		mmap.remove(key);
	}
	
	private static Map<String,LongRequestCache> mmap = new ConcurrentHashMap<String,LongRequestCache>();
	
	
	public static void removeAllExpired(){
		CawLog.info("clear expired info");
		long check_endTime =  System.currentTimeMillis();
		Set<String> keys = new HashSet<String>();
		// Iterates over a copy of the key set; an entry is removed only when its end time is
		// strictly earlier than the check time.
		keys.addAll(mmap.keySet());
		for(String key:keys){
			LongRequestCache lrc = mmap.get(key);
			if(lrc == null || lrc.getEndTime() >= check_endTime){
				continue;
			}
			mmap.remove(key);
		}
	}
}
