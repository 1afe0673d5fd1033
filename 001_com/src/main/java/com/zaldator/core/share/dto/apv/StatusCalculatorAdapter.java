/*
 * Supplies no-op versions of all three StatusCalculator methods, so a subclass overrides only what
 * it needs. A subclass that overrides none adds no status and no watermark.
 */
package com.zaldator.core.share.dto.apv;

import com.zaldator.core.share.dto.ge.WatermarkInfo;
import com.zaldator.core.share.entity.SqlEntity;

import java.util.List;
import java.util.Set;

public abstract class StatusCalculatorAdapter implements StatusCalculator {
    @Override
    public void calc(String menuCode, SqlEntity entity, Set<String> status) {
    }

    @Override
    public void appendStatusInfo(List<WatermarkInfo> infos) {
    }

    @Override
    public void appendStatusInfo(List<WatermarkInfo> infos, Set<String> langs) {
    }
}
