/*
 * Sort directions for a select part; Unsupported is the default in SelectPart.
 */
package com.zaldator.core.share.query.sql;

/**
 *
 * Order type
 *
 */
public enum OrderType {
    Unsupported,
    Asc,
    Desc;
}
