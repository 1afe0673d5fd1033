/*
 * Applies a field pattern change sent by another node: it looks up TableFieldEJB through JNDI and
 * passes the payload's table, field and pattern to updateFieldPattern.
 */
package com.zaldator.core.ejb.cluster;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.cluster.CawClusterListenerAdapter;
import com.zaldator.core.share.localinterface.TableFieldLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

public class ClusterUdfPatternListener extends CawClusterListenerAdapter {
    @Override
    public void run(String jsonOb) {
        TableFieldLocal tableFieldEJB = null;
        try {
            tableFieldEJB = JNDILocator.getInstance().lookupEJB("TableFieldEJB", TableFieldLocal.class);
        } catch (NamingException e) {
            // A failed lookup is only logged; the null check below then ends the call without any
            // update.
            CawLog.logException(e);
        }
        if (tableFieldEJB == null) {
            return;
        }
        JSONObject jb = JSON.parseObject(jsonOb);

        // A key missing from the payload reaches updateFieldPattern as null.
        tableFieldEJB.updateFieldPattern(jb.getString("table"), jb.getString("field"), jb.getString("pattern"), false);
    }
}
