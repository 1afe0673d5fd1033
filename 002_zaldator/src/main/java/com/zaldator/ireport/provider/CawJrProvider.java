package com.zaldator.ireport.provider;

import com.zaldator.UserDto;
import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.util.ireport.IreportParam;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;

public abstract class CawJrProvider implements JRDataSourceProvider {

  private UserDto user;
  private IreportParam reportDto;
  private String progressKey = "";
  private Map<String, Object> paraMap = new HashMap<>();

  /**
   * Create the actual data to be used in filling a report.
   */
  public abstract CawReportDataSet genData();

  /**
   * Get estimate of records.
   */
  public abstract int getRecordNum();

  public abstract void initReportDto(IreportParam iParam);


  /**
   * @return the user
   */
  public UserDto getUser() {
    return user;
  }

  /**
   * @param iAccount the user to set
   */
  public void setUser(final UserDto iAccount) {
    user = iAccount;
  }

  /**
   * @return the reportDto
   */
  public IreportParam getReportDto() {
    return reportDto;
  }

  /**
   * @param iParam the reportDto to set
   */
  public void setReportDto(final IreportParam iParam) {
    reportDto = iParam;
  }

  /**
   * @return the progressKey
   */
  public String getProgressKey() {
    return progressKey;
  }

  /**
   * @param iProgressKey the progressKey to set
   */
  public void setProgressKey(final String iProgressKey) {
    progressKey = iProgressKey;
  }

  /**
   * @return the paraMap
   */
  public Map<String, Object> getParaMap() {
    return paraMap;
  }

  /**
   * @param paraMap the paraMap to set
   */
  public void setParaMap(final Map<String, Object> paraMap) {
    this.paraMap = paraMap;
  }

  /**
   * Add a parameter to the parameter map.
   */
  public void addParam(final String key, final Object value) {
    paraMap.put(key, value);
  }

  @Override
  public void dispose(final JRDataSource ds) throws JRException {

  }

  @Override
  public boolean supportsGetFieldsOperation() {
    return true;
  }

}
