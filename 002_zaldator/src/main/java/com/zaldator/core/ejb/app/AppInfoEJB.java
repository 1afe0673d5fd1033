/*
 * Stateless bean that stores and reads application records: the trial end date in cawsys,
 * versioned app entries in appinfo, and per-app start records in appstartinfo. Public methods
 * build SQL text or a MacQuery, then move values in and out of SqlTable rows. Nearly every helper
 * they call is a private static wrapper that links a CallSite on first use through the Jn
 * bootstrap. Each wrapper caches the linked site, or the LinkageError it hit, in its own slot of
 * CallLinkage.cells, so linking happens at most once per slot for the whole JVM. versionPattern is
 * built the same way while the class initialises, so slots 0 and 1 are filled before any business
 * call.
 */
package com.zaldator.core.ejb.app;

import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.AppInfoLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Container-managed stateless bean; the container may hand any pooled instance to a caller.
 * Per-instance state is only the two injected beans. The CallLinkage slots are static and shared
 * by every instance and thread.
 */
@Stateless
@Local(AppInfoLocal.class)
public class AppInfoEJB implements AppInfoLocal {

  /**
   * Used only as the StUpdateParam table name when insertAppInfo saves. The SQL strings spell
   * appinfo literally, so renaming the table means changing both places.
   */
  public static final String tableName = "appinfo";

  // Match string like: x.x
  private static Pattern versionPattern = compileVersionPattern("^([1-9]\\d{0,2})\\.([1-9]\\d{0,2})(_.*)?$");

  /**
   * Injected by the container before any business method runs. createTable uses it as the first
   * argument to get a blank appinfo table, and saveParam and saveParam2 use it to write a filled
   * table.
   */
  @EJB
  private SqlTableCurdEAO sqlTableEAO;

  /**
   * Its only use here is as the sole argument of queryAppInfo, called from the no-argument
   * getAppInfo.
   */
  @EJB
  private UsuInfoEJB usuInfo;

  /**
   * The whole result comes from the call site in slot 2. A null SqlTable from that site is
   * returned as is.
   */
  public SqlTable getAppInfo() {
    return queryAppInfo(usuInfo);
  }

  /**
   * Writes one value into cawsys. The statement has no WHERE clause, so every row of that table
   * receives the same trialenddate.
   */
  public void updateTrialEndDate(String trialEndDate) {
    StringBuilder builder = new StringBuilder();
    // The calls run innermost first: the opening text, then the escaped date, then the closing
    // quote. A quote inside the date is doubled by quoteSql, so the literal stays closed where
    // intended.
    appendText(appendText2(appendText3(builder, "update cawsys set trialenddate = '"), quoteSql(trialEndDate)), "'");
    String sql = builderToString(builder);
    // Only Exception subclasses are swallowed, so a failed update leaves the caller with no
    // signal. A LinkageError cached by CallLinkage is an Error and still reaches the caller.
    try {
      executeUpdate(sql);
    } catch (Exception e) {
      // do nothing
    }
  }

  /**
   * Returns the stored trial end date, or an empty string when nothing is stored.
   */
  public String getTrialEndDate() {
    String sql = "select trialenddate from cawsys;";
    // Plain text query with no parameters, run through slot 8.
    SqlTable table = runQuery(sql);
    // A null table and a table whose row count is zero both lead to the empty-string branch, so
    // callers never get null from this method.
    if (table != null && rowCount(table) > 0) {
      // Reads the cell at row index 1 only after the count check shows at least one row. Any
      // further rows in cawsys are ignored.
      return getStringCell(table, 1, "trialenddate");
    } else {
      return "";
    }
  }

  /**
   * Validates and stores one AppInfo. Checks run in a fixed order: blank name, blank version,
   * version format, then duplicate (name, versionValue). The first failing check returns an error
   * CheckMsg, and nothing is written before the save step. A fresh CheckMsg is returned on
   * success.
   */
  public CheckMsg insertAppInfo(AppInfo info) {
    // Verify name
    if (isBlankString(appInfoName(info))) {
      // All four validation failures pass the error code read through ReflectionBridge.readStatic
      // with the same key. Only the message text tells the reasons apart.
      return errorMsg((CawError) ReflectionBridge.readStatic(-1376673218), "name is empty");
    }
    // Verify version
    String version = appInfoVersion(info);
    // The version read into the local is the one checked for blanks, cut at the suffix, and
    // stored. The format check below reads it again through slot 19, which has the same link key
    // and type as slot 14.
    if (isBlankString2(version)) {
      return errorMsg2((CawError) ReflectionBridge.readStatic(-1376673218), "version is empty");
    }
    // Verify version format
    if (!matcherFind(patternMatcher(versionPattern, appInfoVersion2(info)))) {
      return errorMsg3((CawError) ReflectionBridge.readStatic(-1376673218), "version is not match");
    }
    // Calc version value
    int versionValue;
    // The character '_' is widened to int to match the (Object, int) shape of the site in slot 21.
    // The result is -1 when no suffix is present.
    int index = indexOfChar(version, '_');
    String v;
    // A version that passed the format check starts with a digit, so '_' can never sit at
    // index 0. A test of index > 0 therefore catches every suffix.
    if (index > 0) {
      // Drops the suffix. For "2.15_beta", index is 4, so v becomes "2.15".
      v = substring(version, 0, index);
    } else {
      v = version;
    }
    // The argument is a regex, so the dot is escaped. After the format check, v holds exactly one
    // dot, so parts has exactly two entries.
    String[] parts = (String[]) splitText(v, "\\.");
    // parseInteger yields a boxed Integer and intValue unboxes it. Both parts lie in 1 to 999, so
    // no parse failure or overflow can occur here.
    int a = intValue(parseInteger(parts[0]));
    int b = intValue2(parseInteger2(parts[1]));
    // Packs major and minor into one sortable number. "2.15" gives 2 * 1000 + 15 = 2015, and the
    // range is 1001 to 999999. Suffixes are dropped first, so "1.2" and "1.2_beta" both map to
    // 1002.
    versionValue = a * 1000 + b;
    // Verify duplicate version
    MacQuery query = new MacQuery("select id from appinfo where name = :name and versionValue = :version");
    setQueryParam(query, "name", appInfoName2(info));
    // versionValue is boxed because the parameter setter in slot 30 takes its value as Object.
    setQueryParam2(query, "version", boxInt(versionValue));
    SqlTable table = runQuery2(query);
    // Any matching row makes this a duplicate. With "1.2" already stored for the same name,
    // inserting "1.2_beta" is rejected here, because both have versionValue 1002.
    if (table != null && rowCount2(table) > 0) {
      return errorMsg4((CawError) ReflectionBridge.readStatic(-1376673218), "duplicate version");
    }
    // Add
    table = createTable(sqlTableEAO, "appinfo");
    // Every cell write below uses this one row index, so exactly one record is prepared.
    int row = newRowIndex(table);
    // The text columns are copied from info one by one. name, descEn and the other fields each
    // come from their own getter site.
    setCell(table, row, "name", appInfoName3(info));
    setCell2(table, row, "version", version);
    setCell3(table, row, "descEn", appInfoDescEn(info));
    setCell4(table, row, "descZhCN", appInfoDescZhCN(info));
    setCell5(table, row, "descZhTW", appInfoDescZhTW(info));
    setCell6(table, row, "updateInfoEn", appInfoUpdateInfoEn(info));
    setCell7(table, row, "updateInfoZhCN", appInfoUpdateInfoZhCN(info));
    setCell8(table, row, "updateInfoZhTW", appInfoUpdateInfoZhTW(info));
    // Uses the int-valued cell setter, so the packed number is passed as a primitive and matches
    // the (Object, int, Object, int) site type.
    setIntCell(table, row, "versionValue", versionValue);
    Date date = appInfoDate(info);
    // A missing date falls back to the current time, so every saved record has a date.
    if (date == null) {
      date = new Date();
    }
    // Converts the date to a String and back to a Date, then writes the result back into the
    // caller's AppInfo. The caller therefore sees its object changed even if the save later fails.
    setAppInfoDate(info, parseDate(formatDate(date)));
    // This setter links with a different key from the text-cell setters. The same key is used
    // again for the Date-valued createDate cell in insertAppStartInfo.
    setCell9(table, row, "publishDate", appInfoPublishDate(info));
    // Lists the ten appinfo columns given to the EAO with the table. createDate and any id column
    // are not in the list.
    List<String> columns = newStringList();
    columns.add("name");
    columns.add("version");
    columns.add("versionValue");
    columns.add("descEn");
    columns.add("descZhCN");
    columns.add("descZhTW");
    columns.add("updateInfoEn");
    columns.add("updateInfoZhCN");
    columns.add("updateInfoZhTW");
    columns.add("publishDate");
    StUpdateParam param = new StUpdateParam();
    setParamTableName(param, tableName);
    setParamTable(param, table);
    setParamColumns(param, columns);
    try {
      // This site can throw SQLException, because CallLinkage.pass rethrows the checked exception
      // unchanged and the catch below can see it. The long result is discarded.
      saveParam(sqlTableEAO, param);
    } catch (SQLException e) {
      // Unlike the validation errors, this passes the exception itself as the first argument, with
      // its message as the second.
      return errorMsg5(e, exceptionMessage(e));
    }
    return new CheckMsg();
  }

  /**
   * Loads AppInfo objects for the given names in one IN query. The result may be empty but never
   * null.
   */
  public List<AppInfo> getAppInfo(List<String> names) {
    List<AppInfo> list = new ArrayList<>();
    // Returns before building SQL, so no query with an empty IN list is ever sent.
    if (names == null || names.isEmpty()) {
      return list;
    }
    StringBuilder sql = new StringBuilder();
    // SQL is assembled as text. Every name goes through quoteSql before it is placed between
    // quotes.
    appendText4(sql, "select * from appinfo where name in(");
    boolean isFirst = true;
    for (String name : names) {
      // The first name gets no leading comma. For names a and b the pieces are fed in the order
      // head, " N'", "a", "'", ",", " N'", "b", "'", then the tail.
      if (isFirst) {
        isFirst = false;
      } else {
        appendText5(sql, ",");
      }
      // Runs innermost first: the N prefix and opening quote, then the escaped name, then the
      // closing quote.
      appendText6(appendText7(appendText8(sql, " N'"), quoteSql(name)), "'");
    }
    // Groups by name, so the database returns at most one row per name, sorted by name in
    // descending order.
    appendText9(sql, ") GROUP BY `name`  ORDER BY `name`DESC");
    SqlTable table = runQuery3(builderToString2(sql));
    if (table != null && rowCount3(table) > 0) {
      // The iterator yields boxed row indices, which intValue3 unboxes for the cell reads below.
      for (Iterator<Integer> iter = iterator(table); iter.hasNext(); ) {
        int row = intValue3(iter.next());
        AppInfo appInfo = new AppInfo();
        setAppInfoName(appInfo, getStringCell2(table, row, "name"));
        setAppInfoDescEn(appInfo, getStringCell3(table, row, "descEn"));
        setAppInfoDescZhCN(appInfo, getStringCell4(table, row, "descZhCN"));
        setAppInfoDescZhTW(appInfo, getStringCell5(table, row, "descZhTW"));
        // The publishDate and createDate cells are cast straight to Date. A cell holding any other
        // type throws ClassCastException.
        setAppInfoPublishDate(appInfo, (Date) getObjectCell(table, row, "publishDate"));
        setAppInfoCreateDate(appInfo, (Date) getObjectCell2(table, row, "createDate"));
        setAppInfoUpdateInfoEn(appInfo, getStringCell6(table, row, "updateInfoEn"));
        setAppInfoUpdateInfoZhCN(appInfo, getStringCell7(table, row, "updateInfoZhCN"));
        setAppInfoUpdateInfoZhTW(appInfo, getStringCell8(table, row, "updateInfoZhTW"));
        // Only the version string is copied. versionValue and any id column stay behind in the
        // table.
        setAppInfoVersion(appInfo, getStringCell9(table, row, "version"));
        list.add(appInfo);
      }
    }
    return list;
  }

  /**
   * Records each currently known app (name, version) pair in appstartinfo if it is not already
   * there. Existing rows are read first, so running this again adds no duplicates for pairs that
   * are already stored. Save failures are only logged.
   */
  @Override
  public void insertAppStartInfo() {
    // Returns at once when the lookup yields null, so nothing is written in that case.
    SqlTable table = getAllAppStartInfo();
    if (table == null) {
      return;
    }
    // Convert to map
    Map<String, Set<String>> startInfoMap = new HashMap<>();
    // Builds a map from each name to the set of versions already stored. Repeated rows collapse
    // into one set entry.
    for (Iterator<Integer> iter = iterator2(table); iter.hasNext(); ) {
      int row = intValue4(iter.next());
      String name = getStringCell10(table, row, "name");
      String version = getStringCell11(table, row, "version");
      Set<String> set = startInfoMap.get(name);
      if (set == null) {
        set = new HashSet<>();
        startInfoMap.put(name, set);
      }
      set.add(version);
    }
    // Add new data
    table = copyTable(table);
    for (App app : getAllApps()) {
      Set<String> versions = startInfoMap.get(appName(app));
      // Adds a row when the name is unknown or the version is missing for it. With stored (x, 1.0)
      // and (x, 1.1), and apps (x, 1.1) and (y, 2.0), only (y, 2.0) is added.
      if (versions == null || !versions.contains(appVersion(app))) {
        int row = newRowIndex2(table);
        setCell10(table, row, "name", appName2(app));
        setCell11(table, row, "version", appVersion2(app));
        // createDate is filled through the Date-cell setter with the current time from slot 111.
        setCell12(table, row, "createDate", now());
      }
    }
    // Skips the save when the table to save has no rows.
    if (rowCount4(table) == 0) {
      return;
    }
    // Save data
    StUpdateParam param = new StUpdateParam();
    // Unlike insertAppInfo, no column list is set on this param. Only the table name and the table
    // are supplied.
    setParamTableName2(param, "appstartinfo");
    setParamTable2(param, table);
    try {
      saveParam2(sqlTableEAO, param);
    } catch (SQLException e) {
      // The exception is only passed to the logging site. The method still returns normally, so
      // callers cannot tell the save failed.
      logException(e);
    }
  }

  /**
   * Queries appstartinfo for rows matching any current app pair. Each app adds one parenthesised
   * name-and-version test, and the tests are joined by or.
   */
  public SqlTable getAllAppStartInfo() {
    StringBuilder sql = new StringBuilder();
    appendText10(sql, "select * from appstartinfo where ");
    boolean isFirst = true;
    for (App app : getAllApps2()) {
      // With apps (x, 1.0) and (y, 2.0), the clause pieces are " (name = 'x' and version =
      // '1.0')", then " or ", then " (name = 'y' and version = '2.0')".
      if (isFirst) {
        isFirst = false;
      } else {
        appendText11(sql, " or ");
      }
      // Runs innermost first: the opening text, the escaped name, the middle text, the escaped
      // version, then the closing quote and bracket.
      appendText12(appendText13(appendText14(appendText15(appendText16(sql, " (name = '"), quoteSql(appName3(app))), "' and version = '"), quoteSql(appVersion3(app))), "')");
    }
    // Runs through slot 127, whose link key differs from the other query sites.
    return runQuery4(builderToString3(sql));
  }

  // Escapes a value for use inside a quoted SQL string literal
  private static String quoteSql(String value) {
    // A null value stays null and is not turned into an empty string.
    if (value == null) {
      return null;
    }
    // Doubles backslashes, then single quotes. For example, O'Brien becomes O''Brien and a\b
    // becomes a\\b.
    return value.replace("\\", "\\\\").replace("'", "''");
  }

  /**
   * Bootstrap used by every call site. name is read as a signed base-32 integer, so "10" would
   * read as 32, and ReflectionBridge.findMethod looks up a method with that number. The method is
   * turned into a handle through the caller's lookup and adapted with asType to the requested
   * type. It is then wrapped in a ConstantCallSite, whose target can never change.
   */
  private static Object Jn(Object lookup, Object name, Object type) {
    try {
      if (false) {
        throw (ClassNotFoundException) null;
      }
      // asType adds the casts needed between the found method's declared types and the
      // Object-based site type. This is what lets each wrapper call it with invokeExact and plain
      // Object arguments.
      return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ReflectionBridge.findMethod(Integer.valueOf((String) name, 32))).asType((MethodType) type));
    } catch (ClassNotFoundException | IllegalAccessException e) {
      // ClassNotFoundException and IllegalAccessException become BootstrapMethodError. That is a
      // LinkageError, so the calling wrapper caches it.
      throw new BootstrapMethodError(e);
    }
  }

  /**
   * Links and calls slot 0, whose site maps an Object to a Pattern. It runs while versionPattern
   * is initialised, so a linkage failure here happens during class initialisation and leaves the
   * bean class unusable.
   */
  private static Pattern compileVersionPattern(Object pattern) {
    // A non-null slot means linking was already tried, and the stored site or error is reused.
    CallLinkage callLinkage = CallLinkage.cells.get(0);
    if (callLinkage == null) {
      try {
        // bootstrapHandle runs first and fills slot 1. The name key and the patternType shape are
        // then passed on to the bootstrap.
        callLinkage = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11f8nel", patternType()), null);
      } catch (LinkageError error) {
        // The error is cached so later calls rethrow it through get without trying to link again.
        callLinkage = CallLinkage.keep(0, null, error);
      }
    }
    try {
      // invokeExact needs the argument and the cast to match patternType exactly. Changing the
      // cast to another type would throw WrongMethodTypeException.
      return (Pattern) ((CallSite) callLinkage.get()).getTarget().invokeExact(pattern);
    } catch (Throwable throwable) {
      // Whatever the target throws is rethrown as is, with no wrapping.
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 1 holds a MethodHandle to Jn itself, not a CallSite. Every other wrapper fetches its
   * bootstrap through this method.
   */
  private static MethodHandle bootstrapHandle() {
    CallLinkage callLinkage = CallLinkage.cells.get(1);
    if (callLinkage == null) {
      try {
        // findStatic must match Jn's declared signature exactly: three Objects in, Object out.
        // Renaming Jn or changing its parameters breaks linking for every slot.
        callLinkage = CallLinkage.keep(1, MethodHandles.lookup().findStatic(AppInfoEJB.class, "Jn", bootstrapType()), null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        // Lookup failures are mapped to LinkageError subclasses by CallLinkage.failure, so the
        // same error-caching path can store them.
        callLinkage = CallLinkage.keep(1, null, CallLinkage.failure(reflectiveOperationException));
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(1, null, linkageError);
      }
    }
    // Rethrows the cached error when lookup failed; otherwise returns the handle.
    return (MethodHandle) callLinkage.get();
  }

  /**
   * Describes Jn: (Object, Object, Object) returning Object. CallLinkage.site passes lookup, name
   * and type in that order.
   */
  private static MethodType bootstrapType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class, Object.class};
    return MethodType.methodType((Class) Object.class, (Class<?>[]) arrclass);
  }

  /**
   * (Object) returning Pattern, the shape of slot 0.
   */
  private static MethodType patternType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) Pattern.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 2: (Object) to SqlTable, called only by getAppInfo() with the injected UsuInfoEJB as its
   * argument.
   */
  private static SqlTable queryAppInfo(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(2);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "8b18jb", sqlTableType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(2, null, linkageError);
      }
    }
    try {
      return (SqlTable) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object) to SqlTable, shared by queryAppInfo, the four query sites and copyTable.
   */
  private static MethodType sqlTableType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) SqlTable.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 3: turns the updateTrialEndDate builder into the String that executeUpdate runs.
   */
  private static String builderToString(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(3);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(3, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dq2ncj", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(3, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object) to String, the most common shape. Getters, text conversion, date formatting and
   * exceptionMessage all use it.
   */
  private static MethodType stringType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) String.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 4: outermost of the three builder calls in updateTrialEndDate, which receives the closing
   * quote. The Object arguments match stringBuilderType.
   */
  private static StringBuilder appendText(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(4);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(4, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, Object) to StringBuilder, shared by every appendText wrapper.
   */
  private static MethodType stringBuilderType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class};
    return MethodType.methodType((Class) StringBuilder.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 5: middle builder call in updateTrialEndDate, which receives the escaped date. It shares
   * a link key and type with slot 4 but links on its own.
   */
  private static StringBuilder appendText2(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(5);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(5, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(5, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 6: innermost builder call in updateTrialEndDate, which receives the start of the update
   * statement.
   */
  private static StringBuilder appendText3(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(6);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(6, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 7: runs the update text. The int result is unboxed through an int-typed site and then
   * discarded by the caller.
   */
  private static int executeUpdate(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(7);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(7, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ip8ncg", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(7, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object) to primitive int. Using Integer.TYPE rather than Integer.class is what makes the
   * (int) cast in invokeExact match.
   */
  private static MethodType intType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) Integer.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 8: runs the cawsys select. It shares a link key with slot 72 but has its own cache entry.
   */
  private static SqlTable runQuery(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(8);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ual8jf", sqlTableType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(8, null, linkageError);
      }
    }
    try {
      return (SqlTable) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 9: row count for getTrialEndDate. The same key serves slots 33, 74 and 112.
   */
  private static int rowCount(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(9);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14vv8ja", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(9, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 10: reads one String cell by table, primitive row index and column name. The cell-reading
   * String sites all share this key.
   */
  private static String getStringCell(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(10);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(10, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, int, Object) to String. The middle parameter is a primitive int row index.
   */
  private static MethodType stringCellType() {
    Class<?>[] arrclass = new Class[]{Object.class, Integer.TYPE, Object.class};
    return MethodType.methodType((Class) String.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 11: blank test on the name read from info in insertAppInfo.
   */
  private static boolean isBlankString(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(11);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tfr8jj", booleanType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(11, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object) to primitive boolean, for the blank test and matcherFind.
   */
  private static MethodType booleanType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) Boolean.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 12: reads the name from info for the first validation step. Slots 29 and 38 use the same
   * key for the later reads.
   */
  private static String appInfoName(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(12);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ol2ncc", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(12, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 13: builds the error CheckMsg for the blank-name case from an error code and message
   * text.
   */
  private static CheckMsg errorMsg(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(13);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d8incb", checkMsgType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(13, null, linkageError);
      }
    }
    try {
      return (CheckMsg) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, Object) to CheckMsg, shared by the five error wrappers.
   */
  private static MethodType checkMsgType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class};
    return MethodType.methodType((Class) CheckMsg.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 14: reads the version string from info into the local used for the blank check, the
   * suffix cut and the stored cell.
   */
  private static String appInfoVersion(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(14);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1lkt8jo", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(14, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 15: blank test on the version. It has the same key as slot 11 but is cached separately.
   */
  private static boolean isBlankString2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(15);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tfr8jj", booleanType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(15, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 16: error CheckMsg for a blank version.
   */
  private static CheckMsg errorMsg2(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(16);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d8incb", checkMsgType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(16, null, linkageError);
      }
    }
    try {
      return (CheckMsg) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 17: boolean test applied to the Matcher from slot 18 in the format check.
   */
  private static boolean matcherFind(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(17);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(17, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1oon8ip", booleanType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(17, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 18: builds a Matcher from versionPattern and the version read through slot 19.
   */
  private static Matcher patternMatcher(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(18);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1uhl8ji", matcherType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(18, null, linkageError);
      }
    }
    try {
      return (Matcher) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, Object) to Matcher.
   */
  private static MethodType matcherType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class};
    return MethodType.methodType((Class) Matcher.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 19: second read of the version, used only for the format check.
   */
  private static String appInfoVersion2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(19);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1lkt8jo", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(19, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 20: error CheckMsg for a version that fails the pattern.
   */
  private static CheckMsg errorMsg3(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(20);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d8incb", checkMsgType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(20, null, linkageError);
      }
    }
    try {
      return (CheckMsg) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 21: finds the first position of a character in the version. The character arrives as a
   * primitive int.
   */
  private static int indexOfChar(Object object, int n) {
    CallLinkage callLinkage = CallLinkage.cells.get(21);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1inind4", intIntType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(21, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, int) to int.
   */
  private static MethodType intIntType() {
    Class<?>[] arrclass = new Class[]{Object.class, Integer.TYPE};
    return MethodType.methodType((Class) Integer.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 22: cuts the version to the part before the underscore, using two primitive int bounds.
   */
  private static String substring(Object object, int n, int n2) {
    CallLinkage callLinkage = CallLinkage.cells.get(22);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(22, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g5v8ir", substringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(22, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, n2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, int, int) to String.
   */
  private static MethodType substringType() {
    Class<?>[] arrclass = new Class[]{Object.class, Integer.TYPE, Integer.TYPE};
    return MethodType.methodType((Class) String.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 23: splits the version on a regex. It is typed to return Object, and the caller casts the
   * result to String[].
   */
  private static Object splitText(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(23);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(23, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9h8j6", objectPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(23, null, linkageError);
      }
    }
    try {
      return ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, Object) to Object. Only splitText uses this shape.
   */
  private static MethodType objectPairType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class};
    return MethodType.methodType((Class) Object.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 24: unboxes the major part to int. The same key serves slots 26, 76 and 98.
   */
  private static int intValue(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(24);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1j9p8j0", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(24, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 25: parses the major digits into a boxed Integer.
   */
  private static Integer parseInteger(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(25);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(25, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9vknd3", integerType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(25, null, linkageError);
      }
    }
    try {
      return (Integer) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object) to boxed Integer, unlike intType, which returns a primitive.
   */
  private static MethodType integerType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) Integer.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 26: unboxes the minor part.
   */
  private static int intValue2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(26);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(26, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1j9p8j0", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(26, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 27: parses the minor digits. It has the same key as slot 25.
   */
  private static Integer parseInteger2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(27);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9vknd3", integerType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(27, null, linkageError);
      }
    }
    try {
      return (Integer) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 28: binds the name parameter of the duplicate query. It returns void, so nothing is cast.
   */
  private static void setQueryParam(Object object, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(28);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(28, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nhmnd1", voidThreeType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(28, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, Object, Object) to void, for the MacQuery parameter setters.
   */
  private static MethodType voidThreeType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class, Object.class};
    return MethodType.methodType((Class) Void.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 29: name read for the duplicate-check parameter.
   */
  private static String appInfoName2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(29);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(29, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ol2ncc", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(29, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 30: binds the version parameter to the boxed versionValue.
   */
  private static void setQueryParam2(Object object, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(30);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(30, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nhmnd1", voidThreeType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(30, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 31: boxes the packed version number so it can be passed as an Object parameter.
   */
  private static Integer boxInt(int n) {
    CallLinkage callLinkage = CallLinkage.cells.get(31);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(31, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "195t8iq", boxIntType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(31, null, linkageError);
      }
    }
    try {
      return (Integer) ((CallSite) callLinkage.get()).getTarget().invokeExact(n);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (int) to Integer.
   */
  private static MethodType boxIntType() {
    Class<?>[] arrclass = new Class[]{Integer.TYPE};
    return MethodType.methodType((Class) Integer.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 32: runs the duplicate-check MacQuery. Its key differs from the text-query sites.
   */
  private static SqlTable runQuery2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(32);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(32, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12b4ncv", sqlTableType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(32, null, linkageError);
      }
    }
    try {
      return (SqlTable) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 33: row count of the duplicate-check result. Any count above zero means a duplicate.
   */
  private static int rowCount2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(33);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(33, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14vv8ja", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(33, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 34: error CheckMsg for a duplicate name and versionValue.
   */
  private static CheckMsg errorMsg4(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(34);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(34, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d8incb", checkMsgType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(34, null, linkageError);
      }
    }
    try {
      return (CheckMsg) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 35: gets a blank appinfo table from the EAO and the table name.
   */
  private static SqlTable createTable(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(35);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(35, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "c3d8j3", createTableType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(35, null, linkageError);
      }
    }
    try {
      return (SqlTable) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, Object) to SqlTable.
   */
  private static MethodType createTableType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class};
    return MethodType.methodType((Class) SqlTable.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 36: returns the row index that every later cell write in insertAppInfo targets.
   */
  private static int newRowIndex(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(36);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(36, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tqj8je", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(36, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 37: writes the name cell. It takes the table, primitive row, column name and value.
   */
  private static void setCell(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(37);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(37, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(37, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, int, Object, Object) to void, shared by all the Object-valued cell setters.
   */
  private static MethodType voidCellType() {
    Class<?>[] arrclass = new Class[]{Object.class, Integer.TYPE, Object.class, Object.class};
    return MethodType.methodType((Class) Void.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 38: third name read, which supplies the stored cell value.
   */
  private static String appInfoName3(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(38);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(38, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ol2ncc", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(38, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 39: writes the version string, suffix included.
   */
  private static void setCell2(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(39);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(39, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(39, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 40: writes descEn.
   */
  private static void setCell3(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(40);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(40, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(40, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 41: reads descEn from info.
   */
  private static String appInfoDescEn(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(41);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(41, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1b6enco", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(41, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 42: writes descZhCN.
   */
  private static void setCell4(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(42);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(42, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(42, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 43: reads descZhCN from info.
   */
  private static String appInfoDescZhCN(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(43);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(43, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11i38j7", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(43, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 44: writes descZhTW.
   */
  private static void setCell5(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(44);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(44, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(44, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 45: reads descZhTW from info.
   */
  private static String appInfoDescZhTW(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(45);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(45, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1u4incu", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(45, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 46: writes updateInfoEn.
   */
  private static void setCell6(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(46);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(46, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(46, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 47: reads updateInfoEn from info.
   */
  private static String appInfoUpdateInfoEn(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(47);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(47, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14kb8i9", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(47, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 48: writes updateInfoZhCN.
   */
  private static void setCell7(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(48);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(48, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(48, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 49: reads updateInfoZhCN from info.
   */
  private static String appInfoUpdateInfoZhCN(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(49);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(49, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e318ic", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(49, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 50: writes updateInfoZhTW.
   */
  private static void setCell8(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(50);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(50, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(50, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 51: reads updateInfoZhTW from info.
   */
  private static String appInfoUpdateInfoZhTW(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(51);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(51, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rgh8ib", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(51, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 52: writes versionValue as a primitive int. The type must stay voidIntCellType, or
   * invokeExact fails.
   */
  private static void setIntCell(Object object, int n, Object object2, int n2) {
    CallLinkage callLinkage = CallLinkage.cells.get(52);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(52, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14i38im", voidIntCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(52, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, n2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, int, Object, int) to void, used only by the int-valued cell setter.
   */
  private static MethodType voidIntCellType() {
    Class<?>[] arrclass = new Class[]{Object.class, Integer.TYPE, Object.class, Integer.TYPE};
    return MethodType.methodType((Class) Void.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 53: reads the date from info before the now() fallback. Slot 58 links with the same key
   * and type.
   */
  private static Date appInfoDate(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(53);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(53, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6usndj", dateType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(53, null, linkageError);
      }
    }
    try {
      return (Date) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object) to Date, for the date getters and parseDate.
   */
  private static MethodType dateType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) Date.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 54: stores the converted date back into info. Slot 85 links with the same key and type.
   */
  private static void setAppInfoDate(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(54);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(54, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16ukndm", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(54, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, Object) to void, shared by the param setters and the AppInfo setters.
   */
  private static MethodType voidPairType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class};
    return MethodType.methodType((Class) Void.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 55: turns the formatted String back into a Date.
   */
  private static Date parseDate(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(55);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(55, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "147p8if", dateType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(55, null, linkageError);
      }
    }
    try {
      return (Date) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 56: turns the Date into a String before it is parsed back.
   */
  private static String formatDate(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(56);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(56, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10p6ndg", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(56, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 57: Date-valued cell setter, used for publishDate. It has the same key as slot 110.
   */
  private static void setCell9(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(57);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(57, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jmqndf", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(57, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 58: reads the date back after the write-back, to fill publishDate.
   */
  private static Date appInfoPublishDate(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(58);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(58, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6usndj", dateType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(58, null, linkageError);
      }
    }
    try {
      return (Date) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 59: creates the mutable list that collects the appinfo column names. It takes no
   * arguments.
   */
  private static List newStringList() {
    CallLinkage callLinkage = CallLinkage.cells.get(59);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(59, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "8nr8ik", listNoArgType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(59, null, linkageError);
      }
    }
    try {
      return (List) ((CallSite) callLinkage.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * () to List, shared by newStringList and the two app-list sites.
   */
  private static MethodType listNoArgType() {
    Class<?>[] arrclass = new Class[0];
    return MethodType.methodType(List.class, arrclass);
  }

  /**
   * Slot 60: sets the target table name on the update param.
   */
  private static void setParamTableName(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(60);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(60, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1bo18ij", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(60, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 61: attaches the filled table to the update param.
   */
  private static void setParamTable(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(61);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(61, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "18br8ku", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(61, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 62: attaches the column list. Only insertAppInfo sets one.
   */
  private static void setParamColumns(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(62);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(62, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "lon8il", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(62, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 63: saves through the EAO. Its throws clause is what lets the caller catch the
   * SQLException that pass rethrows unchanged.
   */
  private static long saveParam(Object object, Object object2) throws SQLException {
    CallLinkage callLinkage = CallLinkage.cells.get(63);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(63, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pb8io", longPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(63, null, linkageError);
      }
    }
    try {
      return (long) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, Object) to primitive long, for both save sites.
   */
  private static MethodType longPairType() {
    Class<?>[] arrclass = new Class[]{Object.class, Object.class};
    return MethodType.methodType((Class) Long.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 64: builds the error CheckMsg for a failed save from the exception and its message. Its
   * key differs from the validation error sites.
   */
  private static CheckMsg errorMsg5(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(64);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(64, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jg6nde", checkMsgType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(64, null, linkageError);
      }
    }
    try {
      return (CheckMsg) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 65: gets the message text from the caught SQLException.
   */
  private static String exceptionMessage(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(65);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(65, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "lp98in", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(65, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 66: head of the IN query in getAppInfo(List).
   */
  private static StringBuilder appendText4(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(66);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(66, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(66, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 67: comma placed before every name after the first.
   */
  private static StringBuilder appendText5(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(67);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(67, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(67, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 68: closing quote after each name.
   */
  private static StringBuilder appendText6(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(68);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(68, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(68, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 69: escaped name.
   */
  private static StringBuilder appendText7(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(69);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(69, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(69, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 70: space, N prefix and opening quote before each name.
   */
  private static StringBuilder appendText8(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(70);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(70, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(70, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 71: closing bracket plus the GROUP BY and ORDER BY tail.
   */
  private static StringBuilder appendText9(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(71);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(71, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(71, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 72: runs the IN query text.
   */
  private static SqlTable runQuery3(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(72);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(72, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ual8jf", sqlTableType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(72, null, linkageError);
      }
    }
    try {
      return (SqlTable) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 73: converts the IN query builder to text.
   */
  private static String builderToString2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(73);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(73, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dq2ncj", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(73, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 74: row count guard for the IN query result.
   */
  private static int rowCount3(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(74);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(74, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14vv8ja", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(74, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 75: iterator of boxed row indices over the IN query result. The raw Iterator is assigned
   * to Iterator<Integer> without a check.
   */
  private static Iterator iterator(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(75);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(75, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-121ine7", iteratorType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(75, null, linkageError);
      }
    }
    try {
      return (Iterator) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object) to Iterator.
   */
  private static MethodType iteratorType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) Iterator.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 76: unboxes each row index in getAppInfo(List).
   */
  private static int intValue3(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(76);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(76, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1j9p8j0", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(76, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 77: sets the name on each new AppInfo.
   */
  private static void setAppInfoName(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(77);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(77, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g3h8hs", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(77, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 78: reads the name cell for a row.
   */
  private static String getStringCell2(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(78);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(78, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(78, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 79: sets descEn.
   */
  private static void setAppInfoDescEn(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(79);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(79, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "m6l8hr", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(79, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 80: reads the descEn cell.
   */
  private static String getStringCell3(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(80);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(80, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(80, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 81: sets descZhCN.
   */
  private static void setAppInfoDescZhCN(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(81);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(81, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1um38i6", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(81, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 82: reads the descZhCN cell.
   */
  private static String getStringCell4(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(82);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(82, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(82, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 83: sets descZhTW.
   */
  private static void setAppInfoDescZhTW(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(83);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(83, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "3f18ht", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(83, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 84: reads the descZhTW cell.
   */
  private static String getStringCell5(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(84);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(84, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(84, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 85: sets the publish date from the cell value.
   */
  private static void setAppInfoPublishDate(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(85);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(85, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16ukndm", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(85, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 86: reads a cell as a plain Object, so the caller can cast it to Date.
   */
  private static Object getObjectCell(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(86);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(86, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lugne0", objectCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(86, null, linkageError);
      }
    }
    try {
      return ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object, int, Object) to Object.
   */
  private static MethodType objectCellType() {
    Class<?>[] arrclass = new Class[]{Object.class, Integer.TYPE, Object.class};
    return MethodType.methodType((Class) Object.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 87: sets the create date on each AppInfo.
   */
  private static void setAppInfoCreateDate(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(87);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(87, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gpqne1", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(87, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 88: reads the createDate cell. It has the same key as slot 86.
   */
  private static Object getObjectCell2(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(88);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(88, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lugne0", objectCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(88, null, linkageError);
      }
    }
    try {
      return ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 89: sets updateInfoEn.
   */
  private static void setAppInfoUpdateInfoEn(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(89);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(89, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1l0mne6", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(89, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 90: reads the updateInfoEn cell.
   */
  private static String getStringCell6(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(90);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(90, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(90, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 91: sets updateInfoZhCN.
   */
  private static void setAppInfoUpdateInfoZhCN(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(91);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(91, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10tondv", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(91, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 92: reads the updateInfoZhCN cell.
   */
  private static String getStringCell7(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(92);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(92, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(92, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 93: sets updateInfoZhTW.
   */
  private static void setAppInfoUpdateInfoZhTW(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(93);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(93, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dkcnds", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(93, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 94: reads the updateInfoZhTW cell.
   */
  private static String getStringCell8(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(94);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(94, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(94, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 95: sets the version string.
   */
  private static void setAppInfoVersion(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(95);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(95, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1vn38i3", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(95, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 96: reads the version cell.
   */
  private static String getStringCell9(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(96);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(96, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(96, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 97: row iterator over the existing appstartinfo rows.
   */
  private static Iterator iterator2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(97);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(97, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-121ine7", iteratorType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(97, null, linkageError);
      }
    }
    try {
      return (Iterator) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 98: unboxes each appstartinfo row index.
   */
  private static int intValue4(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(98);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(98, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1j9p8j0", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(98, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 99: reads the name cell of an appstartinfo row.
   */
  private static String getStringCell10(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(99);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(99, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(99, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 100: reads the version cell of an appstartinfo row.
   */
  private static String getStringCell11(Object object, int n, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(100);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(100, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17db8jh", stringCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(100, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 101: builds the table that insertAppStartInfo fills with new rows and saves.
   */
  private static SqlTable copyTable(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(101);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(101, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7mp8ie", sqlTableType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(101, null, linkageError);
      }
    }
    try {
      return (SqlTable) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 102: app list for insertAppStartInfo. The raw List from the site is returned as List<App>
   * without a check.
   */
  private static List<App> getAllApps() {
    CallLinkage callLinkage = CallLinkage.cells.get(102);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(102, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-f2ondr", listNoArgType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(102, null, linkageError);
      }
    }
    try {
      return (List) ((CallSite) callLinkage.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 103: app name used as the map key. The same key serves slots 107 and 125.
   */
  private static String appName(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(103);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(103, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5id8i8", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(103, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 104: app version tested against the stored set.
   */
  private static String appVersion(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(104);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(104, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pk98i7", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(104, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 105: adds a row for a missing pair. It has the same key as slot 36.
   */
  private static int newRowIndex2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(105);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(105, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tqj8je", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(105, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 106: writes the name of a new start row.
   */
  private static void setCell10(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(106);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(106, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(106, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 107: app name read for the new row.
   */
  private static String appName2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(107);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(107, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5id8i8", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(107, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 108: writes the version of a new start row.
   */
  private static void setCell11(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(108);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(108, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gr4ncr", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(108, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 109: app version read for the new row.
   */
  private static String appVersion2(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(109);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(109, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pk98i7", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(109, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 110: Date-valued cell setter for createDate.
   */
  private static void setCell12(Object object, int n, Object object2, Object object3) {
    CallLinkage callLinkage = CallLinkage.cells.get(110);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(110, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jmqndf", voidCellType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(110, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, n, object2, object3);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 111: supplies the current time for createDate. It takes no arguments.
   */
  private static Date now() {
    CallLinkage callLinkage = CallLinkage.cells.get(111);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(111, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-o48ndu", nowType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(111, null, linkageError);
      }
    }
    try {
      return (Date) ((CallSite) callLinkage.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * () to Date.
   */
  private static MethodType nowType() {
    Class<?>[] arrclass = new Class[0];
    return MethodType.methodType((Class) Date.class, (Class<?>[]) arrclass);
  }

  /**
   * Slot 112: row count that decides whether the start rows are saved.
   */
  private static int rowCount4(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(112);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(112, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14vv8ja", intType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(112, null, linkageError);
      }
    }
    try {
      return (int) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 113: sets the appstartinfo table name on its param.
   */
  private static void setParamTableName2(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(113);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(113, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1bo18ij", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(113, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 114: attaches the start-info table to its param.
   */
  private static void setParamTable2(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(114);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(114, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "18br8ku", voidPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(114, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 115: saves the start rows. The SQLException it may throw is caught and logged by the
   * caller.
   */
  private static long saveParam2(Object object, Object object2) throws SQLException {
    CallLinkage callLinkage = CallLinkage.cells.get(115);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(115, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pb8io", longPairType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(115, null, linkageError);
      }
    }
    try {
      return (long) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 116: takes the caught SQLException and returns nothing.
   */
  private static void logException(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(116);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(116, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j7knen", voidSingleType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(116, null, linkageError);
      }
    }
    try {
      ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * (Object) to void.
   */
  private static MethodType voidSingleType() {
    Class<?>[] arrclass = new Class[]{Object.class};
    return MethodType.methodType((Class) Void.TYPE, (Class<?>[]) arrclass);
  }

  /**
   * Slot 117: head of the appstartinfo select.
   */
  private static StringBuilder appendText10(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(117);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(117, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(117, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 118: app list for building the start-info query. It is cached separately from slot 102,
   * so getAllAppStartInfo and insertAppStartInfo each call their own site.
   */
  private static List<App> getAllApps2() {
    CallLinkage callLinkage = CallLinkage.cells.get(118);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(118, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-f2ondr", listNoArgType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(118, null, linkageError);
      }
    }
    try {
      return (List) ((CallSite) callLinkage.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 119: the or between pair tests.
   */
  private static StringBuilder appendText11(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(119);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(119, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(119, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 120: closing quote and bracket of a pair test.
   */
  private static StringBuilder appendText12(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(120);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(120, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(120, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 121: escaped version of a pair test.
   */
  private static StringBuilder appendText13(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(121);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(121, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(121, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 122: text between the name and version of a pair test.
   */
  private static StringBuilder appendText14(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(122);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(122, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(122, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 123: escaped name of a pair test.
   */
  private static StringBuilder appendText15(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(123);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(123, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(123, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 124: opening bracket and name test.
   */
  private static StringBuilder appendText16(Object object, Object object2) {
    CallLinkage callLinkage = CallLinkage.cells.get(124);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(124, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mph8jm", stringBuilderType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(124, null, linkageError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) callLinkage.get()).getTarget().invokeExact(object, object2);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 125: app name read while building the query.
   */
  private static String appName3(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(125);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(125, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5id8i8", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(125, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 126: app version read while building the query.
   */
  private static String appVersion3(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(126);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(126, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pk98i7", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(126, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 127: runs the start-info select.
   */
  private static SqlTable runQuery4(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(127);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(127, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "bsn8hc", sqlTableType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(127, null, linkageError);
      }
    }
    try {
      return (SqlTable) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Slot 128: converts the start-info builder to text. This is the highest index in cells.
   */
  private static String builderToString3(Object object) {
    CallLinkage callLinkage = CallLinkage.cells.get(128);
    if (callLinkage == null) {
      try {
        callLinkage = CallLinkage.keep(128, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dq2ncj", stringType()), null);
      } catch (LinkageError linkageError) {
        callLinkage = CallLinkage.keep(128, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) callLinkage.get()).getTarget().invokeExact(object);
    } catch (Throwable throwable) {
      throw CallLinkage.pass(throwable);
    }
  }

  /**
   * Per-slot cache behind every wrapper. Each entry holds either a linked value or the
   * LinkageError met while linking, never both in practice. Entries are set once and never
   * replaced.
   */
  private static final class CallLinkage {

    /**
     * 129 entries, indices 0 to 128, one per wrapper. A new wrapper needs an unused index, or a
     * larger array. Reusing an index would hand a wrapper a site of another type, and its
     * invokeExact or CallSite cast would then fail.
     */
    static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray(129);
    /**
     * A CallSite for every slot except 1, which holds the bootstrap MethodHandle. It is null when
     * error is set.
     */
    final Object value;
    final LinkageError error;

    /**
     * The fields are final, so a CallLinkage published through the atomic array is seen fully
     * built by other threads.
     */
    CallLinkage(Object object, LinkageError linkageError) {
      this.value = object;
      this.error = linkageError;
    }

    /**
     * Stores only into an empty slot. When two threads link the same slot at once, the first store
     * wins and the other's result is dropped.
     */
    static CallLinkage keep(int n, Object object, LinkageError linkageError) {
      cells.compareAndSet(n, null, new CallLinkage(object, linkageError));
      // Reads the slot again, so every caller uses the winning entry even if its own compareAndSet
      // failed.
      return cells.get(n);
    }

    /**
     * Rethrows the cached linkage error on every call, so a slot that failed to link keeps failing
     * without retrying.
     */
    Object get() {
      if (this.error != null) {
        throw this.error;
      }
      return this.value;
    }

    /**
     * Calls the bootstrap with lookup, name and type, then checks the result. A result that is not
     * a CallSite gives ClassCastException, and a target type that differs from args[2] gives
     * WrongMethodTypeException. Both are then wrapped below.
     */
    static Object site(MethodHandle bootstrap, Object... args) {
      try {
        Object linked = bootstrap.invokeWithArguments(args);
        if (!(linked instanceof CallSite)) {
          throw new ClassCastException();
        }
        // args[2] is the requested MethodType. A site built for (Object) to String fails this test
        // if requested as (Object) to int.
        if (!((CallSite) linked).getTarget().type().equals(args[2])) {
          throw new WrongMethodTypeException();
        }
        return linked;
      } catch (Error error) {
        throw error;
      } catch (Throwable failure) {
        // Other failures become BootstrapMethodError. That is a LinkageError, so the wrapper's
        // catch stores it in the slot.
        throw new BootstrapMethodError(failure);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... args) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class) args[2]).invoke(bootstrap.invokeWithArguments(args));
      } catch (Error error) {
        throw error;
      } catch (Throwable failure) {
        throw new BootstrapMethodError(failure);
      }
    }

    /**
     * Maps a reflective lookup failure to a LinkageError so it can be cached. A LinkageError cause
     * is returned as is. Otherwise the default is IncompatibleClassChangeError, replaced by a more
     * specific error for access, missing-method and missing-field failures.
     */
    static LinkageError failure(ReflectiveOperationException failure) {
      if (failure.getCause() instanceof LinkageError) {
        return (LinkageError) failure.getCause();
      }
      LinkageError converted = new IncompatibleClassChangeError(failure.getMessage());
      if (failure instanceof IllegalAccessException) {
        converted = new IllegalAccessError(failure.getMessage());
      }
      if (failure instanceof NoSuchMethodException) {
        converted = new NoSuchMethodError(failure.getMessage());
      }
      if (failure instanceof NoSuchFieldException) {
        converted = new NoSuchFieldError(failure.getMessage());
      }
      // The new error's cause is the original cause when there is one, else the reflective
      // exception itself, so the stack trace keeps the real failure.
      converted.initCause(failure.getCause() == null ? failure : failure.getCause());
      return converted;
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping, because the cast to T is
     * erased. The RuntimeException return type only lets callers write throw pass(t) so the
     * compiler treats the branch as ending there.
     */
    static <T extends Throwable> RuntimeException pass(Throwable failure) throws T {
      throw (T) failure;
    }
  }
}
