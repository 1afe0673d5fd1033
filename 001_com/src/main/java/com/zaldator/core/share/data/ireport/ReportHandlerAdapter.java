/*
 * An empty implementation, for use as a handler that changes nothing.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.entity.SqlEntity;

public class ReportHandlerAdapter implements ReportHandler{

    @Override
    public void resetReportEntity(String reportCode, SqlEntity entity) {
    }

}
