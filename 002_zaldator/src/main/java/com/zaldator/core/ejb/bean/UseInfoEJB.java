/*
 * Serves and saves per-menu usage text over REST, backed by the useinfo table and the
 * UseInfoCache.CACHE_KEY cache. Both methods reject menu codes unknown to the navigation menu.
 * getUseInfo tries the cache first and falls back to the database, caching only rows it finds.
 * saveUseInfo writes to the database, refreshes the local cache entry, and pushes the full cache
 * object to the other cluster nodes.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.UseInfoRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.useInfo.UseInfoCache;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local
public class UseInfoEJB implements UseInfoRestful {

    public Response getUseInfo(String menuCode) {
        if (CawGlobal.getNavMenu(menuCode) == null)
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "cannot find menu");
        // On a cache hit the database is not queried.
        UseInfoCache uic = (UseInfoCache) CawCache.getObject(UseInfoCache.CACHE_KEY, menuCode);
        if (uic != null)
            return Response.ok(uic.getUseInfo()).build();
        uic = new UseInfoCache();
        String sql = "select useInfo from useinfo where menuCode = :menuCode";
        MacQuery selectQuery = new MacQuery(sql);
        selectQuery.addParam("menuCode", menuCode);
        SqlTable table = CawDs.getSqlResult(selectQuery);
        // When no row exists, the empty UseInfoCache's text is returned and nothing is cached, so
        // later calls query again.
        if (table == null || table.size() <= 0)
            return Response.ok(uic.getUseInfo()).build();
        uic.setMenuCode(menuCode);
        uic.setUseInfo(table.getString(1, "useInfo"));
        CawCache.putObject(UseInfoCache.CACHE_KEY, menuCode, uic);
        return Response.ok(uic.getUseInfo()).build();

    }

    public Response saveUseInfo(String menuCode, String useInfo) {
        if (CawGlobal.getNavMenu(menuCode) == null)
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "cannot find menu");
        UseInfoCache uic = (UseInfoCache) CawCache.getObject(UseInfoCache.CACHE_KEY, menuCode);
        String sql = "";
        // Whether a cache entry or a stored row exists decides between insert and update.
        if (uic == null) {
            uic = new UseInfoCache();
            uic.setMenuCode(menuCode);
            // The new object is cached before the database write and is filled in and put again
            // after it.
            CawCache.putObject(UseInfoCache.CACHE_KEY, menuCode, uic);
            MacQuery selectQuery = new MacQuery("select useInfo from useinfo where menuCode = :menuCode");
            selectQuery.addParam("menuCode", menuCode);
            SqlTable table = CawDs.getSqlResult(selectQuery);
            if (table == null || table.size() <= 0)
                sql = "insert into useinfo(`menuCode`,`useInfo`) values(:menuCode, :useInfo)";
            else sql = "update useinfo set useInfo= :useInfo where menuCode = :menuCode";
        } else sql = "update useinfo set useInfo= :useInfo where menuCode = :menuCode";

        MacQuery query = new MacQuery(sql);
        query.addParam("useInfo", useInfo);
        query.addParam("menuCode", menuCode);
        // The write goes through getSqlResult, and its result is not checked before the cache is
        // updated.
        CawDs.getSqlResult(query);
        uic.setUseInfo(useInfo);
        CawCache.putObject(UseInfoCache.CACHE_KEY, menuCode, uic);
        // Unlike the note cache, which sends keys to delete, the whole object and its class are
        // sent to the other nodes.
        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName(UseInfoCache.CACHE_KEY);
        dto.getCacheMap().put(menuCode,uic);
        dto.setCacheClass(UseInfoCache.class);

        CawClusterLib.callCawCacheClusterEvent(dto);
        return Response.ok().build();
    }
}
