/*
 * Gives read-only access to an input's id, code, description, InputDataType and DefExp string.
 */
package com.zaldator.core.share.query;

public interface InputInfo {
    long getId();

    String getCode();

    String getDesc();

    InputDataType getDataType();

    String getDefExp();
}
