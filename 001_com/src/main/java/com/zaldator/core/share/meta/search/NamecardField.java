/*
 * Describes one field shown on a name card: its field name, a formula, a message, a current
 * display text and an optional web link. getName and setName are aliases of the field name but are
 * hidden from fastjson, so JSON carries only fieldName. clone builds a separate copy of the card
 * field, including its link.
 */
package com.zaldator.core.share.meta.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NamecardField implements Serializable, Cloneable {

    private static final long serialVersionUID = 7663482276859636248L;

    private String fieldName;

    private String formula;

    private String mess;

    private String curMessDisplay;

    private WebLink fieldLink;

    public NamecardField() {
        this.fieldLink = null;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * @deprecated use {@link #getFieldName()}
     */
    @Deprecated
    @JSONField(serialize = false)
    public String getName() {
        return fieldName;
    }

    /**
     * @deprecated use {@link #setFieldName(String)}
     */
    @Deprecated
    @JSONField(deserialize = false)
    public void setName(String name) {
        this.fieldName = name;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public WebLink getFieldLink() {
        return fieldLink;
    }

    public void setFieldLink(WebLink fieldLink) {
        this.fieldLink = fieldLink;
    }

    @Override
    public NamecardField clone() {
        NamecardField namecardField = new NamecardField();
        namecardField.setFieldName(getFieldName());
        namecardField.setFormula(getFormula());
        namecardField.setMess(getMess());
        if(getFieldLink()!=null){
            namecardField.setFieldLink(getFieldLink().clone());
        }
        return namecardField;
    }

    public String getCurMessDisplay() {
        return curMessDisplay;
    }

    public void setCurMessDisplay(String curMessDisplay) {
        this.curMessDisplay = curMessDisplay;
    }
}
