/*
 * Lets a caller set a named attribute on an implementing object as a string value.
 */
package com.zaldator.core.share.meta.search;

public interface NamecardAttribute {
    void setAttribute(String name, String value);
}
