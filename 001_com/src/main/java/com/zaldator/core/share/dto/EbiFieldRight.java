/*
 * Groups two lists of field-access rules, one of FieldRightDto and one of EbiFieldRightDto. Each
 * starts as an empty ArrayList that callers can fill through the getter.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EbiFieldRight implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Both lists are package-private, so other classes in this package can reach them without the
   * accessors.
   */
  List<FieldRightDto> fieldRights = new ArrayList<>();

  List<EbiFieldRightDto> ebiFieldRights = new ArrayList<>();

  public List<FieldRightDto> getFieldRights() {
    return fieldRights;
  }

  public void setFieldRights(List<FieldRightDto> fieldRights) {
    this.fieldRights = fieldRights;
  }


  public List<EbiFieldRightDto> getEbiFieldRights() {
    return ebiFieldRights;
  }

  public void setEbiFieldRights(List<EbiFieldRightDto> ebiFieldRights) {
    this.ebiFieldRights = ebiFieldRights;
  }
}
