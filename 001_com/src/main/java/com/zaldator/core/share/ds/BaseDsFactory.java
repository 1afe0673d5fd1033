/*
 * Base for data-source factories. resetDsProp does nothing by default, and resetProp gives
 * subclasses a way to swap "@" references for configured values.
 */
package com.zaldator.core.share.ds;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;

import java.util.Properties;

public abstract class BaseDsFactory implements IBaseDsFactory {
    @Override
    public void resetDsProp(Properties props) {
    }

    protected void resetProp(Properties props, String key) {
        if (!props.containsKey(key))
            return;

        String value = props.getProperty(key);
        if (StringLib.isEmpty(value))
            return;

        if (value.startsWith("@")) {
            value = CawLib.getConfig(value.substring(1));
            if (value == null)
                value = "";
            props.setProperty(key, value);
        }
    }
}
