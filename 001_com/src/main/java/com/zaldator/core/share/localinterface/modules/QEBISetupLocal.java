/*
 * Declares the same excute and initDdTable signatures that QEBILocal declares.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.message.CheckMsg;

public interface QEBISetupLocal {

  CheckMsg excute(long ebiId);

  void initDdTable();
}
