package com.zaldator.core.ejb.checker.base;

/**
 * When a checker runs relative to its action. SAVING and DELETEING run inside the action's
 * transaction; a DEFAULT checker also accepts the SAVE and DELETE ranges (see CheckerMethod).
 */
public enum CheckRange {
  DEFAULT,
  BEFORE,
  SAVE,
  SAVING,
  DELETE,
  DELETEING,
  AFTER,
  ROLLBACK
}
