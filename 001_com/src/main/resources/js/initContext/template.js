/*
 * The templates' part of the sandbox, which JsLib.getTemplateSandbox runs after common.js and
 * art-template's template-native.js (which sets the global template). TpltLib hands over a
 * template whose tags it has turned into openFlag, "=code" or "code", closeFlag ("?{[x]}" into
 * "=sqlParam(x)"): _compileTemplate compiles it with the two flags as art-template's tags, and
 * _renderTemplate renders it with the data of the sandbox's context, its dataVars over the user
 * entries. For SQL, the formula functions sqlParam, getSqlParams and cleanSqlParams (SystemFn,
 * linked by common.js) collect the parameters.
 * A run of backslashes before a tag is halved; when the run is odd, the tag is kept as text, written
 * back as ${[code]}, #{[code]} or ?{[x]}.
 */
(function (g) {
  var ctx = g._CawContext_;
  var template = g.template;
  var error = null;

  // art-template hands its compile and render errors here, and answers "{Template Error}".
  template.onerror = function (e) {
    error = e;
  };

  function answer(fields) {
    fields.success = (error == null);
    fields.error = (error == null) ? ""
        : error.name + ": " + error.message + (error.line ? " (line " + error.line + ")" : "");
    return fields;
  }
  function tagText(code) {
    var sql = /^=sqlParam\(([\w\W]*)\)$/.exec(code);
    if (sql) {
      return "?{[" + sql[1] + "]}";
    }
    return (code.charAt(0) == "=") ? "${[" + code.substring(1) + "]}" : "#{[" + code + "]}";
  }
  function unescapeTags(tplt, openFlag, closeFlag) {
    var tag = new RegExp("(\\\\+)" + openFlag + "([\\w\\W]*?)" + closeFlag, "g");
    return tplt.replace(tag, function (all, slashes, code) {
      var kept = slashes.substring(0, Math.floor(slashes.length / 2));
      return kept + ((slashes.length % 2 == 0) ? openFlag + code + closeFlag : tagText(code));
    });
  }
  // The template reads the data by name; what the data lacks, such as the formula functions, it
  // finds on the global object.
  function renderData() {
    var data = Object.create(g);
    ctx.forEach(function (key, value) {
      data[key] = value;
    });
    if (ctx.get("dataVars") != null) {
      ctx.get("dataVars").forEach(function (key, value) {
        data[key] = value;
      });
    }
    return data;
  }

  g._compileTemplate = function (tplt, openFlag, closeFlag, isDebug) {
    error = null;
    var renderer = template.compile(unescapeTags(tplt, openFlag, closeFlag),
        {openTag: openFlag, closeTag: closeFlag, escape: false, debug: isDebug});
    return answer({renderer: renderer});
  };
  // TpltLib also hands over the flags, which _compileTemplate has already used.
  g._renderTemplate = function (renderer, openFlag, closeFlag) {
    error = null;
    var text = renderer(renderData());
    return answer({text: (error == null) ? text : ""});
  };
})(this);
