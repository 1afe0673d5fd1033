/*
 * Hands each received cluster key to SchCacheLib.reInitMobileApp to reload cached mobile app rows.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterListenerAdapter;

public class ClusterSchMobileAppListener extends CawClusterListenerAdapter {

    @Override
    public void run(String key) {
        SchCacheLib.reInitMobileApp(key);
    }
}
