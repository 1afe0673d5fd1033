/*
 * Root of a parsed select: an ordered list of sections, plus limit, offset and a separate list of
 * orders kept for after the union.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Parsed select
 *
 */
public class Select implements Serializable {

    private static final long serialVersionUID = 8171538086281138636L;

    /**
     * limit starts at -1, a value no real row count can take, while offset starts at 0.
     */
    private long limit = -1;
    private long offset = 0;
    private List<SelectSection> sections = new LinkedList<>();

    private List<SelectOrder> ordersAfterUnion = new LinkedList<>();

    public long getLimit() {
        return limit;
    }
    public void setLimit(long limit) {
        this.limit = limit;
    }
    public long getOffset() {
        return offset;
    }
    public void setOffset(long offset) {
        this.offset = offset;
    }
    public List<SelectSection> getSections() {
        return sections;
    }
    /**
     * setSections replaces the list outright, so later addSection calls append to the list passed
     * in.
     */
    public void setSections(List<SelectSection> sections) { this.sections = sections; }

    public List<SelectOrder> getOrdersAfterUnion() {return this.ordersAfterUnion;}
    public void setOrdersAfterUnion(List<SelectOrder> ordersAfterUnion) {this.ordersAfterUnion = ordersAfterUnion;}

    public void addSection(final SelectSection section) {
        sections.add(section);
    }
}
