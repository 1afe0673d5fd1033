/*
 * Serializable pair of string-to-string maps describing how workflow data flows to a sub-workflow
 * and back to the parent workflow.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.Map;

/**
 * 流程数据流向配置
 */
public class ActivityFieldMapperPojo implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Neither map is created here, so both stay null until their setters run.
     */
    private Map<String, String> toSubWfMap;// 前往子流程

    private Map<String, String> toParentWfMap;// 前往父流程


    public Map<String, String> getToSubWfMap() {
        return toSubWfMap;
    }

    public Map<String, String> getToParentWfMap() {
        return toParentWfMap;
    }

    public void setToSubWfMap(Map<String, String> toSubWfMap) {
        this.toSubWfMap = toSubWfMap;
    }

    public void setToParentWfMap(Map<String, String> toParentWfMap) {
        this.toParentWfMap = toParentWfMap;
    }
}
