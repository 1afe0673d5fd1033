/*
 * Holds TestNG tests for the JsLib script sandbox, covering eval results, isolation of context and
 * helpers, reuse and cleaning of sandboxes, speed, and compiled scripts. Each test opens its
 * sandbox in try-with-resources, so the sandbox is closed when the block ends.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;
import com.zaldator.core.share.udf.JsLib;
import com.zaldator.logging.CawLog;

import java.util.Map;

import javax.script.CompiledScript;
import javax.script.ScriptException;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners(value = CawTestMethodInvokedImpl.class)
public class JsLibTest {

    @Test
    public void common() throws ScriptException {
        try (JsLib.JsSandbox box = JsLib.getDefaultSandbox(JsLib.getGlobalContext())) {
            try {
                Assert.assertTrue((boolean) box.eval("true"),"Expect return true: ");
                // setExpVal overrides the script's own last value, so this returns true even
                // though the script ends with false.
                Assert.assertTrue((boolean) box.eval("setExpVal(true);false;"),"Expect return true: ");
                Assert.assertEquals(box.eval("1"), 1,"Expect return true: ");
            } catch (ScriptException e) {
                CawLog.logException(e);
                throw e;
            }
            boolean hasException = false;
            try {
                // Reading _CawContext_ must throw, which shows that the name is not reachable from
                // scripts.
                box.eval("_CawContext_");
            }catch (ScriptException e) {
                hasException = true;
            }
            Assert.assertTrue(hasException ,"Expect _CawContext_ not exist: ");
            hasException = false;
            try {
                // Redefining a provided function must fail, so scripts cannot replace the
                // sandbox's helpers.
                box.eval("function setExpVal(){}");
            }catch (ScriptException e) {
                hasException = true;
            }
            Assert.assertTrue(hasException ,"Expect functions can not be modified: ");
        }
    }

    @Test
    public void conditionNode() throws ScriptException{
        Map<String,Object> context = JsLib.getGlobalContext();
        context.put("admin",true);
        try (JsLib.JsSandbox box = JsLib.getDefaultSandbox(context)) {
            Assert.assertTrue((boolean) box.eval("isAdmin()"),"Expect isAdmin() return true: ");
            // Changing the map after the sandbox was created leaves isAdmin() unchanged; only
            // setContext makes the new admin value visible.
            context.put("admin",false);
            Assert.assertTrue((boolean) box.eval("isAdmin()"),"Expect isAdmin() return true: ");
            box.setContext(context);
            Assert.assertFalse((boolean) box.eval("isAdmin()"),"Expect isAdmin() return false: ");
        }

    }

    @Test(timeOut = 10000 )
    public void enginePool() throws ScriptException{
        // Opens and closes 5000 sandboxes within the 10 second limit. Each one must start without
        // the function a defined in the previous iteration.
        for(int i = 0;i<5000;i++) {
            try (JsLib.JsSandbox box = JsLib.getDefaultSandbox(JsLib.getGlobalContext())) {
                Assert.assertNotNull(box.eval("new Date()"),"Expect new Date() is not null: ");
                // val starts as true, so if evaluating the undefined a throws, the assertion still
                // passes.
                Boolean val = true;
                try {
                    val = (Boolean)box.eval("a == undefined");
                } catch(Exception e) {
                    // do nothing;
                }
                Assert.assertTrue(val,"Expect a is undefined: ");
                box.eval("function a (){return 123;}");
                Assert.assertEquals(box.eval("a()"),123,"Expect a is 123: ");
            }
        }
    }

    @Test(timeOut = 1000 )
    public void softClean() throws ScriptException{
        try(JsLib.JsSandbox box = JsLib.getDefaultSandbox()) {
            for (int i = 0; i < 5000; i++) {
                // A single sandbox is reused here. softClean plus setContext must drop the a
                // defined in the prior round and give isAdmin() false again, 5000 times within one
                // second.
                box.softClean();
                box.setContext(JsLib.getGlobalContext());
                Assert.assertFalse((boolean) box.eval("isAdmin()"), "Expect isAdmin() is false: ");
                Boolean val = true;
                try {
                    val = (Boolean) box.eval("a == undefined");
                } catch (Exception e) {
                    // do nothing;
                }
                Assert.assertTrue(val, "Expect a is undefined: ");
                box.eval("function a (){return 123;}");
                Assert.assertEquals(box.eval("a()"), 123,"Expect a is 123: ");
            }
        }
    }

    @Test(timeOut = 20000)
    public void eval() throws ScriptException {
        try(JsLib.JsSandbox box = JsLib.getDefaultSandbox(JsLib.getGlobalContext())) {
            final long start = System.nanoTime();
            // Times 200000 evaluations of isAdmin() and logs the total; dividing nanoseconds by
            // 1000000 gives milliseconds.
            for(int i = 0;i<200000;i++){
                box.eval("isAdmin()");
            }
            CawLog.info("Eval Total Time: " + (System.nanoTime()-start)/1000000L + "ms");
        }
    }

    @Test
    public void compile() throws ScriptException {
        CompiledScript script;
        try(JsLib.JsSandbox box = JsLib.getDefaultSandbox(JsLib.getGlobalContext())) {
            script = box.compile("true");
            Assert.assertTrue((boolean)script.eval(),"Expect return true: ");
            script = box.compile("setExpVal(true);false;");
            Assert.assertTrue((boolean)script.eval(),"Expect return true: ");
        }
        // script is assigned more than once, so it is copied into an effectively final local that
        // the lambda can capture.
        CompiledScript script2 = script;
        // A compiled script evaluated after its sandbox is closed must throw
        // UnsupportedOperationException.
        Assert.expectThrows(UnsupportedOperationException.class, ()-> script2.eval());

    }
}
