/*
 * A hook for adding report parameters and for adjusting a report's entity before the report runs.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.UserDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.util.ireport.IreportParam;

import java.util.Map;

public interface ReportHandler {
    /**
     * Does nothing by default, so implementers only need resetReportEntity.
     */
    default void addProviderParam(Map<String, Object> paraMap, IreportParam reportDto, String providerClass, UserDto user){

    }
    void resetReportEntity(String reportCode, SqlEntity entity);
}
