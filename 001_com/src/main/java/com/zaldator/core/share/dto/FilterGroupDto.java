/*
 * A node in a filter tree: a mode of "and" or "or", plus a list of child criteria. Each child is a
 * FilterCriteria, which lets a group hold leaf criteria and nested groups alike. A new group
 * defaults to "and" with an empty list.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterGroupDto extends FilterCriteria implements Serializable {

  private static final long serialVersionUID = 2917250249765536609L;

  public enum FilterMode {
    and("and"), or("or");
    
    
    private String key;

    private FilterMode(String key) {
      this.key = key;
    }

    /**
     * Returns the lowercase key, which here matches the constant name, for example "or".
     */
    @Override
    public String toString() {
      return key;
    }
  }
  
  private FilterMode mode = FilterMode.and;

  private List<FilterCriteria> criterias = new ArrayList<>();

  public FilterGroupDto() {
    super();
  }
  
  /**
   * Constructor with params.
   * 
   * @param mode  filter mode and or or
   */
  public FilterGroupDto(FilterMode mode) {
    super();
    this.mode = mode;
  }

  public FilterMode getMode() {
    return mode;
  }

  public void setMode(FilterMode mode) {
    this.mode = mode;
  }

  public void addCriteria(FilterCriteria criteriaDto) {
    criterias.add(criteriaDto);
  }

  public List<FilterCriteria> getCriterias() {
    return criterias;
  }

  public void setCriterias(List<FilterCriteria> criterias) {
    this.criterias = criterias;
  }

  /**
   * Get Criteria by given field.
   * 
   * @param field  field 
   * @return filter criteria 
   */
  public FilterCriteria getCriteria(String field) {
    // Searches only the direct children, skipping nested groups, and returns the first
    // FilterCriteriaDto whose field equals the given one exactly. It returns null when no child
    // matches or when StringLib.isNotEmpty rejects the field.
    if (StringLib.isNotEmpty(field)) {
      for (FilterCriteria item : criterias) {
        if (item instanceof FilterCriteriaDto) {
          FilterCriteriaDto criteria = (FilterCriteriaDto) item;
          if (field.equals(criteria.getField())) {
            return criteria;
          }
        }
      }
    }
    return null;
  }
}
