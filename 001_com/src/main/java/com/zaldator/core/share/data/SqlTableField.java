package com.zaldator.core.share.data;

import com.zaldator.core.share.lib.ClassLib;

import java.io.Serializable;

/**
 * A column of a SqlTable: its name and the class of its values. The class type (SqlClassType) is
 * taken from the class unless it was set on its own.
 */
public class SqlTableField implements Serializable {
  private static final long serialVersionUID = 1L;

  private String name;
  private Class<?> fieldClass;
  private SqlClassType classType;

  public SqlTableField() {
  }

  public SqlTableField(String name, Class<?> fieldClass) {
    this.name = name;
    this.fieldClass = fieldClass;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Class<?> getFieldClass() {
    return fieldClass;
  }

  /**
   * A field already in a table may be given another class: the table converts the column's values
   * the next time it reads or writes them.
   */
  public void setFieldClass(Class<?> fieldClass) {
    this.fieldClass = fieldClass;
  }

  /**
   * The simple name of the field class ("String", "Long", "Date" ...), "" when there is none.
   */
  public String getFieldClassName() {
    return ClassLib.getClassName(fieldClass);
  }

  public SqlClassType getClassType() {
    if (classType != null) {
      return classType;
    }
    return ClassLib.getClassType(fieldClass);
  }

  public void setClassType(SqlClassType classType) {
    this.classType = classType;
  }

  public SqlTableField getCopy() {
    SqlTableField copy = new SqlTableField(name, fieldClass);
    copy.classType = classType;
    return copy;
  }

  @Override
  public String toString() {
    return name + "(" + getFieldClassName() + ")";
  }
}
