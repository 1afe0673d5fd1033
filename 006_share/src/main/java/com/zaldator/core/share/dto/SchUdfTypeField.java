/*
 * A serializable description of one user-defined field. It records where the field lives (table,
 * field name, id, message code, a count) and its type settings (colType, text length, numeric
 * points and decimals). It has a separate value slot for each kind: long, text, date, number and
 * boolean. A reader chooses the slot that matches the field's type. The value slots start with
 * non-null defaults, while colType and the identifying strings start as null.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.lib.DateLib;

import java.io.Serializable;
import java.util.Date;

public class SchUdfTypeField implements Serializable {
    private static final long serialVersionUID = 1L;

    private int count;
    private String fieldId;
    private String tableName;
    private String fieldName;
    private String fieldMess;
    /**
     * The long, text and number slots start at zero or "", so an unset value reads as empty rather
     * than null.
     */
    private long fieldValue = 0L;
    private boolean required;
    private long attTypeId = 0L;
    private String colType;
    private int textLength;
    private String textValue = "";
    /**
     * Starts at the empty-time value from DateLib instead of null, so date checks such as
     * DateLib.isEmptyDate can treat it as unset.
     */
    private Date dateValue = DateLib.getEmptyTime();
    /**
     * The default numeric format is numPoint 1 with no decimals.
     */
    private int numPoint = 1;
    private int numDecimal = 0;
    private double numValue = 0.00;
    private boolean booleanValue = false;
    public SchUdfTypeField(){

    }

    /**
     * Sets only the six identifying fields, and messCode is stored as fieldMess. The value slots
     * and type settings keep their field defaults until their setters are called.
     */
    public SchUdfTypeField(int count, String fieldId, String tableName, String fieldName, String messCode, boolean required) {
        this.count = count;
        this.fieldId = fieldId;
        this.tableName = tableName;
        this.fieldName = fieldName;
        this.fieldMess = messCode;
        this.required = required;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFieldMess() {
        return fieldMess;
    }

    public void setFieldMess(String fieldMess) {
        this.fieldMess = fieldMess;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public long getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(long fieldValue) {
        this.fieldValue = fieldValue;
    }

    public long getAttTypeId() {
        return attTypeId;
    }

    public void setAttTypeId(long attTypeId) {
        this.attTypeId = attTypeId;
    }

    public String getColType() {
        return colType;
    }

    public void setColType(String colType) {
        this.colType = colType;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public Date getDateValue() {
        return dateValue;
    }

    public void setDateValue(Date dateValue) {
        this.dateValue = dateValue;
    }

    /**
     * Boxes the primitive double into a Double, so the result is never null.
     */
    public Double getNumValue() {
        return numValue;
    }

    /**
     * Unboxes into the primitive field, so a null argument throws NullPointerException.
     */
    public void setNumValue(Double numValue) {
        this.numValue = numValue;
    }

    public int getNumPoint() {
        return numPoint;
    }

    public void setNumPoint(int numPoint) {
        this.numPoint = numPoint;
    }

    public int getNumDecimal() {
        return numDecimal;
    }

    public void setNumDecimal(int numDecimal) {
        this.numDecimal = numDecimal;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }
}
