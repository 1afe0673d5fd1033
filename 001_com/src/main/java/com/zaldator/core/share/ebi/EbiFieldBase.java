/*
 * Shared state for a field: a random id, a name, a field kind, a data type, a message code and an
 * optional parent. toJSON turns these into a flat JSON object. Children point to their parent
 * through "pId", which lets a caller rebuild the tree.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.ebi.enumeration.EbiDataType;
import com.zaldator.core.share.ebi.enumeration.EbiFieldType;
import com.zaldator.core.share.ebi.interfaces.IEbiField;

import java.io.Serializable;
import java.util.UUID;

public abstract class EbiFieldBase implements IEbiField, Serializable {
	private static final long serialVersionUID = -8848652165396685614L;

	private String id;
	private String fieldName;
	private EbiFieldType fieldType;
	private IEbiField parentField;
	private EbiDataType dataType;
	private String messCode;

	public EbiFieldBase() {
		super();
		// Each instance gets a new random UUID, so ids are unique per object, not per field name.
		this.id = UUID.randomUUID().toString();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public EbiFieldType getFieldType() {
		return fieldType;
	}

	public void setFieldType(EbiFieldType fieldType) {
		this.fieldType = fieldType;
	}

	public IEbiField getParentField() {
		return parentField;
	}

	public void setParentField(IEbiField parentField) {
		this.parentField = parentField;
	}

	@Override
	public EbiDataType getDataType() {
		return dataType;
	}

	public void setDataType(EbiDataType dataType) {
		this.dataType = dataType;
	}

	@Override
	public String getMessCode() {
		return messCode;
	}

	public void setMessCode(String messCode) {
		this.messCode = messCode;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		json.put("id", this.getId());
		
		// Top-level fields have no "pId" key at all.
		if(this.getParentField() != null)
			json.put("pId", this.getParentField().getId());
		
		EbiDataType dataType = this.getDataType();
		// dataType and fieldType must be set before toJSON is called, because getValue is called
		// on them directly.
		json.put("dataType", dataType.getValue());
		
		json.put("messCode", this.getMessCode());
		json.put("fieldName", this.getFieldName());
		json.put("fieldType", this.getFieldType().getValue());
		
		return json;
	}

}
