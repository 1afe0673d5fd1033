/*
 * Holds one department's id, the id of its superior department, an integer level and an ocLevel
 * string. The ids and level default to zero and ocLevel to an empty string, and every member is a
 * plain getter or setter with no checks on the values.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public class DeptOcLevel implements Serializable {
  private static final long serialVersionUID = 1L;

  private long deptId = 0L;

  private long deptSupId = 0L;

  private int level = 0;

  private String ocLevel = "";

  public long getDeptId() {
    return deptId;
  }

  public void setDeptId(long deptId) {
    this.deptId = deptId;
  }

  public long getDeptSupId() {
    return deptSupId;
  }

  public void setDeptSupId(long deptSupId) {
    this.deptSupId = deptSupId;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public String getOcLevel() {
    return ocLevel;
  }

  public void setOcLevel(String ocLevel) {
    this.ocLevel = ocLevel;
  }
}
