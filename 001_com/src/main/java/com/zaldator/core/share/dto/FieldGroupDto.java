/*
 * Pairs a StLookupDto with a FieldRight.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;

public class FieldGroupDto implements Serializable {
  private static final long serialVersionUID = 1L;
  private StLookupDto dto;
  private FieldRight right;


  /**
   * A new group starts with an empty lookup and the hidden right, so a group whose right is never
   * set is hidden.
   */
  public FieldGroupDto() {
    dto = new StLookupDto();
    right = FieldRight.hidden;
  }

  public StLookupDto getDto() {
    return dto;
  }

  public void setDto(StLookupDto dto) {
    this.dto = dto;
  }

  public FieldRight getRight() {
    return right;
  }

  public void setRight(FieldRight right) {
    this.right = right;
  }

}
