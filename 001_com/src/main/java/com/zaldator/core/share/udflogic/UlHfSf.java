package com.zaldator.core.share.udflogic;

import java.util.Set;

/**
 * Key filter between a header table and its sub table: the target column (keyField) and the key
 * values of the changed source rows (keySet).
 */
public class UlHfSf {
    private String keyField;
    private Set<String> keySet;

    public String getKeyField() {
        return keyField;
    }

    public void setKeyField(String keyField) {
        this.keyField = keyField;
    }

    public Set<String> getKeySet() {
        return keySet;
    }

    public void setKeySet(Set<String> keySet) {
        this.keySet = keySet;
    }
}
