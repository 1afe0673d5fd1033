/*
 * Cluster listener that evicts one entity from this node's caches. The key has the form module.id,
 * for example employee.42.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StLookupLib;

public class ClusterModuleCheckListener extends CawClusterListenerAdapter {

    @Override
    public void run(String key) {
        if(!StringLib.isEmpty(key)){
            CawCache.remove("com.zaldator.core.share.entity",key);
            // The text before the first dot is the module, and the rest must parse as a long. A
            // key with no dot, or with a non-numeric id, makes substring or parseLong throw.
            String module = key.substring(0,key.indexOf('.'));
            long id = Long.parseLong(key.substring(key.indexOf('.')+1));
            StLookupLib.removeModuleDto(module,id);
        }
    }

}
