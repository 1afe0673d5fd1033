/*
 * Read-only input parameter view shared by CombInputInfo and QueryInputInfo.
 */
package com.zaldator.core.share.query;

public interface ContainerParam {
	String getCode();
	InputDataType getDataType();
	String getDefJson();
	String getDefExp();
	String getItemNo();
}
