/*
 * Settings for a split activity: a decision type that defaults to "auto", and two maps keyed by
 * rule key. One map holds descriptions and the other holds ConditionPojo configurations. The
 * constructor creates both maps, and the add and get-by-key helpers read and write them by the
 * same key.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SplitAtvtyPojo implements Serializable {

  private static final long serialVersionUID = 1L;
  private String decisionType; // decision type of the split activity
  private HashMap<String, String> ruleDesc; // the rule descriptions of rules
  private Map<String, ConditionPojo> ruleCfg; // the rule configurations

  public String getDecisionType() {
    return decisionType;
  }

  public void setDecisionType(String decisionType) {
    this.decisionType = decisionType;
  }

  public SplitAtvtyPojo() {
    this.decisionType = "auto";
    ruleDesc = new HashMap<>();
    ruleCfg = new HashMap<>();
  }

  public HashMap<String, String> getRuleDesc() {
    return ruleDesc;
  }

  public void setRuleDesc(HashMap<String, String> ruleDesc) {
    this.ruleDesc = ruleDesc;
  }

  public Map<String, ConditionPojo> getRuleCfg() {
    return ruleCfg;
  }

  public void setRuleCfg(Map<String, ConditionPojo> ruleCfg) {
    this.ruleCfg = ruleCfg;
  }


  /**
   * Returns null for an unknown key. If setRuleDesc was given null, this throws
   * NullPointerException instead.
   */
  public String getRuleDescByKey(String key) {
    return ruleDesc.get(key);
  }

  public ConditionPojo getRuleCfgByKey(String key) {
    return ruleCfg.get(key);
  }

  /**
   * Putting an existing key replaces its earlier description. ruleCfg is not touched, so a rule
   * can have a description without a configuration.
   */
  public void addRuleDesc(String key, String desc) {
    ruleDesc.put(key, desc);
  }

  public void addRuleCfg(String key, ConditionPojo cfg) {
    ruleCfg.put(key, cfg);
  }
}
