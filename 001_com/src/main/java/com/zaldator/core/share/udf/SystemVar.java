/*
 * Exposes session values as formula functions. beId, uId, uCode, uName and lang read keys from the
 * inherited context and fall back to 0 or an empty string. maxDate and minDate return DateLib
 * bounds. Employee id, code and name also come from the context, but when one is absent and a uId
 * is present, a single lookup through a UserLocal bean found by JNDI writes all three into the
 * context for later calls.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.share.annotation.FormulaDef;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.UserLocal;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.util.JNDILocator;

import java.util.Date;

import javax.naming.NamingException;

public class SystemVar extends JsLinkObject {

  /**
   * Shared by every instance and resolved on the first employee lookup.
   */
  private static UserLocal userEJB = null;

  private static void initUserEJB() {
    try {
      userEJB = JNDILocator.getInstance().lookupEJB("UserEJB", UserLocal.class);
    } catch (NamingException e) {
      e.printStackTrace();
      // Because the failure is wrapped in an unchecked exception, the employee methods need no
      // throws clause.
      throw new IllegalStateException("Lookup of UserEJB failed", e);
    }
  }

  @FormulaDef
  public long beId() {
    Long beId = (Long) context.get("beId");
    return beId == null ? 0 : beId.longValue();
  }

  @FormulaDef
  public long uId() {
    Long uId = (Long) context.get("uId");
    return uId == null ? 0 : uId.longValue();
  }

  @FormulaDef(subText = "formula.meCode")
  public String uCode() {
    String uCode = (String) context.get("uCode");
    return uCode == null ? "" : uCode;
  }

  @FormulaDef(subText = "formula.meName")
  public String uName() {
    String uName = (String) context.get("uName");
    return uName == null ? "" : uName;
  }

  @FormulaDef
  public String lang() {
    String lang = (String) context.get("lang");
    return lang == null ? "" : lang;
  }

  @FormulaDef
  public Date maxDate() {
    return DateLib.getMaxDate();
  }

  @FormulaDef
  public Date minDate() {
    return DateLib.getEmptyTime();
  }

  // Looks up the user's employee and caches its id, code and name in the context.
  private void initEmployeeInfo(long uId) {
    if (userEJB == null) {
      initUserEJB();
    }
    StLookupDto dto = userEJB.getEmployeeDto(uId);
    // Only a positive id and a non-empty code and name are stored. A value left unset makes a
    // later call look it up again.
    if (dto.getId() > 0) {
      context.put("eId", dto.getId());
    }
    if (StringLib.isNotEmpty(dto.getCode())) {
      context.put("eCode", dto.getCode());
    }
    if (StringLib.isNotEmpty(dto.getDesc())) {
      context.put("eName", dto.getDesc());
    }
  }

  @FormulaDef
  public long eId() {
    // A value already in the context, whether from an earlier lookup or put there by the caller,
    // skips the lookup.
    if (context.containsKey("eId")) {
      return (Long) context.get("eId");
    }
    if (!context.containsKey("uId")) {
      return 0;
    }
    // One lookup fills eId, eCode and eName together, so a following eCode or eName call reads the
    // context instead of looking up again.
    initEmployeeInfo((Long) context.get("uId"));
    return context.containsKey("eId") ? (Long) context.get("eId") : 0;
  }

  @FormulaDef
  public String eCode() {
    if (context.containsKey("eCode")) {
      return (String) context.get("eCode");
    }
    if (!context.containsKey("uId")) {
      return "";
    }
    initEmployeeInfo((Long) context.get("uId"));
    return context.containsKey("eCode") ? (String) context.get("eCode") : "";
  }

  @FormulaDef
  public String eName() {
    if (context.containsKey("eName")) {
      return (String) context.get("eName");
    }
    if (!context.containsKey("uId")) {
      return "";
    }
    initEmployeeInfo((Long) context.get("uId"));
    return context.containsKey("eName") ? (String) context.get("eName") : "";
  }
}
