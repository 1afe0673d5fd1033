/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.zaldator.core.share.data;

public class SqlTableJsonTest {

    public static void main(String[] args) {
    }

}
