package com.zaldator.core.share.util.image;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * PhantomJS
 * renders an html page to an image with the phantomjs executable
 */
public class PhantomJS {

  /** seconds to wait for phantomjs */
  private static final long TIMEOUT = 60;

  /**
   * Page script: args are the page, the output image and the "width*height" viewport size. The
   * page is rendered a moment after it loaded, so its scripts can draw.
   */
  private static final String RENDER_SCRIPT = "var page = require('webpage').create();\n"
      + "var system = require('system');\n"
      + "var size = system.args[3].split('*');\n"
      + "page.viewportSize = { width: parseInt(size[0], 10), height: parseInt(size[1], 10) };\n"
      + "page.open(system.args[1], function (status) {\n"
      + "  if (status !== 'success') { phantom.exit(1); return; }\n"
      + "  window.setTimeout(function () { page.render(system.args[2]); phantom.exit(0); }, 500);\n"
      + "});\n";

  /**
   * Renders param's html page into its output image. executable is the phantomjs program; when
   * empty, the config caw.phantomjs.path is used, else "phantomjs" from the path. Throws when
   * phantomjs fails or does not end in time.
   */
  public static void execute(String executable, PhantomParam param) throws Exception {
    if (StringLib.isEmpty(executable)) {
      executable = CawLib.getConfig("caw.phantomjs.path");
    }
    if (StringLib.isEmpty(executable)) {
      executable = "phantomjs";
    }
    File script = FileLib.createTempFile("phantom_", ".js");
    try {
      Files.write(script.toPath(), RENDER_SCRIPT.getBytes(StandardCharsets.UTF_8));
      ProcessBuilder builder = new ProcessBuilder(executable, script.getAbsolutePath(),
          param.getHtmlPage().toURI().toString(), param.getOutputImage().getAbsolutePath(), param.getSize());
      builder.redirectErrorStream(true);
      builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
      Process process = builder.start();
      if (!process.waitFor(TIMEOUT, TimeUnit.SECONDS)) {
        process.destroyForcibly();
        throw new IllegalStateException("phantomjs did not end in " + TIMEOUT + "s");
      }
      if (process.exitValue() != 0) {
        throw new IllegalStateException("phantomjs failed with exit code " + process.exitValue());
      }
    } finally {
      script.delete();
    }
  }
}
