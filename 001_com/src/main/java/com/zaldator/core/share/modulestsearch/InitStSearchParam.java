/*
 * Method annotation kept at runtime that carries a module name and a search name, plus an order
 * (default 0) and a batchCheck flag (default false).
 */
package com.zaldator.core.share.modulestsearch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface InitStSearchParam {
    String moduleName();
    String stSearch();
    int order() default 0;
    boolean batchCheck() default false;
}
