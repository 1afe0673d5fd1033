/*
 * Serializable result carrier for an export: a single file, a list of per-entity file descriptors,
 * two lookup maps and a check message. The collections start empty while file and msg start null,
 * so readers must null-check those two but can iterate the others directly.
 */
package com.zaldator.core.share.dataTran;

import com.zaldator.core.share.message.CheckMsg;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private File file = null;
	
	/**
	 * Getters hand out this live list, so callers add entries to it in place; a setter swaps in a
	 * different list instance.
	 */
	private List<ExtExportFileDto> fileList = new ArrayList<ExtExportFileDto>();

	private Map<String, String> imgMap = new HashMap<String, String>();
	
	/**
	 * Keyed by a boxed Long, so lookups must pass a long or Long value, not an int.
	 */
	private Map<Long, String> fileMap = new HashMap<Long, String>();

	private CheckMsg msg = null;
	
	public CheckMsg getMsg() {
		return msg;
	}

	public void setMsg(CheckMsg msg) {
		this.msg = msg;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public List<ExtExportFileDto> getFileList() {
		return fileList;
	}

	public void setFileList(List<ExtExportFileDto> fileList) {
		this.fileList = fileList;
	}

	public Map<String, String> getImgMap() {
		return imgMap;
	}

	public void setImgMap(Map<String, String> imgMap) {
		this.imgMap = imgMap;
	}

	public Map<Long, String> getFileMap() {
		return fileMap;
	}

	public void setFileMap(Map<Long, String> fileMap) {
		this.fileMap = fileMap;
	}
}
