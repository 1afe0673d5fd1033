/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflowinstance;

/** Changes of an activity instance; adds its work state to those of any scope instance. */
public class ActivityInstanceUpdates extends ScopeInstanceUpdates {

  public boolean isWorkStateChanged;

  public ActivityInstanceUpdates(boolean isNew) {
    super(isNew);
  }

  @Override
  public boolean isChanged() {
    return super.isChanged() || isWorkStateChanged;
  }

  @Override
  public void reset() {
    super.reset();
    isWorkStateChanged = false;
  }
}
