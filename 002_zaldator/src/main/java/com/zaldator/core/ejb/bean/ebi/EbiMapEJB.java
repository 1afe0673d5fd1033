/*
 * Serves ebi map definitions stored in the ebimap table, with caching. loadEbiMapJson reads the
 * map JSON from the cache, or from the database on a miss, and then refreshes the cache.
 * getEbiMapKeys uses it to fill a separate key cache. getEbiMapMatchDetail reads value-to-key
 * matches straight from the match tables.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ebi.EbiMapUtil;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiMapLocal;
import com.zaldator.core.share.restful.EbiMapRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(value = { EbiMapRestful.class, EbiMapLocal.class })
public class EbiMapEJB implements EbiMapRestful, EbiMapLocal {

    public JSONObject loadEbiMapJson(final String mapCode) {
        JSONObject mapJson = new JSONObject();
        if (!StringLib.isEmpty(mapCode)) {
            mapJson = (JSONObject) CawCache.getObject("ebiMapJsonCache", mapCode);
        }
        // An empty cached object counts as a miss. If the cache lookup gives null and no row
        // matches, null is returned.
        if (null == mapJson || mapJson.isEmpty()) {
            final String sql = " select id,`code`,`desc`,mapJson from ebimap where code = '"
                    + StringLib.replaceSqlStr(mapCode) + "'";
            final SqlTable sqlTable = CawDs.getSqlResult(sql);
            if (null != sqlTable && sqlTable.size() > 0) {
                mapJson = JSON.parseObject(sqlTable.getString(1, "mapJson"));
                EbiMapUtil.updateEbiMapCache(mapCode, mapJson);
            }
        }
        return mapJson;
    }

    public List<String> getEbiMapKeys(String mapCode) {
        // The key cache is filled from the loaded JSON only if it is still empty after loading.
        // The returned value is always read back from the cache, so it is null when no map was
        // found.
        List<String> mapKeys = EbiMapUtil.getEbiMapKeysCache(mapCode);
        if (null == mapKeys) {
            final JSONObject mapJson = loadEbiMapJson(mapCode);
            if(mapJson != null && EbiMapUtil.getEbiMapKeysCache(mapCode) == null) {
            	EbiMapUtil.updateEbiMapKeysCache(mapCode, mapJson);
            }
        }
        return EbiMapUtil.getEbiMapKeysCache(mapCode);
    }

    public Map<String, String> getEbiMapMatchDetail(final String mapCode, final String qtCol) {
        final String sql = "select C.qtColValue, C.mapKey from ebimap A left outer join ebimapmatch B on(A.id = B.hId) left outer join ebimapmatchdetail C on(B.hId = C.hId and B.footerKey = C.footerKey) where A.code = '"
                + StringLib.replaceSqlStr(mapCode) + "' and B.qtCol = '" + StringLib.replaceSqlStr(qtCol) + "'";
        final SqlTable matchDetail = CawDs.getSqlResult(sql);
        final Map<String, String> mapMatch = new HashMap<>();
        // Keyed by qtColValue; when two rows share a value, the later row's mapKey wins.
        for (int i = 1; i <= matchDetail.size(); i++) {
            mapMatch.put(matchDetail.getString(i, "qtColValue"), matchDetail.getString(i, "mapKey"));
        }
        return mapMatch;
    }

    public Response getEbiMapJson(final String mapCode) {
        final JSONObject mapJson = loadEbiMapJson(mapCode);
        return Response.ok(mapJson).build();
    }

}
