/*
 * Check-group form variable whose value is held as a List: initValue and fillValue both turn null
 * into a new empty ArrayList, keep any List as it is, and throw InvalidValueException for other
 * types.
 */
package com.zaldator.workflow.variable;

import java.util.ArrayList;
import java.util.List;

public class CheckGroupVariable extends ItemGroupVariable {
    private static final long serialVersionUID = 1L;

    public CheckGroupVariable() {
        super();
        setComponentType(WfFormVarType.CHECKGROUP.getName());
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void initValue() {
        Object value = getDefValue();
        if (value == null) {
            setValue(new ArrayList());
            return;
        }
        // The list itself is stored, not a copy, so later changes to it show through value.
        if (value instanceof List) {
            setValue(value);
            return;
        }
        throw new InvalidValueException(String.format("Invalid List Value %s -- %s", value, value.getClass().getName()));
    }

    @Override
    public Object loadValue() {
        return getValue();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void fillValue(Object value) {
        if (value == null) {
            setValue(new ArrayList());
        } else if (value instanceof List) {
            setValue(value);
        } else {
            throw new InvalidValueException(String.format("Invalid List Value %s -- %s", value, value.getClass().getName()));
        }
    }


}
