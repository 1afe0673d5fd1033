/*
 * Deprecated runtime method annotation describing one parameter; name and desc must be given,
 * while type may be omitted.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CawWsParam {

    String name();

    String type() default "";

    String desc();
}
