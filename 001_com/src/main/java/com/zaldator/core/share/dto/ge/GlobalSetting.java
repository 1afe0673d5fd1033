/*
 * Collects serializable application-wide values: formats, counts and limits, mail limits, login
 * and logout timings, logo and download switches, and a nested GlobalSecurity object. Most members
 * are plain field accessors. The exceptions are getKickInvalidUser and the three auto-logout
 * getters, which replace a stored value of zero or less with a fixed fallback; getIconFil, which
 * ignores all state; addDateFormula, which appends to whatever list is currently held; and a group
 * of getters that read through the nested security object on each call. Setters for collections
 * and nested objects keep the caller's reference.
 */
package com.zaldator.core.share.dto.ge;

import com.zaldator.core.share.email.EmailServerCfg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class GlobalSetting implements Serializable {

  /**
   * Because this value is fixed, a stream that lacks some fields still deserializes, but those
   * fields get 0, false or null instead of the initializers below. For example, a missing
   * webAutoLogout reads back as 0 and getWebAutoLogout then returns its fallback of 3. A missing
   * dateFormat stays null, and a missing security leaves the forwarding getters throwing
   * NullPointerException.
   */
  private static final long serialVersionUID = 1L;
  /**
   * As a static final String literal this is a compile-time constant, so classes that reference it
   * copy the value in and must be recompiled if it changes.
   */
  public final static String CACHE_KEY = "sysObject.globalSetting";

  // system
  private long id;

  private String dateFormat = "yyyy/MM/dd";
  private String dateTimeFormat = "yyyy/MM/dd HH:mm:ss";
  private String webDateFormat = "yyyy/mm/dd";

  private int docDateLanguage;
  private String docDateSeparator;
  private String docDateSequence;
  private String cordchatServer = "";

  private String cordchatToken = "";
  private String cordchatSync = "";

  /**
   * Starts empty, and gettModules returns this same list rather than a copy.
   */
  private List<String> tModules = new ArrayList<>();
  private int maxDelCount;    /**Maximum delete record count**/
  private int maxOperationCount;
  /**
   * Starts at 1000, while maxDelCount and maxOperationCount start at 0. None of the three has a
   * fallback in its getter.
   */
  private int maxBatchPrintCount = 1000;
  /**
   * Each new GlobalSetting builds its own Grwm here and its own EmailServerCfg below. Instances
   * share these nested objects only if a setter hands the same object to both.
   */
  private Grwm watermarkSetting = new Grwm();

  private String ebiFieldRightType;
  private int maxReportCount = 3;
  private int maxQEBI = 3;

  private EmailServerCfg emailServerCfg = new EmailServerCfg();
  /**
   * The mail limit values below start at 1 and are returned exactly as stored; unlike the logout
   * values, no getter replaces zero or negatives.
   */
  private boolean enableMaximum = false;
  private int mailMaximum = 1; // Mail maximum
  private int mailMaximumPeriod = 1; // Period

  private String outboundURL = "";

  private int minimalDaysInFirstWeek = 1;
  private int firstDayOfWeek = 1;

  private boolean autoLogin = true;
  private int autoLoginDays = 5;

  private boolean allowDomainLogin = false;
  private boolean userAccessBindBe = true;

  private String beSelectMaxWidth = "normal";

  /**
   * Starts as an empty outer map. The setter keeps the caller's map, so its inner maps are shared
   * with whoever built them.
   */
  private Map<String, Map<String, String>> printWatermark = new HashMap<>();
  /**
   * Starts empty so addDateFormula can append on a new object. After setDateFormulaList(null),
   * addDateFormula throws NullPointerException, and after a list is set, appends go into that
   * caller-owned list.
   */
  private List<GlobalDateFormula> dateFormulaList = new ArrayList<>();
  /**
   * Starts at 0, which getKickInvalidUser reports as 9.
   */
  private int kickInvalidUser;

  private boolean distByMenu;
  private int jasperMaxPages = 99999;

  private String logoInLoginPage = "";
  private String logoInHomepage = "";
  private String logoInApp = "";
  private String imgObjectFit = "";

  private boolean enableDeviceReg = false;
  private boolean sendRegApvEmail = false;
  private boolean showCaptcha = false;

  private boolean loginPwdAc = true;
  private long loginLang = 0;

  /**
   * The initial values 3, 10 and 50 equal the fallbacks their getters return for stored values of
   * zero or less, so a new object and one set to 0 report the same numbers.
   */
  private int webAutoLogout = 3;
  private int mobileAutoLogout = 10;
  private int wsAutoLogout = 50;

  private String memoryEmail = "";

  private boolean displayLoginText = false;
  private String loginText;
  private String loginLink;

  /**
   * Created here so the forwarding getters near the end of the class work on a new object;
   * setSecurity(null) makes each of them throw NullPointerException.
   */
  private GlobalSecurity security = new GlobalSecurity();

  private boolean downloadExcel = true;
  private boolean downloadHtml = true;
  private boolean downloadRtf = true;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getWebDateFormat() {
    return this.webDateFormat;
  }

  public void setWebDateFormat(String webDateFormat) {
    this.webDateFormat = webDateFormat;
  }

  public String getDateTimeFormat() {
    return dateTimeFormat;
  }

  public void setDateTimeFormat(String dateTimeFormat) {
    this.dateTimeFormat = dateTimeFormat;
  }

  public String getDateFormat() {
    return dateFormat;
  }

  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  public Grwm getWatermarkSetting() {
    return watermarkSetting;
  }

  public void setWatermarkSetting(Grwm watermarkSetting) {
    this.watermarkSetting = watermarkSetting;
  }

  public int getMaxDelCount() {
    return maxDelCount;
  }

  public void setMaxDelCount(int maxDelCount) {
    this.maxDelCount = maxDelCount;
  }
  
  public int getMaxOperationCount() {
    return maxOperationCount;
  }
  
  public void setMaxOperationCount(int maxOperationCount) {
    this.maxOperationCount = maxOperationCount;
  }

  public int getDocDateLanguage() {
    return docDateLanguage;
  }

  public void setDocDateLanguage(int docDateLanguage) {
    this.docDateLanguage = docDateLanguage;
  }

  public String getDocDateSeparator() {
    return docDateSeparator;
  }

  public void setDocDateSeparator(String docDateSeparator) {
    this.docDateSeparator = docDateSeparator;
  }

  public String getDocDateSequence() {
    return docDateSequence;
  }

  public void setDocDateSequence(String docDateSequence) {
    this.docDateSequence = docDateSequence;
  }

  public String getEbiFieldRightType() {
    return ebiFieldRightType;
  }

  public void setEbiFieldRightType(String ebiFieldRightType) {
    this.ebiFieldRightType = ebiFieldRightType;
  }

  public String getOutboundURL() {
    return outboundURL;
  }

  public void setOutboundURL(String outboundURL) {
    this.outboundURL = outboundURL;
  }

  public int getFirstDayOfWeek() {
    return firstDayOfWeek;
  }

  public void setFirstDayOfWeek(int firstDayOfWeek) {
    this.firstDayOfWeek = firstDayOfWeek;
  }

  public int getMinimalDaysInFirstWeek() {
    return minimalDaysInFirstWeek;
  }

  public void setMinimalDaysInFirstWeek(int minimalDaysInFirstWeek) {
    this.minimalDaysInFirstWeek = minimalDaysInFirstWeek;
  }

  public int getMaxReportCount() {
    return maxReportCount;
  }

  public void setMaxReportCount(int maxReportCount) {
    this.maxReportCount = maxReportCount;
  }

  public boolean isAutoLogin() {
    return autoLogin;
  }

  public void setAutoLogin(boolean autoLogin) {
    this.autoLogin = autoLogin;
  }

  public int getAutoLoginDays() {
    return autoLoginDays;
  }

  public void setAutoLoginDays(int autoLoginDays) {
    this.autoLoginDays = autoLoginDays;
  }

  public EmailServerCfg getEmailServerCfg() {
    return emailServerCfg;
  }

  public void setEmailServerCfg(EmailServerCfg emailServerCfg) {
    this.emailServerCfg = emailServerCfg;
  }

  public boolean isUserAccessBindBe() {
    return userAccessBindBe;
  }

  public void setUserAccessBindBe(boolean userAccessBindBe) {
    this.userAccessBindBe = userAccessBindBe;
  }

  public String getBeSelectMaxWidth() {
    return this.beSelectMaxWidth;
  }

  public void setBeSelectMaxWidth(String beSelectMaxWidth) {
    this.beSelectMaxWidth = beSelectMaxWidth;
  }

  public String getCordchatServer() {
    return cordchatServer;
  }

  public void setCordchatServer(String cordchatServer) {
    this.cordchatServer = cordchatServer;
  }

  public Map<String, Map<String, String>> getPrintWatermark() {
    return printWatermark;
  }

  public void setPrintWatermark(Map<String, Map<String, String>> printWatermark) {
    this.printWatermark = printWatermark;
  }

  public String getCordchatToken() {
    return cordchatToken;
  }

  public void setCordchatToken(String cordchatToken) {
    this.cordchatToken = cordchatToken;
  }

  public String getCordchatSync() {
    return cordchatSync;
  }

  public void setCordchatSync(String cordchatSync) {
    this.cordchatSync = cordchatSync;
  }

  public List<GlobalDateFormula> getDateFormulaList() {
    return dateFormulaList;
  }

  public void setDateFormulaList(List<GlobalDateFormula> dateFormulaList) {
    this.dateFormulaList = dateFormulaList;
  }

  /**
   * Appends without checking for null or duplicates, so adding the same formula twice leaves it in
   * the list twice, in call order.
   */
  public void addDateFormula(GlobalDateFormula formula) {
    this.dateFormulaList.add(formula);
  }

  /**
   * Maps any stored value of zero or less to 9: a stored 0 (the initial value) or -4 returns 9,
   * and a stored 5 returns 5. The field itself keeps the raw value, so Java serialization writes
   * 0, not 9.
   */
  public int getKickInvalidUser() {
    if (kickInvalidUser <= 0) {
      return 9;
    }
    return kickInvalidUser;
  }

  public void setKickInvalidUser(int kickInvalidUser) {
    this.kickInvalidUser = kickInvalidUser;
  }

  public boolean isEnableMaximum() {
    return enableMaximum;
  }

  public void setEnableMaximum(boolean enableMaximum) {
    this.enableMaximum = enableMaximum;
  }

  public int getMailMaximum() {
    return mailMaximum;
  }

  public void setMailMaximum(int mailMaximum) {
    this.mailMaximum = mailMaximum;
  }

  public int getMailMaximumPeriod() {
    return mailMaximumPeriod;
  }

  public void setMailMaximumPeriod(int mailMaximumPeriod) {
    this.mailMaximumPeriod = mailMaximumPeriod;
  }

  public int getMaxBatchPrintCount() {
    return maxBatchPrintCount;
  }

  public void setMaxBatchPrintCount(int maxBatchPrintCount) {
    this.maxBatchPrintCount = maxBatchPrintCount;
  }

  public List<String> gettModules() {
    return this.tModules;
  }

  public void settModules(List<String> tModules) {
    this.tModules = tModules;
  }

  public boolean isDistByMenu() {
    return distByMenu;
  }

  public void setDistByMenu(boolean distByMenu) {
    this.distByMenu = distByMenu;
  }

  public int getJasperMaxPages() {
    return jasperMaxPages;
  }

  public void setJasperMaxPages(int jasperMaxPages) {
    this.jasperMaxPages = jasperMaxPages;
  }

  public String getLogoInLoginPage() {
    return logoInLoginPage;
  }

  public void setLogoInLoginPage(String logoInLoginPage) {
    this.logoInLoginPage = logoInLoginPage;
  }

  public String getLogoInHomepage() {
    return logoInHomepage;
  }

  public void setLogoInHomepage(String logoInHomepage) {
    this.logoInHomepage = logoInHomepage;
  }

  public String getLogoInApp() {
    return logoInApp;
  }

  public void setLogoInApp(String logoInApp) {
    this.logoInApp = logoInApp;
  }


  /**
   * Always returns "fill", whatever imgObjectFit or any other field holds, and has no matching
   * setter.
   */
  public String getIconFil() {
    return "fill";
  }

  public String getImgObjectFit() {
    return imgObjectFit;
  }

  public void setImgObjectFit(String imgObjectFit) {
    this.imgObjectFit = imgObjectFit;
  }

  public boolean isEnableDeviceReg() {
    return enableDeviceReg;
  }

  public void setEnableDeviceReg(boolean enableDeviceReg) {
    this.enableDeviceReg = enableDeviceReg;
  }

  public int getMaxQEBI() {
    return maxQEBI;
  }

  public void setMaxQEBI(int maxQEBI) {
    this.maxQEBI = maxQEBI;
  }

  public boolean isShowCaptcha() {
    return showCaptcha;
  }

  public void setShowCaptcha(boolean showCaptcha) {
    this.showCaptcha = showCaptcha;
  }

  public long getLoginLang() {
    return loginLang;
  }

  public void setLoginLang(long loginLang) {
    this.loginLang = loginLang;
  }

  public boolean isAllowDomainLogin() {
    return allowDomainLogin;
  }

  public void setAllowDomainLogin(boolean allowDomainLogin) {
    this.allowDomainLogin = allowDomainLogin;
  }

  /**
   * setWebAutoLogout(0) or setWebAutoLogout(-1) makes this return 3, while setWebAutoLogout(15)
   * makes it return 15.
   */
  public int getWebAutoLogout() {
    if (this.webAutoLogout <= 0) {
      return 3;
    }
    return this.webAutoLogout;
  }

  public void setWebAutoLogout(int webAutoLogout) {
    this.webAutoLogout = webAutoLogout;
  }

  /**
   * Follows the same rule with 10: a stored 0 returns 10, and a stored 20 returns 20.
   */
  public int getMobileAutoLogout() {
    if (this.mobileAutoLogout <= 0) {
      return 10;
    }
    return this.mobileAutoLogout;
  }

  public void setMobileAutoLogout(int mobileAutoLogout) {
    this.mobileAutoLogout = mobileAutoLogout;
  }

  /**
   * Follows the same rule with 50: a stored -2 returns 50, and a stored 30 returns 30.
   */
  public int getWsAutoLogout() {
    if (this.wsAutoLogout <= 0) {
      return 50;
    }
    return wsAutoLogout;
  }

  public void setWsAutoLogout(int wsAutoLogout) {
    this.wsAutoLogout = wsAutoLogout;
  }

  public String getMemoryEmail() {
    return memoryEmail;
  }

  public void setMemoryEmail(String memoryEmail) {
    this.memoryEmail = memoryEmail;
  }

  public boolean isDisplayLoginText() {
    return displayLoginText;
  }

  public void setDisplayLoginText(boolean displayLoginText) {
    this.displayLoginText = displayLoginText;
  }

  public String getLoginText() {
    return loginText;
  }

  public void setLoginText(String loginText) {
    this.loginText = loginText;
  }

  public String getLoginLink() {
    return loginLink;
  }

  public void setLoginLink(String loginLink) {
    this.loginLink = loginLink;
  }

  public boolean isSendRegApvEmail() {
    return sendRegApvEmail;
  }

  public void setSendRegApvEmail(boolean sendRegApvEmail) {
    this.sendRegApvEmail = sendRegApvEmail;
  }

  public GlobalSecurity getSecurity() {
    return security;
  }

  public void setSecurity(GlobalSecurity security) {
    this.security = security;
  }

  //global security getter setter.

  @Deprecated
  public boolean isPasswordRequired() {
    // Reads the nested object on each call, so after setSecurity with another instance this
    // reflects the new one. There is no matching setter here, so changes go through getSecurity()
    // or setSecurity().
    return this.security.isPasswordRequired();
  }

  /**
   * This and the next three deprecated getters forward one-to-one to the same-named GlobalSecurity
   * getters and return its raw int, which is 0 on a new object.
   */
  @Deprecated
  public int getPasswordMinLength() {
    return this.security.getPasswordMinLength();
  }

  @Deprecated
  public int getSymbolMinLength() {
    return this.security.getSymbolMinLength();
  }

  @Deprecated
  public int getNumberMinLength() {
    return this.security.getNumberMinLength();
  }

  @Deprecated
  public int getLetterMinLength() {
    return this.security.getLetterMinLength();
  }

  public boolean isDownloadExcel() {
    return downloadExcel;
  }

  public void setDownloadExcel(boolean downloadExcel) {
    this.downloadExcel = downloadExcel;
  }

  public boolean isDownloadHtml() {
    return downloadHtml;
  }

  public void setDownloadHtml(boolean downloadHtml) {
    this.downloadHtml = downloadHtml;
  }

  public boolean isDownloadRtf() {
    return downloadRtf;
  }

  public void setDownloadRtf(boolean downloadRtf) {
    this.downloadRtf = downloadRtf;
  }

  /**
   * Forwards to the nested object and returns null on a new object, because pwdPrefix starts unset
   * there; the same holds for getPwdSuffix.
   */
  public String getPwdPrefix() {
    return this.security.getPwdPrefix();
  }

  public String getPwdSuffix() {
    return this.security.getPwdSuffix();
  }

  /**
   * Returns 0 on a new object, because GlobalSecurity gives passwordControlType no initial value.
   */
  public int getPasswordControlType() {
    return this.security.getPasswordControlType();
  }

  /**
   * Returns 99 on a new object, the initial dayMaxTime in GlobalSecurity, until it is changed
   * through getSecurity() or replaced by setSecurity().
   */
  public int getDayMaxTime() {
    return this.security.getDayMaxTime();
  }

  public boolean isLoginPwdAc() {
    return loginPwdAc;
  }

  public void setLoginPwdAc(boolean loginPwdAc) {
    this.loginPwdAc = loginPwdAc;
  }
}
