/*
 * Join kinds a select table can carry; Unsupported is the default in SelectTable.
 */
package com.zaldator.core.share.query.sql;

/**
 *
 * Join operation
 *
 */
public enum JoinOperation {
    Unsupported,
    InnerJoin,
    LeftJoin,
    RightJoin;
}
