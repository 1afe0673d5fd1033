/*
 * Serializable wrapper around a map from a string key to a set of strings. The map starts empty,
 * and the getter returns the stored map itself, so callers add groups in place.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class ModuleGroupSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * LinkedHashSet keeps each group's members in the order they were added, while the outer
     * HashMap gives no order across keys.
     */
    private Map<String, LinkedHashSet<String>> funcGroupMap = new HashMap<>();

    public Map<String, LinkedHashSet<String>> getFuncGroupMap() {
        return funcGroupMap;
    }

    public void setFuncGroupMap(Map<String, LinkedHashSet<String>> funcGroupMap) {
        this.funcGroupMap = funcGroupMap;
    }

}
