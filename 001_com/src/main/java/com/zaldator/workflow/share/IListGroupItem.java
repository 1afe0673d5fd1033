/*
 * Read access to a list group item's text and flags; only the head is settable.
 */
package com.zaldator.workflow.share;

public interface IListGroupItem {

    String getHead();

    String getTooltip();

    boolean isActive();

    String getContent();

    boolean isDisabled();

    void setHead(String head);
}
