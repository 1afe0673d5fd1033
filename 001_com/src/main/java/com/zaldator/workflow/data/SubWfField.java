package com.zaldator.workflow.data;

import java.io.Serializable;

/**
 * A field mapping between a workflow's record (left) and its sub workflow's record (right); "table#field" for footer fields.
 */
public class SubWfField implements Serializable {

  private static final long serialVersionUID = 1L;

  private String left;

  private String right;

  // "leftToRight", "rightToLeft" or "exChange"
  private String direction;

  public String getLeft() {
    return left;
  }

  public void setLeft(String left) {
    this.left = left;
  }

  public String getRight() {
    return right;
  }

  public void setRight(String right) {
    this.right = right;
  }

  public String getDirection() {
    return direction;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }
}
