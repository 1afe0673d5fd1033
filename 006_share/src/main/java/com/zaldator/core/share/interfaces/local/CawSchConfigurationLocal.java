/*
 * A local interface that exposes one call, initSchConfig, with no arguments and no result.
 */
package com.zaldator.core.share.interfaces.local;

public interface CawSchConfigurationLocal {

    void initSchConfig();

}
