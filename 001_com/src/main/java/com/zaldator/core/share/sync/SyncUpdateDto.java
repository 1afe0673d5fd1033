package com.zaldator.core.share.sync;

import java.util.HashMap;
import java.util.Map;

/**
 * Update settings: the base fields plus main field mappings and footer mappings.
 */
public class SyncUpdateDto extends SyncBaseDto {

  private static final long serialVersionUID = 1L;

  /**
   * SyncDtoLib neither reads nor writes this or onlyCreate, so both keep their defaults after a
   * table load.
   */
  private boolean useThreadMode = true;
  private boolean onlyCreate = false;

  /**
   * Replaced by the parsed JSON only when the row's mainMapping text is not empty.
   */
  private Map<String, String> mainMapping = new HashMap<>();

  /**
   * Keyed by each footer's getKey when loaded from a table; only the values are persisted.
   */
  private Map<String, FooterSyncDto> footMap = new HashMap<>();

  private boolean autoSubmit = false;

  public Map<String, String> getMainMapping() {
    return mainMapping;
  }

  public void setMainMapping(Map<String, String> mainMapping) {
    this.mainMapping = mainMapping;
  }

  public Map<String, FooterSyncDto> getFootMap() {
    return footMap;
  }

  public void setFootMap(Map<String, FooterSyncDto> footMap) {
    this.footMap = footMap;
  }

  public boolean isUseThreadMode() {
    return useThreadMode;
  }

  public void setUseThreadMode(boolean useThreadMode) {
    this.useThreadMode = useThreadMode;
  }

  public boolean isOnlyCreate() {
    return onlyCreate;
  }

  public void setOnlyCreate(boolean onlyCreate) {
    this.onlyCreate = onlyCreate;
  }

  public boolean isAutoSubmit() {
    return autoSubmit;
  }

  public void setAutoSubmit(boolean autoSubmit) {
    this.autoSubmit = autoSubmit;
  }

  /**
   * When set, getInKeyCodes holds an extra SQL condition on the key column that the source read
   * appends to its where clause.
   */
  private boolean lowerKeyCode = false;
  private String inKeyCodes = "";

  public boolean isLowerKeyCode() {
    return lowerKeyCode;
  }

  public void setLowerKeyCode(boolean lowerKeyCode) {
    this.lowerKeyCode = lowerKeyCode;
  }

  public String getInKeyCodes() {
    return inKeyCodes;
  }

  public void setInKeyCodes(String inKeyCodes) {
    this.inKeyCodes = inKeyCodes;
  }

  /** When set, a run syncs only the records whose last sync failed (they carry a fail log id). */
  private boolean onlyFailData = false;

  /**
   * Extra filter of the source read. The update step keeps the last entity time only when this
   * is not empty.
   */
  private Map<String, String> srcExtendsFilter = new HashMap<>();

  public boolean isOnlyFailData() {
    return onlyFailData;
  }

  public void setOnlyFailData(boolean onlyFailData) {
    this.onlyFailData = onlyFailData;
  }

  public Map<String, String> getSrcExtendsFilter() {
    return srcExtendsFilter;
  }

  public void setSrcExtendsFilter(Map<String, String> srcExtendsFilter) {
    this.srcExtendsFilter = srcExtendsFilter;
  }
}
