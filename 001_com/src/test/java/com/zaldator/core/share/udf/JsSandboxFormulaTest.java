package com.zaldator.core.share.udf;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.lib.FormulaClassLib;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.testng.annotations.Test;

/**
 * A formula runs in JsLib's sandbox, on the script engine that nashorn-core registers: its data
 * variable is read through V and the result is handed back.
 */
public class JsSandboxFormulaTest {

  /**
   * A formula class as app.xml's formulaClass registers one, with the two members JsSandbox calls
   * after each eval; it holds no value set by setExpVal, so the eval's own result is taken. (SystemFn,
   * which holds them in the program, looks up SearchEJB through JNDILocator as it loads.)
   */
  public static class NoExpVal extends JsLinkObject {

    public Map<String, Object> getExpVal() {
      return Collections.singletonMap("isValid", false);
    }

    public void cleanExpVal() {
    }
  }

  private static Map<String, Object> link(String name) {
    Map<String, Object> link = new HashMap<>();
    link.put("name", name);
    link.put("methodName", name);
    link.put("className", NoExpVal.class.getName());
    link.put("paramNum", 0);
    return link;
  }

  @Test
  public void formulaIsEvaluated() throws Exception {
    FormulaClassLib.addClass(NoExpVal.class.getName(), "fn");
    Map<String, Object> context = JsLib.getGlobalContext(Collections.singletonMap("qty", 6));
    context.put("fnLinks", Arrays.asList(link("getExpVal"), link("cleanExpVal")));
    try (JsLib.JsSandbox box = JsLib.getDefaultSandbox(context)) {
      assertEquals(((Number) box.eval("V(\"D_qty\") * 7")).intValue(), 42);
    }
  }
}
