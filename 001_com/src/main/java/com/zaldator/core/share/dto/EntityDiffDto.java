/*
 * Records one difference for an entity field: a MsgLocator, a DiffMode, the values on the two
 * sides, and a StLookupDto description for each side. value and descValue pair with newValue and
 * newDescValue. The raw values are plain Objects, so any type can be stored, and callers must know
 * what to cast them to.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;

public class EntityDiffDto implements Serializable {

  private static final long serialVersionUID = 1L;

  private MsgLocator locator;

  private DiffMode diffMode;

  private Object newValue;

  private StLookupDto newDescValue;

  private Object value;

  private StLookupDto descValue;

  /**
   * Four modes: MOD, ADD, DEL and NA. Java serializes enum constants by name, so reordering them
   * does not break serialized data.
   */
  public enum DiffMode implements Serializable {
    MOD, ADD, DEL, NA
  }

  public MsgLocator getLocator() {
    return locator;
  }

  public void setLocator(MsgLocator locator) {
    this.locator = locator;
  }

  public DiffMode getDiffMode() {
    return diffMode;
  }

  public void setDiffMode(DiffMode diffMode) {
    this.diffMode = diffMode;
  }

  public Object getNewValue() {
    return newValue;
  }

  public void setNewValue(Object newValue) {
    this.newValue = newValue;
  }

  public StLookupDto getNewDescValue() {
    return newDescValue;
  }

  public void setNewDescValue(StLookupDto newDescValue) {
    this.newDescValue = newDescValue;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public StLookupDto getDescValue() {
    return descValue;
  }

  public void setDescValue(StLookupDto descValue) {
    this.descValue = descValue;
  }


}
