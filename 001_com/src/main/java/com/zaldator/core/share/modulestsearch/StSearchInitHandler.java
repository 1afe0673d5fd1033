/*
 * Callback that receives an StSearchInfo; StSearchHandlerLib keeps lists of these by name.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.meta.search.StSearchInfo;

public interface StSearchInitHandler {
    void initStSearch(StSearchInfo stSearchInfo);
}
