package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings of an action run on workflow events (email, system alert, restful call).
 */
public abstract class BaseActionPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    // the kind of action, e.g. "emailAction"
    private String actionType;

    // the names of the events (EventType.getName()) the action runs on
    private List<String> eventType = new ArrayList<>();

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public List<String> getEventType() {
        return eventType;
    }

    public void setEventType(List<String> eventType) {
        this.eventType = eventType;
    }
}
