/*
 * Builds report metadata from each configuration document whose path ends in docReport.xml and
 * stores it in the CawCache regions that CawGlobal reads. Within a document, report elements are
 * handled first, then reset data, report handlers and show handlers; after all documents, each
 * module's provider code list is reordered by the reports' providerOrder. A report registers its
 * code in reportCache, its provider code in reportProviderCache and under each of its modules in
 * moduleProviderCache, and its format and jrxml children are attached to it. Duplicate report
 * codes, provider codes, format codes, jrxml names, or a second main jrxml in one format raise
 * XmlProcessException.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.share.data.ireport.ReportHandlerLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.pr.CawReportFormat;
import com.zaldator.core.share.meta.pr.CawReportJrxml;
import com.zaldator.core.share.meta.pr.CawReportResetData;
import com.zaldator.core.share.meta.pr.CawReportShowHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import net.sf.ehcache.Ehcache;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CawReportProcessor extends XmlBaseProcessor implements ConfigProcessor {

  @Override
  public void process(ServletContext sc, List<DocumentInfo> docs) {
    Map<String, CawReport> templets = new HashMap<>();
    for (DocumentInfo documentInfo : docs) {
      // Documents with any other path are ignored.
      if (documentInfo.getSourceURI().getPath().endsWith("docReport.xml")) {
        Document doc = documentInfo.getDocument();
        // getElementsByTagName returns matching elements at any depth, in document order.
        NodeList tableNode = doc.getElementsByTagName("report");
        for (int i = 0; i < tableNode.getLength(); i++) {
          Node node = tableNode.item(i);
          processReport((Element) node, templets);
        }

        tableNode = doc.getElementsByTagName("resetData");
        for (int i = 0; i < tableNode.getLength(); i++) {
          Node node = tableNode.item(i);
          processRestData((Element) node);
        }

        tableNode = doc.getElementsByTagName("reportHandler");
        for (int i = 0; i < tableNode.getLength(); i++) {
          Node node = tableNode.item(i);
          processReportHandler((Element) node);
        }

        tableNode = doc.getElementsByTagName("reportShowHandler");
        for (int i = 0; i < tableNode.getLength(); i++) {
          Node node = tableNode.item(i);
          processShowReportHandler((Element) node);
        }
      }
    }
    // Runs once after all documents so the ordering covers providers from every file.
    orderProviderCodeInModule();
  }

  /**
   * For each module, resolves its provider codes to reports, sorts them by providerOrder through
   * ListLib, then clears and refills the same list so CawGlobal's later lookups see the sorted
   * order.
   */
  private void orderProviderCodeInModule() {
    Ehcache cache = CawCache.getCache("moduleProviderCache");
    if (cache == null) {
      return;
    }
    List<String> keys = cache.getKeys();
    for (String key : keys) {
      List<String> providerCodeList = CawGlobal.getProviderCodeByModule(key);
      List<CawReport> reportList = new ArrayList<>();
      for (String providerCode : providerCodeList) {
        CawReport report = CawGlobal.getReportByProviderCode(providerCode);
        reportList.add(report);
      }
      ListLib.sortObjectList(reportList, "providerOrder", true);
      providerCodeList.clear();
      for (CawReport report : reportList) {
        providerCodeList.add(report.getProviderCode());
      }
    }
  }

  /**
   * One show handler per prCode, cached under that code.
   */
  private void processShowReportHandler(Element elem) {
    String prCode = getAttributeValue(elem, "prCode");
    String handlerClass = getAttributeValue(elem, "handlerClass");
    CawReportShowHandler showHandler = new CawReportShowHandler();
    showHandler.setPrCode(prCode);
    showHandler.setHandlerClass(handlerClass);
    CawCache.putObject("reportShowHandler", prCode, showHandler);
  }

  /**
   * reportCode may list several codes separated by semicolons, each trimmed: "a; b" registers the
   * handler class for "a" and for "b".
   */
  private void processReportHandler(Element elem) {
    String reportCode = getAttributeValue(elem, "reportCode");
    String handlerClass = getAttributeValue(elem, "handlerClass");
    String[] codeArray = reportCode.split(";");
    for (String code : codeArray) {
      ReportHandlerLib.addHandler(code.trim(), handlerClass);
    }
  }

  /**
   * Reset data accumulates per report code: the first element for a code creates and caches the
   * list, later ones append to it in document order; the order attribute is stored but not used
   * for sorting here.
   */
  private void processRestData(Element elem) {
    String prCode = getAttributeValue(elem, "prCode");
    String resetClass = getAttributeValue(elem, "resetClass");
    List<CawReportResetData> resetDataList = CawGlobal.getCawReportResetData(prCode);
    if (resetDataList == null) {
      resetDataList = new ArrayList<>();
      CawCache.putObject("reportResetData", prCode, resetDataList);
    }

    CawReportResetData resetData = new CawReportResetData();
    resetData.setOrder(ConvertLib.toInteger(getAttributeValue(elem, "order")));
    resetData.setPrCode(prCode);
    resetData.setResetClass(resetClass);
    resetDataList.add(resetData);
  }

  /**
   * A report marked apDebug is skipped, returning null, unless the application runs in AP debug
   * mode.
   */
  private CawReport processReport(Element elem, Map<String, CawReport> templets) {
    boolean apDebug = ConvertLib.toBoolean(getAttributeValue(elem, "apDebug"));
    if (apDebug && !CawLib.isApDebug()) {
      return null;
    }
    String reportCode = getAttributeValue(elem, "code");
    CawReport report = CawGlobal.getCawReport(reportCode);
    if (report != null) {
      throw new XmlProcessException("Duplicate report", "report (" + report.getCode() + ")");
    }

    report = new CawReport();
    report.setProviderCode(getAttributeValue(elem, "providerCode"));
    CawReport cawReport = CawGlobal.getReportByProviderCode(report.getProviderCode());
    if (cawReport != null) {
      throw new XmlProcessException("Duplicate report provider",
              "report provider (" + report.getProviderCode() + ")");
    }
    // Both cache entries are written before the code, module and other fields are set on the
    // report.
    CawCache.putObject("reportProviderCache", report.getProviderCode(), reportCode);
    CawCache.putObject("reportCache", reportCode, report);
    report.setCode(reportCode);
    String moduleStr = getAttributeValue(elem, "module");
    report.setModule(moduleStr);

    // A module value with semicolons names several modules: "sales;;stock" adds the report to
    // sales and stock and skips the empty part. Without a semicolon the whole value is one module,
    // registered as provider but not passed to addModule.
    if (report.getModule().contains(";")) {
      String[] moduleCodes = moduleStr.split(";");
      for (int i = 0; i < moduleCodes.length; i++) {
        if (moduleCodes[i] == null || moduleCodes[i].isEmpty()) {
          continue;
        }
        report.addModule(moduleCodes[i]);
        setModuleProvider(moduleCodes[i], report);
      }
    } else {
      setModuleProvider(moduleStr, report);
    }
    report.setReportDto(getAttributeValue(elem, "reportDto"));
    report.setProviderOrder(ConvertLib.toInteger(getAttributeValue(elem, "providerOrder")));
    report.setProviderMess(getAttributeValue(elem, "providerMess"));
    report.setReportDtoSettingSrc(getAttributeValue(elem, "reportDtoSettingSrc"));
    NodeList formatNode = elem.getElementsByTagName("format");
    for (int i = 0; i < formatNode.getLength(); i++) {
      Node node = formatNode.item(i);
      processFormat((Element) node, report);
    }
    return report;
  }

  /**
   * Creates and caches a module's provider list on first use, then appends the provider code, so
   * the list is in document order until orderProviderCodeInModule sorts it.
   */
  private void setModuleProvider(String moduleCode, CawReport report) {
    List<String> providerList = CawGlobal.getProviderCodeByModule(moduleCode);
    if (providerList == null) {
      providerList = new ArrayList<>();
      CawCache.putObject("moduleProviderCache", moduleCode, providerList);
    }
    providerList.add(report.getProviderCode());
  }

  /**
   * Format codes must be unique within one report; the format is added to the report before its
   * jrxml children are parsed.
   */
  private void processFormat(Element elem, CawReport report) {
    String formatCode = getAttributeValue(elem, "code");
    if (report.getFormat().containsKey(formatCode)) {
      throw new XmlProcessException("Duplicate foramt", "format (" + formatCode + ")");
    }
    CawReportFormat format = new CawReportFormat();
    format.setCode(formatCode);
    format.setRemark(getAttributeValue(elem, "remark"));
    format.setDescription(getAttributeValue(elem, "description"));
    format.setPackageName(getAttributeValue(elem, "packageName"));
    format.setExpired(ConvertLib.toBoolean(getAttributeValue(elem, "expired")));
    report.addFormat(format);
    NodeList xmlNode = elem.getElementsByTagName("jrxml");
    // Turns true at the first jrxml marked main and never resets, so a second main jrxml in the
    // same format throws.
    boolean main = false;
    for (int i = 0; i < xmlNode.getLength(); i++) {
      Node node = xmlNode.item(i);
      boolean hasMain = processJrxml((Element) node, format, main);
      if (!main) {
        main = hasMain;
      }
    }
  }

  /**
   * Names must be unique within a format; returns whether this jrxml is marked main.
   */
  private boolean processJrxml(Element elem, CawReportFormat format, boolean hasMain) {
    String xmlName = getAttributeValue(elem, "name");
    if (format.getJrxml().containsKey(xmlName)) {
      throw new XmlProcessException("Duplicate xml", "xml (" + xmlName + ")");
    }

    CawReportJrxml xml = new CawReportJrxml();
    xml.setName(xmlName);
    xml.setMain(ConvertLib.toBoolean(getAttributeValue(elem, "main")));

    if (hasMain && xml.isMain()) {
      throw new XmlProcessException("Duplicate main xml", "xml (" + xmlName + ")");
    }
    format.addJrxml(xml);
    return xml.isMain();
  }

}
