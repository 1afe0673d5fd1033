/*
 * Describes one report: its format id and type, code, description, title, a condition context id,
 * a table and a list of widgets. The table is held in its own field, apart from the widget list.
 * Setting a table therefore does not add it to widgets, and addWidget does not set the table.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EbiReportDto implements Serializable {

  private static final long serialVersionUID = -6473969653152002575L;

  /** Report ID */
  private long formatId;

  /** Format Type */
  private String formatType;

  /** Report Code */
  private String code;

  /** Report Description */
  private String description;

  /** Report Title */
  private String reportTitle;

  /** Report Condition Context ID */
  private long contextId;

  /**
   * Null until setTable is called.
   */
  private EbiTableDto table;

  /**
   * Holds any EbiWidgetDto implementation, such as EbiTableDto, whose type is "table". It starts
   * empty and keeps insertion order.
   */
  private List<EbiWidgetDto> widgets = new ArrayList<>();

  public EbiReportDto() {
    super();
  }

  /**
   * Constructor with params.
   *
   * @param formatId format ID
   */
  public EbiReportDto(long formatId) {
    super();
    // The id is stored through the setter, so the constructor and setFormatId assign it the same
    // way.
    setFormatId(formatId);
  }

  public String getFormatType() {
    return formatType;
  }

  public void setFormatType(String formatType) {
    this.formatType = formatType;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getReportTitle() {
    return reportTitle;
  }

  public void setReportTitle(String reportTitle) {
    this.reportTitle = reportTitle;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public long getContextId() {
    return contextId;
  }

  public void setContextId(long contextId) {
    this.contextId = contextId;
  }

  public EbiTableDto getTable() {
    return table;
  }

  public void setTable(EbiTableDto table) {
    this.table = table;
  }

  public List<EbiWidgetDto> getWidgets() {
    return widgets;
  }

  public void setWidgets(List<EbiWidgetDto> widgets) {
    this.widgets = widgets;
  }

  public void addWidget(EbiWidgetDto widget) {
    // Appends without a duplicate check. This throws NullPointerException if setWidgets(null) was
    // called earlier.
    widgets.add(widget);
  }

  public long getFormatId() {
    return formatId;
  }

  public void setFormatId(long formatId) {
    this.formatId = formatId;
  }
}
