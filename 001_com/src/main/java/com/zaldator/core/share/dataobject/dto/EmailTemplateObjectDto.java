/*
 * Adds to the module DTO a map from image code to name. No JSONField exclusion applies to it, and
 * neither DsEntry method writes or reads it.
 */
package com.zaldator.core.share.dataobject.dto;

import java.util.HashMap;
import java.util.Map;

public class EmailTemplateObjectDto extends ModuleObjectDto {
			
	// key:code ; value:name
	private Map<String, String> imageCodeNameMap = new HashMap<String, String>();

	public Map<String, String> getImageCodeNameMap() {
		return imageCodeNameMap;
	}

	public void setImageCodeNameMap(Map<String, String> imageCodeNameMap) {
		this.imageCodeNameMap = imageCodeNameMap;
	}				
}
