/*
 * Inherited runtime type annotation where only value is required and name, description and
 * rendererType are optional, so a single unnamed string is enough.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface SysAlert {

    String name() default "";

    String value();

    String description() default "";

    String rendererType() default "";
}
