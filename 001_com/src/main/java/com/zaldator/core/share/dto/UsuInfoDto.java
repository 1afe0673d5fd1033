/*
 * Serializable bean of six fields with get/set pairs and no other logic. Before any setter runs,
 * the flags are false, backupPath is an empty string and both sizes are zero.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public class UsuInfoDto implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private boolean status = false;
	
	private String backupPath = "";
	
	private boolean fileDbSeparate = false;
	
	private boolean skipDbBackup = false;
	
	/**
	 * Both sizes are longs stored as given with no range check; this class fixes no unit for them.
	 */
	private long diskFreeSpace = 0L;
	
	private long backupSize = 0L;
	
	public UsuInfoDto() {
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getBackupPath() {
		return backupPath;
	}

	public void setBackupPath(String backupPath) {
		this.backupPath = backupPath;
	}

	public boolean isFileDbSeparate() {
		return fileDbSeparate;
	}

	public void setFileDbSeparate(boolean fileDbSeparate) {
		this.fileDbSeparate = fileDbSeparate;
	}

	public boolean isSkipDbBackup() {
		return skipDbBackup;
	}

	public void setSkipDbBackup(boolean skipDbBackup) {
		this.skipDbBackup = skipDbBackup;
	}

	public long getDiskFreeSpace() {
		return diskFreeSpace;
	}

	public void setDiskFreeSpace(long diskFreeSpace) {
		this.diskFreeSpace = diskFreeSpace;
	}

	public long getBackupSize() {
		return backupSize;
	}

	public void setBackupSize(long backupSize) {
		this.backupSize = backupSize;
	}
	
}
