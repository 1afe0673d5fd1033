/*
 * Single-line text variable with an input mask and maximum length; the value methods pass defValue
 * and incoming values through unchanged, without checking type.
 */
package com.zaldator.workflow.variable;

public class TextVariable extends BaseVariable {
    private static final long serialVersionUID = -7908073715661038452L;

    // 文本框值验证(先清除输入的特殊字符)
    private String inputMask;

    // 文本框值content-length
    private int maxLength;

    public TextVariable() {
        super();
        setComponentType(WfFormVarType.TEXT.getName());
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


    public String getInputMask() {
        return inputMask;
    }

    public void setInputMask(String inputMask) {
        this.inputMask = inputMask;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Only stored; fillValue neither rejects values longer than this nor applies inputMask.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
