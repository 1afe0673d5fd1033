/*
 * Expands message codes written as #code# in text against per-language Properties tables, splits
 * and joins such coded strings, tells whether a table column takes part in translation, and picks
 * a Collator for a language code. Message tables are read from a cache region named 'messCache'
 * keyed by language, with 'en' as the fallback, and one shared MessInfo is kept under 'sysObject'.
 * Operations on strings, matchers, caches and column metadata go through private static helpers.
 * On first use each helper links a constant call site via kH, which turns a base-32 id into a
 * Method through ReflectBridge, and keeps the call site or the linking error in its own
 * LinkageCache cell.
 */
package com.zaldator.core.share.meta.mess;

import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members and no instance state, so every caller shares the same fields and
 * cells.
 */
public class MessLib {

  /**
   * Codes of the three built-in languages. sys_en is the default when no language is given and the
   * fallback table in getMess, and getCollator switches on the same three strings.
   */
  public static final String sys_en, sys_cn, sys_tw;

  /**
   * Key under which getMessInfo stores and finds the shared MessInfo in the 'sysObject' cache
   * region.
   */
  private static final String CACHE_KEY = "sysObject.messInfo";

  /**
   * Languages that get an empty Properties table when getMessInfo first builds MessInfo. The set
   * is public and can change, so entries added before that first call get a table and later ones
   * do not.
   */
  public static Set<String> sysMess = new HashSet<>();

  static {
    sys_en = "en";
    sys_cn = "zh-CN";
    sys_tw = "zh-TW";

    // Runs during class initialization, before any static method can be called, so the set already
    // holds the three codes on first use.
    sysMess.add(sys_en);
    sysMess.add(sys_cn);
    sysMess.add(sys_tw);
  }

  /**
   * Separator that concat puts between coded parts; for example concat("a", "b") gives #a##@##b#.
   */
  private static final String sp_mess = "#@#";
  /**
   * Name given to the generated translation column, and also the column key hanleI18n looks for to
   * decide whether a table already has that column.
   */
  public static final String i18nField = "i18nField";

  /**
   * Matches one code: a #, then any run of characters other than #, the two quote marks,
   * semicolon, colon, comma and parentheses, then a closing #. Group 1 is the code without the
   * hashes and may be empty, so ## also matches.
   */
  public static Pattern messCodePattern = compilePattern("#([^#';:,()\"]*)#");
  /**
   * Matches any single character outside ASCII letters and digits. getKey removes every such
   * character, so order.no-1 becomes orderno1.
   */
  private static Pattern innerP = compilePattern2("[^0-9a-zA-Z]");
  /**
   * Starting depth handed to innerMessRep, which decrements it before matching. Starting from 5, a
   * chain of nested codes gets five matching passes, and values found in the fifth pass are
   * inserted as stored, with any codes inside them left in place.
   */
  private static final int loopLevel = 5;
  /**
   * Accepts text of at least two characters that starts and ends with an ASCII letter or digit and
   * has only letters, digits, spaces, underscores, hyphens and dots in between. A single character
   * such as a fails, because each end class needs one character of its own.
   */
  private static Pattern langRexg = compilePattern3("^[a-zA-Z0-9][ a-zA-Z0-9_\\-\\.]*[a-zA-Z0-9]$");

  /**
   * Returns messCode translated for lang and expands any #code# it contains. Unknown nested codes
   * come out as the bare name without hashes, because needPreLabel is false here. With no table
   * for lang and none for en, messCode comes back unchanged and unexpanded.
   */
  public static String getMess(String lang, String messCode) {

    // An empty language is read as sys_en before any lookup, so both reads below then ask for the
    // en table.
    if (isEmpty(lang)) {
      lang = MessLib.sys_en;
    }

    // Reads the language's table from the 'messCache' region. The result is cast, so any stored
    // object other than a Properties or null throws ClassCastException.
    Properties p = (Properties) lookup("messCache", lang);
    // The en fallback runs only for a language other than en, so an en request with no table goes
    // straight to the unchanged return below.
    if (p == null && !isEqual(sys_en, lang)) {
      p = (Properties) lookup2("messCache", sys_en);
    }

    if (p == null) {
      return messCode;
    }
    // A known code is replaced by its stored value, which is then expanded. An unknown one is
    // scanned itself, so with who = Ann, getMess("en", "Hello #who# #x#") gives Hello Ann x.
    if (containsKey(p, messCode)) {
      return innerMessRep(p, getString(p, messCode), loopLevel, false);
    }
    return innerMessRep(p, messCode, loopLevel, false);
  }

  /**
   * Expands messCode against the given table only when the table has messCode as a key. Otherwise
   * messCode returns unchanged and, unlike getMess, is not scanned for inner codes. needPreLabel
   * decides whether nested unknown codes keep their hashes.
   */
  public static String getMessByLang(Properties p, String messCode, boolean needPreLabel) {
    if (containsKey2(p, messCode)) {
      return innerMessRep(p, getString2(p, messCode), loopLevel, needPreLabel);
    }
    return messCode;
  }

  /**
   * Keeps unknown nested codes as #code#, so with greet = Hi #who# and no who entry the result is
   * Hi #who#.
   */
  public static String getMessByLang(Properties p, String messCode) {
    return getMessByLang(p, messCode, true);
  }

  /**
   * Strips messCode down to letters and digits through innerP and returns an empty string for
   * empty input; for Sys.Title the result is SysTitle.
   */
  public static String getKey(String messCode) {
    if (isEmpty2(messCode)) {
      return "";
    }
    return replaceAll(matcher(innerP, messCode), "");
  }

  /**
   * Returns the stored value for messCode, or messCode itself when the table lacks the key. The
   * value is returned without expansion; innerMessRep decides whether to expand it.
   */
  private static String getMessBase(Properties p, String messCode) {
    if (containsKey3(p, messCode)) {
      return getString3(p, messCode);
    } else {
      return messCode;
    }
  }

  /**
   * Returns only the code names found in s, or s itself as the single element when it holds no
   * code.
   */
  public static List<String> getMessCodes(String s) {
    return getMessCodes(s, true);
  }

  /**
   * With onlyMess the list holds group 1 of each match. Otherwise s is cut, in order, into literal
   * runs and whole #code# matches, so joining the pieces rebuilds s. Empty input gives an empty
   * list. Taking the helpers as the Matcher calls their names and types suggest, ab#x#cd gives [x]
   * in the first mode and [ab, #x#, cd] in the second.
   */
  public static List<String> getMessCodes(String s, boolean onlyMess) {
    List<String> codes = new ArrayList<>();
    if (isEmpty3(s)) {
      return codes;
    }

    int index = 0;
    Matcher m = matcher2(messCodePattern, s);
    if (find(m)) {
      do {
        if (onlyMess) {
          codes.add(group(m, 1));
        } else {
          // The start of group 1 is one past the opening #, so the literal run before it ends at
          // startIdx - 1. For ab#x#cd, startIdx is 3 and the run is s[0, 2), which is ab.
          int startIdx = start(m, 1);
          // Skips an empty run, as when a code starts s or follows the previous code directly: for
          // #x#, startIdx is 1 and 1 > 0 + 1 fails.
          if (startIdx > index + 1) {
            codes.add(substring(s, index, startIdx - 1));
          }
          // Moves index past the closing #. The end of group 1 is the position of that #, so for
          // ab#x#cd index becomes 5.
          index = end(m, 1) + 1;
          codes.add(matchText(m));
        }
      } while (find2(m));

      // Adds the text after the last code, cd in the example; nothing is added when the last code
      // ends s.
      if (!onlyMess && index < length(s)) {
        codes.add(substringFrom(s, index));
      }
    } else if (onlyMess) {
      codes.add(s);
    } else {
      codes.add(toString(append3(append2(append(new StringBuilder(), "#"), s), "#")));
    }
    return codes;
  }

  /**
   * Replaces each #code# in message from left to right and recurses into replacement values while
   * depth remains. A known code becomes its value, the empty code ## becomes one #, and an unknown
   * code stays as #code# or becomes the bare name, depending on needPreLabel. An empty message, or
   * text with no match, is returned as given.
   */
  private static String innerMessRep(Properties p, String message, int level, boolean needPreLabel) {
    if (isEmpty4(message)) {
      return message;
    }

    // Decrementing before the scan means a call with level 1 still replaces codes but inserts
    // their values as stored; loopLevel shows the depth this gives.
    level -= 1;

    Matcher m = matcher3(messCodePattern, message);

    if (find3(m)) {
      int index = 0;
      // Each call builds its own buffer. Recursive calls return Strings that are appended here, so
      // no buffer is shared between levels.
      StringBuffer messageBuf = new StringBuffer();
      String messageBase;
      do {
        // Copies the literal text between the end of the previous match (index) and the start of
        // this one, so nothing between codes is lost.
        appendBuf(messageBuf, substring2(message, index, matchStart(m)));
        messageBase = group2(m, 1);
        // Only the empty code ## reaches this branch, because group 1 may be empty. It collapses
        // to a single #, so a##b becomes a#b. The helper here passes a different id from the other
        // isEmpty helpers.
        if (isEmpty5(messageBase)) {
          appendBuf2(messageBuf, "#");
        } else if (containsKey4(p, messageBase)) {
          // With depth left, the value is expanded in turn at the lower level. For greet = Hi
          // #who# and who = Ann, the pass over Hi #who# appends Hi and then the expansion of Ann,
          // giving Hi Ann.
          if (level > 0) {
            appendBuf3(messageBuf, innerMessRep(p, getMessBase(p, messageBase), level, needPreLabel));
          } else {
            // With the depth used up, the value goes in as stored. A code that refers to itself,
            // such as a = x#a#, therefore stops after a fixed number of passes instead of
            // recursing without end.
            appendBuf4(messageBuf, getMessBase(p, messageBase));
          }
        } else if (needPreLabel) {
          appendBuf5(appendBuf6(appendBuf7(messageBuf, "#"), messageBase), "#");
        } else {
          // An unknown code without needPreLabel keeps only its name, so #total# becomes total.
          appendBuf8(messageBuf, messageBase);
        }
        // Advances index to the end of the whole match, past the closing #, so the next literal
        // copy starts after it.
        index = matchEnd(m);
      } while (find4(m));
      // Copies the tail after the last match; for Hi #who#! that is the exclamation mark.
      appendBuf9(messageBuf, substring3(message, index, length2(message)));

      return bufferToString(messageBuf);
    }

    return message;
  }

  /**
   * Returns the shared MessInfo from the 'sysObject' cache region and builds and stores one on a
   * miss. A new one gets an empty Properties for each language in sysMess at that moment, and
   * later calls get the same cached object with whatever tables were filled in since.
   */
  public static MessInfo getMessInfo() {
    MessInfo messInfo = (MessInfo) lookup3("sysObject", CACHE_KEY);
    if (messInfo == null) {
      messInfo = new MessInfo();
      // The tables go into the map that mapOf returns; nothing is stored back into messInfo
      // afterwards.
      Map<String, Properties> messMap = mapOf(messInfo);
      for (String lang : sysMess) {
        messMap.put(lang, new Properties());
      }
      // Logs each creation at a Level fetched through ReflectBridge by a numeric id, so this
      // message marks a cache miss.
      logMessage((Level) ReflectBridge.getStaticField(-513068342), "create messinfo ");
      // Stored only after the tables are added, so the cached object already holds a table for
      // each language in sysMess.
      cachePut("sysObject", CACHE_KEY, messInfo);
    }
    return messInfo;
  }

  /**
   * Finds the table by name and tests its column colName; a missing table gives false.
   */
  public static boolean isUseI18n(String tableName, String colName) {
    DdTable table = findTable(tableName);

    if(table == null) return false;
    // The column map's value is cast to DdColumn. A missing key yields null from Map.get, and the
    // overload below turns that into false.
    return isUseI18n(tableName, (DdColumn) columnsOf(table).get(colName));
  }

  /**
   * True only when isI18n flags col and MessInfo has a field for the column's reference key. That
   * key is columnName(col), or tableName + "." + columnKey(col) when it is empty; for table orders
   * and key title it is orders.title.
   */
  public static boolean isUseI18n(String tableName, DdColumn col) {
    if(col == null) return false;

    if(!isI18n(col)) {
      return false;
    }

    MessInfo info = getMessInfo();
    String refKey = columnName(col);
    if(isEmpty6(refKey)) {
      refKey = toString2( append4( append5( append6(new StringBuilder(), tableName), "."), columnKey(col)));
    }

    return hasField(info, refKey);
  }

  /**
   * Adds a translation column to table when at least one column is flagged i18n and no unflagged
   * column has the key i18nField. col is the column to add; when it is null, a new one comes from
   * getI18nDbCol.
   */
  public static void hanleI18n(DdTable table, DdColumn col) {
    DdColumn onei18nCol;
    // A supplied column is used as given. getI18nDbCol runs only for a null col, so each such call
    // builds a new column.
    if(col == null) {
      onei18nCol = getI18nDbCol();
    } else {
      onei18nCol = col;
    }
    boolean found = false;
    boolean hasFiled = false;
    // Scans every column once. Flagged columns are skipped by continue, so a flagged column keyed
    // i18nField does not count as an existing translation column.
    for(DdColumn column: ((Map<String, DdColumn>) columnsOf2(table)).values()) {
      if(isI18n2(column)) {
        found = true;
        continue;
      }
      if(isEqual2(i18nField, columnKey2(column))) {
        hasFiled = true;
      }
    }

    // Both conditions are recomputed from the table's current columns on each call. The third
    // argument is false.
    if(found && !hasFiled) {
      addI18nColumn(table, onei18nCol, false);
    }

  }

  /**
   * Tells whether code is a key of the en table held in the shared MessInfo; empty codes give
   * false. Unlike messCodeIsExist, it reads MessInfo and not the 'messCache' region.
   */
  public static boolean isSysMess(String code) {
    if (isEmpty7(code)) {
      return false;
    }
    // getMessInfo gives a new MessInfo an en table as long as sysMess still holds en, so this read
    // finds a table even on a fresh MessInfo.
    Properties ps = (Properties) mapOf2(getMessInfo()).get(sys_en);
    if (containsKey5(ps, code)) {
      return true;
    }

    return false;
  }

  /**
   * Builds a new DdColumn on each call, so a caller may change the returned column without
   * affecting others. Name and data type are both i18nField, and type and alias are json.
   */
  public static DdColumn getI18nDbCol() {
    DdColumn ddColumn = new DdColumn();
    setName(ddColumn, i18nField);
    setType(ddColumn, "json");
    setLength(ddColumn, -1);
    setDataType(ddColumn, i18nField);
    setAlias(ddColumn, "json");
    setNullable(ddColumn, false);
    setEditable(ddColumn, false);
    setVisible(ddColumn, false);
    // The flags mark the column as required, unique and searchable but not nullable, editable or
    // visible. Default value and display format are the text false, not a boolean.
    setRequired(ddColumn, true);
    setUnique(ddColumn, true);
    setDefaultValue(ddColumn, "false");
    setDisplayFormat(ddColumn, "false");
    setSearchable(ddColumn, true);
    return ddColumn;
  }

  /**
   * Joins the non-empty arguments as codes separated by #@#, wrapping each in # unless it already
   * starts with #. Null or no arguments give an empty string, and so do arguments that are all
   * empty. For (a, empty, #b#) the result is #a##@##b#.
   */
  public static String concat(String... messArgs) {
    if (messArgs == null || messArgs.length == 0) {
      return "";
    }
    boolean first = true;
    StringBuffer buf = new StringBuffer();
    for (String s : messArgs) {
      // Empty parts are skipped before the separator decision, so they never leave a doubled
      // separator.
      if (isEmpty8(s)) {
        continue;
      }
      // first is cleared only by the first non-empty part, so separators go between parts and
      // never lead.
      if (first) {
        first = false;
      } else {
        appendBuf10(buf, sp_mess);
      }

      // Only a leading # is checked: x# is wrapped into #x##, while #x is kept as #x.
      if (startsWith(s, "#")) {
        appendBuf11(buf, s);
      } else {
        appendBuf12(appendBuf13(appendBuf14(buf, "#"), s), "#");
      }
    }
    return bufferToString2(buf);

  }

  /**
   * Checks only the en table in the 'messCache' region, with no per-language read and no fallback;
   * the read result goes straight to containsKey6 as an Object.
   */
  public static boolean messCodeIsExist(String messCode) {
    return containsKey6(lookup4("messCache", sys_en), messCode);
  }

  /**
   * True when s holds at least one match of messCodePattern, including the empty code ##; empty
   * input gives false.
   */
  public static boolean isNested(String s) {

    if (isEmpty9(s)) {
      return false;
    }

    Matcher messageMatcher = matcher4(messCodePattern, s);
    return find5(messageMatcher);
  }

  /**
   * Returns a Collator for code: directly for the three built-in codes, otherwise for the
   * languageCode of the MyMessLang that MessInfo holds for code. Empty input, an unknown language,
   * or a language whose own code is not built in gives null.
   */
  public static Collator getLangCollator(String code) {
    Collator collator = null;
    if (!isEmpty10(code)) {

      collator = getCollator(code);
      // A null from getCollator means code is none of en, zh-CN and zh-TW, so it is then treated
      // as the name of a language held in MessInfo.
      if (collator == null) {
        MessInfo messInfo = getMessInfo();
        MyMessLang myMessLang = findLanguage(messInfo, code);
        if (myMessLang != null) {
          // Only one mapping step is taken: if languageCode yields another non-built-in code,
          // getCollator returns null again and so does this method.
          collator = getCollator(languageCode(myMessLang));
        }
      }
    }
    return collator;
  }

  /**
   * Maps the three built-in codes to collators; any other string gives null. A switch on a null
   * String throws NullPointerException, so callers must pass a non-null code.
   */
  private static Collator getCollator(String code) {
    switch (code) {
      case "zh-CN":
        // Each case takes its Locale from ReflectBridge by its own numeric id.
        return collatorFor2((Locale) ReflectBridge.getStaticField(-803720539));
      case "zh-TW":
        return collatorFor3((Locale) ReflectBridge.getStaticField(-235851100));
      case "en":
        return collatorFor((Locale) ReflectBridge.getStaticField(-1675414881));
      default:
        return null;
    }
  }

  // Bootstrap for the call sites below: resolves a base-32 method id to a constant call site.
  private static Object kH(Object lookup, Object methodId, Object type) {
    // Receives the lookup, the id string and the MethodType that a helper asks for.
    try {
      if (false) {
        throw (ClassNotFoundException) null;
      }
      // Integer.valueOf with radix 32 reads the id, and a leading minus sign gives a negative
      // number. ReflectBridge.findMethod maps that number to a Method. The Method is unreflected
      // with this class's lookup, adapted by asType to the helper's exact type and fixed in a
      // ConstantCallSite, so the target never changes.
      return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ReflectBridge.findMethod(Integer.valueOf((String) methodId, 32))).asType((MethodType) type));
    } catch (ClassNotFoundException | IllegalAccessException e) {
      // Checked failures while resolving or accessing the method become a BootstrapMethodError, a
      // LinkageError, which the helpers keep in their cell.
      throw new BootstrapMethodError(e);
    }
  }

  /**
   * Turns a regular expression into a Pattern through the call site in cell 0 and runs during
   * class initialization for messCodePattern. Each helper below follows the same steps: read its
   * cell, link once if the cell is empty, then call the target with invokeExact.
   */
  private static Pattern compilePattern(Object operand) {
    LinkageCache linked;
    // A filled cell is reused. If two threads find it empty at once, both may link, but keep
    // stores only the first result and both go on with it.
    if ((linked = LinkageCache.cells.get(0)) == null) {
      try {
        // linkCallSite receives the bootstrap handle, this class's lookup, the id and the helper's
        // MethodType; a LinkageError from any step is caught below.
        linked = LinkageCache.keep(0, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1ebqclb", patternType()), (LinkageError)null);
      } catch (LinkageError error) {
        // A failed link is remembered: the cell holds the error, and every later call rethrows
        // that same error from get without linking again.
        linked = LinkageCache.keep(0, (Object)null, error);
      }
    }

    try {
      // invokeExact needs the call's own type to match the target exactly: an Object argument and
      // a Pattern result, as patternType states. Changing the cast or the parameter type would
      // throw WrongMethodTypeException.
      return (Pattern)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      // Anything the target throws, checked or not, is rethrown unchanged through pass.
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Returns a handle to kH, cached in cell 1 and shared by every helper's link step. findStatic
   * uses bootstrapType, which must match kH's three Object parameters and Object result.
   */
  private static MethodHandle bootstrapHandle() {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(1)) == null) {
      try {
        linked = LinkageCache.keep(1, MethodHandles.lookup().findStatic(com.zaldator.core.share.meta.mess.MessLib.class, "kH", bootstrapType()), (LinkageError)null);
      } catch (ReflectiveOperationException error) {
        // A reflective failure, such as kH not being found, is turned into the matching
        // LinkageError by failure, so the cell holds a LinkageError in this case too.
        linked = LinkageCache.keep(1, (MethodHandle)null, LinkageCache.failure(error));
      } catch (LinkageError error) {
        linked = LinkageCache.keep(1, (MethodHandle)null, error);
      }
    }

    return (MethodHandle)linked.get();
  }

  /**
   * Three Objects in, Object out, the shape of kH; findStatic fails if this differs.
   */
  private static MethodType bootstrapType() {
    return MethodType.methodType(Object.class, Object.class, new Class[]{Object.class, Object.class});
  }

  /**
   * Type of the three regex helpers: one Object in, Pattern out.
   */
  private static MethodType patternType() {
    return MethodType.methodType(Pattern.class, new Class[]{Object.class});
  }

  /**
   * Same id and type as compilePattern, kept in cell 2; compiles innerP during class
   * initialization.
   */
  private static Pattern compilePattern2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(2)) == null) {
      try {
        linked = LinkageCache.keep(2, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1ebqclb", patternType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(2, (Object)null, error);
      }
    }

    try {
      return (Pattern)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 3, with the same id as compilePattern; compiles langRexg.
   */
  private static Pattern compilePattern3(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(3)) == null) {
      try {
        linked = LinkageCache.keep(3, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1ebqclb", patternType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(3, (Object)null, error);
      }
    }

    try {
      return (Pattern)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 4; the one-argument boolean call getMess uses to decide whether lang becomes en. Nine of
   * the ten isEmpty helpers pass this same id and type; isEmpty5 is the exception.
   */
  private static boolean isEmpty(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(4)) == null) {
      try {
        linked = LinkageCache.keep(4, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(4, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * One Object in, boolean out; used by the isEmpty, find and isI18n helpers.
   */
  private static MethodType predicateType() {
    return MethodType.methodType(Boolean.TYPE, new Class[]{Object.class});
  }

  /**
   * Cell 5; a two-argument call returning Object, which getMess gives the region name and the
   * language. lookup2, lookup3 and lookup4 use the same id, so one target serves both the
   * 'messCache' and the 'sysObject' reads.
   */
  private static Object lookup(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(5)) == null) {
      try {
        linked = LinkageCache.keep(5, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-quticd", pairObjType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(5, (Object)null, error);
      }
    }

    try {
      return (Object)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects in, Object out, for the lookup helpers.
   */
  private static MethodType pairObjType() {
    return MethodType.methodType(Object.class, new Class[]{Object.class, Object.class});
  }

  /**
   * Cell 6; getMess passes sys_en first and lang second to decide whether the en fallback applies.
   * isEqual2 shares the id.
   */
  private static boolean isEqual(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(6)) == null) {
      try {
        linked = LinkageCache.keep(6, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1fm6dji", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(6, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects in, boolean out, for the isEqual, containsKey, hasField and startsWith helpers.
   */
  private static MethodType pairPredType() {
    return MethodType.methodType(Boolean.TYPE, new Class[]{Object.class, Object.class});
  }

  /**
   * Cell 7; the fallback read of the en table in getMess.
   */
  private static Object lookup2(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(7)) == null) {
      try {
        linked = LinkageCache.keep(7, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-quticd", pairObjType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(7, (Object)null, error);
      }
    }

    try {
      return (Object)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 8; getMess passes the table and messCode. All six containsKey helpers use this id and
   * type.
   */
  private static boolean containsKey(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(8)) == null) {
      try {
        linked = LinkageCache.keep(8, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1719icn", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(8, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 9; fetches the stored text for a key, typed as String by the call's result type.
   * getString2 and getString3 share the id.
   */
  private static String getString(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(9)) == null) {
      try {
        linked = LinkageCache.keep(9, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1okqdj8", pairStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(9, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects in, String out, for getString and replaceAll.
   */
  private static MethodType pairStrType() {
    return MethodType.methodType(String.class, new Class[]{Object.class, Object.class});
  }

  /**
   * Cell 10; the key test in getMessByLang.
   */
  private static boolean containsKey2(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(10)) == null) {
      try {
        linked = LinkageCache.keep(10, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1719icn", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(10, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 11; reads the value that getMessByLang expands.
   */
  private static String getString2(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(11)) == null) {
      try {
        linked = LinkageCache.keep(11, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1okqdj8", pairStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(11, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 12; the empty test in getKey.
   */
  private static boolean isEmpty2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(12)) == null) {
      try {
        linked = LinkageCache.keep(12, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(12, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 13; receives the Matcher from matcher and the replacement text in getKey.
   */
  private static String replaceAll(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(13)) == null) {
      try {
        linked = LinkageCache.keep(13, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-11cticb", pairStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(13, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 14; pairs innerP with the input in getKey. matcher2 to matcher4 share the id and are
   * given messCodePattern.
   */
  private static Matcher matcher(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(14)) == null) {
      try {
        linked = LinkageCache.keep(14, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-bu1ici", pairMatcherType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(14, (Object)null, error);
      }
    }

    try {
      return (Matcher)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects in, Matcher out.
   */
  private static MethodType pairMatcherType() {
    return MethodType.methodType(Matcher.class, new Class[]{Object.class, Object.class});
  }

  /**
   * Cell 15; the key test inside getMessBase.
   */
  private static boolean containsKey3(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(15)) == null) {
      try {
        linked = LinkageCache.keep(15, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1719icn", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(15, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 16; the value read inside getMessBase.
   */
  private static String getString3(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(16)) == null) {
      try {
        linked = LinkageCache.keep(16, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1okqdj8", pairStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(16, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 17; the empty test that makes getMessCodes return an empty list.
   */
  private static boolean isEmpty3(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(17)) == null) {
      try {
        linked = LinkageCache.keep(17, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(17, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 18; the matcher that getMessCodes walks.
   */
  private static Matcher matcher2(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(18)) == null) {
      try {
        linked = LinkageCache.keep(18, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-bu1ici", pairMatcherType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(18, (Object)null, error);
      }
    }

    try {
      return (Matcher)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 19; the first search in getMessCodes. find2 to find5 share the id, each in its own cell.
   */
  private static boolean find(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(19)) == null) {
      try {
        linked = LinkageCache.keep(19, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1121ic5", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(19, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 20; takes an int group number, 1 in getMessCodes. group2 shares the id.
   */
  private static String group(Object operand, int argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(20)) == null) {
      try {
        linked = LinkageCache.keep(20, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-10jtic6", indexStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(20, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * An Object and an int in, String out; used by group, group2 and substringFrom.
   */
  private static MethodType indexStrType() {
    return MethodType.methodType(String.class, new Class[]{Object.class, Integer.TYPE});
  }

  /**
   * Cell 21; the group-start position that getMessCodes uses to cut the literal run before a code.
   */
  private static int start(Object operand, int argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(21)) == null) {
      try {
        linked = LinkageCache.keep(21, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1es4djh", indexIntType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(21, (Object)null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * An Object and an int in, int out, for start and end.
   */
  private static MethodType indexIntType() {
    return MethodType.methodType(Integer.TYPE, new Class[]{Object.class, Integer.TYPE});
  }

  /**
   * Cell 22; a cut with two int bounds. substring2 and substring3 share the id.
   */
  private static String substring(Object operand, int argument, int extra) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(22)) == null) {
      try {
        linked = LinkageCache.keep(22, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-n4ficg", rangeStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(22, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument, extra);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * An Object and two ints in, String out.
   */
  private static MethodType rangeStrType() {
    return MethodType.methodType(String.class, new Class[]{Object.class, Integer.TYPE, Integer.TYPE});
  }

  /**
   * Cell 23; the group-end position used to move index past the closing #.
   */
  private static int end(Object operand, int argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(23)) == null) {
      try {
        linked = LinkageCache.keep(23, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1p8kdjn", indexIntType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(23, (Object)null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 24; the text of the whole current match, hashes included, which split mode adds to the
   * list.
   */
  private static String matchText(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(24)) == null) {
      try {
        linked = LinkageCache.keep(24, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1bb3ica", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(24, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * One Object in, String out; used by matchText, the toString and bufferToString helpers,
   * columnName, columnKey and languageCode.
   */
  private static MethodType unaryStrType() {
    return MethodType.methodType(String.class, new Class[]{Object.class});
  }

  /**
   * Cell 25; the loop condition of getMessCodes, called after each handled match.
   */
  private static boolean find2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(25)) == null) {
      try {
        linked = LinkageCache.keep(25, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1121ic5", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(25, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 26; the length of s, compared with index to decide whether a tail remains.
   */
  private static int length(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(26)) == null) {
      try {
        linked = LinkageCache.keep(26, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1122djt", unaryIntType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(26, (Object)null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * One Object in, int out, for length and the match bounds.
   */
  private static MethodType unaryIntType() {
    return MethodType.methodType(Integer.TYPE, new Class[]{Object.class});
  }

  /**
   * Cell 27; a cut from an int start to the end, used for the tail in getMessCodes. Its id differs
   * from substring's.
   */
  private static String substringFrom(Object operand, int argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(27)) == null) {
      try {
        linked = LinkageCache.keep(27, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "mbgdjs", indexStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(27, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 28; turns the builder that wraps s in # back into a String. toString2 shares the id.
   */
  private static String toString(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(28)) == null) {
      try {
        linked = LinkageCache.keep(28, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-nofjbu", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(28, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 29; appends and returns the builder so calls can nest, as in
   * append3(append2(append(builder, "#"), s), "#"). append2 to append6 share the id.
   */
  private static StringBuilder append(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(29)) == null) {
      try {
        linked = LinkageCache.keep(29, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ka6ck3", pairBuilderType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(29, (Object)null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects in, StringBuilder out.
   */
  private static MethodType pairBuilderType() {
    return MethodType.methodType(StringBuilder.class, new Class[]{Object.class, Object.class});
  }

  /**
   * Cell 30; appends s between the two hashes in getMessCodes.
   */
  private static StringBuilder append2(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(30)) == null) {
      try {
        linked = LinkageCache.keep(30, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ka6ck3", pairBuilderType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(30, (Object)null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 31; appends the closing # around s.
   */
  private static StringBuilder append3(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(31)) == null) {
      try {
        linked = LinkageCache.keep(31, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ka6ck3", pairBuilderType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(31, (Object)null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 32; lets innerMessRep return an empty message at once, before level is decremented.
   */
  private static boolean isEmpty4(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(32)) == null) {
      try {
        linked = LinkageCache.keep(32, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(32, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 33; the matcher that innerMessRep walks.
   */
  private static Matcher matcher3(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(33)) == null) {
      try {
        linked = LinkageCache.keep(33, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-bu1ici", pairMatcherType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(33, (Object)null, error);
      }
    }

    try {
      return (Matcher)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 34; decides whether innerMessRep builds a new string or returns message as given.
   */
  private static boolean find3(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(34)) == null) {
      try {
        linked = LinkageCache.keep(34, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1121ic5", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(34, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 35; appends the literal run before each match. All fourteen appendBuf helpers share this
   * id and return the buffer.
   */
  private static StringBuffer appendBuf(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(35)) == null) {
      try {
        linked = LinkageCache.keep(35, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(35, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects in, StringBuffer out.
   */
  private static MethodType pairBufferType() {
    return MethodType.methodType(StringBuffer.class, new Class[]{Object.class, Object.class});
  }

  /**
   * Cell 36; cuts message from index to the start of the match.
   */
  private static String substring2(Object operand, int argument, int extra) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(36)) == null) {
      try {
        linked = LinkageCache.keep(36, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-n4ficg", rangeStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(36, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument, extra);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 37; the start of the whole match, which is the position of its opening #.
   */
  private static int matchStart(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(37)) == null) {
      try {
        linked = LinkageCache.keep(37, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1jmkdjp", unaryIntType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(37, (Object)null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 38; reads group 1, the code between the hashes.
   */
  private static String group2(Object operand, int argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(38)) == null) {
      try {
        linked = LinkageCache.keep(38, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-10jtic6", indexStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(38, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 39; tests the code from group 1 for the ## case. Its id differs from the id of the other
   * isEmpty helpers.
   */
  private static boolean isEmpty5(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(39)) == null) {
      try {
        linked = LinkageCache.keep(39, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1ibdja1", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(39, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 40; appends the single # that replaces an empty code.
   */
  private static StringBuffer appendBuf2(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(40)) == null) {
      try {
        linked = LinkageCache.keep(40, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(40, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 41; the key test that chooses the expansion branch.
   */
  private static boolean containsKey4(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(41)) == null) {
      try {
        linked = LinkageCache.keep(41, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1719icn", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(41, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 42; appends a value returned by the recursive call.
   */
  private static StringBuffer appendBuf3(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(42)) == null) {
      try {
        linked = LinkageCache.keep(42, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(42, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 43; appends a value as stored once the depth is used up.
   */
  private static StringBuffer appendBuf4(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(43)) == null) {
      try {
        linked = LinkageCache.keep(43, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(43, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 44; appends the closing # of a kept unknown code, the outermost of three nested calls.
   */
  private static StringBuffer appendBuf5(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(44)) == null) {
      try {
        linked = LinkageCache.keep(44, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(44, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 45; appends the unknown code's name, the middle of the three calls.
   */
  private static StringBuffer appendBuf6(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(45)) == null) {
      try {
        linked = LinkageCache.keep(45, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(45, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 46; appends the opening # of a kept unknown code, the innermost of the three calls.
   */
  private static StringBuffer appendBuf7(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(46)) == null) {
      try {
        linked = LinkageCache.keep(46, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(46, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 47; appends the bare name of an unknown code.
   */
  private static StringBuffer appendBuf8(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(47)) == null) {
      try {
        linked = LinkageCache.keep(47, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(47, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 48; the end of the whole match, one past the closing #, which becomes the next index.
   */
  private static int matchEnd(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(48)) == null) {
      try {
        linked = LinkageCache.keep(48, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-54nja2", unaryIntType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(48, (Object)null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 49; the loop condition in innerMessRep.
   */
  private static boolean find4(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(49)) == null) {
      try {
        linked = LinkageCache.keep(49, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1121ic5", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(49, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 50; appends the tail after the last match.
   */
  private static StringBuffer appendBuf9(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(50)) == null) {
      try {
        linked = LinkageCache.keep(50, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(50, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 51; cuts the tail from index to the end of message.
   */
  private static String substring3(Object operand, int argument, int extra) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(51)) == null) {
      try {
        linked = LinkageCache.keep(51, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-n4ficg", rangeStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(51, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand, argument, extra);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 52; the length of message that bounds the tail.
   */
  private static int length2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(52)) == null) {
      try {
        linked = LinkageCache.keep(52, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1122djt", unaryIntType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(52, (Object)null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 53; turns the finished buffer into the result. bufferToString2 shares the id.
   */
  private static String bufferToString(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(53)) == null) {
      try {
        linked = LinkageCache.keep(53, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1e2fj9r", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(53, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 54; reads the 'sysObject' region under CACHE_KEY. A null return makes getMessInfo build a
   * new MessInfo.
   */
  private static Object lookup3(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(54)) == null) {
      try {
        linked = LinkageCache.keep(54, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-quticd", pairObjType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(54, (Object)null, error);
      }
    }

    try {
      return (Object)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 55; returns the language map of a MessInfo as a raw Map. mapOf2 shares the id.
   */
  private static Map mapOf(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(55)) == null) {
      try {
        linked = LinkageCache.keep(55, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "vigcm4", unaryMapType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(55, (Object)null, error);
      }
    }

    try {
      return (Map)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * One Object in, Map out, for the mapOf and columnsOf helpers.
   */
  private static MethodType unaryMapType() {
    return MethodType.methodType(Map.class, new Class[]{Object.class});
  }

  /**
   * Cell 56; takes a Level and a message and returns nothing.
   */
  private static void logMessage(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(56)) == null) {
      try {
        linked = LinkageCache.keep(56, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1gfscm1", pairVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(56, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects in, void out, for logMessage and the two-argument setters.
   */
  private static MethodType pairVoidType() {
    return MethodType.methodType(Void.TYPE, new Class[]{Object.class, Object.class});
  }

  /**
   * Cell 57; stores the new MessInfo under the region 'sysObject' and CACHE_KEY.
   */
  private static void cachePut(Object operand, Object argument, Object extra) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(57)) == null) {
      try {
        linked = LinkageCache.keep(57, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1te9ja0", tripleVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(57, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument, extra);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Three Objects in, void out.
   */
  private static MethodType tripleVoidType() {
    return MethodType.methodType(Void.TYPE, new Class[]{Object.class, Object.class, Object.class});
  }

  /**
   * Cell 58; finds table metadata by name; a null result makes isUseI18n return false.
   */
  private static DdTable findTable(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(58)) == null) {
      try {
        linked = LinkageCache.keep(58, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1leccm7", unaryTableType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(58, (Object)null, error);
      }
    }

    try {
      return (DdTable)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * One Object in, DdTable out.
   */
  private static MethodType unaryTableType() {
    return MethodType.methodType(DdTable.class, new Class[]{Object.class});
  }

  /**
   * Cell 59; the table's column map, read by the name that isUseI18n passes. columnsOf2 shares the
   * id.
   */
  private static Map columnsOf(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(59)) == null) {
      try {
        linked = LinkageCache.keep(59, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1tf7j9q", unaryMapType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(59, (Object)null, error);
      }
    }

    try {
      return (Map)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 60; the per-column flag that isUseI18n tests and that hanleI18n tests through isI18n2.
   */
  private static boolean isI18n(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(60)) == null) {
      try {
        linked = LinkageCache.keep(60, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-11s7j9j", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(60, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 61; the column's own reference key; when it is empty, isUseI18n builds tableName.key
   * instead.
   */
  private static String columnName(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(61)) == null) {
      try {
        linked = LinkageCache.keep(61, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1cbj9k", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(61, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 62; decides whether that fallback key is built.
   */
  private static boolean isEmpty6(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(62)) == null) {
      try {
        linked = LinkageCache.keep(62, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(62, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 63; finishes the tableName.key string.
   */
  private static String toString2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(63)) == null) {
      try {
        linked = LinkageCache.keep(63, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-nofjbu", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(63, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 64; the outermost append, adding the column key last.
   */
  private static StringBuilder append4(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(64)) == null) {
      try {
        linked = LinkageCache.keep(64, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ka6ck3", pairBuilderType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(64, (Object)null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 65; appends the dot between table name and key.
   */
  private static StringBuilder append5(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(65)) == null) {
      try {
        linked = LinkageCache.keep(65, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ka6ck3", pairBuilderType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(65, (Object)null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 66; appends the table name to the new builder.
   */
  private static StringBuilder append6(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(66)) == null) {
      try {
        linked = LinkageCache.keep(66, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ka6ck3", pairBuilderType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(66, (Object)null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 67; the column key used in the fallback reference. columnKey2 shares the id.
   */
  private static String columnKey(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(67)) == null) {
      try {
        linked = LinkageCache.keep(67, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "632cmj", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(67, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 68; asks MessInfo about the reference key, and its boolean is what isUseI18n returns.
   */
  private static boolean hasField(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(68)) == null) {
      try {
        linked = LinkageCache.keep(68, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-ct7j9e", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(68, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 69; the column map whose values hanleI18n scans; the raw Map is cast to Map<String,
   * DdColumn> without a check.
   */
  private static Map columnsOf2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(69)) == null) {
      try {
        linked = LinkageCache.keep(69, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1tf7j9q", unaryMapType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(69, (Object)null, error);
      }
    }

    try {
      return (Map)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 70; marks a column as flagged during the hanleI18n scan.
   */
  private static boolean isI18n2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(70)) == null) {
      try {
        linked = LinkageCache.keep(70, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-11s7j9j", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(70, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 71; compares i18nField with a column key, the constant first.
   */
  private static boolean isEqual2(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(71)) == null) {
      try {
        linked = LinkageCache.keep(71, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1fm6dji", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(71, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 72; reads the key of each unflagged column.
   */
  private static String columnKey2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(72)) == null) {
      try {
        linked = LinkageCache.keep(72, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "632cmj", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(72, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 73; adds the column to the table, with false as the boolean third argument, and returns a
   * boolean.
   */
  private static boolean addI18nColumn(Object operand, Object argument, boolean extra) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(73)) == null) {
      try {
        linked = LinkageCache.keep(73, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1gijj9n", triBoolType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(73, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument, extra);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects and a boolean in, boolean out.
   */
  private static MethodType triBoolType() {
    return MethodType.methodType(Boolean.TYPE, new Class[]{Object.class, Object.class, Boolean.TYPE});
  }

  /**
   * Cell 74; empty codes make isSysMess return false.
   */
  private static boolean isEmpty7(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(74)) == null) {
      try {
        linked = LinkageCache.keep(74, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(74, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 75; the key test on the en table taken from MessInfo.
   */
  private static boolean containsKey5(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(75)) == null) {
      try {
        linked = LinkageCache.keep(75, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1719icn", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(75, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 76; the language map that isSysMess reads.
   */
  private static Map mapOf2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(76)) == null) {
      try {
        linked = LinkageCache.keep(76, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "vigcm4", unaryMapType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(76, (Object)null, error);
      }
    }

    try {
      return (Map)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 77; sets the column name to i18nField.
   */
  private static void setName(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(77)) == null) {
      try {
        linked = LinkageCache.keep(77, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1oiucm8", pairVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(77, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 78; sets the type to json.
   */
  private static void setType(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(78)) == null) {
      try {
        linked = LinkageCache.keep(78, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-rndj9h", pairVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(78, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 79; takes a primitive int, -1 from getI18nDbCol.
   */
  private static void setLength(Object operand, int argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(79)) == null) {
      try {
        linked = LinkageCache.keep(79, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-aapj9i", indexVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(79, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * An Object and an int in, void out.
   */
  private static MethodType indexVoidType() {
    return MethodType.methodType(Void.TYPE, new Class[]{Object.class, Integer.TYPE});
  }

  /**
   * Cell 80; sets the data type, also i18nField.
   */
  private static void setDataType(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(80)) == null) {
      try {
        linked = LinkageCache.keep(80, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-12i7j9b", pairVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(80, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 81; sets the alias to json.
   */
  private static void setAlias(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(81)) == null) {
      try {
        linked = LinkageCache.keep(81, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "q7ccmk", pairVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(81, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 82; takes a primitive boolean, false in getI18nDbCol.
   */
  private static void setNullable(Object operand, boolean argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(82)) == null) {
      try {
        linked = LinkageCache.keep(82, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "11d0cmr", objBoolVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(82, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * An Object and a boolean in, void out, for the flag setters.
   */
  private static MethodType objBoolVoidType() {
    return MethodType.methodType(Void.TYPE, new Class[]{Object.class, Boolean.TYPE});
  }

  /**
   * Cell 83; the editable flag, false here.
   */
  private static void setEditable(Object operand, boolean argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(83)) == null) {
      try {
        linked = LinkageCache.keep(83, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-14fbj96", objBoolVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(83, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 84; the visible flag, false here.
   */
  private static void setVisible(Object operand, boolean argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(84)) == null) {
      try {
        linked = LinkageCache.keep(84, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1j1fj9f", objBoolVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(84, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 85; the required flag, true here.
   */
  private static void setRequired(Object operand, boolean argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(85)) == null) {
      try {
        linked = LinkageCache.keep(85, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "52ecmg", objBoolVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(85, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 86; the unique flag, true here.
   */
  private static void setUnique(Object operand, boolean argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(86)) == null) {
      try {
        linked = LinkageCache.keep(86, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "16eqcmn", objBoolVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(86, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 87; the default value, given as the text false.
   */
  private static void setDefaultValue(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(87)) == null) {
      try {
        linked = LinkageCache.keep(87, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1n5tj9a", pairVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(87, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 88; the display format, also the text false.
   */
  private static void setDisplayFormat(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(88)) == null) {
      try {
        linked = LinkageCache.keep(88, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-2u5j93", pairVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(88, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 89; the searchable flag, true here.
   */
  private static void setSearchable(Object operand, boolean argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(89)) == null) {
      try {
        linked = LinkageCache.keep(89, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "1hpccms", objBoolVoidType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(89, (Object)null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 90; skips empty parts in concat.
   */
  private static boolean isEmpty8(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(90)) == null) {
      try {
        linked = LinkageCache.keep(90, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(90, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 91; appends the #@# separator.
   */
  private static StringBuffer appendBuf10(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(91)) == null) {
      try {
        linked = LinkageCache.keep(91, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(91, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 92; tests for a leading #, with "#" as the second argument.
   */
  private static boolean startsWith(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(92)) == null) {
      try {
        linked = LinkageCache.keep(92, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ngucn3", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(92, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 93; appends a part that already starts with #.
   */
  private static StringBuffer appendBuf11(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(93)) == null) {
      try {
        linked = LinkageCache.keep(93, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(93, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 94; the closing # of a wrapped part, the outermost of three nested calls.
   */
  private static StringBuffer appendBuf12(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(94)) == null) {
      try {
        linked = LinkageCache.keep(94, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(94, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 95; appends the part itself between the hashes.
   */
  private static StringBuffer appendBuf13(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(95)) == null) {
      try {
        linked = LinkageCache.keep(95, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(95, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 96; the opening # of a wrapped part.
   */
  private static StringBuffer appendBuf14(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(96)) == null) {
      try {
        linked = LinkageCache.keep(96, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "ipmdjo", pairBufferType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(96, (Object)null, error);
      }
    }

    try {
      return (StringBuffer)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 97; turns the joined buffer into the result of concat.
   */
  private static String bufferToString2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(97)) == null) {
      try {
        linked = LinkageCache.keep(97, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1e2fj9r", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(97, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 98; the key test on the en cache table in messCodeIsExist.
   */
  private static boolean containsKey6(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(98)) == null) {
      try {
        linked = LinkageCache.keep(98, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1719icn", pairPredType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(98, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 99; reads the en table from the 'messCache' region.
   */
  private static Object lookup4(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(99)) == null) {
      try {
        linked = LinkageCache.keep(99, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-quticd", pairObjType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(99, (Object)null, error);
      }
    }

    try {
      return (Object)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 100; empty input makes isNested return false.
   */
  private static boolean isEmpty9(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(100)) == null) {
      try {
        linked = LinkageCache.keep(100, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(100, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 101; a single search is enough for isNested.
   */
  private static boolean find5(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(101)) == null) {
      try {
        linked = LinkageCache.keep(101, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1121ic5", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(101, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 102; the matcher over s for isNested.
   */
  private static Matcher matcher4(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(102)) == null) {
      try {
        linked = LinkageCache.keep(102, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-bu1ici", pairMatcherType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(102, (Object)null, error);
      }
    }

    try {
      return (Matcher)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 103; empty codes give a null Collator.
   */
  private static boolean isEmpty10(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(103)) == null) {
      try {
        linked = LinkageCache.keep(103, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-tqlick", predicateType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(103, (Object)null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 104; finds a MyMessLang in MessInfo by code; null means no such language.
   */
  private static MyMessLang findLanguage(Object operand, Object argument) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(104)) == null) {
      try {
        linked = LinkageCache.keep(104, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-lr9j8u", pairLangType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(104, (Object)null, error);
      }
    }

    try {
      return (MyMessLang)((CallSite)linked.get()).getTarget().invokeExact(operand, argument);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Two Objects in, MyMessLang out.
   */
  private static MethodType pairLangType() {
    return MethodType.methodType(MyMessLang.class, new Class[]{Object.class, Object.class});
  }

  /**
   * Cell 105; the code of that language, passed back to getCollator.
   */
  private static String languageCode(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(105)) == null) {
      try {
        linked = LinkageCache.keep(105, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-1v2dj97", unaryStrType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(105, (Object)null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 110; builds the Collator for the Locale in the en case. collatorFor2 and collatorFor3
   * share the id.
   */
  private static Collator collatorFor(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(110)) == null) {
      try {
        linked = LinkageCache.keep(110, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-g11jb2", collatorType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(110, (Object)null, error);
      }
    }

    try {
      return (Collator)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * One Object in, Collator out.
   */
  private static MethodType collatorType() {
    return MethodType.methodType(Collator.class, new Class[]{Object.class});
  }

  /**
   * Cell 111; the zh-CN case.
   */
  private static Collator collatorFor2(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(111)) == null) {
      try {
        linked = LinkageCache.keep(111, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-g11jb2", collatorType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(111, (Object)null, error);
      }
    }

    try {
      return (Collator)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  /**
   * Cell 112; the zh-TW case and the highest cell index, which the array size of 113 covers.
   */
  private static Collator collatorFor3(Object operand) {
    LinkageCache linked;
    if ((linked = LinkageCache.cells.get(112)) == null) {
      try {
        linked = LinkageCache.keep(112, LinkageCache.linkCallSite(bootstrapHandle(), MethodHandles.lookup(), "-g11jb2", collatorType()), (LinkageError)null);
      } catch (LinkageError error) {
        linked = LinkageCache.keep(112, (Object)null, error);
      }
    }

    try {
      return (Collator)((CallSite)linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw LinkageCache.pass(thrown);
    }
  }

  // One slot per call site: holds the linked value or the error raised while linking it.
  private static final class LinkageCache {
    /**
     * Shared by all helpers and indexed by cell number. Entries start null and are set once by
     * keep, so a filled cell never changes.
     */
    static final AtomicReferenceArray<LinkageCache> cells = new AtomicReferenceArray(113);
    /**
     * The linked CallSite, or the kH handle for cell 1; null when linking failed.
     */
    final Object value;
    /**
     * The error from a failed link, rethrown by get on each use; null on success.
     */
    final LinkageError error;

    /**
     * Callers pass either a value with a null error or a null value with an error, and get checks
     * the error first.
     */
    LinkageCache(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * Publishes the first result for a cell and returns whatever the cell then holds. If another
     * thread filled the cell first, its result wins and this one is dropped, so all threads use
     * one call site per cell.
     */
    static LinkageCache keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new LinkageCache(value, error));
      return (LinkageCache)cells.get(cell);
    }

    /**
     * Returns the value or throws the stored error. The same error object is thrown each time and
     * keeps the stack trace from its first creation.
     */
    Object get() {
      if (this.error != null) {
        throw this.error;
      } else {
        return this.value;
      }
    }

    /**
     * Runs the bootstrap with the lookup, the id and the type, and checks the result: it must be a
     * CallSite whose target type equals arguments[2], the type the helper calls with. Any Error
     * passes through as it is; other failures become BootstrapMethodError, so helpers that catch
     * LinkageError can store them.
     */
    static Object linkCallSite(MethodHandle bootstrap, Object... arguments) {
      try {
        // invokeWithArguments spreads the array over kH's three parameters.
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        } else {
          Object typeMatches;
          // Requires exact equality of types; kH's asType call already adapts the target to the
          // requested type, so a correct bootstrap meets it.
          if (((CallSite)made).getTarget().type().equals(arguments[2])) {
            typeMatches = Boolean.TRUE;
          } else {
            typeMatches = null;
          }

          if (typeMatches == null) {
            throw new WrongMethodTypeException();
          } else {
            return made;
          }
        }
      } catch (Error error) {
        // Errors keep their type. An Error that is not a LinkageError is not caught by the
        // helpers, so the cell stays empty and the next call links again.
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Runs a bootstrap that takes at least two parameters with a MethodHandles.Lookup first, then
     * passes the result through an identity handle for the class in arguments[2], which checks or
     * converts the value to that class.
     */
    static Object linkConstant(MethodHandle bootstrap, Object... arguments) {
      try {
        int valid;
        Object shapeOk;
        if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
          shapeOk = Boolean.TRUE;
        } else {
          shapeOk = null;
        }

        if (shapeOk != null) {
          valid = 1;
        } else {
          valid = 0;
        }

        // A bootstrap of the wrong shape fails with a BootstrapMethodError that has no cause.
        if (valid == 0) {
          throw new BootstrapMethodError();
        } else {
          return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as it is;
     * otherwise IllegalAccessException, NoSuchMethodException and NoSuchFieldException become
     * their Error counterparts, and anything else becomes IncompatibleClassChangeError, each
     * keeping the message.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      LinkageError error;
      if (thrown.getCause() instanceof LinkageError) {
        error = (LinkageError)thrown.getCause();
      } else {
        error = new IncompatibleClassChangeError(thrown.getMessage());
        if (thrown instanceof IllegalAccessException) {
          error = new IllegalAccessError(thrown.getMessage());
        }

        if (thrown instanceof NoSuchMethodException) {
          error = new NoSuchMethodError(thrown.getMessage());
        }

        if (thrown instanceof NoSuchFieldException) {
          error = new NoSuchFieldError(thrown.getMessage());
        }

        // The new error's cause is the original cause when there is one, else the exception
        // itself, so the root failure stays reachable.
        error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      }

      return (LinkageError)error;
    }

    /**
     * Throws any Throwable without wrapping, checked ones included, because the cast to T is
     * unchecked and T is inferred as an unchecked type at each call. It never returns; the
     * RuntimeException return type lets helpers write throw pass(thrown), so the compiler sees
     * that branch end.
     */
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
