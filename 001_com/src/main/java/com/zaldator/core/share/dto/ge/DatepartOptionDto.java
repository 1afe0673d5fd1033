/*
 * Serializable bean for one datepart option: a name, an option string, an item number and two
 * fastjson JSONObject configs, one general and one for i18n field settings.
 */
package com.zaldator.core.share.dto.ge;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Dto to store the option for datepart
 *
 */
public class DatepartOptionDto implements Serializable {

  private static final long serialVersionUID = 1L;

  private String optionName;
  private String option;

  /**
   * Both JSONObject fields start null and are stored by reference, so later edits to a passed-in
   * object show up here.
   */
  private JSONObject optionCfg;
  private JSONObject i18nFieldCfg;
  private String      itemNo;

  public String getOptionName() {
    return optionName;
  }

  public void setOptionName(String optionName) {
    this.optionName = optionName;
  }

  public String getOption() {
    return option;
  }

  public void setOption(String option) {
    this.option = option;
  }

  public JSONObject getOptionCfg() {
    return optionCfg;
  }

  public void setOptionCfg(JSONObject optionCfg) {
    this.optionCfg = optionCfg;
  }

  public JSONObject getI18nFieldCfg() {
    return i18nFieldCfg;
  }

  public void setI18nFieldCfg(JSONObject i18nFieldCfg) {
    this.i18nFieldCfg = i18nFieldCfg;
  }

  public String getItemNo() {
    return itemNo;
  }

  public void setItemNo(String itemNo) {
    this.itemNo = itemNo;
  }
}
