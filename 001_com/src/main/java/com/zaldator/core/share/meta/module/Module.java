/*
 * Holds one module's definition: its name and app, main table, feature flags, tables, checkers,
 * free-form params and import/export extensions. Most members are plain accessors. A few derive
 * answers: isFmEditor from a non-blank fmShare, isFmWithBe and showBeOption from a ShareControl
 * cached under the module name, and hasRevision and hasStatus from the main table's entry in
 * "ddCache". Those lookups read CawCache on each call, so their answers depend on the cache being
 * filled before they run, and on name and mainTable being set first.
 */
package com.zaldator.core.share.meta.module;

import com.zaldator.core.share.dto.ge.ShareControl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Module implements Serializable {

    /**
     * Fixed at 1L; changing it makes Module objects serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Table aliases that generated search aliases must not take; StSearchInfo fills it once.
     */
    public static final Set<String> tableAlias0bsKeys = ConcurrentHashMap.newKeySet();

    /**
     * String fields start as "" rather than null, so getters return "" until a setter runs.
     * Setters accept null, and only isFmEditor and hasMainTableColumn guard against it.
     */
    private String app = "";

    private String name = "";

    private String mess = "";

    private String mainTable = "";

    private String recType = "";

    // 是否使用企業端
    private boolean useBe = false;

    // 是否使用 函数 访问控制权
    private boolean useAccess = false;

    // 是否使用附件管理
    private boolean useAttach = false;

    // 是否使用缓存
    private boolean useCache = true;

    // 是否使用缓存
    private boolean useCacheWhenCreate = true;

    private boolean deprecated = false;

    private boolean useApv = false;

    private boolean useChangenote = false;

    private boolean useAutoGenCode = true;

    private boolean skipSysBC = false;

    private boolean supportUdf = true; // 整個模塊允許UDF编辑

    private boolean udfLogicSkip = false;

    private int fieldDataGuard = 0;

    private String dataImportConveter = "";

    private String excelGener = "";

    private String genCode_Date = "";

    private String genCode_Field = "";

    private String genCode_Type = "";

    private boolean checkCodeExist = true;

    private String desc_Field = "";

    private String dataSynch = "";

    private boolean templet = false;

    private boolean importAllowUpdate = true;

    private boolean importThreadMode = true;

    /**
     * Keyed by MdTable name in insertion order. Re-adding a table with an existing name replaces
     * the value but keeps the entry's first position, as LinkedHashMap does.
     */
    private Map<String, MdTable> table = new LinkedHashMap<>();

    /**
     * Keyed by check class with no defined order; a second checker with the same class replaces
     * the first.
     */
    private Map<String, MdChecker> checker = new HashMap<>();

    /**
     * Free-form settings read by key, for example "onlyForBankUse" in isOnlyForBankUse; addParam
     * overwrites an existing key.
     */
    private Map<String, String> param = new HashMap<>();

    private MdImportDataExtend mdImportDataExtend;

    /**
     * Kept in call order by addImportExtend, duplicates included.
     */
    private List<ImportExtend> importExtendList = new ArrayList<>();

    private MdExportDataExtend mdExportDataExtend;

    private boolean udfEditor = false;

    private String fmShare = "";

    private String codeDupLevel = "";

    /**
     * No initializer, so it starts false, as Java defaults boolean fields.
     */
    private boolean skipExpired;

    private String importExtendSrc = "";

    private String beShareFrom = "";

    /**
     * Set independently of beShareFrom. Neither setter updates the other field, so callers must
     * keep the string and the set consistent themselves.
     */
    private Set<String> beShareFromSet = new HashSet<>();

    private boolean needBak = false;

    private boolean skipTableModuleMap = false;

    public String getName() {
        return name;
    }

    /**
     * The name is also the key isFmWithBe uses in the share-control cache, so renaming changes
     * which ShareControl is found.
     */
    public void setName(String param) {
        name = param;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String param) {
        mess = param;
    }

    public String getMainTable() {
        return mainTable;
    }

    /**
     * hasRevision and hasStatus look up this value in "ddCache", so changing it changes their
     * answers on the next call.
     */
    public void setMainTable(String param) {
        mainTable = param;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String param) {
        recType = param;
    }

    /**
     * Returns the live map rather than a copy; changes made through it alter this module's tables.
     */
    public Map<String, MdTable> getTable() {
        return table;
    }

    /**
     * Keys by param.getName(), so a null param throws NullPointerException. A table whose name is
     * already present replaces the earlier one.
     */
    public void addTable(MdTable param) {
        table.put(param.getName(), param);
    }

    public Map<String, MdChecker> getChecker() {
        return checker;
    }

    public void addChecker(MdChecker param) {
        checker.put(param.getCheckClass(), param);
    }

    public boolean isUseAccess() {
        return useAccess;
    }

    public void setUseAccess(boolean useAccess) {
        this.useAccess = useAccess;
    }

    public boolean isUseAttach() {
        return useAttach;
    }

    public void setUseAttach(boolean useAttach) {
        this.useAttach = useAttach;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void addParam(String key,String value) {
        param.put(key, value);
    }

    /**
     * True when the module's definition marks it for bank use only, by the param onlyForBankUse.
     */
    public boolean isOnlyForBankUse() {
        // Comparison ignores case, so "TRUE" or "True" counts. A missing key gives null, and
        // equalsIgnoreCase(null) is false, so the default is false.
        return "true".equalsIgnoreCase(param.get("onlyForBankUse"));
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }


    public boolean isUseApv() {
        return useApv;
    }

    public void setUseApv(boolean useApv) {
        this.useApv = useApv;
    }

    public String getGenCode_Date() {
        return genCode_Date;
    }

    public void setGenCode_Date(String genCode_Date) {
        this.genCode_Date = genCode_Date;
    }

    public String getGenCode_Field() {
        return genCode_Field;
    }

    public void setGenCode_Field(String genCode_Field) {
        this.genCode_Field = genCode_Field;
    }


    public String getDataImportConveter() {
        return dataImportConveter;
    }

    public void setDataImportConveter(String dataImportConveter) {
        this.dataImportConveter = dataImportConveter;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public boolean isCheckCodeExist() {
        return checkCodeExist;
    }

    /**
     * The parameter name differs, but it sets checkCodeExist, the same flag isCheckCodeExist
     * reads.
     */
    public void setCheckCodeExist(boolean checkDuplicate) {
        this.checkCodeExist = checkDuplicate;
    }


    public boolean isSupportUdf() {
        return supportUdf;
    }

    public void setSupportUdf(boolean supportUdf) {
        this.supportUdf = supportUdf;
    }

    public String getDataSynch() {
        return dataSynch;
    }

    public void setDataSynch(String dataSynch) {
        this.dataSynch = dataSynch;
    }

    public boolean isTemplet() {
        return templet;
    }

    public void setTemplet(boolean templet) {
        this.templet = templet;
    }

    public boolean isUdfEditor() {
        return udfEditor;
    }

    public void setUdfEditor(boolean udfEditor) {
        this.udfEditor = udfEditor;
    }

    public boolean isUseAutoGenCode() {
        return useAutoGenCode;
    }

    public void setUseAutoGenCode(boolean useAutoGenCode) {
        this.useAutoGenCode = useAutoGenCode;
    }

    public String getExcelGener() {
        return excelGener;
    }

    public void setExcelGener(String excelGener) {
        this.excelGener = excelGener;
    }

    public String getFmShare() {
        return fmShare;
    }

    public void setFmShare(String fmShare) {
        this.fmShare = fmShare;
    }


    public boolean isFmEditor() {
        // null, "" and "   " all give false; any non-whitespace content, such as " X ", gives
        // true.
        return !(fmShare == null || fmShare.trim().isEmpty());
    }

    public boolean isUseBe() {
        return useBe;
    }

    public void setUseBe(boolean useBe) {
        this.useBe = useBe;
    }

    /**
     * Answers in three steps. It returns false when fmShare is blank, false when no ShareControl
     * is cached under the module name, and otherwise the control's separate flag. The cache is
     * only consulted once the cheap fmShare test passes.
     */
    public boolean isFmWithBe() {
        if (!isFmEditor()) {
            return false;
        }
        // The cast needs the cache entry to be a ShareControl; an entry of another type throws
        // ClassCastException here.
        ShareControl shareControlOpt = (ShareControl) findShareControl(BusCtrl.ShareControl, getName());
        if (shareControlOpt == null) {
            return false;
        }
        if (isBeEnabled(shareControlOpt)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When useBe is set, this returns true without touching the cache; otherwise the answer comes
     * from isFmWithBe and its cache lookup.
     */
    public boolean showBeOption() {

        if (isUseBe()) {
            return true;
        } else {
            return this.isFmWithBe();
        }

    }

    public String getCodeDupLevel() {
        return codeDupLevel;
    }

    public void setCodeDupLevel(String codeDupLevel) {
        this.codeDupLevel = codeDupLevel;
    }

    public boolean isUdfLogicSkip() {
        return udfLogicSkip;
    }

    public void setUdfLogicSkip(boolean udfLogicSkip) {
        this.udfLogicSkip = udfLogicSkip;
    }

    public boolean isUseChangenote() {
        return useChangenote;
    }

    public void setUseChangenote(boolean useChangenote) {
        this.useChangenote = useChangenote;
    }

    public int getFieldDataGuard() {
        return fieldDataGuard;
    }

    public void setFieldDataGuard(int fieldDataGuard) {
        this.fieldDataGuard = fieldDataGuard;
    }

    public boolean isSkipExpired() {
        return skipExpired;
    }

    public void setSkipExpired(boolean skipExpired) {
        this.skipExpired = skipExpired;
    }

    public boolean isImportAllowUpdate() {
        return importAllowUpdate;
    }

    public void setImportAllowUpdate(boolean importAllowUpdate) {
        this.importAllowUpdate = importAllowUpdate;
    }

    public boolean isImportThreadMode() {
        return importThreadMode;
    }

    public void setImportThreadMode(boolean importThreadMode) {
        this.importThreadMode = importThreadMode;
    }

    public boolean isSkipSysBC() {
        return skipSysBC;
    }

    public void setSkipSysBC(boolean skipSysBC) {
        this.skipSysBC = skipSysBC;
    }

    public String getImportExtendSrc() {
        return importExtendSrc;
    }

    public void setImportExtendSrc(String importExtendSrc) {
        this.importExtendSrc = importExtendSrc;
    }

    public MdImportDataExtend getMdImportDataExtend() {
        return mdImportDataExtend;
    }

    public void setMdImportDataExtend(MdImportDataExtend mdImportDataExtend) {
        this.mdImportDataExtend = mdImportDataExtend;
    }

    public MdExportDataExtend getMdExportDataExtend() {
        return mdExportDataExtend;
    }

    public void setMdExportDataExtend(MdExportDataExtend mdExportDataExtend) {
        this.mdExportDataExtend = mdExportDataExtend;
    }

    public boolean isUseCacheWhenCreate() {
        return useCacheWhenCreate;
    }

    public void setUseCacheWhenCreate(boolean useCacheWhenCreate) {
        this.useCacheWhenCreate = useCacheWhenCreate;
    }

    public String getGenCode_Type() {
        return genCode_Type;
    }

    public void setGenCode_Type(String genCode_Type) {
        this.genCode_Type = genCode_Type;
    }

    public String getBeShareFrom() {
        return beShareFrom;
    }

    public void setBeShareFrom(String beShareFrom) {
        this.beShareFrom = beShareFrom;
    }

    public Set<String> getBeShareFromSet() {
        return beShareFromSet;
    }

    /**
     * Replaces the set reference, so a set obtained earlier from getBeShareFromSet no longer
     * reflects this module.
     */
    public void setBeShareFromSet(Set<String> beShareFromSet) {
        this.beShareFromSet = beShareFromSet;
    }

    public String getDesc_Field() {
        return desc_Field;
    }

    public void setDesc_Field(String desc_Field) {
        this.desc_Field = desc_Field;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public List<ImportExtend> getImportExtendList() {
        return importExtendList;
    }

    /**
     * Appends to the list the getter returns, so getImportExtendList sees entries in the order
     * they were added.
     */
    public void addImportExtend(ImportExtend importExtend) {
        this.importExtendList.add(importExtend);
    }

    public boolean isNeedBak() {
        return needBak;
    }

    public void setNeedBak(boolean needBak) {
        this.needBak = needBak;
    }

    public boolean isSkipTableModuleMap() {
        return skipTableModuleMap;
    }

    public void setSkipTableModuleMap(boolean skipTableModuleMap) {
        this.skipTableModuleMap = skipTableModuleMap;
    }
    /**
     * The ShareControl cached under the module name in the given cache, or null.
     */
    private static Object findShareControl(String cacheName, String moduleName) {
        // Reads the shared CawCache on each call, with no copy held in this object.
        return com.zaldator.core.server.CawCache.getObject(cacheName, moduleName);
    }

    /**
     * BE is enabled for an FM share when its data is kept separate per business entity.
     */
    private static boolean isBeEnabled(ShareControl shareControl) {
        return shareControl.isSeparate();
    }

    /**
     * True when the main table of this module has a "rev" column.
     */
    public boolean hasRevision() {
        return hasMainTableColumn("rev");
    }

    /**
     * True when the main table of this module has a "status" column.
     */
    public boolean hasStatus() {
        return hasMainTableColumn("status");
    }

    /**
     * A null or empty mainTable returns false before any cache access. Otherwise the table's
     * dictionary entry is fetched from "ddCache" by name. For example, mainTable "" gives false,
     * and a table absent from the cache also gives false.
     */
    private boolean hasMainTableColumn(String columnName) {
        if (mainTable == null || mainTable.isEmpty()) {
            return false;
        }
        com.zaldator.core.share.meta.dd.DdTable ddTable =
                (com.zaldator.core.share.meta.dd.DdTable) com.zaldator.core.server.CawCache.getObject("ddCache", mainTable);
        return ddTable != null && ddTable.getColumn().containsKey(columnName);
    }
}
