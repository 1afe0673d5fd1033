/*
 * Pivot view setting that holds three ordered groups: row fields and column fields, each with a
 * subtotal flag, style, pattern and label, and calculated fields with a calculation type. The add
 * methods wrap their arguments in the nested immutable setting classes. Per-column widths live in
 * a separate map keyed by column name. The view hooks report the pivot type, use unitKey as the
 * view key, count the view as empty when there is no calculated field, and list the distinct field
 * names of all three groups.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EbiPivotSetting extends EbiViewSetting {

  private static final long serialVersionUID = 374175197676456817L;

  private String unitKey;

  /**
   * Final lists created in the constructor; they are filled through the add methods or through the
   * live lists the getters return, never replaced.
   */
  private final List<EbiPivotColumnSetting> rowGroup;
  private final List<EbiPivotColumnSetting> colGroup;
  private final List<EbiPivotCalcSetting> calcGroup;
  private boolean showZero;
  /**
   * Explicit widths by column name, separate from the per-entry width in settingJson.
   */
  private Map<String, Integer> colsWidth = new HashMap<>();
  private boolean autoWidth = true;

  public EbiPivotSetting() {
    super();
    rowGroup = new ArrayList<>();
    colGroup = new ArrayList<>();
    calcGroup = new ArrayList<>();
  }

  public String getUnitKey() {
    return unitKey;
  }

  public void setUnitKey(String unitKey) {
    this.unitKey = unitKey;
  }


  /**
   * @return the rowGroup
   */
  public List<EbiPivotColumnSetting> getRowGroup() {
    return rowGroup;
  }

  public void addRowKey(String rowKey, boolean withSubTotal, String style, String pattern, String label,
      JSONObject settingJson) {
    // Appended in call order; adding the same field twice is not checked.
    rowGroup.add(new EbiPivotColumnSetting(rowKey, withSubTotal, style, pattern, label, settingJson));
  }

  /**
   * @return the colGroup
   */
  public List<EbiPivotColumnSetting> getColGroup() {
    return colGroup;
  }

  public void addColKey(String colKey, boolean withSubTotal, String style, String pattern, String label,
      JSONObject settingJson) {
    colGroup.add(new EbiPivotColumnSetting(colKey, withSubTotal, style, pattern, label, settingJson));
  }

  /**
   * @return the calcGroup
   */
  public List<EbiPivotCalcSetting> getCalcGroup() {
    return calcGroup;
  }

  public void addCalcSetting(String calcKey, String calcType, String style, String pattern, String label,
      JSONObject calcSetting) {
    calcGroup.add(new EbiPivotCalcSetting(calcKey, calcType, style, pattern, label, calcSetting));
  }

  public void setColWidth(String colName, int width) {
    colsWidth.put(colName, width);
  }

  /**
   * -1 means no width was set through setColWidth.
   */
  public int getColWidth(String colName) {
    if(colsWidth.containsKey(colName)) {
      return colsWidth.get(colName);
    } else {
      return -1;
    }
  }

  public Map<String, Integer> getColsWidth() {
    return colsWidth;
  }

  public boolean isShowZero() {
    return showZero;
  }

  /**
   * @param showZero the showZero to set
   */
  public void setShowZero(boolean showZero) {
    this.showZero = showZero;
  }

  /**
   * Immutable row or column grouping entry; the raw settingJson is kept for extra options such as
   * width.
   */
  public static class EbiPivotColumnSetting implements Serializable {
    private static final long serialVersionUID = 3583593776430594148L;
    private final String field;
    private final boolean withSubTotal;
    private final String style;
    private final String pattern;
    private final String label;
    private final JSONObject settingJson;

    public EbiPivotColumnSetting(String field, boolean withSubTotal, String style, String pattern,
        String label, JSONObject settingJson) {
      super();
      this.field = field;
      this.withSubTotal = withSubTotal;
      this.style = style;
      this.pattern = pattern;
      // An empty label falls back to the field name.
      this.label = StringLib.isEmpty(label)? field : label;
      this.settingJson = settingJson;
    }

    /**
     * @return the field
     */
    public String getField() {
      return field;
    }

    /**
     * @return the withSubTotal
     */
    public boolean isWithSubTotal() {
      return withSubTotal;
    }

    /**
     * @return the style
     */
    public String getStyle() {
      return style;
    }

    /**
     * @return the pattern
     */
    public String getPattern() {
      return pattern;
    }

    /**
     * @return the label
     */
    public String getLabel() {
      return label;
    }

    public JSONObject getSettingJson() {
      return settingJson;
    }

    /**
     * Width comes from the width key of settingJson, or is 120 when that key is absent;
     * settingJson must be non-null here.
     */
    public int getWidth() {
      if (settingJson.containsKey("width"))
        return settingJson.getIntValue("width");
      else
        return 120;
    }

  }

  /**
   * Immutable calculated-field entry; its label falls back to calcField in the same way, and
   * calcSetting supplies the optional width.
   */
  public static class EbiPivotCalcSetting implements Serializable {
    private static final long serialVersionUID = -807834150379543096L;
    private final String calcField;
    private final String calcType;
    private final String style;
    private final String pattern;
    private final JSONObject calcSetting;
    private final String fieldLabel;



    public EbiPivotCalcSetting(String calcField, String calcType, String style, String pattern,
        String fieldLabel, JSONObject calcSetting) {
      super();
      this.calcField = calcField;
      this.calcType = calcType;
      this.style = style;
      this.pattern = pattern;
      this.calcSetting = calcSetting;
      this.fieldLabel = StringLib.isEmpty(fieldLabel)? calcField : fieldLabel;
    }

    /**
     * @return the calcField
     */
    public String getCalcField() {
      return calcField;
    }

    /**
     * @return the calcType
     */
    public String getCalcType() {
      return calcType;
    }

    /**
     * @return the style
     */
    public String getStyle() {
      return style;
    }

    /**
     * @return the pattern
     */
    public String getPattern() {
      return pattern;
    }

    /**
     * @return the calcSetting
     */
    public JSONObject getCalcSetting() {
      return calcSetting;
    }

    /**
     * @return the fieldLabel
     */
    public String getFieldLabel() {
      return fieldLabel;
    }

    public int getWidth() {
      // Same rule as the column entry: the width in calcSetting if present, otherwise 120.
      if (calcSetting.containsKey("width"))
        return calcSetting.getIntValue("width");
      else
        return 120;
    }



  }


  @Override
  public EbiViewType getType() {
    return EbiViewType.pivot;
  }

  @Override
  public Set<String> getDataFields() {
    // A set, so a field used in several groups appears once; HashSet iteration order is
    // unspecified.
    Set<String> dataFields = new HashSet<>();
    for (EbiPivotColumnSetting column : getRowGroup()) {
      dataFields.add(column.getField());
    }
    for (EbiPivotColumnSetting column : getColGroup()) {
      dataFields.add(column.getField());
    }
    for (EbiPivotCalcSetting column : getCalcGroup()) {
      dataFields.add(column.getCalcField());
    }
    return dataFields;
  }

  @Override
  public String getViewKey() {
    return this.getUnitKey();
  }

  @Override
  public boolean isEmpty() {
    // Row and column groups do not count: a setting with groups but no calculated field is empty.
    if (this.calcGroup.isEmpty())
      return true;

    return false;
  }

  public boolean isAutoWidth() {
    return autoWidth;
  }

  public void setAutoWidth(boolean autoWidth) {
    this.autoWidth = autoWidth;
  }

}
