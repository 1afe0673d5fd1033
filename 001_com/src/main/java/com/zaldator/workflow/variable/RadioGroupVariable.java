/*
 * Radio-group variable whose value is a single choice passed through unchecked: initValue copies
 * defValue, and fillValue and loadValue store and return the value as is.
 */
package com.zaldator.workflow.variable;

public class RadioGroupVariable extends ItemGroupVariable {
    private static final long serialVersionUID = 1L;

    public RadioGroupVariable() {
        super();
        setComponentType(WfFormVarType.RADIOGROUP.getName());
    }

    @Override
    public void initValue() {
        setValue(getDefValue());
    }

    @Override
    public Object loadValue() {
        return getValue();
    }

    @Override
    public void fillValue(Object value) {
        setValue(value);
    }

}
