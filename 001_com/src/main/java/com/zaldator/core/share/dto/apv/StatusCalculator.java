/*
 * Contract for plug-ins that add status keys for a record into a shared set. It also covers
 * watermark entries matching those keys, for the default languages or for a given set.
 */
package com.zaldator.core.share.dto.apv;

import com.zaldator.core.share.dto.ge.WatermarkInfo;
import com.zaldator.core.share.entity.SqlEntity;

import java.util.List;
import java.util.Set;

public interface StatusCalculator {
    void calc(String menuCode, SqlEntity entity, Set<String> status);
    void appendStatusInfo(List<WatermarkInfo> infos);
    void appendStatusInfo(List<WatermarkInfo> infos, Set<String> langs);
}
