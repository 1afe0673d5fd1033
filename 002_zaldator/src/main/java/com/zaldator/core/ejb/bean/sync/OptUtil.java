package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * Turns a value read from the sync source into the type of the destination column.
 */
public class OptUtil {

  /**
   * Binary columns: a byte[] as it is, a Blob's content, any other value as its UTF-8 text.
   */
  public static byte[] getBytes(Object value) {
    if (value == null || value instanceof byte[]) {
      return (byte[]) value;
    }
    if (value instanceof Blob) {
      try {
        Blob blob = (Blob) value;
        return blob.getBytes(1, (int) blob.length());
      } catch (SQLException e) {
        throw new IllegalArgumentException(e);
      }
    }
    return ConvertLib.toString(value).getBytes(StandardCharsets.UTF_8);
  }

  /**
   * Decimal columns: null or blank gives zero.
   */
  public static BigDecimal createBigDecimal(Object value) {
    if (value instanceof BigDecimal) {
      return (BigDecimal) value;
    }
    String text = value == null ? "" : ConvertLib.toString(value).trim();
    return StringLib.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
  }

  /**
   * The text matched against an option's db value. For enum options a number is written
   * without decimals or trailing zeros, so 1.0 matches "1".
   */
  public static String getString(Object value, boolean enumDataType) {
    if (enumDataType && value instanceof Number) {
      return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
    }
    return ConvertLib.toString(value);
  }
}
