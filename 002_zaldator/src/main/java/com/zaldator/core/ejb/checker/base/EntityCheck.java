/*
 * Marks a method as an entity check, kept at runtime so reflection can read its type, range, order
 * and flags; only type and range must be given.
 */
package com.zaldator.core.ejb.checker.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityCheck {
  CheckType type();
  CheckRange range();
  int checkOrder() default 0;
  boolean updateData() default false;
  boolean actionBreaker() default false;
  String overrideMethod() default "";
}
