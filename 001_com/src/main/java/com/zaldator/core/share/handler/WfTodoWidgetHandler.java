/*
 * In debug mode, builds an extra to-do widget description from the module name, the record id and
 * beId (labelled id). Otherwise it returns an empty string.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;

public class WfTodoWidgetHandler extends EntityHandlerAdapter {

    @Override
    public String getWfTodoWidgetExtendDesc(String module, long recordId, long beId) {
        if (CawLib.isApDebug()) {
            return module + " record=" + StringLib.objToString(recordId) + " id=" + StringLib.objToString(beId);
        } else {
            return "";
        }
    }

}
