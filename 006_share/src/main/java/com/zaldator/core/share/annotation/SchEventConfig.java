/*
 * A type annotation kept at runtime and inherited by subclasses, with a required value and an
 * optional description and handlerType that both default to empty strings.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SchEventConfig {

    String value();

    String description() default "";

    String handlerType() default "";
}
