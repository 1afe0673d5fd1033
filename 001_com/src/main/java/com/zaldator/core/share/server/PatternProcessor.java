/*
 * Registers each pattern element of every document whose path ends in pattern.xml. For each
 * element it makes an instance of the named class, fills in code, type and info from the
 * attributes, then caches the instance under its code. Documents with other names are passed over,
 * so several pattern files can all contribute.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.util.List;

import javax.servlet.ServletContext;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads pattern.xml: each pattern element creates one CawPattern of its className and puts it in
 * the patternCache under its code, where CawGlobal.getPattern finds it.
 */
public class PatternProcessor extends XmlBaseProcessor implements ConfigProcessor {

  @Override
  public void process(ServletContext sc, List<DocumentInfo> docs) {
    for (DocumentInfo documentInfo : docs) {
      if (documentInfo.getSourceURI().getPath().endsWith("pattern.xml")) {
        NodeList patterns = documentInfo.getDocument().getElementsByTagName("pattern");
        for (int i = 0; i < patterns.getLength(); i++) {
          Node node = patterns.item(i);
          String code = getAttributeValue(node, "code");
          // The instance is made before code is checked, so the class is instantiated even for an
          // element that is then skipped for having no code.
          CawPattern pattern =
              ClassLib.getNewInstan(getAttributeValue(node, "className"), CawPattern.class);
          // Elements with no code, or whose class gave no instance, are dropped without an error.
          if (StringLib.isEmpty(code) || pattern == null) {
            continue;
          }
          pattern.setCode(code);
          pattern.setType(getAttributeValue(node, "type"));
          pattern.setInfo(getAttributeValue(node, "info"));
          CawCache.putObject(CawCache.patternCache, code, pattern);
        }
      }
    }
  }
}
