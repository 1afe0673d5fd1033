/*
 * On web application startup, looks up the DMS EJB through JNDI and asks it to publish its archive
 * job, while shutdown does nothing.
 */
package com.zaldator.core.server;

import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class DmsServerListener implements ServletContextListener {
	
	@Override
	public void contextInitialized(ServletContextEvent sce) {
		initDmsConfig();
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		
	}
	
	private void initDmsConfig() {
		try {
			DmsLocal dmsEJB = JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
			dmsEJB.publishArchiveJob();
		} catch (NamingException e) {
			CawLog.logException(e);
		}
	}
	
}
