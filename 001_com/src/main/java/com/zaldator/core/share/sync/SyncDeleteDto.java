package com.zaldator.core.share.sync;

/**
 * Delete settings: the base settings plus the fields the delete step reads.
 */
public class SyncDeleteDto extends SyncBaseDto {

  private static final long serialVersionUID = 1L;

  /**
   * Read as fields by the delete step (SyncEJB.handlerDelete). A non-empty createdByLocal makes the
   * step keep the latest create date of the deleted rows; settingCode names a menu item whose module
   * overrides originModuleName in the right check.
   */
  public String createdByLocal = "";
  public String originModuleName = "";
  public String settingCode = "";
}
