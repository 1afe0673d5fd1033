/*
 * Lists condition kinds, from plain values and expressions to And, Or and six comparisons.
 */
package com.zaldator.core.share.query;

public enum CondType {
    Unsupproted,
    Value,
    Exp,
    And,
    Or,
    EQ,
    NE,
    GT,
    GE,
    LT,
    LE;
}
