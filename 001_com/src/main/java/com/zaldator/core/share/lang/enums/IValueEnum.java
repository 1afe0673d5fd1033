/*
 * Exposes a string value, which FieldDataType implements with its label.
 */
package com.zaldator.core.share.lang.enums;

public interface IValueEnum {
    String getValue();
}
