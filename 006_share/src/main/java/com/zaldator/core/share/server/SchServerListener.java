/*
 * Sets up scheduling support when the web application starts: contextInitialized first registers
 * the "sch_mobileApp" self-populating cache, then looks up the configuration EJB through JNDI and
 * calls its initSchConfig. The cache step runs before the configuration step. Shutdown does
 * nothing.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cache.CawCacheEntryFactory;
import com.zaldator.core.share.interfaces.local.CawSchConfigurationLocal;
import com.zaldator.core.share.util.JNDILocator;

import javax.naming.NamingException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class SchServerListener implements ServletContextListener {

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
	}
	
	@Override
	public void contextInitialized(ServletContextEvent sce) {
		initCache();
		initSchConfig();
	}
	
	private void initCache() {
		// The cache is only registered when it is absent, so a repeated start keeps the existing
		// cache.
		if (!CawCache.isCacheExist("sch_mobileApp")) {
			CawCache.addSelfPopulatingCache("sch_mobileApp",
					1000L, 0L, false, new CawCacheEntryFactory());
		}
	}
	
	private void initSchConfig() {
		CawSchConfigurationLocal erpEJB;
		try {
			erpEJB = JNDILocator.getInstance()
					.lookupEJB("mac_sch/CawSchConfigurationEJB",
							CawSchConfigurationLocal.class);
			erpEJB.initSchConfig();
		} catch (NamingException e) {
			e.printStackTrace();
		}
	}
	
}
