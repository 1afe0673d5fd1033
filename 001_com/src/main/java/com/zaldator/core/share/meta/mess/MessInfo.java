package com.zaldator.core.share.meta.mess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * Shared message information kept in the "sysObject" cache (see MessLib.getMessInfo): the built-in
 * bundles per system language, the message codes used by the web client, the languages of the
 * system in priority order and the i18n field setting.
 */
@Getter
public class MessInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Built-in message bundles, keyed by language code (MessLib.sysMess).
   */
  private final Map<String, Properties> sysMessMap = new HashMap<>();

  /**
   * Message codes read by the web client (webKey.properties).
   */
  private final Set<String> webMessKey = new HashSet<>();

  /**
   * Latest modification time of the web messages, in milliseconds.
   */
  private long lastModified;

  /**
   * Languages keyed by language key, in priority order.
   */
  private Map<String, MyMessLang> langs = new LinkedHashMap<>();

  /**
   * Id of the i18n field setting record, 0 before it is first saved.
   */
  @Setter
  private long i18nColId;

  /**
   * Enabled i18n columns as "table.column".
   */
  private final List<String> i18nColumns = new ArrayList<>();

  /**
   * Moves the modification time forward; an older time leaves it unchanged.
   */
  public synchronized void updateLastModified(long lastModified) {
    if (lastModified > this.lastModified) {
      this.lastModified = lastModified;
    }
  }

  /**
   * Replaces the languages with the given ones, keeping their order.
   */
  public synchronized void resetLangs(Map<String, MyMessLang> langs) {
    Map<String, MyMessLang> newLangs = new LinkedHashMap<>();
    if (langs != null) {
      newLangs.putAll(langs);
    }
    this.langs = newLangs;
  }

  public MyMessLang getLang(String langKey) {
    if (langKey == null) {
      return null;
    }
    return langs.get(langKey);
  }

  public MyMessLang getLang(long langId) {
    for (MyMessLang lang : langs.values()) {
      if (lang.getId() == langId) {
        return lang;
      }
    }
    return null;
  }

  /**
   * All languages in priority order.
   */
  public List<MyMessLang> getLangList() {
    return new ArrayList<>(langs.values());
  }

  /**
   * The languages in use for i18n fields, in priority order.
   */
  public List<MyMessLang> getI18nLangList() {
    List<MyMessLang> list = new ArrayList<>();
    for (MyMessLang lang : langs.values()) {
      if (lang.isI18nLang() && !lang.isExpired()) {
        list.add(lang);
      }
    }
    return list;
  }

  /**
   * Key of the default language; English when no language is marked as default.
   */
  public String getDefLangKey() {
    for (MyMessLang lang : langs.values()) {
      if (lang.isDefLang() && !lang.isExpired()) {
        return lang.getKey();
      }
    }
    return MessLib.sys_en;
  }
}
