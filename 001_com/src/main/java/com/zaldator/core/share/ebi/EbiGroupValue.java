package com.zaldator.core.share.ebi;

import java.io.Serializable;

/**
 * One cell of a pivot table: the calculated value, the number of records behind it and whether no
 * record has been calculated into it yet (first).
 */
public class EbiGroupValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private double value = 0;
    private int count = 0;
    private boolean first = true;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void addCount() {
        count++;
    }

    /**
     * Adds the record count of a merged sub value.
     */
    public void calcCount(int subCount) {
        count += subCount;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
