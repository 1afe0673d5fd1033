/*
 * Cluster listener whose payload is a plain code line, not JSON, and which clears the matching
 * entry from EbiMapUtil's cache.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.ebi.EbiMapUtil;
import com.zaldator.core.share.lib.StringLib;

public class ClusterEbiMapListener extends CawClusterListenerAdapter {

    @Override
    public void run(String code_line) {
        // A null or empty payload does nothing.
        if (StringLib.isEmpty(code_line)) return;
        EbiMapUtil.cleanEbiMapCache(code_line);
    }

}
