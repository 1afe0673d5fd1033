/*
 * Classifies an expression as GroupBy, aggregate or common, besides an Unsupported value.
 */
package com.zaldator.core.share.query;

public enum ExpType {
    Unsupported,
    GroupBy,
    AggregateExp,
    CommonExp;
}
