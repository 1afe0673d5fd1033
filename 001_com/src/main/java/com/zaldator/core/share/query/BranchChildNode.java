/*
 * Adds a branch expression string and an integer branch order to the common node properties.
 */
package com.zaldator.core.share.query;

public interface BranchChildNode extends CommonNode{
    String getBranchExp();
    void setBranchExp(String branchExp);

    int getBranchOrder();
    void setBranchOrder(int branchOrder);
}
