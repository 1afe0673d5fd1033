/*
 * Inherited runtime type annotation holding a path, a namespace and an XSD path, each of which may
 * be left out.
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
public @interface CawXmlProcessor {

    String path() default "";

    String namespace() default "";

    String xsdPath() default "";

}
