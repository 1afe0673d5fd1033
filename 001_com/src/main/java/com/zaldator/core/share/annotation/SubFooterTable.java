/*
 * Declares a sub-table for the page footer on a field. It is kept at runtime so reflection can
 * read it, and it can be repeated through SubFooterTables.
 */
package com.zaldator.core.share.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 页脚子表
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Repeatable(SubFooterTables.class)
public @interface SubFooterTable {
    String value();//子表名称

    /**
     * Optional second name for the sub-table; it is the empty string when not given.
     */
    String mappedName() default "";
}
