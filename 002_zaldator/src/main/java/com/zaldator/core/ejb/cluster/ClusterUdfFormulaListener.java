/*
 * Ignores the payload and resets FormulaLib's sandbox and user-defined function initialisation on
 * every cluster message.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.udf.FormulaLib;

public class ClusterUdfFormulaListener extends CawClusterListenerAdapter {
    @Override
    public void run(String jsonOb) {
        FormulaLib.resetInitSandbox();
        FormulaLib.resetInitUdfFns();
    }
}
