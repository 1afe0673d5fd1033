/*
 * Lists the kinds of database synchronisation statements, each with a fixed order number from 1 to
 * 20 that follows its declaration position.
 */
package com.zaldator.core.share.dto;

public enum DbSychSqlType {
	
	removePk(1),removeUdfFk(2),removeFk(3),removeIndex(4),removeUk(5),removeDef(6),
	newTable(7),newColumn(8),modifyColumn(9),addDef(10),removeColumn(11),
	createPk(12),createUk(13),createIndex(14),
	insertOneRow(15),
	createFk(16),createUdfFk(17),renameVTable(18),dbMoreTable(19),dbMoreCol(20);
	
	/**
	 * getOrder returns this number. It starts at 1, so it is always one more than ordinal().
	 */
	private int order;
	private DbSychSqlType(int order) {
		this.order = order;
	}
	public int getOrder() {
		return order;
	}

	

}
