/*
 * Gives the sort directions ascending and descending, with Unsupported as a third value.
 */
package com.zaldator.core.share.query;

public enum OrderType {
    Unsupported,
    Asc,
    Desc;
}
