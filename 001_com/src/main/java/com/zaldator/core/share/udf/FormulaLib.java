/*
 * Runs user formulas as JavaScript in a pool of reusable sandboxes, and supplies the function and
 * variable metadata those formulas can call. formulaToJS translates a formula string to script,
 * which is evaluated in a sandbox checked out by getCawSandbox with the caller's data as context.
 * convert then turns the result into a string of the requested type, and the sandbox is released
 * in a finally block. User-defined functions and variables come from the udfFormula search and are
 * cached until their reset method is called. Methods tagged with FormulaDef are found by
 * reflection and cached once. initGlobalContext gathers both kinds into one map.
 */
package com.zaldator.core.share.udf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.core.share.annotation.FormulaDef;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FormulaResult;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.entities.UdfFn;
import com.zaldator.core.share.entities.UdfVar;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.FormulaClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.naming.NamingException;
import javax.script.ScriptException;

import org.openjdk.nashorn.api.scripting.JSObject;
import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

public class FormulaLib {

  /**
   * Pool shared by all threads and guarded by synchronizing on this list; a sandbox with running
   * set belongs to one caller until that caller sets running back to false.
   */
  private static final List<CawSandbox> runingSandbox = new ArrayList<>();

  /**
   * Upper bound for normal pool growth in getCawSandbox.
   */
  private static final int maxSandbox = 17;

  /**
   * Reflection-built link lists, null until the first load; nothing in this class clears them, so
   * they are built once.
   */
  private static List<Map<String, Object>> fnLinks = null;

  private static List<Map<String, Object>> varLinks = null;

  private static List<UdfFn> udfFns = new ArrayList<>();

  private static List<UdfVar> udfVars = new ArrayList<>();

  /**
   * Cache flags for loadUdfFns and loadUdfVars; the reset methods clear them so the next load
   * queries the search again.
   */
  private static boolean initUdfFns = false;

  private static boolean initUdfVars = false;

  /**
   * Reserved words that checkName rejects as names; entries are lower case because checkName
   * lower-cases the name first.
   */
  private static final Set<String> keyWords = new HashSet<>();

  /**
   * With both anchors, find() must match the whole name: a letter first, then letters or digits.
   * So "abc1" passes but "1abc" and "a_b" fail.
   */
  private static final Pattern namePattern = Pattern.compile("^[a-zA-Z]+[a-zA-Z\\d]*$");

  /**
   * Starts null if the lookup in the static block fails; getSearchEJB retries the lookup lazily.
   */
  private static SearchLocal searchEJB;

  static {
    try {
      searchEJB = JNDILocator.getInstance().lookupEJB("SearchEJB", SearchLocal.class);
    } catch (NamingException e) {
      CawLog.logException(e);
    }

    final StringBuilder keyWordStr = new StringBuilder();
    // keywords
    keyWordStr.append("break;case;catch;class;const;continue;debugger;default;delete;do;else;export;");
    keyWordStr.append("extends;finally;for;function;if;import;in;instanceof;new;return;super;switch;");
    keyWordStr.append("this;throw;try;typeof;var;void;while;with;yield;enum;implements;interface;let;");
    keyWordStr.append("package;private;protected;public;static;await;abstract;boolean;byte;char;double;");
    keyWordStr.append("final;float;goto;int;long;native;short;synchronized;transient;volatile;null;true;false");

    // Splitting on ";" gives one entry per word, including the literals null, true and false.
    keyWords.addAll(Arrays.asList(keyWordStr.toString().split(";")));
  }

  /**
   * Returns a sandbox already marked running. The caller must call setRunning(false) when done, as
   * run and execWithInfo do in finally, or the sandbox stays taken for good.
   */
  protected static CawSandbox getCawSandbox() {
    CawSandbox resultBox = null;
    int loop = 50; // timeout 5000 ms
    while (resultBox == null && loop > 0) {
      loop--;
      synchronized (runingSandbox) {
        // The first idle sandbox is claimed, and initSanBox is called on it, while the lock is
        // held, so two threads can never claim the same one.
        for (CawSandbox cawSandbox : runingSandbox) {
          if (cawSandbox.isRunning()) {
            continue;
          } else {
            cawSandbox.setRunning(true);
            cawSandbox.setBeginTime(System.currentTimeMillis());
            cawSandbox.initSanBox();
            return cawSandbox;
          }
        }
        // If no sandbox is idle, the pool grows by one as long as it holds fewer than maxSandbox
        // (17) sandboxes.
        if (runingSandbox.size() < maxSandbox) {
          CawSandbox cawSandbox = new CawSandbox();
          cawSandbox.setRunning(true);
          cawSandbox.setBeginTime(System.currentTimeMillis());
          cawSandbox.initSanBox();
          runingSandbox.add(cawSandbox);
          return cawSandbox;
        }
      }
      // The sleep happens outside the lock so that other threads can release sandboxes meanwhile;
      // each pass that finds nothing free costs about 100 ms.
      try {
        Thread.sleep(100);
      } catch (Exception e) {
        CawLog.logException(e);
      }
    }
    // no sandbox became free in time: create an extra one beyond the limit
    synchronized (runingSandbox) {
      CawSandbox cawSandbox = new CawSandbox();
      cawSandbox.setRunning(true);
      cawSandbox.setBeginTime(System.currentTimeMillis());
      cawSandbox.initSanBox();
      runingSandbox.add(cawSandbox);
      return cawSandbox;
    }
  }

  private static SearchLocal getSearchEJB() {
    if (searchEJB == null) {
      try {
        searchEJB = JNDILocator.getInstance().lookupEJB("SearchEJB", SearchLocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
    return searchEJB;
  }

  /**
   * Marks each pooled sandbox as not initialised without touching its running flag; sandboxes in
   * use keep running.
   */
  public static void resetInitSandbox() {
    synchronized (runingSandbox) {
      for (CawSandbox cawSandbox : runingSandbox) {
        cawSandbox.setInit(false);
      }
    }
  }

  public static void resetInitUdfFns() {
    initUdfFns = false;
  }

  public static void resetInitUdfVars() {
    initUdfVars = false;
  }

  /**
   * Wraps a bare formula in a FormulaDto whose other settings, such as return type and throwEx,
   * keep their defaults.
   */
  public static String run(String formula) {
    FormulaDto fo = new FormulaDto();
    fo.setFormula(formula);
    return run(fo);
  }

  /**
   * A null formula gives an empty string. Any failure during evaluation or conversion also gives
   * an empty string, unless throwEx is set, in which case it is rethrown wrapped in a
   * RuntimeException.
   */
  public static String run(FormulaDto formula) {
    if (formula == null) {
      return "";
    }
    final Map<String, Object> context = JsLib.getUserContext(formula.getData());
    final CawSandbox cawBox = getCawSandbox();
    final JsLib.JsSandbox sandbox = cawBox.getSandbox();
    Object value;
    try {
      // Sandboxes are reused, so the context must be set on every checkout; otherwise the previous
      // caller's data would be visible to this formula.
      sandbox.setContext(context);
      value = sandbox.eval(formulaToJS(formula.getFormula()));
      return convert(value, formula.getType());
    } catch (Throwable e) {
      if (formula.isThrowEx()) {
        throw new RuntimeException(e);
      }
      return "";
    } finally {
      cawBox.setRunning(false);
    }

  }

  public static String convert(Object value, FormulaReturnType type) {
    Object object = null;

    if (FormulaReturnType.NUMBER.equals(type)) {
      object = ConvertLib.toDouble(value);
    } else if (FormulaReturnType.STRING.equals(type)) {
      // A JavaScript Date arrives as a ScriptObjectMirror whose numeric value is epoch
      // milliseconds, so it is rebuilt as a java.util.Date before conversion. For example,
      // 86400000.0 becomes the Date one day after the epoch.
      if (value instanceof ScriptObjectMirror) {
        ScriptObjectMirror sobj = (ScriptObjectMirror) value;
        if ("Date".equals(sobj.getClassName())) {
          long valeLong = Double.valueOf(((ScriptObjectMirror) value).toNumber()).longValue();
          value = new Date(valeLong);
        }
      }
      object = ConvertLib.toString(value);
    } else if (FormulaReturnType.BOOLEAN.equals(type)) {
      object = ConvertLib.toBoolean(value);
    } else if (FormulaReturnType.DATE.equals(type)) {
      object = convertDate(value, false);
    } else if (FormulaReturnType.DATETIME.equals(type)) {
      object = convertDate(value, true);
    }
    return ConvertLib.toString(object);
  }

  /**
   * Accepts a JavaScript Date mirror or anything ConvertLib.toDate can read. It returns null when
   * no date results, otherwise a "yyyy-MM-dd" string, or "yyyy-MM-dd HH:mm:ss" when DateTime is
   * true.
   */
  public static Object convertDate(Object value, boolean DateTime) {
    if (value != null && value instanceof ScriptObjectMirror) {
      // toNumber yields epoch milliseconds as a double; the fraction is truncated by longValue.
      long valeLong = Double.valueOf(((ScriptObjectMirror) value).toNumber()).longValue();
      value = new Date(valeLong);
    }
    final Date date = ConvertLib.toDate(value, Date.class);

    if (date == null) {
      return null;
    }
    Object object = null;
    if (DateTime) {
      object = DateLib.formatDate(date, "yyyy-MM-dd HH:mm:ss");
    } else {
      object = DateLib.formatDate(date, "yyyy-MM-dd");
    }
    return object;
  }

  /**
   * Like run, but keeps the raw script value and also reports, via the sandbox's
   * _usingUndefinedVar function, whether the formula referred to an undefined variable. Script
   * errors propagate as ScriptException instead of being swallowed.
   */
  public static FormulaResult execWithInfo(String formula, Map<String, ?> data) throws ScriptException {
    final FormulaResult result = new FormulaResult();
    final Map<String, Object> context = JsLib.getUserContext(data);
    final CawSandbox cawBox = getCawSandbox();
    final JsLib.JsSandbox sandbox = cawBox.getSandbox();
    sandbox.setContext(context);
    try {
      result.setValue(sandbox.eval(formulaToJS(formula)));
      // This must be called in the same sandbox right after eval, since the answer concerns the
      // evaluation just done.
      result.setUsingUndefinedVar((Boolean) sandbox.invokeFunction("_usingUndefinedVar"));
    } catch (NoSuchMethodException e) {
      throw new ScriptException(e);
    } finally {
      cawBox.setRunning(false);
    }
    return result;

  }

  public static String formulaToJS(String formula) {
    return StringLib.parseFormula(formula).getScript();
  }

  public static CawError checkName(String name) {
    return checkName(name, true);
  }

  /**
   * Returns null when the name is acceptable, otherwise the first failing check: empty, then bad
   * pattern, then reserved word. For example, "Return" fails only the keyword check, because it is
   * lower-cased to "return".
   */
  public static CawError checkName(String name, boolean isVar) {
    if (StringLib.isEmpty(name)) {
      return CawError.INVALID_PARAM;
    }
    if (!namePattern.matcher(name).find()) {
      return CawError.UDF_FN_NAME;
    }
    if (keyWords.contains(name.toLowerCase())) {
      return CawError.UDF_FN_KEYWORD;
    }
    return null;
  }

  /**
   * Synchronized on the class so only one thread runs the search when the cache is cold. Later
   * calls return the same cached list until resetInitUdfFns is called.
   */
  public synchronized static List<UdfFn> loadUdfFns() {
    if (initUdfFns) {
      return udfFns;
    }
    final StParameter stParam = new StParameter();
    stParam.setStSearch("udfFormula");
    final FormatCond cond = new FormatCond();
    // formulaType 1 selects function rows; loadUdfVars uses 2 for variable rows from the same
    // search.
    cond.setCondString("formulaType = 1");
    stParam.getAppendConds().add(cond);
    // Extra fields must be requested so that the row reads below can find these columns.
    stParam.addExtraField("helpText");
    stParam.addExtraField("codeType");
    stParam.addExtraField("script");
    stParam.addExtraField("paraType");
    stParam.addExtraField("paraList");
    stParam.addExtraField("category");
    stParam.addExtraField("hidden");
    final SearchResult searchResult = getSearchEJB().searchData(stParam);
    final SqlTable fnTable = searchResult.getResultTable();
    final List<UdfFn> fnList = new ArrayList<>();
    for (int i : fnTable) {
      final UdfFn fn = new UdfFn();
      fn.setCode(fnTable.getString(i, "code"));
      fn.setDesc(fnTable.getString(i, "desc"));
      fn.setHelpText(fnTable.getString(i, "helpText"));
      fn.setScript(fnTable.getString(i, "script"));
      fn.setParaType(fnTable.getInteger(i, "paraType"));
      fn.setParaList(fnTable.getString(i, "paraList"));
      fn.setCategory(fnTable.getString(i, "category"));
      fn.setCodeType(fnTable.getInteger(i, "codeType"));
      fn.setHidden(fnTable.getBoolean(i, "hidden"));
      fnList.add(fn);
    }
    // The list is replaced whole rather than cleared and refilled, so callers holding the old list
    // keep a consistent snapshot.
    udfFns = fnList;
    initUdfFns = true;
    return udfFns;
  }

  public synchronized static List<UdfVar> loadUdfVars() {
    if (initUdfVars) {
      return udfVars;
    }
    final StParameter stParam = new StParameter();
    stParam.setStSearch("udfFormula");
    final FormatCond cond = new FormatCond();
    cond.setCondString("formulaType = 2");
    stParam.getAppendConds().add(cond);
    stParam.addExtraField("helpText");
    stParam.addExtraField("script");
    stParam.addExtraField("category");
    stParam.addExtraField("codeType");
    stParam.addExtraField("hidden");
    final SearchResult searchResult = getSearchEJB().searchData(stParam);
    final SqlTable varTable = searchResult.getResultTable();
    final List<UdfVar> varList = new ArrayList<>();
    // Rows are addressed from 1 through size, inclusive.
    for (int i = 1; i <= varTable.size(); i++) {
      final UdfVar var = new UdfVar();
      var.setCode(varTable.getString(i, "code"));
      var.setDesc(varTable.getString(i, "desc"));
      var.setHelpText(varTable.getString(i, "helpText"));
      var.setScript(varTable.getString(i, "script"));
      var.setCategory(varTable.getString(i, "category"));
      var.setCodeType(varTable.getInteger(i, "codeType"));
      var.setHidden(varTable.getBoolean(i, "hidden"));
      varList.add(var);
    }
    udfVars = varList;
    initUdfVars = true;
    return udfVars;
  }

  public static List<Map<String, Object>> loadFnLinks() {
    // Locks on the same monitor as the synchronized load methods, so link and UDF loading never
    // run at once.
    synchronized (FormulaLib.class) {
      if (fnLinks == null) {
        final List<Map<String, Object>> linkFnList = new LinkedList<>();
        try {
          // If a class name cannot be loaded, the loop ends there. The links gathered so far are
          // cached as the full list and are not retried.
          for (String className : FormulaClassLib.getFnClassNames()) {
            linkFnList.addAll(loadInfos(ClassLib.forName(className), true, true));
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
        fnLinks = linkFnList;
      }
    }
    // The cached list is passed through parseMess, so each caller gets a fresh copy and never the
    // cache itself.
    return parseMess(fnLinks);
  }

  public static List<Map<String, Object>> loadVarLinks() {
    synchronized (FormulaLib.class) {
      if (varLinks == null) {
        final List<Map<String, Object>> linkVarList = new LinkedList<>();
        try {
          for (String className : FormulaClassLib.getVarClassNames()) {
            linkVarList.addAll(loadInfos(ClassLib.forName(className), false, true));
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
        varLinks = linkVarList;
      }
    }
    return parseMess(varLinks);
  }

  /**
   * The JSON round trip deep-copies the maps, so swapping message keys for message text below
   * never alters the cached lists.
   */
  public static List<Map<String, Object>> parseMess(List<Map<String, Object>> infos) {
    final List<Map<String, Object>> newInfos = JSON.parseObject(JSON.toJSONString(infos),
        new TypeReference<List<Map<String, Object>>>() {
        });

    newInfos.stream().forEach(map -> {
      map.put("subText", CawGlobal.getMess((String) map.get("subText")));
      map.put("description", CawGlobal.getMess((String) map.get("description")));
      map.put("helpText", CawGlobal.getMess((String) map.get("helpText")));
    });
    return newInfos;
  }


  /**
   * Turns each public method carrying FormulaDef into a map; methods without it map to null and
   * are filtered out. The result is sorted by name.
   */
  private static List<Map<String, Object>> loadInfos(Class<?> clazz, boolean isFn, boolean isLink) {
    return Arrays.stream(clazz.getMethods()).map(m -> {
      final FormulaDef anno = m.getAnnotation(FormulaDef.class);
      if (anno == null) {
        return null;
      }
      // Empty annotation values fall back to defaults built from the name. For example, a function
      // method sum with no subText gets the key "core.formula.fnSubText.sum".
      String name = anno.name();
      if (name == null || name.isEmpty()) {
        name = m.getName();
      }
      String subText = anno.subText();
      if (subText == null || subText.isEmpty()) {
        subText = "core.formula." + (isFn ? "fn" : "var") + "SubText." + name;
      }
      String helpText = anno.helpText();
      if (helpText == null || helpText.isEmpty()) {
        helpText = "core.formula." + (isFn ? "fn" : "var") + "HelpText." + name;
      }
      final boolean isHidden = anno.hidden();

      // Outside link mode, hidden entries fall through to null and are dropped. In link mode,
      // hidden ones are kept, since the script still has to be able to call them.
      if (!isLink && !isHidden && isFn) {
        return getFnDef(name, subText, anno.paraList(), "", helpText);
      } else if (!isLink && !isHidden && !isFn) {
        return getVarDef(name, subText, "", helpText);
      } else if (isLink && isFn) {
        // A function link records the method's parameter count along with its class and method
        // name.
        return getFnLink(name, m.getName(), clazz.getName(), m.getParameterCount());
      } else if (isLink && !isFn) {
        return getVarLink(name, m.getName(), clazz.getName());
      }
      return null;
    }).filter(def -> def != null).sorted((def1, def2) -> {
      // Names are never null here, since an empty annotation name falls back to the method name.
      final String name1 = (String) def1.get("name");
      final String name2 = (String) def2.get("name");
      return name1.compareTo(name2);
    }).collect(Collectors.toList());
  }

  public static Map<String, Object> getVarDef(String code, String subText, String variableType, String helpText) {
    return getVarDef(code, subText, variableType, helpText, false);
  }

  public static Map<String, Object> getFnDef(String code, String subText, String paraList, String functionType,
      String helpText) {
    return getFnDef(code, subText, paraList, functionType, helpText, false);
  }


  public static Map<String, Object> getVarDef(String code, String subText, String variableType, String helpText,
      boolean hidden) {
    final Map<String, Object> def = new HashMap<>();
    def.put("name", code);
    def.put("subText", subText);
    def.put("variableType", variableType);
    def.put("helpText", helpText);
    def.put("hidden", hidden);
    return def;
  }

  public static Map<String, Object> getFnDef(String code, String subText, String paraList, String functionType,
      String helpText, boolean hidden) {
    final Map<String, Object> def = new HashMap<>();
    def.put("name", code);
    def.put("subText", subText);
    def.put("parameterList", paraList);
    def.put("functionType", functionType);
    def.put("helpText", helpText);
    def.put("hidden", hidden);
    return def;
  }

  public static Map<String, Object> getVarLink(String name, String methodName, String className) {
    final Map<String, Object> def = new HashMap<>();
    def.put("name", name);
    def.put("methodName", methodName);
    def.put("className", className);
    return def;
  }

  public static Map<String, Object> getFnLink(String name, String methodName, String className, int paramNum) {
    final Map<String, Object> def = new HashMap<>();
    def.put("name", name);
    def.put("methodName", methodName);
    def.put("className", className);
    def.put("paramNum", paramNum);
    return def;
  }

  /**
   * Builds the map a sandbox script receives: user-defined functions and variables with codeType
   * 1, each as name plus jsFn, followed by the reflection link lists.
   */
  public static Map<String, Object> initGlobalContext() {
    final Map<String, Object> context = new HashMap<>();

    final List<Map<String, Object>> fnDefs = new ArrayList<>();
    final List<UdfFn> udfFnList = FormulaLib.loadUdfFns();
    for (UdfFn udfFn : udfFnList) {
      // Only codeType 1 entries go in; entries of any other codeType are left out of the context.
      if (udfFn.getCodeType() == 1) {
        final Map<String, Object> def = new HashMap<>();
        def.put("name", udfFn.getCode());
        def.put("jsFn", udfFn.getJsFn());
        fnDefs.add(def);
      }
    }
    context.put("fnDefs", fnDefs);

    final List<Map<String, Object>> varDefs = new ArrayList<>();
    final List<UdfVar> udfVarList = FormulaLib.loadUdfVars();
    for (UdfVar udfVar : udfVarList) {
      if (udfVar.getCodeType() == 1) {
        final Map<String, Object> def = new HashMap<>();
        def.put("name", udfVar.getCode());
        def.put("jsFn", udfVar.getJsFn());
        varDefs.add(def);
      }
    }
    context.put("varDefs", varDefs);
    context.put("fnLinks", loadFnLinks());
    context.put("varLinks", loadVarLinks());
    return context;
  }

  /**
   * A value that is already a JavaScript Date is returned as it is. Anything else readable as a
   * date is rebuilt inside a sandbox so that the result is a script Date object, and null is
   * returned otherwise.
   */
  public static Object toJsDate(Object value) {
    if (value instanceof JSObject && "Date".equals(((JSObject) value).getClassName())) {
      return value;
    }
    final Date date = ConvertLib.toDate(value, Date.class);
    if (date != null) {
      try {
        // For example, a Date at epoch millisecond 86400000 becomes the script "new
        // Date(86400000)". The data is null because the script needs no context.
        final FormulaResult result = execWithInfo("new Date(" + date.getTime() + ")", null);
        return result.getValue();
      } catch (ScriptException e) {
        CawLog.logException(e);
        return null;
      }
    }
    return null;
  }
}
