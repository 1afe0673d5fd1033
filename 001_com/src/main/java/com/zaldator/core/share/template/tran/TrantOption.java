/*
 * Serializable bean holding a single supportAttachment flag, which is false until
 * setSupportAttachment is called.
 */
package com.zaldator.core.share.template.tran;

import java.io.Serializable;

public class TrantOption implements Serializable {

  private boolean supportAttachment;

  public boolean isSupportAttachment() {
    return supportAttachment;
  }

  public void setSupportAttachment(boolean supportAttachment) {
    this.supportAttachment = supportAttachment;
  }
}
