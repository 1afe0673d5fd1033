/*
 * Four value kinds; ValueChangeRule's vt field holds one, defaulting to field.
 */
package com.zaldator.core.share.udflogic;

public enum ValueType {
    str, field, formula, adv
}
