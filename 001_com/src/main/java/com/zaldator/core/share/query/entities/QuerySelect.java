package com.zaldator.core.share.query.entities;

import java.io.Serializable;

/**
 * Row of the footer table querytree_node_combselect of a QueryTreeNode.
 */
public class QuerySelect implements Serializable {
    private static final long serialVersionUID = 1L;
}
