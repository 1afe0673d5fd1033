package com.zaldator.core.share.function;

public interface ConsumerEx2<T, E1 extends Throwable, E2 extends Throwable> {
}
