/*
 * Column types for query output, checked by QueryRowHandler.sysInit when it builds column names.
 */
package com.zaldator.core.share.query;

public enum H2DataType {
	Unsupported,
	Auto,
	NCHAR,
	NVARCHAR,
	CLOB,
	INT,
	BIGINT,
	DECIMAL,
	BOOLEAN,
	REAL,
	DOUBLE,
	TIME,
	DATE,
	TIMESTAMP,
	BLOB,
	BINARY,
	OTHER
}
