/*
 * Declares checkNnlKeyLogout, a boolean check on a uuid, and getDbTime, which returns a Date.
 */
package com.zaldator.core.share.localinterface.modules;

import java.util.Date;

public interface CawLoginLocal {
  boolean checkNnlKeyLogout(String uuid);

  Date getDbTime();
}
