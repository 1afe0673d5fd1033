/*
 * Lists the set operations Union, UnionAll, Minus and Intersect, besides an Unsupported value.
 */
package com.zaldator.core.share.query;

public enum SetOperation {
    Unsupported,
    Union,
    UnionAll,
    Minus,
    Intersect;
}
