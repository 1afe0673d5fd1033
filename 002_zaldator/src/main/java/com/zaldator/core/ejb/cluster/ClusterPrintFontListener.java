/*
 * Cluster listener that ignores its payload and clears the JRPdfFontLib init flag on this node.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterListenerAdapter;

import net.sf.jasperreports.engine.export.JRPdfFontLib;

public class ClusterPrintFontListener extends CawClusterListenerAdapter {
    @Override
    public void run(String jsonOb) {
        reset();
    }
    /**
     * Synchronized on the class, so concurrent events set the flag one at a time.
     */
    private static synchronized void reset(){
        JRPdfFontLib.init = false;
    }
}
