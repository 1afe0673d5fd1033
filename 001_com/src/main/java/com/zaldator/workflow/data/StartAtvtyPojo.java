/*
 * Holds one setting for a start activity: whether a task may be retrieved, false unless set.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;

public class StartAtvtyPojo implements Serializable {

  private static final long serialVersionUID = 101624110835982597L;

  private boolean allowRetrieve;// allow or not to retrieve task

  public boolean isAllowRetrieve() {
    return allowRetrieve;
  }

  public void setAllowRetrieve(boolean allowRetrieve) {
    this.allowRetrieve = allowRetrieve;
  }
}
