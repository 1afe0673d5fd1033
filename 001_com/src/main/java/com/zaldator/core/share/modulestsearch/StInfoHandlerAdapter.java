/*
 * Empty StInfoHandler base that subclasses such as EmpStInfoHandler override.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.meta.search.StInfo;

public class StInfoHandlerAdapter implements StInfoHandler {

    @Override
    public void initStInfo(StInfo stInfo) {
    }

}
