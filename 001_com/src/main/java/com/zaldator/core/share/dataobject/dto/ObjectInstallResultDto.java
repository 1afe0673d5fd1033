/*
 * Holds the result of an object install: an optional message, a success flag, and import DTOs
 * keyed by string.
 */
package com.zaldator.core.share.dataobject.dto;

import com.zaldator.core.share.message.CheckMsg;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectInstallResultDto {

	private CheckMsg msg = null;

	/**
	 * Starts true, so a result counts as successful until a caller sets it false.
	 */
	private boolean success = true;

	/**
	 * LinkedHashMap iterates in insertion order; the setter replaces the whole map.
	 */
	private Map<String, ObjectImportDto> importDtoMap = new LinkedHashMap<>();

	public CheckMsg getMsg() {
		return msg;
	}

	public void setMsg(CheckMsg msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Map<String, ObjectImportDto> getImportDtoMap() {
		return importDtoMap;
	}

	public void setImportDtoMap(Map<String, ObjectImportDto> importDtoMap) {
		this.importDtoMap = importDtoMap;
	}
}
