/*
 * Groups two header rows, one for event resources and one for events, under a shared row index, id
 * and description. Every field starts at its default of 0 or null, so both rows are null until
 * their setters run.
 */
package com.zaldator.core.share.schevent;

public class SchUDFHeaderRowSet {

    private int row;
    private long id;
    private String desc;

    /**
     * Each of these rows has its own row index in addition to the set's own row field.
     */
    private SchUDFHeaderRow evResourceRow;
    private SchUDFHeaderRow eventRow;

    public SchUDFHeaderRowSet() {}

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public SchUDFHeaderRow getEvResourceRow() {
        return evResourceRow;
    }

    public void setEvResourceRow(SchUDFHeaderRow evResourceRow) {
        this.evResourceRow = evResourceRow;
    }

    public SchUDFHeaderRow getEventRow() {
        return eventRow;
    }

    public void setEventRow(SchUDFHeaderRow eventRow) {
        this.eventRow = eventRow;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


}
