/*
 * Mirrors a CawCache change made on another node, as described by a CawClusterCacheDto that names
 * the cache, the keys to delete and the entries to store.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;
import java.util.Map;

public class ClustercCawCacheListener extends CawClusterListenerAdapter {
    @SuppressWarnings("unchecked")
    @Override
    public void run(String jsonOb) {
        CawClusterCacheDto dto = JSON.parseObject(jsonOb, CawClusterCacheDto.class);
        if (dto == null) {
            return;
        }

        if (StringLib.isEmpty(dto.getName())) {
            return;
        }

        // Deletions run before puts, so a key that is both deleted and supplied ends up holding
        // the new value.
        for (Serializable key : dto.getDeleteKeys()) {
            CawCache.remove(dto.getName(), key);
        }

        // Entries are stored only when a target class is given, because each value must be rebuilt
        // as that class.
        if (dto.getCacheClass() != null) {

            for (Map.Entry<Serializable, Object> entry : dto.getCacheMap().entrySet()) {
                // Null keys or values are skipped rather than stored.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // Map values arrive from JSON without their concrete type, so each one is
                // reserialized and parsed as cacheClass before it is cached.
                String jbstr = JSON.toJSONString(entry.getValue());
                if (StringLib.isEmpty(jbstr)) {
                    continue;
                }

                Object ob = JSON.parseObject(jbstr, dto.getCacheClass());
                if (ob == null) {
                    continue;
                }

                CawCache.putObject(dto.getName(), entry.getKey(), ob);
            }
        }
    }
}
