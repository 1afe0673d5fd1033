/*
 * Static DMS helpers: record and path lookups through a lazily found DMS EJB, a key generator, a
 * super-user check against the DMS setting, and deprecated password helpers that delegate to
 * AttachLib.
 */
package com.zaldator.core.share.lib;

import com.zaldator.CawContext;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.DmsSetting;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.List;

import javax.naming.NamingException;

public class DmsLib {
	
	private static DmsLocal dmsE;

	private static void initDmsEJB() {
		// Looks up only while the cached reference is empty. A failed lookup is logged and
		// rethrown as IllegalStateException, leaving the cache empty so the next call tries again.
		if (dmsE == null) {
			try {
				dmsE = JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
				throw new IllegalStateException("DMS EJB lookup failed", e);
			}
		}
	}
	
	public static SqlTable getDmsRecord(Long id){
		initDmsEJB();
		return dmsE.getDmsRecord(id);
	}

	public static String getPath(Long inputID){
		initDmsEJB();
		
		return dmsE.loadPath(String.valueOf(inputID));
		
	}

	
	public static String genUUID(){
		return CawLib.getUqKey();
	}
	
	public static boolean isSuperUser() {
		// With no user in the context the uid becomes 0, which is never treated as a super user.
		long uid = CawContext.getUser() == null ? 0 : CawContext.getUser().getUid();
		if(uid == 0L) return false;
		return isSuperUser(uid);
	}
	
	public static boolean isSuperUser(long uid) {
		DmsSetting dmsSetting = CawGlobal.getDmsSetting();
		if(dmsSetting != null) {
			// The superUser parameter counts only if it is a List, and the uid is a super user
			// when any entry equals it.
			List<Long> adminUserList = dmsSetting.getParam("superUser") instanceof List ? (List<Long>) dmsSetting.getParam("superUser") : null;
			if (adminUserList != null) {
				for (Long l : adminUserList) {
					if (l.equals(uid)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Deprecated
	public static String encryptDmsTransferPassword(String password) {
		return AttachLib.encryptDmsTransferPassword(password);
	}
	
	@Deprecated
	public static String decryptDmsTransferPassword(String encrypted) {
		return AttachLib.decryptDmsTransferPassword(encrypted);
	}
	

}
