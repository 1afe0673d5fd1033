/*
 * Adds to the common node properties the id of the node's query and its list of input arguments.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.query.entities.InputArg;

import java.util.List;

public interface QueryNode extends CommonNode{
    long getQueryId();
    void setQueryId(long queryId);

    List<InputArg> getArgs();
    void setArgs(List<InputArg> args);
}
