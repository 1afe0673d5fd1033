/*
 * Exposes the caches held by CawCache over the CacheInfoRestful interface: listing a cache's keys,
 * reading one value and removing one entry. Each method first resolves the cache by its type name.
 * read and remove then look the key up as the given string and, failing that, as a long. Failures
 * come back through the same CheckMsgLib.returnObject call as successes, carrying a message string
 * instead of data.
 */
package com.zaldator.core.ejb.bean.cache;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.CacheInfoRestful;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

@Stateless
@Local(CacheInfoRestful.class)
public class CacheInfoEJB implements CacheInfoRestful {

    @Override
    public Response readList(String type) {
        Ehcache cache = CawCache.getCache(type);
        if(cache == null) {
            return CheckMsgLib.returnObject("cache is null");
        }

        return CheckMsgLib.returnObject(cache.getKeys());
    }

    @Override
    public Response read(String type, String key) {
        Ehcache cache = CawCache.getCache(type);
        if(cache == null) {
            return CheckMsgLib.returnObject("cache is null");
        }

        if(StringLib.isEmpty(key)) {
            return CheckMsgLib.returnObject("key is null");
        }

        Element ele = cache.get(key);
        if(ele == null) {
            // keys may also be stored as numeric ids
            long myKey = ConvertLib.toLong(key);
            // A key that converts to 0 skips the second lookup, so "0" is only tried as a string.
            // For "42", a missed string lookup is followed by a lookup of 42L.
            if(myKey != 0) {
                ele = cache.get(myKey);
            }
            if(ele == null) {
                return CheckMsgLib.returnObject("cache with/out key = " + key);
            }
        }

        return CheckMsgLib.returnObject(ele.getObjectValue());
    }

    @Override
    public Response remove(String type, String key) {
        Ehcache cache = CawCache.getCache(type);
        if(cache == null) {
            return CheckMsgLib.returnObject("cache is null");
        }

        if(StringLib.isEmpty(key)) {
            return CheckMsgLib.returnObject("key is null");
        }

        // Remove uses the same two-step lookup as read and removes the entry under whichever form
        // of the key found it.
        Element ele = cache.get(key);
        if(ele == null) {
            long myKey = ConvertLib.toLong(key);
            if(myKey != 0) {
                ele = cache.get(myKey);
                if(ele != null) {
                    cache.remove(myKey);
                    return CheckMsgLib.returnObject("remove done!");
                }
            }
            return CheckMsgLib.returnObject("cache with/out key = " + key);
        }

        cache.remove(key);
        return CheckMsgLib.returnObject("remove done!");
    }
}
