/*
 * Carries the values for one publishEvent call in a mutable holder: a caller fills it through
 * setters and readers get the values back through getters. isNodeEvent is worked out from
 * atvtyInsId on each call, not stored.
 */
package com.zaldator.workflow.lang;

import com.zaldator.core.share.lib.StringLib;

//bpm事件publishEvent参数
public class WfPublishPara {
    /**
     * 流程实例id
     */
    private long wfInsId;
    /**
     * 流程实例状态
     */
    private String wfInsState;
    /**
     * 触发事件节点实例id
     */
    private String atvtyInsId;
    /**
     * 触发事件类型
     */
    private EventType atvtyEvent;
    /**
     * 模块类型
     */
    private String apvModule;
    /**
     * 单据id
     */
    private Long apvRecordId;
    /**
     * Stays null until setChangenoteCode is called, like the other object fields.
     */
    private String changenoteCode;

    public long getWfInsId() {
        return wfInsId;
    }

    public void setWfInsId(long wfInsId) {
        this.wfInsId = wfInsId;
    }

    public String getWfInsState() {
        return wfInsState;
    }

    public void setWfInsState(String wfInsState) {
        this.wfInsState = wfInsState;
    }

    public String getAtvtyInsId() {
        return atvtyInsId;
    }

    public void setAtvtyInsId(String atvtyInsId) {
        this.atvtyInsId = atvtyInsId;
    }

    public EventType getAtvtyEvent() {
        return atvtyEvent;
    }

    public void setAtvtyEvent(EventType atvtyEvent) {
        this.atvtyEvent = atvtyEvent;
    }

    /**
     * The result turns true once atvtyInsId holds a value that StringLib.isEmpty does not report
     * as empty; setting that field back to null or empty makes the result false again.
     */
    public boolean isNodeEvent() {
        return !StringLib.isEmpty(atvtyInsId);
    }

    public String getApvModule() {
        return apvModule;
    }

    public void setApvModule(String apvModule) {
        this.apvModule = apvModule;
    }

    /**
     * Unlike wfInsId, which is a long that defaults to 0, this returns null when never set, and
     * unboxing that null into a long throws NullPointerException.
     */
    public Long getApvRecordId() {
        return apvRecordId;
    }

    public void setApvRecordId(Long apvRecordId) {
        this.apvRecordId = apvRecordId;
    }

    public String getChangenoteCode() {
        return changenoteCode;
    }

    public void setChangenoteCode(String changenoteCode) {
        this.changenoteCode = changenoteCode;
    }

}
