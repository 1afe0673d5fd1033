/*
 * Serializable bean that both template helpers map the backEndInfo JSON onto; supportAttachment
 * stays false when the key is absent.
 */
package com.zaldator.core.share.template.fm;

import java.io.Serializable;

public class FmtOption implements Serializable {

  private static final long serialVersionUID = -8196099048028533158L;

  private boolean supportAttachment;

  public boolean isSupportAttachment() {
    return supportAttachment;
  }

  public void setSupportAttachment(boolean supportAttachment) {
    this.supportAttachment = supportAttachment;
  }
}
