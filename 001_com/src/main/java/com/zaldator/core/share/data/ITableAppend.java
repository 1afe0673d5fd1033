/*
 * Contract pairing an action() step with getAddRowCount(), an int row count.
 */
package com.zaldator.core.share.data;

public interface ITableAppend {
    int getAddRowCount();
    void action();
}
