/*
 * Exposes a data type label; FieldDataType returns its value here.
 */
package com.zaldator.core.share.lang.enums;

public interface IDataType {
    public String getDataType();
}
