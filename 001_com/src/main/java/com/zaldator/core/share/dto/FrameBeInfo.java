/*
 * Wraps a list of BeLookupDto entries. The list starts as an empty ArrayList that callers can fill
 * through the getter or replace with setBeList.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.searchdto.BeLookupDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FrameBeInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<BeLookupDto> beList = new ArrayList<>();

  public List<BeLookupDto> getBeList() {
    return beList;
  }

  public void setBeList(List<BeLookupDto> beList) {
    this.beList = beList;
  }
}
