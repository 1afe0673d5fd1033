/*
 * StInfoHandler that only passes the name of each StInfo it receives to CawLog.info.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.logging.CawLog;

public class EmpStInfoHandler extends StInfoHandlerAdapter {

    @Override
    public void initStInfo(StInfo stInfo) {
        CawLog.info(stInfo.getName());
    }

}
