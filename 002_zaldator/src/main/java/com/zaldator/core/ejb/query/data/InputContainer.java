/*
 * Builds a name-to-value map of inputs and remembers each input's data type, so later values are
 * converted to that type when inserted. One constructor evaluates parameter defaults from formula
 * expressions or criteria JSON. The other evaluates combined-set argument expressions against a
 * supplied map, then copies over that map's remaining entries. Every insertion, putAll included,
 * runs through put, which converts or validates the value by its registered type.
 */
package com.zaldator.core.ejb.query.data;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.dto.FormulaResult;
import com.zaldator.core.share.dto.query.CriteriaInputDto;
import com.zaldator.core.share.dto.query.DefCriteriaInputDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.query.ContainerParam;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.entities.CombArg;
import com.zaldator.core.share.udf.FormulaLib;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.script.ScriptException;

/**
 * Container object for input, which reserve the input data type for script
 * execution.
 * 
 */
public class InputContainer implements Serializable {
  private static final long serialVersionUID = 3300449086483377740L;

  private final Map<String, InputDataType> dataTypeMap = new HashMap<>();
  private final Map<String, Object> dataMap = new HashMap<>();

  public InputContainer(Collection<? extends ContainerParam> paramList) throws ScriptException {

    for (ContainerParam param : paramList) {
      // The type is registered before the switch, so Lookup and Unsupported parameters keep their
      // type for later put calls even though no default is stored for them.
      dataTypeMap.put(param.getCode(), param.getDataType());
      Object value = null;
      switch (param.getDataType()) {
        case Boolean:
        case Date:
        case Datetime:
        case Double:
        case Long:
        case String:
          // Scalar types take their default from a formula. With no expression the value stays
          // null, and null is stored without conversion.
          if (StringLib.isNotEmpty(param.getDefExp())) {
            var formulaResult = FormulaLib.execWithInfo(param.getDefExp(), null);
            value = formulaResult.getValue();
          }
          break;
        case Criteria:
          if (StringLib.isNotEmpty(param.getDefJson())) {
            DefCriteriaInputDto defCtiteria =
                JSON.parseObject(param.getDefJson(), DefCriteriaInputDto.class);
            CriteriaInputDto criteriaInputDto = new CriteriaInputDto();

            criteriaInputDto.setOperator(defCtiteria.getOperator());
            // Value formulas are evaluated in order, and an empty formula adds null so each value
            // keeps its position; for example, formulas ["", "1"] give values [null, result of
            // "1"].
            for (String formula : defCtiteria.getValueFormulas()) {
              if (StringLib.isEmpty(formula)) {
                criteriaInputDto.getValues().add(null);
                continue;
              }
              var formulaResult = FormulaLib.execWithInfo(formula, null);
              criteriaInputDto.getValues().add(formulaResult.getValue());
            }
            value = criteriaInputDto;
          }
          break;
        case Lookup:
        case Unsupported:
          // continue skips put, so these codes get no dataMap entry at all.
          continue;
        default:
          // Any data type not listed above fails construction with UnsupportedOperationException.
          throw new UnsupportedOperationException();
      }
      put(param.getCode(), value);
    }
  }

  public InputContainer(List<CombArg> combArgs, Map<String, Object> dataMap) throws ScriptException {
    for (CombArg combArg : combArgs) {
      // Each argument is registered as Unsupported, so put stores argument results without
      // conversion.
      this.dataTypeMap.put(combArg.getCode(), InputDataType.Unsupported);
      if (StringLib.isNotEmpty(combArg.getArgExp())) {
        FormulaResult result = FormulaLib.execWithInfo(combArg.getArgExp(), dataMap);

        // An argument whose expression uses an undefined variable is dropped from both maps, which
        // lets the second loop fill it from the supplied map.
        if (result.isUsingUndefinedVar()) { // skip the undefined variable
          this.dataTypeMap.remove(combArg.getCode());
          this.dataMap.remove(combArg.getCode());
        } else {
          this.put(combArg.getCode(), result.getValue());
        }
      }
    }

    // add again to support override arguments
    for (Entry<String, Object> entry : dataMap.entrySet()) {
      // Supplied entries fill only the missing keys, so evaluated arguments win. An argument "a"
      // computed as 2 stays 2 even if the supplied map has a = 5. An argument with an empty
      // expression, or one dropped above, takes the 5.
      if (!this.dataMap.containsKey(entry.getKey()))
        this.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * A null or empty map is ignored; any other entries overwrite existing ones and are converted by
   * their registered type.
   */
  public void putAll(Map<String, Object> argMap) {
    if (argMap == null || argMap.isEmpty()) {
      return;
    }
    for (Entry<String, Object> entry : argMap.entrySet()) {
      put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Returns the live internal map, not a copy, so changes made by callers bypass type conversion.
   */
  public Map<String, Object> getDataMap() {
    return dataMap;
  }

  private void put(String inputName, Object value) {
    // Null values, and names with no registered type, skip conversion and are stored as given.
    if (value != null && dataTypeMap.containsKey(inputName)) {
      switch (dataTypeMap.get(inputName)) {
        case Boolean:
          value = ConvertLib.toBoolean(value);
          break;
        case Date:
          value = FormulaLib.convertDate(value, false);
          break;
        case Datetime:
          value = FormulaLib.convertDate(value, true);
          break;
        case Double:
          value = ConvertLib.toDouble(value);
          break;
        case Long:
          value = ConvertLib.toLong(value);
          break;
        case String:
          value = ConvertLib.toString(value);
          break;
        case Criteria:
          // Criteria values are not converted; anything other than a CriteriaInputDto is rejected
          // with IllegalArgumentException.
          if (!(value instanceof CriteriaInputDto))
            throw new IllegalArgumentException("The value of [" + inputName + "] is not a criteria!");
          break;
        case Lookup:
          // Lookup accepts one StParameter or a List whose every element is a StParameter; any
          // other value throws IllegalArgumentException.
          if (value instanceof List) {
            @SuppressWarnings("unchecked")
            List<Object> values = (List<Object>) value;
            for (int i = 0; i < values.size(); i++) {
              if (!(values.get(i) instanceof StParameter))
                throw new IllegalArgumentException(
                    "There is a value of [" + inputName + "] is not a StParameter!");
            }
          } else if (!(value instanceof StParameter)) {
            throw new IllegalArgumentException("The value of [" + inputName + "] is not a StParameter!");
          }
          break;
        case Unsupported:
          break;
        default:
          throw new UnsupportedOperationException();
      }
    }

    dataMap.put(inputName, value);
  }

}
