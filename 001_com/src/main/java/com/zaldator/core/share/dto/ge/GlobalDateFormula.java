/*
 * Describes one global date formula: a code with a message code, type and item number. For
 * formulas that are not built in, it splits the formula text into a base sub-formula, a sign, an
 * integer offset and a time unit. The split happens in setFormula using the DateFormulaLib pattern
 * and depends on buildIn already being set. The full constructor assigns buildIn first, and a
 * later setBuildIn does not re-parse.
 */
package com.zaldator.core.share.dto.ge;

import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.udf.DateFormulaLib;

import java.io.Serializable;
import java.util.regex.Matcher;

/**
 * Global Date Formula DTO
 *
 */
public class GlobalDateFormula implements Serializable {

  private static final long serialVersionUID = 2239108782225603705L;
  private String code;
  private String messcode = "";
  private String formula = "";
  private String subFormula = "";
  /**
   * operator is +1 until a parsed formula carries "-", which sets -1; parsing never resets it to
   * +1, so a reused instance keeps an earlier -1.
   */
  private int operator = 1;
  private int variable = 0;
  private String unit = "";
  private boolean buildIn = false;
  private String type = "";
  private String itemNo = "";

  public GlobalDateFormula() {
    code = "";
  }

  public GlobalDateFormula(String code, String messcode, String formula, String type, boolean buildIn, String itemNo) {
    this.code = code;
    this.messcode = messcode;
    this.buildIn = buildIn;
    this.type = type;
    this.itemNo = itemNo;
    // Called last so the parse sees the buildIn value passed in.
    this.setFormula(formula);
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getMesscode() {
    return messcode;
  }

  public void setMesscode(String messcode) {
    this.messcode = messcode;
  }

  public String getFormula() {
    return formula;
  }

  public void setFormula(String formula) {
    this.formula = formula;
    // Built-in formulas are stored without parsing, so subFormula, operator, variable and unit
    // keep their current values.
    if (!buildIn) {
      Matcher m = DateFormulaLib.dateFormulaPattern.matcher(formula);
      // With no match the derived fields stay untouched; only the first match in the text is used.
      if (m.find()) {
        setSubFormula(m.group(1));
        if ("-".equals(m.group(2))) {
          setOperator(-1);
        }
        // Group 3 goes through ConvertLib.toInteger. Group 4 picks the unit case-insensitively,
        // for example "M" sets "month", and a letter other than y, q, m, w or d leaves unit
        // unchanged.
        setVariable(ConvertLib.toInteger(m.group(3)));
        String unit = m.group(4);
        if ("y".equalsIgnoreCase(unit)) {
          setUnit("year");
        } else if ("q".equalsIgnoreCase(unit)) {
          setUnit("quart");
        } else if ("m".equalsIgnoreCase(unit)) {
          setUnit("month");
        } else if ("w".equalsIgnoreCase(unit)) {
          setUnit("week");
        } else if ("d".equalsIgnoreCase(unit)) {
          setUnit("day");
        }
      }
    }
  }

  public String getSubFormula() {
    return subFormula;
  }

  public void setSubFormula(String subFormula) {
    this.subFormula = subFormula;
  }

  public int getOperator() {
    return operator;
  }

  public void setOperator(int operator) {
    this.operator = operator;
  }

  public int getVariable() {
    return variable;
  }

  public void setVariable(int variable) {
    this.variable = variable;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public boolean isBuildIn() {
    return buildIn;
  }

  public void setBuildIn(boolean buildIn) {
    this.buildIn = buildIn;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getItemNo() {
    return itemNo;
  }

  public void setItemNo(String itemNo) {
    this.itemNo = itemNo;
  }
}
