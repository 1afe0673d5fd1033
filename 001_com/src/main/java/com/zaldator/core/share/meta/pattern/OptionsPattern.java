package com.zaldator.core.share.meta.pattern;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The type Options pattern: a fixed list of options.
 */
@Getter
@Setter
public class OptionsPattern extends CawPattern {

  private static final long serialVersionUID = 1L;

  /**
   * Class of the option values: "String", "Integer", "Double".
   */
  private String valueClass = "String";

  /**
   * The value that stands for "no option chosen".
   */
  private String emptyValue = "";

  private List<OptionItem> items = new ArrayList<>();

  /**
   * The options, in their order.
   */
  public List<OptionItem> getOptionData() {
    return items;
  }

  /**
   * The option values are integer codes.
   */
  public boolean isEnumDataType() {
    return "Integer".equals(valueClass);
  }
}
