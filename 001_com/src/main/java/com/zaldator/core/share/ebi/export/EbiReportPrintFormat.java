/*
 * Holds the page layout and print options for a report export as a serializable bean. Layout
 * values (page type, size, orientation, margins, grid, row height) keep their defaults unless set
 * through setters. The print options can be filled in one step from a JSON settings object by the
 * second constructor. Every member apart from the constructors is a getter or setter that stores
 * or returns a field unchanged. None of them checks ranges or consistency between fields.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class EbiReportPrintFormat implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Orientation constants; orient defaults to PORTRAIT, but setOrient accepts any string.
   */
  public static final String PORTRAIT = "portrail";
  public static final String LANDSCAPE = "landscape";

  /**
   * The defaults describe a 595 by 842 page, which is A4 in PostScript points, with a margin of 20
   * on each side; the JSON constructor reads none of these.
   */
  protected String pageType = "A4Letter";
  protected int pageWidth = 595;
  protected int pageHeight = 842;
  protected String orient = PORTRAIT;
  protected int topMargin = 20;
  protected int bottomMargin = 20;
  protected int leftMargin = 20;
  protected int rightMargin = 20;
  
  /**
   * Print switches start off; among all the boolean fields here only showGrid defaults to true.
   */
  private boolean prtCriteria = false;
  private boolean prtFilter = false;
  private boolean prtSort = false;  
  private boolean prtSign = false;  
  private boolean prtPageSign = false;  
  private boolean prtRemarks = false;
  private boolean prtPageRemarks = false;
  private String remarks = "";
  private boolean showGrid = true;
  private boolean hideRepeatValue = false;
  private boolean prtItemno = false;
  /**
   * Default row height is 24, and the JSON constructor does not read it.
   */
  private int rowHeight = 24;
  private String signature;
  private String pageHeaderInfo;
  private boolean prtPageHeader = false;
  
  /**
   * These area heights are 0 unless set, either by a setter or from the JSON keys of the same
   * names.
   */
  private int pageHeaderInfoAreaHeight;
  private int signAreaHeight;
  private int remarkAreaHeight;

  /**
   * Defaults to 1 for the no-argument constructor, but the JSON constructor always overwrites it,
   * with 0 when the key is absent.
   */
  private int basicInfoShowColNum = 1;

  private JSONArray headerFields;
  
  private boolean containChart = false;
  private boolean containPivot = false;

  public EbiReportPrintFormat() {}
  
  /**
   * A null setting leaves every default in place. Otherwise each option is read from its key, and
   * several keys differ from the field names: dataFilterCri sets prtFilter, selectionCri
   * prtCriteria, sortKey prtSort, breakForSS prtPageSign, remarksData prtRemarks, breakForRD
   * prtPageRemarks, showItemNo prtItemno and repeatShowOnce hideRepeatValue. fastjson gives false,
   * 0 or null for a missing key. So an absent key replaces the defaults of remarks and
   * basicInfoShowColNum rather than keeping them.
   */
  public EbiReportPrintFormat(JSONObject printSetting){
    if(printSetting != null){
      this.prtFilter = printSetting.getBooleanValue("dataFilterCri");
      this.prtCriteria = printSetting.getBooleanValue("selectionCri");
      this.prtSort = printSetting.getBooleanValue("sortKey");
      this.prtSign = printSetting.getBooleanValue("prtSign");
      this.prtPageSign = printSetting.getBooleanValue("breakForSS");
      this.prtRemarks = printSetting.getBooleanValue("remarksData");
      this.prtPageRemarks = printSetting.getBooleanValue("breakForRD");
      this.remarks = printSetting.getString("remark");
      this.prtItemno = printSetting.getBooleanValue("showItemNo");
      this.hideRepeatValue = printSetting.getBooleanValue("repeatShowOnce");
      this.pageHeaderInfoAreaHeight = printSetting.getIntValue("pageHeaderInfoAreaHeight");
      this.signAreaHeight = printSetting.getIntValue("signAreaHeight");
      this.remarkAreaHeight = printSetting.getIntValue("remarkAreaHeight");
      this.basicInfoShowColNum = printSetting.getIntValue("basicInfoShowColNum");
      this.signature = printSetting.getString("signature");
      this.pageHeaderInfo = printSetting.getString("pageHeaderInfo");
      this.prtPageHeader = printSetting.getBooleanValue("prtPageHeader");
      // headerFields is filled from the selectFields key, not from a key of its own name.
      this.headerFields = printSetting.getJSONArray("selectFields");
      this.containChart =  printSetting.getBooleanValue("containChart");
      this.containPivot = printSetting.getBooleanValue("containPivot");
    }
  }

  public String getPageType() {
    return pageType;
  }

  public void setPageType(String pageType) {
    this.pageType = pageType;
  }

  public int getPageWidth() {
    return pageWidth;
  }

  public void setPageWidth(int pageWidth) {
    this.pageWidth = pageWidth;
  }

  public int getPageHeight() {
    return pageHeight;
  }

  public void setPageHeight(int pageHeight) {
    this.pageHeight = pageHeight;
  }

  public String getOrient() {
    return orient;
  }

  public void setOrient(String orient) {
    this.orient = orient;
  }

  public int getTopMargin() {
    return topMargin;
  }

  public void setTopMargin(int topMargin) {
    this.topMargin = topMargin;
  }

  public int getBottomMargin() {
    return bottomMargin;
  }

  public void setBottomMargin(int bottomMargin) {
    this.bottomMargin = bottomMargin;
  }

  public int getLeftMargin() {
    return leftMargin;
  }

  public void setLeftMargin(int leftMargin) {
    this.leftMargin = leftMargin;
  }

  public int getRightMargin() {
    return rightMargin;
  }

  public void setRightMargin(int rightMargin) {
    this.rightMargin = rightMargin;
  }


  public boolean isPrtCriteria() {
    return prtCriteria;
  }

  public void setPrtCriteria(boolean prtCriteria) {
    this.prtCriteria = prtCriteria;
  }

  public boolean isPrtFilter() {
    return prtFilter;
  }

  public void setPrtFilter(boolean prtFilter) {
    this.prtFilter = prtFilter;
  }

  public boolean isPrtSort() {
    return prtSort;
  }

  public void setPrtSort(boolean prtSort) {
    this.prtSort = prtSort;
  }

  public boolean isPrtSign() {
    return prtSign;
  }

  public void setPrtSign(boolean prtSign) {
    this.prtSign = prtSign;
  }

  public boolean isPrtPageSign() {
    return prtPageSign;
  }

  public void setPrtPageSign(boolean prtPageSign) {
    this.prtPageSign = prtPageSign;
  }

  public boolean isPrtRemarks() {
    return prtRemarks;
  }

  public void setPrtRemarks(boolean prtRemarks) {
    this.prtRemarks = prtRemarks;
  }

  public boolean isPrtPageRemarks() {
    return prtPageRemarks;
  }

  public void setPrtPageRemarks(boolean prtPageRemarks) {
    this.prtPageRemarks = prtPageRemarks;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public boolean isShowGrid() {
    return showGrid;
  }

  public void setShowGrid(boolean showGrid) {
    this.showGrid = showGrid;
  }

  public boolean isHideRepeatValue() {
    return hideRepeatValue;
  }

  public void setHideRepeatValue(boolean hideRepeatValue) {
    this.hideRepeatValue = hideRepeatValue;
  }

  public boolean isPrtItemno() {
    return prtItemno;
  }

  public void setPrtItemno(boolean prtItemno) {
    this.prtItemno = prtItemno;
  }

  public int getRowHeight() {
    return rowHeight;
  }

  public void setRowHeight(int rowHeight) {
    this.rowHeight = rowHeight;
  }

  public String getSignature() {
    return signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getPageHeaderInfo() {
    return pageHeaderInfo;
  }

  public void setPageHeaderInfo(String pageHeaderInfo) {
    this.pageHeaderInfo = pageHeaderInfo;
  }

  public boolean isPrtPageHeader() {
    return prtPageHeader;
  }

  public void setPrtPageHeader(boolean prtPageHeader) {
    this.prtPageHeader = prtPageHeader;
  }

  public JSONArray getHeaderFields() {
    return headerFields;
  }

  public void setHeaderFields(JSONArray headerFields) {
    this.headerFields = headerFields;
  }

  public int getPageHeaderInfoAreaHeight() {
    return pageHeaderInfoAreaHeight;
  }

  public void setPageHeaderInfoAreaHeight(int pageHeaderInfoAreaHeight) {
    this.pageHeaderInfoAreaHeight = pageHeaderInfoAreaHeight;
  }

  public int getSignAreaHeight() {
    return signAreaHeight;
  }

  public void setSignAreaHeight(int signAreaHeight) {
    this.signAreaHeight = signAreaHeight;
  }

  public int getRemarkAreaHeight() {
    return remarkAreaHeight;
  }

  public void setRemarkAreaHeight(int remarkAreaHeight) {
    this.remarkAreaHeight = remarkAreaHeight;
  }

  public int getBasicInfoShowColNum() {
    return basicInfoShowColNum;
  }

  public void setBasicInfoShowColNum(int basicInfoShowColNum) {
    this.basicInfoShowColNum = basicInfoShowColNum;
  }

  public boolean isContainPivot() {
    return containPivot;
  }

  public void setContainPivot(boolean containPivot) {
    this.containPivot = containPivot;
  }

  public boolean isContainChart() {
    return containChart;
  }

  public void setContainChart(boolean containChart) {
    this.containChart = containChart;
  }
}
