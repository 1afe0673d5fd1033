package com.zaldator.core.share.udf;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FormulaClassLib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.testng.annotations.Test;

/**
 * A template runs in JsLib's template sandbox as TpltLib drives it: compiled with its two flags,
 * rendered with the context's data and user entries, and, for SQL, its parameters read and
 * cleared through the formula functions. The templates already hold the flags, as
 * TpltLib.preCompileTplt leaves them.
 */
public class TemplateSandboxTest {

  private static final String OPEN = "0pen0pen0p";
  private static final String CLOSE = "C1ose0C1os";

  /**
   * The SQL parameter functions as a formula class links them (SystemFn, which holds them in the
   * program, looks up SearchEJB through JNDILocator as it loads).
   */
  public static class SqlParams extends JsLinkObject {

    private final List<Object> params = new ArrayList<>();

    public String sqlParam(Object param) {
      params.add(param);
      return "?";
    }

    public List<Object> getSqlParams() {
      return new ArrayList<>(params);
    }

    public void cleanSqlParams() {
      params.clear();
    }
  }

  private static Map<String, Object> link(String name, int paramNum) {
    Map<String, Object> link = new HashMap<>();
    link.put("name", name);
    link.put("methodName", name);
    link.put("className", SqlParams.class.getName());
    link.put("paramNum", paramNum);
    return link;
  }

  private static JsLib.JsSandbox sandbox() throws Exception {
    FormulaClassLib.addClass(SqlParams.class.getName(), "fn");
    Map<String, Object> context = new HashMap<>();
    context.put("fnLinks", Arrays.asList(link("sqlParam", 1), link("getSqlParams", 0),
        link("cleanSqlParams", 0)));
    return JsLib.getTemplateSandbox(context);
  }

  private static String tag(String code) {
    return OPEN + code + CLOSE;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> render(JsLib.JsSandbox box, String tplt, Map<String, ?> data)
      throws Exception {
    Map<String, Object> compiled =
        (Map<String, Object>) box.invokeFunction("_compileTemplate", tplt, OPEN, CLOSE, false);
    assertTrue(ConvertLib.toBoolean(compiled.get("success")), String.valueOf(compiled.get("error")));
    box.setContext(JsLib.getUserContext(data, Collections.singletonMap("beId", 0), null));
    return (Map<String, Object>) box.invokeFunction("_renderTemplate", compiled.get("renderer"),
        OPEN, CLOSE);
  }

  @Test
  public void textAndSqlAreRendered() throws Exception {
    Map<String, Object> data = new HashMap<>();
    data.put("user", 123);
    try (JsLib.JsSandbox box = sandbox()) {
      // One backslash keeps a tag as text, two give one before the value.
      Map<String, ?> text = render(box, "sd\r\n" + tag("if(!admin && uId == 0){") + "sfa\\\\Text\\"
          + tag("=user") + "\\\\" + tag("=user") + "|{[user]}" + tag("}") + "\r\n", data);
      assertEquals(ConvertLib.mapToPOJO(text, TpltLib.RenderedText.class).getText(),
          "sd\r\nsfa\\\\Text${[user]}\\123|{[user]}\r\n");

      Map<String, ?> sql = render(box, "ja" + tag("=sqlParam( 36 )") + " and b="
          + tag("=sqlParam(beId)") + tag("if(user > 200){") + "x" + tag("}"), data);
      assertEquals(sql.get("text"), "ja? and b=?");
      assertEquals(box.invokeFunction("getSqlParams"), Arrays.asList(36, 0));
    }
  }

  @Test
  @SuppressWarnings("unchecked")
  public void brokenTemplateAnswersItsError() throws Exception {
    try (JsLib.JsSandbox box = sandbox()) {
      Map<String, Object> compiled = (Map<String, Object>) box.invokeFunction("_compileTemplate",
          "a" + tag("if(user{") + "b", OPEN, CLOSE, true);
      assertFalse(ConvertLib.toBoolean(compiled.get("success")));
      assertTrue(String.valueOf(compiled.get("error")).startsWith("Syntax Error"));

      box.setContext(JsLib.getUserContext(null, null, null));
      Map<String, Object> rendered = (Map<String, Object>) box.invokeFunction("_renderTemplate",
          ((Map<String, Object>) box.invokeFunction("_compileTemplate",
              tag("=missing.name"), OPEN, CLOSE, true)).get("renderer"), OPEN, CLOSE);
      assertFalse(ConvertLib.toBoolean(rendered.get("success")));
      assertEquals(rendered.get("text"), "");
    }
  }
}
