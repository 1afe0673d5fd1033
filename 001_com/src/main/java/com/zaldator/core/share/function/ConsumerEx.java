package com.zaldator.core.share.function;

/**
 * A consumer whose action may throw the checked exception E.
 */
@FunctionalInterface
public interface ConsumerEx<T, E extends Throwable> {

  void accept(T t) throws E;
}
