package com.zaldator.core.share.query.entities;

import java.io.Serializable;

/**
 * Row of the footer table querytree_node_combselect_part_dep: a dependency of a select part's
 * expression.
 */
public class ExpDepend implements Serializable {
    private static final long serialVersionUID = 1L;
}
