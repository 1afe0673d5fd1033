/*
 * Holds the display setup of a namecard: image code and size, an ordered list of shown fields, the
 * names of its data fields, cordchat field names, a telescope config and links. newDefault builds
 * a default card from the search source's condition fields and the module's revision and status
 * flags. getDefault caches one default per source and module in a static map shared by all
 * callers. extendDefault returns a copy of a given card with the default fields placed in front
 * and the data field names merged in. clone copies the lists so the copy can be changed without
 * touching the original.
 */
package com.zaldator.core.share.meta.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.telescope.TelescopeCfgDto;

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lombok generates accessors only where the class does not already declare a method of the same
 * name, so the explicit accessors below are the ones used.
 */
@Setter
@Getter
public class NamecardInfo implements Serializable, Cloneable {

  private static final long serialVersionUID = -1699818448355316755L;

  private String imgCode;
  private int height = 0;
  private int width = 0;

  /**
   * Kept in display order; null means no fields were set, and clone also leaves it null when the
   * source list is empty.
   */
  private List<NamecardField> fields = null;
  private List<String> cordchatFields = null;

  private TelescopeCfgDto telescope = null; //udf lookup telescope

  private List<WebLink> links = null;

  private String src;
  /**
   * In cards built by newDefault this holds the same names as fields, but in a HashSet, so it has
   * no order and no duplicates.
   */
  private Set<String> dataFields = null;

  /**
   * 標記系統預設外, 再附加的reference.
   */
  private boolean extendDefault = true;

  /**
   * Key is src followed by module, or src alone when module is blank; for example src "abc" with
   * module "m" gives "abcm", and with a null module gives "abc".
   */
  @JSONField(serialize = false, deserialize = false)
  private static volatile Map<String, NamecardInfo> defaultNamecardMap = new ConcurrentHashMap<>(); //不可序列化

  /**
   * The Extra and All accessors are aliases of fields, links and dataFields; their JSON flags keep
   * the aliases out of both output and input, so only the main property names are written and
   * read.
   */
  @Deprecated
  @JSONField(serialize = false)
  public List<NamecardField> getExtraFields() {
    return fields;
  }

  @Deprecated
  @JSONField(deserialize = false)
  public void setExtraFields(List<NamecardField> fields) {
    this.fields = fields;
  }

  @Deprecated
  @JSONField(serialize = false)
  public List<WebLink> getExtraLinks() {
    return links;
  }

  @Deprecated
  @JSONField(deserialize = false)
  public void setExtraLinks(List<WebLink> links) {
    this.links = links;
  }

  @Deprecated
  @JSONField(serialize = false)
  public Set<String> getAllFields() {
    return this.dataFields;
  }

  @Deprecated
  @JSONField(deserialize = false)
  public void setAllFields(Set<String> allFields) {
    this.dataFields = allFields;
  }

  public Set<String> getDataFields() {
    return dataFields;
  }

  public void setDataFields(Set<String> dataFields) {
    this.dataFields = dataFields;
  }

  /**
   * Fields and links are cloned one by one, while the strings and data field names go into new
   * collections; each list is copied only when it is non-null and non-empty, so an empty list in
   * the source becomes null in the copy.
   */
  @Override
  public NamecardInfo clone() {
    final NamecardInfo namecardInfo = new NamecardInfo();
    namecardInfo.setImgCode(this.getImgCode());
    namecardInfo.setSrc(this.getSrc());
    namecardInfo.setHeight(this.getHeight());
    namecardInfo.setWidth(this.getWidth());
    namecardInfo.extendDefault = this.extendDefault;

    if (this.getFields() != null && !this.getFields().isEmpty()) {
      List<NamecardField> fields = new ArrayList<>();
      for (final NamecardField field : this.getFields()) {
        fields.add(field.clone());
      }
      namecardInfo.setFields(fields);
    }

    if (this.getCordchatFields() != null && !this.getCordchatFields().isEmpty()) {
      List<String> cordchatFields = new ArrayList<>();
      for (final String cordchatField : this.getCordchatFields()) {
        cordchatFields.add(cordchatField);
      }
      namecardInfo.setCordchatFields(cordchatFields);
    }

    // Not cloned: the copy and the original share the same telescope object.
    namecardInfo.setTelescope(getTelescope());

    if (this.getLinks() != null && !this.getLinks().isEmpty()) {
      List<WebLink> links = new ArrayList<>();
      for (final WebLink link : this.getLinks()) {
        final WebLink clonedLink = link.clone();

        links.add(clonedLink);
      }
      namecardInfo.setLinks(links);
    }
    if (this.getDataFields() != null && !this.getDataFields().isEmpty()) {
      Set<String> dataFields = new HashSet<>();
      dataFields.addAll(this.getDataFields());
      namecardInfo.setDataFields(dataFields);
    }

    return namecardInfo;
  }

  /**
   * The returned instance is the cached one, so a change to it is seen by every later caller with
   * the same key. Under the lock a thread that loses the race still builds a default, but
   * putIfAbsent keeps the first one stored.
   */
  public static NamecardInfo getDefault(String src, String module) {
    String key = src + (StringUtils.isBlank(module) ? "" : module);

    if (!defaultNamecardMap.containsKey(key)) {
      synchronized (NamecardInfo.class) {
        final NamecardInfo namecardInfo = newDefault(src, module);

        defaultNamecardMap.putIfAbsent(key, namecardInfo);
      }
    }

    return defaultNamecardMap.get(key);
  }

  /**
   * Build a map - field name as key, field as value.
   * @param src src name
   * @return field map
   */
  private static Map<String, SearchField> getSearchFieldMap(String src) {
    final Map<String, SearchField> fieldMap = new HashMap<>();

    if (StringUtils.isBlank(src)) {
      return fieldMap;
    }

    final SearchFormatSrc sourceInfo = SearchProcessHelper.findSearchSource(src);

    if (sourceInfo == null || sourceInfo.getCondFields() == null) {
      return fieldMap;
    }

    for (final SearchField field : sourceInfo.getCondFields()) {
      fieldMap.put(field.getKey(), field);
    }

    return fieldMap;
  }

  /**
   * Field order is code, then desc__lang if present or else desc, then rev, createDate and status.
   * For example, a source with desc and a module with status but no revision gives code, desc,
   * createDate, status.
   */
  public static NamecardInfo newDefault(String src, String module) {
    final Map<String, SearchField> fieldMap = getSearchFieldMap(src);

    NamecardInfo namecardInfo = new NamecardInfo();
    List<String> fields = new ArrayList<>();
    fields.add("code");

    if (fieldMap.containsKey("desc__lang")) {
      fields.add("desc__lang");
    } else if (fieldMap.containsKey("desc")) {
      fields.add("desc");
    }
    final Module moduleDto = SearchInfoHelper.findModule(module);
    if (moduleDto != null && moduleDto.hasRevision()) {
      fields.add("rev");
    }
    fields.add("createDate");
    if (moduleDto != null && moduleDto.hasStatus()) {
      fields.add("status");
    }

    List<NamecardField> extrafields = new ArrayList<>();
    for (final String f : fields) {
      final NamecardField dataField = new NamecardField();
      dataField.setName(f);

      final SearchField searchField = fieldMap.get(f);
      if (searchField != null) {
        dataField.setMess(searchField.getMess());
      } else {
        // A field missing from the source's condition fields gets a message key built from its
        // name, for example "core.createDate".
        dataField.setMess("core." + f);
      }

      extrafields.add(dataField);
    }

    namecardInfo.setFields(extrafields);

    Set<String> allFields = new HashSet<>();
    allFields.addAll(fields);
    namecardInfo.setDataFields(allFields);

    // Holds at most one entry, the search info's name; it is an empty list when there is no name.
    List<String> cordchatFields = new ArrayList<>();
    final StSearchInfo searchInfo = SearchInfoHelper.findSearchInfo(src);
    if (searchInfo != null && !StringUtils.isBlank(searchInfo.getName())) {
      cordchatFields.add(searchInfo.getName());
    }
    namecardInfo.setCordchatFields(cordchatFields);

    if (searchInfo != null && searchInfo.getUdfLookup() != null) {
      namecardInfo.setTelescope(searchInfo.getUdfLookup().getUdfTelescope());
    } else {
      // Without a udf lookup the default gets a new, empty telescope config.
      namecardInfo.setTelescope(new TelescopeCfgDto());
    }
    return namecardInfo;
  }

  /**
   * Works on a clone, so the card passed in is not changed. The defaults are rebuilt on each call
   * with newDefault instead of being taken from the cache.
   */
  public static NamecardInfo extendDefault(NamecardInfo namecardInfo, String src, String module) {
    if (namecardInfo == null) {
      return null;
    }
    namecardInfo = namecardInfo.clone();
    final NamecardInfo defaultInfo = newDefault(src, module);

    // Default fields come first, followed by the card's own fields. Duplicates are kept, so a card
    // that already lists "code" ends up showing it twice.
    if (defaultInfo.getFields() != null) {
      List<NamecardField> fields = new ArrayList<>();
      for (final NamecardField defaultField : defaultInfo.getFields()) {
        fields.add(defaultField.clone());
      }
      if (namecardInfo.getFields() != null) {
        fields.addAll(namecardInfo.getFields());
      }
      namecardInfo.setFields(fields);
    }

    // newDefault sets no links, so with its defaults this branch is skipped and the copy keeps its
    // own links.
    if (defaultInfo.getLinks() != null) {
      List<WebLink> links = new ArrayList<>();
      for (final WebLink defaultLink : defaultInfo.getLinks()) {
        final WebLink clonedLink = defaultLink.clone();
        links.add(clonedLink);
      }
      if (namecardInfo.getLinks() != null) {
        links.addAll(namecardInfo.getLinks());
      }
      namecardInfo.setLinks(links);
    }
    // This is a set union, so names that appear in both the defaults and the card collapse into
    // one.
    final Set<String> fields = new HashSet<>();
    if (defaultInfo.getDataFields() != null) {
      fields.addAll(defaultInfo.getDataFields());
      if (namecardInfo.getDataFields() != null) {
        fields.addAll(namecardInfo.getDataFields());
      }
      namecardInfo.setDataFields(fields);
    }

    return namecardInfo;
  }

  public List<String> getCordchatFields() {
    return cordchatFields;
  }

  public void setCordchatFields(List<String> cordchatFields) {
    this.cordchatFields = cordchatFields;
  }

  public TelescopeCfgDto getTelescope() {
    return telescope;
  }

  public void setTelescope(
      TelescopeCfgDto telescope) {
    this.telescope = telescope;
  }
}
