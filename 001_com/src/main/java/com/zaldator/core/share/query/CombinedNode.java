/*
 * Adds to the common node properties the input arguments, the output list and the select
 * definitions of a combined node; QueryTreeNode implements these through plain field accessors.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.query.entities.CombNodeOutput;
import com.zaldator.core.share.query.entities.InputArg;
import com.zaldator.core.share.query.entities.QuerySelect;

import java.util.List;

public interface CombinedNode extends CommonNode{
    List<InputArg> getArgs();
    void setArgs(List<InputArg> args);

    List<CombNodeOutput> getCombOutputs();
    void setCombOutputs(List<CombNodeOutput> combOutputs);

    List<QuerySelect> getCombSelects();
    void setCombSelects(List<QuerySelect> combSelects);
}
