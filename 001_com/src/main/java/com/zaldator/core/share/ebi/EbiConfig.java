/*
 * Base for configurations that list their fields. A subclass fills initEbiFields by calling
 * addEbiField. getEbiFields clears the list, reruns that method and returns a new list, so each
 * call rebuilds the fields from scratch.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.ebi.enumeration.EbiDataType;
import com.zaldator.core.share.ebi.interfaces.IEbiConfig;
import com.zaldator.core.share.ebi.interfaces.IEbiField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class EbiConfig implements IEbiConfig, Serializable {
	private static final long serialVersionUID = -6141116645120229519L;

	private List<EbiSystemField> ebiFields = new Vector<>();

	/**
	 * Returns the new field so it can be passed as parentField when adding child fields.
	 */
	protected IEbiField addEbiField(String fieldName, String messCode, EbiDataType dataType, String pattern, IEbiField parentField) {
		EbiSystemField ebiSysField = new EbiSystemField();
		ebiSysField.setFieldName(fieldName);
		ebiSysField.setMessCode(messCode);
		ebiSysField.setDataType(dataType);
		ebiSysField.setPattern(pattern);
		ebiSysField.setParentField(parentField);

		ebiFields.add(ebiSysField);

		return ebiSysField;
	}

	@Override
	public List<IEbiField> getEbiFields() {
		List<IEbiField> fields = new ArrayList<>();
		// Clearing first means repeated calls do not pile up duplicates; because each rebuild
		// creates new fields, the ids differ from one call to the next.
		ebiFields.clear();
		initEbiFields();
		fields.addAll(ebiFields);
		return fields;
	}
	
	public abstract void initEbiFields();
}
