package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.io.Serializable;

/**
 * One grouping field of a pivot with its subtotal flag, style, pattern, label and width.
 */
public class EbiPivotGroup implements Serializable {

  private static final long serialVersionUID = 1L;

  private SqlTableField field;

  /**
   * Subtotals are on by default, and width stays 0 until set.
   */
  private boolean withSubTotal = true;

  private String style;

  private CawPattern pattern;

  private String fieldLabel;

  private int width = 0;

  public boolean isWithSubTotal() {
    return withSubTotal;
  }

  public void setWithSubTotal(boolean withSubTotal) {
    this.withSubTotal = withSubTotal;
  }

  /**
   * @return the field
   */
  public SqlTableField getField() {
    return field;
  }

  /**
   * @param field the field to set
   */
  public void setField(SqlTableField field) {
    this.field = field;
  }

  /**
   * @return the groupName
   */
  public String getGroupName() {
    // Null when no field has been set.
    return field == null ? null : field.getName();
  }

  /**
   * @return the style
   */
  public String getStyle() {
    return style;
  }

  /**
   * @param style the style to set
   */
  public void setStyle(String style) {
    this.style = style;
  }

  /**
   * @return the pattern
   */
  public CawPattern getPattern() {
    return pattern;
  }

  /**
   * @param pattern the pattern to set
   */
  public void setPattern(CawPattern pattern) {
    this.pattern = pattern;
  }

  public String getFieldLabel() {
    return fieldLabel;
  }

  public void setFieldLabel(String label) {
    this.fieldLabel = label;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }
}
