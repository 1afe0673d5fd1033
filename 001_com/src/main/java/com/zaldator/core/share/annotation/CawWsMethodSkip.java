/*
 * Deprecated runtime marker with no elements, allowed on both methods and types.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface CawWsMethodSkip {

}
