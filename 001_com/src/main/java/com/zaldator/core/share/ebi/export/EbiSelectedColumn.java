/*
 * Describes one report column, taking each property either from a value set on the object or from
 * a backing JSON column definition. For name, label, data type and align, a set value wins, and
 * the JSON is read only when the field is empty; width falls back to the JSON while it is below
 * zero. hideZero works the other way, with the JSON taking precedence whenever it is present. A
 * few properties exist only in the JSON, so they need it supplied.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;

public class EbiSelectedColumn implements Serializable {
  private static final long serialVersionUID = 7166523646152435119L;
  private String name;
  private String label;
  /**
   * -1 marks the width as unset so getWidth falls back to the JSON, and a JSON without width gives
   * 0.
   */
  private int width = -1;
  private String dataType;
  private String align;
  private boolean hideZero = false;
  
  private JSONObject col;

  
  public EbiSelectedColumn() {}
  public EbiSelectedColumn(JSONObject col) {
    this.col = col;
  }

  
  public String getName() {
    if(StringLib.isEmpty(name) && col != null) {
      return col.getString("name");
    }
    
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

  
  public String getLabel() {
    if(StringLib.isEmpty(label) && col != null) {
      return col.getString("label");
    }
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  
  public int getWidth() {
    if(col != null && width<0) {
      return col.getIntValue("width");
    }
    return width;
  }
  public void setWidth(int width) {
    this.width = width;
  }

  
  public String getDataType() {
    if(StringLib.isEmpty(dataType) && col != null) {
      return col.getString("dataType");
    }
    return dataType;
  }
  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  /**
   * Maps the data type text to SqlClassType by exact match, so an empty or unrecognised value,
   * including a case mismatch such as num, gives Str.
   */
  public SqlClassType getReportDataType() {
    if(StringLib.isEmpty(getDataType())) {
      return SqlClassType.Str;
    } else {
      switch(getDataType()) {
      case "Num":
        return SqlClassType.Num;
      case "Boolean":
        return SqlClassType.Boolean;
      case "Date":
        return SqlClassType.Date;
      case "DateTime":
        return SqlClassType.DateTime;
      default:
        return SqlClassType.Str;
      }
    }
  }

  public String getAlign() {
    if(StringLib.isEmpty(align) && col != null) {
      return col.getString("align");
    }
    return align;
  }
  public void setAlign(String align) {
    this.align = align;
  }

  /**
   * When a JSON definition is present, its hideZero entry, false if missing, overrides any value
   * passed to setHideZero.
   */
  public boolean isHideZero() {
    if(col != null) {
      return col.getBooleanValue("hideZero");
    }
    return hideZero;
  }
  public void setHideZero(boolean hideZero) {
    this.hideZero = hideZero;
  }
  
  public boolean isHideRepeatedVal() {
    return col.getBooleanValue("hideRepeatedVal");
  }
  
  public String getHideZeroField() {
    return col.getString("hideZeroField");
  }
  
  @Deprecated
  public int getImageWidth() {
    // Without an imageWidth key the width is 114; getImageHeight likewise returns 40 when
    // imageHeight is absent.
    if(col.containsKey("imageWidth")) {
      return col.getIntValue("imageWidth");
    }
    
    return 114;  
  }  
  
  public int getImageHeight() {
    if(col.containsKey("imageHeight")) {
      return col.getIntValue("imageHeight"); 
    }
    
    return 40;  
  }
}
