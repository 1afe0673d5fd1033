/*
 * Describes a table widget: an ordered list of columns, each with a name, data type, field type,
 * label and access right, plus calculated fields that apply a GroupType to a named field. The
 * widget type is fixed as "table", and that getter is left out of fastjson serialization and
 * deserialization. The convenience methods build an EbiTableColumn or EbiCalcField from plain
 * values and append it. Both nested classes are inner classes, so each instance keeps a reference
 * to the EbiTableDto that created it.
 */
package com.zaldator.core.share.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.ebi.EbiFieldType;
import com.zaldator.core.share.lib.ListLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EbiTableDto implements EbiWidgetDto, Serializable {

  private static final long serialVersionUID = 7573844101400648693L;

  /**
   * Public as well as reachable through the accessors, so callers may change it directly. It
   * starts as an empty ArrayList.
   */
  public List<EbiTableColumn> columns = new ArrayList<>();

  public List<EbiCalcField> calcFields = ListLib.newList();

  private int dataSize;

  /**
   * Defaults to false, meaning the table is not marked as grouped.
   */
  private boolean group = false;

  /**
   * The type is constant, so it is excluded from JSON output and input, and a JSON "type" key is
   * not read back.
   */
  @Override
  @JSONField(serialize = false, deserialize = false)
  public String getType() {
    return "table";
  }

  public boolean isGroup() {
    return group;
  }

  public void setGroup(boolean group) {
    this.group = group;
  }

  public List<EbiTableColumn> getColumns() {
    return columns;
  }

  public void setColumns(List<EbiTableColumn> columns) {
    this.columns = columns;
  }

  public void addColumn(EbiTableColumn columns) {
    // Appends in call order with no duplicate check. Column order follows the order of the calls.
    this.columns.add(columns);
  }

  public int getDataSize() {
    return dataSize;
  }

  public void setDataSize(int dataSize) {
    this.dataSize = dataSize;
  }

  public List<EbiCalcField> getCalcFields() {
    return calcFields;
  }

  public void setCalcFields(List<EbiCalcField> calcFields) {
    this.calcFields = calcFields;
  }

  public void addColumn(String name, String dataType, EbiFieldType fieldType, String label,
      FieldRight right) {
    // Builds the column inside this table. A null right passed in replaces the column's default
    // editable right with null.
    EbiTableColumn column = new EbiTableColumn(name);
    column.setDataType(dataType);
    column.setFieldType(fieldType);
    column.setLabel(label);
    column.setFieldRight(right);
    addColumn(column);
  }

  public void addCalcField(String fieldName, GroupType calcType) {
    // The given calcType replaces the default COUNT. A null calcType stores null.
    EbiCalcField calcField = new EbiCalcField();
    calcField.setFieldName(fieldName);
    calcField.setCalcType(calcType);
    getCalcFields().add(calcField);
  }

  /**
   * This is a non-static inner class, so it can only be created through an enclosing table
   * instance. Java serialization of a calc field also writes that enclosing table.
   */
  public class EbiCalcField implements Serializable {

    private static final long serialVersionUID = 7595507540680209352L;

    private String fieldName = "";

    private GroupType calcType = GroupType.COUNT;

    public String getFieldName() {
      return fieldName;
    }

    public void setFieldName(String fieldName) {
      this.fieldName = fieldName;
    }

    public GroupType getCalcType() {
      return calcType;
    }

    public void setCalcType(GroupType calcType) {
      this.calcType = calcType;
    }
  }


  public class EbiTableColumn implements Serializable {

    private static final long serialVersionUID = 1443298526762298355L;

    private EbiFieldType fieldType;

    private String dataType;

    private String name;

    private String label;

    /**
     * A column whose right is never set stays editable, the least restricted level.
     */
    private FieldRight fieldRight = FieldRight.editable;

    /**
     * The no-argument constructor leaves name, label, data type and field type null.
     */
    public EbiTableColumn() {
      super();
    }

    /**
     * Constructor with params.
     * 
     * @param name column name
     */
    public EbiTableColumn(String name) {
      super();
      setName(name);
    }

    public EbiFieldType getFieldType() {
      return fieldType;
    }

    public void setFieldType(EbiFieldType fieldType) {
      this.fieldType = fieldType;
    }

    public String getDataType() {
      return dataType;
    }

    public void setDataType(String dataType) {
      this.dataType = dataType;
    }

    public FieldRight getFieldRight() {
      return fieldRight;
    }

    public void setFieldRight(FieldRight fieldRight) {
      this.fieldRight = fieldRight;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getLabel() {
      return label;
    }

    public void setLabel(String label) {
      this.label = label;
    }
  }


}
