/*
 * Lists the join kinds inner, left and right, besides an Unsupported value.
 */
package com.zaldator.core.share.query;

public enum JoinOperation {
    Unsupported,
    InnerJoin,
    LeftJoin,
    RightJoin;
}
