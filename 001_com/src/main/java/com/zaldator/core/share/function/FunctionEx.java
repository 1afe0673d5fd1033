package com.zaldator.core.share.function;

public interface FunctionEx<T, R, E extends Throwable> {
}
