package com.zaldator.kanban;

import java.io.Serializable;

/**
 * A field of a kanban block that moving the block may change.
 */
public class BlockMoveField implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fieldName;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
}
