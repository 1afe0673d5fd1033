package com.zaldator.core.share.function;

public interface ConsumerEx<T, E extends Throwable> {
}
