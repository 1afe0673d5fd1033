/*
 * Inherited runtime type annotation with a single targetClass, Object by default, and a
 * targetClasses array that is empty by default.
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
public @interface CawJsonSerializer {

    Class<?> targetClass() default Object.class;

    Class<?>[] targetClasses() default {};
}
