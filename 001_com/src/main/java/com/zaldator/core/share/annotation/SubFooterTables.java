/*
 * Holder annotation that Java uses to collect several SubFooterTable annotations placed on one
 * field.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 页脚子表
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SubFooterTables {
    /**
     * Holds every repeated SubFooterTable in the order they were written.
     */
    SubFooterTable[] value();
}
