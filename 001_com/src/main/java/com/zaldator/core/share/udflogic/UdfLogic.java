/*
 * Holds a module type, four boolean switches and an integer calcLevel, plus lists of
 * ValueChangeRule indexed by two levels of string keys. Instances are Serializable and expose
 * CACHE_KEY, but the rule map is transient, so only the scalar settings travel through
 * serialization.
 */
package com.zaldator.core.share.udflogic;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UdfLogic implements Serializable {
    /**
     * 快取key
     */
    public static final String CACHE_KEY = UdfLogic.class.getSimpleName();

    private static final long serialVersionUID = 1L;

    private String moduleType = "";
    private boolean enableValueChange = true;
    /**
     * Defaults to 5; the setter accepts any int with no range check.
     */
    private int calcLevel = 5;
    private boolean endleLoopCheck = false;
    private boolean enableActionEvent = false;
    private boolean enableChecking = false;

    /**
     * Serialization skips this field, and since initializers do not run on deserialization it
     * comes back null, so setVcrs must be called before getVcrs is relied on. LinkedHashMap keeps
     * first-level keys in insertion order.
     */
    private transient Map<String, Map<String, List<ValueChangeRule>>> vcrs = new LinkedHashMap<>();

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public boolean isEnableValueChange() {
        return enableValueChange;
    }

    public void setEnableValueChange(boolean enableValueChange) {
        this.enableValueChange = enableValueChange;
    }

    public int getCalcLevel() {
        return calcLevel;
    }

    public void setCalcLevel(int calcLevel) {
        this.calcLevel = calcLevel;
    }

    public boolean isEndleLoopCheck() {
        return endleLoopCheck;
    }

    public void setEndleLoopCheck(boolean endleLoopCheck) {
        this.endleLoopCheck = endleLoopCheck;
    }

    public boolean isEnableActionEvent() {
        return enableActionEvent;
    }

    public void setEnableActionEvent(boolean enableActionEvent) {
        this.enableActionEvent = enableActionEvent;
    }

    public boolean isEnableChecking() {
        return enableChecking;
    }

    public void setEnableChecking(boolean enableChecking) {
        this.enableChecking = enableChecking;
    }

    public Map<String, Map<String, List<ValueChangeRule>>> getVcrs() {
        return vcrs;
    }

    /**
     * Stores the passed map itself, not a copy, and accepts null.
     */
    public void setVcrs(Map<String, Map<String, List<ValueChangeRule>>> vcrs) {
        this.vcrs = vcrs;
    }

}
