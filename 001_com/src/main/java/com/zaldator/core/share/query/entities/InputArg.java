package com.zaldator.core.share.query.entities;

import java.io.Serializable;

/**
 * Row of the footer table querytree_node_arg of a QueryTreeNode.
 */
public class InputArg implements Serializable {
    private static final long serialVersionUID = 1L;
}
