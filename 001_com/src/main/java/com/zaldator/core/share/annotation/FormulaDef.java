/*
 * Documented runtime method annotation whose elements are all optional: four strings, name,
 * paraList, subText and helpText, and a hidden flag that is false unless set.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FormulaDef {

    String name() default "";

    String paraList() default "";

    String subText() default "";

    String helpText() default "";

    boolean hidden() default false;
}
