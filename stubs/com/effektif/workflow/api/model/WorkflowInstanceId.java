/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.model;

import java.util.Objects;

/** Identifies a workflow instance (here the instance code). */
public class WorkflowInstanceId {

  protected String internal;

  public WorkflowInstanceId() {
  }

  public WorkflowInstanceId(String internal) {
    this.internal = internal;
  }

  public String getInternal() {
    return internal;
  }

  public void setInternal(String internal) {
    this.internal = internal;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof WorkflowInstanceId && Objects.equals(internal, ((WorkflowInstanceId) o).internal);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(internal);
  }

  /** The internal text itself, as callers store and compare it. */
  @Override
  public String toString() {
    return internal;
  }
}
