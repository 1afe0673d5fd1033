/*
 * Callback that receives an StInfo to initialise; StInfoHandlerLib keeps these by name.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.meta.search.StInfo;

public interface StInfoHandler {
    void initStInfo(StInfo stInfo);
}
