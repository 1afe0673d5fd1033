/*
 * Keeps two CawCache regions per map code: the map JSON and the list of feature names derived from
 * it. When the JSON is not cached, reads fall back to the EbiMapEJB, which is looked up through
 * JNDI. The key list is rebuilt from whatever JSON is obtained. Writers keep the two regions in
 * step: updating the JSON refreshes an existing key entry, and cleaning removes both.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiMapLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

public class EbiMapUtil {

    /**
     * Looked up on the first JSON cache miss and reused after that; a failed lookup leaves it
     * null, so the next miss tries again.
     */
    static EbiMapLocal ebiMapEJB;

    static {
        ebiMapEJB = null;
    }

    public static void updateEbiMapCache(String mapCode, JSONObject mapJson) {
        CawCache.putObject("ebiMapJsonCache", mapCode, mapJson);

        // The key list is refreshed only if one is already cached; otherwise it stays absent and
        // is built on its first read.
        if (CawCache.getObject("ebiMapKeysCache", mapCode) != null) {
            updateEbiMapKeysCache(mapCode, mapJson);
        }
    }

    public static void updateEbiMapKeysCache(String mapCode, JSONObject mapJson) {
        CawCache.putObject("ebiMapKeysCache", mapCode, getEbiMapKeys(mapJson));
    }

    public static JSONObject getEbiMapJsonCache(String mapCode) {
        JSONObject mapJson = (JSONObject) CawCache.getObject("ebiMapJsonCache", mapCode);

        if (mapJson == null) {
            if (ebiMapEJB == null) {
                try {
                    ebiMapEJB = JNDILocator.getInstance().lookupEJB("EbiMapEJB", EbiMapLocal.class);
                } catch (Exception e) {
                    CawLog.logException(e);
                }
            }

            if (ebiMapEJB == null) {
                CawLog.error("this is error");
                return null;
            }

            // The loaded JSON is returned without being written to the JSON region here; only
            // updateEbiMapCache writes that region.
            mapJson = ebiMapEJB.loadEbiMapJson(mapCode);
        }

        return mapJson;
    }

    public static List<String> getEbiMapKeysCache(String mapCode){
        // An empty code returns null before any cache lookup.
        if (StringLib.isEmpty(mapCode)) {
            return null;
        }

        // On a miss the keys are computed from the cached or loaded JSON and stored, so later
        // calls hit the cache; if no JSON is found, null is returned and nothing is stored.
        if (CawCache.getObject("ebiMapKeysCache", mapCode) == null) {
            JSONObject mapJson = getEbiMapJsonCache(mapCode);
            if (mapJson == null) {
                return null;
            }
            updateEbiMapKeysCache(mapCode, mapJson);
        }
        return (List<String>) CawCache.getObject("ebiMapKeysCache", mapCode);
    }

    /**
     * Collects the properties.name of each element of the features array in array order; duplicate
     * names are kept.
     */
    public static List<String> getEbiMapKeys(JSONObject mapJson){
        JSONArray features = mapJson.getJSONArray("features");
        List<String> mapKeys = new ArrayList<>();
        for (int i = 0; i < features.size(); i++) {
            JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
            mapKeys.add(properties.getString("name"));
        }
        return mapKeys;
    }

    public static void cleanEbiMapCache(String code) {
        CawCache.remove("ebiMapJsonCache", code);
        CawCache.remove("ebiMapKeysCache", code);
    }
}
