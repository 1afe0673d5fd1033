/*
 * Base DataFix whose run does nothing and returns 0.
 */
package com.zaldator.core.share.handler;

public abstract class DataFixAdapter implements DataFix {
    @Override
    public int run() {
        return 0;
    }
}
