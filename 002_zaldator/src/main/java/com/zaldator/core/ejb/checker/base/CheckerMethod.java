/*
 * Holds the settings of one check method (its reflected Method, type, range, order and flags) and
 * decides through isAccept whether that method applies to a requested range and type. Acceptance
 * needs both a type match and a range match. Most fields are plain bean properties whose names and
 * defaults match the elements of EntityCheck.
 */
package com.zaldator.core.ejb.checker.base;

import java.lang.reflect.Method;

public class CheckerMethod {

  private String checkerClass;

  private boolean isSuper = false;

  private String name;

  private CheckType type;

  private CheckRange range;

  private int checkOrder;

  private boolean updateData = false;

  private boolean actionBreaker;

  private Method method;

  private String overrideMethod = "";

  private String methodKey = "";

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public CheckType getType() {
    return type;
  }

  public void setType(CheckType type) {
    this.type = type;
  }

  public CheckRange getRange() {
    return range;
  }

  public void setRange(CheckRange range) {
    this.range = range;
  }

  /**
   * Both parts must hold, so a DEFAULT-range checker accepts a SAVE request only when its type
   * also equals the requested type.
   */
  public boolean isAccept(CheckRange range, CheckType type) {
    return isAcceptRange(range) && isAcceptType(type);
  }

  // A checker registered for the default range also accepts save and delete ranges.
  private boolean isAcceptRange(CheckRange range) {
    // The exact match is tested first, so a DEFAULT checker also accepts a DEFAULT request; a SAVE
    // checker, by contrast, accepts neither a DEFAULT nor a DELETE request.
    if(matchesRange(this.range, range)) {
      return true;
    } else if(matchesDefaultRange(this.range, CheckRange.DEFAULT)
        && (matchesSaveRange(range, CheckRange.SAVE)
        || matchesDeleteRange(range, CheckRange.DELETE))) {
      return true;
    }
    return false;
  }

  private boolean isAcceptType(CheckType type) {
    // Compared with ==, so a null type matches only a null request type.
    return matchesType(this.type, type);
  }

  public int getCheckOrder() {
    return checkOrder;
  }

  public void setCheckOrder(int checkOrder) {
    this.checkOrder = checkOrder;
  }

  public boolean isActionBreaker() {
    return actionBreaker;
  }

  public void setActionBreaker(boolean actionBreaker) {
    this.actionBreaker = actionBreaker;
  }

  public String getCheckerClass() {
    return checkerClass;
  }

  public void setCheckerClass(String checkerClass) {
    this.checkerClass = checkerClass;
  }

  public boolean isSuper() {
    return isSuper;
  }

  public void setSuper(boolean aSuper) {
    isSuper = aSuper;
  }

  public Method getMethod() {
    return method;
  }

  public void setMethod(Method method) {
    this.method = method;
  }

  public boolean isUpdateData() {
    return updateData;
  }

  public void setUpdateData(boolean updateData) {
    this.updateData = updateData;
  }

  public String getOverrideMethod() {
    return overrideMethod;
  }

  public void setOverrideMethod(String overrideMethod) {
    this.overrideMethod = overrideMethod;
  }

  public String getMethodKey() {
    return methodKey;
  }

  public void setMethodKey(String methodKey) {
    this.methodKey = methodKey;
  }

	/**
	 * Each helper compares references with ==, so no equals method is consulted.
	 */
	private static boolean matchesRange(CheckRange a, CheckRange b) {
		return a == b;
	}

	private static boolean matchesDefaultRange(CheckRange a, CheckRange b) {
		return a == b;
	}

	private static boolean matchesSaveRange(CheckRange a, CheckRange b) {
		return a == b;
	}

	private static boolean matchesDeleteRange(CheckRange a, CheckRange b) {
		return a == b;
	}

	private static boolean matchesType(CheckType a, CheckType b) {
		return a == b;
	}
}
