/*
 * Passes each cluster message payload, unparsed and unchanged, to UdfLookupChecker.resetCache.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.ejb.checker.UdfLookupChecker;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;

public class ClusterUdfLookupListener extends CawClusterListenerAdapter {
    @Override
    public void run(String jsonOb) {
        UdfLookupChecker.resetCache(jsonOb);
    }
}
