/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.workflow;

import com.effektif.workflow.api.types.DataType;

/** A workflow variable: its id and type. */
public class Variable {

  protected String id;
  protected DataType type;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public DataType getType() {
    return type;
  }

  public void setType(DataType type) {
    this.type = type;
  }
}
