/*
 * Numeric form variable with optional max/min bounds held as strings, plus max length and decimal
 * places. initValue and fillValue accept only types ClassLib.isNumberType allows, store 0 for null
 * and throw InvalidValueException otherwise, while loadValue hands the value back as a Double.
 */
package com.zaldator.workflow.variable;

import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;

public class NumVariable extends BaseVariable {
    private static final long serialVersionUID = 2206620691735818211L;

    private boolean useMaxMin;
    // 最大/小值
    private String maxValue = "";
    /**
     * Bounds start as empty strings and are only stored here; useMaxMin is not consulted by the
     * value methods.
     */
    private String minValue = "";

    private int maxLength;
    private int decimal;

    public NumVariable() {
        super();
        setComponentType(WfFormVarType.NUM.getName());
    }

    @Override
    public void initValue() {

        Object obj = getDefValue();
        if (obj == null) {
            // Boxed as Integer 0, so an unset default is stored as an Integer.
            setValue(0);
            return;
        }

        if (ClassLib.isNumberType(obj.getClass())) {
            setValue(obj);
            return;
        }
        throw new InvalidValueException(String.format("Invalid Number Value %s -- %s", obj, obj.getClass().getName()));
    }

    @Override
    public Object loadValue() {
        Object value = getValue();

        if (value != null){
            // Goes through the text from StringLib.objToString, so a stored Integer comes back as
            // a Double, e.g. Integer 0 becomes Double 0.0; text Double cannot parse throws
            // NumberFormatException.
            Double dvl = Double.parseDouble(StringLib.objToString(value));
            return dvl;
        }
        // A null value is returned as null, not 0.
        return null;
    }

    @Override
    public void fillValue(Object value) {

        if (value == null) {
            setValue(0);
            return;
        }
        if (ClassLib.isNumberType(value.getClass())) {
            setValue(value);
            return;
        }
        throw new InvalidValueException(String.format("Invalid Number Value %s -- %s", value, value.getClass().getName()));
    }

    public boolean isUseMaxMin() {
        return useMaxMin;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setUseMaxMin(boolean useMaxMin) {
        this.useMaxMin = useMaxMin;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }
}
