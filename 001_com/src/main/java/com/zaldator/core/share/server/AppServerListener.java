/*
 * Starts the server side when the servlet context comes up and notifies registered boot listeners
 * when it goes down. contextInitialized runs in a fixed order. It copies caw.* system properties,
 * initialises the cache, runs the Ec check and loads app configuration. It then uses CawEJB to
 * check the database user and to init, sync and update its info. Finally it initialises data
 * sources, runs per-app boot listeners and fills the menu extension cache. If the cache, Ec or
 * CawEJB steps fail, startup aborts with a RuntimeException, and all except the cache step call
 * CawLib.stopJboss first.
 */
package com.zaldator.core.share.server;

import com.zaldator.CawConfig;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cache.ExtensionCacheFactory;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppInitHandler;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.app.ViewExtension;
import com.zaldator.core.share.app.ViewType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.localinterface.ds.DsInitLocal;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.config.Configuration;
import net.sf.ehcache.config.ConfigurationFactory;

public class AppServerListener implements ServletContextListener {
	/**
	 * serverboot_handler holds ServletContextListener class names; xml_handler holds
	 * AppInitHandler class names used by beforeXmlInit and afterXmlInit.
	 */
	private static List<HandlerDto> serverboot_handler = new ArrayList<HandlerDto>();
	private static List<HandlerDto> xml_handler = new ArrayList<HandlerDto>();

	/**
	 * doInit chooses the list: true files the class under xml_handler and false under
	 * serverboot_handler. Only the app's name is kept, so later matching is by name.
	 */
	static public void addHandler(App app, String className, boolean doInit){
		HandlerDto dto = new HandlerDto();
		dto.className= className;
		dto.app= app.getName();		
		if(doInit) {
			xml_handler.add(dto);
		}else {
			serverboot_handler.add(dto);				
		}
  }

	/**
	 * Runs doInit on each XML handler, ordered first by AppManager.getAppList and then by
	 * registration order. A handler whose app name matches no app never runs, and an exception is
	 * logged without stopping the others.
	 */
	public static void beforeXmlInit() {
		List<App> apps = AppManager.getAppList();
    for (App app : apps) {
			for (HandlerDto dto : xml_handler) {
				if(!app.getName().equals(dto.app)) continue;	
				String className = dto.className;
				try {
					AppInitHandler ai = ClassLib.getNewInstan(className,AppInitHandler.class);
					ai.doInit();
				} catch (Exception e) {					
					CawLog.logException(e);
				}	
			}
		}
	}
	/**
	 * Uses the same traversal as beforeXmlInit but calls afterXmlInit, looking each handler up
	 * again by class name through ClassLib.getNewInstan.
	 */
	public static void afterXmlInit() {
		List<App> apps = AppManager.getAppList();
    for (App app : apps) {
			for (HandlerDto dto : xml_handler) {
				if(!app.getName().equals(dto.app)) continue;	
				String className = dto.className;
				try {
					AppInitHandler ai = ClassLib.getNewInstan(className,AppInitHandler.class);
					ai.afterXmlInit();
				} catch (Exception e) {					
					CawLog.logException(e);
				}	
			}	
		}
	}
	
	/**
	 * Calls contextDestroyed on every boot handler in registration order without filtering by app.
	 * A null listener is skipped, and an exception is logged so the remaining handlers still run.
	 */
	public void contextDestroyed(ServletContextEvent sce) {		
		for (HandlerDto dto : serverboot_handler) {
			String className = dto.className;				
			try {
				ServletContextListener serverListener= ClassLib.getNewInstan(className,ServletContextListener.class);
				if(serverListener!=null) {
					serverListener.contextDestroyed(sce);
				}
			} catch (Exception e) {
				CawLog.logException(e);
			}				
		}
	}

	public void contextInitialized(ServletContextEvent sce) {
		ServletContext sc = sce.getServletContext();
		// 引入 system 屬性
		Properties syspp = System.getProperties();
		for (Object keyObj : syspp.keySet()) {
			String key = (String) keyObj;
			// Only keys with the caw. prefix are copied, and the full key is kept; for example,
			// caw.foo=1 calls resetConfig("caw.foo", "1").
			if (key.startsWith("caw.")) {
				CawConfig.resetConfig(key, syspp.getProperty(key));
			}
		}
		// 如果初始不成功就停止系統
		boolean cacheOK = initCache(sc);
		// A cache failure throws without calling CawLib.stopJboss, unlike the later checks.
		if (!cacheOK) {
			throw new RuntimeException("cache init falis");
		}
		boolean ecOK = Ec.check_info(3.22, "info12");// ec.322
		if (!ecOK) {
			RuntimeException stope = new RuntimeException("reg info is not right for ec.322");
			CawLib.stopJboss();
			throw stope;
		}
		appConfiguration(sc);
		CawLocal cawEJB = null;
		try {
			cawEJB = JNDILocator.getInstance().lookupEJB("CawEJB", CawLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
			RuntimeException stope = new RuntimeException("CawEJB not found");
			CawLib.stopJboss();
			throw stope;
		}
		// The result of checkDbUser is not checked, but each of the next three steps stops the
		// server and throws if it returns false.
		cawEJB.checkDbUser();
		boolean initCaw = cawEJB.initCawInfo();
		if (!initCaw) {
			RuntimeException stope = new RuntimeException("Init.Caw error");
			CawLib.stopJboss();
			throw stope;
		}

		boolean dbOK = cawEJB.sychDB();
		if (!dbOK) {
			RuntimeException stope = new RuntimeException("DB not allow to start up");
			CawLib.stopJboss();
			throw stope;
		}
		boolean updCaw = cawEJB.updateCawInfo();
		if (!updCaw) {
			RuntimeException stope = new RuntimeException("Update.Caw Error");
			CawLib.stopJboss();
			throw stope;
		}
		initDataSource(sc);
		// This flag is set even when initDataSource failed, because that method only logs its
		// exceptions.
		CawLib.isDbInitCompleted = true;
		List<App> apps = AppManager.getAppList();
		// Boot listeners run per app in AppManager order. There is no try/catch here, so an
		// exception from one listener propagates and skips menuExtension and both afterJbossStart
		// calls.
		for (App app : apps) {
			for (HandlerDto dto : serverboot_handler) {
				if(!app.getName().equals(dto.app)) continue;	
				String className = dto.className;				
				ServletContextListener serverListener= ClassLib.getNewInstan(className,ServletContextListener.class);
				if(serverListener!=null) {
					serverListener.contextInitialized(sce);
				}
			}			
		}
		menuExtension();
		cawEJB.afterJbossStart();
		cawEJB.afterJbossStart_async();
	}

	private void appConfiguration(ServletContext sc) {
		CawAppConfig.initialized(sc);
		ConfigManager.getInstance().initialize(sc);
	}

	private boolean initCache(ServletContext sc) {
		try {
			URL cacheConfig = this.getClass().getResource("/META-INF/ehcache.xml");
			Configuration cf = ConfigurationFactory.parseConfiguration(cacheConfig);
			// The disk store path from ehcache.xml is replaced with the temp location before the
			// cache is built, and any exception in this method turns into false.
			cf.getDiskStoreConfiguration().setPath(FileLib.tmpLocation().getAbsolutePath());
			CawCache.initCache(cf);
			CawCache.initUdfCache();
			return true;
		} catch (Exception e) {
			CawLog.logException(e);
			return false;
		}
	}

	private void initDataSource(ServletContext sc) {
		try {
			// Failures are only logged, so startup continues even if the data source did not
			// initialise.
			DsInitLocal dsEJB = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DsInitLocal.class);
			dsEJB.init();
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}

	private void menuExtension() {
		Ehcache ehCache = CawCache.getCache("menuCache");
		List<String> keys = ehCache.getKeys();
		// Keys are read as Strings and values as MenuItemConfig, and entries that come back null
		// are skipped.
		for (String menukey : keys) {
			MenuItemConfig menuCfg = (MenuItemConfig) CawCache.getObject("menuCache", menukey);
			if (menuCfg == null)
				continue;
			assignExtension(menuCfg);
		}
	}

	/**
	 * Gathers, across all apps, every ViewExtension that includes the frame view for the item's
	 * code and caches the list under frame_ plus that code; for example, code M01 gives key
	 * frame_M01. When nothing matches, the shared ExtensionCacheFactory.emptyExtension is stored.
	 */
	private void assignExtension(MenuItemConfig item) {
		List<App> appList = AppManager.getAppList();
		List<ViewExtension> extensionList = new ArrayList<ViewExtension>();
		for (App app : appList) {
			List<ViewExtension> extensions = app.getViewExtension();
			if (extensions == null || extensions.isEmpty())
				continue;
			for (ViewExtension extension : extensions) {
				if (extension.isExtensionInclude(ViewType.frame, item.getCode())) {
					extensionList.add(extension);
				}
			}
		}

		if (extensionList.size() == 0) {
			extensionList = ExtensionCacheFactory.emptyExtension;
		}
		CawCache.putObject("extensionCache", "frame_" + item.getCode(), extensionList);
	}
	
}
