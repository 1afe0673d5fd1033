package com.zaldator.core.share.function;

/**
 * A consumer whose action may throw either of the checked exceptions E1 and E2.
 */
@FunctionalInterface
public interface ConsumerEx2<T, E1 extends Throwable, E2 extends Throwable> {

  void accept(T t) throws E1, E2;
}
