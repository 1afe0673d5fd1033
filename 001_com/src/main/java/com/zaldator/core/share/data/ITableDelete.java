/*
 * Contract pairing an action() step with getDeletedRow(), an int row value.
 */
package com.zaldator.core.share.data;

public interface ITableDelete {
    int getDeletedRow();
    void action();
}
