/*
 * Key object pairing a field key with an optional DatePart, with equals and hashCode defined so it
 * works as a hash map or set key. getDataKey builds the key that table comparisons look up: the
 * plain field key when there is no date part, otherwise the field key joined to the date part's
 * value. That joined key is cached in dataKey after it is first built.
 */
package com.zaldator.core.share.data.isg;

import com.zaldator.core.share.lib.DatePart;

import java.io.Serializable;

public class DataPartField implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fieldKey = "";
    private DatePart datePart;
    private String dataKey;


    public DataPartField() {

    }

    public DataPartField(String fieldKey, String datePart) {
        setFieldKey(fieldKey);
        // A null or empty datePart string leaves the date part null, so getDataKey then returns
        // fieldKey unchanged.
        if (datePart != null && !datePart.isEmpty()) {
            setDatePart(DatePart.getDatePart(datePart));
        }
    }

    public String getDataKey() {
        if (datePart == null) {
            return fieldKey;
        }
        if (dataKey != null) {
            return dataKey;
        }
        // For field key "amt" this gives "amt_000_" followed by datePart.getValue(). The result is
        // cached, and neither setter clears it, so later changes to fieldKey or datePart are not
        // reflected in the key.
        dataKey = fieldKey + "_000_" + datePart.getValue();
        return dataKey;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public DatePart getDatePart() {
        return datePart;
    }

    public void setDatePart(DatePart datePart) {
        this.datePart = datePart;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof DataPartField) {
            DataPartField oKey = (DataPartField) obj;
            // Two keys are equal only when their field keys match and their date parts are both
            // null or equal; dataKey plays no part. fieldKey must be non-null here, or this call
            // throws NullPointerException.
            if (fieldKey.equals(oKey.getFieldKey())) {
                if (datePart == null && oKey.getDatePart() == null) {
                    return true;
                } else if (datePart != null && datePart.equals(oKey.getDatePart())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null date part adds the constant 12346, so keys that equals treats as equal also hash
        // alike.
        return fieldKey.hashCode() + (datePart == null ? 12346 : datePart.hashCode());
    }
}
