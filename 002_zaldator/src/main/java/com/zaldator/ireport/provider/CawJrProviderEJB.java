/*
 * Stateless EJB that answers a field-list request for a report data provider. getFieldJson
 * resolves the request string to a SqlTableProvider, first as a class name and then as a report
 * code. It builds the report's parameter object, sets the language and the main ids, and reads the
 * provider's JRFields. It returns them as JSON, either an array of field objects or a single
 * object keyed by field description. Failures are logged and become error responses.
 */
package com.zaldator.ireport.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.jr.CawJrProviderRestful;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ireport.IreportParam;
import com.zaldator.core.share.util.ireport.ModuleReportDto;
import com.zaldator.logging.CawLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.sf.jasperreports.engine.JRField;

@Stateless
@Local( value = CawJrProviderRestful.class)
public class CawJrProviderEJB implements CawJrProviderRestful {

  @Override
  public Response getFieldJson( final String pStr, String lang,final boolean skipLang, final String subReport
      ,final boolean withAttrName ) {

    SqlTableProvider sqlTableProvider = null;
    CawReport report = null;
    IreportParam ireportParam = null;

    String providerCode = pStr;
    String moduleName = "";
    try {
      // Text after the first '@' is the module name, e.g. "a.B@hr" gives class "a.B" and module
      // "hr". Because the check is index > 0, a leading '@' is not split off.
      final int index = providerCode.indexOf('@');
      if (index > 0 ) {
        moduleName =  providerCode.substring(index + 1);
        providerCode = providerCode.substring(0, index);
      }
      // Any failure here, such as an unknown class or one that is not a SqlTableProvider, is
      // logged and leaves the provider null, which sends control to the report-code lookup below.
      sqlTableProvider = (SqlTableProvider)ClassLib.forName(providerCode).newInstance();
    } catch (final Exception e){
      CawLog.logException(e);
    }
    if ( sqlTableProvider == null) {
      // The request string is now treated as a report code, and the report's own provider code is
      // split on '@' the same way.
      report = CawGlobal.getCawReport(pStr);
      if ( report != null ) {
        try {
          providerCode = report.getProviderCode();
          final int index = providerCode.indexOf('@');
          if (index > 0 ) {
            moduleName =  providerCode.substring(index + 1);
            providerCode = providerCode.substring(0, index);
          }
          sqlTableProvider = (SqlTableProvider)ClassLib.forName(providerCode).newInstance();
        } catch (final Exception e){
          CawLog.logException(e);
        }
      }
    } else {
      // The lookup uses the full request string, including any '@module' suffix.
      report = CawGlobal.getReportByProviderCode(pStr);
    }

    if ( sqlTableProvider == null) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "sqlTable.provider not found!");
    }

    try {
      // With no module from '@', the first of the report's modules is used, or the single module
      // when the list is empty. If the report is null, the exception is caught below and
      // ireportParam stays null.
      if ( StringLib.isEmpty(moduleName)) {
        if (!report.getModules().isEmpty()) {
          moduleName = report.getModules().get(0);
        } else {
          moduleName = report.getModule();
        }
      }
      ireportParam = (IreportParam)ClassLib.forName(report.getReportDto()).newInstance();
      if ( ireportParam instanceof ModuleReportDto) {
        ((ModuleReportDto) ireportParam).setModuleName(moduleName);
      }
    } catch (final Exception e) {
      CawLog.logException(e);
    }
    // The fallback parameter object carries no module name.
    if ( ireportParam == null) {
      ireportParam = new ModuleReportDto();
    }

    if (StringLib.isEmpty(lang)){
      final MessInfo info = MessLib.getMessInfo();
      lang = info.getDefLangKey();
    }
    ireportParam.setLangCode(lang);
    ireportParam.addId("main", 1L);
    ireportParam.addId("main", 13L);
    // The provider gets the parameter object only after the language and ids are set, so getFields
    // can use them.
    sqlTableProvider.setReportDto(ireportParam);

    try {
      JRField[] fields = null;
      if (!StringLib.isEmpty(subReport)) {
        fields = sqlTableProvider.getFields(null, subReport);
      } else {
        fields = sqlTableProvider.getFields(null);
      }

      Object result = null;

      if (withAttrName) {
        result = new JSONArray();
      } else {
        result = new JSONObject();
      }

      // With no fields the reply is "[]" or "{}", matching the chosen output shape.
      if ( fields == null) {
        return Response.ok(JSON.toJSONString(result)).build();
      }

      for (final JRField jRField : fields) {
        String fieldDesc = null;
        // The bare field name is used when skipLang is set or the description is empty; only a
        // cleaned description gets the name#desc# key form. For example, name "amt" with
        // description "Amount:\n" gives "amt#Amount#".
        if (skipLang) {
          fieldDesc = jRField.getName();
        } else if (StringLib.isEmpty(jRField.getDescription())){
          fieldDesc = jRField.getName();
        } else {
          final Matcher m = pattern.matcher(jRField.getDescription());
          fieldDesc = m.replaceAll("");
          if ( !withAttrName ) {
            fieldDesc = jRField.getName() + "#" + fieldDesc + "#";
          }
        }

        if (withAttrName) {
          final JSONObject field = new JSONObject();
          field.put("fieldName",jRField.getName());
          field.put("fieldDesc",fieldDesc);
          field.put("valueClass",jRField.getValueClass().getName());
          ((JSONArray)result).add(field);
        } else {
          ((JSONObject)result).put(fieldDesc,jRField.getValueClass().getName());
        }
      }
      return Response.ok(JSON.toJSONString(result)).build();
    } catch (final Exception e){
      CawLog.logException(e);
      return CheckMsgLib.createExcepResp(e, e.getMessage());
    }
  }

  private static final String regexPattern = "[\n\r]*|[^0-9a-zA-Z\u4e00-\u9fa5\\s]*";
  private Pattern pattern = Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE);
}
