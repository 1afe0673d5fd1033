/*
 * Carries one ValueChangeRule with two search strings, a calculation string and two Integer-keyed
 * maps, one holding values and one holding sets of lookup ids. Setters store the given objects by
 * reference.
 */
package com.zaldator.core.share.udflogic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UlUpdateValueDto {
    private ValueChangeRule rule;
    private String stSearchType = "";
    private String searchColumn = "";
    /**
     * Starts null, whereas the field of the same name on ValueChangeRule starts as "notCol".
     */
    private String numColculation;
    /**
     * LinkedHashMap, so iteration follows the order in which Integer keys were put.
     */
    private Map<Integer, Object> valueMap = new LinkedHashMap<>();
    /**
     * HashMap, so no key order is kept when iterating.
     */
    private Map<Integer, Set<Object>> numLookupIds= new HashMap<>();

    public String getStSearchType() {
        return stSearchType;
    }

    public void setStSearchType(String stSearchType) {
        this.stSearchType = stSearchType;
    }

    public String getSearchColumn() {
        return searchColumn;
    }

    public void setSearchColumn(String searchColumn) {
        this.searchColumn = searchColumn;
    }

    public Map<Integer, Object> getValueMap() {
        return valueMap;
    }

    public void setValueMap(Map<Integer, Object> valueMap) {
        this.valueMap = valueMap;
    }

    public ValueChangeRule getRule() {
        return rule;
    }

    public void setRule(ValueChangeRule rule) {
        this.rule = rule;
    }

    public Map<Integer, Set<Object>> getNumLookupIds() {
        return numLookupIds;
    }

    public void setNumLookupIds(Map<Integer, Set<Object>> numLookupIds) {
        this.numLookupIds = numLookupIds;
    }

    public String getNumColculation() {
        return numColculation;
    }

    public void setNumColculation(String numColculation) {
        this.numColculation = numColculation;
    }
}
