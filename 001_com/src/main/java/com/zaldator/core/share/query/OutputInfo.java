/*
 * Gives read-only access to an output column's id, code, description, H2DataType, precision and
 * scale.
 */
package com.zaldator.core.share.query;

public interface OutputInfo {
    long getId();

    String getCode();

    String getDesc();

    H2DataType getDataType();

    int getPrecision();

    int getScale();
}
