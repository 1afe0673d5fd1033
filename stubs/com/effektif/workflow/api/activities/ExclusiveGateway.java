/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.activities;

import com.effektif.workflow.api.json.TypeName;
import com.effektif.workflow.api.workflow.Activity;

/** Takes exactly one of its outgoing transitions. */
@TypeName("exclusiveGateway")
public class ExclusiveGateway extends Activity {

  /** The transition taken when no other one is chosen. */
  protected String defaultTransitionId;

  public String getDefaultTransitionId() {
    return defaultTransitionId;
  }

  public void setDefaultTransitionId(String defaultTransitionId) {
    this.defaultTransitionId = defaultTransitionId;
  }
}
