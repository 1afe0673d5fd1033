/*
 * The sandbox's common part, which JsLib.JsSandbox runs first in each engine. It keeps the context
 * map handed over as _CawContext_ (which JsSandbox removes once the init scripts have run) and
 * builds from it, on each context change (_onContextChange), the formula globals: the linked
 * methods of the formula classes (fnLinks as functions, varLinks as variables), the user-defined
 * functions and variables (fnDefs, varDefs: their jsFn source) and the data variables (dataVars,
 * named with dataVarPrefix). A formula reads a variable with V(name) (StringLib.parseFormula).
 * The globals set here can't be redefined by a script; _softClean drops what scripts defined.
 */
(function (g) {
  var ctx = g._CawContext_;
  var base = {}, own = {}, fns = {}, vars = {}, links = {};
  var undefinedVar = false;

  function define(name, fn) {
    fns[name] = fn;
    if (!own[name]) {
      own[name] = true;
      Object.defineProperty(g, name, {
        value: function () { return fns[name].apply(this, arguments); },
        writable: false, enumerable: false, configurable: false
      });
    }
  }
  function each(list, fn) {
    if (list != null) {
      for (var i = 0; i < list.size(); i++) {
        fn(list.get(i));
      }
    }
  }
  // Calls the link's method on the one object of its class, with paramNum arguments (a Java
  // method takes no apply, so the call is written out for its number of arguments).
  function linked(link) {
    var className = link.get("className"), paramNum = link.get("paramNum") || 0;
    var params = [];
    for (var i = 0; i < paramNum; i++) {
      params.push("a[" + i + "]");
    }
    var call = new Function("o", "a",
        "return o[" + JSON.stringify(link.get("methodName")) + "](" + params.join(", ") + ");");
    return function () {
      if (!links[className]) {
        links[className] = new (Java.type(className))();
        links[className].setContext(ctx);
      }
      return call(links[className], arguments);
    };
  }
  function compile(def) {
    return (0, eval)("(" + def.get("jsFn") + ")");
  }

  define("V", function (name) {
    var prefix = ctx.get("dataVarPrefix"), data = ctx.get("dataVars");
    if (prefix && name.indexOf(prefix) == 0 && data != null
        && data.containsKey(name.substring(prefix.length))) {
      return data.get(name.substring(prefix.length));
    }
    if (vars[name]) {
      return vars[name]();
    }
    undefinedVar = true;
    return undefined;
  });
  define("_usingUndefinedVar", function () {
    return undefinedVar;
  });
  define("_onContextChange", function (keys) {
    undefinedVar = false;
    each(ctx.get("fnLinks"), function (link) { define(link.get("name"), linked(link)); });
    each(ctx.get("varLinks"), function (link) { vars[link.get("name")] = linked(link); });
    each(ctx.get("fnDefs"), function (def) { define(def.get("name"), compile(def)); });
    each(ctx.get("varDefs"), function (def) { vars[def.get("name")] = compile(def); });
    for (var className in links) {
      links[className].setContext(ctx);
    }
  });
  define("_softClean", function (keys) {
    undefinedVar = false;
    for (var i = 0; i < keys.length; i++) {
      if (!base[keys[i]] && !own[keys[i]] && !delete g[keys[i]]) {
        g[keys[i]] = undefined;
      }
    }
  });

  Object.getOwnPropertyNames(g).forEach(function (name) { base[name] = true; });
})(this);
