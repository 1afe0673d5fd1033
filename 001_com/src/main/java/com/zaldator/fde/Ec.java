package com.zaldator.fde;

import com.zaldator.CawConfig;
import com.zaldator.UserDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.logging.CawLog;

import java.util.Date;

/**
 * Settings and the licence of the server.
 * <p>
 * Settings: c, cb and c_int read a caw.* setting through CawConfig.
 * <p>
 * Licence: the registration (config/reg.key, kept in cawinfo.reginfo), the paid apps
 * (config/pay.info), the super-user keys and the user limits come with a registration that this
 * build has no means to verify, so every answer is the one of a server that is not registered: the
 * checks fail (check_info, check_cawinfo, check_pay, addSuperUser), a registration is required and
 * absent, the user limits are 0, the licence has run out (getExpDate), and there is no licence
 * type, no development copy, no SaaS tenant and no registration secret (getMyPwdStr).
 */
public class Ec {

  private Ec() {
  }

  // ---------------------------------------------------------------- settings

  /** The setting; null when it is not set. */
  public static String c(String key) {
    return CawConfig.getConfig(key);
  }

  /** The setting as a flag (ConvertLib.toBoolean: true, y, 1 ...); false when not set. */
  public static boolean cb(String key) {
    return ConvertLib.toBoolean(c(key));
  }

  /** The setting as a number; 0 when it is not set or not a number. */
  public static int c_int(String key) {
    return ConvertLib.toInteger(c(key));
  }

  // ---------------------------------------------------------------- licence

  /** Whether the registration is right (the server stops when not): not registered, false. */
  public static boolean check_info(double version, String tag) {
    CawLog.warn("server registration: not registered (ec." + version + ")");
    return false;
  }

  /** Takes the registration stored in cawinfo.reginfo: none can be verified, false. */
  public static boolean check_cawinfo(String regInfo) {
    return false;
  }

  /** Whether the key pays for the app (config/pay.info): none can be verified, false. */
  public static boolean check_pay(String appCode, String key) {
    return false;
  }

  /** Whether the server must be registered in the licence service: true. */
  public static boolean isAppServer_regReq() {
    return true;
  }

  /** Whether the server is registered in the licence service: false. */
  public static boolean isAppServer_reged() {
    return false;
  }

  /** Rereads the limits of the client's registration: there is none, the limits stay 0. */
  public static void resetLimit(String cawId) {
  }

  /** Concurrent web users the registration allows: 0 (no registration). */
  public static int getUserLimit() {
    return 0;
  }

  /** Named users the registration allows: 0 (no registration). */
  public static int getNamedUserLimit() {
    return 0;
  }

  /** Concurrent mobile app users the registration allows: 0 (no registration). */
  public static int getM18AppUserLimit() {
    return 0;
  }

  /** The last day of the licence: with no registration there is no licence period, the empty date. */
  public static Date getExpDate() {
    return DateLib.getEmptyTime();
  }

  /** Whether the super-user key is valid for the client: no key can be verified, false. */
  public static boolean addSuperUser(String cawId, String superUserKey, UserDto user) {
    return false;
  }

  /** As addSuperUser, for the key of the given sequence number. */
  public static boolean addSuperUser(String cawId, String superUserKey, int keyIndex, UserDto user) {
    return false;
  }

  /** Whether the licence is for a development copy: no licence, false. */
  public static boolean isDevCopy() {
    return false;
  }

  /** The licence type of a development copy: no licence, "". */
  public static String getDevType() {
    return "";
  }

  /** Whether the registration is a SaaS tenant's: no registration, false. */
  public static boolean isAwsSaas() {
    return false;
  }

  /** The secret text the registration gives: no registration, "". */
  public static String getMyPwdStr(double version) {
    return "";
  }

  /**
   * The order of the hex digits in MacEncryptor's texts: with no registration secret, the plain
   * order 0-f.
   */
  public static int[] getEncoder() {
    int[] encoder = new int[16];
    for (int i = 0; i < encoder.length; i++) {
      encoder[i] = i;
    }
    return encoder;
  }
}
