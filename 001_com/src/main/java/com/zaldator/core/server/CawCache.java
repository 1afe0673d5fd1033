/*
 * Holds one process-wide Ehcache CacheManager and offers static helpers to create, register, read,
 * write and remove cached entries by cache name. initCache must run first: it builds the manager
 * from a Configuration and wraps extensionCache in a self-populating decorator. Until then the
 * static field cm is null, so every lookup returns null or false and every write does nothing.
 * Caches are built by createCache, optionally wrapped in a blocking or self-populating decorator,
 * and registered through addCache, which rejects duplicate names. initUdfCache then registers a
 * fixed set of blocking caches, each only if its name is not yet present.
 */
package com.zaldator.core.server;

import com.zaldator.core.server.cache.CawCacheEntryFactory;
import com.zaldator.core.server.cache.CawCacheRequest;
import com.zaldator.core.server.cache.ExtensionCacheFactory;
import com.zaldator.core.share.function.ConsumerEx;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.meta.search.LookupSetupInfo;
import com.zaldator.core.share.useInfo.UseInfoCache;
import com.zaldator.logging.CawLog;

import java.io.Serializable;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.config.Configuration;
import net.sf.ehcache.constructs.blocking.BlockingCache;
import net.sf.ehcache.constructs.blocking.CacheEntryFactory;
import net.sf.ehcache.constructs.blocking.SelfPopulatingCache;

public final class CawCache {

  /**
   * Volatile, so the double-checked locking in initCache publishes a fully built instance to other
   * threads.
   */
  private volatile static CawCache instance = null;
  /**
   * Set only by the constructor; every static helper below checks it or goes through getCache,
   * which tolerates null.
   */
  private static CacheManager cm = null;

  /**
   * Cache names as registered in the CacheManager; callers pass these strings to getCache,
   * getObject and the other helpers.
   */
  public static final String extensionCache = "extensionCache";
  public static final String ddCache = "ddCache";
  public static final String patternCache = "patternCache";
  public static final String moduleCache = "moduleCache";
  public static final String menuCache = "menuCache";
  
  public static final String dataSourceCache = "dataSourceCache";
  public static final String jdbcDriverCache = "jdbcDriverCache";
  public static final String reportCache = "reportCache";
  public static final String reportProviderCache = "reportProviderCache";
  public static final String moduleProviderCache = "moduleProviderCache";
  public static final String reportResetData = "reportResetData";
  public static final String reportShowHandler = "reportShowHandler";
  public static final String processCache = "com.zaldator.core.share.cache.process";
  public static final String sysObject = "sysObject";
  public static final String mess = "messCache";
  public static final String user = "onlineuser";
  public static final String userSettingCache = "userSettingCache";
  public static final String bpmTplt = "bpmTplt";
  public static final String eventListener = "eventListener";
  public static final String alertConfig = "com.zaldator.config.sysalert.obj";
  public static final String template = "com.zaldator.core.share.template";
  public static final String schEventConfig = "com.zaldator.config.schevent.obj";
  public static final String attachSetting = "attachSetting";
  public static final String apvSetting = "apvSetting";
  public static final String oauthApp = "oauthApp";
  public static final String mailFormat = "mailFormat";
  public static final String accessToken = "accessToken";
  public static final String ebiMapJsonCache = "ebiMapJsonCache";
  public static final String ebiMapKeysCache = "ebiMapKeysCache";
  public static final String editTableFormat = "editTableFormat";
  public static final String editTableFormatUser = "editTableFormatUser";
  public static final String fileDDCache = "fileDDCache";

  public static final String onlineUserDto = "onlineUserDto";

  public static final String lookupFormat= "lookupFormat";
  public static final String namecard= "namecard";
  public static final String userRight = "com.zaldator.core.user.userright";
  
  public static final String entity = "com.zaldator.core.share.entity";
  public static final String lookupDto = "com.zaldator.lookupDto";

  public static final String UDFNOTE_CACHE = "udfNoteCache";
  
  /**
   * The order matters: the manager must exist before init can look up and replace extensionCache.
   */
  private CawCache(Configuration cf) {
    cm = new CacheManager(cf);
    init();
  }

  private void init() {
    makeCacheSelfPopulating(extensionCache, new ExtensionCacheFactory());
  }

  @SuppressWarnings("rawtypes")
  private void makeCacheSelfPopulating(final String cacheName, final CacheEntryFactory entryFactory) {
    Ehcache cache = getCache(cacheName);
    if (cache != null && !(cache instanceof SelfPopulatingCache)) {
      SelfPopulatingCache selfPopulatingCache = new SelfPopulatingCache(cache, entryFactory);
      cm.replaceCacheWithDecoratedCache(cache, selfPopulatingCache);
    }
  }

  /**
   * init CawCache
   * 
   * @param cf
   * @return
   */
  public final static CawCache initCache(Configuration cf) {
    // Double-checked locking on CacheManager.class. Only the first call builds the manager; later
    // calls ignore their Configuration and return the existing instance.
    if (instance == null) {
      synchronized (CacheManager.class) {
        if (instance == null) {
          instance = new CawCache(cf);
        }
      }
    }
    return instance;
  }
  
  public static void initUdfCache() {
    // Each block below runs only when its cache is missing and sets its own limits before
    // registering. Repeated calls therefore add nothing, and a cache declared in the configuration
    // keeps its configured settings.
    int maxLimit =  100 * CawLib.getBaseCacheSize();
    int timeOutInS = 8 * 3600;
    int maxDiskSize = maxLimit;
    if (!CawCache.isCacheExist(CawCache.userRight)) {
      timeOutInS = 36 * 3600;
      // Example: with a base size of 200, userRight gets 264 entries for heap and disk and an idle
      // timeout of 129600 seconds (36 hours).
      maxLimit = CawLib.getBaseCacheSize() + 64;
      maxDiskSize = maxLimit;
      addBlockingCache(CawCache.userRight, maxLimit, maxDiskSize, timeOutInS);
    }
    
    if (!CawCache.isCacheExist(CawCache.entity)) {
      timeOutInS = 36 * 3600;
      maxLimit = 1000;
      maxDiskSize = maxLimit * 2;
      // addBlockingCache uses its disk argument for both limits, so entity ends up with 2000 heap
      // and 2000 disk entries, not 1000 on heap.
      addBlockingCache(CawCache.entity, maxLimit, maxDiskSize, timeOutInS);
    }
    
    if (!CawCache.isCacheExist(CawCache.lookupDto)) {
      timeOutInS = 36 * 3600;
      maxLimit = 9999;
      maxDiskSize = maxLimit * 2;
      addBlockingCache(CawCache.lookupDto, maxLimit, maxDiskSize, timeOutInS);
    }
    
    //UseInfoCache
    if (!CawCache.isCacheExist(UseInfoCache.CACHE_KEY)) {
      timeOutInS = 36 * 3600;
      maxLimit = 1000;
      maxDiskSize = maxLimit*2;
      CawCache.addBlockingCache(UseInfoCache.CACHE_KEY, maxLimit, maxDiskSize, timeOutInS);
    }
    
    if (!CawCache.isCacheExist(CawCache.lookupFormat)) {
      timeOutInS = 36 * 3600;
      maxLimit = 0;
      // Passes 0 as both the heap and the disk limit for this cache.
      CawCache.addBlockingCache(CawCache.lookupFormat, maxLimit, maxLimit, timeOutInS);
    }
    
    if (!CawCache.isCacheExist(CawCache.namecard)) {
	  timeOutInS = 36 * 3600;
      maxLimit = 0;
      CawCache.addBlockingCache(CawCache.namecard, maxLimit, maxLimit, timeOutInS);
    }
    
  //LookupSetupInfo
    if (!CawCache.isCacheExist(LookupSetupInfo.CACHE_KEY)) {
      timeOutInS = 36 * 3600;
      maxLimit = 0;
      CawCache.addBlockingCache(LookupSetupInfo.CACHE_KEY, maxLimit, maxLimit, timeOutInS);
    }
  }


  /**
   * get a cache by name, or null if it does not exist.
   * 
   * @param name
   */
  public static Ehcache getCache(String name) {
    // Returns null before initCache has run, as well as for an unknown name.
    if (cm != null) {
      return cm.getEhcache(name);
    }
    return null;
  }

  /**
   * Returns a cache only when it is registered as a SelfPopulatingCache or a BlockingCache; a
   * plain Cache under that name yields null.
   */
  public static Ehcache getDataCache(String name) {
    Ehcache cache = getCache(name);
    if (cache != null) {
      if (cache instanceof SelfPopulatingCache) {
        return cache;
      } else if (cache instanceof BlockingCache) {
        return cache;
      }
    }
    return null;
  }
  
  public static void addCache(Ehcache cache) {
    if (cm != null) {
      // A duplicate name is logged and the new cache is dropped, so the first registration wins.
      // When cm is null the cache is silently not registered.
      if (cm.cacheExists(cache.getName())) {
        CawLog.error("cache is exists *-*-*- " + cache.getName());
      } else {
        cm.addCache(cache);
      }
    }
  }
  
  public static boolean isCacheExist(String cacheName) {
    if(cm != null){
      return cm.cacheExists(cacheName);
    }
    return false;
  }
  
  /**
   * Builds a standalone Cache that is not registered with the manager; the caller must pass it to
   * addCache to reach it by name.
   */
  public static Cache createLocalCache(String name, boolean eternal, long timeToIdleSeconds) {
    CacheConfiguration config = new CacheConfiguration(name, 0);
    config.setEternal(eternal);
    config.setTimeToIdleSeconds(timeToIdleSeconds);
    config.setMaxEntriesInCache(0L);
    return new Cache(config);
  }
  
  public static Cache createClusterCache(String name, boolean eternal, long timeToIdleSeconds) {
    CacheConfiguration config = new CacheConfiguration(name, 0);
    config.setEternal(eternal);
    config.setTimeToIdleSeconds(timeToIdleSeconds);
    config.setMaxEntriesInCache(0L);
    return null;
  }
  
  @Deprecated
  public static Ehcache createDataCache(String name) {
    CacheConfiguration config = new CacheConfiguration(name, 0);
    config.setEternal(false);
    config.setMaxEntriesLocalHeap(50L);
    config.setMaxEntriesLocalDisk(50L);
    config.setTimeToIdleSeconds(1800L);
    config.setCopyOnRead(true);
    config.setMemoryStoreEvictionPolicy("LFU");

    CacheConfiguration.CacheEventListenerFactoryConfiguration cefConfig =
        new CacheConfiguration.CacheEventListenerFactoryConfiguration();
    cefConfig.setClass("net.sf.ehcache.distribution.jgroups.JGroupsCacheReplicatorFactory");
    cefConfig.setProperties(
        "replicateAsynchronously=true,replicatePuts=true,replicateUpdates=true,replicateUpdatesViaCopy=false,replicatePutsViaCopy=false,replicateRemovals=true,asynchronousReplicationIntervalMillis=1000");
    // Must match the commas used in the property string above, or the replicator options would be
    // read as one property.
    cefConfig.setPropertySeparator(",");
    config.addCacheEventListenerFactory(cefConfig);

    Cache cache = new Cache(config);
    cache.clusterCoherent(true);
    SelfPopulatingCache spCache = new SelfPopulatingCache(cache, new CawCacheEntryFactory());
    return spCache;
  }
  
  /**
   * Convenience overload that uses one limit for both heap and disk entries.
   */
  public static void addSelfPopulatingCache(String name, long maxentries, long timeToIdle, boolean copyOnRead,
      CacheEntryFactory cacheFactory) {
    addSelfPopulatingCache(name, maxentries, maxentries, timeToIdle, copyOnRead, cacheFactory);
  }

  public static void addSelfPopulatingCache(String name, long maxentries, long maxdiskentries, long timeToIdle,
      boolean copyOnRead, CacheEntryFactory cacheFactory) {
    // Creates and registers in one step; if the name already exists, addCache logs the clash and
    // the new cache is discarded.
    addCache(createSelfPopulatingCache(name, maxentries, maxdiskentries, timeToIdle, copyOnRead, cacheFactory));
  }

  /**
   * @param name
   * @param maxdiskentries used as both the heap and the disk entry limit
   * @param timeToIdle i <b>seconds</b>
   */
  public static void addBlockingCache(String name, long maxentries, long maxdiskentries, long timeToIdle) {
	  // maxentries is not passed on: maxdiskentries sets both the heap and the disk limit, and
	  // copyOnRead is always false here.
	  MacBlockingCache cache = createBlockingCache(name, maxdiskentries, maxdiskentries, timeToIdle, false);
	  addCache(cache);
  }

  
  private static MacBlockingCache createBlockingCache(String name, long maxentries, long maxdiskentries, long timeToIdle,
          boolean copyOnRead) {
    // The cache is built unregistered and wrapped in MacBlockingCache; registration happens only
    // through addBlockingCache.
    Cache cache = createCache(name, maxentries, maxdiskentries, timeToIdle, copyOnRead);
    MacBlockingCache bCache = new MacBlockingCache(cache);
    return bCache;
}
  /**
   * the CacheConfiguration will create a Cache, but not add to cacheManager.
   * 
   * @param name
   * @param maxentries the heap entries count.
   * @param maxdiskentries the disk entries count.
   * @param timeToIdle [in seconds], Time to Idle - The maximum amount of time between accesses
   *        before an element expires. Is only used if the element is not eternal. A value of 0 or less
   *        makes the cache eternal.
   * @param copyOnRead
   * @return
   */
  private static Cache createCache(String name, long maxentries, long maxdiskentries, long timeToIdle, boolean copyOnRead) {
    CacheConfiguration config = new CacheConfiguration(name, 0);
    config.setMaxEntriesLocalHeap(maxentries);
    config.setMaxEntriesLocalDisk(maxdiskentries);
    // A timeToIdle of 0 or less makes the cache eternal. For example, 129600 gives non-eternal
    // entries that expire after 36 hours without access.
    if (timeToIdle > 0L) {
      config.setEternal(false);
      config.setTimeToIdleSeconds(timeToIdle);
    } else {
      config.setEternal(true);
    }
    config.setCopyOnRead(copyOnRead);
    config.setMemoryStoreEvictionPolicy("LFU");

    Cache cache = new Cache(config);
    // Every cache built here is marked cluster coherent and uses LFU eviction when the heap limit
    // is reached.
    cache.clusterCoherent(true);
    return cache;
  }

  private static SelfPopulatingCache createSelfPopulatingCache(String name, long maxentries, long maxdiskentries,
      long timeToIdle, boolean copyOnRead, CacheEntryFactory cacheFactory) {
    Cache cache = createCache(name, maxentries, maxdiskentries, timeToIdle, copyOnRead);
    SelfPopulatingCache spCache = new SelfPopulatingCache(cache, cacheFactory);
    return spCache;
  }

  /**
   * 
   * @param name the cache name
   * @param key the cache key
   * @return
   */
  public static Element getElement(String name, Serializable key) {
    // A null key returns null without touching the cache, and so does a missing cache. For a
    // self-populating cache, a miss makes the Ehcache decorator call its entry factory.
    if (key == null)
      return null;
    Ehcache cache = getCache(name);
	if (cache != null) {
		Element el = cache.get(key);
		return el;
	}

    return null;
  }

  /**
   * 
   * @param name the cache name
   * @param key the cache key
   * @return
   */
  public static boolean contains(String name, Serializable key) {
    Ehcache cache = getCache(name);
    if (cache != null) {
      // The key goes straight to cache.get, so on a self-populating cache this check can itself
      // create the entry.
      Element el = cache.get(key);
      return el != null;
    }
    return false;
  }

  /**
   * 
   * @param name the cache name
   * @param key the cache key
   * @return
   */
  public static Object getObject(String name, Serializable key) {
    Element el = getElement(name, key);
    // A missing entry and an entry stored with a null value both come back as null.
    if (el != null) {
      return el.getObjectValue();
    }
    return null;
  }


  /**
   * put a object to a cache.
   * 
   * @param name the cache name
   * @param key the cache key
   * @param object the object that want to cache.
   */
  public static void putObject(String name,Serializable key, Object object) {
    Ehcache cache = getCache(name);
    // Does nothing when the cache does not exist, so a put before initCache or under a wrong name
    // is lost without error.
    if (cache != null) {
      Element el = new Element(key, object);
      cache.put(el);
    }
  }

  public static boolean putRequestIfAbsent(String name,Serializable key,ConsumerEx<CawCacheRequest, Exception> action) {
    Ehcache cache = getCache(name);
    if (cache != null) {
      // The write lock on the key is held while the action runs. A concurrent caller for the same
      // key waits, then finds the stored value and skips its own action.
      cache.acquireWriteLockOnKey(key);
      try {
        if (cache.get(key) == null) {
          CawCacheRequest req = new CawCacheRequest();
          try {
            action.accept(req);
          } catch (Exception e) {
            throw new RuntimeException("Encountered an exception on executing the action!", e);
          }
          // Stores only when the action marks the request as cacheable. The method returns true
          // only in that case, and false when the cache is missing, the key is present or the
          // action declines.
          if (req.isNeedCache()) {
            cache.put(new Element(key, req.getValue()));
            return true;
          }
        }
      } finally {
        cache.releaseWriteLockOnKey(key);
      }
    }
    return false;
  }

  /**
   * remove a key in a cache.
   * 
   * @param name the cache name
   * @param key the cache key
   */
  public static boolean remove(String name,Serializable key) {
    Ehcache cache = getCache(name);
    if (cache != null) {
     // Returns whether an entry was removed; an absent cache gives false.
     return cache.remove(key);
    }
    return false;
  }

}
