/*
 * Bean pairing a row index, 0 by default, with a list of SchUDFHeader that stays null until
 * setHeaders is called.
 */
package com.zaldator.core.share.schevent;

import java.util.List;

public class SchUDFHeaderRow {

    private int row;
    private List<SchUDFHeader> headers;

    public SchUDFHeaderRow() {}

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public List<SchUDFHeader> getHeaders() {
        return headers;
    }

    public void setHeaders(List<SchUDFHeader> headers) {
        this.headers = headers;
    }
}
