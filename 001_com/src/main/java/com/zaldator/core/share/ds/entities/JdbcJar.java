package com.zaldator.core.share.ds.entities;

import java.io.Serializable;

/**
 * A jar file of a JDBC driver (row of jdbcdriver_jars), stored as a file record.
 */
public class JdbcJar implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id = 0;

	private long fileId = 0;

	private String fileName = "";

	// in bytes
	private int size = 0;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getFileId() {
		return fileId;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
