package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dto.PrintCountType;
import com.zaldator.core.share.meta.module.Module;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Set;

import javax.ws.rs.core.Response;

public interface CawJrPrintLocal {

  /**
   * Declares SQLException, so a failed count update reaches the caller.
   */
  void addPrintCount(Collection<Long> recordIds, Module module) throws SQLException;

  /**
   * The check is scoped by print config, report name, business code and check type, and the
   * matching ids come back as a Set.
   */
  Set<Long> checkPrintCount(Collection<Long> recordIds, long printConfigId,
      String reportName, String businessCode, PrintCountType checkType);

  /**
   *
   * @deprecated Use insertPrintInfo instead.
   * @param recordIds
   * @param printConfigId
   * @param businessCode
   * @param content
   * @param reportName
   * @param referenceNo
   * @param remark
   * @param nofCount
   * @throws SQLException
   */
  @Deprecated
  void insterPrintInfo(Collection<Long> recordIds, long printConfigId, String businessCode,
      String content, String reportName, String referenceNo, String remark, long nofCount) throws SQLException;

  /**
   * Takes the same parameters in the same order as the deprecated insterPrintInfo, so switching
   * needs only the method name changed.
   */
  void insertPrintInfo(Collection<Long> recordIds, long printConfigId, String businessCode,
      String content, String reportName, String referenceNo, String remark, long nofCount) throws SQLException;

  /**
   * pass parameters to jrprint, generate report and return pdf or print out.
   *
   * @param businessCode String
   * @param appId String
   * @param params String
   * @param isDownload boolean
   * @return the response
   */
  Response printPdf(String businessCode, String appId, String params, boolean isDownload);

}
