/*
 * Builds Nashorn script sandboxes and the context maps handed to them. A sandbox takes an idle
 * engine from a shared queue or creates a new one, runs common.js and then any extra init scripts,
 * and on close resets the engine's bindings and puts it back in the queue, which holds at most
 * ten. Callers pass a context map to setContext, which copies it into the sandbox and calls the
 * script function _onContextChange. eval and compiled scripts then return the value reported by
 * the script's getExpVal() when it is marked valid, and the raw evaluation result otherwise.
 * getUserContext adds user fields and extra entries on top of the data map from getGlobalContext.
 */
package com.zaldator.core.share.udf;

import com.zaldator.CawClassLib;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.lib.FormulaClassLib;
import com.zaldator.logging.CawLog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.logging.Level;

import javax.script.Bindings;
import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.Invocable;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

public class JsLib {

  /**
   * a class implement the javascript console object
   */
  private static final JsConsole console = new JsConsole();

  /**
   * Only common.js is loaded into this sandbox.
   */
  public static JsSandbox getDefaultSandbox() {
    return new JsSandbox();
  }

  /**
   * Any ScriptException raised by the script's _onContextChange reaches the caller.
   */
  public static JsSandbox getDefaultSandbox(Map<String, ?> context)
      throws ScriptException {
    JsSandbox box = getDefaultSandbox();
    box.setContext(context);
    return box;
  }

  /**
   * These two scripts run in this order, after common.js.
   */
  public static JsSandbox getTemplateSandbox() {
    return new JsSandbox(
        "/js/artTemplate/template-native.js",
        "/js/initContext/template.js");
  }

  public static JsSandbox getTemplateSandbox(Map<String, ?> context)
      throws ScriptException {
    JsSandbox box = getTemplateSandbox();
    box.setContext(context);
    return box;
  }

  /**
   * @return the <code>Map</code> contain all global context
   */
  public static Map<String, Object> getGlobalContext() {
    // putAll runs second, so dataVars and dataVarPrefix from the base map are overwritten by an
    // empty data map and the prefix "D_".
    Map<String, Object> context = FormulaLib.initGlobalContext();
    context.putAll(getGlobalContext(null));
    return context;
  }

  public static Map<String, Object> getGlobalContext(
      Map<String, ?> data) {
    Map<String, Object> context = new HashMap<>();
    // A null data map becomes an empty map, so scripts can always read dataVars.
    context.put("dataVars", (data != null) ? data : new HashMap<>());
    context.put("dataVarPrefix", "D_");
    return context;
  }

  public static Map<String, Object> getUserContext() {
    // These overloads take the user from CawContext.getUser().
    return getUserContext(null, null, CawContext.getUser());
  }

  public static Map<String, Object> getUserContext(Map<String, ?> data) {
    return getUserContext(data, null, CawContext.getUser());
  }

  public static Map<String, Object> getUserContext(Map<String, ?> data,
      Map<String, Object> extContext) {
    return getUserContext(data, extContext, CawContext.getUser());
  }

  /**
   * @param user the <code>UserDto</code> object, return basic context if <code>null</code>
   * @return the <code>Map</code> contain provided user's basic context
   */
  public static Map<String, Object> getUserContext(Map<String, ?> data,
      Map<String, Object> extContext, UserDto user) {

    // With no user, the context gets neutral defaults: admin false, uId 0L and empty strings for
    // code, name and lang.
    final Map<String, Object> context = getGlobalContext(data);

    if (user == null) {
      context.put("admin", false);
      context.put("uId", 0L);
      context.put("uCode", "");
      context.put("uName", "");
      context.put("lang", "");
    } else {
      context.put("admin", user.isAdmin());
      context.put("uId", user.getUid());
      context.put("uCode", user.getUsercode());
      context.put("uName", user.getUsername());
      context.put("lang", user.getLang());
    }

    if (extContext != null) {
      for (Map.Entry<String, Object> entry : extContext.entrySet()) {
        // putIfAbsent keeps extra entries from overriding user or global keys; for example,
        // extContext {uId: 5, x: 1} adds only x.
        context.putIfAbsent(entry.getKey(), entry.getValue());
      }
    }

    return context;
  }

  public static class JsSandbox implements AutoCloseable {

    private static final int maxIdleEngine = 10;
    /**
     * LinkedList is not thread-safe, so every access to it is made inside a synchronized block on
     * the queue.
     */
    private static final Queue<ScriptEngine> engineIdleQueue = new LinkedList<>();

    /**
     * The factory is found by engine name; if no engine matches, get() throws while the class is
     * being initialised.
     */
    private static final NashornScriptEngineFactory factory =
        (NashornScriptEngineFactory) new ScriptEngineManager().getEngineFactories().stream()
            .filter(f -> f.getEngineName().equals("OpenJDK Nashorn"))
            .findAny().get();

    /**
     * Set to null by close; checkClosed uses this to reject calls afterwards.
     */
    private ScriptEngine engine;
    /**
     * setContext clears and refills this same map instead of replacing it, so the object bound as
     * _CawContext_ during init stays the same object.
     */
    private final Map<String, Object> context = new HashMap<>();

    private JsSandbox(String... initScripts) {
      synchronized (engineIdleQueue) {
        // Only the poll is made under the lock; a new engine is created outside it.
        engine = engineIdleQueue.poll(); // try to reuse old engine
      }
      if (engine == null) {
        // The class filter passed here decides which Java classes scripts may reach.
        engine = factory.getScriptEngine(FormulaClassLib::exposeToScripts);
      }

      List<String> initScriptList = new LinkedList<>(Arrays.asList(initScripts));
      // common.js always runs before the requested init scripts.
      initScriptList.add(0, "/js/initContext/common.js");

      ScriptContext sc = engine.getContext();
      // _CawContext_ is visible only while the init scripts run; the finally block removes it
      // again.
      sc.setAttribute("_CawContext_", context, ScriptContext.ENGINE_SCOPE);
      sc.setAttribute("console", console, ScriptContext.ENGINE_SCOPE);

      try {
        for (String initScript : initScriptList) {
          InputStream is = getClass().getResourceAsStream(initScript);
          // A missing resource gives a null stream, and the exception this raises while building
          // the reader is wrapped below.
          try (Reader reader = new InputStreamReader(is, "UTF-8")) {
            engine.eval(reader);
          }
          try {
            is.close();
          } catch (Exception e) {
            // ignore, the stream is already closed with its reader
          }
        }
      } catch (Exception e) {
        // Any init failure is rethrown unchecked, so the constructor declares no checked
        // exceptions.
        throw new RuntimeException(e);
      } finally {
        sc.removeAttribute("_CawContext_", ScriptContext.ENGINE_SCOPE);
      }
    }

    /**
     * A null context keeps the current map and skips the callback. The names of the engine-scope
     * bindings are passed to _onContextChange as one array argument.
     */
    public void setContext(Map<String, ?> context) throws ScriptException {
      checkClosed();

      ScriptContext jsContext = engine.getContext();
      Set<String> keys = jsContext.getBindings(ScriptContext.ENGINE_SCOPE).keySet();

      if (context != null) {
        this.context.clear();
        this.context.putAll(context);
        try {
          invokeFunction("_onContextChange", new Object[]{keys.toArray()});
        } catch (NoSuchMethodException e) {
          // Wrapped so that callers only have to handle ScriptException.
          throw new ScriptException(e);
        }
      }
    }

    public Object eval(String script) throws ScriptException {
      checkClosed();
      // String scripts go through CawClassLib.evalJS, while Reader scripts go straight to
      // engine.eval.
      Object o = CawClassLib.evalJS(engine, script);
      return getResult(o);
    }

    public Object eval(Reader scriptReader) throws ScriptException {
      checkClosed();
      return getResult(engine.eval(scriptReader));
    }

    /**
     * setContext runs first, so a null context keeps the previous one.
     */
    public Object eval(String script, Map<String, ?> context) throws ScriptException {
      setContext(context);
      return eval(script);
    }

    public Object eval(Reader scriptReader, Map<String, ?> context) throws ScriptException {
      setContext(context);
      return eval(scriptReader);
    }

    public CompiledScript compile(String script) throws ScriptException {
      checkClosed();
      // The wrapper makes each evaluation pass through checkClosed and getResult.
      return new ClosableCompiledScript(((Compilable) engine).compile(script));
    }

    public CompiledScript compile(Reader scriptReader) throws ScriptException {
      checkClosed();
      return new ClosableCompiledScript(((Compilable) engine).compile(scriptReader));
    }

    public Object invokeMethod(Object thiz, String name, Object... args)
        throws ScriptException, NoSuchMethodException {
      checkClosed();
      return ((Invocable) engine).invokeMethod(thiz, name, args);
    }

    public Object invokeFunction(String name, Object... args)
        throws ScriptException, NoSuchMethodException {
      checkClosed();
      return ((Invocable) engine).invokeFunction(name, args);
    }

    /**
     * Passes the engine-scope binding names to the script's _softClean. Script failures are
     * logged, not thrown, but a closed sandbox still throws from checkClosed.
     */
    public void softClean() {
      checkClosed();
      ScriptContext context = engine.getContext();
      Set<String> keys = context.getBindings(ScriptContext.ENGINE_SCOPE).keySet();
      try {
        invokeFunction("_softClean", new Object[]{keys.toArray()});
      } catch (Exception e) {
        CawLog.logException(e);
      }
    }

    @Override
    public void close() {
      // The engine is detached, reset and queued all under one lock, so concurrent constructors
      // never poll a half-reset engine.
      synchronized (engineIdleQueue) {
        ScriptEngine dirtyEngine = engine;
        engine = null;

        // Fresh bindings drop every global defined by earlier scripts, including console, so the
        // next sandbox to take this engine re-binds console and re-runs its init scripts.
        dirtyEngine.setBindings(dirtyEngine.createBindings(), ScriptContext.ENGINE_SCOPE); // clean
        // The contains check keeps an engine from being queued twice; engines beyond maxIdleEngine
        // are simply not kept.
        if (!engineIdleQueue.contains(dirtyEngine) &&
            engineIdleQueue.size() < maxIdleEngine) {
          engineIdleQueue.add(dirtyEngine); // put into idle engine queue for reuse
        }
      }
    }

    private void checkClosed() {
      if (engine == null) {
        throw new UnsupportedOperationException("Sandbox has been closed!");
      }
    }

    /**
     * returns the value set by the script through setExpVal if any, otherwise the eval result
     */
    @SuppressWarnings("unchecked")
    private Object getResult(Object evalResult) throws ScriptException {
      try {
        // If the script called setExpVal(42), the result is 42 whatever the evaluation returned.
        // The finally block clears that value, even on failure, so the next evaluation does not
        // see it.
        Map<String, ?> udfResult = (Map<String, ?>) engine.eval("getExpVal()");
        return ((Boolean) udfResult.get("isValid")) ? udfResult.get("result")
            : evalResult;
      } finally {
        engine.eval("cleanExpVal()");
      }
    }

    /**
     * An inner class, so it uses its sandbox's engine and closed state. Only eval() is supported;
     * the overloads that take bindings or a context, and getEngine, throw.
     */
    public class ClosableCompiledScript extends CompiledScript {

      private final CompiledScript script;

      private ClosableCompiledScript(CompiledScript script) {
        this.script = script;
      }

      @Override
      public Object eval(Bindings bindings) throws ScriptException {
        throw new UnsupportedOperationException();
      }

      @Override
      public Object eval() throws ScriptException {
        // Once the owning sandbox is closed, this throws as well.
        checkClosed();
        return getResult(script.eval());
      }

      @Override
      public Object eval(ScriptContext context) throws ScriptException {
        throw new UnsupportedOperationException();
      }

      @Override
      public ScriptEngine getEngine() {
        throw new UnsupportedOperationException();
      }
    }
  }

  /**
   * Maps debug to FINE, info and log to INFO, and error to SEVERE, passing msg and args to
   * CawLog.log unchanged.
   */
  public static class JsConsole {

    public void debug(String msg, Object... args) {
      CawLog.log(Level.FINE, msg, args);
    }

    public void info(String msg, Object... args) {
      CawLog.log(Level.INFO, msg, args);
    }

    public void error(String msg, Object... args) {
      CawLog.log(Level.SEVERE, msg, args);
    }

    public void log(String msg, Object... args) {
      CawLog.log(Level.INFO, msg, args);
    }
  }
}
