/*
 * Turns app.xml descriptors into registered applications, then into the plugin, template and
 * handler entries those applications declare. The work runs in two passes. The first builds an App
 * for every app.xml that has a name, registers it with AppManager and keeps its parsed document
 * under the app name. AppManager.initialize() then runs once, and the second pass walks
 * AppManager's app list and feeds each kept document through the faces-config, widget, spotlight,
 * extension, template and handler readers. Results go outward rather than staying here: class-name
 * lists live as ServletContext attributes, and most other entries go into static registries or
 * onto the App itself.
 */
package com.zaldator.core.share.server;

import com.zaldator.CawClassLib;
import com.zaldator.CawConfig;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.server.util.ServerUtil;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppDependence;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.app.ModuleTemplate;
import com.zaldator.core.share.app.NamecardTemplate;
import com.zaldator.core.share.app.SpotlightPlugin;
import com.zaldator.core.share.app.UIPlugin;
import com.zaldator.core.share.app.ViewExtension;
import com.zaldator.core.share.app.ViewFilter;
import com.zaldator.core.share.app.ViewType;
import com.zaldator.core.share.app.WidgetPlugin;
import com.zaldator.core.share.checker.InitChecker;
import com.zaldator.core.share.dataCreator.InitDataCreator;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.datashare.DataShareLib;
import com.zaldator.core.share.datashare.DsSetting;
import com.zaldator.core.share.dto.MobileAppDto;
import com.zaldator.core.share.dto.UdfFomulaFileDto;
import com.zaldator.core.share.dto.apv.StatusCalcLib;
import com.zaldator.core.share.ebi.EbiGlobalHandler;
import com.zaldator.core.share.handler.DataFixLib;
import com.zaldator.core.share.handler.EbiMailHandlerLib;
import com.zaldator.core.share.handler.EbiPageHandlerLib;
import com.zaldator.core.share.handler.EbiXmlHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.handler.LoginHandlerLib;
import com.zaldator.core.share.handler.jarSign.JarSignHandlerLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FormulaClassLib;
import com.zaldator.core.share.lib.MobileAppLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UdfFormulaLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.menu.McInfo;
import com.zaldator.core.share.menu.MenuCreaterLib;
import com.zaldator.core.share.meta.IconInfo;
import com.zaldator.core.share.meta.flag.FlagLib;
import com.zaldator.core.share.restful.base.WsScope;
import com.zaldator.core.share.restful.base.WsScopeLib;
import com.zaldator.core.share.udf.UdfEditorHelper;
import com.zaldator.logging.CawLog;

import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no state of its own: everything read is pushed into App objects, the ServletContext or
 * static registries, so a second call on the same context runs all registrations again against
 * that same shared state.
 */
public class AppXmlProcessor extends XmlBaseProcessor implements ConfigProcessor {

  /**
   * Documents whose path does not end in app.xml are ignored here. The second loop depends on the
   * first: an app's content is read only if its document was stored in appdocmap during the first
   * pass.
   */
  @Override
  public void process(ServletContext sc, List<DocumentInfo> docs) {
    // Links the two passes, keyed by app name; if two app.xml files carry the same name, the later
    // one in docs replaces the earlier one here, so only that document's content is read.
    Map<String, Document> appdocmap = new HashMap<>();
    // process app
    for (DocumentInfo documentInfo : docs) {
      // The test is a plain suffix match on the path, so "/META-INF/app.xml" and "/conf/myapp.xml"
      // both qualify.
      if (documentInfo.getSourceURI().getPath().endsWith("app.xml")) {
        processDocument(sc, documentInfo.getDocument(), documentInfo.getSourceURI(), appdocmap);
      }
    }

    // Called after every app.xml has had its App registered and before any content is read, so it
    // sees the complete set of apps; moving it into or after the second loop changes that order.
    AppManager.initialize();

    // process application content
    for (App app : AppManager.getAppList()) {
      Document doc = appdocmap.get(app.getName());
      if (doc == null) {
        continue;
      }
      // The readers run in this fixed order for each app, with handlers last; faces-config entries
      // go to the servlet context rather than to the app.
      processFacesConfig(sc, doc);
      processWidget(app, doc);
      processSpotlight(app, doc);
      processExtension(app, doc);
      processTemplate(app, doc);
      processHandler(app, doc);
    }
  }

  /**
   * Builds and registers one App from a parsed app.xml and records the document for the second
   * pass.
   */
  private void processDocument(ServletContext sc, Document doc, URI sourceURI,
      Map<String, Document> appdocmap) {

    String name = getTagContext(doc, "name");
    // A missing or empty name ends processing here: no App is created, nothing is stored in
    // appdocmap, and so none of this document's content is ever read.
    if (name == null || name.isEmpty())
      return;
    App app = new App(name);
    AppManager.addApp(app, sourceURI);
    app.setDescription(getTagContext(doc, "description"));
    app.setVersion(getTagContext(doc, "version"));
    app.setMess(getTagContext(doc, "mess"));
    app.setEar(getTagContext(doc, "ear"));
    app.setEjb(getTagContext(doc, "ejb"));
    app.setEjbInitClass(getTagContext(doc, "ejbInitClass"));
    app.setAppLogoName(getTagContext(doc, "appLogoName"));
    app.setAppLogoLib(getTagContext(doc, "appLogoLib"));
    app.setDeveloper(getTagContext(doc, "developer"));
    app.setDeveloperLogoName(getTagContext(doc, "developerLogoName"));
    app.setDeveloperLogoLib(getTagContext(doc, "developerLogoLib"));
    app.setUnderling(getTagContext(doc, "appUnderling"));
    // Without a mess tag the app name stands in, e.g. name "crm" gives mess "crm".
    if (StringLib.isEmpty(app.getMess())) {
      app.setMess(name);
    }
    // The last-modified time comes from the source URL opened through CawClassLib; any failure is
    // swallowed and that value is simply not set, so a bad URL never stops registration.
    try {
      URLConnection uconn = CawClassLib.openConnection_url(sourceURI.toURL());
      app.setLastModified(uconn.getLastModified());
    } catch (Exception e) {
    }

    // Dependences are optional; each dependence element found below this node supplies an id and a
    // versions attribute.
    Element dependences = (Element) getNode(doc, "dependences");

    if (dependences != null) {
      NodeList nodeList = dependences.getElementsByTagName("dependence");
      if (nodeList != null && nodeList.getLength() > 0) {
        for (int i = 0; i < nodeList.getLength(); i++) {
          Node node = nodeList.item(i);
          AppDependence dependence = new AppDependence(getAttributeValue(node, "id"));
          // An app that lists itself is ignored: in app "crm", a dependence with id "crm" is
          // dropped, while one with id "base" is kept with its versions string.
          if(dependence.getId().equals(app.getName())) {
        	  continue;
          }
          dependence.setVersions(getAttributeValue(node, "versions"));
          app.addDependence(dependence);

        }

      }
    }

    // Stored under the app name for the second pass in process; a document that returned early
    // above is never stored.
    appdocmap.put(app.getName(), doc);
  }

  /**
   * Reads the faces-config section into servlet context lists rather than onto the app, so entries
   * from all apps end up merged in the same lists. Every factory and listener element found below
   * faces-config is handed on in document order.
   */
  private void processFacesConfig(ServletContext sc, Document doc) {
    Element facesConfig = (Element) getNode(doc, "faces-config");
    if (facesConfig != null) {
      NodeList factories = facesConfig.getElementsByTagName("factory");
      if (factories != null && factories.getLength() > 0) {
        for (int i = 0; i < factories.getLength(); i++) {
          processFacesFactory(sc, (Element) factories.item(i));
        }
      }
      NodeList listeners = facesConfig.getElementsByTagName("listener");
      if (listeners != null && listeners.getLength() > 0) {
        for (int i = 0; i < listeners.getLength(); i++) {
          processFacesListener(sc, (Element) listeners.item(i));
        }
      }
    }
  }

  /**
   * Collects view-controller-factory class names into a list kept as a ServletContext attribute.
   * The list is created and stored on first use, and later calls, from this app or others, add to
   * that same stored list.
   */
  private void processFacesFactory(ServletContext sc, Element factoryConfig) {
    NodeList viewControllerFactories = factoryConfig.getElementsByTagName("view-controller-factory");
    if (viewControllerFactories != null && viewControllerFactories.getLength() > 0) {
      List<String> factories =
          (List<String>) sc.getAttribute("com.zaldator.web.view_controller_factories");
      if (factories == null) {
        factories = new ArrayList<>();
        sc.setAttribute("com.zaldator.web.view_controller_factories", factories);
      }
      for (int i = 0; i < viewControllerFactories.getLength(); i++) {
        // Each name is trimmed, then added only if it is non-empty and not yet present, so " a.B "
        // declared by two apps yields one "a.B" entry at the position where it first appeared.
        String factoryClass = viewControllerFactories.item(i).getTextContent().trim();
        if (!factories.contains(factoryClass) && !factoryClass.isEmpty()) {
          factories.add(factoryClass);
        }
      }
    }

  }

  /**
   * Applies the same collect-into-context scheme as processFacesFactory to a listener element.
   * Delegate and handler listeners go to two separate attribute lists, each created on first use
   * and shared by all apps.
   */
  private void processFacesListener(ServletContext sc, Element factoryConfig) {
    NodeList delegateListeners = factoryConfig.getElementsByTagName("component-delegate-listener");
    if (delegateListeners != null && delegateListeners.getLength() > 0) {
      List<String> listeners =
          (List<String>) sc.getAttribute("com.zaldator.web.component_delegate_listener");
      if (listeners == null) {
        listeners = new ArrayList<>();
        sc.setAttribute("com.zaldator.web.component_delegate_listener", listeners);
      }
      for (int i = 0; i < delegateListeners.getLength(); i++) {
        String listenerClass = delegateListeners.item(i).getTextContent().trim();
        if (!listeners.contains(listenerClass) && !listenerClass.isEmpty()) {
          listeners.add(listenerClass);
        }
      }
    }

    // Handler listeners are gathered independently of the delegate listeners above; a class named
    // under both tags lands in both lists.
    NodeList handlerListeners = factoryConfig.getElementsByTagName("component-handler-listener");
    if (handlerListeners != null && handlerListeners.getLength() > 0) {
      List<String> listeners =
          (List<String>) sc.getAttribute("com.zaldator.web.component_handler_listener");
      if (listeners == null) {
        listeners = new ArrayList<>();
        sc.setAttribute("com.zaldator.web.component_handler_listener", listeners);
      }
      for (int i = 0; i < handlerListeners.getLength(); i++) {
        String listenerClass = handlerListeners.item(i).getTextContent().trim();
        if (!listeners.contains(listenerClass) && !listenerClass.isEmpty()) {
          listeners.add(listenerClass);
        }
      }
    }

  }

  /**
   * Registers every handler-style declaration of one app. Each tag is searched across the whole
   * document, so its position in the file does not matter. Most entries go to static registries;
   * the ebi XML and global handlers and the jar-sign paths are also stored on the app. Only
   * entityHandler catches exceptions per entry, so an exception from any other registry call
   * leaves this method and skips the tags after it.
   */
  private void processHandler(App app, Document doc) {
	// The statusWatermark value is passed on whether or not the tag is present; StatusCalcLib
	// receives whatever getTagContext returns for it.
	String statusWatermark = getTagContext(doc, "statusWatermark"); 
	StatusCalcLib.addCalc(statusWatermark);
    // Flag listeners pair a flag name with a listener class name; both attributes are forwarded as
    // read, with no emptiness check.
    NodeList nodeList = doc.getElementsByTagName("flagListener");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String key;
      String className;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        key = getAttributeValue(node, "name");
        className = getAttributeValue(node, "className");
        FlagLib.addListener(key, className);
      }
    }
    nodeList = doc.getElementsByTagName("serverHandler");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String className;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        className = getAttributeValue(node, "className");
        // A serverHandler without a className is skipped; appInit is converted with
        // ConvertLib.toBoolean and passed, along with the app, to AppServerListener.
        if (StringLib.isEmpty(className)) {
          continue;
        }
        boolean doInit = ConvertLib.toBoolean(getAttributeValue(node, "appInit"));
        AppServerListener.addHandler(app, className, doInit);
      }
    }
    // Checker entries pass their name and class attributes through unchanged.
    nodeList = doc.getElementsByTagName("entityCheckerInit");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        InitChecker.addInitChecker(getAttributeValue(node, "name"),
            getAttributeValue(node, "initChecker"));
      }
    }
    // Follows the same pattern as entityCheckerInit, but for data creators keyed by name.
    nodeList = doc.getElementsByTagName("entityDataInit");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        InitDataCreator.addInitDataCreator(getAttributeValue(node, "name"),
            getAttributeValue(node, "initDataCreator"));
      }
    }
    nodeList = doc.getElementsByTagName("menuCreater");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        // Entries marked apDebug are registered only when CawLib.isApDebug() is true. For example,
        // apDebug="true" on a non-debug server skips the entry, while an entry whose flag converts
        // to false is registered either way.
        boolean apDebug = ConvertLib.toBoolean(getAttributeValue(node, "apDebug"));
        if (apDebug && !CawLib.isApDebug()) {
          continue;
        }
        McInfo menuCreater = new McInfo();
        menuCreater.setCode(getAttributeValue(node, "code"));
        // The order attribute is converted to an Integer by ConvertLib before it is stored on the
        // McInfo.
        menuCreater.setOrder(ConvertLib.toInteger(getAttributeValue(node, "order")));
        menuCreater.setCreater(getAttributeValue(node, "creater"));
        MenuCreaterLib.addMenuCreaters(menuCreater);
      }
    }
    nodeList = doc.getElementsByTagName("wsScope");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        // Each wsScope element becomes its own WsScope, with code, mess and urlPattern all taken
        // as read.
        WsScope scope = new WsScope();
        scope.setCode(getAttributeValue(node, "code"));
        scope.setMess(getAttributeValue(node, "mess"));
        scope.setUrlPattern(getAttributeValue(node, "urlPattern"));
        WsScopeLib.addHandler(scope);
      }
    }
    nodeList = doc.getElementsByTagName("entityHandler");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String module;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        module = getAttributeValue(node, "name");
        // The try sits inside the loop, so a failing entity handler is logged and the remaining
        // entries are still registered.
        try {
          EntityHandlerLib.addHandler(module, getAttributeValue(node, "className"));
        } catch (Exception e) {
          CawLog.logException(e);
        }
      }
    }
    nodeList = doc.getElementsByTagName("dataShare");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      boolean flagPass;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        String flag = getAttributeValue(node, "flag");
        // A dataShare entry is built only when FlagLib.check accepts its flag attribute; rejected
        // entries are dropped without logging.
        flagPass = FlagLib.check(flag);

        if (flagPass) {
          String module = getAttributeValue(node, "name");
          DsSetting dss = new DsSetting();
          dss.setModule(module);
          dss.setMess(getAttributeValue(node, "mess"));
          // Gaps are filled from the module name: name="order" with no mess and no searchType
          // yields mess "order" and searchType "order".
          if (StringLib.isEmpty(dss.getMess())) {
            dss.setMess(dss.getModule());
          }
          dss.setSearchType(getAttributeValue(node, "searchType"));
          if (StringLib.isEmpty(dss.getSearchType())) {
            dss.setSearchType(dss.getModule());
          }
          dss.setClasName(getAttributeValue(node, "className"));

          // set share UI
          dss.setIcon(getAttributeValue(node, "icon"));
          dss.setIconlib(getAttributeValue(node, "iconlib"));
          String depends = getAttributeValue(node, "depends");
          if (!StringLib.isEmpty(depends)) {
            // depends is a semicolon list with empty pieces dropped: "a;;b;" splits into "a", ""
            // and "b" (String.split removes the trailing empty piece), and only "a" and "b" are
            // added.
            String[] dependArray = depends.split(";");
            for (String key : dependArray) {
              if (!StringLib.isEmpty(key)) {
                dss.getDepends().add(key);
              }
            }
          }
          dss.setSelectAll(ConvertLib.toBoolean(getAttributeValue(node, "selectAll")));
          // selectRecord is read only when selectAll is true; otherwise this code leaves it unset.
          if (dss.isSelectAll()) {
            dss.setSelectRecord(ConvertLib.toBoolean(getAttributeValue(node, "selectRecord")));
          }
          String useBe = getAttributeValue(node, "useBe");
          // useBe is set only when the attribute has text, so an absent attribute leaves the
          // DsSetting value untouched rather than forcing it to false.
          if (!StringLib.isEmpty(useBe)) {
            dss.setUseBe(ConvertLib.toBoolean(useBe));
          }
          dss.setMenuCode(getAttributeValue(node, "menuCode"));
          // Appended straight to the static DataShareLib.settings collection.
          DataShareLib.settings.add(dss);
        }
      }
    }
    nodeList = doc.getElementsByTagName("formulaClass");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        String className = getAttributeValue(node, "className");
        // Formula classes need a className; the type attribute is passed as read, even when it is
        // empty.
        if (!StringLib.isEmpty(className)) {
          String type = getAttributeValue(node, "type");
          FormulaClassLib.addClass(className, type);
        }
      }
    }

    // login Handler
    nodeList = doc.getElementsByTagName("loginHandler");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        String className = getAttributeValue(node, "className");
        if (!StringLib.isEmpty(className)) {
          LoginHandlerLib.addHandler(className);
        }
      }
    }

    // cluster listener
    nodeList = doc.getElementsByTagName("clusterListener");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        String eventType = getAttributeValue(node, "eventType");
        // A cluster listener is registered only when both eventType and className have text.
        if (!StringLib.isEmpty(eventType)) {
          String className = getAttributeValue(node, "className");
          if (!StringLib.isEmpty(className)) {
            CawClusterLib.addClusterListener(eventType, className);
          }
        }
      }
    }

    nodeList = doc.getElementsByTagName("wsSkipAccess");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        // The pathNames string is passed whole and unsplit, unlike the semicolon lists of
        // secRunSql and datadict below.
        String pathNames = getAttributeValue(node, "pathNames");
        WsLib.addSkipAccessPath_ws(pathNames);
      }
    }
    // for WebSkipAccess;
    nodeList = doc.getElementsByTagName("webSkipAccess");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        // Works the same way as wsSkipAccess, but feeds the web path set.
        String pathNames = getAttributeValue(node, "pathNames");
        WsLib.addSkipAccessPath_web(pathNames);
      }
    }

    // data fix
    nodeList = doc.getElementsByTagName("dataFix");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String className;
      String ap;
      String desc;
      String order;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        // All four dataFix attributes go to DataFixLib as raw strings; order is not converted
        // here, unlike in menuCreater.
        className = getAttributeValue(node, "className");
        ap = getAttributeValue(node, "ap");
        desc = getAttributeValue(node, "desc");
        order = getAttributeValue(node, "order");
        DataFixLib.addHandler(className, ap, desc, order);
      }
    }

    // ebi xml handler
    nodeList = doc.getElementsByTagName("ebiXmlHandler");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String className;

      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        className = getAttributeValue(node, "className");
        // Handler objects are instantiated at load time through ClassLib.getNewInstan, typed to
        // EbiXmlHandler; a null result is skipped, and each instance is attached to this app only.
        EbiXmlHandler ebiXmlHandler = ClassLib.getNewInstan(className, EbiXmlHandler.class);
        if (ebiXmlHandler != null) {
          app.addEbiXmlHandler(ebiXmlHandler);
        }
      }
    }

    // ebi global handler
    nodeList = doc.getElementsByTagName("ebiGlobalHandler");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String className;
      // Only the first ebiGlobalHandler element is used, so this code gives an app at most one
      // global handler and ignores any further elements.
      node = nodeList.item(0);
      className = getAttributeValue(node, "className");
      EbiGlobalHandler ebiGlobalHandler = ClassLib.getNewInstan(className, EbiGlobalHandler.class);
      if (ebiGlobalHandler != null) {
        app.setEbiGlobalHandler(ebiGlobalHandler);
      }
    }

    // mobile app setting xml
    nodeList = doc.getElementsByTagName("mobileAppSetting");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      MobileAppDto dto;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        dto = new MobileAppDto();
        // Each mobile setting is registered under its menuCode; its two flags are converted with
        // ConvertLib.toBoolean.
        dto.setMenuCode(getAttributeValue(node, "menuCode"));
        dto.setApDebug(ConvertLib.toBoolean(getAttributeValue(node, "apDebug")));
        dto.setDbUseMenuCode(ConvertLib.toBoolean(getAttributeValue(node, "dbUseMenuCode")));
        dto.setSrc(getAttributeValue(node, "src"));
        dto.setSettingModule(getAttributeValue(node, "settingModule"));
        MobileAppLib.addMobileApp(dto.getMenuCode(), dto);
      }
    }

    nodeList = doc.getElementsByTagName("udfFomulaFile");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      UdfFomulaFileDto dto;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        dto = new UdfFomulaFileDto();
        // Only the udfFormulaSrc attribute is carried into the DTO.
        dto.setUdfFormulaSrc(getAttributeValue(node, "udfFormulaSrc"));
        UdfFormulaLib.addUdfFomulaFile(dto);
      }
    }

    // ebi mail handler
    nodeList = doc.getElementsByTagName("ebiMailHandler");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String className;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        className = getAttributeValue(node, "className");
        // Mail, data-object and page handler class names are forwarded as read, with no emptiness
        // check.
        EbiMailHandlerLib.addHandler(className);
      }
    }

    // data object
    nodeList = doc.getElementsByTagName("dataObject");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String className;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        className = getAttributeValue(node, "className");
        DataObjectLib.addDataObjectHandler(className);
      }
    }

    // ebi page handler
    nodeList = doc.getElementsByTagName("ebiPageHandler");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String className;

      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        className = getAttributeValue(node, "className");
        EbiPageHandlerLib.addHandler(className);
      }
    }
    // sec run sql
    nodeList = doc.getElementsByTagName("secRunSql");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String names;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        names = getAttributeValue(node, "name");
        // A name list such as "a;b" registers "a" and "b"; the pieces are not filtered, so "a;;b"
        // passes an empty middle element.
        if (!StringLib.isEmpty(names)) {
          CawLib.addSecRunSql(names.split(";"));
        }
      }
    }
    // dat dict skip columns
    nodeList = doc.getElementsByTagName("datadict");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String colstr;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        colstr = getAttributeValue(node, "skipColumnCheck");
        // skipColumnCheck uses the same semicolon split as secRunSql, and empty attributes are
        // skipped.
        if (!StringLib.isEmpty(colstr)) {
          CawLib.addDatadictSkipCheckColumns(colstr.split(";"));
        }
      }
    }

    // jar sign
    nodeList = doc.getElementsByTagName("jarSign");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      String jarPath;
      String handler;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);
        jarPath = getAttributeValue(node, "jarPath");
        handler = getAttributeValue(node, "handler");
        if (StringLib.isNotEmpty(jarPath)) {
          String[] jarList = jarPath.split(";");
          for (String jarName : jarList) {
            // Each semicolon piece is appended to the deployment prefix with no separator added,
            // so jarPath "/lib/x.jar" gives "standalone/deployments/caw_ear.ear/lib/x.jar", which
            // CawConfig.getJbossPath then resolves. All jars from one element share that element's
            // handler, and each resolved path is also recorded on the app.
            String jar = "standalone/deployments/caw_ear.ear" + jarName;
            String filePath = CawConfig.getJbossPath(jar);
            JarSignHandlerLib.addJarSignHanlderMap(filePath, handler);
            app.getJarSign().add(filePath);
          }

        }
      }
    }


  }

  /**
   * Builds a WidgetPlugin for every widget element and adds it to the app. Helper and content
   * class loading, the src and the plugin info are all handled before the name check, so an
   * unnamed widget is still fully processed and only then dropped.
   */
  private void processWidget(App app, Document doc) {
    NodeList nodeList;

    WidgetPlugin widget;
    nodeList = doc.getElementsByTagName("widget");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);

        widget = new WidgetPlugin();
        widget.setName(getAttributeValue(node, "name"));
        widget.setMess(getAttributeValue(node, "mess"));
        widget.setApp(app.getName());
        String width = getAttributeValue(node, "width");
        // Width and height are parsed only when they have text, e.g. width="300" sets 300, while
        // an empty width leaves the widget's own default.
        if (!width.isEmpty()) {
          widget.setDefaultWidth(ConvertLib.toInteger(width));
        }
        String height = getAttributeValue(node, "height");
        if (!height.isEmpty()) {
          widget.setDefaultHeight(ConvertLib.toInteger(height));
        }

        // Helper and content share one try: if the helper class fails to load, the exception is
        // logged, processContent is skipped, and the widget carries on without a content class.
        try {
          String helper = getAttributeValue(node, "helper");

          if (helper != null && !helper.isEmpty()) {
            widget.setHelper(ServerUtil.loadClass(helper, this));
          }

          processContent(widget, (Element) node);
        } catch (ClassNotFoundException e) {
          CawLog.logException(e);
        }
        widget.setSrc(getAttributeValue(node, "src"));
        processPluginInfo(widget, (Element) node);
        // A widget without a name is discarded here; every other widget is added to the app in
        // document order.
        if (widget.getName() == null || widget.getName().isEmpty()) {
          continue;
        }
        app.addWidget(widget);
      }
    }
  }

  /**
   * Reads the icon, description and option children of a plugin element, using only the first
   * match of each tag at any depth below the element.
   */
  private void processPluginInfo(UIPlugin plugin, Element eElement) {
    NodeList children = eElement.getElementsByTagName("icon");
    if (children != null && children.getLength() > 0) {
      Node iconNode = children.item(0);
      IconInfo icon = new IconInfo();
      String name = getAttributeValue(iconNode, "name");
      // A non-empty name takes precedence: the url is read only when name is empty, and library is
      // used only alongside a name. An icon element with neither still sets an IconInfo with
      // nothing filled in.
      if (StringLib.isEmpty(name)) {
        String url = getAttributeValue(iconNode, "url");
        if (!StringLib.isEmpty(url)) {
          icon.setUrl(url);
        }
      } else {
        String lib = getAttributeValue(iconNode, "library");
        icon.setName(name);
        if (!StringLib.isEmpty(lib)) {
          icon.setLibrary(lib);
        }
      }

      plugin.setIcon(icon);
    }
    children = eElement.getElementsByTagName("description");
    if (children != null && children.getLength() > 0) {
      Node description = children.item(0);
      String mess = getAttributeValue(description, "mess");
      // A mess attribute wins over the element text, so description mess="k" with body text sets
      // descMess "k" and leaves description unset.
      if (StringLib.isEmpty(mess)) {
        plugin.setDescription(description.getTextContent());
      } else {
        plugin.setDescMess(mess);
      }

    }
    children = eElement.getElementsByTagName("option");
    if (children != null && children.getLength() > 0) {
      Node option = children.item(0);
      // src and the class named in the element text are independent; if the class fails to load,
      // the error is logged and the src already set stays.
      String src = getAttributeValue(option, "src");
      if (!StringLib.isEmpty(src)) {
        plugin.setOptionSrc(src);
      }
      String clazz = option.getTextContent();
      if (!StringLib.isEmpty(clazz)) {
        try {
          plugin.setOption(ServerUtil.loadClass(clazz, this));
        } catch (ClassNotFoundException e) {
          CawLog.logException(e);
        }
      }

    }

  }

  /**
   * Builds spotlights the same way processWidget builds widgets, but without size attributes and
   * without a name check, so every spotlight element, named or not, is added to the app.
   */
  private void processSpotlight(App app, Document doc) {
    NodeList nodeList;

    SpotlightPlugin spotlight;
    nodeList = doc.getElementsByTagName("spotlight");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node;
      for (int i = 0; i < nodeList.getLength(); i++) {
        node = nodeList.item(i);

        spotlight = new SpotlightPlugin();
        spotlight.setName(getAttributeValue(node, "name"));
        spotlight.setMess(getAttributeValue(node, "mess"));
        spotlight.setApp(app.getName());
        try {
          String helper = getAttributeValue(node, "helper");

          if (helper != null && !helper.isEmpty()) {
            spotlight.setHelper(ServerUtil.loadClass(helper, this));
          }

          // If helper loading fails, content is skipped here too, as in processWidget.
          processContent(spotlight, (Element) node);
        } catch (ClassNotFoundException e) {
          CawLog.logException(e);
        }
        spotlight.setSrc(getAttributeValue(node, "src"));
        processPluginInfo(spotlight, (Element) node);
        app.addSpotlight(spotlight);
      }
    }


  }

  /**
   * Loads the class named by the first content element's text as the plugin's content. A
   * ClassNotFoundException is passed to the caller, which logs it. The text is used exactly as
   * read, so any whitespace inside the element becomes part of the name given to loadClass.
   */
  private void processContent(UIPlugin plugin, Element eElement) throws ClassNotFoundException {
    String content;
    NodeList nodeList = eElement.getElementsByTagName("content");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node node = nodeList.item(0);

      content = node.getTextContent();
      if (content != null && !content.isEmpty()) {
        plugin.setContent(ServerUtil.loadClass(content, this));
      }
    }
  }

  private void processExtension(App app, Document doc) {
    NodeList nodeList, childList;
    nodeList = doc.getElementsByTagName("extension");
    if (nodeList != null && nodeList.getLength() > 0) {
      // Only the first extension element is read; each view element at any depth below it becomes
      // a ViewExtension.
      Node extension = nodeList.item(0);
      NodeList extensionList = ((Element) extension).getElementsByTagName("view");
      if (extensionList != null && extensionList.getLength() > 0) {
        Node view;
        for (int i = 0; i < extensionList.getLength(); i++) {
          view = extensionList.item(i);
          boolean apDebug = ConvertLib.toBoolean(getAttributeValue(view, "apDebug"));
          // Applies the same apDebug gate as menuCreater.
          if (apDebug && !CawLib.isApDebug()) {
            continue;
          }
          ViewExtension ve =
              new ViewExtension(getAttributeValue(view, "type"), getAttributeValue(view, "code"));
          ve.setApp(getAttributeValue(view, "app"));
          String filterClass = getAttributeValue(view, "filter");
          if (filterClass != null && !filterClass.isEmpty()) {
            // The filter class is loaded and instantiated now; any of the three failures is
            // logged, and the extension is still registered, just without a filter.
            try {
              ve.setFilter((ViewFilter) ServerUtil.loadClass(filterClass, this).newInstance());
            } catch (InstantiationException e) {
              CawLog.logException(e);
            } catch (IllegalAccessException e) {
              CawLog.logException(e);
            } catch (ClassNotFoundException e) {
              CawLog.logException(e);
            }
          }
          // Controllers, pages and listeners are each collected in document order; a controller or
          // listener class that fails to load is logged and skipped, while the others are still
          // added.
          childList = ((Element) view).getElementsByTagName("controller");
          for (int j = 0; j < childList.getLength(); j++) {
            Node controller = childList.item(j);
            String listenerClass = controller.getTextContent();
            if (listenerClass != null && !listenerClass.isEmpty()) {
              try {
                ve.addControllerClass(ServerUtil.loadClass(listenerClass, this));
              } catch (ClassNotFoundException e) {
                CawLog.logException(e);
              }
            }
          }
          childList = ((Element) view).getElementsByTagName("page");
          for (int j = 0; j < childList.getLength(); j++) {
            Node pageNode = childList.item(j);
            String page = pageNode.getTextContent();
            if (page != null && !page.isEmpty()) {
              ve.addPage(page);
            }
          }
          childList = ((Element) view).getElementsByTagName("listener");
          for (int j = 0; j < childList.getLength(); j++) {
            Node listener = childList.item(j);
            String listenerClass = listener.getTextContent();
            if (listenerClass != null && !listenerClass.isEmpty()) {
              try {
                ve.addListenerClass(ServerUtil.loadClass(listenerClass, this));
              } catch (ClassNotFoundException e) {
                CawLog.logException(e);
              }
            }
          }

          // Added to the app however many of its classes loaded.
          app.addViewExtension(ve);
        }
      }
    }
  }

  /**
   * Turns each view element under the template element into a frame-type ModuleTemplate registered
   * in CawAppConfig under its code.
   */
  private void processViewTemplate(App app, Element elem) {
    NodeList childList;

    NodeList templateList = elem.getElementsByTagName("view");
    if (templateList != null && templateList.getLength() > 0) {
      Node view;
      for (int i = 0; i < templateList.getLength(); i++) {
        view = templateList.item(i);
        ModuleTemplate vt = new ModuleTemplate(getAttributeValue(view, "code"),
            getAttributeValue(view, "description"));
        vt.setType(ViewType.frame);
        vt.setModule(getAttributeValue(view, "module"));

        String helperClass = getAttributeValue(view, "helper");
        // The helper is instantiated only if its class is a UdfEditorHelper; a class of another
        // type loads but is ignored without logging, while load or instantiation failures are
        // logged.
        if (helperClass != null && !helperClass.isEmpty()) {
          try {
            Class<?> clazz = ServerUtil.loadClass(helperClass, this);
            if (UdfEditorHelper.class.isAssignableFrom(clazz)) {
              vt.setHelper((UdfEditorHelper) clazz.newInstance());
            }
          } catch (ClassNotFoundException e) {
            CawLog.logException(e);
          } catch (InstantiationException e) {
            CawLog.logException(e);
          } catch (IllegalAccessException e) {
            CawLog.logException(e);
          }

        }
        // Only the first page element and the first setting element supply the URLs; their text is
        // stored as read.
        childList = ((Element) view).getElementsByTagName("page");
        if (childList != null && childList.getLength() > 0) {
          Node pageNode = childList.item(0);
          vt.setPageUrl(pageNode.getTextContent());
        }
        childList = ((Element) view).getElementsByTagName("setting");
        if (childList != null && childList.getLength() > 0) {
          Node settingNode = childList.item(0);
          vt.setSettingUrl(settingNode.getTextContent());
        }
        vt.setAppName(app.getName());
        // Registered under the code attribute; view and module templates both go through
        // CawAppConfig.addTemplate, and processTemplate runs the module pass before this one.
        CawAppConfig.addTemplate(vt.getCode(), vt);
      }
    }
  }
  /**
   * Builds templates the same way as processViewTemplate, but from module elements; the resulting
   * template is still of type frame.
   */
  private void processModuleTemplate(App app, Element elem) {
	    NodeList childList;

	    NodeList templateList = elem.getElementsByTagName("module");
	    if (templateList != null && templateList.getLength() > 0) {
	      Node view;
	      for (int i = 0; i < templateList.getLength(); i++) {
	        view = templateList.item(i);
	        ModuleTemplate vt = new ModuleTemplate(getAttributeValue(view, "code"),
	            getAttributeValue(view, "description"));
	        vt.setType(ViewType.frame);
	        vt.setModule(getAttributeValue(view, "module"));
	        String helperClass = getAttributeValue(view, "helper");
	        if (helperClass != null && !helperClass.isEmpty()) {
	            try {
	              Class<?> clazz = ServerUtil.loadClass(helperClass, this);
	              if (UdfEditorHelper.class.isAssignableFrom(clazz)) {
	                vt.setHelper((UdfEditorHelper) clazz.newInstance());
	              }
	            } catch (ClassNotFoundException e) {
	              CawLog.logException(e);
	            } catch (InstantiationException e) {
	              CawLog.logException(e);
	            } catch (IllegalAccessException e) {
	              CawLog.logException(e);
	            }
	          }
	        childList = ((Element) view).getElementsByTagName("page");
	        if (childList != null && childList.getLength() > 0) {
	          Node pageNode = childList.item(0);
	          vt.setPageUrl(pageNode.getTextContent());
	        }
	        childList = ((Element) view).getElementsByTagName("setting");
	        if (childList != null && childList.getLength() > 0) {
	          Node settingNode = childList.item(0);
	          vt.setSettingUrl(settingNode.getTextContent());
	        }
	        
	        vt.setAppName(app.getName());
	        CawAppConfig.addTemplate(vt.getCode(), vt);
	      }
	    }
	  }

  /**
   * Builds a namecard-type template from each namecard element, with a page URL, optional lookup
   * types, and a setting URL with an optional option class.
   */
  private void processNamecardTemplate(App app, Element elem) {
    NodeList childList;

    NodeList templateList = elem.getElementsByTagName("namecard");
    if (templateList != null && templateList.getLength() > 0) {
      Node view;
      for (int i = 0; i < templateList.getLength(); i++) {
        view = templateList.item(i);
        NamecardTemplate vt = new NamecardTemplate(getAttributeValue(view, "code"),
            getAttributeValue(view, "description"));
        vt.setType(ViewType.namecard);
        childList = ((Element) view).getElementsByTagName("page");
        if (childList != null && childList.getLength() > 0) {
          Node pageNode = childList.item(0);
          vt.setPageUrl(pageNode.getTextContent());
        }
        String lookupType = getAttributeValue(view, "lookupType");
        if (!StringLib.isEmpty(lookupType)) {
          // lookupType is a comma list with whitespace around the commas removed, e.g. "a , b,c"
          // gives "a", "b" and "c".
          vt.setLookupType(lookupType.split("\\s*,\\s*"));
        }
        childList = ((Element) view).getElementsByTagName("setting");
        if (childList != null && childList.getLength() > 0) {
          Node settingNode = childList.item(0);
          vt.setSettingUrl(settingNode.getTextContent());
          // The option class is only loaded, not instantiated; a load failure is logged and the
          // template keeps its setting URL.
          String optionClass = getAttributeValue(settingNode, "option");
          if (!StringLib.isEmpty(optionClass)) {
            try {
              Class<?> clazz = ServerUtil.loadClass(optionClass, this);
              vt.setOptionClass(clazz);
            } catch (ClassNotFoundException e) {
              CawLog.logException(e);
            }
          }

        }
        vt.setAppName(app.getName());
        CawAppConfig.addTemplate(vt.getCode(), vt);
      }
    }
  }

  /**
   * Uses only the first template element and runs the module, view and namecard passes over it in
   * that order. Each pass searches descendants, so a tag nested deeper, such as a view inside a
   * module element, is still found by the view pass.
   */
  private void processTemplate(App app, Document doc) {
    NodeList nodeList;
    nodeList = doc.getElementsByTagName("template");
    if (nodeList != null && nodeList.getLength() > 0) {
      Node template = nodeList.item(0);
      processModuleTemplate(app, (Element)template);
      processViewTemplate(app, (Element) template);
      processNamecardTemplate(app, (Element) template);

    }
  }


}
