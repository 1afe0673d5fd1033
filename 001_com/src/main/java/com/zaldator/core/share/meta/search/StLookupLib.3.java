package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.ehcache.Ehcache;

public class StLookupLib {

  public static boolean isfieldHidden(String fieldname, StSearchInfo info, final Map<String, Map<String, FieldRight>> map) {
    String field_name = "";
    String field_table;
    // A qualified name "table.field" is split into table and field. An unqualified name uses the
    // search's default table.
    if (indexOfTableDot(fieldname, '.') != -1) {
      field_table = substringTable(fieldname, 0, indexOfTableEnd(fieldname, '.')); // get table
      fieldname = substringField(fieldname, indexOfFieldStart(fieldname, '.') + 1); // get field
    } else {
      field_table = getDefaultTableName(info);
    }
    // Language variants such as "name_en" are reduced to their base field before the right is
    // looked up.
    if (containsLangMark(fieldname, "_")) {
      fieldname = substringBaseField(fieldname, 0, indexOfLangMark(fieldname, '_')); // remove language extension
    }

    final FieldRight actualRight = getParentFieldRight(info, field_table, fieldname, map);
    // The field counts as hidden when its effective right matches either of the two fixed rights.
    if (isSameRight((FieldRight) FieldAccessor.get(585865134), actualRight) || isEqualRight((FieldRight) FieldAccessor.get(-1429039176), actualRight)) {
      return true;
    }
    return false;
  }

  @Deprecated
  public static StNameCard getStNameCard(StSearchInfo info, StParameter sp, String fieldName) {
    return getStNameCard(info, getStSearch(sp), fieldName);
  }

  public static StNameCard getStNameCard(StSearchInfo info, String stSearch, String fieldName) {
    StNameCard card = new StNameCard();
    setStName(card, stSearch);

    // A name without a dot, or starting with one, cannot carry an alias, so only the search name
    // is set.
    final int pos = lastIndexOf(fieldName, '.');
    if (pos <= 0) {
      return card;
    }

    final String alias = substring(fieldName, 0, pos);
    Map<String, StTableInfo> mapTI = getTableInfos(info);
    final StTableInfo tableInfo = mapTI.get(alias);
    if (tableInfo == null) {
      return card;
    }

    StInfo stInfo = findStInfo(getStName(tableInfo));
    if (stInfo != null) {
      DdTable ddTable = getDdTableByName(getDdTableName(stInfo));
      if (ddTable != null) {
        Map<String, DdColumn> mapC = getColumns(ddTable);
        DdColumn ddColumn = mapC.get(getColumnName(tableInfo));
        if (ddColumn != null) {
          String colKey = getColumnKey(ddColumn);
          // A column key found in the cache gives the card the id "<alias>.id" and the key as its
          // value.
          if (getCache((String) FieldAccessor.get(-2007263682)).isValueInCache(colKey)) {
            setStId(card, toCardId(appendCardIdSuffix(appendCardAlias(new StringBuilder(), alias), ".id")));
            setStValue(card, colKey);
            return card;
          }
        }
      }
    }

    Ehcache cache = getEhcache((String) FieldAccessor.get(-2007263682));
    // This fallback scans every entry of the cache and stops at the first search whose key matches
    // the table's key.
    List<String> keys = cache.getKeys();
    for (String key : keys) {
      StSearchInfo realInfo = (StSearchInfo) asSearchInfo(cache.get(key));
      if (isSameKey(getTableKey(tableInfo), getSearchKey(realInfo))) {
        setCachedStId(card, toCachedCardId(appendCachedIdSuffix(appendCachedAlias(new StringBuilder(), alias), ".id")));
        setCachedStValue(card, getStValue(realInfo));
        return card;
      }
    }
    return card;
  }

  public static List<SearchField> getFooterCondFields(String stSearch) {

    List<SearchField> result = new ArrayList<SearchField>();

    // Blank, unknown or disabled searches give an empty list. So does a missing module, footer
    // info or table, or a table that does not belong to the module.
    if (isBlank(stSearch)) {
      return result;
    }

    StSearchInfo info = getStSearchInfo(stSearch);
    if (info == null) {
      return result;
    }
    if (isDisabled(info)) {
      return result;
    }

    Module module = findModule(getStModuleId(info));
    if (module == null) {
      return result;
    }
    StInfo stInfo = findFooterStInfo(getStSearchName(info));
    if (stInfo == null) {
      return result;
    }
    DdTable ddTable = getDdTable(getFooterDdTableName(stInfo));
    if (ddTable == null) {
      return result;
    }
    if (!isEqual(getTableName(ddTable), getModuleName(module))) {
      return result;
    }

    for (MdTable mdTable : getMdTables(module).values()) {
      // Excluded, id-less, missing and hidden tables contribute nothing, not even a header.
      if (isExcluded(getExcludedSet(module), getMdTableKey(mdTable))) {
        continue;
      }
      if (isEmpty(getMdTableId(mdTable))) {
        continue;
      }
      DdTable table = getMdDdTable(getMdTableName(mdTable));
      if (table == null) {
        continue;
      }
      if (isHiddenTable(table)) {
        continue;
      }

      boolean result_added = false;
      SearchField searchField;
      searchField = new SearchField();
      setSearchFieldFlag(searchField, true);
      setSearchFieldText(searchField, "");
      setSearchFieldName(searchField, getGroupTableName(table));
      setSearchFieldLabel(searchField, getTableLabel(table));

      // i18nFolder order
      final boolean isi18FolderOrder = (table != null && getTableOptions(table).containsKey("i18nField") ? true : false);
      MessInfo messInfo = getMessInfo();
      for (DdColumn column : getFooterColumns(table).values()) {

        if (isColumnHidden(column) || isColumnDisabled(column) || isColumnSkipped(column)) {
          continue;
        }
        // hide excluded column
        if (isExcludedColumn(getFooterColumnKey(column), getMdTableExcludes(mdTable))) {
          continue;
        }
        // hide key column of table
        if (isSameText(getColumnId(column), "id")) {
          continue;
        }

        // for Lang column
        if (isLangColumn(column) && isi18FolderOrder && hasLangField(getMdTableField(mdTable), column)) {
          SearchField sfLang0 = new SearchField();
          setLangGroupName(sfLang0, getLangTableLabel(table));
          setLangFieldText(sfLang0, toLangFieldText(appendLangMark(appendLangColumnName(appendLangDot(appendLangTableName(new StringBuilder(), getLangTableName(table)), "."), getLangColumnName(column)), "__lang")));
          setLangFieldLabel(sfLang0, getLangColumnLabel(column));
          setLangFieldFormula(sfLang0, toLangFormula(appendThisLang(appendLangFormula(new StringBuilder(), getFormulaText(getLangFormulaTable(table), getLangFormulaColumn(column), true)), "(#thisLang#)")));
          result.add(sfLang0);
          result_added = true;
          for (MyMessLang lang : getLangs(messInfo)) {
            SearchField sfLang = new SearchField();
            setEachLangName(sfLang, getEachLangTableLabel(table));
            setEachLangText(sfLang, toEachLangText(appendEachLangCode(appendEachLangSeparator(appendEachLangColumn(appendEachLangDot(appendEachLangTable(new StringBuilder(), getEachLangTableName(table)), "."), getEachLangColumnName(column)), "_"), getLangCode(lang))));
            setEachLangLabel(sfLang, getEachLangColumnLabel(column));
            setEachLangFormula(sfLang, toEachLangFormula(appendEachLangClose(appendEachLangName(appendEachLangOpen(appendEachLangFormula(new StringBuilder(), getEachLangFormulaText(getEachLangFormulaTable(table), getEachLangFormulaColumn(column), true)), "("),
                getLangName(lang)), ")")));
            result.add(sfLang);
          }
          continue;
        }

        if (isPlainColumn(getColumnPattern(column))) { // plain column
          SearchField sfOpt = new SearchField();
          setPlainFieldName(sfOpt, getPlainTableLabel(table));
          setPlainFieldText(sfOpt, toPlainFieldText(appendPlainColumn(appendPlainDot(appendPlainTable(new StringBuilder(), getPlainTableName(table)), "."), getPlainColumnName(column))));
          setPlainFieldLabel(sfOpt, getColumnLabel(column));
          setPlainFieldFormula(sfOpt, getPlainFormulaText(getPlainFormulaTable(table), getPlainFormulaColumn(column), true));
          result.add(sfOpt);
          result_added = true;
          continue;
        }

        String lookupName = getColumnLookupName(column);
        DdColumn optCol = getLookupColumns(table).get(lookupName);
        if (optCol == null) {
          continue;
        }
        CawPattern pattern = getCawPattern(getOptColumnPattern(optCol));
        if (!(pattern instanceof OptionsPattern)) {
          continue;
        }

        for (OptionItem it : getOptionItems((OptionsPattern) pattern)) {
          CawPattern itemPattern = getItemCawPattern(getItemPattern(it));
          if (itemPattern == null) {
            continue;
          }
          if (!(itemPattern instanceof LookupPattern)) {
            continue;
          }
          if (getItemSet(column).contains(getItemKey(it))) {
            continue;
          }

          SearchField sfLookup = new SearchField();
          setLookupFieldName(sfLookup, getLookupTableLabel(table));
          setLookupFieldText(sfLookup, toLookupFieldText(appendLookupItemName(appendLookupSeparator(appendLookupColumn(appendLookupDot(appendLookupTable(new StringBuilder(),
              getLookupTableName(table)), "."), getLookupColumnName(column)), "_"), getItemName(it))));
          setLookupFieldLabel(sfLookup, getItemLabel(it));
          setLookupFieldFormula(sfLookup, getLookupFormulaText(getLookupFormulaTable(table), getLookupItemName(it), true));

          result.add(sfLookup);
        }
        // The group header is marked as added as soon as a column reaches the option-item step,
        // even when every item was skipped.
        result_added = true;
      }

      // The group header is appended after its own fields, so in the result each table's fields
      // come before its header entry.
      if (result_added) {
        result.add(searchField);
      }
    }
    return result;
  }

  public static SearchFormatSrc getFormatSrc(final String stSearch) {
    return getFormatSrc(stSearch, false);
  }

  public static SearchFormatSrc getFormatSrc(final String stSearch, boolean showAlias) {
    SearchFormatSrc formatSrc = new SearchFormatSrc();
    if (isStSearchBlank(stSearch)) {
      logError("format.stSearch is not set");
      return formatSrc;
    }
    setSrcStSearch(formatSrc, stSearch);

    StSearchInfo info = loadStSearchInfo(stSearch);
    if (info == null) {
      logNullInfo(toNullInfoMessage(appendNullStSearch(appendNullInfoPrefix(new StringBuilder(), "StSearchInfo is null for stSearch = "), stSearch)));
      return formatSrc;
    }

    List<SearchField> srcFields = getSrcFields(formatSrc);
    List<SearchField> srcFields1 = getSrcFields1(formatSrc);
    List<SearchField> srcFields2 = getSrcFields2(formatSrc);

    List<String> keys = new ArrayList<String>();
    keys.addAll(getSrcTableInfos(info).keySet());
    for (String key : keys) {
      StTableInfo tableInfo = getSrcTableInfoMap(info).get(key);
      if (tableInfo == null) {
        continue;
      }

      boolean tableVisible = true;
      // Tables deeper than the visible level are still processed but marked not visible, so their
      // hidden columns are left out. Sub-level tables beyond one past the maximum sub-level are
      // skipped entirely.
      if (getMaxLevel(info) > 0) {
        if (getTableLevel(tableInfo) > getVisibleLevel(info)) {
          tableVisible = false;
        }

        if (isSubLevel(tableInfo) && getSubLevel(tableInfo) > getMaxSubLevel(info) + 1) {
          continue;
        }
      }

      if (getMinLevel(info) > 0) {
        if (isRootTable(tableInfo)) {
          // The gap is the table's depth below the search base. For example, a level gap of 5 with
          // base 3 gives 5 - 3 - 1 = 1.
          int levelGap = getLevelGap(tableInfo) - getLevelBase(info) - 1;

          // A gap of 1 is tolerated when the key's lookup table is in the fixed set or the table
          // is a dept table. A gap of 2 is tolerated only for a dept sub-table. Any gap still
          // above zero drops the table.
          if (levelGap == 1) {
            if (!isNullKey(getKeyName(tableInfo)) && ((Set<?>) FieldAccessor.get(-2054645719)).contains(getLookupTableKey(tableInfo))) {
              levelGap -= 1;
            }
            if (levelGap == 1 && isDeptTable("dept", getStNameOfTable(tableInfo))) {
              levelGap -= 1;
            }
          } else if (levelGap == 2) {
            if (isDeptSubTable("dept", getSubStNameOfTable(tableInfo))) {
              levelGap = 0;
            }
          }

          if (levelGap > 0) {
            continue;
          }
        }
      }

      // tableVisible is passed as showHiddenCol, so hidden columns are offered only for visible
      // tables.
      appendCondColInfo(info, key, srcFields, srcFields1, srcFields2, tableVisible, showAlias);
    }

    // 1.加入额外的字段
    Map<String, List<SearchField>> groupMapA = new HashMap<String, List<SearchField>>();
    Map<String, List<SearchField>> groupMapB = new HashMap<String, List<SearchField>>();
    Map<String, List<SearchField>> groupMapC = new HashMap<String, List<SearchField>>();
    for (StCol col : getStCols(info).values()) {
      if (!isStColVisible(col)) {
        continue;
      }

      SearchField newField = new SearchField();
      setExtraFieldText(newField, "");
      setExtraFieldName(newField, getStColName(col));
      setExtraFieldLabel(newField, getStColLabel(col));
      setExtraFieldFormula(newField, getStColFormula(col));
      // Extra columns without a parent go straight to the end of each list they are flagged for.
      // The same field object may sit in all three lists.
      if (isNullParentKey(getStColParent(col))) {
        if (isStColFirst(col)) {
          srcFields.add(newField);
        }
        if (isStColSecond(col)) {
          srcFields1.add(newField);
        }
        if (isStColThird(col)) {
          srcFields2.add(newField);
        }
        continue;
      }

      List<SearchField> groupFields = null;
      if (isStColGroupA(col)) {
        groupFields = groupMapA.get(getStColGroupKeyA(col));
        if (groupFields == null) {
          groupFields = new ArrayList<SearchField>();
          groupMapA.put(getStColNewGroupKeyA(col), groupFields);
        }
        groupFields.add(newField);
      }
      if (isStColGroupB(col)) {
        groupFields = groupMapB.get(getStColGroupKeyB(col));
        if (groupFields == null) {
          groupFields = new ArrayList<SearchField>();
          groupMapB.put(getStColNewGroupKeyB(col), groupFields);
        }
        groupFields.add(newField);
      }
      if (isStColGroupC(col)) {
        groupFields = groupMapC.get(getStColGroupKeyC(col));
        if (groupFields == null) {
          groupFields = new ArrayList<SearchField>();
          groupMapC.put(getStColNewGroupKeyC(col), groupFields);
        }
        groupFields.add(newField);
      }
    }

    // Grouped extra fields are inserted right after the field whose key matches their group. Only
    // fields without a dot in their text (top-level entries) can anchor a group. Groups with no
    // matching anchor are dropped.
    if (groupMapA.size() > 0) {
      List<SearchField> newFields = new ArrayList<SearchField>();
      for (SearchField field : srcFields) {
        newFields.add(field);
        if (indexOfFieldDotA(getFieldTextA(field), '.') > -1) {
          continue;
        }
        List<SearchField> groupFields = groupMapA.get(getFieldKeyA(field));
        if (groupFields != null) {
          newFields.addAll(groupFields);
        }
      }

      srcFields = newFields;
    }
    if (groupMapB.size() > 0) {
      List<SearchField> newFields = new ArrayList<SearchField>();
      for (SearchField field : srcFields1) {
        newFields.add(field);
        if (indexOfFieldDotB(getFieldTextB(field), '.') > -1) {
          continue;
        }
        List<SearchField> groupFields = groupMapB.get(getFieldKeyB(field));
        if (groupFields != null) {
          newFields.addAll(groupFields);
        }
      }

      srcFields1 = newFields;
    }
    if (groupMapC.size() > 0) {
      List<SearchField> newFields = new ArrayList<SearchField>();
      for (SearchField field : srcFields2) {
        newFields.add(field);
        if (indexOfFieldDotC(getFieldTextC(field), '.') > -1) {
          continue;
        }
        List<SearchField> groupFields = groupMapC.get(getFieldKeyC(field));
        if (groupFields != null) {
          newFields.addAll(groupFields);
        }
      }

      srcFields2 = newFields;
    }

    // 2.设置到formatSrc对象中
    setSrcFields(formatSrc, srcFields);
    setSrcFields1(formatSrc, srcFields1);
    setSrcFields2(formatSrc, srcFields2);

    return formatSrc;
  }

  private static void appendCondColInfo(StSearchInfo info, String key, List<SearchField> srcFields, List<SearchField> srcFields1, List<SearchField> srcFields2, boolean showHiddenCol, boolean showAlias) {
    StTableInfo tableInfo = getCondTableInfos(info).get(key);
    if (tableInfo == null) {
      return;
    }
    StInfo stInfo = findCondStInfo(getCondStName(tableInfo));
    if (stInfo == null) {
      return;
    }
    DdTable table = getCondDdTable(getCondDdTableName(stInfo));
    if (table == null) {
      return;
    }

    String parentDesc = "";
    String parentTable = "";
    boolean isSubLevel = false;
    if (isSubLevelKey(getTableKeyObj(tableInfo))) {
      isSubLevel = true;
    }
    // Only non-sub-level tables get a key header. One header instance is shared by all three
    // lists.
    if (!isSubLevel) {
      SearchField keyField = new SearchField();
      setKeyFieldFlag(keyField, true);
      parentTable = key;
      setKeyFieldText(keyField, parentTable);

      StTableInfo tableInfo2 = getParentTableInfos(info).get(getParentTableName(tableInfo));
      if (tableInfo2 == null) {
        // Returning here or below leaves the header unadded and adds none of this table's columns.
        return;
      }
      if (isParentTableKeyNull(getParentKeyName(tableInfo2))) {
        setKeyFieldName(keyField, "");
      } else {
        setKeyFieldColumn(keyField, getKeyColumnName(tableInfo));
      }

      StInfo stInfo2 = findParentStInfo(getParentStName(tableInfo2));
      if (stInfo2 == null) {
        return;
      }
      StCol viewColumn = getParentStCols(stInfo2).get(getViewColumnName(tableInfo));
      // The description falls back to the st name when there is no view column, the view column is
      // the id, or the view key is null. A hId view column with the core.dataId formula uses the
      // parent module's name instead.
      if (viewColumn == null || isSameViewId("id", getViewColumnId(viewColumn)) || isNullViewKey(getViewKey(tableInfo))) {
        parentDesc = getStInfoName(stInfo);
      } else {
        if (isSameViewField("hId", getViewColumnField(viewColumn)) && isSameViewFormula("core.dataId", getViewColumnFormula(viewColumn))) {
          Module md = findParentModule(getParentModuleKey(getStModuleName(stInfo)));
          if (md != null) {
            parentDesc = getParentModuleName(md);
          }
        }
      }
      // If the module lookup found nothing, the view column's key is used. This dereferences
      // viewColumn, which is non-null on that path.
      if (isParentDescBlank(parentDesc)) {
        parentDesc = getViewColumnKey(viewColumn);
      }
      setKeyFieldDesc(keyField, parentDesc);

      srcFields.add(keyField);
      srcFields1.add(keyField);
      srcFields2.add(keyField);
    }

    String fieldPrefix = "";
    if (!isParentTableBlank(parentTable)) {
      // Field texts of a parented table are prefixed with its key, so key "t1" and column "code"
      // give "t1.code".
      fieldPrefix = toFieldPrefix(appendPrefixDot(appendPrefixTable(new StringBuilder(), parentTable), "."));
    }
    boolean hasNoneBaseCol = false;
    boolean hasNoneBaseCol2 = false;
    boolean hasNoneBaseCol3 = false;
    String tableLabel = (String) FieldAccessor.get(1169790873);
    if (!isLabelTableBlank(parentTable)) {
      tableLabel = toTableLabel(appendLabelSuffix(appendLabelTable(new StringBuilder(), parentTable), (String) FieldAccessor.get(1169790873)));
    }
    Map<String, SearchField> i18nFolders = null; // i18n folder fields, only collected when showing aliases
    if (showAlias) {
      i18nFolders = new HashMap<String, SearchField>();
    }
    for (StCol stCol : getTableStCols(stInfo).values()) {
      if (!isStColShown(stCol)) {
        continue;
      }
      if (!showHiddenCol && isStColHidden(stCol)) {
        continue;
      }
      // sub-level tables only offer their base columns
      if (isSubLevelInfo(tableInfo)) {
        if (!matchesId(getStColId(stCol), "id") && !matchesCode(getStColCode(stCol), "code") && !matchesName(getStColNameText(stCol), "name")
            && !matchesDesc(getStColDesc(stCol), "desc") && !matchesNamePrefix(getStColLangName(stCol), "name_") && !matchesDescPrefix(getStColLangDesc(stCol), "desc_")) {
          continue;
        }
      }

      if (table != null) {
        DdColumn column = getCondColumns(table).get(getStColColumnName(stCol));
        // A column with options is expanded into one field per lookup item, named column_item.
        // Only lookup items not already in the column's item set are included. Those fields go to
        // the first list only.
        if (column != null && hasOptions(getColumnOptPattern(column))) {
          // item combo
          DdColumn optCol = getOptColumns(table).get(getOptColumnName(column));
          if (optCol != null) {
            CawPattern pattern = getCondCawPattern(getCondOptPattern(optCol));
            if (pattern instanceof OptionsPattern) {
              for (OptionItem it : getCondOptionItems((OptionsPattern) pattern)) {
                if (getCondItemSet(column).contains(getCondItemKey(it))) {
                  continue;
                }

                CawPattern itemPattern = getCondItemCawPattern(getCondItemPattern(it));
                if (itemPattern == null) {
                  continue;
                }
                if (!(itemPattern instanceof LookupPattern)) {
                  continue;
                }

                SearchField sfOpt = new SearchField();
                if (isOptBaseCol(stCol)) {
                  setOptFieldGroup(sfOpt, tableLabel);
                } else {
                  setOptFieldParent(sfOpt, parentTable);
                }
                setOptFieldText(sfOpt, toOptFieldText(appendOptItemName(appendOptSeparator(appendOptColName(appendOptPrefix(new StringBuilder(), fieldPrefix), getOptStColName(stCol)), "_"), getCondItemName(it))));
                setOptFieldLabel(sfOpt, getCondItemLabel(it));
                if (isOptDescBlank(parentDesc)) {
                  setOptFieldFormula(sfOpt, getItemFormula(it));
                } else {
                  setOptFieldDescFormula(sfOpt, getCondFormulaText(parentDesc, getCondItemFormulaName(it), true, !showAlias));
                }
                srcFields.add(sfOpt);
              }
              // The plain field for the column is skipped only when its option pattern is an
              // OptionsPattern. Otherwise the column falls through and is added as a plain field
              // below.
              continue;
            }
          }
        }
      }

      String name = getStColText(stCol);

      SearchField searchField = new SearchField();
      setColFieldText(searchField, toColFieldText(appendColName(appendColPrefix(new StringBuilder(), fieldPrefix), getColStColName(stCol))));
      String formula = getColFormula(stCol);
      if (isSameColId("id", getColStColId(stCol)) || isStColDataId(stCol)) {
        String moduleKey = getColModuleKey(getColDdTableName(stInfo));
        Module searchName = findColModule(moduleKey);
        if (searchName != null && isSameColModule(getColModuleName(searchName), getColStInfoName(stInfo))) {
          // first column or dataId column
          Object stColValue = null;
          String stSearch;
          // The search used for the id or dataId column is the info's own search when the table's
          // search matches it. Otherwise it is the table's search name when its key is set, and
          // otherwise the module key.
          if (isSameStSearch(getTableStSearch(tableInfo), getInfoStSearchKey(info))) {
            stSearch = getInfoStSearch(info);
          } else if (!isTableKeyNull(getTableStKey(tableInfo))) {
            stSearch = getTableStSearchName(tableInfo);
          } else {
            stSearch = moduleKey;
          }

          if (isStColCode(stCol)) {
            CawPattern stPattern = findPattern(stSearch);
            if (stPattern instanceof LookupPattern) { // stCode
              setColFieldLookup(searchField, stSearch);
              setColFieldLookupCode(searchField, "st_code");
            }
          } else {
            if (isStSearchSet(stSearch)) {
              formula = stSearch;
            }
            if (isNotBlank(parentDesc)) {
              if (table != null && !isTableKeyBlank(getTableKeyName(table))) {
                name = getTableKeyLabel(table);
              } else {
                name = getModuleKeyName(searchName);
              }
            } else {
              name = "";
            }
          }
        }
      }
      if (isFormulaSet(formula)) {
        setColFieldFormula(searchField, formula);
      }
      if (hasParentDesc(parentDesc)) {
        name = getDescFormulaText(parentDesc, name, true, !showAlias);
      }

      CawPattern pattern = getColCawPattern(getColFieldPattern(searchField));
      if (pattern != null && isSamePatternType("lookup", getPatternType(pattern))) {
        name = getLookupNameFormula(name, (String) FieldAccessor.get(1262196641), true, !showAlias);
      }

      if (showAlias && getStColLevel(stCol) < 0 && isStColLang(stCol) && (!isStColSkip(stCol) || !isInfoSkip(stInfo))) {
        String colName = null;
        Object folderName = null;
        // A column with an index takes the column name left after cutting its language suffix. If
        // no language suffix matches, colName stays null.
        if (getStColIndex(stCol) != -1) {
          for (MyMessLang lang : getAliasLangs(getAliasMessInfo())) {
            if (endsWithLang(getStColAlias(stCol), toLangSuffix(appendAliasLangCode(appendAliasLangMark(new StringBuilder(), (String) FieldAccessor.get(-1827891257)), getAliasLangCode(lang))))) {
              colName = substringAlias(getStColAliasText(stCol), 0, lengthOfAlias(getStColAliasName(stCol)) - lengthOfSuffix(toCutSuffix(appendCutLangCode(appendCutLangMark(new StringBuilder(), (String) FieldAccessor.get(-1827891257)), getCutLangCode(lang)))));
              break;
            }
          }

          setFolderFieldText(searchField, toFolderFieldText(appendFolderSuffix(appendFolderColName(appendFolderPrefix(new StringBuilder(), fieldPrefix), colName), "_i18nFolder")));
        } else {
          String baseColName = substringBase(getStColBaseText(stCol), 0, lengthOfBase(getStColBaseName(stCol)) - lengthOfBaseSuffix(toBaseSuffix(appendBaseSuffixCode(appendBaseSuffixMark(new StringBuilder(), (String) FieldAccessor.get(-1827891257)), (String) FieldAccessor.get(-565209140)))));

          String aliasName = replaceAliasMark(name, (String) FieldAccessor.get(1520605129), "");
          name = aliasName;
          // i18nFolders is never null here, because this branch runs only when showAlias is true.
          // The map is keyed by prefix plus base column, so several language columns of one base
          // column share a single folder field. Only the first one creates the folder and sets its
          // formula.
          if (!i18nFolders.containsKey(toFolderKey(appendFolderKeyName(appendFolderKeyPrefix(new StringBuilder(), fieldPrefix), baseColName)))) {
            SearchField fSearchField = new SearchField();
            setFolderFlag(fSearchField, true);
            if (isFolderBaseCol(stCol)) {
              setFolderGroup(fSearchField, tableLabel);
            } else {
              setFolderParent(fSearchField, parentTable);
            }
            setFolderText(fSearchField, toFolderText(appendFolderTextSuffix(appendFolderTextName(appendFolderTextPrefix(new StringBuilder(), fieldPrefix), baseColName), "_i18nFolder")));
            setFolderFormula(fSearchField, aliasName);

            i18nFolders.put(toFolderPutKey(appendFolderPutName(appendFolderPutPrefix(new StringBuilder(), fieldPrefix), baseColName)), fSearchField);
          }
        }
      }

      if (isFieldGroupBlank(getColFieldGroup(searchField))) {
        if (isColBaseCol(stCol)) {
          setColFieldGroup(searchField, tableLabel);
        } else {
          setColFieldParent(searchField, parentTable);
        }
      }
      setColFieldLabel(searchField, name);
      if (isFirstListCol(stCol)) {
        if (isFirstListExtra(stCol)) {
          if (!isFirstListExtraHidden(stInfo)) {
            hasNoneBaseCol = true;
            srcFields.add(searchField);
          }
        } else {
          srcFields.add(searchField);
        }
      }
      // html-type columns are never offered in the second list.
      if (isSecondListCol(stCol) && !isSameColType("html", getStColType(stCol))) {
        if (isSecondListExtra(stCol)) {
          if (!isSecondListExtraHidden(stInfo)) {
            hasNoneBaseCol2 = true;
            srcFields1.add(searchField);
          }
        } else {
          srcFields1.add(searchField);
        }
      }
      if (isThirdListCol(stCol)) {
        if (isThirdListExtra(stCol)) {
          if (!isThirdListExtraHidden(stInfo)) {
            hasNoneBaseCol3 = true;
            srcFields2.add(searchField);
          }
        } else {
          srcFields2.add(searchField);
        }
      }
    }
    // Folder fields go only to the third list. They are appended after every column of this table,
    // in the map's iteration order, which is unspecified.
    if (i18nFolders != null) {
      srcFields2.addAll(i18nFolders.values());
    }

    // The system-field entry is added to a list only when that list received an extra column. The
    // same instance may be shared by up to three lists.
    SearchField fieldSpec = new SearchField();
    setSpecFlag(fieldSpec, true);
    if (!isSpecParentBlank(parentTable)) {
      setSpecParent(fieldSpec, parentTable);
    }
    setSpecGroup(fieldSpec, tableLabel);
    setSpecFormula(fieldSpec, "core.sysField");
    if (hasNoneBaseCol) {
      srcFields.add(fieldSpec);
    }
    if (hasNoneBaseCol2) {
      srcFields1.add(fieldSpec);
    }
    if (hasNoneBaseCol3) {
      srcFields2.add(fieldSpec);
    }
  }

  public static boolean isSuportUdfLookup(String stSearch) {
    StSearchInfo searchInfo = (StSearchInfo) getStSearchObj((String) FieldAccessor.get(-2007263682), stSearch);
    return isSuportUdfLookup(searchInfo);
  }

  public static boolean isSuportUdfLookup(StSearchInfo searchInfo) {
    // A null search info never supports UDF lookup.
    if (searchInfo == null) {
      return false;
    }
    if (isUdfAllowed(searchInfo)) {
      return true;
    }

    if (isUdfLookupSet(searchInfo) && isUdfTableSet(searchInfo) && !isUdfLocked(searchInfo) && !isUdfExcluded(searchInfo)) {
      return true;
    }
    return false;
  }

  public static Format getSysFormat(StSearchInfo info, long formatId) {
    // Only non-positive ids are system formats. A positive id is logged and rejected before info
    // is checked, and both -1 and 0 select the default format.
    if (formatId > 0) {
      logFormatIdError("not sys format id");
      return null;
    }
    if (info == null) {
      return null;
    }

    if (formatId == -1 || formatId == 0) {
      return getDefaultFormat(info);
    }

    return getFormatById(info, formatId);
  }

  public static String getIdsCond(Collection<Long> ids) {
    // Null or empty input yields the literal "-9999" rather than an empty list text.
    if (ids == null || ids.isEmpty()) {
      return "-9999";
    }
    return joinIds(ids);
  }

  public static Set<String> getFormatTableSet(Format format, StSearchInfo info) {
    Set<String> stNameSet = new HashSet<String>();
    for (FormatCol col : getFormatCols(format)) {
      initStName(info, getFormatColName(col), stNameSet);
    }

    Set<String> result = new HashSet<String>();
    // St names with no info are skipped. The set removes duplicate table names shared by several
    // columns.
    for (String stName : stNameSet) {
      StInfo stInfo = findFormatStInfo(stName);
      if (stInfo == null) {
        continue;
      }
      String tableName = getDdTableNameOf(stInfo);
      result.add(tableName);
    }

    return result;
  }

  public static boolean isUseDateFormula(String condFormula) {
    return matchesWithin("within", condFormula) || matchesBefore("before", condFormula) || matchesAfter("after", condFormula);
  }

  public static int[] getStartEndRow(StParameter sp, int structureRows) {
    // Rows default to 1 through structureRows. With a limit, the start becomes max(1, rowStart)
    // and the end min(structureRows, rowEnd). For example, 100 rows with a limit of 11 to 200
    // gives [11, 100].
    int[] limitLines = new int[] {1, structureRows};
    if (withRowLimit(sp)) {
      limitLines[0] = toStartRow((Integer) maxNumber(new Number[] {numberOf(limitLines[0]), numberOfRowStart(getRowStart(sp))}));
      limitLines[1] = toEndRow((Integer) minNumber(new Number[] {numberOfLimit(limitLines[1]), numberOfRowEnd(getRowEnd(sp))}));
    }

    return limitLines;
  }

  public static FormatCond genInCond(final String key, Collection<Long> ids) {
    // No condition is built for null or empty ids, so callers must handle null.
    if (ids == null || ids.isEmpty()) {
      return null;
    }

    FormatCond cond = new FormatCond();
    setCondField(cond, key);
    // The operator is set only for more than one id. A single id keeps the condition's default
    // operator.
    if (ids.size() > 1) {
      setCondOperator(cond, getOperatorName((Operators) FieldAccessor.get(-1602120414)));
    }
    setCondValue(cond, joinInIds(ids));
    return cond;
  }

}
