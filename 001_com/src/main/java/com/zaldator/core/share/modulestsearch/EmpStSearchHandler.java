/*
 * Search-init handler that only passes the incoming StSearchInfo's name to CawLog.info, overriding
 * the empty adapter method.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.logging.CawLog;

public class EmpStSearchHandler extends StSearchInitHandlerAdapter {

    @Override
    public void initStSearch(StSearchInfo stSearchInfo) {
        CawLog.info(stSearchInfo.getName());
    }

}
