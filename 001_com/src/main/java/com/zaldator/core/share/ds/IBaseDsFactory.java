/*
 * Contract for factories that adjust data-source Properties in place, as H2DsFactory and
 * CawDsFactory do.
 */
package com.zaldator.core.share.ds;

import java.util.Properties;

public interface IBaseDsFactory {
    public void resetDsProp(Properties props);
}
