package com.zaldator.core.share.lib;

import com.zaldator.core.share.util.MacObjectSorter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * List helpers: emptiness checks, comparison, and sorting lists of objects by their properties
 * (MacObjectSorter).
 */
public class ListLib {

  public static <T> List<T> newList() {
    return new ArrayList<>();
  }

  public static boolean isEmpty(Collection<?> list) {
    return list == null || list.isEmpty();
  }

  public static boolean isNotEmpty(Collection<?> list) {
    return !isEmpty(list);
  }

  public static boolean isEmptyArray(Object[] array) {
    return array == null || array.length == 0;
  }

  /** Whether both hold equal elements in the same order (two nulls are the same). */
  public static boolean isSame(List<?> src, List<?> tar) {
    return Objects.equals(src, tar);
  }

  /**
   * Sorts the list in place by the property (ClassLib.getValueByProperty; a list of plain values
   * such as Integer or String is sorted by the values themselves).
   */
  public static <T> void sortObjectList(List<T> list, String property, boolean ascending) {
    sortObjectList(list, Collections.singletonList(property), Collections.singletonList(ascending));
  }

  /** Sorts the list in place by the properties in turn, each ascending or not. */
  public static <T> void sortObjectList(List<T> list, List<String> properties, List<Boolean> ascendings) {
    if (list == null || list.size() < 2) {
      return;
    }
    new MacObjectSorter().sort(list, properties, ascendings);
  }

  /**
   * The values of the object's properties, in the order asked. A plain value (String, Number,
   * Boolean, Date, Character, enum) is its own value for any property.
   */
  public static List<Object> getObjectFieldsValue(Object object, List<String> properties) {
    List<Object> values = new ArrayList<>();
    if (properties == null) {
      return values;
    }
    boolean plain = object instanceof String || object instanceof Number || object instanceof Boolean
        || object instanceof Date || object instanceof Character || object instanceof Enum;
    for (String property : properties) {
      values.add(plain ? object : ClassLib.getValueByProperty(object, property));
    }
    return values;
  }
}
