/*
 * Registers a fixed set of XML configuration kinds and hands them to the config loader as resource
 * providers, schemas and processors. Each kind pairs a META-INF xml path, a namespace, an XSD path
 * and a processor class. At class load a static initializer fills three shared static lists:
 * configXml entries, one provider per kind, and processors starting with OrderProcessor followed
 * by one instance per kind. addXmlProcessor appends to the same lists. getSchema maps a namespace
 * to a compiled XSD, cached in a map stored on the ServletContext.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.ConfigUtil;
import com.zaldator.core.server.config.ConfigurationResourceProvider;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.PathConfigResourceProvider;
import com.zaldator.core.server.config.XmlScaner;
import com.zaldator.core.server.util.ServerUtil;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.app.ConfigXml;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

public class ConfigXmlScaner implements XmlScaner {

  /**
   * Constructor arguments run scan path, namespace, bare schema file name, full XSD path,
   * processor class. getName therefore returns a bare name such as "pattern.xsd", while getXsdPath
   * returns "/META-INF/pattern.xsd".
   */
  public enum MacXML {

    DATADICT(DATADICT_PATH, "http://www.zaldator.com/datadict", "datadict.xsd",
        DATADICT_XSD, DataDictProcessor.class),
    PATTERN(PATTERN_PATH, "http://www.zaldator.com/pattern", "pattern.xsd", PATTERN_XSD,
        PatternProcessor.class),
    MODULE(MODULE_PATH, "http://www.zaldator.com/module", "module.xsd", MODULE_XSD,
        ModuleProcessor.class),
    DOCREPORT(DOCREPORT_PATH, "http://www.zaldator.com/docReport", "docReport.xsd",
        DOCREPORT_XSD, CawReportProcessor.class),
    NAVMENU(NAVMENU_PATH, "http://www.zaldator.com/navmenu", "navmenu.xsd", NAVMENU_XSD,
        MenuConfigProcessor.class),
    STINFO(STINFO_PATH, "http://www.zaldator.com/stInfo", "stInfo.xsd", STINFO_XSD,
        StInfoProcessor.class),
    STSEARCH(STSEARCH_PATH, "http://www.zaldator.com/stSearch", "stSearch.xsd",
        STSEARCH_XSD, StSearchProcessor.class);

    private final String nameSpace;
    private final String name;
    private final String xsdFile;

    private final String scanPath;

    private final Class<? extends ConfigProcessor> processorClass;

    MacXML(String scanPath, String ns, String name, String xsdFile,
        Class<? extends ConfigProcessor> processorClass) {
      this.scanPath = scanPath;
      this.nameSpace = ns;
      this.name = name;
      this.xsdFile = xsdFile;
      this.processorClass = processorClass;
    }

    public String getNamespace() {
      return nameSpace;
    }

    public String getName() {
      return name;
    }

    public String getXsdPath() {
      return xsdFile;
    }

    public String getPath() {
      return scanPath;
    }

    public Class<? extends ConfigProcessor> getProcessorClass() {
      return this.processorClass;
    }
  }

  /**
   * Every path below is a classpath resource under this root, e.g. PATTERN_PATH is
   * "/META-INF/pattern.xml".
   */
  private final static String XSD_ROOT = "/META-INF/";

  private final static String DATADICT_XSD = XSD_ROOT + "datadict.xsd";
  private final static String DATADICT_PATH = XSD_ROOT + "datadict.xml";
  private final static String PATTERN_XSD = XSD_ROOT + "pattern.xsd";
  private final static String PATTERN_PATH = XSD_ROOT + "pattern.xml";
  private final static String MODULE_XSD = XSD_ROOT + "module.xsd";
  private final static String MODULE_PATH = XSD_ROOT + "module.xml";
  private final static String STINFO_XSD = XSD_ROOT + "stInfo.xsd";
  private final static String STINFO_PATH = XSD_ROOT + "stInfo.xml";
  private final static String STSEARCH_XSD = XSD_ROOT + "stSearch.xsd";
  private final static String STSEARCH_PATH = XSD_ROOT + "stSearch.xml";
  private final static String NAVMENU_XSD = XSD_ROOT + "navmenu.xsd";
  private final static String NAVMENU_PATH = XSD_ROOT + "navmenu.xml";
  private final static String DOCREPORT_XSD = XSD_ROOT + "docReport.xsd";
  private final static String DOCREPORT_PATH = XSD_ROOT + "docReport.xml";


  /**
   * These lists are returned directly by getResourceProvider and getConfigProcessor, so entries
   * added later through addXmlProcessor reach every caller.
   */
  private static List<ConfigurationResourceProvider> xmlConfigProviders = new ArrayList<>(
      2);
  private static List<ConfigProcessor> xmlConfigProcessors = new ArrayList<>(2);

  private static List<ConfigXml> configXml = new ArrayList<>();

  public ConfigXmlScaner() {
    super();
  }

  /**
   * Classes that do not implement ConfigProcessor are ignored. Once instantiation succeeds, the
   * processor is always added. A provider and ConfigXml entry are added only when path and
   * namespace are both non-null and non-empty. If instantiation fails, the error is printed and
   * nothing is added. A null or empty xsdPath makes getSchema return null for that namespace.
   */
  public static void addXmlProcessor(Class<?> processor, String path, String namespace,
      String xsdPath) {
    if (ConfigProcessor.class.isAssignableFrom(processor)) {
      try {
        xmlConfigProcessors.add((ConfigProcessor) processor.newInstance());
        if (path != null && namespace != null && !path.isEmpty() && !namespace.isEmpty()) {
          xmlConfigProviders.add(new PathConfigResourceProvider(path));
          configXml.add(new ConfigXml(path, namespace, xsdPath));
        }
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
  }

  static {

    for (ConfigXmlScaner.MacXML xml : ConfigXmlScaner.MacXML.values()) {
      configXml.add(new ConfigXml(xml.getPath(), xml.getNamespace(), xml.getXsdPath()));
    }
    // OrderProcessor is placed first, ahead of every built-in kind's processor.
    xmlConfigProcessors.add(new OrderProcessor());

    for (ConfigXmlScaner.MacXML xml : ConfigXmlScaner.MacXML.values()) {
      xmlConfigProviders.add(new PathConfigResourceProvider(xml.getPath()));
      // If a processor fails to instantiate, its provider stays registered. The provider and
      // processor lists therefore need not line up by index.
      try {
        xmlConfigProcessors.add(xml.getProcessorClass().newInstance());
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public List<ConfigurationResourceProvider> getResourceProvider(ServletContext sc) {
    return xmlConfigProviders;
  }

  @Override
  public Schema getSchema(ServletContext sc, URL documentURL, String namespace) {
    Map<String, Schema> schemaMap = getSchemaMap(sc);
    ConfigXml xml = findXML(namespace);
    if (xml != null) {
      if (xml.getXsdPath() != null && !xml.getXsdPath().isEmpty()) {
        if (!schemaMap.containsKey(xml.getXsdPath())) {
          schemaMap.put(xml.getXsdPath(), loadSchema(xml.getXsdPath()));
        }
        return schemaMap.get(xml.getXsdPath());
      } else {
        return null;
      }
    }
    return null;
  }

  /**
   * Returns the first entry whose namespace matches, or null when none does, including a null
   * namespace. Built-in entries come first, so they win over an added entry with the same
   * namespace.
   */
  private ConfigXml findXML(String namespace) {
    for (ConfigXml xml : configXml) {
      if (xml.getNamespace().equals(namespace)) {
        return xml;
      }
    }
    return null;
  }

  /**
   * The map lives as a ServletContext attribute under SCHEMA_MAP, so all instances in one web
   * application share it. The class lock covers only its creation, which compiles every built-in
   * XSD up front.
   */
  private static synchronized Map<String, Schema> getSchemaMap(ServletContext servletContext) {
    Map<String, Schema> schemaMap = (Map<String, Schema>) servletContext
        .getAttribute(SCHEMA_MAP);
    if (schemaMap == null) {
      schemaMap = new HashMap<String, Schema>();
      for (ConfigXmlScaner.MacXML xml : ConfigXmlScaner.MacXML.values()) {
        schemaMap.put(xml.getXsdPath(), loadSchema(xml.getXsdPath()));
      }
      servletContext.setAttribute(SCHEMA_MAP, schemaMap);
    }
    return schemaMap;
  }

  /**
   * Caching is turned off on the connection so the resource is read fresh. Any exception yields
   * null, including the NullPointerException when getResource finds nothing.
   */
  private static Schema loadSchema(String xsdPath) {
    try {
      URL url = ConfigXmlScaner.class.getResource(xsdPath);
      URLConnection conn = url.openConnection();
      conn.setUseCaches(false);
      try (InputStream in = conn.getInputStream()) {
        SchemaFactory factory = ServerUtil
            .createSchemaFactory(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        return factory.newSchema(new StreamSource(in));
      }
    } catch (Exception e) {
      return null;
    }
  }

  private static final String SCHEMA_MAP = "com.zaldator.core.config.schemaMap";

  @Override
  public List<ConfigProcessor> getConfigProcessor(ServletContext sc) {
    return xmlConfigProcessors;
  }

  /**
   * Reorders the document list in place so that documents from known app jars follow all others,
   * ranked by app order.
   */
  public static class OrderProcessor implements ConfigProcessor {

    @Override
    public void process(ServletContext sc, List<DocumentInfo> documentInfo) {
      // Maps a document's source URI to the order of the first app whose path equals the
      // document's jar path. Documents with no jar path, or from no listed app, get no entry.
      final Map<URI, Integer> documentOrder = new HashMap<URI, Integer>();
      for (DocumentInfo doc : documentInfo) {
        URI uri = doc.getSourceURI();
        String path = ConfigUtil.getJarPath(uri);
        if (path != null) {
          for (App app : AppManager.getAppList()) {
            if (path.equals(AppManager.getAppPath(app.getName()))) {
              documentOrder.put(uri, AppManager.getAppOrder(app.getName()));
              break;
            }
          }
        }
      }
      // Documents from known apps are ordered by app order and placed after the others
      Collections.sort(documentInfo, new Comparator<DocumentInfo>() {
        @Override
        public int compare(DocumentInfo o1, DocumentInfo o2) {
          if (documentOrder.containsKey(o1.getSourceURI())
              && documentOrder.containsKey(o2.getSourceURI())) {
            // Subtraction ranks by app order, e.g. orders 3 and 1 give 2, so the order-3 document
            // sorts after. Collections.sort is stable, so unmapped documents keep their original
            // relative order, and so do documents with equal order.
            return documentOrder.get(o1.getSourceURI()) - documentOrder.get(o2.getSourceURI());
          }
          if (documentOrder.containsKey(o1.getSourceURI())) {
            return 1;
          }
          if (documentOrder.containsKey(o2.getSourceURI())) {
            return -1;
          }
          return 0;
        }

      });
    }

  }
}
