package com.zaldator.core.share.message;

import com.zaldator.core.share.entity.SqlEntity;

/**
 * The outcome of an action on a record, with the record (entity) it gave.
 */
public class EntityResult extends CheckResult {
  private static final long serialVersionUID = 1L;

  private SqlEntity entity;

  public SqlEntity getEntity() {
    return entity;
  }

  public void setEntity(SqlEntity entity) {
    this.entity = entity;
  }
}
