/*
 * Keeps a static, process-wide registry of status calculators and the shared watermark list they
 * fill. Adding a calculator at once appends its default-language entries. calc runs every
 * registered calculator into one status set. It then scans the list in order and returns the first
 * unexpired entry whose key is in the set and whose language matches. When that entry has no
 * image, it falls back through sub-languages.
 */
package com.zaldator.core.share.dto.apv;

import com.zaldator.core.share.dto.ge.WatermarkInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatusCalcLib {
  private static List<StatusCalculator> calcs = new ArrayList<>();
  private static List<WatermarkInfo> wmList = new ArrayList<>();

  /**
   * The class is loaded by name and built with its no-argument constructor. Any failure is logged
   * and swallowed, and an object that is not a StatusCalculator is skipped without notice.
   */
  public static void addCalc(String className) {
    if (StringLib.isEmpty(className)) {
      return;
    }
    try {
      Class<?> cls = ClassLib.forName(className);
      Object calctor = cls.newInstance();
      if (calctor != null && calctor instanceof StatusCalculator) {
        addCalculator((StatusCalculator) calctor);
      }
    } catch (Exception e) {
      CawLog.logException(e);
    }

  }

  public static void addCalculator(StatusCalculator calc) {
    calcs.add(calc);
    calc.appendStatusInfo(wmList);
  }

  public static WatermarkInfo calc(String menuCode, SqlEntity entity, String langKey) {
    // A single set is shared by all calculators, so each can add its keys. If none adds a key, the
    // result is null.
    Set<String> status = new HashSet<>();
    for (StatusCalculator calctor : calcs) {
      calctor.calc(menuCode, entity, status);
    }
    return calc(status, langKey);
  }

  public static WatermarkInfo calc(Set<String> status, String langKey) {
    if (status == null || status.isEmpty()) {
      return null;
    }

    // Entries are indexed by key and language joined together, for example "Approved" plus "de"
    // gives "Approvedde". When duplicates exist, a later entry replaces an earlier one in this
    // index.
    Map<String, WatermarkInfo> wmMap = new HashMap<>();
    for (WatermarkInfo info : wmList) {
      wmMap.put(info.getKey() + info.getLangKey(), info);
    }
    // List order sets priority. With ApvStatusCalculator's entries, "expired" precedes "locked",
    // which precedes the approval statuses.
    for (WatermarkInfo info : wmList) {
      if (info.isExpired() || !status.contains(info.getKey())
          || !StringLib.isEqual(langKey, info.getLangKey())) {
        continue;
      }

      // With no image, walk the sub-language chain and return the first unexpired fallback that has one. A
      // missing link moves on to the next entry.
      if (StringLib.isEmpty(info.getImgCode())) {

        MyMessLang lang = MessLib.getMessInfo().getLang(langKey);
        while (lang != null && !StringLib.isEmpty(lang.getSubLangKey())) {
          WatermarkInfo subLangWM = wmMap.get(info.getKey() + lang.getSubLangKey());
          if (subLangWM == null) {
            break;
          }

          if (!subLangWM.isExpired() && !StringLib.isEmpty(subLangWM.getImgCode())) {
            // A fallback found here is returned at once, before any later list entry is checked.
            return subLangWM;
          }

          lang = MessLib.getMessInfo().getLang(lang.getSubLangKey());
        }
        continue;
      }

      return info;
    }
    return null;
  }

  public static List<WatermarkInfo> getWmList() {
    // Returns the live list, so changes made by callers affect later lookups.
    return wmList;
  }

  public static void setWmList(List<WatermarkInfo> wmList) {
    StatusCalcLib.wmList = wmList;
  }

  public static void appendStatusInfo(Set<String> langs) {
    // Appends entries for the given languages. Calling it twice with the same language appends
    // duplicates, and in calc the earlier copy wins.
    for (StatusCalculator calc : calcs) {
      calc.appendStatusInfo(wmList, langs);
    }
  }

}
