/*
 * Deprecated runtime method annotation describing one return value; both type and desc are
 * required.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CawWsReturn {

    String type();

    String desc();
}
