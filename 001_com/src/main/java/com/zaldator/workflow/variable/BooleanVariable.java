/*
 * Form variable holding a Boolean, with display options for an info block, input style, native
 * styling and color style. initValue copies a defValue that ClassLib.isBooleanClass accepts into
 * value, fillValue takes a Boolean from outside, and both store false for null and throw
 * InvalidValueException for other types.
 */
package com.zaldator.workflow.variable;

import com.zaldator.core.share.lib.ClassLib;

/**
 * 布尔值封装 <br>
 * <code> defValue </code> 支持 Boolean 类
 */
public class BooleanVariable extends BaseVariable {
    private static final long serialVersionUID = -4970427536837625357L;

    private String style_input;

    // 【勾选框信息】:<div class='info'>您的信息</div>
    private String info;

    // 【是否使用本地样式】
    private boolean nativeAttr;

    //配色方式
    private String colorStyle;

    public BooleanVariable() {
        super();
        // Each instance labels itself with the BOOLEAN component type, which getContent then
        // shows.
        setComponentType(WfFormVarType.BOOLEAN.getName());
    }

    @Override
    public void initValue() {

        Object obj = getDefValue();
        if (obj == null) {
            // A missing default counts as false rather than null.
            setValue(false);
            return;
        }

        if (ClassLib.isBooleanClass(obj.getClass())) {
            setValue(obj);
            return;
        }
        throw new InvalidValueException(String.format("Invalid Boolean Value %s -- %s", obj, obj.getClass().getName()));
    }

    @Override
    public Object loadValue() {
        return getValue();
    }

    @Override
    public void fillValue(Object value) {

        if (value == null) {
            setValue(false);
            return;
        }
        // A Boolean argument passes because Boolean.class is assignable to its own class; a String
        // "yes" fails and throws with the message Invalid Boolean Value yes -- java.lang.String.
        if (value.getClass().isAssignableFrom(Boolean.class)) {
            setValue(value);
            return;
        }
        throw new InvalidValueException(String.format("Invalid Boolean Value %s -- %s", value, value.getClass().getName()));
    }

    public String getStyle_input() {
        return style_input;
    }

    public String getInfo() {
        return info;
    }

    public boolean isNativeAttr() {
        return nativeAttr;
    }


    public String getColorStyle() {
        return colorStyle;
    }

    public void setStyle_input(String style_input) {
        this.style_input = style_input;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNativeAttr(boolean nativeAttr) {
        this.nativeAttr = nativeAttr;
    }

    public void setColorStyle(String colorStyle) {
        this.colorStyle = colorStyle;
    }

}
