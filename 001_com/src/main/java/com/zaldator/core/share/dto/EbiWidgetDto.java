package com.zaldator.core.share.dto;

/**
 * Each implementation reports one fixed type name. EbiTableDto reports "table".
 */
public interface EbiWidgetDto {

  /**
   * Get Widget Type, ex:table.
   *
   * @return widget type
   */
  String getType();
}
