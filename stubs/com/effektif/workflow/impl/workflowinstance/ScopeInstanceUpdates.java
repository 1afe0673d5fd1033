/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflowinstance;

/**
 * What changed in a scope instance since it was loaded or last flushed, so a flush writes only
 * instances that changed.
 */
public class ScopeInstanceUpdates {

  public boolean isNew;
  public boolean isEndChanged;
  public boolean isActivityInstancesChanged;
  public boolean isVariableValuesChanged;
  public boolean isPropertiesChanged;

  public ScopeInstanceUpdates(boolean isNew) {
    this.isNew = isNew;
  }

  public boolean isChanged() {
    return isNew || isEndChanged || isActivityInstancesChanged || isVariableValuesChanged || isPropertiesChanged;
  }

  public void reset() {
    isNew = false;
    isEndChanged = false;
    isActivityInstancesChanged = false;
    isVariableValuesChanged = false;
    isPropertiesChanged = false;
  }
}
