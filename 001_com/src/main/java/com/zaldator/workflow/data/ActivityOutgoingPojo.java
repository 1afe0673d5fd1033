/*
 * Serializable store for an activity's outgoing rules, holding a text description and a
 * ConditionPojo configuration per string key in two separate maps.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ActivityOutgoingPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> ruleDesc;
    private Map<String, ConditionPojo> ruleCfg;

    /**
     * Both maps start empty so the add and get-by-key helpers work at once; a missing key returns
     * null and a repeated key overwrites the earlier entry.
     */
    public ActivityOutgoingPojo() {
        ruleDesc = new HashMap<>();
        ruleCfg = new HashMap<>();
    }


    public Map<String, String> getRuleDesc() {
        return ruleDesc;
    }

    /**
     * Setting either map to null makes its matching get-by-key and add helpers throw
     * NullPointerException.
     */
    public void setRuleDesc(Map<String, String> ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public Map<String, ConditionPojo> getRuleCfg() {
        return ruleCfg;
    }

    public void setRuleCfg(Map<String, ConditionPojo> ruleCfg) {
        this.ruleCfg = ruleCfg;
    }

    public String getRuleDescByKey(String key) {
        return ruleDesc.get(key);
    }

    public ConditionPojo getRuleCfgByKey(String key) {
        return ruleCfg.get(key);
    }

    public void addRuleDesc(String key, String desc) {
        ruleDesc.put(key, desc);
    }

    public void addRuleCfg(String key, ConditionPojo cfg) {
        ruleCfg.put(key, cfg);
    }

}
