package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StSearchInfo implements Serializable {
    private boolean initUdfLookup = false;

    /**
     * Rebuilds displays from descStr, whose entries are split on ';'. A quoted entry becomes a
     * literal string; any other entry becomes an entity field.
     */
    private void initDisplay() {
        this.displays.clear();
        Set<String> stI18nAlias = new HashSet<>();
        if (exist(this.descStr)) {
            String[] descStrs = split(this.descStr, ";");
            for (String str : descStrs) {
                str = trim(str);
                if (str.startsWith("'") && str.endsWith("'")) {

                    String value = str.substring(1, str.length() - 1);
                    StDisplayDto stDto = new StDisplayDto();
                    stDto.setType("string");
                    stDto.setValue(value);
                    this.displays.add(stDto);
                } else {
                    // Only the first '#' is removed.
                    String fieldName = str.replaceFirst("#", "");
                    if (this.isI18nDdColumn(fieldName, stI18nAlias)) {
                        fieldName = new StringBuilder().append(fieldName).append("__lang").toString();
                    }

                    String key = fieldName;
                    String colName = "";
                    // "alias.field" resolves the st through tables. An unknown alias leaves
                    // colName empty.
                    if (fieldName.indexOf('.') > -1) {
                        String alias = fieldName.substring(0, fieldName.indexOf('.'));
                        fieldName = fieldName.substring(fieldName.indexOf('.') + 1);
                        StTableInfo stTableInfo = this.tables.get(alias);
                        if (stTableInfo != null) {
                            colName = stTableInfo.getTableName();
                        }
                    } else {
                        colName = this.getSrcSt();
                    }

                    StInfo stInfo = getStInfo(colName);
                    // Fields not defined on the resolved st are dropped without notice.
                    if (stInfo == null || stInfo.getDefFldCol().get(fieldName) == null) {
                        continue;
                    }
                    StDisplayDto stDto = new StDisplayDto();
                    stDto.setType("entityField");
                    // Fields of the source st are stored bare; fields of other tables keep the
                    // alias-qualified key.
                    if (colName.equals(this.srcSt)) {
                        stDto.setFieldName(fieldName);
                    } else {
                        stDto.setFieldName(key);
                    }
                    this.displays.add(stDto);
                }
            }
        }
        // Fallback when nothing usable was parsed: the desc column, else the codeStr literal, else
        // the code column. At most one display is added.
        if (this.displays.isEmpty()) {
            StInfo stInfo = getStInfo(this.srcSt);
            DdTable ddTable = null;
            if (stInfo != null) {
                ddTable = getDdTable(stInfo.getDdTable());
                if (ddTable != null && ddTable.getColumns().get("desc") != null) {
                    String descFld = "desc";
                    if (isI18nDdColumn(descFld, stI18nAlias)) {
                        descFld = "desc__lang";
                    }
                    StDisplayDto stDto = new StDisplayDto();
                    stDto.setType("entityField");
                    stDto.setFieldName(descFld);
                    this.displays.add(stDto);
                    return;
                }
            }
            if (exist(getCodeStr())) {
                StDisplayDto stDto = new StDisplayDto();
                stDto.setType("string");
                stDto.setValue(getCodeStr());
                this.displays.add(stDto);
                return;
            }

            if (stInfo != null && ddTable != null) {
                if (ddTable.getColumns().get("code") != null) {
                    StDisplayDto stDto = new StDisplayDto();
                    stDto.setType("entityField");
                    stDto.setFieldName("code");
                    this.displays.add(stDto);
                }
            }
        }
    }

    /**
     * Entries are "field[,desc[,flag]]" separated by ';', e.g. "code,Code,true". An empty keyWord
     * leaves keyWordMap untouched, not cleared.
     */
    private void initKeyWordList() {
        if (isEmpty(this.keyWord)) {
            return;
        }
        String[] keyWords = split(this.keyWord, ";");
        for (String word : keyWords) {
            String[] sections = split(word, ",");
            KeySearchCol col = new KeySearchCol();
            col.setFieldName(trim(sections[0]));

            if (sections.length > 1) {
                col.setDesc(trim(sections[1]));
                if (sections.length > 2) {
                    col.setKeyword(isTrue(trim(sections[2])));
                }
            }
            // A repeated field name replaces the earlier entry.
            this.keyWordMap.put(col.getFieldName(), col);
        }
    }

    /**
     * Replaces each "#key#" placeholder, where key is a getTableAlias() key, with its alias and
     * marks that key as must-join. With tableAlias {emp=b}, "#emp#.code='A'" becomes "b.code='A'"
     * and "emp" is added. Placeholders with no matching key stay as they are.
     */
    private String stCondStrReset(String condStr) {
        if (this.isEmpty(condStr)) {
            return condStr;
        }
        if (condStr.indexOf('#') == -1) {
            return condStr;
        }
        String newCondStr = condStr;

        for (Map.Entry<String, String> entry : getTableAlias().entrySet()) {
            // Stops as soon as no '#' is left.
            if (newCondStr.indexOf('#') == -1) {
                return newCondStr;
            }
            String orgTableName = entry.getKey();
            String newAlias = new StringBuilder().append("#").append(orgTableName).append("#").toString();
            if (newCondStr.contains(newAlias)) {
                newCondStr = newCondStr.replace(newAlias, entry.getValue());
                getMustJoinStList().add(entry.getKey());
            }
        }

        return newCondStr;
    }

    private void initTableAlias() {
        getTableAlias().clear();
        this.alias2StCodeMap.clear();

        // The three counters start one below 'a' so that the first increment yields "a". A counter
        // still below 'a' means that position is not yet used.
        int _letterValue = 'a';
        char cha1 = (char) (_letterValue - 1);
        char cha2 = (char) (_letterValue - 1);
        char cha3 = (char) (_letterValue - 1);

        // The reserved set is static and is filled here only when empty, from every StSearchKey
        // new alias plus the empty string. A generated alias found in it is skipped.
        if (Module.tableAlias0bsKeys.isEmpty()) {
            for (StSearchKey searchKey : StSearchKey.values()) {
                Module.tableAlias0bsKeys.add(searchKey.getNewAlias());
            }
            Module.tableAlias0bsKeys.add("");
        }

        // aliases run a..z, then aa..zz, then aaa..zzz, skipping reserved ones
        for (String stCode : getTables().keySet()) {
            String newAlias = null;
            // Odometer step: cha3 wraps to 'a' and carries into cha2, and cha2 carries into cha1.
            // With no reserved hits the 26th table gets "z", the 27th "aa" and the 703rd "aaa".
            do {
                cha3++;
                if (cha3 > 'z') {
                    cha2++;
                    cha3 = 'a';

                    if (cha2 > 'z') {
                        cha1++;
                        cha2 = 'a';
                    }
                }

                if (cha1 >= 'a') {
                    newAlias = new String(new char[]{cha1, cha2, cha3});
                } else if (cha2 >= 'a') {
                    newAlias = new String(new char[]{cha2, cha3});
                } else {
                    newAlias = String.valueOf(cha3);
                }
            } while (Module.tableAlias0bsKeys.contains(newAlias));

            // Aliases follow the iteration order of getTables(), so a different map order hands
            // out different aliases.
            getTableAlias().put(stCode, newAlias);
        }

        // Aliases are unique by construction, so this reverse map never overwrites an entry.
        for (Map.Entry<String, String> entry : getTableAlias().entrySet()) {
            this.alias2StCodeMap.put(entry.getValue(), entry.getKey());
        }
    }

    // Registers the table of stCode under alias and walks its relations down to maxLevel.
    private void initTable(String stTree, String mfCol, String alias, String stCode, String reach, int level, boolean deletedFied, boolean mustJoin, boolean isRelateMainAccessModule, boolean noNullJoin, boolean leftJoin) {
        // level is the caller's depth before the increment. The call with 0 stores its table with
        // level 1.
        if (level > this.getMaxLevel()) {
            return;
        }
        // At depth 0 the incoming isRelateMainAccessModule is ignored and taken from the access
        // module's privilege setting. Descendants inherit that value.
        if (level == 0) {
            isRelateMainAccessModule = false;
            Module module = Module.getByStCode(this.accessModule);
            if (module != null) {
                isRelateMainAccessModule = module.isUsePrivilege();
            }
        }

        level++;
        StInfo stInfo = getStInfo(stCode);
        if (stInfo == null) {
            return;
        }

        StTableInfo stTableInfo = new StTableInfo();

        stTableInfo.setTableName(stCode);
        stTableInfo.setRelateType(reach);
        stTableInfo.setStTree(stTree);
        stTableInfo.setRelateCol(mfCol);
        stTableInfo.setLevel(level);
        stTableInfo.setDeletedFied(deletedFied);

        String parentStCode = stTree;
        // For a dotted stTree the part after the first dot names the parent st, whose column mfCol
        // is inspected.
        int dotIndex = stTree.indexOf('.');
        if (dotIndex > 0) {
            parentStCode = stTree.substring(dotIndex + 1);
        }
        StInfo relateStInfo = getStInfo(parentStCode);
        if (relateStInfo != null) {
            DdTable ddTable = getDdTable(relateStInfo.getDdTable());
            if (ddTable != null) {
                DdColumn ddColumn = ddTable.getColumns().get(mfCol);
                if (ddColumn != null) {
                    // Once a not-null column is met, noNullJoin stays true for this table and
                    // every table below it.
                    noNullJoin = ddColumn.isNotNull() || noNullJoin;
                    CawPattern pattern = Module.getCawPattern(ddColumn.getPattern());
                    if (pattern != null) {
                        if ("lookup".equalsIgnoreCase(pattern.getPtn())) {
                            stTableInfo.setRelateKey(ddColumn.getDomain());
                        }
                    }
                }
            }
        }

        if (noNullJoin) {
            stTableInfo.setNoNullJoin(true);
        }

        // The table is registered before the mustJoin check, so must-join tables are recorded even
        // though their relations are not walked.
        this.getTables().put(alias, stTableInfo);

        // A must-join table is a leaf. A table reached without a left join passes mustJoin on, so
        // its direct children are registered but not expanded.
        if (mustJoin) {
            stTableInfo.setMustJoin(true);
            return;
        } else if (!leftJoin) {
            mustJoin = true;
        }

        //privilege
        Module privilegeModule = null;
        if (isRelateMainAccessModule) {
            Module mainAccessModule = Module.getByStCode(stInfo.getAccessModule());
            if (mainAccessModule != null) {
                // privilegeModule is kept only below level 1, when the module uses privilege,
                // matches this st's id info, and the parent st is not already in its privilege
                // map. When kept, every child becomes a must-join leaf.
                if (level <= 1) {
                    privilegeModule = null;
                } else if (!mainAccessModule.isUsePrivilege()) {
                    privilegeModule = null;
                } else if (!isEqual(mainAccessModule.getId(), stInfo.getIdInfo())) {
                    privilegeModule = null;
                } else if (relateStInfo != null && mainAccessModule.getPrivilegeMap().containsKey(relateStInfo.getStCode())) {
                    privilegeModule = null;
                } else {
                    privilegeModule = mainAccessModule;
                }
            }
        }

        for (Relation relation : stInfo.getRelations()) {
            if (relation.isHeader()) {
                if ((isEqual("id", reach) && isEqual("hId", relation.getParentIdField())) || (isEqual("hId", reach) && isEqual("id", relation.getRelSt()))) {
                    //如果该st的id join单据的“hId”, “hId” join上面的 “id” .
                    continue;
                }
            }

            String relaStCode = relation.getRelSt();
            StInfo relaStInfo = getStInfo(relaStCode);
            // Relations are followed only if the related st exists and defines the refresh id
            // field.
            if (relaStInfo != null && relaStInfo.getDefFldCol().containsKey(relation.getRefreshId())) {
                // The child alias is "stCode.refreshId.reachCol", prefixed with the current alias
                // up to its first dot. For example, alias "a.x" with st "emp", refresh id "dept"
                // and reach column "id" gives "a.emp.dept.id".
                String childAlias = new StringBuilder().append(stCode).append(".").//
                        append(relation.getRefreshId()).append(".").//
                        append(relation.getReachCol()).toString();
                if (alias.indexOf('.') > -1) {
                    childAlias = new StringBuilder().append(alias.substring(0, alias.indexOf('.') + 1)).append(childAlias).toString();
                }
                stTableInfo.addSubTree(childAlias);

                String relObjCods = relation.getRelObjCods();
                // Related object codes reach the child only when the relation's proType is true.
                if (!isTrue(relation.getProType())) {
                    relObjCods = "";
                }

                // A deleted flag, once set, is inherited by all descendants.
                boolean childDeletedFied = deletedFied ? true : relation.isDeletedFied();
                boolean childMustJoin = mustJoin;
                if (level > this.getMaxLevel()) {
                    childMustJoin = true;
                }

                // With deleted data at the last allowed level, the child is forced to be a leaf.
                if (childDeletedFied && level == this.getMaxLevel()) {
                    childMustJoin = true;
                }

                if (privilegeModule != null) {
                    childMustJoin = true;
                }

                // The child receives this table's alias as its stTree, together with the already
                // incremented level.
                this.initTable(alias, relation.getReachCol(), childAlias, relation.getRelSt(), relObjCods, level, childDeletedFied, childMustJoin, isRelateMainAccessModule, noNullJoin, relation.isLeftJoin());
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Fills mess from the st description, then the access module name, then srcSt. The result is
     * cached in mess, so later calls skip the lookups.
     */
    public String getMess() {
        if (this.isEmpty(this.mess)) {
            StInfo stInfo = getStInfo(this.getSrcSt());
            if (stInfo != null) {
                this.mess = stInfo.getDiscription();
            }
            if (this.isEmpty(this.mess) && !this.isEmpty(this.accessModule)) {//findModuleDescription
                Module module = Module.getByStCode(this.accessModule);
                if (module != null) {
                    this.mess = module.getName();
                }
            }
            if (this.isEmpty(this.mess)) {// stcode
                this.mess = this.getSrcSt();
            }
        }
        return this.mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getSrcSt() {
        return srcSt;
    }

    public void setSrcSt(String srcSt) {
        this.srcSt = srcSt;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public String getDefCond() {
        return defCond;
    }

    public String getOrgDefCond() {
        return orgDefCond;
    }

    /**
     * Writes orgDefCond; getDefCond returns defCond, which this setter leaves unchanged.
     */
    public void setDefCond(String defCond) {
        this.orgDefCond = defCond;
    }

    public String getIdStr() {
        return idStr;
    }

    /**
     * Writes orgIdStr, not the idStr returned by getIdStr.
     */
    public void setIdStr(String idStr) {
        this.orgIdStr = idStr;
    }

    public String getCodeStr() {
        return codeStr;
    }

    /**
     * Writes orgCodeStr, not the codeStr returned by getCodeStr.
     */
    public void setCodeStr(String codeStr) {
        this.orgCodeStr = codeStr;
    }

    public String getDescStr() {
        return descStr;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<Slave> getSlave() {
        return slave;
    }

    public void setSlave(List<Slave> slave) {
        this.slave = slave;
    }

    public Map<String, StTableInfo> getTables() {
        return tables;
    }

    public void setTables(Map<String, StTableInfo> tables) {
        this.tables = tables;
    }

    public Map<String, String> getTableAlias() {
        return tableAlias;
    }

    public void setTableAlias(Map<String, String> tableAlias) {
        this.tableAlias = tableAlias;
    }

    public String getMustJoinSt() {
        return mustJoinSt;
    }

    public void setMustJoinSt(String mustJoinSt) {
        this.mustJoinSt = mustJoinSt;
    }

    public Set<String> getMustJoinStList() {
        return mustJoinStList;
    }

    public void setMustJoinStList(Set<String> mustJoinStList) {
        this.mustJoinStList = mustJoinStList;
    }

    /**
     * Empty st codes are not added.
     */
    public void addMustJoinSt(String mustJoinSt) {
        if (!isEmpty(mustJoinSt)) {
            getMustJoinStList().add(mustJoinSt);
        }
    }

    public String getGenSqlEJBClass() {
        return genSqlEJBClass;
    }

    public void setGenSqlEJBClass(String genSqlEJBClass) {
        this.genSqlEJBClass = genSqlEJBClass;
    }

    public String getAccessModule() {
        return accessModule;
    }

    public void setAccessModule(String accessModule) {
        this.accessModule = accessModule;
    }

    public String getAccessField() {
        return accessField;
    }

    public void setAccessField(String accessField) {
        this.accessField = accessField;
    }

    /**
     * A null format is ignored. A format whose id is already present replaces the earlier one.
     */
    public void addSysFormats(Format format) {
        if (format != null) {
            this.sysFormats.put(format.getId(), format);
        }
    }

    public Map<Long, Format> getSysFormats() {
        return sysFormats;
    }

    public List<FormatCond> getBindConds() {
        return bindConds;
    }

    public void setBindConds(List<FormatCond> bindConds) {
        this.bindConds = bindConds;
    }

    public Map<String, StCol> getSlaveCols() {
        return slaveCols;
    }

    public void setSlaveCols(Map<String, StCol> slaveCols) {
        this.slaveCols = slaveCols;
    }

    public List<FormatSort> getSysSort() {
        return sysSort;
    }

    public void setSysSort(List<FormatSort> sysSort) {
        this.sysSort = sysSort;
    }

    public boolean isNameCardSupport() {
        return nameCardSupport;
    }

    public void setNameCardSupport(boolean nameCardSupport) {
        this.nameCardSupport = nameCardSupport;
    }

    public NamecardInfo getNamecardInfo() {
        return namecardInfo;
    }

    public void setNamecardInfo(NamecardInfo namecardInfo) {
        this.namecardInfo = namecardInfo;
    }

    public NamecardOption getNamecardOption() {
        return namecardOption;
    }

    public void setNamecardOption(NamecardOption namecardOption) {
        this.namecardOption = namecardOption;
    }

    public boolean isSupportUdfCond() {
        return supportUdfCond;
    }

    public void setSupportUdfCond(boolean supportUdfCond) {
        this.supportUdfCond = supportUdfCond;
    }

    public boolean isUdfUse() {
        return udfUse;
    }

    public void setUdfUse(boolean udfUse) {
        this.udfUse = udfUse;
    }

    /**
     * Positive ids always return null. An id of 0 is treated as -1.
     */
    public Format getI18nSysFormats(long id) {
        if (id > 0) {
            return null;
        } else if (id == 0) {
            id = -1;
        }
        this.initI18nFormat();
        Format format = this.i18nSysFormats.get(Long.valueOf(id));
        if (format != null) {
            return format;
        } else {
            // An unmatched id below -1 falls back to -1, tried in the i18n map and then in
            // sysFormats. For example, a missing -5 ends at sysFormats.get(-1).
            if (id < -1) {
                id = -1;
            }
            format = this.i18nSysFormats.get(id);
            if (format != null) {
                return format;
            }

            return sysFormats.get(id);
        }
    }

    public List<StLookupDto> getSysFormatDto() {

        List<StLookupDto> resultList = new ArrayList<StLookupDto>();
        for (Format stFormat : sysFormats.values()) {
            StLookupDto dto = new StLookupDto();
            dto.setValue(String.valueOf(stFormat.getId()));
            dto.setTitle(stFormat.getLookup().getDesc());
            resultList.add(dto);
        }
        return resultList;
    }

    public UdfLookupInfo getUdfLookup() {
        initUdfLookup();
        return udfLookup;
    }

    public Format getUdfSysFormat() {
        return createUdfSysFormat(getUdfLookup());
    }

    public boolean isSupportDeletedData() {
        return supportDeletedData;
    }

    public void setSupportDeletedData(boolean supportDeletedData) {
        this.supportDeletedData = supportDeletedData;
    }

    public boolean isHideFormat() {
        return hideFormat;
    }

    public void setHideFormat(boolean hideFormat) {
        this.hideFormat = hideFormat;
    }

    public boolean isHideFilter() {
        return hideFilter;
    }

    public void setHideFilter(boolean hideFilter) {
        this.hideFilter = hideFilter;
    }

    public List<StDisplayDto> getDisplays() {
        return displays;
    }

    public void setDisplays(List<StDisplayDto> displays) {
        this.displays = displays;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * True only when srcSt has StInfo and the module found for accessModule has an id equal to its
     * hId.
     */
    public boolean isMainTableSearch() {
        if (getStInfo(this.srcSt) == null) {
            return false;
        } else {
            Module module = Module.getByStCode(this.accessModule);
            if (module == null) {
                return false;
            } else {
                if (isEqual(module.getId(), module.getHId())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    public boolean isSupportSearch() {
        return supportSearch;
    }

    public void setSupportSearch(boolean supportSearch) {
        this.supportSearch = supportSearch;
    }

    public Map<String, KeySearchCol> getKeyWordMap() {
        return keyWordMap;
    }

    public void setKeyWordMap(Map<String, KeySearchCol> keyWordMap) {
        this.keyWordMap = keyWordMap;
    }

    public boolean isSupportMultiSort() {
        return supportMultiSort;
    }

    public void setSupportMultiSort(boolean supportMultiSort) {
        this.supportMultiSort = supportMultiSort;
    }

    public boolean isAsyncGetCount() {
        return asyncGetCount;
    }

    public void setAsyncGetCount(boolean asyncGetCount) {
        this.asyncGetCount = asyncGetCount;
    }

    public List<FormatCond> getUdfBindConds() {
        return udfBindConds;
    }

}
