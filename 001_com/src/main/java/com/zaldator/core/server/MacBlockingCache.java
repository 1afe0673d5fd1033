package com.zaldator.core.server;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.concurrent.LockType;
import net.sf.ehcache.constructs.blocking.BlockingCache;

/**
 * A BlockingCache that does not keep a key locked after a miss. A plain BlockingCache leaves the
 * key locked by the reader that found nothing until that reader puts a value, so every other
 * reader of the key would wait for ever when the value is not found (e.g. no row in the table) and
 * nothing is put. Here a get waits only while another thread is reading or putting the same key.
 */
public class MacBlockingCache extends BlockingCache {

  public MacBlockingCache(Ehcache cache) throws CacheException {
    super(cache);
  }

  @Override
  public Element get(Object key) {
    Element element = super.get(key);
    if (element == null) {
      // BlockingCache keeps the write lock of a missed key; hand it back.
      getLockForKey(key).unlock(LockType.WRITE);
    }
    return element;
  }
}
