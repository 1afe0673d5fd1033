/*
 * Empty StSearchInitHandler base; subclasses such as EmpStSearchHandler override initStSearch to
 * act.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.meta.search.StSearchInfo;

public class StSearchInitHandlerAdapter implements StSearchInitHandler {

    @Override
    public void initStSearch(StSearchInfo stSearchInfo) {
    }

}
