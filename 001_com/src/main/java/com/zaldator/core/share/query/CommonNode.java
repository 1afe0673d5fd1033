/*
 * Declares the properties each tree node shares: a numeric id, a code, a description, its NodeType
 * and its parent, held as a long.
 */
package com.zaldator.core.share.query;

public interface CommonNode {
    long getId();
    void setId(long id);

    String getCode();
    void setCode(String code);

    String getDesc();
    void setDesc(String desc);

    NodeType getNodeType();
    void setNodeType(NodeType nodeType);

    long getParent();
    void setParent(long parent);
}
