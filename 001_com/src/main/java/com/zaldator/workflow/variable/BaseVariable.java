/*
 * Serializable base for workflow form variables, keeping a code, description, component type,
 * style, default value and current value. Subclasses override initValue, loadValue and fillValue
 * to turn defValue into value, read value out and accept an incoming value; here those three do
 * nothing or return null. It also serves as an IListGroupItem, where the head is the description
 * and the content joins type and code.
 */
package com.zaldator.workflow.variable;

import com.zaldator.workflow.share.IListGroupItem;

import java.io.Serializable;

public class BaseVariable implements Serializable, IListGroupItem {

    private static final long serialVersionUID = 1L;

    public BaseVariable() {
    }

    private String code;
    private String desc;
    private String componentType;

    private String style;

    // 较为隐私的数据
    private Object defValue;
    private Object value;


    /**
     * Does nothing here, so without an override value stays null unless setValue is called.
     */
    public void initValue() {

    }


    public Object loadValue() {
        return null;
    }

    public void fillValue(Object value) {

    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String getContent() {
        // Builds componentType(code), e.g. type t and code name give t(name); a null part is
        // appended as the text null.
        return new StringBuilder().append(componentType).append("(").append(getCode()).append(")").toString();
    }

    @Override
    public String getHead() {
        return getDesc();
    }

    @Override
    public void setHead(String head) {
        setDesc(head);
    }

    public Object getDefValue() {
        return defValue;
    }

    public Object getValue() {
        return value;
    }

    public void setDefValue(Object defValue) {
        this.defValue = defValue;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String getTooltip() {
        return "";
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }


}
