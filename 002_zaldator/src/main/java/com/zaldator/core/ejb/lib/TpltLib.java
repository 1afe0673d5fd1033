/*
 * Compiles and renders text and SQL templates by turning their embedded code blocks into
 * JavaScript and running it in one shared script sandbox. preCompileTplt wraps each "${[...]}",
 * "#{[...]}" or "?{[...]}" block between two random marker strings. The sandbox's _compileTemplate
 * then turns that text into a renderer object, which CompiledRenderer keeps together with those
 * markers. Rendering passes the renderer and the same markers back to _renderTemplate, with the
 * caller's data installed as the sandbox context, and maps the returned map onto RenderedText or
 * RenderedSql. Every call into the sandbox after setup holds its lock, because the context and the
 * collected SQL parameters live on that one object.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.core.share.udf.JsLib;
import com.zaldator.logging.CawLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptException;

public class TpltLib {

  /**
   * Shared by every compile and render call; callers serialise on it because setContext and the
   * SQL parameter list are per-sandbox state, not per-call state.
   */
  private static JsLib.JsSandbox tpltBox;

  static {
    // If creating the sandbox throws, the exception is only logged and the field stays null.
    try {
      tpltBox = JsLib.getTemplateSandbox(FormulaLib.initGlobalContext());
    } catch (ScriptException e) {
      CawLog.logException(e);
    }
  }

  /**
   * compile template
   * 
   * @param tplt
   * @param isDebug
   * @return
   */
  public static CompiledRenderer compileRenderer(String tplt, boolean isDebug)
      throws ScriptException {
    // Returned as-is for a null template or a non-map result: success false and an empty error
    // text.
    CompiledRenderer error = new CompiledRenderer();

    if (tplt == null) {
      return error;
    }

    // The markers are drawn fresh on every compile, so two compiled renderers rarely share the
    // same markers; they must be stored with the renderer because rendering needs the exact same
    // pair.
    String openFlag = getUniqueFlag();
    String closeFlag = getUniqueFlag();

    String newTplt = preCompileTplt(tplt, openFlag, closeFlag);

    try {
      Object value;

      // Compilation only reads the template, but it still takes the lock because the sandbox is
      // shared with threads that are rendering.
      synchronized (tpltBox) {
        value = tpltBox.invokeFunction("_compileTemplate",
            new Object[]{newTplt, openFlag, closeFlag, isDebug});
      }

      // A result that is not a map gives the blank failure object, with no error text.
      if (!(value instanceof Map)) {
        return error;
      }

      CompiledRenderer result = new CompiledRenderer();

      result.setSuccess(ConvertLib.toBoolean(((Map<String, Object>) value).get("success")));
      result.setRenderer(((Map<String, Object>) value).get("renderer"));
      // The markers are copied into the result so that renderTemplate and renderSql can hand them
      // back to _renderTemplate.
      result.setOpenFlag(openFlag);
      result.setCloseFlag(closeFlag);

      result.setError(ConvertLib.toString(((Map<String, Object>) value).get("error")));

      return result;
    } catch (NoSuchMethodException e) {
      CawLog.logException(e);

      error.setError(e.getMessage());

      return error;
    }
  }

  /**
   * render template result map
   * 
   * @param renderer
   * @param data
   * @return
   */
  public static RenderedText renderTemplate(CompiledRenderer renderer, Map<String, ?> data)
      throws ScriptException {
    // A null renderer gives this blank failure; a renderer that failed to compile passes its
    // compile error through unchanged.
    RenderedText error = new RenderedText();

    if (renderer == null) {
      return error;
    } else if (!renderer.isSuccess()) {
      error.setError(renderer.getError());

      return error;
    }

    // Null data is treated as an empty map so that JsLib.getUserContext always receives a map.
    if (data == null) {
      data = new HashMap<>();
    }
    Map<String, ?> context = JsLib.getUserContext(data);

    try {
      Object value;

      // setContext and invokeFunction must stay in one locked block; otherwise another thread
      // could replace the context between the two calls and render with the wrong data.
      synchronized (tpltBox) {
        tpltBox.setContext(context);
        value = tpltBox.invokeFunction("_renderTemplate", renderer.getRenderer(),
            renderer.getOpenFlag(), renderer.getCloseFlag());
      }

      if (!(value instanceof Map)) {
        return error;
      }

      // The map keys are expected to match the RenderedText properties success, text and error.
      RenderedText result = ConvertLib.mapToPOJO((Map<String, ?>) value, RenderedText.class);

      return result;
    } catch (NoSuchMethodException e) {
      CawLog.logException(e);

      error.setError(e.getMessage());

      return error;
    }
  }

  /**
   * render template result text
   * 
   * @param compiledRenderer
   * @param data
   * @return
   */
  public static String renderText(CompiledRenderer compiledRenderer, Map<String, ?> data)
      throws ScriptException {
    RenderedText result = renderTemplate(compiledRenderer, data);

    // Any failure, including a compile error, collapses to an empty string, so callers that need
    // the reason should use renderTemplate.
    return result.isSuccess() ? result.getText() : "";
  }

  /**
   * Without compile template, render result
   * 
   * @param tplt
   * @param data
   * @return
   */
  public static String renderText(String tplt, Map<String, ?> data) throws ScriptException {
    // Compiles on every call, without debug; callers that render one template repeatedly can
    // compile once and reuse the CompiledRenderer.
    return renderText(compileRenderer(tplt, false), data);
  }

  /**
   * render sql parameterized string and params <br>
   * <pre>
   * example:
   *  ?{[datasrc_table.name]}  -> ?
   *  ?{['haha.sql']}          -> ?
   * </pre>
   * @param tplt
   * @param data
   * @param isDebug
   * @return
   * @throws ScriptException
   */
  public static RenderedSql renderSql(String tplt, Map<String, ?> data, boolean isDebug)
      throws ScriptException {
    // Returned unchanged for a null template: success false, empty SQL and an empty parameter
    // list.
    RenderedSql result = new RenderedSql();

    if (tplt == null) {
      return result;
    }

    CompiledRenderer compiledRenderer = compileRenderer(tplt, isDebug);

    if (!compiledRenderer.isSuccess()) {
      result.setError(compiledRenderer.getError());

      return result;
    }

    if (data == null) {
      data = new HashMap<>();
    }

    Map<String, Object> extContext = new HashMap<>();
    // beId is added to the context as 0, alongside the caller's data.
    extContext.put("beId", 0);

    Map<String, Object> context = JsLib.getUserContext(data, extContext);

    try {
      Object value, paramList;

      // Rendering, reading the parameters and clearing them form one locked unit, because sqlParam
      // calls collect into a list held by the shared sandbox.
      synchronized (tpltBox) {
        tpltBox.setContext(context);
        try {
          value = tpltBox.invokeFunction("_renderTemplate", compiledRenderer.getRenderer(),
              compiledRenderer.getOpenFlag(), compiledRenderer.getCloseFlag());
          paramList = tpltBox.invokeFunction("getSqlParams");
        } finally {
          // Runs even when rendering throws, so parameters from this template never leak into the
          // next renderSql call on the sandbox.
          tpltBox.invokeFunction("cleanSqlParams");
        }
      }

      // If the render result is not a map, success stays false while any collected parameters are
      // still attached.
      if (value instanceof Map) {
        RenderedText textResult =
            ConvertLib.mapToPOJO((Map<String, ?>) value, RenderedText.class);

        result.setSuccess(textResult.isSuccess());
        result.setSql(textResult.getText());
        result.setError(textResult.getError());
      }

      // Each "?{[...]}" block adds one entry, in template order; for example "ja?{[ 36 ]}jaj"
      // yields SQL "ja?jaj" with parameters [36].
      if (paramList instanceof List) {
        result.setParamList((List<?>) paramList);
      }

    } catch (NoSuchMethodException e) {
      CawLog.logException(e);

      result.setError(e.getMessage());
    }

    return result;
  }

  /**
   * translate template (formula), into executable js
   * 
   * @param tplt
   * @param openFlag    open flag of template rendered result
   * @param closeFlag   close flag of template rendered result
   * @return
   */
  private static String preCompileTplt(String tplt, String openFlag, String closeFlag) {
    final StringBuffer sb = new StringBuffer();
    // Matches a flag character ($, # or ?), then "{", any number of "=", then "[", and the code up
    // to "]" followed by the same number of "=" and "}", or up to the end of the text. The
    // optional trailing line break is also captured, so "{==[a]}b]==}" keeps "a]}b" as its code.
    final Pattern pattern =
        Pattern.compile("(?<flag>[\\$#\\?])\\{(?<es>=*)\\[(?<code>[\\w\\W]+?)(\\]\\k<es>\\}|$)"
            + "(?<line>\\r?\\n?)");
    final Matcher matcher = pattern.matcher(tplt);

    int lastIndex = 0;

    while (matcher.find()) {
      sb.append(tplt, lastIndex, matcher.start("flag"));
      sb.append(openFlag);

      // For "?{[ 36 ]}" the output is openFlag + "=sqlParam(" + formulaToJS(" 36 ") + ")" +
      // closeFlag, and the block becomes a placeholder in the rendered SQL.
      if (tplt.charAt(matcher.start("flag")) == '?') {      // sql params
        sb.append("=sqlParam(");
      } else if (tplt.charAt(matcher.start("flag")) == '$') {
        sb.append('=');
      }

      // Only the code between the brackets is converted; a "#" block gets no "=" prefix, so its
      // code runs as a statement instead of emitting a value.
      sb.append(FormulaLib.formulaToJS(tplt.substring(matcher.start("code"), matcher.end("code"))));

      if (tplt.charAt(matcher.start("flag")) == '?') {
        sb.append(")");
      }

      sb.append(closeFlag);

      // The end of the match includes the captured line break, so "#{[if(x){]}\r\n" leaves no
      // blank line behind.
      if (tplt.charAt(matcher.start("flag")) == '#') {                     // no more new line
        lastIndex = matcher.end();
      } else {                                                            // new line maintained
        // For "$" and "?" blocks, copying resumes at the line break, so the break after an inline
        // value is kept.
        lastIndex = matcher.start("line");
      }
    }

    // Copies the text after the last block, or the whole template when no block matched.
    sb.append(tplt, lastIndex, tplt.length());

    return sb.toString();
  }

  /**
   * generate unique flag string
   * 
   * @return
   */
  private static String getUniqueFlag() {
    StringBuffer sb = new StringBuffer();

    for (int i = 0; i < 10; i++) {
      // Maps 0–61 onto digits, then upper case, then lower case letters; for example 37 becomes
      // 'a' + 1 = 'b'. This builds a 10-character alphanumeric marker.
      int index = MathLib.nextInt(62);

      if (index < 10) {                                 // 0 to 9
        sb.append((char) ('0' + index));
      } else if (index < 36) {                          // A to Z
        sb.append((char) ('A' + (index - 10)));
      } else if (index < 62) {                          // a to z
        sb.append((char) ('a' + (index - 36)));
      } else {
        throw new UnsupportedOperationException();
      }
    }

    return sb.toString();
  }

  /**
   * rendered sql and params
   */
  public static class RenderedSql {

    /**
     * Starts as a failure with empty SQL and an empty parameter list, so early returns need no
     * extra setup.
     */
    private boolean success = false;

    private String sql = "";

    private List<?> paramList = new LinkedList<>();

    private String error = "";

    public boolean isSuccess() {
      return success;
    }

    public void setSuccess(boolean success) {
      this.success = success;
    }

    public String getSql() {
      return sql;
    }

    public void setSql(String sql) {
      this.sql = sql;
    }

    public List<?> getParamList() {
      return paramList;
    }

    public void setParamList(List<?> paramList) {
      this.paramList = paramList;
    }

    public String getError() {
      return error;
    }

    public void setError(String error) {
      this.error = error;
    }

  }

  /**
   * compiled function
   */
  public static class CompiledRenderer implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success = false;

    /**
     * Holds whatever object _compileTemplate returned; it is only handed back to _renderTemplate
     * and is never inspected on the Java side.
     */
    private Object renderer = null;

    /**
     * Must be the same marker that preCompileTplt inserted, since the renderer was compiled
     * against it.
     */
    private String openFlag = "";

    private String closeFlag = "";

    private String error = "";

    public boolean isSuccess() {
      return success;
    }

    public void setSuccess(boolean success) {
      this.success = success;
    }

    public Object getRenderer() {
      return renderer;
    }

    public void setRenderer(Object renderer) {
      this.renderer = renderer;
    }

    public String getOpenFlag() {
      return openFlag;
    }

    public void setOpenFlag(String openFlag) {
      this.openFlag = openFlag;
    }

    public String getCloseFlag() {
      return closeFlag;
    }

    public void setCloseFlag(String closeFlag) {
      this.closeFlag = closeFlag;
    }

    public String getError() {
      return error;
    }

    public void setError(String error) {
      this.error = error;
    }

  }

  /**
   * rendered text
   */
  public static class RenderedText {

    private boolean success = false;

    private String text = "";

    private String error = "";

    public boolean isSuccess() {
      return success;
    }

    public void setSuccess(boolean success) {
      this.success = success;
    }

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }

    public String getError() {
      return error;
    }

    public void setError(String error) {
      this.error = error;
    }

  }

}
