package com.zaldator.core.share.function;

import java.util.Objects;

/**
 * This is an extension for {@link java.util.function.Function} with checked
 * exception.
 *
 * @param <T> the type of the input to the function
 * @param <R> the type of the result of the function
 * @param <E1> the 1st checked exception
 * @param <E2> the 2nd checked exception
 */

@FunctionalInterface
public interface FunctionEx2 <T, R, E1 extends Throwable, E2 extends Throwable> {

	/**
	 * Applies this function to the given argument.
	 *
	 * @param t the function argument
	 * @return the function result
	 */
	R apply(T t) throws E1, E2;

	/**
	 * Returns a composed function that first applies the {@code before}
	 * function to its input, and then applies this function to the result.
	 * If evaluation of either function throws an exception, it is relayed to
	 * the caller of the composed function.
	 *
	 * @param <V> the type of input to the {@code before} function, and to the
	 *           composed function
	 * @param before the function to apply before this function is applied
	 * @return a composed function that first applies the {@code before}
	 * function and then applies this function
	 */
	default <V> FunctionEx2<V, R, E1, E2> compose(FunctionEx2<? super V, ? extends T, ? extends E1,? extends E2> before) {
		// Fails at composition time rather than when the composed function is first applied.
		Objects.requireNonNull(before);
		// before runs first; if it throws, this function is never applied and the exception
		// reaches the caller unchanged.
		return v -> apply(before.apply(v));
	}

	/**
	 * Returns a composed function that first applies this function to
	 * its input, and then applies the {@code after} function to the result.
	 * If evaluation of either function throws an exception, it is relayed to
	 * the caller of the composed function.
	 *
	 * @param <V> the type of output of the {@code after} function, and of the
	 *           composed function
	 * @param after the function to apply after this function is applied
	 * @return a composed function that first applies this function and then
	 * applies the {@code after} function
	 */
	default <V> FunctionEx2<T, V, E1, E2> andThen(FunctionEx2<? super R, ? extends V, ? extends E1, ? extends E2> after) {
		// Fails at composition time rather than when the composed function is first applied.
		Objects.requireNonNull(after);
		// If this function throws, after is never called.
		return t -> after.apply(apply(t));
	}

	/**
	 * Returns a function that always returns its input argument.
	 *
	 * @param <T> the type of the input and output objects to the function
	 *
	 * @return a function that always returns its input argument
	 */
	static <T> FunctionEx2<T, T, RuntimeException, RuntimeException> identity() {
		// Both exception slots are RuntimeException, so callers of the identity need not catch
		// anything.
		return t -> t;
	}
}
