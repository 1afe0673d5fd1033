/*
 * Runs the text and SQL template paths 2000 times each with user set to 123 and checks the
 * rendered output and the collected parameters. The expected values alternate with the parity of
 * the loop index, so both tests expect isAdmin() to return false on even iterations and true on
 * odd ones.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;
import com.zaldator.logging.CawLog;

import java.util.HashMap;

import javax.script.ScriptException;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners({CawTestMethodInvokedImpl.class})
public class TpltLibTest {

  @Test
  public void text() {
    HashMap<String, Object> data = new HashMap<>();
    data.put("user", 123);
    
    try {
      for (int i = 0; i < 2000; i++) {
        String object = TpltLib.renderText("jajaj\r\nsd\r\n#{[if(isAdmin()){]}\r\nsfa\\\\Text\\${[user]}\\\\${[user]}|{[user]}#{[}]}\n\r\n", 
            data);

        // On even iterations the "#" blocks drop both their own line breaks and the guarded text.
        // Only the "\r\n" after the "\n" that the closing block consumed remains. The "|{[user]}"
        // text stays literal because "|" is not a flag.
        Assert.assertEquals(object, 
            i % 2 != 0 ? "jajaj\r\nsd\r\nsfa\\\\Text${[user]}\\123|{[user]}\r\n" : "jajaj\r\nsd\r\n\r\n", 
            "Test text template rendered: ");
      }
    } catch (ScriptException e) {
      CawLog.logException(e);
      Assert.fail("Test text template rendering threw: ", e);
    }
  }

  @Test
  public void sql() {
    HashMap<String, Object> data = new HashMap<>();
    data.put("user", 123);
    
    try {
      for (int i = 0; i < 2000; i++) {
        TpltLib.RenderedSql rendered = TpltLib.renderSql("ja?{[ 36 ]}jaj\r\nsd#{[if(isAdmin()){]}sf?{['haha.sql']}a\\\\Text\\${[user]}\\\\${[user]}|{[user]}#{[}]}", 
            data, true);
        
        Assert.assertTrue(rendered.isSuccess(), "Test sql template result: ");

        Assert.assertEquals(rendered.getSql(),
            i % 2 != 0 ? "ja?jaj\r\nsdsf?a\\\\Text${[user]}\\123|{[user]}" : "ja?jaj\r\nsd",
            "Test sql template rendered: ");
        // The "?{[ 36 ]}" block sits outside the if block, so 36 is always the first parameter;
        // "haha.sql" is added only when the guarded branch runs.
        Assert.assertEquals(rendered.getParamList().get(0), 36,
            "Test sql template params: ");
        if (i % 2 != 0) {
          Assert.assertEquals(rendered.getParamList().get(1), "haha.sql",
              "Test sql template params: ");
          Assert.assertEquals(rendered.getParamList().size(), 2, "Test sql template params number: ");
        } else {
          Assert.assertEquals(rendered.getParamList().size(), 1, "Test sql template params number: ");
        }
      }
    } catch (ScriptException e) {
      CawLog.logException(e);
      Assert.fail("Test sql template rendering threw: ", e);
    }
  }

}
