package com.zaldator.core.share.toml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small TOML reader: {@code new Toml().read(in)} parses the document; tables are Toml objects,
 * arrays of tables lists of them. Values are String, Long, Double, Boolean, java.time dates,
 * List or (inline tables) Map.
 */
public class Toml {

  private Map<String, Object> values = new LinkedHashMap<>();

  public Toml() {
  }

  private Toml(Map<String, Object> values) {
    this.values = values;
  }

  /**
   * Reads the document (UTF-8) into this Toml and returns it.
   *
   * @throws IllegalStateException when the text is not valid TOML
   */
  public Toml read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int n;
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    return read(new String(out.toByteArray(), StandardCharsets.UTF_8));
  }

  /**
   * Reads the document text into this Toml and returns it.
   */
  public Toml read(String text) {
    values = new LinkedHashMap<>();
    Map<String, Object> table = values;
    AtomicInteger line = new AtomicInteger(1);
    if (text.startsWith("\uFEFF")) {
      text = text.substring(1);
    }
    int i = 0;
    while (i < text.length()) {
      char c = text.charAt(i);
      if (c == ' ' || c == '\t' || c == '\r') {
        i++;
      } else if (c == '\n') {
        line.incrementAndGet();
        i++;
      } else if (c == '#') {
        i = endOfLine(text, i);
      } else if (c == '[') {
        boolean arrayTable = text.startsWith("[[", i);
        int start = i + (arrayTable ? 2 : 1);
        Context context = new Context(null, line);
        AtomicInteger length = new AtomicInteger();
        List<String> key = readKey(text.substring(start), length, context);
        int end = skipSpaces(text, start + length.get());
        String close = arrayTable ? "]]" : "]";
        if (!text.startsWith(close, end)) {
          throw context.error("expected " + close + " after table name");
        }
        table = arrayTable ? addArrayTable(key, context) : getTable(values, key, context);
        i = afterValue(text, end + close.length(), context);
      } else {
        AtomicInteger length = new AtomicInteger();
        List<String> key = readKey(text.substring(i), length, new Context(null, line));
        Context context = new Context(String.join(".", key), line);
        i = skipSpaces(text, i + length.get());
        if (i >= text.length() || text.charAt(i) != '=') {
          throw context.error("expected =");
        }
        i = skipSpaces(text, i + 1);
        int startLine = line.get();
        Object value = ValueReaders.read(text.substring(i), length, context);
        // the value readers count the lines they pass inside arrays; strings may span lines too
        String taken = text.substring(i, i + length.get());
        line.set(startLine + (int) taken.chars().filter(ch -> ch == '\n').count());
        put(table, key, value, context);
        i = afterValue(text, i + length.get(), context);
      }
    }
    return this;
  }

  public boolean isEmpty() {
    return values.isEmpty();
  }

  /**
   * The value of a key; a dotted key ("a.b") looks into the tables. Null when absent.
   */
  public Object get(String key) {
    Object value = values;
    for (String part : key.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      value = ((Map<?, ?>) value).get(part);
    }
    return value;
  }

  public String getString(String key) {
    Object value = get(key);
    return value == null ? null : value.toString();
  }

  /**
   * The tables of an array of tables ([[key]]); null when there is no such array.
   */
  @SuppressWarnings("unchecked")
  public List<Toml> getTables(String key) {
    Object value = get(key);
    if (!(value instanceof List)) {
      return null;
    }
    List<Toml> tables = new ArrayList<>();
    for (Object item : (List<Object>) value) {
      if (item instanceof Map) {
        tables.add(new Toml((Map<String, Object>) item));
      }
    }
    return tables;
  }

  /**
   * Reads a key: bare (A-Za-z0-9_-) or quoted parts joined by dots.
   */
  static List<String> readKey(String text, AtomicInteger lengthDst, Context context) {
    List<String> parts = new ArrayList<>();
    int i = skipSpaces(text, 0);
    while (true) {
      if (i < text.length() && (text.charAt(i) == '"' || text.charAt(i) == '\'')) {
        AtomicInteger length = new AtomicInteger();
        parts.add((String) ValueReaders.read(text.substring(i), length, context));
        i += length.get();
      } else {
        int start = i;
        while (i < text.length() && isBareKeyChar(text.charAt(i))) {
          i++;
        }
        if (i == start) {
          throw context.error("invalid key");
        }
        parts.add(text.substring(start, i));
      }
      int next = skipSpaces(text, i);
      if (next < text.length() && text.charAt(next) == '.') {
        i = skipSpaces(text, next + 1);
      } else {
        lengthDst.set(i);
        return parts;
      }
    }
  }

  /**
   * Puts a value under a (dotted) key; a key given twice is an error.
   */
  static void put(Map<String, Object> table, List<String> key, Object value, Context context) {
    Map<String, Object> target = getTable(table, key.subList(0, key.size() - 1), context);
    String name = key.get(key.size() - 1);
    if (target.containsKey(name)) {
      throw context.error("duplicate key " + name);
    }
    target.put(name, value);
  }

  /**
   * The table at the path, made when absent; the last table of an array of tables stands for it.
   */
  @SuppressWarnings("unchecked")
  private static Map<String, Object> getTable(Map<String, Object> root, List<String> path, Context context) {
    Map<String, Object> table = root;
    for (String part : path) {
      Object child = table.get(part);
      if (child == null) {
        child = new LinkedHashMap<String, Object>();
        table.put(part, child);
      } else if (child instanceof List && !((List<Object>) child).isEmpty()
          && ((List<Object>) child).get(((List<Object>) child).size() - 1) instanceof Map) {
        List<Object> list = (List<Object>) child;
        child = list.get(list.size() - 1);
      } else if (!(child instanceof Map)) {
        throw context.error(part + " is not a table");
      }
      table = (Map<String, Object>) child;
    }
    return table;
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> addArrayTable(List<String> key, Context context) {
    Map<String, Object> parent = getTable(values, key.subList(0, key.size() - 1), context);
    String name = key.get(key.size() - 1);
    Object list = parent.get(name);
    if (list == null) {
      list = new ArrayList<Object>();
      parent.put(name, list);
    } else if (!(list instanceof List)) {
      throw context.error(name + " is not an array of tables");
    }
    Map<String, Object> table = new LinkedHashMap<>();
    ((List<Object>) list).add(table);
    return table;
  }

  private static boolean isBareKeyChar(char c) {
    return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_'
        || c == '-';
  }

  private static int skipSpaces(String text, int i) {
    while (i < text.length() && (text.charAt(i) == ' ' || text.charAt(i) == '\t')) {
      i++;
    }
    return i;
  }

  private static int endOfLine(String text, int i) {
    int end = text.indexOf('\n', i);
    return end < 0 ? text.length() : end;
  }

  /** After a value or table name only a comment may follow on the line. */
  private static int afterValue(String text, int i, Context context) {
    i = skipSpaces(text, i);
    if (i < text.length() && text.charAt(i) == '#') {
      return endOfLine(text, i);
    }
    if (i < text.length() && text.charAt(i) != '\n' && text.charAt(i) != '\r') {
      throw context.error("unexpected text after value");
    }
    return i;
  }
}
