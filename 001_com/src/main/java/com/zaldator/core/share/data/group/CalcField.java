/*
 * Holds one serializable calculated-field definition: an output field name, its SQL type, the
 * aggregate kind applied and the source field it reads. It exposes these through the IcalcField
 * interface.
 */
package com.zaldator.core.share.data.group;

import com.zaldator.core.share.data.SqlClassType;

import java.io.Serializable;

public class CalcField implements Serializable , IcalcField {
   private static final long serialVersionUID = 1L;
   private String fieldName = "";
   /**
    * Stays null until setFieldType is called; nothing in this class derives it from the source
    * field.
    */
   private SqlClassType fieldType = null;
   /**
    * COUNT is the aggregate used when setCalcType is never called.
    */
   private GroupType calcType = GroupType.COUNT;
   private String calcField = "";
   
   public String getFieldName(){
      return this.fieldName;
   }
   public void setFieldName(String fieldName){
      this.fieldName =fieldName;
   }
   public GroupType getCalcType(){
      return this.calcType;
   }
   public void setCalcType(GroupType calcType){
      this.calcType =calcType;
   }
   public SqlClassType getFieldType(){
      return  this.fieldType;
   }
   public void setFieldType(SqlClassType fieldType){
      this.fieldType =fieldType;
   }
   public String getCalcField() {
      return calcField;
   }
   public void setCalcField(String calcField) {
      this.calcField = calcField;
   }
}
