/*
 * Turns the text at the start of a TOML value into a Java object: a String, Boolean, Long, Double,
 * java.time value, List or LinkedHashMap. read tries the readers in READERS in order and hands the
 * text to the first one whose canRead accepts it. That reader reports how many characters it used,
 * so the caller can continue right after the value. Arrays and inline tables call read again for
 * each element, so nested values are handled by recursion over substrings. All readers share the
 * caller's Context: errors come from context.error, and skipBlank advances its line counter for
 * each newline it crosses inside arrays.
 */
package com.zaldator.core.share.toml;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The readers of TOML values. Each is given the text from the start of the value to the end of
 * the document and sets lengthDst to the number of characters the value takes.
 */
final class ValueReaders {

  /**
   * The order matters. The triple-quote readers must come before the single-quote ones, which
   * would also accept their start. DateReader must come before NumberReader, whose canRead would
   * also take a text like 1979-05-27 because it starts with a digit.
   */
  private static final ValueReader[] READERS = {new MultilineStringReader(), new StringReader(),
      new MultilineLiteralReader(), new LiteralReader(), new DateReader(), new BooleanReader(),
      new NumberReader(), new ArrayReader(), new InlineTableReader()};

  private ValueReaders() {
  }

  static Object read(String value, AtomicInteger lengthDst, Context context) {
    // Only canRead picks the reader; if the chosen reader then fails, its error is thrown and no
    // later reader is tried.
    for (ValueReader reader : READERS) {
      if (reader.canRead(value)) {
        return reader.read(value, lengthDst, context);
      }
    }
    throw context.error("invalid value");
  }

  /** The end of a value that has no closing mark (number, boolean, date). */
  private static int endOfBare(String value) {
    // Example: for "42 # note" the scan stops at the '#' at index 3, and the trim below brings the
    // end to 2, so the value is "42".
    int i = 0;
    while (i < value.length() && ",]}#\n\r".indexOf(value.charAt(i)) < 0) {
      i++;
    }
    // a trailing space ends it too, but a date and time may be separated by one space
    while (i > 0 && Character.isWhitespace(value.charAt(i - 1))) {
      i--;
    }
    return i;
  }

  /** Skips spaces, tabs, newlines and comments (inside arrays); counts the lines passed. */
  private static int skipBlank(String value, int i, Context context) {
    while (i < value.length()) {
      char c = value.charAt(i);
      if (c == '#') {
        // The comment's newline is left in place, so the next pass counts it as a line.
        while (i < value.length() && value.charAt(i) != '\n') {
          i++;
        }
      } else if (c == '\n') {
        context.getLine().incrementAndGet();
        i++;
      } else if (c == ' ' || c == '\t' || c == '\r') {
        i++;
      } else {
        break;
      }
    }
    return i;
  }

  /** Reads the escapes of a basic string: \b \t \n \f \r \" \\ \\uXXXX \\UXXXXXXXX. */
  private static int unescape(String value, int i, StringBuilder dst, Context context) {
    // i points at the backslash, and the result is the index just after the escape: i + 2 for a
    // one-letter escape, and i + 6 for a u escape with four hex digits.
    if (i + 1 >= value.length()) {
      throw context.error("unterminated escape");
    }
    char c = value.charAt(i + 1);
    switch (c) {
      case 'b': dst.append('\b'); return i + 2;
      case 't': dst.append('\t'); return i + 2;
      case 'n': dst.append('\n'); return i + 2;
      case 'f': dst.append('\f'); return i + 2;
      case 'r': dst.append('\r'); return i + 2;
      case '"': dst.append('"'); return i + 2;
      case '\\': dst.append('\\'); return i + 2;
      case 'u':
      case 'U':
        int len = c == 'u' ? 4 : 8;
        if (i + 2 + len > value.length()) {
          throw context.error("invalid unicode escape");
        }
        try {
          // The hex digits are parsed as an int and appended as a code point.
          // NumberFormatException for bad digits and IllegalArgumentException for an invalid code
          // point are both caught below, since the first extends the second.
          dst.appendCodePoint(Integer.parseInt(value.substring(i + 2, i + 2 + len), 16));
        } catch (IllegalArgumentException e) {
          throw context.error("invalid unicode escape");
        }
        return i + 2 + len;
      default:
        throw context.error("invalid escape \\" + c);
    }
  }

  static class StringReader implements ValueReader {

    @Override
    public boolean canRead(String value) {
      return value.startsWith("\"");
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      StringBuilder sb = new StringBuilder();
      // Reading starts after the opening quote, and the reported length counts both quotes, so
      // "ab" gives 4.
      int i = 1;
      while (i < value.length()) {
        char c = value.charAt(i);
        if (c == '"') {
          lengthDst.set(i + 1);
          return sb.toString();
        } else if (c == '\\') {
          i = unescape(value, i, sb, context);
        } else if (c == '\n') {
          // A raw line break before the closing quote leaves the loop and ends in the unterminated
          // error.
          break;
        } else {
          sb.append(c);
          i++;
        }
      }
      throw context.error("unterminated string");
    }
  }

  static class MultilineStringReader implements ValueReader {

    @Override
    public boolean canRead(String value) {
      return value.startsWith("\"\"\"");
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      StringBuilder sb = new StringBuilder();
      int i = 3;
      // a newline right after the opening quotes is not part of the string
      if (value.startsWith("\r\n", i)) {
        i += 2;
      } else if (value.startsWith("\n", i)) {
        i++;
      }
      while (i < value.length()) {
        char c = value.charAt(i);
        // Example: """ab"""" yields ab" with length 9; the match at index 5 closes the string, and
        // the quote at index 8 is appended.
        if (value.startsWith("\"\"\"", i)) {
          // up to two more quotes right before the closing ones belong to the string
          int end = i + 3;
          while (end < value.length() && value.charAt(end) == '"' && end - i < 5) {
            sb.append('"');
            end++;
          }
          lengthDst.set(end);
          return sb.toString();
        } else if (c == '\\') {
          int j = i + 1;
          while (j < value.length() && (value.charAt(j) == ' ' || value.charAt(j) == '\t')) {
            j++;
          }
          if (j < value.length() && (value.charAt(j) == '\n' || value.charAt(j) == '\r')) {
            // a backslash at the end of a line joins it with the next text
            i = j;
            // Every whitespace character is skipped, including newlines and blank lines, up to the
            // next visible text.
            while (i < value.length() && Character.isWhitespace(value.charAt(i))) {
              i++;
            }
          } else {
            i = unescape(value, i, sb, context);
          }
        } else {
          sb.append(c);
          i++;
        }
      }
      throw context.error("unterminated multi-line string");
    }
  }

  static class LiteralReader implements ValueReader {

    @Override
    public boolean canRead(String value) {
      return value.startsWith("'");
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      int end = value.indexOf('\'', 1);
      int newline = value.indexOf('\n');
      // A line break anywhere before the closing quote rejects the value. There are no escapes, so
      // the text between the quotes is returned as is.
      if (end < 0 || (newline >= 0 && newline < end)) {
        throw context.error("unterminated literal string");
      }
      lengthDst.set(end + 1);
      return value.substring(1, end);
    }
  }

  static class MultilineLiteralReader implements ValueReader {

    @Override
    public boolean canRead(String value) {
      return value.startsWith("'''");
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      int start = 3;
      if (value.startsWith("\r\n", start)) {
        start += 2;
      } else if (value.startsWith("\n", start)) {
        start++;
      }
      int end = value.indexOf("'''", start);
      if (end < 0) {
        throw context.error("unterminated multi-line literal string");
      }
      int last = end + 3;
      // Example: '''x'''' finds ''' at index 4, extends last to 8, and returns x' with length 8.
      while (last < value.length() && value.charAt(last) == '\'' && last - end < 5) {
        last++;
      }
      lengthDst.set(last);
      return value.substring(start, last - 3);
    }
  }

  static class BooleanReader implements ValueReader {

    @Override
    public boolean canRead(String value) {
      return value.startsWith("true") || value.startsWith("false");
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      // The whole bare run is compared, so a text like trueish is rejected instead of being read
      // as true followed by leftover text.
      String text = value.substring(0, endOfBare(value));
      if (!"true".equals(text) && !"false".equals(text)) {
        throw context.error("invalid boolean " + text);
      }
      lengthDst.set(text.length());
      return Boolean.valueOf(text);
    }
  }

  static class NumberReader implements ValueReader {

    @Override
    public boolean canRead(String value) {
      if (value.isEmpty()) {
        return false;
      }
      char c = value.charAt(0);
      return (c >= '0' && c <= '9') || c == '+' || c == '-' || value.startsWith("inf")
          || value.startsWith("nan");
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      String text = value.substring(0, endOfBare(value));
      // The length covers the text with its underscores, while parsing uses the text without them;
      // for example, 1_000 reports 5 and returns 1000.
      lengthDst.set(text.length());
      String digits = text.replace("_", "");
      try {
        // Prefixed integers are checked before the float test, so the hex digits e and E never
        // make a value a Double.
        if (digits.startsWith("0x")) {
          return Long.parseLong(digits.substring(2), 16);
        } else if (digits.startsWith("0o")) {
          return Long.parseLong(digits.substring(2), 8);
        } else if (digits.startsWith("0b")) {
          return Long.parseLong(digits.substring(2), 2);
        }
        String unsigned = digits.startsWith("+") || digits.startsWith("-") ? digits.substring(1) : digits;
        if ("inf".equals(unsigned)) {
          return digits.startsWith("-") ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        } else if ("nan".equals(unsigned)) {
          return Double.NaN;
        } else if (unsigned.indexOf('.') >= 0 || unsigned.indexOf('e') >= 0 || unsigned.indexOf('E') >= 0) {
          return Double.parseDouble(digits);
        }
        return Long.parseLong(digits);
      } catch (NumberFormatException e) {
        throw context.error("invalid number " + text);
      }
    }
  }

  /**
   * Offset date-times give OffsetDateTime, local ones LocalDateTime, LocalDate or LocalTime.
   */
  static class DateReader implements ValueReader {

    /**
     * Group 1 is the whole matched value and group 4 is the Z or numeric offset; seconds are
     * required in both time forms.
     */
    private static final Pattern DATE = Pattern.compile(
        "^(\\d{4}-\\d{2}-\\d{2}([Tt ]\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?([Zz]|[+-]\\d{2}:\\d{2})?)?|\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?)");

    @Override
    public boolean canRead(String value) {
      return DATE.matcher(value).find();
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      Matcher m = DATE.matcher(value);
      m.find();
      String text = m.group(1);
      lengthDst.set(text.length());
      // Java's ISO parsers need an upper-case T and Z, so a space or lower-case letter is replaced
      // first, while the reported length stays that of the original text.
      String iso = text.replace(' ', 'T').replace('t', 'T').replace('z', 'Z');
      try {
        // Without a T the value is either a bare date or a bare time, told apart by a colon; for
        // example, 07:32:00 gives a LocalTime.
        if (iso.indexOf('T') < 0) {
          return iso.indexOf(':') < 0 ? LocalDate.parse(iso) : LocalTime.parse(iso);
        } else if (m.group(4) != null) {
          return OffsetDateTime.parse(iso);
        }
        return LocalDateTime.parse(iso);
      } catch (DateTimeParseException e) {
        throw context.error("invalid date " + text);
      }
    }
  }

  static class ArrayReader implements ValueReader {

    @Override
    public boolean canRead(String value) {
      return value.startsWith("[");
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      List<Object> list = new ArrayList<>();
      // Example: [1, 2] reads 1 at index 1, steps over the comma and space to 2 at index 4, and
      // returns at the ']' at index 5 with length 6.
      int i = skipBlank(value, 1, context);
      while (i < value.length()) {
        if (value.charAt(i) == ']') {
          lengthDst.set(i + 1);
          return list;
        }
        AtomicInteger length = new AtomicInteger();
        // Each element goes back through the shared dispatcher on the rest of the text, so arrays
        // can nest.
        list.add(ValueReaders.read(value.substring(i), length, context));
        i = skipBlank(value, i + length.get(), context);
        if (i < value.length() && value.charAt(i) == ',') {
          // After a comma the loop goes on, so a trailing comma before ']' is accepted.
          i = skipBlank(value, i + 1, context);
        } else if (i >= value.length() || value.charAt(i) != ']') {
          throw context.error("expected , or ] in array");
        }
      }
      throw context.error("unterminated array");
    }
  }

  static class InlineTableReader implements ValueReader {

    @Override
    public boolean canRead(String value) {
      return value.startsWith("{");
    }

    @Override
    public Object read(String value, AtomicInteger lengthDst, Context context) {
      // LinkedHashMap keeps the entries in the order they were written.
      Map<String, Object> table = new LinkedHashMap<>();
      // Only spaces and tabs are skipped inside an inline table, so a line break or comment
      // between entries ends in one of the errors below.
      int i = skipSpaces(value, 1);
      if (i < value.length() && value.charAt(i) == '}') {
        lengthDst.set(i + 1);
        return table;
      }
      while (i < value.length()) {
        AtomicInteger length = new AtomicInteger();
        // The key comes back as a list of parts and is passed with the value to Toml.put. The same
        // length holder is then reused for the value's length.
        List<String> key = Toml.readKey(value.substring(i), length, context);
        i = skipSpaces(value, i + length.get());
        if (i >= value.length() || value.charAt(i) != '=') {
          throw context.error("expected = in inline table");
        }
        i = skipSpaces(value, i + 1);
        Object item = ValueReaders.read(value.substring(i), length, context);
        Toml.put(table, key, item, context);
        i = skipSpaces(value, i + length.get());
        if (i < value.length() && value.charAt(i) == ',') {
          i = skipSpaces(value, i + 1);
        } else if (i < value.length() && value.charAt(i) == '}') {
          lengthDst.set(i + 1);
          return table;
        } else {
          throw context.error("expected , or } in inline table");
        }
      }
      throw context.error("unterminated inline table");
    }

    private static int skipSpaces(String value, int i) {
      while (i < value.length() && (value.charAt(i) == ' ' || value.charAt(i) == '\t')) {
        i++;
      }
      return i;
    }
  }
}
