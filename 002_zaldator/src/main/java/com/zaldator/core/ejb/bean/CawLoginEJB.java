/*
 * Signs users in and out and runs the checks that decide whether a sign-in may proceed.
 * checkLoginUser parses the JSON login data and resolves the client IP. It applies the global or
 * OAuth-app IP filter, then gets a user id from one source: an nnl key, an auto-login key, a
 * QR-code login key, a domain (SMB) account, or a user name and password. MFA and failure-count
 * locks are checked next, and the shared checkLogin applies per-user rules and licence limits
 * before it records the online session and broadcasts it to the cluster. Every rejection writes a
 * logintrail row through addLoginTrail, which also raises the user's error counter and may lock
 * the account; checkUserLock later counts those rows. The QR flow spans three calls: checkQRCode
 * issues an auth code when the code is scanned, doQRCodeLogin stores the confirming user on the
 * socket's QrCodeLogin, and checkLoginUser then reads that user back by login key.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.app.UsuEJB;
import com.zaldator.core.ejb.bean.right.RightCacheController;
import com.zaldator.core.ejb.checker.ModuleCheckerUtil;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.UnlockUserJob;
import com.zaldator.core.ejb.eao.bean.UserEAO;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.server.listener.CawEventListenerUtil;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.ge.GlobalSecurity;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.dto.ge.IpAddressRange;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.LoginHandlerLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.MfaTotpLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.localinterface.general.OauthAppLocal;
import com.zaldator.core.share.localinterface.modules.CawLoginLocal;
import com.zaldator.core.share.localinterface.modules.CawLoginTrailLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.payinfo.PayInfoLib;
import com.zaldator.core.share.qrcodelogin.QrCodeLogin;
import com.zaldator.core.share.restful.CawLoginRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.CawLoginData;
import com.zaldator.core.share.websocket.CawWebSocket;
import com.zaldator.core.share.websocket.WebSocketUtil;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import jcifs.Config;
import jcifs.UniAddress;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbSession;

/**
 *
 * This EJB is to do login & logout related jobs
 *
 */
@Stateless
@Local({CawLoginRestful.class, CawLoginLocal.class})
public class CawLoginEJB implements CawLoginRestful, CawLoginLocal {

  /** [OnlineUserEAO] */
  @EJB(beanName = "OnlineUserEAO")
  private OnlineUserLocal onlineUserEao;

  /** [CawLoginTrailEJB] */
  @EJB(beanName = "CawLoginTrailEJB")
  private CawLoginTrailLocal loginTrailLocal;

  /** [UserEAO] */
  @EJB
  protected UserEAO userEao;

  // Supplies empty tables shaped like onlineuser, logintrail and nnlkey, and saves them.
  @EJB
  protected SqlTableCurdEAO sqlTableEao;

  // Loads the user's rights into the cache once a login has succeeded.
  @EJB
  private RightCacheController rccEJB;

  /** [OauthAppEJB] */
  @EJB(beanName = "oauthAppEJB")
  private OauthAppLocal oauthAppEJB;

  // Consulted in checkLogin for the dev-copy status and for getStartHour, which gates the payment
  // and server-registration checks.
  @EJB
  UsuEJB usuEJB;

  // Injected request; only getIp reads it, when the client address is taken from the connection
  // instead of from the supplied data.
  @Context
  HttpServletRequest req;

  // Static, so it is shared by every bean instance in this JVM. checkLogin decrements it for each
  // login that reaches the limit checks. At zero it resets to 17 and calls CawLib.resetLimit, so
  // the first login after start triggers a reset because the counter starts at 1.
  private static int login_cout = 1;
  // WebSocket endpoint path; the QR helpers find sockets on it by their "userKey" property.
  private static final String qrWebSocket = "/websocket/qrCodeLogin";

  /**
   * Checks the login infos (json) and logs the user in by nnl key, auto login key,
   * qr code, domain account or user name and password.
   */
  @Override
  public Response checkLoginUser(String loginInfos, CawLoginData data) {
    // Both the JSON text and the client data are required; every later step reads from data.
    if (StringLib.isEmpty(loginInfos) || data == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "loginInfos is empty || data == null");
    }
    Map<String, String> infos = null;
    // A parse failure is only logged, so malformed JSON falls through to the empty-map check and
    // gets LOING_EMPTY_USER, not an exception.
    try {
      infos = JSON.parseObject(loginInfos, Map.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
    if (infos == null || infos.isEmpty()) {
      return CheckMsgLib.createErrorResp(CawError.LOING_EMPTY_USER, "infos is empty");
    }
    // The language only affects messages produced while checking; the signed-in user's own
    // language is chosen later in checkLogin.
    String lang = infos.get("lang");
    if (StringLib.isEmpty(lang)) {
      lang = MessLib.sys_en;
    }
    // No user is known yet, so the system user with the requested language becomes the context
    // user for message lookups and queries during the checks.
    UserDto sysUser = CawGlobal.getSysUser();
    sysUser.setLang(lang);
    CawContext.setUser(sysUser);
    // "reqip" asks for the address to be read from the request. If that throws, the IP becomes
    // empty, and the IP-range checks then decide by their allow-empty flags.
    if ("reqip".equals(data.getIp())) {
      try {
        data.setIp(getIp(req));
      } catch (Exception e) {
        data.setIp("");
      }
    } else if (CawLib.isResetLoginIp()) {
      try {
        String rsip = getIp(req);
        if (!StringLib.isEmpty(rsip)) {
          data.setIp(rsip);
        }
      } catch (Exception e) {
      }
    }
    // The global or OAuth-app filter runs before any credential is examined, so a blocked address
    // gets no logintrail row and does not count toward locks.
    Response reponse = checkGlobalIpRange(data.getIp(), data.getClientId());
    if (reponse != null) {
      return reponse;
    }
    // A WEB login with neither session id nor user agent becomes "WS". checkLogin applies its
    // session and user-count rules only to WEB and M18APP, and checkMfa returns null for any other
    // channel, so such a login skips both.
    if ("WEB".equals(data.getLoginType())) {
      if (StringLib.isEmpty(data.getSessionId()) && StringLib.isEmpty(data.getUserAgent())) {
        data.setLoginType("WS");
      }
    }
    String loginKey = infos.get("loginKey");
    String password = infos.get("password");
    String username = infos.get("username");
    boolean domain = ConvertLib.toBoolean(infos.get("domainLogin"));
    String autoLoginKey = infos.get("autoLoginKey");
    String nnlKey = infos.get("nnlKey");
    // id stays 0 unless a key or domain branch resolves a user; an empty loginType marks the plain
    // user-name/password path below.
    long id = 0;
    boolean domainLogin = false;
    String domainUserCode = "";
    String loginType = "";
    // The first matching branch wins: nnlKey, then autoLoginKey, then a loginKey sent without a
    // username (QR), then the domain flag. If none matches, the code continues as a plain
    // name/password login.
    if (StringLib.isNotEmpty(nnlKey)) {
      // Cutoff = now minus the configured number of hours. For example, with 24 only keys created
      // within the last 24 hours are accepted.
      String nnlKeyEffectiveTime = DateLib.dateTimeToString(DateLib.dateAdd(DateLib.getCurTime(), -CawLib.getNnlKeyEffectiveTime(), DatePart.Hour));
      // The key is escaped with replaceSqlStr and must belong to a user whose forbitLogin is 0.
      // Only the first row is used, and it also restores the domain details saved by genNnlKey.
      String sql = "select a.domainLogin, a.domainUserCode, b.id, b.code from nnlkey as a inner join user as b on a.userId = b.id where a.nnlkey=N'" + StringLib.replaceSqlStr(nnlKey)
          + "' and a.createDate > '" + nnlKeyEffectiveTime + "' and forbitLogin = 0;";
      SqlTable table = CawDs.getSqlResult(sql);
      if (table != null && table.size() > 0) {
        id = table.getLong(1, "id");
        username = table.getString(1, "code");
        domainLogin = table.getBoolean(1, "domainLogin");
        domainUserCode = table.getString(1, "domainUserCode");
        loginType = "nnlKey";
      }
      // An unknown, expired or forbidden key fails here. The trail row uses the key itself as the
      // user name, so updateUserLock and checkUserLock see that string, not a real user code.
      if (id == 0) {
        Response resp = CheckMsgLib.createErrorResp(CawError.LOING_NNLKEY_EXPIRED, "userId = 0");
        addLoginTrail(data, "nnlKey has expired : " + nnlKey, nnlKey, false);
        return resp;
      }
      // MFA is checked by user id. Only a 400 status is recorded as a failed attempt; any other
      // non-null response is returned without a trail row.
      Response resp = checkMfa(id, "", data);
      if (resp != null) {
        if (resp.getStatus() == 400) {
          addLoginTrail(data, "mfa key error : " + nnlKey, nnlKey, false);
        }
        return resp;
      }
    } else if (StringLib.isNotEmpty(autoLoginKey)) {
      // The key must still be before its expiredDate. Unlike the nnl branch, there is no MFA check
      // here. On no match, id stays 0 and the username from the JSON is kept, so the request later
      // fails as empty user or invalid password.
      String sql = "select b.id, b.code from autologin as a inner join user as b on a.userId = b.id where a.autoLoginKey=N'" + StringLib.replaceSqlStr(autoLoginKey) + "' and a.expiredDate > '"
          + DateLib.dateTimeToString(DateLib.getCurTime()) + "';";
      SqlTable table = CawDs.getSqlResult(sql);
      if (table != null && table.size() > 0) {
        id = table.getLong(1, "id");
        username = table.getString(1, "code");
      }
      loginType = "autoLogin";
    } else if (!StringLib.isEmpty(loginKey) && StringLib.isEmpty(username)) {
      username = getQRCodeLoginUsercode(loginKey);
      id = getQRCodeLoginUser(loginKey);
      loginType = "qrCode";
    } else if (domain) {
      domainLogin = domain;
      domainUserCode = username;
      // Returns null for an unknown domain, a failed SMB logon, or an account not mapped to a
      // user.
      UserDto domUser = getUserByDomain(username, password);
      if (domUser == null) {
        // When the logon fails but the account maps to a user, MFA is checked first. A missing or
        // wrong MFA code is then reported in place of the generic invalid-password error.
        if (!StringLib.isEmpty(username)) {
          long myuid = getUserIdByDomain(username);
          if (myuid != 0L) {
            Response resp = checkMfa(myuid, "", data);
            if (resp != null) {
              if (resp.getStatus() == 400) {
                addLoginTrail(data, "mfa key error, domUser: " + username, username, false);
              }
              return resp;
            }
          }
        }
        Response resp = CheckMsgLib.createErrorResp(CawError.LOING_INVALID_PWD, " domain user = " + username);
        addLoginTrail(data, " domain user = " + username, username, false);
        return resp;
      }
      Response resp = checkMfa(domUser.getUid(), "", data); // check mfa
      if (resp != null) {
        if (resp.getStatus() == 400) {
          addLoginTrail(data, "mfa key error, domUser: " + domUser.getUsercode(), domUser.getUsercode(), false);
        }
        return resp;
      }
      id = domUser.getUid();
      username = domUser.getUsercode();
      loginType = "domain";
    }
    // Catches every branch that left no user name, including a QR login that has not yet been
    // confirmed.
    if (StringLib.isEmpty(username)) {
      return CheckMsgLib.createErrorResp(CawError.LOING_EMPTY_USER, "not input username");
    }
    // Only the plain name/password path gets here with an empty loginType; MFA is looked up by
    // user code, since no id is known yet.
    if (StringLib.isEmpty(loginType)) {
      loginType = "userName";
      Response resp = checkMfa(0, username, data); // check mfa
      if (resp != null) {
        if (resp.getStatus() == 400) {
          addLoginTrail(data, "mfa key error, User: " + username, username, false);
        }
        return resp;
      }
    }
    // Lock checks run after MFA and before the password is tested, so a name or IP already over
    // its limit is refused without its password being verified.
    reponse = checkUserLock(username, data);
    if (reponse != null) {
      return reponse;
    }
    // plain user name / password login: check the password
    if (StringLib.isEmpty(loginKey) && !domain && StringLib.isEmpty(autoLoginKey) && StringLib.isEmpty(nnlKey)) {
      // The stored value is derived from both user name and password, so the same password gives
      // different values for different users.
      String pwd = EncryptLib.encodeUserPwd(username, password);
      id = userEao.checkUserPwd(username, pwd);
    }
    // A 0 id writes a failed trail row, which also raises errorLoginCount through updateUserLock.
    if (id == 0) {
      Response resp = CheckMsgLib.createErrorResp(CawError.LOING_INVALID_PWD, "userId = 0");
      addLoginTrail(data, "userId = 0 for login name = " + username, username, false);
      return resp;
    }
    // A missing key becomes "", which checkLogin treats as an unregistered device. Only null, as
    // passed by the SAML path, skips the device check.
    String regKey = infos.get("login_regKey");
    if (regKey == null) {
      regKey = "";
    }
    return checkLogin(data, id, username, domainLogin, domainUserCode, loginType, regKey);
  }

  public static String getIp(HttpServletRequest req) {
    // the connection's peer: forwarding headers are set by the client and are not trusted here
    return req.getRemoteAddr();
  }

  // Called once SAML has produced a user id; only checks that a user with that positive id exists.
  // It passes a null device key, and no MFA or failure-count lock is checked on this path.
  @Override
  public Response checkSamlLoginUser(long userId, CawLoginData data) {
    String userStr = ConvertLib.toString(userId);
    StringBuilder sql = new StringBuilder();
    sql.append("select id,code from user where id > 0 and id = ").append(userStr);
    SqlTable result = CawDs.getResult(sql.toString());
    if (result != null && result.size() > 0) {
      return checkLogin(data, userId, result.getString(1, "code"), false, "", "saml", null);
    } else {
      Response resp = CheckMsgLib.createErrorResp(CawError.LOING_SAML_FAILED, "userId = " + userStr);
      addLoginTrail(data, "saml login failed, cannot find userId = " + userStr, "", false);
      return resp;
    }
  }

  // Shared gate after the user is identified, in this order: per-user IP range, control row,
  // device registration, expired user, error lock, expired employee, licence date, session and
  // user-count limits, licensing, and login handlers. It then builds the session. Each rejection
  // except the licence date writes a failed trail row.
  private Response checkLogin(CawLoginData data, long id, String username, boolean domainLogin, String domainUserCode, String loginType, String devRegKey) {
    // ip control
    Response resp = checkUserIpRange(data.getIp(), data.getClientId(), id);
    if (resp != null) {
      addLoginTrail(data, "ip is restricted access", username, false);
      return resp;
    }
    //
    String checkSql = "select C.errorLock, C.admin, C.restrictDevice, A.expired, C.allowManyUser from user A left join usercontrol C on(A.id = C.hId) where A.id = " + id;
    SqlTable checkData = CawDs.getSqlResult(checkSql);
    if (checkData == null || checkData.size() == 0) {
      resp = CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "checkData == null for uid = " + id);
      addLoginTrail(data, "checkData == null for uid = " + id, username, false);
      return resp;
    }
    //
    if (!checkData.getBoolean(1, "admin")) {
      if (CawGlobal.getGlobalOption().isEnableDeviceReg()) {
        if (checkData.getBoolean(1, "restrictDevice")) {
          // null means the caller does not do device checks; "" means the client sent no key.
          if (devRegKey != null) {
            String devInfo = "";
            String devinfo_desc = "";
            if (devRegKey.isEmpty()) {
              devInfo = "Device is not registered for uid = " + id;
              devinfo_desc = CawGlobal.getMess("core.deviceNeedReg");
            } else {
              String sql = "select id, apv from userdevlist where hId = " + id + " and regKey = '" + StringLib.replaceSqlStr(devRegKey) + "';";
              SqlTable udData = CawDs.getResult(sql);
              if (udData == null || udData.size() == 0) {
                devInfo = "Device is not registered for uid = " + id;
                devinfo_desc = CawGlobal.getMess("core.deviceNeedReg");
              } else {
                if (!udData.getBoolean(1, "apv")) {
                  devInfo = "Device is not approved for uid = " + id;
                  devinfo_desc = CawGlobal.getMess("core.deviceNeedReg") + " - " + CawGlobal.getMess("core.devWAPV");
                }
              }
            }
            // A non-empty devInfo means the device is unknown or not approved; 1230001 is the
            // fixed message id the client receives.
            if (!StringLib.isEmpty(devInfo)) {
              CheckMsg msg = new CheckMsg();
              msg.setPass(false);
              msg.setType(MsgType.Error);
              msg.setId(1230001);
              msg.setInfo(devInfo);
              msg.setInfo_desc(devinfo_desc);
              resp = CheckMsgLib.returnCheckMsg(msg);
              addLoginTrail(data, devInfo, username, false);
              return resp;
            }
          }
        }
      }
    }
    // check user active
    if (checkData.getBoolean(1, "expired")) {
      resp = CheckMsgLib.createErrorResp(CawError.LOING_USER_INACTIVE, "inactive user for uid = " + id);
      addLoginTrail(data, "inactive user for uid = " + id, username, false);
      return resp;
    }
    // check lock
    if (checkData.getBoolean(1, "errorLock")) {
      resp = CheckMsgLib.createErrorResp(CawError.LOING_ERRORLOCK, "errorLock user for uid = " + id);
      addLoginTrail(data, "errorLock user for uid = " + id, username, false);
      return resp;
    }
    // check employee active
    String checkEmployeeExpired = "select a.id from employee as a inner join user as b on(a.id = b.employeeId) where b.userType = '1' and a.expired = true and b.id = " + id;
    SqlTable employeeExpiredData = CawDs.getSqlResult(checkEmployeeExpired);
    if (employeeExpiredData != null && employeeExpiredData.size() > 0) {
      resp = CheckMsgLib.createErrorResp(CawError.LOING_EMPLOYEE_INACTIVE, "inactive employee for uid = " + id);
      addLoginTrail(data, "inactive employee for uid = " + id, username, false);
      return resp;
    }
    // check bomb date
    CheckMsg bombMsg = checkBomb();
    if (bombMsg != null) {
      return CheckMsgLib.returnCheckMsg(bombMsg);
    }
    // reset the limits every 17 logins
    login_cout--;
    if (login_cout <= 0) {
      login_cout = 17;
      CawLib.resetLimit();
    }
    // Admins get three extra seats. With userLimit 10, a non-admin is refused once more than 10
    // web users are online, an admin once more than 13; the count is taken before this login is
    // added.
    int adminLimit = 0;
    if (checkData.getBoolean(1, "admin")) {
      adminLimit = 3;
    }
    // check user limit
    GlobalSetting gs = CawGlobal.getGlobalOption();
    GlobalSecurity gsy = gs.getSecurity();
    if ("WEB".equals(data.getLoginType())) {
      int userLimit = Ec.getUserLimit();
      // One web session per user, unless the global setting or the user's allowManyUser permits
      // more.
      if (!gsy.isManyWebUser() && !checkData.getBoolean(1, "allowManyUser")) {
        String sql = "select id, code from onlineuser where kicked = 0 and sysType = 'WEB' and uid = " + id;
        SqlTable ex = CawDs.getSqlResult(sql);
        if (ex.size() > 0) {
          // Kick mode: existing web sessions are marked kicked, dropped from the local onlineuser
          // cache, and their keys are sent to the cluster for deletion. The new login then
          // continues.
          if (gsy.isOneWebOtherLogout()) {
            sql = "UPDATE onlineuser as A SET A.kicked = 1, reloginTime = now() where A.kicked = 0 and A.sysType = 'WEB' and A.id != 0 and A.uid = " + id;
            try {
              CawDs.runUpdate(sql);
            } catch (Exception e) {
              CawLog.logException(e);
            }
            CawClusterCacheDto dto = new CawClusterCacheDto();
            dto.setName("onlineuser");
            for (int i : ex) {
              String olkey = ex.getString(i, "code");
              CawCache.remove("onlineuser", olkey);
              dto.getDeleteKeys().add(olkey);
            }
            CawClusterLib.callCawCacheClusterEvent(dto);
          } else {
            // Without kick mode, a non-admin with a live web session is refused; an admin may open
            // another.
            if (!checkData.getBoolean(1, "admin")) {
              resp = CheckMsgLib.createErrorResp(CawError.LOING_USER_EX, "SameUser(web) is logined for uid = " + id);
              addLoginTrail(data, "SameUser(web) is logined for uid = " + id, username, false);
              return resp;
            }
          }
        }
      }
      // A limit of 0 or less means no web user limit.
      if (userLimit > 0 && onlineUserEao.getOnlineWebUserCount() > (userLimit + adminLimit)) {
        resp = CheckMsgLib.createErrorResp(CawError.LOING_USER_LIMIT, "OverUserLimit(" + userLimit + ")-web for uid = " + id);
        addLoginTrail(data, "OverUserLimit(" + userLimit + ")-web for uid = " + id, username, false);
        return resp;
      }
    } else if ("M18APP".equals(data.getLoginType())) {
      // App logins also need mobileAccess on the user.
      String ssql = "select id from user where id = " + id + " and mobileAccess = 1;";
      SqlTable userData = CawDs.getSqlResult(ssql);
      if (userData == null || userData.size() == 0) {
        resp = CheckMsgLib.createErrorResp(CawError.LOGIN_NOMOBILEACCESS, "No mobile app access for uid = " + id);
        addLoginTrail(data, "No mobile app access for uid = " + id, username, false);
        return resp;
      }
      if (!gsy.isManyAppUser() && !checkData.getBoolean(1, "allowManyUser")) {
        // App kick mode only updates the database rows; unlike the web branch, no cache keys are
        // evicted here.
        if (gsy.isOneAppOtherLogout()) {
          String sql = "UPDATE onlineuser as A SET A.kicked = 1, reloginTime = now() where A.kicked = 0 and A.sysType = 'M18APP' and A.id != 0 and A.uid = " + id;
          try {
            CawDs.runUpdate(sql);
          } catch (Exception e) {
            CawLog.logException(e);
          }
        } else if (!checkData.getBoolean(1, "admin")) {
          // The existing-session query runs only for non-admins, so admins may always hold several
          // app sessions.
          String sql = "select id from onlineuser where kicked = 0 and sysType = 'M18APP' and uid = " + id;
          SqlTable ex = CawDs.getSqlResult(sql);
          if (ex.size() > 0) {
            resp = CheckMsgLib.createErrorResp(CawError.LOING_USER_EX, "SameUser(app) is logined for uid = " + id);
            addLoginTrail(data, "SameUser(app) is logined for uid = " + id, username, false);
            return resp;
          }
        }
      }
      int userLimit = Ec.getM18AppUserLimit();
      if (userLimit > 0 && onlineUserEao.getOnlineAppUserCount() > (userLimit + adminLimit)) {
        resp = CheckMsgLib.createErrorResp(CawError.LOING_USER_LIMIT, "OverUserLimit(" + userLimit + ")-app for uid = " + id);
        addLoginTrail(data, "OverUserLimit(" + userLimit + ")-app for uid = " + id, username, false);
        return resp;
      }
    }
    // These licensing gates do not apply on AWS SaaS deployments.
    if (!CawLib.isAwsSaas()) {
      if (CawLib.isDevCopy() && !usuEJB.isDevCopyOk()) {
        resp = CheckMsgLib.createErrorResp(CawError.LOING_USER_DEVCOPY, "DevCopy not conect to CAW-LRS for uid = " + id);
        addLoginTrail(data, "DevCopy not conect to CAW-LRS for uid = " + id, username, false);
        return resp;
      }
      // The unpaid check applies only to non-admins, and only once usuEJB.getStartHour() exceeds
      // 3.
      if (PayInfoLib.isNotPay() && !checkData.getBoolean(1, "admin") && usuEJB.getStartHour() > 3) {
        resp = CheckMsgLib.createErrorResp(CawError.LOING_APP_PAY, "Apps are unpurchased, uid = " + id);
        addLoginTrail(data, "Apps are unpurchased, uid = " + id, username, false);
        return resp;
      }
      // check server register
      if (Ec.isAppServer_regReq() && !Ec.isAppServer_reged() && !checkData.getBoolean(1, "admin") && usuEJB.getStartHour() > 3) {
        resp = CheckMsgLib.createErrorResp(CawError.LOING_USER_SERREQ, "Server Unregistered in CAW-LRS, uid = " + id);
        addLoginTrail(data, "Server Unregistered in CAW-LRS, uid = " + id, username, false);
        return resp;
      }
    }
    // do login info check via the login handlers
    CheckMsg msg = LoginHandlerLib.checkLoginInfoBeforeLogin(username, data);
    if (msg != null && !msg.isPass()) {
      resp = CheckMsgLib.returnCheckMsg(msg);
      addLoginTrail(data, msg.getInfo_desc(), username, false);
      return resp;
    }
    // ok, save login infos & return info
    String photo = "";
    String myLang = "";
    String userAcc = "";
    String userName = "";
    boolean admin = false;
    String photoCoord = "";
    boolean pwdExpired = false; // check password expired or not, default false
    boolean allowChangePwd = false;
    // The password-date columns are added only when periodic password change is enabled, because
    // they are read only in that case.
    StringBuilder sql = new StringBuilder("select A.code, A.desc, A.photoCode, L.langKey as lang, B.admin, B.systemAdmin, A.photoCoord, C.allowChangePwd");
    if (gsy.isPeriodicPwdChanged()) {
      sql.append(", A.passwordLmDate, B.pwdNeverExpires");
    }
    sql.append(" from user A left join usercontrol B on(A.id = B.hId) left join useroption C on(A.id = C.hId) left outer join mymesslang L on(C.langId = L.id) where A.id = ").append(id);
    SqlTable temp = CawDs.getSqlResult(sql.toString());
    if (temp != null && temp.size() > 0) {
      photo = temp.getString(1, "photoCode");
      myLang = temp.getString(1, "lang");
      userAcc = temp.getString(1, "code");
      userName = temp.getString(1, "desc");
      admin = temp.getBoolean(1, "admin") || temp.getBoolean(1, "systemAdmin");
      photoCoord = temp.getString(1, "photoCoord");
      allowChangePwd = temp.getBoolean(1, "allowChangePwd");
      // Expired when the whole days since the last change reach the interval. With interval 90 and
      // a change 90 days ago, pwdExpired is true; users marked pwdNeverExpires are skipped.
      if (gsy.isPeriodicPwdChanged() && !temp.getBoolean(1, "pwdNeverExpires")) { // check user pwd expired or not
        Date passwordLmDate = (Date) temp.getObject(1, "passwordLmDate");
        pwdExpired = DateLib.dateDiff(passwordLmDate, new Date(), "day") >= gsy.getTimeInterval();
      }
    }
    // A user language that is unknown or expired, or no language at all, falls back to the system
    // default.
    MessInfo messInfo = MessLib.getMessInfo();
    if (!StringLib.isEmpty(myLang)) {
      MyMessLang messLang = messInfo.getLang(myLang);
      if (messLang == null || messLang.isExpired()) { // if messLang not support, use system's default lang
        myLang = null;
      }
    }
    if (StringLib.isEmpty(myLang)) {
      myLang = messInfo.getDefLangKey();
    }
    // end all of above - do generate key & return info
    String nuk = CawLib.getUqKey();
    if (!StringLib.isEmpty(data.getIp())) {
      CawLog.info("ip:" + data.getIp() + " user:" + userAcc);
    }
    UserDto user = new UserDto();
    user.setUid(id);
    user.setKey(nuk);
    user.setLang(myLang);
    user.setUsercode(userAcc);
    user.setUsername(userName);
    user.setAdmin(admin);
    // The user is registered in CawGlobal before the onlineuser row is written; addOnlineUser
    // returns -1 when it cannot get the onlineuser table.
    CawGlobal.addUser(user);
    long onlineuserId = addOnlineUser(data, user, loginType);
    if (onlineuserId == -1) {
      return CheckMsgLib.createErrorResp(CawError.FAILED_DB, "can't add to db.onlineuser");
    }
    user.setOnlineUserId(onlineuserId);
    // The online id is set before loginSuccess is published and the handlers run, so they see the
    // full session.
    CawEventListenerUtil.publicTopic("loginSuccess", user);
    LoginHandlerLib.doAfterLogin(user, data);
    // The response is the serialized UserDto plus the extra profile and login fields.
    JSONObject info = (JSONObject) JSON.toJSON(user);
    info.put("photoCode", photo);
    info.put("photoCoord", photoCoord);
    info.put("domainUserCode", domainUserCode);
    info.put("domainLogin", domainLogin);
    info.put("loginType", loginType);
    info.put("pwdExpired", pwdExpired);
    info.put("allowChangePwd", allowChangePwd);
    // Admins are warned when the app server and database clocks differ by 3 minutes or more in
    // either direction.
    if (admin) {
      Date dbTime = getDbTime();
      if (dbTime != null && Math.abs(DateLib.dateDiff(new Date(), dbTime, DatePart.Minute)) >= 3) {
        info.put("serverTimeDiffDbTime", true);
      }
    }
    // A success row also resets the user's errorLoginCount in addLoginTrail.
    addLoginTrail(data, user.getKey(), username, true);
    rccEJB.cacheUserRight(id);
    // Other cluster nodes get the new session under its key, with UserDto as the class to rebuild
    // it.
    CawClusterCacheDto dto = new CawClusterCacheDto();
    dto.setName("onlineuser");
    dto.getCacheMap().put(user.getKey(), user);
    dto.setCacheClass(UserDto.class);
    CawClusterLib.callCawCacheClusterEvent(dto);
    return CheckMsgLib.returnJson(info);
  }

  // Database clock from now(); null when the query gives no row.
  public Date getDbTime() {
    SqlTable temp = CawDs.getSqlResult("select now() as curTime");
    if (temp != null && temp.size() > 0) {
      return (Date) temp.getObject(1, "curTime");
    }
    return null;
  }
  
  private boolean isLocalIp(String ip) {
    return "127.0.0.1".equals(ip) || "localhost".equals(ip);
  }
  
  // Per-user filter: users without the ipRange flag pass, and a missing user row gives NULL_PARAM.
  // Otherwise the user's own white and black lists from useriplist are applied.
  private Response checkUserIpRange(String ip, String clientId, long id) {
    SqlTable data = CawDs.getSqlResult("select ipRange, ipEmptyControl from user where id = " + id);
    if (data == null || data.size() == 0) {
      return CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "checkData == null for uid = " + id);
    }
    if (!data.getBoolean(1, "ipRange")) {
      return null;
    }
    if (StringLib.isEmpty(ip)) {
      return checkIpRange(ip, data.getBoolean(1, "ipEmptyControl"), null, null);
    }
    SqlTable ipList = CawDs.getSqlResult("select * from useriplist where hId = " + id);
    if (data == null || data.size() == 0) {
      return CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "checkData == null for uid = " + id);
    }
    // Splits the useriplist rows into "white" and "black" range lists.
    Map<String, List<IpAddressRange>> blackWhiteIp = ModuleCheckerUtil.getBlackWhiteIp(ipList);
    List<IpAddressRange> ipWhiteList = blackWhiteIp.get("white");
    List<IpAddressRange> ipBlackList = blackWhiteIp.get("black");
    return checkIpRange(ip, data.getBoolean(1, "ipEmptyControl"), ipWhiteList, ipBlackList);
  }

  // Loopback always passes. With no clientId, the global security settings apply. With a clientId,
  // the OAuth app's own flag and list apply, and an unknown app is blocked outright.
  private Response checkGlobalIpRange(String ip, String clientId) {
    if (isLocalIp(ip)) {
      return null;
    }
    if (StringLib.isEmpty(clientId)) {
      GlobalSetting gs = CawGlobal.getGlobalOption();
      GlobalSecurity gsy = gs.getSecurity();
      if (!gsy.isIpRange()) {
        return null;
      }
      if (StringLib.isEmpty(ip)) {
        return checkIpRange(ip, gsy.isAllowEmptyIP(), null, null);
      }
      return checkIpRange(ip, gsy.isAllowEmptyIP(), gsy.getIpWhiteList(), gsy.getIpBlackList());
    }
    SqlEntity entity = oauthAppEJB.loadOauthApp(clientId);
    if (entity == null) {
      return CheckMsgLib.createErrorResp(CawError.LOING_CURIPBLOCKLOGIN, "cannot find this app");
    }
    SqlTable mainData = entity.getMainData();
    if (!mainData.getBoolean(1, "ipRange")) {
      return null;
    }
    if (StringLib.isEmpty(ip)) {
      return checkIpRange(ip, mainData.getBoolean(1, "ipEmptyControl"), null, null);
    }
    SqlTable ipList = entity.getData("oauthappiplist");
    Map<String, List<IpAddressRange>> blackWhiteIp = ModuleCheckerUtil.getBlackWhiteIp(ipList);
    List<IpAddressRange> ipWhiteList = blackWhiteIp.get("white");
    List<IpAddressRange> ipBlackList = blackWhiteIp.get("black");
    return checkIpRange(ip, mainData.getBoolean(1, "ipEmptyControl"), ipWhiteList, ipBlackList);
  }

  private Response checkIpRange(String ip, boolean allowEmptyIP, List<IpAddressRange> ipWhiteList, List<IpAddressRange> ipBlackList) {
    if (StringLib.isEmpty(ip)) {
      if (allowEmptyIP) {
        return null;
      }
      return CheckMsgLib.createErrorResp(CawError.LOING_CURIPBLOCKLOGIN, "Login Blocked");
    }
    long ipValue = StringLib.getIpv4Value(ip);
    boolean ipInside = true;
    // The whitelist is only reached with a non-empty IP; callers pass null lists only alongside an
    // empty IP, which returned above.
    if (!ipWhiteList.isEmpty()) {
      ipInside = false;
      for (IpAddressRange range : ipWhiteList) {
        if (ipValue >= range.getIpStart() && ipValue <= range.getIpTo()) {
          ipInside = true;
          break;
        }
      }
    }
    if (ipInside) {
      // The blacklist may be null, as checkMfa passes it.
      if (ipBlackList != null && !ipBlackList.isEmpty()) {
        for (IpAddressRange range : ipBlackList) {
          if (ipValue >= range.getIpStart() && ipValue <= range.getIpTo()) {
            ipInside = false;
            break;
          }
        }
      }
    }
    if (!ipInside) {
      return CheckMsgLib.createErrorResp(CawError.LOING_CURIPBLOCKLOGIN, "Login Blocked");
    }
    return null;
  }

  // Two stages. First, the failed logintrail rows of the last 24 hours are counted by IP, by name,
  // or by either, depending on passwordControlType. Then the user's errorLock flag is checked.
  private Response checkUserLock(String userName, CawLoginData data) {
    // count the failed logins of the last 24 hours
    GlobalSetting gs = CawGlobal.getGlobalOption();
    GlobalSecurity gsy = gs.getSecurity();
    Date cur = DateLib.getCurTime();
    Date day = DateLib.dateAdd(cur, -24, DatePart.Hour);
    int passwordControlType = gsy.getPasswordControlType();
    String ip = data.getIp();
    // getCountSql embeds ip without escaping it itself, so it is escaped here.
    if (!StringLib.isEmpty(ip)) {
      ip = StringLib.replaceSqlStr(ip);
    }
    String sql = getCountSql(userName, ip, day, passwordControlType);
    SqlTable dayTable = CawDs.getSqlResult(sql);
    if (dayTable == null || dayTable.size() == 0) {
      return null;
    }
    // Limits under 10 are replaced with 99. Without a client IP, and unless counting by name only,
    // the limit is multiplied by 10: a setting of 20 becomes 200, and a setting of 5 becomes 99
    // and then 990.
    int dayMaxTime = gsy.getDayMaxTime();
    if (dayMaxTime < 10) {
      dayMaxTime = 99;
    }
    if (StringLib.isEmpty(ip) && passwordControlType != 2) {
      dayMaxTime = dayMaxTime * 10;
    }
    int conut = dayTable.getInteger(1, "failCount");
    if (conut >= dayMaxTime) {
      CawLog.info("failCount : " + conut);
      CheckMsg msg = CheckMsgLib.createMsg(CawError.LOING_MANDATORY_LOCK, "user is lock");
      // timeType 1 selects the per-day wording, matching the 24-hour window counted above.
      createLockInfo(msg, passwordControlType, 1, dayMaxTime);
      return CheckMsgLib.returnCheckMsg(msg);
    }
    // check whether the user is locked by login errors
    if (checkErrorLock(userName)) {
      return CheckMsgLib.createErrorResp(CawError.LOING_ERROR_LOCK, "user is lock");
    }
    return null;
  }

  // Reads the errorLock flag of the user with this code; false when there is no such user or
  // usercontrol row.
  private boolean checkErrorLock(String userName) {
    StringBuilder builder = new StringBuilder();
    builder.append("select B.errorLock from `user` A");
    builder.append(" inner join usercontrol B on(A.id = B.hId)");
    builder.append(" where A.`code` ='").append(StringLib.replaceSqlStr(userName)).append("'");
    SqlTable table = CawDs.getSqlResult(builder.toString());
    if (table != null && table.size() > 0) {
      return table.getBoolean(1, "errorLock");
    }
    return false;
  }

  /**
   * Appends the lock reason to the message.
   *
   * @param timeType 时间单位 : 1 日,2月,3分钟
   */
  private void createLockInfo(CheckMsg msg, int passwordControlType, int timeType, int maxTime) {
    // Appends ", " then a scope phrase (IP, user name, or either, following passwordControlType)
    // and a count phrase with %times% replaced by maxTime.
    StringBuilder builder = new StringBuilder();
    builder.append(msg.getInfo_desc()).append(",");
    if (passwordControlType == 1) {
      builder.append(" ").append(CawGlobal.getMess("core.curIp"));
    } else if (passwordControlType == 2) {
      builder.append(" ").append(CawGlobal.getMess("core.curUserName"));
    } else {
      builder.append(" ").append(CawGlobal.getMess("core.curUserNameOrIp"));
    }
    if (timeType == 1) {
      builder.append(CawGlobal.getMess("core.loginFailDay").replace("%times%", String.valueOf(maxTime)));
    } else if (timeType == 2) {
      builder.append(CawGlobal.getMess("core.loginFailMouth").replace("%times%", String.valueOf(maxTime)));
    } else {
      builder.append(CawGlobal.getMess("core.loginFailMinute").replace("%times%", String.valueOf(maxTime)));
    }
    msg.setInfo_desc(builder.toString());
  }

  // Builds the failure count from loginTime onward: type 1 filters by ip, type 2 by userName, and
  // any other type matches either. A null ip is written by StringBuilder as the text null inside
  // the quotes.
  private String getCountSql(String userName, String ip, Date loginTime, int passwordControlType) {
    StringBuilder sb = new StringBuilder();
    sb.append("select count(id) as failCount from logintrail");
    sb.append(" where loginTime >= '").append(ConvertLib.toString(loginTime)).append("'");
    sb.append(" and success = 0");
    if (passwordControlType == 1) {
      sb.append(" and ip ='").append(ip).append("'");
    } else {
      userName = StringLib.replaceSqlStr(userName);
      if (passwordControlType == 2) {
        sb.append(" and userName ='").append(userName).append("'");
      } else {
        sb.append(" and (userName ='").append(userName).append("'");
        sb.append(" or ip ='").append(ip).append("')");
      }
    }
    sb.append(" ;\n");
    return sb.toString();
  }

  @Override
  public boolean checkPwd(String pwd) {
    UserDto user = CawContext.getUser();
    if (user != null) {
      String key = user.getKey();
      if (key != null && !key.isEmpty()) {
        pwd = EncryptLib.encodeUserPwd(user.getUsercode(), pwd);
        long id = userEao.checkUserPwd(user.getUsercode(), pwd);
        if (id != 0) {
          return true;
        }
      }
    }
    return false;
  }

  // Builds one onlineuser row and saves only the listed fields, returning the id from
  // onlineUserEao.save. Null client values become "" through notNull, and ejbHost records which
  // server node holds the session.
  private long addOnlineUser(CawLoginData data, UserDto user, String loginType) {
    // Only a loginType of exactly "WS" adds the session key to CawLib.UkWsUserSet.
    if ("WS".equals(loginType)) {
      CawLib.UkWsUserSet.add(user.getKey());
    }
    SqlTable table = sqlTableEao.getEmptyTable("onlineuser");
    if (table == null) {
      return -1L;
    }
    int index = table.addRow();
    table.setString(index, "code", user.getKey());
    table.setValue(index, "uid", user.getUid());
    table.setString(index, "userAcc", user.getUsercode());
    table.setString(index, "sysType", data.getLoginType());
    table.setString(index, "lang", user.getLang());
    table.setBoolean(index, "admin", user.isAdmin());
    table.setBoolean(index, "kicked", false);
    table.setString(index, "sessionId", notNull(data.getSessionId()));
    table.setString(index, "ip", notNull(data.getIp()));
    table.setString(index, "transferAgentIp", notNull(data.getTransferAgentIp()));
    table.setString(index, "userOS", notNull(data.getOs()));
    table.setString(index, "userAgent", notNull(data.getUserAgent()));
    table.setString(index, "acceptEncoding", notNull(data.getAcceptEncoding()));
    table.setString(index, "acceptLang", notNull(data.getAcceptLang()));
    table.setString(index, "ejbHost", CawLib.getJbossId_host());
    table.setString(index, "loginType", loginType);
    List<String> fields = ListLib.newList();
    fields.add("code");
    fields.add("uid");
    fields.add("sysType");
    fields.add("lang");
    fields.add("admin");
    fields.add("userAcc");
    fields.add("kicked");
    fields.add("sessionId");
    fields.add("ip");
    fields.add("transferAgentIp");
    fields.add("userAgent");
    fields.add("userOS");
    fields.add("acceptEncoding");
    fields.add("acceptLang");
    fields.add("ejbHost");
    fields.add("loginType");
    return onlineUserEao.save(fields, table);
  }

  // Writes one logintrail row; checkUserLock and isIpAttacks count these rows. A save error is
  // only logged, so the caller's response is unaffected.
  protected void addLoginTrail(CawLoginData data, String key, String userName, boolean success) {
    SqlTable trailTable = sqlTableEao.getEmptyTable("logintrail");
    int index = trailTable.addRow();
    trailTable.setString(index, "ip", notNull(data.getIp()));
    trailTable.setString(index, "code", notNull(key));
    trailTable.setString(index, "sessionId", notNull(data.getSessionId()));
    trailTable.setString(index, "authCode", notNull(data.getAuthCode()));
    trailTable.setBoolean(index, "success", success);
    trailTable.setString(index, "info", success ? "msg.successful" : "msg.fail");
    trailTable.setString(index, "userName", userName);
    trailTable.setString(index, "userAgent", notNull(data.getUserAgent()));
    List<String> fields = ListLib.newList();
    fields.add("ip");
    fields.add("code");
    fields.add("sessionId");
    fields.add("authCode");
    fields.add("success");
    fields.add("info");
    fields.add("userName");
    fields.add("userAgent");
    StUpdateParam param = new StUpdateParam();
    param.setTableName("logintrail");
    param.setData(trailTable);
    param.setFields(fields);
    try {
      sqlTableEao.save(param);
    } catch (SQLException e) {
      CawLog.logException(e);
    }

    // Success clears errorLoginCount for the user code; a failure goes to updateUserLock, which
    // may raise it and lock the account.
    if (success) {
      // if login success then error form login count reset
      String sql = "update `user` A inner join usercontrol B on(A.id = B.hId) set B.errorLoginCount = 0 where A.`code` ='%s'";
      String runsql = String.format(sql, StringLib.replaceSqlStr(userName));
      try {
        CawDs.runUpdate(runsql);
      } catch (SQLException e) {
        CawLog.logException(e);
      }
    } else {
      updateUserLock(userName);
    }
  }

  // Runs only when the user error lock is enabled, and does nothing for an unknown code or an
  // already locked user. Each failure adds one to errorLoginCount; reaching the configured maximum
  // sets errorLock and lockDate. For example, with a maximum of 5 and a stored count of 4, this
  // failure locks the user.
  private void updateUserLock(String userName) {
    GlobalSetting gs = CawGlobal.getGlobalOption();
    GlobalSecurity gsy = gs.getSecurity();
    if (!gsy.isUserErrorLock()) {
      return;
    }
    StringBuilder builder = new StringBuilder();
    builder.append("select A.id, B.errorLoginCount, B.errorLock, B.id as dataId from `user` A");
    builder.append(" inner join usercontrol B on(A.id = B.hId)");
    builder.append(" where A.`code` ='").append(StringLib.replaceSqlStr(userName)).append("'");
    SqlTable table = CawDs.getSqlResult(builder.toString());
    if (table != null && table.size() > 0) {
      boolean errorLock = table.getBoolean(1, "errorLock");
      if (errorLock) {
        return;
      }
      int errorLoginCount = table.getInteger(1, "errorLoginCount");
      long userId = table.getLong(1, "id");
      errorLoginCount++;
      long dataId = table.getLong(1, "dataId");
      StringBuilder sb = new StringBuilder();
      sb.append("update usercontrol B ");
      if (errorLoginCount >= gsy.getUserLockMaxTime()) {
        Date cur = DateLib.getCurTime();
        sb.append(" set B.errorLock = 1 , B.lockDate ='").append(DateLib.dateTimeToString(cur)).append("'");
        sb.append(" , B.errorLoginCount = ").append(errorLoginCount);
        Date unLockDate = null;
        // Unlock cycle 1 means one day, 2 one week, any other value one hour after the lock time.
        if (gsy.getUserUnLockCycle() == 1) {
          unLockDate = DateLib.dateAdd(cur, 1, DatePart.Day);
        } else if (gsy.getUserUnLockCycle() == 2) {
          unLockDate = DateLib.dateAdd(cur, 1, DatePart.Week);
        } else {
          unLockDate = DateLib.dateAdd(cur, 1, DatePart.Hour);
        }
        TimeScheduleDto timeDto = new TimeScheduleDto();
        timeDto.setOccurs("once");
        timeDto.setOnceDate(unLockDate);
        timeDto.setOnceTime(DateLib.timeToString(unLockDate));
        // A one-off UnlockUserJob, keyed by "caw.user" and the user id, runs at unLockDate to
        // clear the lock.
        CawJobDto dto = new CawJobDto("caw.user", userId, UnlockUserJob.class);
        dto.getJsonData().put("userId", userId);
        dto.setTimeSchedule(timeDto);
        CawJobLib.scheduleJob(dto);
      } else {
        sb.append(" set B.errorLoginCount = ").append(errorLoginCount);
      }
      sb.append(" where B.id =").append(dataId);
      try {
        CawDs.runUpdate(sb.toString());
      } catch (SQLException e) {
        CawLog.logException(e);
      }
      // reset cache [com.zaldator.core.share.entity][user.id]
      String cacheKey = "user." + userId;
      CawCache.remove("com.zaldator.core.share.entity", cacheKey);
      CawClusterCacheDto cacheDto = new CawClusterCacheDto();
      cacheDto.setName("com.zaldator.core.share.entity");
      cacheDto.getDeleteKeys().add(cacheKey);
      CawClusterLib.callCawCacheClusterEvent(cacheDto);
    }
  }

  // null becomes ""; anything else goes through String.valueOf.
  public String notNull(Object object) {
    return object == null ? "" : String.valueOf(object);
  }

  // Kicks the current context user's online session by its key; false when there is no user or no
  // key.
  public boolean doLogout() {
    UserDto user = CawContext.getUser();
    if (user != null) {
      String key = user.getKey();
      if (key != null && !key.isEmpty()) {
        onlineUserEao.kickOnlineUser(key);
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean lockUser() {
    UserDto user = CawContext.getUser();
    if (user != null) {
      String key = user.getKey();
      if (key != null && !key.isEmpty()) {
        onlineUserEao.lockOnlineUser(key);
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean unlockUser() {
    UserDto user = CawContext.getUser();
    if (user != null) {
      String key = user.getKey();
      if (key != null && !key.isEmpty()) {
        onlineUserEao.unlockOnlineUser(key);
        return true;
      }
    }
    return false;
  }

  @Override
  public Response changePassword(String pwdInfo) {
    JSONObject jo = JSON.parseObject(pwdInfo);
    String originalPwd = jo.getString("originalPwd");
    String newPwd = jo.getString("newPwd");
    boolean right = checkPwd(originalPwd);
    if (!right) {
      return CheckMsgLib.createErrorResp(CawError.ORIGINALPWD_ERROR, "");
    }
    if (newPwd != null) {
      UserDto user = CawContext.getUser();
      userEao.changePassword(user.getUid(), EncryptLib.encodeUserPwd(user.getUsercode(), newPwd));
    }
    return Response.ok().build();
  }

  @Override
  public Response changePhoto(String photoCode, String photoCoord) {
    UserDto user = CawContext.getUser();
    userEao.changeProfilePic(user.getUid(), photoCode, photoCoord);
    return Response.ok().build();
  }

  // Returns the user id from the first socket for this key whose QrCodeLogin has a positive user
  // id, set by doQRCodeLogin; 0 when none has one.
  private long getQRCodeLoginUser(String loginKey) {
    Set<CawWebSocket> webSockets = WebSocketUtil.getWebSockets(qrWebSocket, (websocket) -> {
      return loginKey.equals(websocket.getProperty("userKey"));
    });
    if (webSockets != null && !webSockets.isEmpty()) {
      for (CawWebSocket socket : webSockets) {
        QrCodeLogin login = (QrCodeLogin) socket.getProperty("login");
        if (login != null && login.getUserId() > 0) {
          return login.getUserId();
        }
      }
    }
    return 0;
  }

  // Same socket lookup as getQRCodeLoginUser, returning the stored user code; null when none is
  // set.
  private String getQRCodeLoginUsercode(String loginKey) {
    Set<CawWebSocket> webSockets = WebSocketUtil.getWebSockets(qrWebSocket, (websocket) -> {
      return loginKey.equals(websocket.getProperty("userKey"));
    });
    if (webSockets != null && !webSockets.isEmpty()) {
      for (CawWebSocket socket : webSockets) {
        QrCodeLogin login = (QrCodeLogin) socket.getProperty("login");
        if (login != null && !StringLib.isEmpty(login.getUserCode())) {
          return login.getUserCode();
        }
      }
    }
    return null;
  }

  // Returns a message once the licence expiry date from Ec has passed, or null when there is no
  // date. On AWS SaaS, an earlier AWS date is checked first with its own message. A negative day
  // difference from now to the date is treated as expired.
  private CheckMsg checkBomb() {
    Date bomb = Ec.getExpDate();
    if (bomb == null) {
      return null;
    }
    String bombStr = DateLib.dateToString(bomb);
    if (CawLib.isAwsSaas()) {
      Date awsBomb = CawLib.getAwsBomb();
      if (awsBomb != null && awsBomb.before(bomb)) {
        long dayDiff = DateLib.dateDiff(DateLib.getCurTime(), awsBomb, DatePart.Day);
        if (dayDiff < 0) {
          String info = CawGlobal.getMess("core.awsmma.bombExp").replace("bomb", DateLib.dateToString(awsBomb));
          CheckMsg msg = CheckMsgLib.createMsg(CawError.LOING_BOMBDATE_EXP, info);
          msg.setInfo_desc(info);
          return msg;
        }
      }
    }
    long dayDiff = DateLib.dateDiff(DateLib.getCurTime(), bomb, DatePart.Day);
    if (dayDiff < 0) {
      // The message key follows the deployment kind, and "bomb" in the text is replaced by the
      // formatted date.
      String info = "core.bomb.m18.exp";
      if (CawLib.isAwsMma()) {
        info = "core.bomb.mmma.exp";
      } else if (CawLib.isAwsSaas()) {
        info = "core.bomb.saas.exp";
      }
      info = CawGlobal.getMess(info).replace("bomb", bombStr);
      CheckMsg msg = CheckMsgLib.createMsg(CawError.LOING_BOMBDATE_EXP, info);
      msg.setInfo_desc(info);
      return msg;
    }
    return null;
  }

  @Override
  public Response checkQRCode(String qrCode) {
    if (StringLib.isEmpty(qrCode)) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
    }
    String[] qrInfo = QrCodeLogin.decodeQRCode(qrCode);
    if (qrInfo == null || qrInfo.length != 2) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
    }
    String qrUserKey = qrInfo[0];
    long timeStamp = ConvertLib.toLong(qrInfo[1]);
    if (timeStamp == 0) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
    }
    // check bomb date
    CheckMsg bombMsg = checkBomb();
    if (bombMsg != null) {
      return CheckMsgLib.returnCheckMsg(bombMsg);
    }
    QrCodeLogin login = null;
    String authKey = null;
    Set<CawWebSocket> sockets = WebSocketUtil.getWebSockets(qrWebSocket, (websocket) -> {
      return qrUserKey.equals(websocket.getProperty("userKey"));
    });
    if (sockets != null && !sockets.isEmpty()) {
      for (CawWebSocket socket : sockets) {
        // login keeps the last socket's value even when no timestamp matched, so the shared-data
        // fallback below runs only when no socket carried a login at all.
        login = (QrCodeLogin) socket.getProperty("login");
        if (login != null && login.getTimeStamp() == timeStamp) {
          if (login.checkInvalid()) {
            login.refreshKey();
            authKey = login.getAuthCode();
            socket.sendText("CodeScanned");
            break;
          }
        }
      }
    }
    if (login == null) {
      // Fallback to shared socket data, for example when the socket is held elsewhere. The updated
      // login is written back with updateClusterSocket so later lookups see the refreshed key.
      String socketData = WebSocketUtil.getSocketData(qrWebSocket, qrUserKey);
      if (StringLib.isEmpty(socketData)) {
        return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
      }
      login = JSON.parseObject(socketData, QrCodeLogin.class);
      if (login.getTimeStamp() == timeStamp) {
        if (login.checkInvalid()) {
          login.refreshKey();
          authKey = login.getAuthCode();
          WebSocketUtil.updateClusterSocket(qrWebSocket, JSON.toJSONString(login), (socketKey) -> {
            return qrUserKey.equals(socketKey);
          });
          WebSocketUtil.sendText(qrWebSocket, "CodeScanned", (socketKey) -> {
            return qrUserKey.equals(socketKey);
          });
        }
      }
    }
    // A null authKey means no match, or checkInvalid() was false.
    if (authKey != null) {
      CawLog.info("sam test QRCODE : authKey generated");
      return Response.ok(authKey).build();
    }
    return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
  }

  // Splits at the last backslash: "SALES\acct1" gives domain SALES and account acct1, and a bare
  // name uses the domain marked default. Maps the account to a user id without any password check,
  // so callers can decide whether MFA applies; 0 when nothing matches.
  private long getUserIdByDomain(String user) {
    String domain = null;
    String account = null;
    int index = user.lastIndexOf('\\');
    if (index >= 0) {
      domain = user.substring(0, index);
      account = user.substring(index + 1);
    } else {
      account = user;
    }

    if (StringLib.isEmpty(account)) {
      return 0;
    }

    StringBuilder sql = new StringBuilder();
    sql.append("select distinct a.id, a.code, a.ip, a.smb2 from domain as a where a.expired = 0 and");
    if (StringLib.isEmpty(domain)) {
      sql.append(" a.default = 1");
    } else {
      sql.append(" upper(a.code) = '").append(StringLib.replaceSqlStr(domain.toUpperCase())).append("'");
    }
    // Only the first matching non-expired domain row is used.
    SqlTable table = CawDs.getSqlResult(sql.toString());
    if (table == null || table.size() == 0) { // #info domain is empty
      return 0;
    }
    long domainId = table.getLong(1, "id");
    sql.setLength(0);
    sql.append("select distinct b.id, b.code from domainuser as a, user as b where a.expired = 0 and a.domain=").append(domainId);
    sql.append(" and a.code = '").append(StringLib.replaceSqlStr(account)).append("'");
    sql.append(" and a.userId = b.id");
    table = CawDs.getSqlResult(sql.toString());
    if (table == null || table.size() == 0) { // #info domain user not found
      return 0;
    }
    return table.getLong(1, "id");
  }

  // Same split and domain lookup as getUserByDomain's sibling above. The password arrives
  // Base64-encoded and is decoded before the SMB logon. Only after a successful logon is the
  // account mapped to a user; null at any failed step.
  private UserDto getUserByDomain(String user, String password) {
    String domain = null;
    String account = null;
    int index = user.lastIndexOf('\\');
    if (index >= 0) {
      domain = user.substring(0, index);
      account = user.substring(index + 1);
    } else {
      account = user;
    }
    //
    if (StringLib.isEmpty(account)) {
      return null;
    }
    //
    StringBuilder sql = new StringBuilder();
    //
    sql.append("select distinct a.id, a.code, a.ip, a.smb2 from domain as a where a.expired = 0 and");
    if (StringLib.isEmpty(domain)) {
      sql.append(" a.default = 1");
    } else {
      sql.append(" upper(a.code) = '").append(StringLib.replaceSqlStr(domain.toUpperCase())).append("'");
    }
    SqlTable table = CawDs.getSqlResult(sql.toString());
    if (table == null || table.size() == 0) { // #info domain is empty
      return null;
    }
    String domainServerIp = table.getString(1, "ip");
    long domainId = table.getLong(1, "id");
    password = EncryptLib.base64DeCode(password);
    boolean smb2 = table.getBoolean(1, "smb2");
    if (!checkDomainUser(domainServerIp, account, password, smb2)) {
      return null;
    }
    sql.setLength(0);
    sql.append("select distinct b.id, b.code from domainuser as a, user as b where a.expired = 0 and a.domain=").append(domainId);
    sql.append(" and a.code = '").append(StringLib.replaceSqlStr(account)).append("'");
    sql.append(" and a.userId = b.id");
    table = CawDs.getSqlResult(sql.toString());
    if (table == null || table.size() == 0) { // #info domain not user
      return null;
    }
    UserDto userDto = new UserDto();
    userDto.setUid(table.getLong(1, "id"));
    userDto.setUsercode(table.getString(1, "code"));
    //
    return userDto;
  }

  // The smb2 flag selects SMBJ (connect, then authenticate; the client is closed in finally) or
  // jcifs NTLM logon; both allow 20 seconds. The domain name is passed empty to both, and any
  // exception means false.
  private boolean checkDomainUser(String serverIp, String user, String password, boolean smb2) {
    if (smb2) {
      SmbConfig config = SmbConfig.builder().withTimeout(20000, TimeUnit.MILLISECONDS).build();
      SMBClient client = new SMBClient(config);
      try (Connection connection = client.connect(serverIp)) {
        AuthenticationContext ac = new AuthenticationContext(user, password.toCharArray(), "");
        connection.authenticate(ac);
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      } finally {
        client.close();
      }
    } else {
      // jcifs Config properties are process-wide, so this timeout affects every jcifs use in the
      // JVM.
      Config.setProperty("jcifs.smb.client.responseTimeout", "20000");
      try {
        UniAddress dc = UniAddress.getByName(serverIp);
        // Connect using NTLM
        NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication("", user, password);
        SmbSession.logon(dc, auth);
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    return true;
  }

  @Override
  public Response validateDomainUser(String serverIp, String user, String password, boolean smb2) {
    if (checkDomainUser(serverIp, user, password, smb2)) {
      return Response.ok().build();
    }
    return CheckMsgLib.createErrorResp(CawError.LOING_BLOCKLOGIN, "");
  }

  @Override
  public Response doQRCodeLogin(String action, String authCode) {
    if (!"login".equalsIgnoreCase(action) && !"cancel".equalsIgnoreCase(action)) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
    }
    String[] authInfo = QrCodeLogin.decodeAuthCode(authCode);
    if (authInfo == null || authInfo.length != 2) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
    }
    String userKey = authInfo[0];
    String authKey = authInfo[1];
    //
    Set<CawWebSocket> sockets = WebSocketUtil.getWebSockets(qrWebSocket, (websocket) -> {
      return userKey.equals(websocket.getProperty("userKey"));
    });
    CawWebSocket loginSocket = null;
    QrCodeLogin codeLogin = null;
    if (sockets != null && !sockets.isEmpty()) {
      for (CawWebSocket socket : sockets) {
        codeLogin = (QrCodeLogin) socket.getProperty("login");
        if (codeLogin != null) {
          loginSocket = socket;
          break;
        }
      }
      // With a local login found, checkInvalid() must be true and the auth key must match, for
      // cancel as well as login.
      if (codeLogin != null && (!codeLogin.checkInvalid() || !codeLogin.getAuthKey().equals(authKey))) {
        return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
      }
      if ("login".equalsIgnoreCase(action) && codeLogin != null) {
        codeLogin.setUserId(CawContext.getUser().getUid());
        codeLogin.setUserCode(CawContext.getUser().getUsercode());
        loginSocket.sendText("CodeLogin");
      } else if ("cancel".equalsIgnoreCase(action) && loginSocket != null) {
        loginSocket.sendText("CodeCancel");
      }
    }
    //
    if (codeLogin == null) {
      if ("login".equalsIgnoreCase(action)) {
        String socketData = WebSocketUtil.getSocketData(qrWebSocket, userKey);
        if (socketData == null) {
          return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
        }
        codeLogin = JSON.parseObject(socketData, QrCodeLogin.class);
        if (codeLogin == null) {
          return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
        }
        if (!codeLogin.checkInvalid() || !codeLogin.getAuthKey().equals(authKey)) {
          return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
        }
        codeLogin.setUserId(CawContext.getUser().getUid());
        codeLogin.setUserCode(CawContext.getUser().getUsercode());
        WebSocketUtil.updateClusterSocket(qrWebSocket, JSON.toJSONString(codeLogin), (socketKey) -> {
          return userKey.equals(socketKey);
        });
        WebSocketUtil.sendText(qrWebSocket, "CodeLogin", (socketKey) -> {
          return userKey.equals(socketKey);
        });
      } else if ("cancel".equalsIgnoreCase(action)) {
        WebSocketUtil.sendText(qrWebSocket, "CodeCancel", (socketKey) -> {
          return userKey.equals(socketKey);
        });
      }
    }
    return Response.ok().build();
  }

  @Override
  public boolean checkDomainPwd(String user, String pwd) {
    UserDto userDto = getUserByDomain(user, pwd);
    if (userDto == null) {
      return false;
    }
    return CawContext.getUser().getUid() == userDto.getUid();
  }

  /**
   * 创建自动登录的key，用于自动登录
   *
   * @return key
   */
  @Override
  public Response genAutoLoginKey(long userId) {
    //
    String sql = "select * from autologin limit 1";
    SqlTable data = CawDs.getSqlResult(sql);
    if (data == null) {
      return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql error");
    }
    SqlTable newData = data.genEmptyTable();
    newData.addRow();
    newData.setLong(1, "userId", userId);
    newData.setString(1, "autoLoginKey", CawLib.getUqKey());
    //
    GlobalSetting gs = CawGlobal.getGlobalOption();
    // Expiry = now + autoLoginDays. With 14, checkLoginUser accepts the key until 14 days later.
    Date expiredDate = DateLib.dateAdd(DateLib.getCurTime(), gs.getAutoLoginDays(), "day");
    newData.setObject(1, "expiredDate", expiredDate);

    //
    StUpdateParam suParam = new StUpdateParam();
    suParam.setTableName("autologin");
    suParam.setData(newData);
    try {
      sqlTableEao.save(suParam);
      // The whole new row, including the generated key, is returned as JSON.
      return Response.ok(JSON.toJSON(newData)).build();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql error");
  }

  /**
   * 根据自动登录的key删除表中的key
   *
   * @param autoLoginKey
   * @return
   */
  @Override
  public Response deleteAutoLogin(String autoLoginKey) {
    //
    String sql = "delete from autologin where autoLoginKey =N'%s'";
    // Returns OK even when the delete fails; the error is only printed.
    String runsql = String.format(sql, StringLib.replaceSqlStr(autoLoginKey));
    try {
      CawDs.runUpdate(runsql);
    } catch (SQLException e) {
      e.printStackTrace();
    }
    //
    return Response.ok().build();
  }

  /**
   * 创建免长登键，可使用多次
   *
   * @param userCode 用户代码
   * @param domainLogin 是否AD单点登录
   * @return 创建的免登录key
   */
  @Override
  public Response genNnlKey(String userCode, String password, boolean domainLogin, CawLoginData data) {
    //
    Response reponse = checkUserLock(userCode, data);
    if (reponse != null) {
      return reponse;
    }
    //
    String pwd = EncryptLib.encodeUserPwd(userCode, password);
    long id = 0;
    if (domainLogin) {
      // The password is passed as received; getUserByDomain Base64-decodes it before the logon.
      UserDto domUser = getUserByDomain(userCode, password);
      if (domUser != null) {
        id = domUser.getUid();
      }
    } else {
      id = userEao.checkUserPwd(userCode, pwd);
    }
    if (id == 0) {
      addLoginTrail(data, "userId = 0 for login name = " + userCode, userCode, false);
      Response resp = CheckMsgLib.createErrorResp(CawError.LOING_INVALID_PWD, "userId = 0");
      return resp;
    }

    //
    String key = StringLib.genUqKey();
    SqlTable sqlTable = sqlTableEao.getEmptyTable("nnlkey");
    sqlTable.addRow();
    sqlTable.setString(1, "nnlkey", key);
    sqlTable.setLong(1, "userId", id);
    // Domain details are stored so checkLoginUser's nnl branch can return domainLogin and
    // domainUserCode.
    if (domainLogin) {
      sqlTable.setBoolean(1, "domainLogin", true);
      sqlTable.setString(1, "domainUserCode", userCode);
    }
    StUpdateParam param = new StUpdateParam();
    param.setData(sqlTable);
    param.setTableName("nnlkey");
    try {
      sqlTableEao.save(param);
    } catch (SQLException e) {
      CawLog.logException(e);
      return CheckMsgLib.createExcepResp(e, e.getMessage());
    }
    return Response.ok(key).build();
  }

  /**
   * 判断该在线用户是否以免登录键登录
   *
   * @param userCode
   * @return
   */
  @Override
  public boolean checkNnlKeyLogout(String userCode) {
    // The value is matched against onlineuser.code, the column addOnlineUser fills with the
    // session key; true only when that session's loginType is "nnlKey".
    if (StringLib.isNotEmpty(userCode)) {
      StringBuilder sql = new StringBuilder();
      sql.append("select a.id,a.code,a.loginType from onlineuser as a where code = '");
      sql.append(StringLib.replaceSqlStr(userCode)).append("';");
      SqlTable onlineUserData = CawDs.getResult(sql.toString());
      if (onlineUserData != null && onlineUserData.size() > 0) {
        String loginType = onlineUserData.getString(1, "loginType");
        if (loginType.equals("nnlKey")) {// 长登录
          return true;
        }
      }
    }
    //
    return false;
  }

  /**
   * 判断登录时的IP是否在白名单中,同时不在黑名单中
   *
   * @param ip
   * @return
   */
  @Override
  public boolean checkIpValid(String ip) {
    // Empty and loopback addresses pass, as does everything when the global IP range is off.
    // Otherwise it applies the same whitelist-then-blacklist rule as checkIpRange, using the
    // global lists.
    if (StringLib.isEmpty(ip)) {
      return true;
    }
    if ("127.0.0.1".equals(ip) || "localhost".equals(ip)) {
      return true;
    }
    //
    GlobalSetting gs = CawGlobal.getGlobalOption();
    GlobalSecurity gsy = gs.getSecurity();
    boolean isIpRange = gsy.isIpRange();
    List<IpAddressRange> ipWhiteList = gsy.getIpWhiteList();
    List<IpAddressRange> ipBlackList = gsy.getIpBlackList();
    if (!isIpRange) {
      return true;
    }
    long ipValue = StringLib.getIpv4Value(ip);
    boolean ipInside = true;
    if (!ipWhiteList.isEmpty()) {
      ipInside = false;
      for (IpAddressRange range : ipWhiteList) {
        if (ipValue >= range.getIpStart() && ipValue <= range.getIpTo()) {
          ipInside = true;
          break;
        }
      }
    }
    if (ipInside) {
      if (!ipBlackList.isEmpty()) {
        for (IpAddressRange range : ipBlackList) {
          if (ipValue >= range.getIpStart() && ipValue <= range.getIpTo()) {
            ipInside = false;
            break;
          }
        }
      }
    }
    if (!ipInside) {
      return false;
    }
    //
    return true;
  }

  // Returns null when MFA is not required or passed, LOING_MFA_NEED when a code is required but
  // missing, and LOING_MFA_ERROR when it is wrong. It is required only when global MFA is on, the
  // IP is not exempt, and the user has mfaVirDev, the flag for this channel, and a TOTP secret.
  private Response checkMfa(long uid, String uname, CawLoginData data) {
    GlobalSetting gs = CawGlobal.getGlobalOption();
    GlobalSecurity gsy = gs.getSecurity();
    if (!gsy.isMfaEnable()) { // 没有开启mfa
      return null;
    }
    String ip = data.getIp();
    if (gsy.isMfaIpEnable()) {
      // Addresses inside the MFA whitelist skip MFA. An empty IP never does, because allowEmptyIP
      // is false, while an empty whitelist lets every non-empty IP skip it.
      Response resp = checkIpRange(ip, false, gsy.getMfaIpWhiteList(), null);
      if (resp == null) {
        return null;
      }
    }
    String sql = null;
    // A known id is looked up directly; the plain name path passes 0 and looks up by user code
    // instead.
    if (uid != 0) {
      sql = "select A.hId as uid, A.mfaVirDev, A.mfaKey, A.mfaTotpSecret, A.mfaTotpPy, A.mfaWeb, A.mfaApp from usercontrol A where A.hId = " + uid;
    } else {
      sql = "select A.hId as uid, A.mfaVirDev, A.mfaKey, A.mfaTotpSecret, A.mfaTotpPy, A.mfaWeb, A.mfaApp from usercontrol A, user B where A.hId = B.id and B.code = '" + StringLib.replaceSqlStr(uname) + "' ";
    }
    SqlTable stdata = CawDs.getSqlResult(sql);
    if (stdata == null || stdata.size() == 0) {
      return null;
    }
    long myuid = stdata.getLong(1, "uid");
    if (myuid == 0) {
      return null;
    }
    if (!stdata.getBoolean(1, "mfaVirDev")) { // mfa-vir-dev
      return null;
    }
    // Only WEB and M18APP logins can require MFA; any other channel, such as WS, returns null.
    if ("WEB".equals(data.getLoginType())) { // mfaWeb
      if (!stdata.getBoolean(1, "mfaWeb")) {
        return null;
      }
    } else if ("M18APP".equals(data.getLoginType())) { // M18APP
      if (!stdata.getBoolean(1, "mfaApp")) {
        return null;
      }
    } else {
      return null;
    }
    //
    String secret = stdata.getString(1, "mfaTotpSecret"); // TOTP
    if (StringLib.isEmpty(secret)) {
      return null;
    }
    int tpy = stdata.getInteger(1, "mfaTotpPy");
    //
    String mfaCheckStr = data.getMfaNum();
    if (StringLib.isEmpty(mfaCheckStr)) {
      Response resp = CheckMsgLib.createErrorResp(CawError.LOING_MFA_NEED, "please input mfa!");
      return resp;
    }
    // Compares the entered number with the code for the current time value from the secret; the
    // stored mfaTotpPy is passed through as the last argument.
    boolean mfaPass = MfaTotpLib.isNumMatch(mfaCheckStr, secret, MfaTotpLib.getTimeVal(), tpy);
    if (!mfaPass) {
      Response resp = CheckMsgLib.createErrorResp(CawError.LOING_MFA_ERROR, "mfa error!");
      return resp;
    }
    return null;
  }

  @Override
  public boolean isIpAttacks(String ip) {
    if (StringLib.isEmpty(ip)) { // 不处理
      return false;
    }
    if ("127.0.0.1".equals(ip) || "localhost".equals(ip)) {
      return false;
    }
    // The IP is escaped because it is placed in the SQL text.
    ip = StringLib.replaceSqlStr(ip);
    String sql = "select count(id) as failCount from logintrail where TIMESTAMPDIFF(SECOND, loginTime, NOW()) <= 1000 and success = 0 and ip ='" + ip + "'";
    SqlTable dayTable = CawDs.getSqlResult(sql);
    if (dayTable == null || dayTable.size() == 0) {
      return false;
    }
    int conut = dayTable.getInteger(1, "failCount");
    if (conut >= 2) { // two failed logins within 1000 seconds
      return true;
    }
    return false;
  }
}
