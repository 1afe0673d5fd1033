/*
 * A type annotation kept at runtime and inherited by subclasses that requires a handlerType
 * string, so reflection can read it from a class or its subclasses.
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
public @interface SchEventHandlerConfig {

    // event handler type
    String handlerType();
}
