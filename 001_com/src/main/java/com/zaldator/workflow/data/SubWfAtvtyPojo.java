/*
 * Settings for a sub-workflow activity: a target module, field mappings with a left and a right
 * side, and flags for waiting, not submitting, name matching, skipping on failure and an insert
 * option. The lookup helpers scan fieldMaps in list order. The constructor starts fieldMaps empty,
 * so the helpers work before any mapping is added; if setFieldMaps is given null, they throw
 * NullPointerException.
 */
package com.zaldator.workflow.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubWfAtvtyPojo implements Serializable {
  private static final long serialVersionUID = 1L;
  private boolean waitSubWf;// wait subworkflow (synchronized/asynchronized)
  private boolean dontSubmit = false; // submit subworkflow or not
  private String targetModule; // bound module
  private boolean nameMatch; // match field by name
  private List<SubWfField> fieldMaps; // the workflow field mappings
  private boolean skipWhenFail; // skip the activity when fail
  private boolean inserMaintMir;// insert maintenance mir

  public SubWfAtvtyPojo() {
    setFieldMaps(new ArrayList<>());
  }

  public boolean isWaitSubWf() {
    return waitSubWf;
  }

  public void setWaitSubWf(boolean waitSubWf) {
    this.waitSubWf = waitSubWf;
  }

  public String getTargetModule() {
    return targetModule;
  }

  public void setTargetModule(String targetModule) {
    this.targetModule = targetModule;
  }

  public List<SubWfField> getFieldMaps() {
    return fieldMaps;
  }

  public void setFieldMaps(List<SubWfField> fieldMaps) {
    this.fieldMaps = fieldMaps;
  }

  public boolean isNameMatch() {
    return nameMatch;
  }

  public void setNameMatch(boolean nameMatch) {
    this.nameMatch = nameMatch;
  }

  /**
   * An empty string counts as no module, the same as null.
   */
  public boolean hasModule() {
    return targetModule != null && !targetModule.isEmpty();
  }

  /**
   * Returns the first mapping whose right side equals child exactly, or null when none matches. A
   * mapping reached with a null right side throws NullPointerException.
   */
  public SubWfField foundChildField(String child) {
    for (SubWfField f : fieldMaps) {
      if (f.getRight().equals(child)) {
        return f;
      }
    }

    return null;
  }

  /**
   * Matches mappings whose right side starts with child followed by "#". For child "items",
   * "items#total" matches, but "items" and "itemsX#a" do not. Returns an empty list, never null,
   * when nothing matches.
   */
  public List<SubWfField> foundChildFooterField(String child) {
    List<SubWfField> fields = new ArrayList<>();
    for (SubWfField f : fieldMaps) {
      if (f.getRight().startsWith(child + "#")) {
        fields.add(f);
      }
    }

    return fields;
  }

  /**
   * Returns the first mapping whose left side equals parent exactly, or null when none matches.
   */
  public SubWfField foundParentField(String parent) {
    for (SubWfField f : fieldMaps) {
      if (f.getLeft().equals(parent)) {
        return f;
      }
    }

    return null;
  }

  /**
   * Returns true at the first mapping whose direction is "rightToLeft" or "exChange"; any other
   * direction value does not count. A null direction reached before a match throws
   * NullPointerException.
   */
  public boolean hasWriteBack() {
    for (SubWfField field : fieldMaps) {
      if (field.getDirection().equals("rightToLeft") || field.getDirection().equals("exChange")) {
        return true;
      }
    }

    return false;
  }

  public boolean isDontSubmit() {
    return dontSubmit;
  }

  public void setDontSubmit(boolean dontSubmit) {
    this.dontSubmit = dontSubmit;
  }

  public boolean isSkipWhenFail() {
    return skipWhenFail;
  }

  public void setSkipWhenFail(boolean skipWhenFail) {
    this.skipWhenFail = skipWhenFail;
  }

  public boolean isInserMaintMir() {
    return inserMaintMir;
  }

  public void setInserMaintMir(boolean inserMaintMir) {
    this.inserMaintMir = inserMaintMir;
  }
}
