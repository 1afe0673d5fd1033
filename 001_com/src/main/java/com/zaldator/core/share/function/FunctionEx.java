package com.zaldator.core.share.function;

/**
 * A function whose call may throw the checked exception E.
 */
@FunctionalInterface
public interface FunctionEx<T, R, E extends Throwable> {

  R apply(T t) throws E;
}
