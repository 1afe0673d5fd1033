package com.zaldator.core.ejb.checker.base;

/**
 * The action a checker runs for. The order follows the debug type codes of
 * CawLib.isCheckTypeInDebug: 1 = save, 2 = delete, 3 = create, 4 = read.
 */
public enum CheckType {
  SAVE,
  DELETE,
  CREATE,
  READ
}
