/*
 * Describes one duplicate-value check on a column: the column name, a group number, case
 * sensitivity, whether empty values are checked, an expired flag, a description and four filter
 * groups. Each filter group starts as a new, empty FilterGroupDto in "and" mode. Its getter
 * therefore returns a non-null group unless a setter stored null. The constructors set only the
 * column name, the group and, optionally, case sensitivity, and every other field keeps its
 * default.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public class DataDupCheckDto implements Serializable {

  private static final long serialVersionUID = 4712059981641992812L;


  /**
   * col name.
   */
  private String colName = "";


  /**
   * case.
   */
  private boolean caseSensitive = true;

  /**
   * check empty.
   */
  private boolean checkEmptyVal = false;

  /**
   * group.
   */
  private int group = 1;


  /**
   * expired.
   */
  private boolean expired = false;

  /**
   * description.
   */
  private String desc = "";


  /**
   * condition.
   */
  private FilterGroupDto condition = new FilterGroupDto();


  /**
   * footer condition.
   */
  private FilterGroupDto footerCond = new FilterGroupDto();


  /**
   * conditionB.
   */
  private FilterGroupDto conditionB = new FilterGroupDto();


  /**
   * footer condition.
   */
  private FilterGroupDto footerCondB = new FilterGroupDto();

  /**
   * Leaves every default in place: an empty column name, group 1, case-sensitive, empty values not
   * checked, not expired.
   */
  public DataDupCheckDto() {


  }

  /**
   * Constructor with params.
   *
   * @param colName    col name
   * @param group      group
   */
  public DataDupCheckDto(String colName, int group) {
    // caseSensitive keeps its default of true, and checkEmptyVal stays false.
    super();
    this.colName = colName;
    this.group = group;

  }


  /**
   * Constructor with params.
   *
   * @param colName     col name
   * @param group       group
   * @param caseSensitive case
   */
  public DataDupCheckDto(String colName, int group, boolean caseSensitive) {
    super();
    this.colName = colName;
    this.group = group;
    // Only this constructor can turn off case sensitivity at construction time. Otherwise
    // setCaseSensitive is needed.
    this.caseSensitive = caseSensitive;

  }

  public String getColName() {
    return colName;
  }

  public void setColName(String colName) {
    this.colName = colName;
  }

  public boolean isCaseSensitive() {
    return caseSensitive;
  }

  public void setCaseSensitive(boolean caseSensitive) {
    this.caseSensitive = caseSensitive;
  }

  public int getGroup() {
    return group;
  }

  public void setGroup(int group) {
    this.group = group;
  }

  public boolean isCheckEmptyVal() {
    return checkEmptyVal;
  }

  public void setCheckEmptyVal(boolean checkEmptyVal) {
    this.checkEmptyVal = checkEmptyVal;
  }

  public boolean isExpired() {
    return expired;
  }

  public void setExpired(boolean expired) {
    this.expired = expired;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public FilterGroupDto getCondition() {
    return condition;
  }

  /**
   * This replaces the default empty group. Passing null makes getCondition return null. The same
   * applies to the other three condition setters.
   */
  public void setCondition(FilterGroupDto condition) {
    this.condition = condition;
  }

  public FilterGroupDto getFooterCond() {
    return footerCond;
  }

  public void setFooterCond(FilterGroupDto footerCond) {
    this.footerCond = footerCond;
  }

  public FilterGroupDto getConditionB() {
    return conditionB;
  }

  public void setConditionB(FilterGroupDto conditionB) {
    this.conditionB = conditionB;
  }

  public FilterGroupDto getFooterCondB() {
    return footerCondB;
  }

  public void setFooterCondB(FilterGroupDto footerCondB) {
    this.footerCondB = footerCondB;
  }
}
