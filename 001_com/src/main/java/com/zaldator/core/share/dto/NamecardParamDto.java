/*
 * Collects the parameters of one name card request as a serializable bean. The two collections
 * that start empty can be filled in place through their getters, while cordchatFields has to be
 * set before it can be used.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What a name card search asks for: which record of which search type, and which fields and formulas to show.
 */
public class NamecardParamDto implements Serializable {

  private static final long serialVersionUID = 1L;

  private String searchType;

  private long id;

  private long beId;

  private List<String> fieldList = new ArrayList<>();

  /**
   * Unlike fieldList and formulaSet, this starts null, so readers must check for null before
   * iterating.
   */
  private List<String> cordchatFields;

  /**
   * A HashSet: adding the same formula twice keeps one entry, and iteration order is not fixed.
   */
  private Set<String> formulaSet = new HashSet<>();

  public String getSearchType() {
    return searchType;
  }

  public void setSearchType(String searchType) {
    this.searchType = searchType;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getBeId() {
    return beId;
  }

  public void setBeId(long beId) {
    this.beId = beId;
  }

  public List<String> getFieldList() {
    return fieldList;
  }

  public void setFieldList(List<String> fieldList) {
    this.fieldList = fieldList;
  }

  public List<String> getCordchatFields() {
    return cordchatFields;
  }

  public void setCordchatFields(List<String> cordchatFields) {
    this.cordchatFields = cordchatFields;
  }

  public Set<String> getFormulaSet() {
    return formulaSet;
  }

  public void setFormulaSet(Set<String> formulaSet) {
    this.formulaSet = formulaSet;
  }
}
