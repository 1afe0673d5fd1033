/*
 * Lombok bean holding include and exclude column strings plus extra StCol entries; every field
 * starts null.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StColXmlSetting implements Serializable{
	private static final long serialVersionUID = 1L;

	private String includeColStr;

	private String excludeColStr;

	private List<StCol> otherCols;
}
