/*
 * Contract whose action() returns a SqlTable, alongside an int getGroupedRow().
 */
package com.zaldator.core.share.data;

public interface ITableGroupSelect {
    int getGroupedRow();
    SqlTable action();
}
