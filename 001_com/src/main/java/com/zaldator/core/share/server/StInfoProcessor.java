/*
 * Scans every document whose path ends in stInfo.xml. For each stInfoHandler element, in document
 * order, it pairs the stName with a new instance of className and hands both to StInfoHandlerLib.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.modulestsearch.StInfoHandler;
import com.zaldator.core.share.modulestsearch.StInfoHandlerLib;

import java.util.List;

import javax.servlet.ServletContext;

import org.w3c.dom.NodeList;

/**
 * Reads stInfo.xml: each stInfoHandler element registers one handler instance (className) for the
 * StInfo named stName. CawGlobal.getStInfo runs these handlers when it initialises that StInfo.
 */
public class StInfoProcessor extends XmlBaseProcessor implements ConfigProcessor {

  @Override
  public void process(ServletContext sc, List<DocumentInfo> docs) {
    for (DocumentInfo documentInfo : docs) {
      if (documentInfo.getSourceURI().getPath().endsWith("stInfo.xml")) {
        NodeList handler = documentInfo.getDocument().getElementsByTagName("stInfoHandler");
        for (int i = 0; i < handler.getLength(); i++) {
          String stName = getAttributeValue(handler.item(i), "stName");
          String className = getAttributeValue(handler.item(i), "className");
          // Both values are passed on as read: an empty stName or a null instance from ClassLib is
          // not filtered here, unlike in PatternProcessor, so StInfoHandlerLib receives it.
          StInfoHandlerLib.addStInfoHandler(stName,
              ClassLib.getNewInstan(className, StInfoHandler.class));
        }
      }
    }
  }
}
