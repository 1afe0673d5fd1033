/*
 * Levels a message locator can point at: field, row, table or column.
 */
package com.zaldator.core.share.message;

public enum  LocatorType {
    Field,
    Row,
    Table,
    Column
}
