/*
 * Passes audit trail records, tagged with the current user from CawContext, to an EJB looked up
 * once when the class loads. It also keeps a static set of operation names that callers register
 * and query; null names are ignored when added and reported as absent when queried.
 */
package com.zaldator.core.share.lib;

import com.zaldator.CawContext;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.localinterface.AuditTrailLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AuditTrailLib {

	/**
	 * A static HashSet without synchronization, shared by all callers.
	 */
	private static final Set<String> operationSet = new HashSet<String>();
	private static AuditTrailLocal auditTrail;
	
	static {
		// A failed lookup is only logged and leaves auditTrail null for later calls.
		try {
			auditTrail = JNDILocator.getInstance().lookupEJB("AuditTrailEJB", AuditTrailLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}
	
	public static void addAuditTrail(List<AuditTrailData> list) {
		auditTrail.addAuditTrail(list, CawContext.getUser());
	}
	

	public static boolean containOperation(String operation) {
		if (operation == null) {
			return false;
		}
		return operationSet.contains(operation);
	}
	
	public static void addOperation(String operation) {
		if (operation == null) {
			return ;
		}
		operationSet.add(operation);
	}
	

	public static void addAllOperation(Set<String> operations) {
		if (operations == null) {
			return ;
		}
		operationSet.addAll(operations);
	}
	
}
