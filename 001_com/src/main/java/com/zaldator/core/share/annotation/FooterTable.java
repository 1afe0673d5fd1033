/*
 * Documented runtime field annotation carrying a single required string, which can be given
 * without naming the value element.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FooterTable {

    String value();

}
