/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.workflow;

/**
 * A directed edge from one activity to another, with an optional condition text as the workflow
 * definition gives it.
 */
public class Transition {

  protected String id;
  protected String fromId;
  protected String toId;
  protected String condition;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getFromId() {
    return fromId;
  }

  public void setFromId(String fromId) {
    this.fromId = fromId;
  }

  public String getToId() {
    return toId;
  }

  public void setToId(String toId) {
    this.toId = toId;
  }

  public String getCondition() {
    return condition;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  @Override
  public String toString() {
    return "Transition[" + id + ": " + fromId + " -> " + toId + "]";
  }
}
