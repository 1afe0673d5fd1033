/*
 * Tags a tree node as a query, combined, branch or subtree node, or Unsupported.
 */
package com.zaldator.core.share.query;

public enum NodeType {
    Unsupported,
    Query,
    Combined,
    Branch,
    SubTree;
}
