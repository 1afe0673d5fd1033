/*
 * Deprecated runtime method annotation that requires a description plus arrays of CawWsParam
 * inputs and CawWsReturn outputs; none has a default.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CawWsMethod {

    String info();

    CawWsParam[] input();

    CawWsReturn[] output();
}
