/*
 * A mutable holder for one module event group: its numeric group ids, the text key, code, lookup
 * and description, and the group's list of ModuleEvent entries. Getters and setters do no
 * validation. Ids default to 0 and strings default to null.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.schevent.ModuleEvent;

import java.util.ArrayList;
import java.util.List;

public class SchModuleEventDto {

    private long moduleEventGroupId;
    private long groupId;

    public long getModuleEventGroupId() {
        return moduleEventGroupId;
    }

    public void setModuleEventGroupId(long moduleEventGroupId) {
        this.moduleEventGroupId = moduleEventGroupId;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    private String groupLookup;
    private String groupDesc;
    private String groupKey;
    private String groupCode;
    /**
     * Starts as an empty ArrayList, so a new DTO never returns null here. setEvents stores
     * whatever list it is given, null included, and getEvents returns that same list, so a caller
     * who changes it changes this DTO.
     */
    private List<ModuleEvent> events = new ArrayList<>();

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupLookup() {
        return groupLookup;
    }

    public void setGroupLookup(String groupLookup) {
        this.groupLookup = groupLookup;
    }

    public List<ModuleEvent> getEvents() {
        return events;
    }

    public void setEvents(List<ModuleEvent> events) {
        this.events = events;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

}
