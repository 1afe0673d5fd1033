/*
 * Field of kind System that also carries a pattern string. The pattern is added to the JSON made
 * by the base class.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.ebi.enumeration.EbiFieldType;

public class EbiSystemField extends EbiFieldBase {
	private static final long serialVersionUID = -6682637624684873868L;
	private String pattern;

	public EbiSystemField() {
		super();
		this.setFieldType(EbiFieldType.System);
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	@Override
	public JSONObject toJSON() {
		try {
			JSONObject json = super.toJSON();
			if(json != null) {
				json.put("pattern", this.getPattern());
			}
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
