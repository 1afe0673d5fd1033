/*
 * Pairs each form variable kind with a short name and the BaseVariable subclass that implements
 * it, so callers can go from a kind to its class or its name. EditTableVariable, for one, stamps
 * the name of EDITTABLE as its component type.
 */
package com.zaldator.workflow.variable;

import com.zaldator.workflow.variable.edittable.EditTableVariable;

public enum WfFormVarType {

	TEXT("Text",TextVariable.class),
	TEXTAREA("Textarea",TextareaVariable.class),
	DATE("Date",DateVariable.class),
	BOOLEAN("Boolean",BooleanVariable.class),
	CHECKGROUP("CheckGroup",CheckGroupVariable.class),
	RADIOGROUP("RadioGroup",RadioGroupVariable.class),
	COMBO("Combo",ComboVariable.class),
	NUM("Num",NumVariable.class),
	LOOKUP("Lookup",LookupVariable.class),
	EDITTABLE("EditTable",EditTableVariable.class),

	;

    private String name;// 字段名
    private Class<? extends BaseVariable> classz;
    
    private WfFormVarType(String name,Class<? extends BaseVariable> classz) {
    	this.name = name;
    	this.classz = classz;
    }

	public String getName() {
		return name;
	}

	/**
	 * Returns the implementing class; for example, EDITTABLE gives EditTableVariable.
	 */
	public Class<? extends BaseVariable> getClassz() {
		return classz;
	}

	public void setClassz(Class<? extends BaseVariable> classz) {
		this.classz = classz;
	}
}
