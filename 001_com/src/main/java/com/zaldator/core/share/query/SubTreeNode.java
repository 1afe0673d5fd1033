/*
 * Adds to the common node properties the id of a referenced subtree and the input arguments passed
 * to it.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.query.entities.InputArg;

import java.util.List;

public interface SubTreeNode extends CommonNode{
    long getSubTreeId();
    void setSubTreeId(long subTreeId);

    List<InputArg> getArgs();
    void setArgs(List<InputArg> args);
}
