/*
 * Loads search definitions from every configuration document whose path ends in stSearch.xml and
 * turns each stSearch element into an StSearchInfo stored in CawCache under its name. Within each
 * such document the searches are read first, then the annotated handler classes and then the init
 * handler classes, both registered with StSearchHandlerLib. Slaves that name other searches
 * through slaveApplyTo are collected in a shared list during parsing and attached only after every
 * document is read, so a target defined in a later file can still be found. Formats, conditions,
 * slave columns and namecard settings are built by private helpers that each turn one element into
 * one metadata object.
 */
package com.zaldator.core.share.server;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.app.NamecardTemplate;
import com.zaldator.core.share.app.ViewTemplate;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.flag.FlagLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.NamecardAttribute;
import com.zaldator.core.share.meta.search.NamecardField;
import com.zaldator.core.share.meta.search.NamecardInfo;
import com.zaldator.core.share.meta.search.NamecardOption;
import com.zaldator.core.share.meta.search.Slave;
import com.zaldator.core.share.meta.search.StCol;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.meta.search.WebLink;
import com.zaldator.core.share.meta.search.WebLinkParam;
import com.zaldator.core.share.modulestsearch.InitStSearchParam;
import com.zaldator.core.share.modulestsearch.ModuleStSearchHandler;
import com.zaldator.core.share.modulestsearch.StSearchHandler;
import com.zaldator.core.share.modulestsearch.StSearchHandlerLib;
import com.zaldator.core.share.modulestsearch.StSearchInitHandler;
import com.zaldator.core.share.udf.UdfLib;
import com.zaldator.logging.CawLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds search metadata from the DOM, reading attributes through the inherited getAttributeValue
 * helper.
 */
public class StSearchProcessor extends XmlBaseProcessor implements ConfigProcessor {

  /**
   * Holds slaves whose slaveApplyTo is non-empty, filled by processSearch and read at the end of
   * process; it is replaced with a new list on each process call.
   */
  public List<Slave> applySlaves = null;

  /**
   * Reads every matching document first and applies the collected slaves last, so a slave sees
   * every search defined in any document.
   */
  @Override
  public void process(ServletContext sc, List<DocumentInfo> docs) {
    // A fresh list keeps slaves from an earlier call from being attached twice.
    applySlaves = new ArrayList<>();
    for (DocumentInfo documentInfo : docs) {
      // Only the file-name suffix selects a document; any other configuration document in the list
      // is ignored here.
      if (documentInfo.getSourceURI().getPath().endsWith("stSearch.xml")) {
        Element root = documentInfo.getDocument().getDocumentElement();
        NodeList stTableNode = root.getElementsByTagName("stSearch");
        // getElementsByTagName returns matching descendants at any depth, in document order, so
        // nested stSearch elements are included too.
        for (int i = 0; i < stTableNode.getLength(); i++) {
          processSearch((Element) stTableNode.item(i));
        }

        // Handlers are registered after the searches of the same document, but before the searches
        // of any later document.
        NodeList handler = root.getElementsByTagName("handler");
        this.processHandler(handler);

        handler = root.getElementsByTagName("stSearchInitHandler");
        this.processInitHandler(handler);
      }
    }

    // Each search named in slaveApplyTo receives the same Slave object, so the slave also ends up
    // in its declaring search and in every target.
    if (!this.applySlaves.isEmpty()) {
      for (Slave slave : applySlaves) {
        // For example "orderSearch;itemSearch" yields two lookups; an empty segment or an unknown
        // name is only logged and skipped.
        String[] searchNames = slave.getApplyTo().split(";");
        for (String name : searchNames) {
          StSearchInfo search =
              (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, name);
          if (search == null) {
            CawLog.error("Unknown slaveApplyTo stSearch", "stSearch (" + name + ") ");
            continue;
          }
          search.getSlave().add(slave);
          // A search that carries any slave no longer shares its key, matching what processSearch
          // does for a slave declared locally.
          search.setShareStKey(false);
        }
      }
    }
  }

  /**
   * Creates one instance per stSearchInitHandler element and registers it under the stSearchName
   * attribute; a failing class lookup is not caught here.
   */
  private void processInitHandler(NodeList handler) {
    for (int i = 0; i < handler.getLength(); i++) {
      String stSearchName = this.getAttributeValue(handler.item(i), "stSearchName");
      String className = this.getAttributeValue(handler.item(i), "className");

      // The class name comes from the className attribute and the instance is requested as an
      // StSearchInitHandler.
      StSearchInitHandler stSearchInitHandler =
          ClassLib.getNewInstan(className, StSearchInitHandler.class);
      StSearchHandlerLib.addStSearchInitHandler(stSearchName, stSearchInitHandler);
    }
  }

  /**
   * Loads each handler class by name and turns every method carrying InitStSearchParam into an
   * StSearchHandler record, grouped first by module and then by stSearch name.
   */
  private void processHandler(NodeList handler) {
    for (int i = 0; i < handler.getLength(); i++) {
      String name = this.getAttributeValue(handler.item(i), "name");

      Class<?> handlerClass = null;
      try {
        // A class that cannot be loaded is logged and skipped, so the remaining handler elements
        // are still processed.
        handlerClass = ClassLib.forName(name);
      } catch (Exception e) {
        CawLog.logException(e);
        continue;
      }

      Set<Method> methodSet = ClassLib.getAllMethods(handlerClass);
      if (methodSet != null) {
        for (Method method : methodSet) {
          // Methods without the annotation are not registered.
          if (!method.isAnnotationPresent(InitStSearchParam.class)) {
            continue;
          }

          // Access is opened so a non-public annotated method can still be reached through
          // reflection.
          method.setAccessible(true);
          InitStSearchParam setParam = method.getAnnotation(InitStSearchParam.class);

          String moduleName = setParam.moduleName();
          // The module handler is created once and reused, so annotations from several classes
          // that name the same module share one ModuleStSearchHandler.
          ModuleStSearchHandler moduleHandler =
              StSearchHandlerLib.getModuleHandler(moduleName);
          if (moduleHandler == null) {
            moduleHandler = new ModuleStSearchHandler();
            StSearchHandlerLib.addModuleHandler(moduleName, moduleHandler);
          }
          moduleHandler.setModule(moduleName);

          StSearchHandler stSearchHandler = new StSearchHandler();
          String stSearch = setParam.stSearch();
          stSearchHandler.setStSearch(stSearch);
          stSearchHandler.setClassName(name);
          stSearchHandler.setMethodName(method.getName());
          stSearchHandler.setOrder(setParam.order());

          // Handlers for the same stSearch are appended to one list; duplicates are not checked,
          // so the same method listed twice is registered twice.
          List<StSearchHandler> stSearchHandlerList =
              moduleHandler.getHandlers().get(stSearch);
          if (stSearchHandlerList == null) {
            stSearchHandlerList = new ArrayList<>();
            moduleHandler.getHandlers().put(stSearch, stSearchHandlerList);
          }

          stSearchHandlerList.add(stSearchHandler);

          // With batchCheck set, the stSearch name is also added to the module's oboStSearch
          // collection.
          if (setParam.batchCheck()) {
            moduleHandler.getOboStSearch().add(stSearch);
          }
        }
      }
    }
    // sortHandler runs once, after the whole node list is registered, instead of once per method.
    StSearchHandlerLib.sortHandler();
  }

  /**
   * Builds one StSearchInfo from an stSearch element and caches it under its name as the last
   * step; nothing is cached when the flag check fails or the name already exists.
   */
  private void processSearch(Element elem) {
    String flag = this.getAttributeValue(elem, "flag");
    boolean flagPass = FlagLib.check(flag);
    // When the flag check fails the element is skipped entirely, with no error logged.
    if (!flagPass) {
      return;
    }
    String name = this.getAttributeValue(elem, "name");
    StSearchInfo search = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, name);
    // The first definition of a name wins; a later one with the same name is logged and dropped.
    if (search != null) {
      CawLog.error("Duplicate stSearch", "stSearch (" + name + ") ");
      return;
    }

    search = new StSearchInfo();
    search.setName(name);
    search.setMess(this.getAttributeValue(elem, "mess"));
    search.setSrcSt(this.getAttributeValue(elem, "srcSt"));
    String shareStKey = this.getAttributeValue(elem, "shareStKey");
    // shareStKey is changed only when the attribute is present and converts to false; otherwise
    // the default of StSearchInfo stays.
    if (!StringLib.isEmpty(shareStKey) && !ConvertLib.toBoolean(shareStKey)) {
      search.setShareStKey(false);
    }
    String stKey = this.getAttributeValue(elem, "stKey");
    if (!StringLib.isEmpty(stKey)) {
      search.setStKey(stKey);
    }

    search.setCordchat(this.getAttributeValue(elem, "cordchat"));

    // sti can be null, and later steps check for that: it turns off autoFixFormat in processFormat
    // and blocks the supportDeletedData default.
    StInfo sti = CawGlobal.getStNotInit(search.getSrcSt());

    String mlStr = this.getAttributeValue(elem, "maxLevel");

    if (!StringLib.isEmpty(mlStr)) {
      int level = ConvertLib.toInteger(mlStr);
      // Values outside 0..5 are ignored and the default kept; for example "3" is set, while "7" or
      // "-1" leave maxLevel unchanged.
      if (level >= 0 && level <= 5) {
        search.setMaxLevel(level);
      }
    }
    String rlStr = this.getAttributeValue(elem, "refLevel");
    if (!StringLib.isEmpty(rlStr)) {
      int level = ConvertLib.toInteger(rlStr);
      // refLevel accepts only 1..4, so "0" or "5" is ignored.
      if (level > 0 && level <= 4) {
        search.setRefLevel(level);
      }
    }
    String alStr = this.getAttributeValue(elem, "alLevel");
    if (!StringLib.isEmpty(alStr)) {
      int level = ConvertLib.toInteger(alStr);
      // alLevel accepts only 1..3.
      if (level > 0 && level <= 3) {
        search.setAlLevel(level);
      }
    }

    search.setDefCond(this.getAttributeValue(elem, "defCond"));
    search.setSort(this.getAttributeValue(elem, "sort"));
    search.setIdStr(this.getAttributeValue(elem, "id"));
    search.setCodeStr(this.getAttributeValue(elem, "code"));
    search.setDescStr(this.getAttributeValue(elem, "desc"));
    search.setKeyWord(this.getAttributeValue(elem, "keyWord"));

    search.setMustJoinSt(this.getAttributeValue(elem, "mustJoinSt"));

    search.setGenSqlEJBClass(this.getAttributeValue(elem, "ejb"));

    String scStr = this.getAttributeValue(elem, "skipAccess");
    if (!StringLib.isEmpty(scStr)) {
      search.setSkipAccess(ConvertLib.toBoolean(scStr));
    }

    search.setAccessModule(this.getAttributeValue(elem, "accessModule"));
    search.setAccessField(this.getAttributeValue(elem, "accessField"));

    String nameCardSupport = this.getAttributeValue(elem, "nameCardSupport");
    if (!StringLib.isEmpty(nameCardSupport)) {
      search.setNameCardSupport(ConvertLib.toBoolean(nameCardSupport));
    }

    String telescopeSupport = this.getAttributeValue(elem, "telescopeSupport");
    if (!StringLib.isEmpty(telescopeSupport)) {
      search.setTelescopeSupport(ConvertLib.toBoolean(telescopeSupport));
    }

    String kanbanSupport = this.getAttributeValue(elem, "kanbanSupport");
    if (!StringLib.isEmpty(kanbanSupport)) {
      search.setKanbanSupport(ConvertLib.toBoolean(kanbanSupport));
    }

    String sucStr = this.getAttributeValue(elem, "supportUdfCond");
    if (!StringLib.isEmpty(sucStr)) {
      search.setSupportUdfCond(ConvertLib.toBoolean(sucStr));
    }

    String smsStr = this.getAttributeValue(elem, "supportMultiSort");
    if (!StringLib.isEmpty(smsStr)) {
      search.setSupportMultiSort(ConvertLib.toBoolean(smsStr));
    }

    String hideFormat = this.getAttributeValue(elem, "hideFormat");
    if (!StringLib.isEmpty(hideFormat)) {
      search.setHideFormat(ConvertLib.toBoolean(hideFormat));
    }
    String hideFilter = this.getAttributeValue(elem, "hideFilter");
    if (!StringLib.isEmpty(hideFilter)) {
      search.setHideFilter(ConvertLib.toBoolean(hideFilter));
    }
    String hideFooterFilter = this.getAttributeValue(elem, "hideFooterFilter");
    if (!StringLib.isEmpty(hideFooterFilter)) {
      search.setHideFooterFilter(ConvertLib.toBoolean(hideFooterFilter));
    }

    String loadonce = this.getAttributeValue(elem, "loadonce");
    if (!StringLib.isEmpty(loadonce)) {
      search.setLoadonce(ConvertLib.toBoolean(loadonce));
    }

    // An explicit value wins; when it is absent, hiding the filter also turns search off, so
    // hideFilter must be read before this step.
    String supportSearch = this.getAttributeValue(elem, "supportSearch");
    if (!StringLib.isEmpty(supportSearch)) {
      search.setSupportSearch(ConvertLib.toBoolean(supportSearch));
    } else if (search.isHideFilter()) {
      search.setSupportSearch(false);
    }

    // searchKeywordWithDesc is read only for a search that supports searching.
    if (search.isSupportSearch()) {
      String xmlattStr = this.getAttributeValue(elem, "searchKeywordWithDesc");
      if (!StringLib.isEmpty(xmlattStr)) {
        search.setSearchKeywordWithDesc(ConvertLib.toBoolean(xmlattStr));
      }
    }

    // With no explicit value, deleted data is supported only when accessModule names a known
    // module whose main table equals the table of the source st.
    String supportDeletedData = this.getAttributeValue(elem, "supportDeletedData");
    if (!StringLib.isEmpty(supportDeletedData)) {
      search.setSupportDeletedData(ConvertLib.toBoolean(supportDeletedData));
    } else if (!StringLib.isEmpty(search.getAccessModule())) {
      Module module = CawGlobal.getModule(search.getAccessModule());
      if (module != null && sti != null && module.getMainTable().equals(sti.getTable())) {
        search.setSupportDeletedData(true);
      }
    }

    String udfUse = this.getAttributeValue(elem, "udfUse");
    // Like shareStKey, udfUse is only ever turned off here, never on.
    if (!StringLib.isEmpty(udfUse) && !ConvertLib.toBoolean(udfUse)) {
      search.setUdfUse(false);
    }

    search.setForceUdfLookup(ConvertLib.toBoolean(this.getAttributeValue(elem, "forceUdfLookup")));

    // autoFixFormat defaults to true when the attribute is absent.
    String affStr = this.getAttributeValue(elem, "autoFixFormat");
    boolean autoFixFormat = true;
    if (StringLib.isNotEmpty(affStr)) {
      autoFixFormat = ConvertLib.toBoolean(affStr);
    }

    // Every format element is parsed against the same source st and added as a system format.
    NodeList formatList = elem.getElementsByTagName("format");
    for (int i = 0; i < formatList.getLength(); i++) {
      Node node = formatList.item(i);
      Format format = this.processFormat(node, autoFixFormat, sti);
      search.addSysFormats(format);
    }

    NodeList condList = elem.getElementsByTagName("bindCond");
    List<FormatCond> conds = new ArrayList<>();
    for (int i = 0; i < condList.getLength(); i++) {
      Node node = condList.item(i);
      // Only bind conditions pass true, so only they carry a condString.
      FormatCond cond = this.processCond(node, true);
      conds.add(cond);
    }
    search.setBindConds(conds);

    // A slave exists only when slaveEjb is given; its slaveCol elements become its extra columns.
    String slaveEjb = this.getAttributeValue(elem, "slaveEjb");
    if (!StringLib.isEmpty(slaveEjb)) {
      Slave slave = new Slave();
      slave.setSlaveEjb(slaveEjb);
      slave.setApplyTo(this.getAttributeValue(elem, "slaveApplyTo"));

      NodeList exCols = elem.getElementsByTagName("slaveCol");
      for (int i = 0; i < exCols.getLength(); i++) {
        Node node = exCols.item(i);
        StCol col = new StCol();
        col.setName(this.getAttributeValue(node, "col"));
        col.setMess(this.getAttributeValue(node, "mess"));
        col.setPattern(this.getAttributeValue(node, "pattern"));
        col.setSql(this.getAttributeValue(node, "sql"));

        // cond and sort default to false when absent, while show and isCode keep the StCol
        // default.
        String cond = this.getAttributeValue(node, "cond");
        if (!cond.isEmpty()) {
          col.setCond(ConvertLib.toBoolean(cond));
        } else {
          col.setCond(false);
        }

        String sort = this.getAttributeValue(node, "sort");
        if (!sort.isEmpty()) {
          col.setSort(ConvertLib.toBoolean(sort));
        } else {
          col.setSort(false);
        }

        String show = this.getAttributeValue(node, "show");
        if (!show.isEmpty()) {
          col.setShow(ConvertLib.toBoolean(show));
        }
        String followField = this.getAttributeValue(node, "followField");
        col.setFollowField(followField);

        String isCode = this.getAttributeValue(node, "isCode");
        if (StringLib.isNotEmpty(isCode)) {
          col.setCode(ConvertLib.toBoolean(isCode));
        }

        slave.addExtCol(col);
      }
      // Only slaves with an applyTo target are queued for the cross-search pass in process.
      if (!StringLib.isEmpty(slave.getApplyTo())) {
        this.applySlaves.add(slave);
      }

      // The slave is always attached to its own search as well, which also turns off shareStKey.
      search.getSlave().add(slave);
      search.setShareStKey(false);
    }

    // With no explicit value, counting is async when no ejb class is set or no slave is attached;
    // for example, a search with both an ejb and a slaveEjb keeps the default.
    String asyncGetCount = this.getAttributeValue(elem, "asyncGetCount");
    if (!StringLib.isEmpty(asyncGetCount)) {
      search.setAsyncGetCount(ConvertLib.toBoolean(asyncGetCount));
    } else if (StringLib.isEmpty(search.getGenSqlEJBClass()) || search.getSlave()
        .isEmpty()) {
      search.setAsyncGetCount(true);
    }
    // Only the first namecard element is read.
    NodeList namecard = elem.getElementsByTagName("namecard");
    if (namecard.getLength() > 0) {
      this.processNamecard(namecard.item(0), search);
    }
    // Must-join entries and the keyword are registered before the cache put, so the cached object
    // is complete when it becomes visible.
    this.initMustJoinSt(search);
    UdfLib.addKeyWord(name);
    CawCache.putObject(StSearchInfo.CACHE_KEY, name, search);
  }

  /**
   * Splits mustJoinSt on ";" and adds each entry not yet present; "a;b;a" adds a and b once each.
   */
  private void initMustJoinSt(StSearchInfo stSearch) {
    if (!StringLib.isEmpty(stSearch.getMustJoinSt())) {
      for (String stInfo : stSearch.getMustJoinSt().split(";")) {
        if (!stSearch.getMustJoinStList().contains(stInfo)) {
          stSearch.addMustJoinSt(stInfo);
        }
      }
    }
  }

  /**
   * Builds one Format; when autoFixFormat is on, audit columns that exist in the source table but
   * are not listed are appended after the listed columns.
   */
  private Format processFormat(Node formatNode, boolean autoFixFormat, StInfo srcSt) {
    // Without a source st there is no table to inspect, so auto-fixing is turned off.
    if (srcSt == null) {
      autoFixFormat = false;
    }

    Element elem = (Element) formatNode;
    Format data = new Format();

    // Any id of zero or more becomes -1, while a negative one such as -3 is kept; so two formats
    // without negative ids both get -1.
    long id = ConvertLib.toLong(this.getAttributeValue(formatNode, "id"));
    if (id >= 0) {
      id = -1;
    }
    // system formats always get a negative id
    data.setId(id);

    String mess = this.getAttributeValue(formatNode, "mess");
    // A format without mess gets the message key core.defFormat.
    if (StringLib.isEmpty(mess)) {
      mess = "core.defFormat";
    }
    data.setMess(mess);

    NodeList dyCondList = elem.getElementsByTagName("cond");
    List<FormatCond> dyConds = new ArrayList<>();
    for (int i = 0; i < dyCondList.getLength(); i++) {
      Node node = dyCondList.item(i);
      FormatCond cond = this.processCond(node, false);
      dyConds.add(cond);
    }
    data.setDyConds(dyConds);

    NodeList colList = elem.getElementsByTagName("col");
    Set<String> fixCols = new LinkedHashSet<>();
    // The LinkedHashSet keeps the order iRev, lastModifyDate, lastModifyUid path for the appended
    // columns.
    if (autoFixFormat) {
      DdTable dt = CawGlobal.getDDTable(srcSt.getTable());
      if (dt != null) {
        if (dt.getColumn().containsKey("iRev")) {
          fixCols.add("iRev");
        }

        if (dt.getColumn().containsKey("lastModifyDate")) {
          fixCols.add("lastModifyDate");
        }

        if (dt.getColumn().containsKey("lastModifyUid")) {
          // The user column is added as a path under the source st name, not as the bare column
          // name.
          fixCols.add(srcSt.getName() + ".lastModifyUid.simpleUser.desc");
        }

      }
    }

    List<FormatCol> cols = new ArrayList<>();
    for (int i = 0; i < colList.getLength(); i++) {
      Node node = colList.item(i);
      FormatCol showCol = this.processCol(node);
      // Removing each listed column name means only the missing audit columns remain; for example,
      // listing iRev leaves lastModifyDate and the user path to append.
      if (autoFixFormat) {
        fixCols.remove(showCol.getColName());
      }
      cols.add(showCol);
    }
    // The appended columns get a message or width only in two cases: the user path gets
    // core.lastModifyUid and iRev gets width 81, while lastModifyDate keeps the FormatCol
    // defaults.
    if (autoFixFormat && fixCols.size() > 0) {
      for (String colName : fixCols) {
        FormatCol showCol = new FormatCol();
        showCol.setColName(colName);
        if (colName.startsWith(srcSt.getName())) {
          showCol.setColMess("core.lastModifyUid");
        } else if ("iRev".equals(colName)) {
          showCol.setWidth(81);
        }

        cols.add(showCol);
      }
    }

    data.setCols(cols);

    // Sort elements are read in document order into the format.
    NodeList sortColNodeList = elem.getElementsByTagName("sort");
    List<FormatSort> sorts = new ArrayList<>();
    for (int i = 0; i < sortColNodeList.getLength(); i++) {
      Node node = sortColNodeList.item(i);
      FormatSort sort = this.processtSort(node);
      sorts.add(sort);
    }
    data.setSorts(sorts);

    return data;
  }

  /**
   * Copies one condition element into a FormatCond; the field modes are set only when they convert
   * to a positive number, otherwise the FormatCond default stays.
   */
  private FormatCond processCond(Node node, boolean useCondString) {
    FormatCond cond = new FormatCond();
    cond.setAndOr(this.getAttributeValue(node, "andOr"));
    cond.setLeftBrackets(this.getAttributeValue(node, "leftBrackets"));
    int leftFieldMode =
        ConvertLib.toInteger(this.getAttributeValue(node, "leftFieldMode"));
    if (leftFieldMode > 0) {
      cond.setLeftFieldMode(leftFieldMode);
    }
    cond.setLeftField(this.getAttributeValue(node, "leftField"));

    cond.setOperator(this.getAttributeValue(node, "operator"));

    int rightFieldMode =
        ConvertLib.toInteger(this.getAttributeValue(node, "rightFieldMode"));
    if (rightFieldMode > 0) {
      cond.setRightFieldMode(rightFieldMode);
    }
    cond.setRightField(this.getAttributeValue(node, "rightField"));

    cond.setRightBrackets(this.getAttributeValue(node, "rightBrackets"));

    // condString is read only for bind conditions; dynamic format conditions leave it unset.
    if (useCondString) {
      cond.setCondString(this.getAttributeValue(node, "condString"));
    }

    return cond;
  }

  /**
   * width is always converted, while sortable is set only when the attribute is present.
   */
  private FormatCol processCol(Node node) {
    FormatCol showCol = new FormatCol();
    showCol.setColName(this.getAttributeValue(node, "col"));
    showCol.setColMess(this.getAttributeValue(node, "mess"));
    showCol.setWidth(ConvertLib.toInteger(this.getAttributeValue(node, "width")));
    String sortable = this.getAttributeValue(node, "sortable");
    if (StringLib.isNotEmpty(sortable)) {
      showCol.setSortable(ConvertLib.toBoolean(this.getAttributeValue(node, "sortable")));
    }
    return showCol;
  }

  /**
   * One sort entry: column name and an ascending flag taken from ascending.
   */
  private FormatSort processtSort(Node node) {
    FormatSort sort = new FormatSort();
    sort.setColName(this.getAttributeValue(node, "col"));
    sort.setAscending(ConvertLib.toBoolean(this.getAttributeValue(node, "ascending")));
    return sort;
  }

  /**
   * A field uses name if given and otherwise formula, never both; only the first fieldLink
   * descendant is read.
   */
  private NamecardField processNamecardField(Node fieldNode) {
    NamecardField field = new NamecardField();
    String name = this.getAttributeValue(fieldNode, "name");
    if (!StringLib.isEmpty(name)) {
      field.setFieldName(name);
    } else {
      String formula = this.getAttributeValue(fieldNode, "formula");
      if (!StringLib.isEmpty(formula)) {
        field.setFormula(formula);
      }
    }
    field.setMess(this.getAttributeValue(fieldNode, "mess"));
    NodeList linkList = ((Element) fieldNode).getElementsByTagName("fieldLink");
    if (linkList != null && linkList.getLength() > 0) {
      WebLink link = this.processNamecardLink(linkList.item(0));
      field.setFieldLink(link);
    }

    return field;
  }

  /**
   * An href makes a plain link; without it, the link is built from menuCode, text and an optional
   * id. Params are read in either case.
   */
  private WebLink processNamecardLink(Node linkNode) {
    WebLink link = new WebLink();
    String needBe = this.getAttributeValue(linkNode, "needBe");
    if (!StringLib.isEmpty(needBe)) {
      link.setNeedBe(ConvertLib.toBoolean(needBe));
    }
    String href = this.getAttributeValue(linkNode, "href");
    if (!StringLib.isEmpty(href)) {
      link.setHref(href);
    } else {
      link.setMenuCode(this.getAttributeValue(linkNode, "menuCode"));
      link.setText(this.getAttributeValue(linkNode, "text"));

      String id = this.getAttributeValue(linkNode, "id");
      if (!StringLib.isEmpty(id)) {
        link.setId(id);
      }
    }

    List<WebLinkParam> paramList = new ArrayList<>();
    NodeList paramNodeList = ((Element) linkNode).getElementsByTagName("param");
    for (int j = 0; j < paramNodeList.getLength(); j++) {
      Node paramNode = paramNodeList.item(j);
      WebLinkParam param = new WebLinkParam();
      String name = this.getAttributeValue(paramNode, "name");
      param.setName(name);
      String value = this.getAttributeValue(paramNode, "value");
      // A literal value takes precedence, and field is read only when value is empty.
      if (StringLib.isEmpty(value)) {
        String field = this.getAttributeValue(paramNode, "field");
        if (!StringLib.isEmpty(field)) {
          param.setField(field);
        }
      } else {
        param.setValue(value);
      }
      paramList.add(param);
    }
    link.setParams(paramList);
    return link;
  }

  /**
   * Builds NamecardInfo and stores it on the search, along with an optional template option;
   * allFields gathers every data field the card needs.
   */
  private void processNamecard(Node namecardNode, StSearchInfo search) {
    Element elem = (Element) namecardNode;
    NamecardInfo info = new NamecardInfo();
    info.setSrc(this.getAttributeValue(namecardNode, "src"));
    info.setImgCode(this.getAttributeValue(namecardNode, "imgCode"));
    String height = this.getAttributeValue(namecardNode, "height");
    String width = this.getAttributeValue(namecardNode, "width");
    if (!StringLib.isEmpty(height)) {
      info.setHeight(ConvertLib.toInteger(height));
    }
    if (!StringLib.isEmpty(width)) {
      info.setWidth(ConvertLib.toInteger(width));
    }
    String extendDefault = this.getAttributeValue(namecardNode, "extendDefault");
    if (!StringLib.isEmpty(extendDefault)) {
      info.setExtendDefault(ConvertLib.toBoolean(extendDefault));
    }

    // The HashSet drops duplicates, for example a field that is also used as a link param.
    Set<String> allFields = new HashSet<>();
    if (!StringLib.isEmpty(info.getImgCode())) {
      allFields.add(info.getImgCode());
    }

    // cordchat fields are kept in their own list and are not added to allFields.
    NodeList cordchatFieldList = elem.getElementsByTagName("cordchatField");
    List<String> cordchatFields = new ArrayList<>();
    for (int i = 0; i < cordchatFieldList.getLength(); i++) {
      String name = this.getAttributeValue(cordchatFieldList.item(i), "name");
      cordchatFields.add(name);
    }
    info.setCordchatFields(cordchatFields);

    // extraField and field elements end up in one list, with all extraField entries first; only
    // field elements also add their link param fields here.
    NodeList fieldList = elem.getElementsByTagName("extraField");
    List<NamecardField> extraFields = new ArrayList<>();
    for (int i = 0; i < fieldList.getLength(); i++) {
      NamecardField field = this.processNamecardField(fieldList.item(i));
      extraFields.add(field);
      allFields.add(field.getFieldName());
    }
    fieldList = elem.getElementsByTagName("field");
    for (int i = 0; i < fieldList.getLength(); i++) {
      NamecardField field = this.processNamecardField(fieldList.item(i));
      extraFields.add(field);
      allFields.add(field.getFieldName());
      WebLink fieldLink = field.getFieldLink();
      if (fieldLink != null) {
        List<WebLinkParam> paramList = fieldLink.getParams();
        if (paramList != null && !paramList.isEmpty()) {
          for (WebLinkParam param : paramList) {
            if (!StringLib.isEmpty(param.getField())) {
              allFields.add(param.getField());
            }
          }
        }
      }
    }
    info.setFields(extraFields);

    // extraLink and link elements share one list, with extraLink entries first, and each param
    // field is added to allFields.
    NodeList linkList = elem.getElementsByTagName("extraLink");
    List<WebLink> extraLinks = new ArrayList<>();
    for (int i = 0; i < linkList.getLength(); i++) {
      WebLink link = this.processNamecardLink(linkList.item(i));
      extraLinks.add(link);
      List<WebLinkParam> paramList = link.getParams();
      if (paramList != null && !paramList.isEmpty()) {
        for (WebLinkParam param : paramList) {
          if (!StringLib.isEmpty(param.getField())) {
            allFields.add(param.getField());
          }
        }
      }
    }

    linkList = elem.getElementsByTagName("link");
    if (linkList != null && linkList.getLength() > 0) {
      for (int i = 0; i < linkList.getLength(); i++) {
        WebLink link = this.processNamecardLink(linkList.item(i));
        extraLinks.add(link);
        List<WebLinkParam> paramList = link.getParams();
        if (paramList != null && !paramList.isEmpty()) {
          for (WebLinkParam param : paramList) {
            if (!StringLib.isEmpty(param.getField())) {
              allFields.add(param.getField());
            }
          }
        }
      }
    }

    info.setLinks(extraLinks);

    // allFields is set after all fields and links are read, so it includes the names found in
    // their params.
    info.setDataFields(allFields);
    search.setNamecardInfo(info);

    // Only the first option element is used, and it is stored only when processNamecardOption
    // returns an object.
    NodeList option = elem.getElementsByTagName("option");
    if (option.getLength() > 0) {
      NamecardOption namecardOption = this.processNamecardOption(option.item(0));
      if (namecardOption != null) {
        search.setNamecardOption(namecardOption);
      }
    }
  }

  /**
   * Returns null when template is empty, unknown to CawAppConfig or not a NamecardTemplate.
   */
  private NamecardOption processNamecardOption(Node optionNode) {
    String template = this.getAttributeValue(optionNode, "template");
    if (StringLib.isEmpty(template)) {
      return null;
    }
    ViewTemplate viewTemplate = CawAppConfig.getTemplate(template);
    if (viewTemplate == null) {
      return null;
    }
    if (viewTemplate instanceof NamecardTemplate) {
      NamecardOption namecardOption = new NamecardOption();
      namecardOption.setTemplate(template);
      String option = this.getAttributeValue(optionNode, "templateOption");
      // An explicit templateOption string is stored as given, and attribute elements are then
      // ignored.
      if (!StringLib.isEmpty(option)) {
        namecardOption.setTemplateOption(option);
      } else {
        NamecardTemplate namecardTemplate = (NamecardTemplate) viewTemplate;
        Object templateOption = null;
        try {
          // If the option class cannot be instantiated, the stack trace is printed and the option
          // is returned with only its template set.
          templateOption = namecardTemplate.getOptionClass().newInstance();
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
        if (templateOption != null) {
          // attribute elements are applied only when the option object implements
          // NamecardAttribute, each one as a name and value pair.
          if (NamecardAttribute.class.isAssignableFrom(templateOption.getClass())) {
            NodeList attrList = ((Element) optionNode).getElementsByTagName("attribute");
            if (attrList.getLength() > 0) {
              for (int i = 0; i < attrList.getLength(); i++) {
                Node attr = attrList.item(i);
                ((NamecardAttribute) templateOption).setAttribute(
                    this.getAttributeValue(attr, "name"),
                    this.getAttributeValue(attr, "value"));
              }
            }
          }
          // The option object is stored as a JSON string produced by fastjson.
          namecardOption.setTemplateOption(JSON.toJSONString(templateOption));
        }
      }

      return namecardOption;
    }
    return null;
  }
}
