/*
 * Query-set output column extended with field rights, a field type, a free-form attribute map and
 * a hideZero flag. The defaults are no rights, type system, an empty map and false.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.query.QuerySetOutputColumn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EbiOutputColumn extends QuerySetOutputColumn implements Serializable {

  private static final long serialVersionUID = 3106709730885398921L;

  private FieldRight fieldRight = null;
  private EbiFieldType fieldType = EbiFieldType.system;

  private Map<String, Object> attrMap = new HashMap<>();

  private boolean hideZero = false;

  public FieldRight getFieldRight() {
    return fieldRight;
  }

  public void setFieldRight(FieldRight fieldRight) {
    this.fieldRight = fieldRight;
  }

  public EbiFieldType getFieldType() {
    return fieldType;
  }

  public void setFieldType(EbiFieldType fieldType) {
    this.fieldType = fieldType;
  }

  public Map<String, Object> getAttrMap() {
    return attrMap;
  }

  public void setAttrMap(Map<String, Object> attrMap) {
    this.attrMap = attrMap;
  }

  /**
   * Writes into whichever map attrMap currently holds, including one passed to setAttrMap; an
   * existing key is overwritten.
   */
  public void addAttr(String attr, Object value) {
    this.attrMap.put(attr, value);
  }

  public boolean isHideZero() {
    return hideZero;
  }

  public void setHideZero(boolean hideZero) {
    this.hideZero = hideZero;
  }
}
