package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.data.SqlTable;
import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.util.CoreUtil;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.meta.mess.MessLib;
import org.apache.commons.lang3.StringUtils;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.localinterface.UdfLookupLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.kanban.KanbanCfgDto;
import com.zaldator.telescope.TelescopeCfgDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.stream.IntStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * The helpers here are static and hold no instance state, so serializing an instance never touches
 * them or their cells.
 */
public class StSearchInfo implements Serializable {

    public static String CACHE_KEY;
    private static final long serialVersionUID = 1L;
    private String name = "";
    private String mess = "";
    private boolean udfUse = true;
    private boolean forceUdfLookup;

    // 搜索单元基本信息
    private String srcSt = "";

    private String stKey = "";
    private String oldStKey = "";
    private boolean fixStKey = false;
    private String cordchat = "";
    private int maxLevel = 3;
    private int refLevel = 1;
    private int alLevel = 1;

    private String defCond = "";
    private String orgDefCond = "";
    private String resetDefCond = "";
    private String sort = "";
    private String idStr = "";
    private String orgIdStr = "";
    private String resetIdStr = "";
    private String codeStr = "";
    private String orgCodeStr = "";
    private String resetCodeStr = "";
    private String descStr = "";

    private List<StDisplayDto> displays = new ArrayList<>();
    private String keyWord = "";

    private Map<String, KeySearchCol> keyWordMap = new HashMap<>();
    private String mustJoinSt = "";
    private Set<String> mustJoinStSet = new HashSet<>();

    private String genSqlEJBClass = "";
    private List<Slave> slave = new ArrayList<>();
    private List<FormatCond> bindConds = null;

    private List<FormatSort> sysSort = new ArrayList<>();

    private boolean skipAccess = false;
    private String accessModule = "";
    private String accessField = "";

    private Map<Long, Format> sysFormats = new LinkedHashMap<>();

    // nameCard
    private boolean nameCardSupport = true;
    private boolean telescopeSupport = true;
    private boolean kanbanSupport = true;
    private NamecardInfo namecardInfo = null;
    private NamecardOption namecardOption = null;

    private boolean supportMultiSort = false; //多字段排序
    private boolean supportUdfCond = true; //支持自定义搜索
    private boolean supportDeletedData = false; //支持显示删除数据
    private boolean hideFormat = false;
    private boolean hideFilter = false; //隐藏filter条
    private boolean supportSearch = true;
    private boolean searchKeywordWithDesc = true;

    private boolean hideFooterFilter = false;

    private boolean loadonce;
    private boolean init = false;
    private static Set<String> keySet;

    static {
        CACHE_KEY = siteClass(StSearchInfo.class);
        keySet = new HashSet<>();
    }

    /**
     * Also clears the i18n format flag, so both are rebuilt on next use.
     */
    public synchronized void resetInit() {
        init = false;
        resetInitI18nFormat();
    }

    public boolean isInited() {
        return init;
    }

    /**
     * Order matters: tables and aliases must exist before sorts, displays and keywords are
     * resolved, and sysSort must be filled before initFormat copies it into formats that have no
     * sorts. The flag is set last, and resetUdfLookup forces the lookup to be rebuilt from the new
     * data.
     */
    public synchronized void initInfoData() {
        tables.clear();
        initTable("", "", srcSt, srcSt, "", 0, false, false, false, false, true);
        initTableAlias();
        initSysSort();
        initCondLikeField();
        initDisplay();
        initKeyWordList();
        StInfo srcStInfo = findStInfo(srcSt);
        if (srcStInfo != null) {
            initMainAliasInfo(srcStInfo);
            initSlaveCol(srcStInfo);
        }
        initFormat();
        initNamecardField();
        resetUdfLookup();
        init = true;
    }

    public synchronized void resetInitI18nFormat() {
        initI18nSysFormats = false;
    }

    public synchronized void resetUdfLookup() {
        initUdfLookup = false;
    }

    private void initFormat() {
        for (Format format : sysFormats.values()) {
            for (FormatCol col : format.getCols()) {
                if (isEmptyMess(col.getColMess()))
                    col.setColMess(getFieldMess(col.getColName()));
            }
            // Formats without their own sort order take the system sort built by initSysSort.
            if (format.getSorts().isEmpty())
                format.getSorts().addAll(sysSort);
        }
    }

    private boolean initUdfLookup = false;
    private String infoname_be = "";
    private String infoname_main = "";
    private UdfLookupInfo udfLookup = null;

    private synchronized void initUdfLookup() {
        if (initUdfLookup && udfLookup != null) {
            return;
        }
        if (!isInited()) {
            initInfoData();
        }
        // The lookup object is replaced before the sysFormat check, so a missing format leaves an
        // empty lookup without setting initUdfLookup, and the next call builds it again.
        udfLookup = new UdfLookupInfo();
        Format sysFormat = getI18nSysFormats(-1L);
        if (sysFormat == null) {
            return;
        }
        UdfLookupLocal udfLookupLocal = null;
        // A naming failure is only logged, so the lookup then falls back to the component defaults
        // in the else branch.
        try {
            udfLookupLocal = (UdfLookupLocal) lookupEjb(ejbContext(), "UdfLookupEJB", UdfLookupLocal.class);
        } catch (NamingException e) {
            logNamingError(e);
        }
        SqlTable udfData = null;
        if (udfLookupLocal != null)
            udfData = udfLookupLocal.getUdfLookupByStSearch(name);
        final Map<String, KeySearchCol> usedCol = udfLookupKeySearchCols(udfLookup);
        // Only the first row of the stored configuration is read.
        if (udfData != null && tableRowCount(udfData) > 0) {
            setUdfLookupId(udfLookup, tableValue(udfData, 1, "id"));
            String forceCondition = tableValue(udfData, 1, "forceCondition");
            if (isNotEmptyText(forceCondition)) {
                FilterGroupDto forceCondDto = parseJson(forceCondition, FilterGroupDto.class);
                setUdfLookupForceCond(udfLookup, forceCondSql(forceCondDto));
            }
            String display = tableValue(udfData, 1, "display");
            if (isNotEmptyText(display)) {
                String sql = handleDisplay(parseJsonList(display, StDisplayDto.class));
                setUdfLookupDisplay(udfLookup, sql);
            }
            String keySearchCols = tableValue(udfData, 1, "keySearchCols");
            if (isNotEmptyText(keySearchCols)) {
                for (KeySearchCol usedKeySearchCol : parseJsonList(keySearchCols, KeySearchCol.class)) {
                    usedCol.put(colName(usedKeySearchCol), usedKeySearchCol);
                }
            }
            setUdfLookupFormats(udfLookup, sysFormat);
            final String telescope = tableValue(udfData, 1, "telescope");
            if (!isEmptyText(telescope)) {
                setUdfLookupTelescope(udfLookup, parseJson(telescope, TelescopeCfgDto.class));
            }
            final String kanban = tableValue(udfData, 1, "kanban");
            if (!isEmptyText(kanban)) {
                setUdfLookupKanban(udfLookup, parseJson(kanban, KanbanCfgDto.class));
            }
            long defFormat = tableLongValue(udfData, 1, "defFormat");
            // Zero or negative ids leave the lookup's own default format and namecard in place.
            if (defFormat > 0) {
                setUdfLookupDefFormat(udfLookup, defFormat);
            }
            long defNamecard = tableLongValue(udfData, 1, "defNamecard");
            if (defNamecard > 0) {
                setUdfLookupDefNamecard(udfLookup, defNamecard);
            }
        } else {
            setUdfLookupFormats(udfLookup, sysFormat);
            usedCol.putAll(keyWordMap);
            udfLookupBindConds(udfLookup).addAll(udfBindConds);
        }
        if (isEmptyText(udfLookupDisplay(udfLookup))) {
            String compDisplay = handleDisplay(displays);
            setUdfLookupDisplay(udfLookup, compDisplay);
        }
        // Makes sure a code column is always searchable. With codeStr "#emp.code#" and srcSt
        // "emp", code is "emp.code" and code1 is "code"; a column is added under "emp.code" only
        // if neither key is already present.
        if (isEmptyText(codeStr)) {
            if (!usedCol.containsKey("code")) {
                KeySearchCol codeCol = new KeySearchCol();
                setColName(codeCol, "code");
                usedCol.put("code", codeCol);
            }
        } else {
            String code = codeStr;
            if (code.contains("#")) {
                code = code.replace("#", "");
            }
            String code1 = code;
            if (code1.startsWith(getSrcSt() + ".")) {
                code1 = code1.replace(getSrcSt() + ".", "");
            }
            if (!usedCol.containsKey(code) && !usedCol.containsKey(code1)) {
                KeySearchCol codeCol = new KeySearchCol();
                setColName(codeCol, code);
                usedCol.put(code, codeCol);
            }
        }
        // The desc column is added only when refLevel is zero or below and the source table has
        // desc. An i18n desc is stored as "desc__lang" and takes type and width from any
        // configured desc entry, replacing an existing entry of that name.
        if (udfLookupRefLevel(udfLookup) <= 0) {
            StInfo srcStInfo = findStInfo(srcSt);
            if (srcStInfo != null && infoCols(srcStInfo).containsKey("desc")) {
                KeySearchCol usedDesc = usedCol.get("desc");

                if (isI18nCol(infoCols(srcStInfo), "desc")) {
                    KeySearchCol desc = new KeySearchCol();
                    setColName(desc, "desc__lang");
                    if (usedDesc != null) {
                        setColType(desc, colType(usedDesc));
                        setColWidth(desc, colWidth(usedDesc));
                    }
                    usedCol.put("desc__lang", desc);
                } else {
                    KeySearchCol desc = new KeySearchCol();
                    setColName(desc, "desc");
                    if (usedDesc != null) {
                        setColType(desc, colType(usedDesc));
                        setColWidth(desc, colWidth(usedDesc));
                    }
                    usedCol.put("desc", desc);
                }
            }
        }
        initUdfLookup = true;
    }

    /**
     * Builds a single SQL CONCAT expression from the display items, e.g. a field item, a text item
     * " - " and another field give CONCAT(a.code,' - ',a.name); returns "" for an empty list or
     * when every item is skipped. It writes the tables it touches into udfLookup, so udfLookup
     * must already be assigned.
     */
    private String handleDisplay(List<StDisplayDto> displayData) {
        if (displayData.isEmpty())
            return "";
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (StDisplayDto dto : displayData) {
            if ("entityField".equals(dtoType(dto))) {
                String field = dtoField(dto);
                String srcField = field;
                StTableInfo tableInfo = null;
                String tableSt = "";
                String subSt = "";
                if (field.indexOf('.') > -1) {
                    String tableKey = srcField.substring(0, srcField.indexOf('.'));
                    srcField = srcField.substring(srcField.indexOf('.') + 1);
                    tableInfo = tables.get(tableKey);
                    if (tableInfo != null) {
                        tableSt = tableInfoSt(tableInfo);
                        subSt = getTableAlias().get(tableKey);
                        // Records the table key of a prefixed field so the lookup knows this
                        // joined table is used by the display.
                        udfLookupTables(udfLookup).add(tableKey);
                    }
                } else {
                    tableSt = getSrcSt();
                    subSt = getTableAlias().get(getSrcSt());
                }
                StInfo baseStInfo = findStInfo(tableSt);
                // An unresolved table or column is skipped before any comma is written, so skipped
                // items leave no empty slot in the list.
                if (baseStInfo == null) {
                    continue;
                }
                StCol col = infoCols(baseStInfo).get(srcField);
                if (col == null)
                    continue;
                if (first) {
                    first = false;
                } else {
                    builder.append(",");
                }
                if (isNotEmptyText(colPattern(col))) {
                    CawPattern colPat = patternOf(colPattern(col));
                    if (colPat != null && "boolean".equals(patternType(colPat))) {
                        builder.append("cast(")
                                .append(subSt)
                                .append(".")
                                .append(srcField)
                                .append(" as UNSIGNED)");
                    } else if (colPat != null && "date".equals(patternType(colPat))) {
                        builder.append("cast(")
                                .append(subSt)
                                .append(".")
                                .append(srcField)
                                .append(" as date)");
                    } else {
                        builder.append(subSt)
                                .append(".")
                                .append(srcField);
                    }
                } else {
                    // Columns without a pattern use their expression with #st# replaced by the
                    // table alias, wrapped in COALESCE, because in SQL a NULL argument makes the
                    // whole CONCAT NULL.
                    builder.append("COALESCE(")
                            .append(colExpr(col).replace("#st#", subSt))
                            .append(",'')");
                }
            } else {
                if (first) {
                    first = false;
                } else {
                    builder.append(",");
                }
                builder.append("'")
                        .append(displayText(dtoText(dto)))
                        .append("'");
            }
        }
        if (builder.length() > 0) {
            return "CONCAT(" + builder + ")";
        }
        return "";
    }

    private boolean initI18nSysFormats = false;
    private Map<Long, Format> i18nSysFormats = new LinkedHashMap<>();

    /**
     * Builds a language-aware copy of every system format. The excludes set is shared across all
     * formats so a table without i18n fields is looked up once.
     */
    private synchronized void initI18nFormat() {
        // An empty sysFormats leaves the map empty, so this guard never holds and the copy is
        // rebuilt on every call.
        if (initI18nSysFormats && !i18nSysFormats.isEmpty()) {
            return;
        }
        if (!isInited()) {
            initInfoData();
        }
        i18nSysFormats.clear();
        Set<String> excludes = new HashSet<>();
        for (Format format : sysFormats.values()) {
            Format iFormat = new Format();
            setFormatId(iFormat, formatId(format));
            setFormatName(iFormat, formatName(format));
            setFormatDesc(iFormat, formatDesc(format));
            for (FormatCol col : formatCols(format)) {
                FormatCol iCol = new FormatCol();
                setColField(iCol, colField(col));
                setColType(iCol, colType(col));
                // An i18n column is switched to its "__lang" field and its message gets the
                // language suffix, e.g. "Account" becomes "#Account#(#thisLang#)" and field "desc"
                // becomes "desc__lang". Width is copied only for non-i18n columns.
                if (isI18nDdColumn(colField(col), excludes)) {
                    //#Account#(#thisLang#)
                    if (colMess(col).contains("#")) {
                        setColMess(iCol, colMess(col) + "(#thisLang#)");
                    } else {
                        setColMess(iCol, "#" + colMess(col) + "#(#thisLang#)");
                    }
                    setColField(iCol, colField(col) + "__lang");
                } else {
                    setColMess(iCol, colMess(col));
                    setColWidth(iCol, colWidth(col));
                }
                formatCols(iFormat).add(iCol);
            }
            setFormatSorts(iFormat, formatSorts(format));
            i18nSysFormats.put(formatKey(formatKeyOf(iFormat)), iFormat);
        }
        initI18nSysFormats = true;
    }

    // tables without any i18n field are remembered in excludes and skipped on later calls
    private boolean isI18nDdColumn(String field, Set<String> excludes) {
        String srcField = field;
        StTableInfo tableInfo = null;
        String tableSt = "";
        if (field.indexOf('.') > -1) {
            String subSt = field.substring(0, field.indexOf('.'));
            srcField = field.substring(field.indexOf('.') + 1);
            tableInfo = tables.get(subSt);
            if (tableInfo != null) {
                tableSt = tableInfoSt(tableInfo);
            }
        } else {
            tableSt = getSrcSt();
        }
        if (excludes.contains(tableSt)) {
            return false;
        }
        StInfo baseStInfo = findStInfo(tableSt);
        if (baseStInfo != null) {
            DdTable ddTable = ddTableOf(stInfoDd(baseStInfo));
            if (ddTable != null) {
                if (!ddTableProps(ddTable).containsKey("i18nField")) {
                    excludes.add(tableSt);
                    return false;
                }
                DdColumn ddColumn = ddTableCols(ddTable).get(srcField);
                // A column counts as i18n only when the table declares i18nField and the column is
                // both flagged i18n and passes the per-key check.
                if (ddColumn != null && ddColumnI18n(ddColumn) && ddColumnIsTrue(ddTableKey(ddTable), ddColumnKey(ddColumn))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses the sort text as comma-separated "field [direction]" entries. Only DESC, in any case,
     * gives descending order; any other word or none gives ascending.
     */
    private void initSysSort() {
        sysSort.clear();
        String sortText = trimText(trimHash(sort, "#", ""));
        for (String s : splitComma(sortText, ",")) {
            FormatSort sortDto = new FormatSort();
            setSortAsc(sortDto, true);
            String sortStr = trimText(s);
            int space = sortStr.indexOf(' ');
            if (space > 0) {
                setSortField(sortDto, sortStr.substring(0, space));
                String asc = sortStr.substring(space).trim().toUpperCase();
                if (asc.equals("DESC")) {
                    setSortAsc(sortDto, false);
                }
            } else {
                setSortField(sortDto, sortStr);
            }
            String field = sortField(sortDto);
            long count = streamOf(field).filter(i -> i == '.').count();
            // A field with exactly one dot loses its table prefix, e.g. "a.code DESC" becomes
            // field "code", descending. Fields with two or more dots are kept unchanged.
            if (count == 1) {
                field = field.substring(field.indexOf('.') + 1);
                setSortField(sortDto, field);
            }
            sysSort.add(sortDto);
        }
    }

    private void initNamecardField() {
        if (namecardInfo == null) {
            return;
        }
        List<NamecardField> fields = namecardFields(namecardInfo);
        if (fields == null) {
            return;
        }
        for (NamecardField field : fields) {
            if (isEmptyMess(fieldMess(field))) {
                setFieldMess(field, getFieldMess(fieldName(field)));
            }
        }
    }

    /**
     * A field is "tableKey.column" or a bare column of srcSt. Slave columns are searched only when
     * the resolved table's main equals srcSt. Returns "" when no pattern is found.
     */
    public String getFieldPattern(String field) {
        String srcField = field;
        StTableInfo tableInfo = null;
        String tableSt = "";
        if (field.indexOf('.') > -1) {
            String subSt = field.substring(0, field.indexOf('.'));
            srcField = field.substring(field.indexOf('.') + 1);
            tableInfo = tables.get(subSt);
            if (tableInfo != null) {
                tableSt = tableInfoSt(tableInfo);
            }
        } else {
            tableSt = getSrcSt();
        }
        StInfo baseStInfo = findStInfo(tableSt);
        if (baseStInfo != null) {
            StCol col = infoCols(baseStInfo).get(srcField);
            if (col == null) {
                if (getSrcSt().equals(infoMain(baseStInfo))) {
                    //find from slave
                    col = getSlaveCols().get(srcField);
                }
            }
            if (col != null) {
                String pattern = colPattern(col);
                if (!isEmptyText(pattern)) {
                    return pattern;
                }
            }
        }
        return "";
    }

    /**
     * Resolves the same way as getFieldPattern, but returns the field name itself when no message
     * is found, and returns an empty or null field unchanged.
     */
    public String getFieldMess(String field) {
        if (isEmptyText(field)) {
            return field;
        }
        String srcField = field;
        StTableInfo tableInfo = null;
        String tableSt = "";
        if (field.indexOf('.') > -1) {
            String subSt = field.substring(0, field.indexOf('.'));
            srcField = field.substring(field.indexOf('.') + 1);
            tableInfo = tables.get(subSt);
            if (tableInfo != null) {
                tableSt = tableInfoSt(tableInfo);
            }
        } else {
            tableSt = getSrcSt();
        }
        StInfo baseStInfo = findStInfo(tableSt);
        if (baseStInfo != null) {
            StCol col = infoCols(baseStInfo).get(srcField);
            if (col == null) {
                if (getSrcSt().equals(infoMain(baseStInfo))) {
                    //find from slave
                    col = getSlaveCols().get(srcField);
                }
            }
            if (col != null) {
                String mess = colMess(col);
                if (!isEmptyText(mess)) {
                    return mess;
                }
            }
        }
        return field;
    }

    private Map<String, StCol> slaveCols = new LinkedHashMap<>();
    private Map<String, StTableInfo> tables = new LinkedHashMap<>();
    private Map<String, String> tableAlias = new HashMap<>();
    private Map<String, String> aliasTable = new HashMap<>();
    private boolean asyncGetCount = false;
    private List<FormatCond> udfBindConds = new ArrayList<>();
    private boolean shareStKey = true;

    /**
     * A slave column is kept only if the source table has no column of that name. Among slaves, a
     * later column with the same name replaces an earlier one.
     */
    private void initSlaveCol(StInfo srcStInfo) {
        for (Slave slaveItem : slave) {
            List<StCol> cols = slaveCols(slaveItem);
            if (cols.isEmpty())
                continue;
            for (StCol col : cols) {
                if (!infoCols(srcStInfo).containsKey(colName(col))) {
                    slaveCols.put(colName(col), col);
                }
            }
        }
    }

    /**
     * Sets the table key used for access checks. When accessField is empty and the source has an
     * id, the source main is kept. Otherwise accessField defaults to "id", and the first joined
     * table whose name matches the module becomes main and is forced into the join.
     */
    private void initMainAliasInfo(StInfo srcStInfo) {
        this.infoname_be = "";
        this.infoname_main = "";
        this.infoname_main = infoMain(srcStInfo);
        if (isEmptyText(accessModule)) {
            return;
        }
        Module module = moduleOf(this.accessModule);
        if (module == null) {
            return;
        }
        if (isEmptyText(accessField)) {
            if (infoHasId(infoOf(srcStInfo))) {
                return;
            } else {
                accessField = "id";
            }
        }
        boolean beMode = false;
        if (moduleFlag(module)) {
            beMode = true;
        }
        if (!infoMainEquals(moduleName(module), infoName(srcStInfo))) {
            for (Map.Entry<String, StTableInfo> entry : tables.entrySet()) {
                StTableInfo info = entry.getValue();
                StInfo stInfo = findStInfo(tableInfoSt(info));
                if (stInfo != null && moduleName(module).equals(infoName(stInfo))) {
                    this.infoname_main = entry.getKey();
                    addMustJoinSt(entry.getKey());
                    if (beMode) {
                        //add be mode
                        if (infoCols(stInfo).containsKey("beId")) {
                            this.infoname_be = infoname_main;
                            break;
                        }
                    }
                    break;
                }
            }
        } else {
            this.infoname_main = infoName(srcStInfo);
            addMustJoinSt(infoName(srcStInfo));
            if (beMode) {
                if (infoCols(srcStInfo).containsKey("beId")) {
                    this.infoname_be = infoname_main;
                }
            }
        }
        // In be mode an empty be alias becomes null, so "" means not be mode and null means be
        // mode with no beId column.
        if (beMode) {
            if (isEmptyText(infoname_be)) {
                infoname_be = null;
            }
        }
    }

    /**
     * Strips one leading "and", then one leading "or", ignoring case, so the condition can be
     * appended after another clause. "AND a.x = 1" becomes " a.x = 1".
     */
    private void initCondLikeField() {
        String filterStr = stCondStrReset(defCond);
        if (!isEmptyText(filterStr)) {
            filterStr = filterStr.trim();
            if (lowerText(filterStr).matches("(?s)and\\b.*")) {
                filterStr = filterStr.substring("and".length());
            }
            if (lowerText(filterStr).matches("(?s)or\\b.*")) {
                filterStr = filterStr.substring("or".length());
            }
        }
        this.resetDefCond = filterStr;
        this.resetIdStr = stCondStrReset(idStr);
        this.resetCodeStr = stCondStrReset(codeStr);
    }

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
                    stDto.setDisplayType("string");
                    stDto.setDisplayStr(value);
                    this.displays.add(stDto);
                } else {
                    // Every '#' is removed.
                    String fieldName = str.replace("#", "");
                    if (this.isI18nDdColumn(fieldName, stI18nAlias)) {
                        fieldName = new StringBuilder().append(fieldName).append("__lang").toString();
                    }

                    String key = fieldName;
                    String stCode = "";
                    // "alias.field" resolves the st through tables. An unknown alias leaves
                    // stCode empty.
                    if (fieldName.indexOf('.') > -1) {
                        String alias = fieldName.substring(0, fieldName.indexOf('.'));
                        fieldName = fieldName.substring(fieldName.indexOf('.') + 1);
                        StTableInfo stTableInfo = this.tables.get(alias);
                        if (stTableInfo != null) {
                            stCode = stTableInfo.getStInfo();
                        }
                    } else {
                        stCode = this.getSrcSt();
                    }

                    StInfo stInfo = getStInfo(stCode);
                    // Fields not defined on the resolved st are dropped without notice.
                    if (stInfo == null || stInfo.getCols().get(fieldName) == null) {
                        continue;
                    }
                    StDisplayDto stDto = new StDisplayDto();
                    stDto.setDisplayType("entityField");
                    // Fields of the source st are stored bare; fields of other tables keep the
                    // alias-qualified key.
                    if (stCode.equals(this.srcSt)) {
                        stDto.setDisplayStr(fieldName);
                    } else {
                        stDto.setDisplayStr(key);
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
                ddTable = getDdTable(stInfo.getTable());
                if (ddTable != null && ddTable.getColumn().get("desc") != null) {
                    String descFld = "desc";
                    if (isI18nDdColumn(descFld, stI18nAlias)) {
                        descFld = "desc__lang";
                    }
                    StDisplayDto stDto = new StDisplayDto();
                    stDto.setDisplayType("entityField");
                    stDto.setDisplayStr(descFld);
                    this.displays.add(stDto);
                    return;
                }
            }
            if (exist(getCodeStr())) {
                StDisplayDto stDto = new StDisplayDto();
                stDto.setDisplayType("string");
                stDto.setDisplayStr(getCodeStr());
                this.displays.add(stDto);
                return;
            }

            if (stInfo != null && ddTable != null) {
                if (ddTable.getColumn().get("code") != null) {
                    StDisplayDto stDto = new StDisplayDto();
                    stDto.setDisplayType("entityField");
                    stDto.setDisplayStr("code");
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
            col.setColName(trim(sections[0]));

            if (sections.length > 1) {
                col.setColMess(trim(sections[1]));
                if (sections.length > 2) {
                    col.setKeyword(isTrue(trim(sections[2])));
                }
            }
            // A repeated field name replaces the earlier entry.
            this.keyWordMap.put(col.getColName(), col);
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
            String placeholder = new StringBuilder().append("#").append(orgTableName).append("#").toString();
            if (newCondStr.contains(placeholder)) {
                newCondStr = newCondStr.replace(placeholder, entry.getValue());
                getMustJoinStList().add(entry.getKey());
            }
        }

        return newCondStr;
    }

    private void initTableAlias() {
        getTableAlias().clear();
        this.aliasTable.clear();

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
            this.aliasTable.put(entry.getValue(), entry.getKey());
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
            Module module = moduleOf(this.accessModule);
            if (module != null) {
                isRelateMainAccessModule = module.isUseAccess();
            }
        }

        level++;
        StInfo stInfo = getStInfo(stCode);
        if (stInfo == null) {
            return;
        }

        StTableInfo stTableInfo = new StTableInfo();

        stTableInfo.setStInfo(stCode);
        stTableInfo.setRelateType(reach);
        stTableInfo.setParentSt(stTree);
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
            DdTable ddTable = getDdTable(relateStInfo.getTable());
            if (ddTable != null) {
                DdColumn ddColumn = ddTable.getColumn().get(mfCol);
                if (ddColumn != null) {
                    // Once a not-null column is met, noNullJoin stays true for this table and
                    // every table below it.
                    noNullJoin = !ddColumn.isAllowNull() || noNullJoin;
                    CawPattern pattern = patternOf(ddColumn.getDefPattern());
                    if (pattern != null) {
                        if ("lookup".equalsIgnoreCase(pattern.getType())) {
                            stTableInfo.setParentLookupType(pattern.getCode());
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
            Module mainAccessModule = moduleOf(this.accessModule);
            if (mainAccessModule != null) {
                // privilegeModule is kept only below level 1, when the module uses privilege,
                // matches this st's id info, and the parent st is not already in its privilege
                // map. When kept, every child becomes a must-join leaf.
                if (level <= 1) {
                    privilegeModule = null;
                } else if (!mainAccessModule.isUseAccess()) {
                    privilegeModule = null;
                } else if (!isEqual(mainAccessModule.getMainTable(), stInfo.getTable())) {
                    privilegeModule = null;
                } else if (relateStInfo != null && mainAccessModule.getTable().containsKey(relateStInfo.getTable())) {
                    privilegeModule = null;
                } else {
                    privilegeModule = mainAccessModule;
                }
            }
        }

        for (Relation relation : stInfo.getRelations()) {
            if (relation.isHeader()) {
                if ((isEqual("id", reach) && isEqual("hId", relation.getParentIdField())) || (isEqual("hId", reach) && isEqual("id", relation.getTarCol()))) {
                    //如果该st的id join单据的“hId”, “hId” join上面的 “id” .
                    continue;
                }
            }

            String relaStCode = relation.getTarSt();
            StInfo relaStInfo = getStInfo(relaStCode);
            // Relations are followed only if the related st exists and defines the refresh id
            // field.
            if (relaStInfo != null && relaStInfo.getCols().containsKey(relation.getTarCol())) {
                // The child alias is "stCode.refreshId.reachCol", prefixed with the current alias
                // up to its first dot. For example, alias "a.x" with st "emp", refresh id "dept"
                // and reach column "id" gives "a.emp.dept.id".
                String childAlias = new StringBuilder().append(stCode).append(".").//
                        append(relation.getTarCol()).append(".").//
                        append(relation.getCol()).toString();
                if (alias.indexOf('.') > -1) {
                    childAlias = new StringBuilder().append(alias.substring(0, alias.indexOf('.') + 1)).append(childAlias).toString();
                }
                stTableInfo.addRelateTable(childAlias);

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
                this.initTable(alias, relation.getCol(), childAlias, relation.getTarSt(), relObjCods, level, childDeletedFied, childMustJoin, isRelateMainAccessModule, noNullJoin, relation.isTarNullAble());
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
                this.mess = stInfo.getMess();
            }
            if (this.isEmpty(this.mess) && !this.isEmpty(this.accessModule)) {//findModuleDescription
                Module module = moduleOf(this.accessModule);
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
     * Writes both orgDefCond (read by getOrgDefCond) and defCond (read by getDefCond).
     */
    public void setDefCond(String defCond) {
        this.orgDefCond = defCond;
        this.defCond = defCond;
    }

    public String getIdStr() {
        return idStr;
    }

    /**
     * Writes both orgIdStr and the idStr returned by getIdStr.
     */
    public void setIdStr(String idStr) {
        this.orgIdStr = idStr;
        this.idStr = idStr;
    }

    public String getCodeStr() {
        return codeStr;
    }

    /**
     * Writes both orgCodeStr and the codeStr returned by getCodeStr.
     */
    public void setCodeStr(String codeStr) {
        this.orgCodeStr = codeStr;
        this.codeStr = codeStr;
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
        return mustJoinStSet;
    }

    public void setMustJoinStList(Set<String> mustJoinStList) {
        this.mustJoinStSet = mustJoinStList;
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
            dto.setTitle(stFormat.getMess());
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
            Module module = moduleOf(this.accessModule);
            if (module == null) {
                return false;
            } else {
                if (isEqual(module.getMainTable(), getStInfo(this.srcSt).getTable())) {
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

    public void setUdfBindConds(List<FormatCond> udfBindConds) {
        this.udfBindConds = udfBindConds;
    }

    public String getStKey() {
        return stKey;
    }

    public void setStKey(String stKey) {
        this.stKey = stKey;
    }

    public String getInfoname_be() {
        return infoname_be;
    }

    public String getInfoname_main() {
        return infoname_main;
    }

    public Map<String, String> getAliasTable() {
        return aliasTable;
    }

    public boolean isTelescopeSupport() {
        return telescopeSupport;
    }

    public boolean isKanbanSupport() {
        return kanbanSupport;
    }

    public boolean isSkipAccess() {
        return skipAccess;
    }

    // Each helper links its call site on first use and keeps the site, or the linkage error, in its cell.

    private static void callVoid60(Object p0, Object p1) {
        // Cell 60 belongs to this helper alone. callVoid66 and callVoid71 link the same name and
        // type, but each has its own cell, so each links, and can fail, on its own.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(60);
        // A null cell means no link attempt has finished yet. Two threads can both find it null
        // and both link, and each then uses what keep returned to it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is taken inside this class, so the site resolves with
                // this class's access rights. Moving this call elsewhere changes what the site can
                // reach. The type from objectPairToVoidType has to be (Object, Object)void to
                // match the invokeExact below.
                linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-6tuo7e", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is stored, so later calls get the same failure instead of
                // trying again. Any other exception from site or linkHandle escapes, leaves the
                // cell empty, and the next call retries.
                linked = CallSiteLinkage.keep(60, null, error);
            }
        }
        // linked.get() sits inside this try as well, so a stored linkage failure reaches the
        // caller through pass, the same way an error thrown by the target does.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through pass, which is why none of these
            // helpers declares an exception.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long callLong61(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(61);
        if (linked == null) {
            try {
                // The type must be (Object)long to match callLong61. Passing objectToLongType for
                // any other helper makes its exact invocation fail.
                linked = CallSiteLinkage.keep(61, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-steo7p", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(61, null, error);
            }
        }
        try {
            // invokeExact matches on the exact call type, and that type includes this long cast.
            // Dropping the cast, or widening p0 past Object, gives a type other than (Object)long,
            // and the call throws WrongMethodTypeException.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // Throwing pass's result ends this path, so the compiler needs no return value after
            // the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * One Object in and a primitive long out. A boxed Long here would stop matching the exact call
     * in callLong61.
     */
    private static MethodType objectToLongType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static StInfo callStInfo62(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(62);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "fhn5ik", objectToStInfoType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(62, null, error);
            }
        }
        try {
            // The StInfo cast fixes the return type of the exact call, so objectToStInfoType has
            // to name StInfo as well. A supertype or subtype would not match.
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Map callMap63(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(63);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(63, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "al5t9", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(63, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean64(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(64);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1d0b5u5", objectPairToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(64, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString65(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(65);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "opp5ir", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as callVoid60, but cell 66 is separate, so a failure stored in cell 60
     * does not affect this helper.
     */
    private static void callVoid66(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(66);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(66, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-6tuo7e", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(66, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * callVoid67 and callVoid72 link one name and type into two cells.
     */
    private static void callVoid67(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(67);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1b5co7n", objectPairToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(67, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString68(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(68);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(68, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "9577oc", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(68, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 stays a primitive boolean. The call type is (Object, boolean)void, and passing a Boolean
     * would not match it exactly.
     */
    private static void callVoid69(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(69);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(69, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1evn7ob", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(69, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Both callVoid69 and callVoid74 use this type, so any change to it changes both of their call
     * types.
     */
    private static MethodType objectBooleanToVoidType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean callBoolean70(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(70);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(70, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "sdv7o6", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(70, null, error);
            }
        }
        try {
            // The boolean cast is part of the exact call type (Object)boolean built by
            // objectToBooleanType.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoid71(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(71);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(71, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-6tuo7e", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(71, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoid72(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(72);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(72, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1b5co7n", objectPairToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(72, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString73(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(73);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "9577oc", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(73, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoid74(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(74);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1evn7ob", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(74, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean75(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(75);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "sdv7o6", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(75, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean76(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(76);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(76, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "65558d", objectPairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(76, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString77(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(77);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(77, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1c8go7g", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(77, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString78(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(78);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(78, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "10f77od", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(78, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * callInt79 shares the (Object, int)int type with callInt81 and callInt83 but links a
     * different name. callInt81 and callInt83 link the same name into separate cells.
     */
    private static int callInt79(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(79);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(79, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(79, null, error);
            }
        }
        try {
            // The int cast and the primitive int p1 together make the call type (Object, int)int.
            // Boxing either one breaks the exact match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Parameter order is Object, then int. Swapping them would break all three int helpers at
     * once.
     */
    private static MethodType objectIntToIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * The arguments go in the order Object, int, int, matching objectIntIntToStringType position
     * by position.
     */
    private static String callString80(Object p0, int p1, int p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(80);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(80, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "gm361b", objectIntIntToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(80, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Only callString80 uses this three-argument type.
     */
    private static MethodType objectIntIntToStringType() {
        Class<?>[] parameters = {Object.class, int.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static int callInt81(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(81);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "7jv60b", objectIntToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(81, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call type is (Object, int)String, which differs from callInt79's type only in its
     * return. Each helper must keep its own type builder.
     */
    private static String callString82(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(82);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(82, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-lsipu7", objectIntToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(82, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Used only by callString82.
     */
    private static MethodType objectIntToStringType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static int callInt83(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(83);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(83, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "7jv60b", objectIntToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(83, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString84(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(84);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(84, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1p52q2k", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(84, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Returns the raw Set the target gives back. Any element typing is up to the caller.
     */
    private static Set callSet85(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(85);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(85, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "jgv7oq", objectToSetType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(85, null, error);
            }
        }
        try {
            return (Set) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The return class must be exactly Set to match the cast in callSet85. A narrower or wider
     * class fails the exact invocation.
     */
    private static MethodType objectToSetType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Set.class, parameters);
    }

    /**
     * Links the same name and type as callStInfo62, but in cell 86, so the two link separately.
     */
    private static StInfo callStInfo86(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(86);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(86, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "fhn5ik", objectToStInfoType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(86, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as callMap63, kept in its own cell 87.
     */
    private static Map callMap87(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(87);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(87, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "al5t9", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(87, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * callBuilder88, callBuilder95 and callBuilder96 link one name and type into three cells. Each
     * returns whatever StringBuilder the target hands back.
     */
    private static StringBuilder callBuilder88(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(88);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(88, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(88, null, error);
            }
        }
        try {
            // StringBuilder here must match the return class in objectPairToBuilderType. Casting
            // to CharSequence or Object would change the call type.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean89(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(89);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(89, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(89, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString90(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(90);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(90, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1v0h5tq", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Its return type comes from objectToPatternType, so the cast to CawPattern and that builder
     * must name the same class.
     */
    private static CawPattern callPattern91(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(91);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(91, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-18p6qds", objectToPatternType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(91, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * CawPattern is the only return type here from outside java.lang and java.util. Renaming or
     * moving it changes this type and breaks callPattern91.
     */
    private static MethodType objectToPatternType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(CawPattern.class, parameters);
    }

    private static String callString92(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(92);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(92, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1pdl5au", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as callBoolean76, linked separately in cell 93.
     */
    private static boolean callBoolean93(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(93);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(93, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "65558d", objectPairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(93, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString94(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(94);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(94, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-pipvj", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(94, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Shares its name and type with callBuilder88. Cell 95 keeps its own site or failure.
     */
    private static StringBuilder callBuilder95(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(95);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(95, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(95, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Last helper, in cell 96. A new helper needs a cell number no other helper uses, or it would
     * pick up another call's site.
     */
    private static StringBuilder callBuilder96(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(96);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(96, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(96, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

  /*
 * All members shown are static and use no instance state. Being Serializable therefore adds
 * nothing to what a serialized instance carries from this code.
 */

  // Each callSite method links its cached call site on first use (remembering a link failure) and invokes it.
  private static StringBuilder callSite96(Object p0, Object p1) {
    // The cell is read without a lock. Two threads can both find it empty and both link, and each
    // then uses whatever keep hands back.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(97);
    if (linked == null) {
      // Only LinkageError is caught and stored. Any other exception from site propagates without
      // keep being called here, so nothing is stored for this index by that call.
      try {
        // MethodHandles.lookup() is evaluated inside this class, so linking runs with this class's
        // access. Moving the call into a helper in another class would change the lookup class.
        // The name and type passed here must agree with the invokeExact below.
        linked = CallSiteLinkage.keep(97, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        // The failure is kept in the cell instead of being thrown here, so later calls find a
        // non-null cell and do not try to link again.
        linked = CallSiteLinkage.keep(97, null, error);
      }
    }
    try {
      // invokeExact needs the call's static type to match the target exactly: two Object arguments
      // and a StringBuilder result, as built by stringBuilderOfTwoObjects. Declaring p0 or p1 with
      // a narrower type, or removing the cast, throws WrongMethodTypeException.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, and throwing what pass returns lets this method compile
      // without a throws clause. That only works if pass is declared to return an unchecked type.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite97(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(98);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(98, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(98, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite98(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(99);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(99, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(99, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The boolean cast below is a primitive cast, so the target must return boolean itself and not
   * Boolean. It uses cell 100 and the type from booleanOfTwoObjects.
   */
  private static boolean callSite99(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(100);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(100, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(100, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * This site takes one Object and returns String. Its type must come from stringOfObject, not the
   * two-argument builder, or the exact call fails.
   */
  private static String callSite100(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(101);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(101, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pipvj", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(101, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite101(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(102);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(102, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(102, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite102(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(103);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(103, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(103, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite103(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(104);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(104, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(104, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite104(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(105);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(105, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(105, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite105(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(106);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(106, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(106, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite106(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(107);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(107, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(107, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite107(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(108);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(108, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(108, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite108(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(109);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(109, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(109, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite109(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(110);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(110, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(110, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite110(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(111);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(111, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(111, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite111(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(112);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(112, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(112, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The three Object arguments are passed in order p0, p1, p2, and stringOfThreeObjects must
   * declare the same three slots. Swapping arguments here does not fail linking; it only changes
   * which value the target sees in each slot.
   */
  private static String callSite112(Object p0, Object p1, Object p2) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(113);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(113, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g0p55p", stringOfThreeObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(113, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The site name differs from callSite100, and the type is the same. Each name gets its own cell,
   * 114 here, so the two are linked separately.
   */
  private static String callSite113(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(114);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(114, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v0h5tq", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(114, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite114(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(115);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(115, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(115, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite115(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(116);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(116, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(116, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite116(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(117);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(117, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(117, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite117(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(118);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(118, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(118, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callSite118(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(119);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(119, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ts8pu8", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(119, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callSite119(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(120);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(120, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10f77od", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(120, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The int cast must match an int return in intOfObject. A target returning Integer or long would
   * fail the exact call.
   */
  private static int callSite120(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(121);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(121, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-u50o7h", intOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(121, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite121(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(122);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(122, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(122, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite122(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(123);
    if (linked == null) {
      try {
        // The name differs from the other StringBuilder sites while the type is the same. Its cell
        // 123 keeps it apart from the sites that share one name.
        linked = CallSiteLinkage.keep(123, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12ud7ok", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(123, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callSite123(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(124);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(124, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(124, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callSite124(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(125);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(125, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(125, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The second parameter is a primitive long, and voidObjectLong must declare long.class in that
   * slot. Passing an int literal still compiles, because Java widens it to long before the call.
   */
  private static void callSite125(Object p0, long p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(126);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(126, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vi8o7d", voidObjectLong()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(126, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The long cast requires the target to return primitive long, as declared by longOfObject.
   */
  private static long callSite126(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(127);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(127, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b8eo7i", longOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(127, null, error);
      }
    }
    try {
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * This void site and callSite129 share the type from voidOfTwoObjects but use different names
   * and cells, 128 and 130.
   */
  private static void callSite127(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(128);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(128, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10d37m6", voidOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(128, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * List here is the raw type. The cast must name java.util.List exactly, because listOfObject's
   * return class has to be identical and not a subtype such as ArrayList.
   */
  private static List callSite128(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(129);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(129, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1fq97oo", listOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(129, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void callSite129(Object p0, Object p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(130);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(130, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "16697p2", voidOfTwoObjects()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(130, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callSite130(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(131);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(131, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ileo7b", stringOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(131, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static List callSite131(Object p0) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(132);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(132, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hcao8j", listOfObject()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(132, null, error);
      }
    }
    try {
      return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The int parameter must stay primitive, matching int.class in voidObjectInt. Boxing it to
   * Integer would change the call type and fail the exact call.
   */
  private static void callSite132(Object p0, int p1) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(133);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(133, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "3n77os", voidObjectInt()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(133, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * This builds the type (Object, int) returning void, used only by callSite132 in the code shown.
   * The parameter order must match how the call passes p0 then p1.
   */
  private static MethodType voidObjectInt() {
    // The array order is the argument order. Swapping it to {int.class, Object.class} would
    // describe a different call type from the one callSite132 makes.
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(void.class, parameters);
  }

    /*
 * All helpers here are static and keep their linked state in CallSiteLinkage.cells, not in
 * instance fields, so they add nothing to the serialized form of a StSearchInfo.
 */

    // Each helper below links its call site once, caches it (or the linkage failure) in its cell, then invokes it.

    private static DdTable tableCall172(Object receiver) {
        // Each helper owns one fixed cell index (172 to 209). An index must never be shared by two
        // helpers: the second would pick up the first one's cached CallSite, and invokeExact would
        // reject its type.
        CallSiteLinkage cell = CallSiteLinkage.cells.get(172);
        // A null cell means this site has not been linked yet. Two threads can both see null and
        // both link. Whatever keep returns is the cell used from then on.
        if (cell == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive and carries this class's access
                // rights into the bootstrap. Moving this call into another class changes what the
                // bootstrap may resolve.
                cell = CallSiteLinkage.keep(172, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "nb355q",
                        objectToDdTableType()
                ), null);
            } catch (LinkageError e) {
                // Only LinkageError is recorded in the cell. Any other throwable from site()
                // escapes before keep runs, so the cell stays null and the next call tries to link
                // again.
                cell = CallSiteLinkage.keep(172, null, e);
            }
        }
        // The target is read from the CallSite on every call rather than cached here, so a
        // CallSite whose target is later changed takes effect at once.
        try {
            // invokeExact needs the call's static type to match the site type exactly. The
            // (DdTable) cast and the Object receiver must stay identical to objectToDdTableType(),
            // or a WrongMethodTypeException is thrown. A plain return without the cast would be
            // typed as Object.
            return (DdTable)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            // invokeExact declares Throwable, so everything is caught here and handed to pass.
            // Throwing pass's result also tells the compiler the method cannot fall through
            // without a return value.
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The returned type is DdTable(Object). It must agree with both the cast and the argument list
     * in tableCall172.
     */
    private static MethodType objectToDdTableType() {
        // The parameter is Object, not a concrete receiver type, so any receiver passes the
        // exact-type check here. A receiver of the wrong kind can only fail inside the linked
        // target.
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(DdTable.class, ptypes);
    }

    private static String stringCall173(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(173);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(173, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "opp5ir",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(173, null, e);
            }
        }
        try {
            // The (String) cast sets the exact return type String. It must keep matching
            // objectToStringType().
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Map mapCall174(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(174);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(174, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1o1n5ht",
                        objectToMapType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(174, null, e);
            }
        }
        try {
            // The raw Map cast gives return type Map. Adding generics to the declared return does
            // not change the erased type that invokeExact checks.
            return (Map)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Map mapCall175(Object receiver) {
        // This site uses the same name and type as cell 174 but links and caches on its own. Calls
        // through mapCall174 and mapCall175 never share a CallSite.
        CallSiteLinkage cell = CallSiteLinkage.cells.get(175);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(175, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1o1n5ht",
                        objectToMapType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(175, null, e);
            }
        }
        try {
            return (Map)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean booleanCall176(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(176);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(176, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1e9iq3t",
                        objectToBooleanType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(176, null, e);
            }
        }
        try {
            // The cast is to primitive boolean, not Boolean. A boxed cast would give a different
            // exact type and fail the invocation.
            return (boolean)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean booleanCall177(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(177);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(177, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1d0b5u5",
                        objectPairToBooleanType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(177, null, e);
            }
        }
        try {
            // Both arguments are passed as Object to match objectPairToBooleanType(). Passing a
            // narrower static type would break invokeExact even if the value is the same.
            return (boolean)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall178(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(178);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(178, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1ds555l",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(178, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall179(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(179);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(179, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-23aqr8",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(179, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static Object objectCall180(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(180);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(180, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "hvn5vo",
                        objectPairToObjectType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(180, null, e);
            }
        }
        try {
            // The (Object) cast looks redundant but fixes the symbolic return type of invokeExact.
            // It must match objectPairToObjectType().
            return (Object)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall181(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(181);
        if (cell == null) {
            try {
                // Cells 181, 184 and 190 use this same name and type. Each still has its own index
                // and linkage, so changing one helper does not affect the others.
                cell = CallSiteLinkage.keep(181, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1ffupu9",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(181, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The two extra arguments go through as Object. The site type from objectTripleToStringType()
     * must list three Object parameters in this order.
     */
    private static String stringCall182(Object receiver, Object arg0, Object arg1) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(182);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(182, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "g0p55p",
                        objectTripleToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(182, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg0, arg1);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The boolean flag is passed as a primitive, so objectBooleanToVoidType() must declare
     * boolean, not Boolean.
     */
    private static void voidCall183(Object receiver, boolean flag) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(183);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(183, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "ss97pa",
                        objectBooleanToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(183, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, flag);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall184(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(184);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(184, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1ffupu9",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(184, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall185(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(185);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(185, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1tu4puq",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(185, null, e);
            }
        }
        try {
            // The (int) cast and the primitive int argument must both line up with
            // objectIntToIntType(). An Integer on either side would not match.
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void voidCall186(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(186);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(186, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-16f8o71",
                        objectPairToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(186, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * Both index arguments stay primitive int to match objectIntIntToStringType(). Callers holding
     * Integer values are unboxed here by the Java parameter types before the exact call.
     */
    private static String stringCall187(Object receiver, int arg0, int arg1) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(187);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(187, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "gm361b",
                        objectIntIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(187, null, e);
            }
        }
        try {
            // Arguments go in receiver, arg0, arg1 order, the same order as the site type.
            // Swapping arg0 and arg1 still type-checks but passes the values to the target in the
            // wrong positions.
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg0, arg1);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean booleanCall188(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(188);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(188, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "65558d",
                        objectPairToBooleanType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(188, null, e);
            }
        }
        try {
            return (boolean)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall189(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(189);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(189, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "cl57p4",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(189, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall190(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(190);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(190, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1ffupu9",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(190, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall191(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(191);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(191, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-lsipu7",
                        objectIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(191, null, e);
            }
        }
        try {
            // Cells 191, 197 and 207 share this name and the objectIntToStringType() signature but
            // stay independently cached.
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void voidCall192(Object receiver, boolean flag) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(192);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(192, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "ss97pa",
                        objectBooleanToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(192, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, flag);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void voidCall193(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(193);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(193, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-16f8o71",
                        objectPairToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(193, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall194(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(194);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(194, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "jj97p1",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(194, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The stream comes straight from the linked target. This helper neither opens nor closes it,
     * so the caller consumes it.
     */
    private static IntStream streamCall195(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(195);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(195, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "162l7ou",
                        objectToIntStreamType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(195, null, e);
            }
        }
        try {
            // The (IntStream) cast must match objectToIntStreamType(). A cast to Stream or
            // BaseStream would be a different exact type.
            return (IntStream)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /**
     * The resulting type is IntStream(Object), with the receiver as the only parameter.
     */
    private static MethodType objectToIntStreamType() {
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(IntStream.class, ptypes);
    }

    private static void voidCall196(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(196);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(196, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-16f8o71",
                        objectPairToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(196, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall197(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(197);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(197, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-lsipu7",
                        objectIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(197, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall198(Object receiver, int arg) {
        // Cells 185, 198 and 204 share this name and signature. Cells 206 and 208 share a
        // different one under the same objectIntToIntType().
        CallSiteLinkage cell = CallSiteLinkage.cells.get(198);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(198, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1tu4puq",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(198, null, e);
            }
        }
        try {
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static List listCall199(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(199);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(199, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "1cph838",
                        objectToListType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(199, null, e);
            }
        }
        try {
            // A raw List cast is used. Element types are not checked here, so a mismatch only
            // shows when the caller reads the elements.
            return (List)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static boolean booleanCall200(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(200);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(200, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-goeqm8",
                        objectToBooleanType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(200, null, e);
            }
        }
        try {
            return (boolean)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall201(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(201);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(201, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-evgnsr",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(201, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static void voidCall202(Object receiver, Object arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(202);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(202, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1mksqq1",
                        objectPairToVoidType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(202, null, e);
            }
        }
        try {
            ((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall203(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(203);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(203, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "ns583i",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(203, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall204(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(204);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(204, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1tu4puq",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(204, null, e);
            }
        }
        try {
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall205(Object receiver, int arg0, int arg1) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(205);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(205, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "gm361b",
                        objectIntIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(205, null, e);
            }
        }
        try {
            // This is the same name and signature as cell 187, kept in a separate cell.
            // Renumbering either one must keep the two indexes distinct.
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg0, arg1);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall206(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(206);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(206, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "7jv60b",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(206, null, e);
            }
        }
        try {
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall207(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(207);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(207, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-lsipu7",
                        objectIntToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(207, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static int intCall208(Object receiver, int arg) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(208);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(208, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "7jv60b",
                        objectIntToIntType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(208, null, e);
            }
        }
        try {
            return (int)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver, arg);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    private static String stringCall209(Object receiver) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(209);
        if (cell == null) {
            try {
                cell = CallSiteLinkage.keep(209, CallSiteLinkage.site(
                        bootstrapHandle(),
                        MethodHandles.lookup(),
                        "-1p52q2k",
                        objectToStringType()
                ), null);
            } catch (LinkageError e) {
                cell = CallSiteLinkage.keep(209, null, e);
            }
        }
        try {
            return (String)((CallSite)cell.get())
                    .getTarget()
                    .invokeExact(receiver);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    /*
 * Holds only static invokers and carries no instance fields, so serializing an instance writes no
 * state of this class. Each invoker routes one call through the call site kept in CallSiteLinkage.cells
 * under the number in its name.
 */

    // Each invoker links its call site lazily in its own cell, keeps a linkage failure for later calls,
    // and then invokes the site's current target.
    private static StInfo invokeStInfo210(Object receiver) {
        // The number read here must equal the number passed to both keep calls below. If they
        // differ, every call sees null and links again, or it reads another invoker's site.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(210);
        // A null cell means no link attempt has been stored yet. The check and the store are
        // separate steps, so two threads can both link this cell at once, and each goes on with
        // what its own keep returns.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive. Called here, it gives the bootstrap
                // this class's access rights, so moving the call into a helper would change what
                // the site can reach.
                linked = CallSiteLinkage.keep(210, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", stInfoOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(210, null, error);
            }
        }
        // get() is inside this try, so anything it throws reaches pass the same way as an
        // exception from the target.
        try {
            // invokeExact needs the cast and the static argument types to equal the site's type
            // exactly, here (Object)StInfo. Casting to Object, or passing a variable with a
            // narrower static type, throws WrongMethodTypeException.
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable. Converting it through pass and using the
            // throw keyword lets this method declare nothing and need no return after the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Map invokeMap211(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(211);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(211, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(211, null, error);
            }
        }
        try {
            // The target is fetched on every call rather than cached, so a target set on the site
            // after linking takes effect from the next call.
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This two-argument form links against (Object,Object)boolean. Both parameters must stay
     * declared as Object for the exact invoke to match.
     */
    private static boolean invokeBoolean212(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(212);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(212, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(212, null, error);
            }
        }
        try {
            // The cast must be to primitive boolean. A Boolean cast gives a different return type
            // and fails the exact match.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString213(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(213);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(213, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(213, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString214(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(214);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(214, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pdl5au", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(214, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * 215, 216, 228, 234, 236 and 237 use the same name and type, but each has its own cell. That
     * gives each one a separate site and a separate stored failure.
     */
    private static boolean invokeBoolean215(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(215);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(215, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(215, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Shares its name and type with 215 but links on its own. Folding the two into one cell would
     * change how often the bootstrap runs and which callers see a stored failure.
     */
    private static boolean invokeBoolean216(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(216);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(216, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(216, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The argument must stay primitive int. An Integer would not match (Object,int)int and would
     * fail the exact invoke.
     */
    private static int invokeInt217(Object receiver, int argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(217);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(217, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", intOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(217, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * first and second go to the target in the order given, matching (Object,int,int)String.
     * Swapping them keeps the type valid, so a mistake would not fail at link time.
     */
    private static String invokeString218(Object receiver, int first, int second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(218);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(218, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", stringOfObjectIntIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(218, null, error);
            }
        }
        try {
            // Both int arguments are passed unboxed, as the exact invoke requires.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as 221, but a different cell and therefore a separate site.
     */
    private static int invokeInt219(Object receiver, int argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(219);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(219, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", intOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(219, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Links against (Object,int)String, whose int argument differs from the (Object,int)int form
     * used by 217, 219 and 221.
     */
    private static String invokeString220(Object receiver, int argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(220);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(220, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", stringOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(220, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as 219. It keeps its own cell, so a failure stored for one does not
     * affect the other.
     */
    private static int invokeInt221(Object receiver, int argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(221);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(221, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", intOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(221, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString222(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(222);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(222, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(222, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as 210 and 243. Each of the three links separately under its own number.
     */
    private static StInfo invokeStInfo223(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(223);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(223, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", stInfoOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(223, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * 211, 224, 231 and 248 all link the same name as (Object)Map, each in its own cell.
     */
    private static Map invokeMap224(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(224);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(224, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(224, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * 212, 225, 240 and 245 share a name and the two-argument boolean type, but link one by one.
     */
    private static boolean invokeBoolean225(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(225);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(225, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(225, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString226(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(226);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(226, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(226, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString227(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(227);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(227, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "335td", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(227, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean228(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(228);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(228, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(228, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The only invoker returning List. It pairs with listOfObjectType, so the cast and that type
     * must change together.
     */
    private static List invokeList229(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(229);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(229, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "m5l83c", listOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(229, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString230(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(230);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(230, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(230, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Map invokeMap231(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(231);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(231, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(231, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString232(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(232);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(232, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1275v0", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(232, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString233(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(233);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(233, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(233, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean234(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(234);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(234, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(234, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Module is the imported com.zaldator.core.share.meta.module.Module. That single-type import
     * hides java.lang.Module, so the cast below and moduleOfObjectType refer to the same class.
     */
    private static Module invokeModule235(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(235);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(235, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", moduleOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(235, null, error);
            }
        }
        try {
            // This cast must name the same Module class that moduleOfObjectType puts in the type.
            // Otherwise the exact invoke fails.
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Builds (Object)Module afresh on each call. It is only reached while a cell is still empty,
     * so it runs once per successful link.
     */
    private static MethodType moduleOfObjectType() {
        // A single Object parameter matches the one receiver that invokeModule235 passes.
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Module.class, parameters);
    }

    private static boolean invokeBoolean236(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(236);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(236, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(236, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean invokeBoolean237(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(237);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(237, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(237, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString238(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(238);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(238, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(238, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Links a different name than the other single-receiver boolean invokers, though the type is
     * the same.
     */
    private static boolean invokeBoolean239(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(239);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(239, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "o7h55c", booleanOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(239, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Uses the same name and type as 212 but its own cell.
     */
    private static boolean invokeBoolean240(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(240);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(240, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(240, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString241(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(241);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(241, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(241, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString242(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(242);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(242, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(242, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Third invoker for this name and type, after 210 and 223, each with separate state.
     */
    private static StInfo invokeStInfo243(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(243);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(243, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", stInfoOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(243, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString244(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(244);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(244, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(244, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Fourth two-argument boolean invoker for this name, kept apart by its cell number.
     */
    private static boolean invokeBoolean245(Object receiver, Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(245);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(245, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(245, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString246(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(246);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(246, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(246, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String invokeString247(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(247);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(247, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(247, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Last of the four Map invokers. Its number 248 must not be reused by any other invoker in
     * this class.
     */
    private static Map invokeMap248(Object receiver) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(248);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(248, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(248, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

	// Call-site wrapper methods that link each dynamic call once and route it through a cached linkage cell.

	/**
	 * Each wrapper reads the slot one above its own suffix, so linkString248 uses slot 249 and
	 * linkVoid286 uses slot 287. Every wrapper has its own slot even when the name and type match
	 * another wrapper's, so renumbering one without the others makes two wrappers share a linkage.
	 */
	private static String linkString248(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(249);
		// The null check is not locked, so concurrent first calls may each build a site. Each
		// caller then uses whatever cell its own keep call returns.
		if (cell == null) {
			try {
				// MethodHandles.lookup() is evaluated inside this class, so the site is resolved
				// with this class's access rights. Moving the wrapper into another class changes
				// what the site can reach.
				cell = CallSiteLinkage.keep(249, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", typeToString()), null);
			} catch (LinkageError error) {
				// Only a LinkageError thrown by site is caught here. It is passed to keep in place
				// of a site under the same slot, so a failed link occupies the slot a successful
				// one would have. Any other exception from site propagates and nothing is kept.
				cell = CallSiteLinkage.keep(249, null, error);
			}
		}
		try {
			// invokeExact matches the call shape exactly, with no conversions. This line's shape
			// is (Object)String, so the target must have exactly that type. A String return cast
			// on a target typed to return Object fails at the call and is not converted.
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			// invokeExact declares Throwable, so every failure of the target lands here. The
			// result of pass is thrown, which ends this path and keeps a throws clause off the
			// signature.
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString249(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(250);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(250, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(250, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static Map linkMap250(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(251);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(251, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", typeToMap()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(251, null, error);
			}
		}
		try {
			// The raw Map cast is part of the exact call type. A target returning HashMap or
			// Object would not match.
			return (Map)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean251(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(252);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(252, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "e3t5ad", typeToBoolean()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(252, null, error);
			}
		}
		try {
			// The boolean cast fixes a primitive return. A target returning Boolean does not
			// match, because invokeExact does no unboxing.
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean252(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(253);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(253, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", typeToBoolean()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(253, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString253(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(254);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(254, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(254, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean254(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(255);
		if (cell == null) {
			try {
				// The name and the typeToBooleanPair shape here also appear in slots 259 and 266.
				// Each slot links its own site, so a change to one does not carry over to the
				// others.
				cell = CallSiteLinkage.keep(255, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(255, null, error);
			}
		}
		try {
			// Both arguments stay typed Object at this call, so the target's two parameters must
			// be exactly Object, not narrower types.
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString255(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(256);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(256, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5ur5t5", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(256, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	/**
	 * The second parameter is a primitive int. Passing an Integer here, or giving the target an
	 * Integer parameter, breaks the exact (Object, int)String match.
	 */
	private static String linkString256(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(257);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(257, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", typeToStringInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(257, null, error);
			}
		}
		try {
			// The argument order x, y must match the target's parameter order, because invokeExact
			// does not reorder or convert arguments.
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt257(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(258);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(258, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", typeToInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(258, null, error);
			}
		}
		try {
			// The int cast fixes a primitive int return. A target returning long, Integer or
			// Object would not match.
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean258(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(259);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(259, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(259, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString259(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(260);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(260, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5ur5t5", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(260, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString260(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(261);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(261, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", typeToStringInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(261, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt261(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(262);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(262, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", typeToInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(262, null, error);
			}
		}
		try {
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean262(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(263);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(263, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", typeToBoolean()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(263, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static Object linkObject263(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(264);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(264, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "hvn5vo", typeToObject()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(264, null, error);
			}
		}
		try {
			// The (Object) cast gives the call an Object return. Leaving it out yields the same
			// type, but any narrower cast changes the call type and would no longer match a target
			// that returns Object.
			return (Object)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString264(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(265);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(265, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ffupu9", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(265, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean265(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(266);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(266, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-179apu4", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(266, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean266(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(267);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(267, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(267, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	/**
	 * Both int parameters are passed unboxed in this order. The same name and shape are linked
	 * again separately in slot 277.
	 */
	private static String linkString267(Object x, int y, int z) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(268);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(268, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", typeToStringIntInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(268, null, error);
			}
		}
		try {
			// The call shape is (Object, int, int)String, so the target must take exactly one
			// Object followed by two ints.
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y, z);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt268(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(269);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(269, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pnmpu5", typeToInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(269, null, error);
			}
		}
		try {
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid269(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(270);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(270, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nd8ns8", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(270, null, error);
			}
		}
		// With no cast and the result unused, the call's return type is void. The target must
		// therefore return void, and a target that returns a value does not match.
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid270(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(271);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(271, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mhansb", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(271, null, error);
			}
		}
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString271(Object x, Object y, Object z) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(272);
		if (cell == null) {
			try {
				// The three Object arguments make the exact shape (Object, Object, Object)String
				// for this slot.
				cell = CallSiteLinkage.keep(272, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g0p55p", typeToStringTriple()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(272, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y, z);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString272(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(273);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(273, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(273, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static StringBuilder linkStringBuilder273(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(274);
		if (cell == null) {
			try {
				// Slots 274 and 275 link the same name with the same shape, but each slot is
				// resolved and kept on its own.
				cell = CallSiteLinkage.keep(274, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", typeToStringBuilder()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(274, null, error);
			}
		}
		try {
			// The StringBuilder cast fixes the exact return type. A target declared to return
			// CharSequence or Object fails the match.
			return (StringBuilder)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static StringBuilder linkStringBuilder274(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(275);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(275, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", typeToStringBuilder()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(275, null, error);
			}
		}
		try {
			return (StringBuilder)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt275(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(276);
		if (cell == null) {
			try {
				// The same typeToIntPair shape is linked under another name in slots 278 and 280.
				// The shape alone does not choose the target; the name passed with it does as
				// well.
				cell = CallSiteLinkage.keep(276, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeToIntPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(276, null, error);
			}
		}
		try {
			// The call type is (Object, int)int, with a primitive argument and a primitive return.
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString276(Object x, int y, int z) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(277);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(277, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", typeToStringIntInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(277, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y, z);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt277(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(278);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(278, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", typeToIntPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(278, null, error);
			}
		}
		try {
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString278(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(279);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(279, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", typeToStringInt()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(279, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static int linkInt279(Object x, int y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(280);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(280, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", typeToIntPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(280, null, error);
			}
		}
		try {
			return (int)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static String linkString280(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(281);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(281, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", typeToString()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(281, null, error);
			}
		}
		try {
			return (String)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static StInfo linkStInfo281(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(282);
		if (cell == null) {
			try {
				// The StInfo cast is part of the exact type, so the target must return StInfo
				// itself, not a supertype.
				cell = CallSiteLinkage.keep(282, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", typeToStInfo()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(282, null, error);
			}
		}
		try {
			return (StInfo)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static Map linkMap282(Object x) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(283);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(283, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", typeToMap()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(283, null, error);
			}
		}
		try {
			return (Map)((CallSite)cell.get()).getTarget().invokeExact(x);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid283(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(284);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(284, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nd8ns8", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(284, null, error);
			}
		}
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static boolean linkBoolean284(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(285);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(285, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", typeToBooleanPair()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(285, null, error);
			}
		}
		try {
			return (boolean)((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid285(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(286);
		if (cell == null) {
			try {
				// The same name and void shape are linked in slots 271, 286 and 287. A change to
				// the name must be repeated in each slot that is meant to keep reaching the same
				// target.
				cell = CallSiteLinkage.keep(286, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mhansb", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(286, null, error);
			}
		}
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}
	private static void linkVoid286(Object x, Object y) {
		CallSiteLinkage cell = CallSiteLinkage.cells.get(287);
		if (cell == null) {
			try {
				cell = CallSiteLinkage.keep(287, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mhansb", typeToVoid()), null);
			} catch (LinkageError error) {
				cell = CallSiteLinkage.keep(287, null, error);
			}
		}
		try {
			((CallSite)cell.get()).getTarget().invokeExact(x, y);
		} catch (Throwable thr) {
			throw CallSiteLinkage.pass(thr);
		}
	}

  // on first use, caches the result in a numbered cell and then invokes it.

  /**
   * Resolves its call site once and then reuses it. Every helper below has the same shape and
   * differs only in cell number, site name and method type.
   */
  private static StInfo findStInfo(Object target) {
    // Cell 288 belongs to this helper alone. The numbers 288 to 325 run one per helper, and
    // sharing a number would hand a helper a site of another type.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(288);
    // Two threads that both find the cell empty will each link and each call keep. Nothing here
    // serialises first use.
    if (linked == null) {
      try {
        // MethodHandles.lookup() is taken inside this class, so linking resolves with the access
        // rights of StSearchInfo.
        linked = CallSiteLinkage.keep(288, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "pfh802", siteType2()), null);
      } catch (LinkageError error) {
        // The LinkageError is stored in the cell in place of a site. The next call then finds a
        // non-null cell and does not try to link again.
        linked = CallSiteLinkage.keep(288, null, error);
      }
    }
    try {
      // invokeExact compares the call's own type, built from the Object argument and the StInfo
      // cast, with the site's type, and applies no conversion. Changing only one side throws
      // WrongMethodTypeException.
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, so the catch must cover everything. Throwing the result of
      // pass means no return statement is needed after the catch.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static DdTable findDdTable(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(289);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(289, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "nb355q", siteType27()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(289, null, error);
      }
    }
    try {
      // The DdTable cast is part of the exact call type, (Object)DdTable, and must agree with what
      // siteType27 describes.
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readCode(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(290);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(290, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "opp5ir", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(290, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Map readIndex(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(291);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(291, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "1o1n5ht", siteType8()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(291, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The call is used as a statement, so invokeExact is typed with a void return. The type from
   * siteType5 must also return void to match.
   */
  private static void storeEntry(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(292);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(292, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-nd8ns8", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(292, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeKey(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(293);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(293, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1mhansb", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(293, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isEnabled(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(294);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(294, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "rt15ue", siteType4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(294, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same site name and type as storeEntry, but cached in its own cell, 295. It is linked
   * separately from cell 292, and each cell records its own failure.
   */
  private static void storeEntryAgain(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(295);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(295, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-nd8ns8", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(295, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Shares name and type with storeKey but keeps cell 296, so the two helpers never see each
   * other's site.
   */
  private static void storeKeyAgain(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(296);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(296, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1mhansb", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(296, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Shares name and type with readIndex, but cell 297 is linked independently of cell 291.
   */
  private static Map readIndexAgain(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(297);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(297, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "1o1n5ht", siteType8()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(297, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeEntryOnceMore(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(298);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(298, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-nd8ns8", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(298, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeKeyOnceMore(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(299);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(299, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1mhansb", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(299, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isLocked(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(300);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(300, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-goeqm8", siteType4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(300, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The (Object) cast looks redundant but pins the return type that invokeExact checks. With two
   * Object arguments the call type is (Object,Object)Object.
   */
  private static Object lookupValue(Object target, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(301);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(301, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "hvn5vo", siteType13()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(301, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Object lookupValueAgain(Object target, Object key) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(302);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(302, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "hvn5vo", siteType13()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(302, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(target, key);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeField(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(303);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(303, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-6tuo7e", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(303, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readName(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(304);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(304, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1ffupu9", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(304, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void storeName(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(305);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(305, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1b5co7n", siteType5()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(305, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readNameAgain(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(306);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(306, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1ffupu9", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(306, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * value stays a primitive boolean. The call type is (Object,boolean)void, and a boxed Boolean
   * would not match exactly.
   */
  private static void storeFlag(Object target, boolean value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(307);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(307, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "1evn7ob", siteType19()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(307, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isVisible(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(308);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(308, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "lkd83s", siteType4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(308, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readNameOnceMore(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(309);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(309, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1ffupu9", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(309, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readOwner(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(310);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(310, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-jg4o6a", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(310, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isLockedAgain(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(311);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(311, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-goeqm8", siteType4()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(311, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The int argument and the int cast both belong to the exact type, (Object,int)int. Passing an
   * Integer or casting to long would fail the match.
   */
  private static int computeOffset(Object target, int idx) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(312);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(312, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1tu4puq", siteType20()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(312, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target, idx);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static int computeOffsetAgain(Object target, int idx) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(313);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(313, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-1tu4puq", siteType20()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(313, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(target, idx);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String readSource(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(314);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(314, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "4d559l", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(314, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The call type is (Object,Object)StringBuilder. The three append helpers share site name and
   * type but use cells 315, 316 and 317.
   */
  private static StringBuilder appendText(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(315);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(315, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "5kf59j", siteType17()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(315, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendTextAgain(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(316);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(316, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "5kf59j", siteType17()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(316, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendTextOnceMore(Object target, Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(317);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(317, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "5kf59j", siteType17()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(317, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Two Object arguments and a boolean cast give (Object,Object)boolean. The type from siteType15
   * has to accept exactly that.
   */
  private static boolean matchesPair(Object left, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(318);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(318, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-ud6q2c", siteType15()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(318, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Three Object arguments and a String result make the call type (Object,Object,Object)String.
   */
  private static String joinValues(Object left, Object middle, Object right) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(319);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(319, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "g0p55p", siteType16()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(319, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(left, middle, right);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes no arguments and returns Object. This matches siteType30 below exactly: ()Object.
   */
  private static Object createDefault() {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(320);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(320, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "1bcl7vt", siteType30()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(320, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Must equal the type that createDefault's invokeExact builds. Adding a parameter here without
   * changing that call breaks the match.
   */
  private static MethodType siteType30() {
    Class<?>[] parameters = {};
    return MethodType.methodType(Object.class, parameters);
  }

  private static String readLabel(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(321);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(321, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "7a780a", siteType1()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(321, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * siteType31 gives (char[])String, the same type this call builds from its char[] argument and
   * String cast.
   */
  private static String charsToString(char[] chars) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(322);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(322, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-15qqo01", siteType31()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(322, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(chars);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Used by both charsToString and charsToStringAgain, so changing it changes the expected type of
   * both sites.
   */
  private static MethodType siteType31() {
    Class<?>[] parameters = {char[].class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * Shares site name and type with charsToString but caches in cell 323.
   */
  private static String charsToStringAgain(char[] chars) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(323);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(323, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "-15qqo01", siteType31()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(323, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(chars);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The char parameter must stay unboxed to match the (char)String type from siteType32.
   */
  private static String charToString(char value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(324);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(324, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "9qf804", siteType32()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(324, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Any change here also needs the argument type in charToString changed, or invokeExact no longer
   * matches.
   */
  private static MethodType siteType32() {
    Class<?>[] parameters = {char.class};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * The Module cast fixes the return type of the exact call at (Object)Module.
   */
  private static Module findModule(Object target) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(325);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(325, CallSiteLinkage.site(siteHandle(), MethodHandles.lookup(), "ctd59m", siteType29()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(325, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(target);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

    /*
 * The class has only static helpers and no instance fields, so serializing an instance writes none
 * of the state these helpers cache.
 */

    // Each helper below links its call site once, caches it (or the linkage error) by index, then invokes it.
    private static boolean isValid(Object p0) {
        // Each helper owns one cell index, running 326 through 364 in declaration order. If two
        // helpers used the same index, they would share whatever call site or error is kept there.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(326);
        // There is no lock between this check and the keep call, so two threads calling for the
        // first time can both link. Each thread then uses the value that its own keep call
        // returned.
        if (linked == null) {
            try {
                // The type passed here must describe exactly the shape invoked below,
                // (Object)boolean. If the two disagree, the invokeExact call fails at run time,
                // not at compile time.
                linked = CallSiteLinkage.keep(326,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1d7n59r",
                                typeObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                // The catch does not rethrow. The error is kept in this cell with a null site, and
                // the first caller returns normally from this block.
                linked = CallSiteLinkage.keep(326, null, error);
            }
        }
        try {
            // invokeExact matches the call's symbolic type exactly, so the Object argument and the
            // (boolean) cast are part of the contract. Passing a narrower type, or casting to
            // Boolean, raises WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // This catch takes every Throwable, including exceptions thrown by the linked target
            // itself, not only linking failures. Writing throw before pass(...) tells the compiler
            // the method cannot fall through without a return value.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same pattern with cell 327. The (StInfo) cast below must match the return type given by
     * typeObjToStInfo.
     */
    private static StInfo getInfo(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(327);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(327,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik",
                                typeObjToStInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(327, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The void helpers invoke without a cast. Adding a cast or assigning the result would change
     * the symbolic return type from void, and the target would no longer match typeObjObjToVoid.
     */
    private static void setValue(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(328);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(328,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10huo02",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(328, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same linking steps as setValue, but with its own cell 329. Setters of the same shape never
     * share a cached site, because each one passes a different index.
     */
    private static void setItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(329);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(329,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tvp803",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(329, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setTarget(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(330);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(330,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "oqh828",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(330, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setOwner(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(331);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(331,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l3825",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(331, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 is a primitive int and must stay one. Boxing it to Integer would no longer match
     * typeObjIntToVoid under invokeExact.
     */
    private static void setIndex(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(332);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(332,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1jvmnte",
                                typeObjIntToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(332, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 stays a primitive boolean to match typeObjBoolToVoid. setFlag and setSelected rely on the
     * same type but keep separate cells, 347 and 348.
     */
    private static void setEnabled(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(333);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(333,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11rn827",
                                typeObjBoolToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(333, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Both the int argument and the (int) cast are fixed by typeObjIntToInt. Widening either one
     * to long breaks the exact match.
     */
    private static int getCount(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(334);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(334,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b",
                                typeObjIntToInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(334, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This takes an int second argument like getCount, but the return is String, so it uses
     * typeObjIntToString and has its own cell, 335.
     */
    private static String getName(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(335);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(335,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7",
                                typeObjIntToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(335, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * getParent has the same type as getInfo but links a different name and keeps a different
     * cell, 336 versus 327.
     */
    private static StInfo getParent(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(336);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(336,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pfh802",
                                typeObjToStInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(336, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static DdTable getTable(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(337);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(337,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q",
                                typeObjToDdTable()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(337, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getKey(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(338);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(338,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(338, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The raw Map return has to match typeObjToMap exactly. Switching to a parameterized
     * declaration is fine, because generics are erased, but switching to another interface such as
     * HashMap is not.
     */
    private static Map getMap(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(339);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(339,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht",
                                typeObjToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(339, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isEmpty(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(340);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(340,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10d5vm",
                                typeObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(340, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static CawPattern getPattern(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(341);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(341,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds",
                                typeObjToCawPattern()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(341, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * getTitle and getLabel pass the same name string and type yet keep cells 342 and 346. Each
     * links its own call site on first use.
     */
    private static String getTitle(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(342);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(342,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(342, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * equalsItem, matches, contains, accepts, sameAs and includes all pass the same name string
     * with typeObjObjToBoolean. Only the cell index (343, 353, 360, 361, 363, 364) keeps their
     * cached sites apart.
     */
    private static boolean equalsItem(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(343);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(343,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(343, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getDescription(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(344);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(344,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pipvj",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(344, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The value argument is declared Object, so any argument type compiles here. The exact match
     * is checked against typeObjObjToVoid, not against the caller's static type.
     */
    private static void setDescription(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(345);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(345,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6ggntk",
                                typeObjObjToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(345, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getLabel(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(346);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(346,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(346, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setFlag(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(347);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(347,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tj9829",
                                typeObjBoolToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(347, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setSelected(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(348);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(348,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "59t826",
                                typeObjBoolToVoid()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(348, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Module getModule(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(349);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(349,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m",
                                typeObjToModule()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(349, null, error);
            }
        }
        try {
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getCode(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(350);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(350,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ncuq1c",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(350, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * getKey, getAlias, getHint and getSuffix pass the same name string and typeObjToString. Each
     * still links separately under its own cell (338, 351, 355, 356).
     */
    private static String getAlias(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(351);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(351,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(351, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * isActive repeats the name and type used by isValid, but caches under 352 rather than 326. A
     * failure kept for one of them is not seen by the other.
     */
    private static boolean isActive(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(352);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(352,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1d7n59r",
                                typeObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(352, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean matches(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(353);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(353,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(353, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getText(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(354);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(354,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(354, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getHint(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(355);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(355,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(355, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getSuffix(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(356);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(356,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(356, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Map getProperties(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(357);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(357,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-63cqd3",
                                typeObjToMap()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(357, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The raw List return must match typeObjToList. As with getMap, changing the element type
     * parameter is erased and has no effect on the exact match.
     */
    private static List getItems(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(358);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(358,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2h382b",
                                typeObjToList()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(358, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * isReadOnly keeps the same (Object)boolean shape as isValid and isEmpty. Only its name string
     * and cell 359 differ.
     */
    private static boolean isReadOnly(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(359);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(359,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "k0b5vd",
                                typeObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(359, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean contains(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(360);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(360,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(360, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean accepts(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(361);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(361,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(361, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String getCaption(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(362);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(362,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-frsq1h",
                                typeObjToString()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(362, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean sameAs(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(363);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(363,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(363, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean includes(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(364);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(364,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d",
                                typeObjObjToBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(364, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

  // Each helper links its call site on first use and caches either the site or the linkage error.

  /**
   * Slot 365 belongs to this helper alone. Every helper uses its own slot number, and reusing one
   * would give two helpers the same cached entry even when their names or types differ.
   */
  private static String valuesValue(Object self) {
    // A null cell means this slot has not been linked yet, neither with a site nor with a failure.
    CallSiteLinkage linked = CallSiteLinkage.cells.get(365);
    if (linked == null) {
      // Only LinkageError is cached. Any other exception from site() leaves the cell null, so the
      // next call tries to link again.
      try {
        // The entry that keep returns is used, not the site built here, so when two threads link
        // at once keep decides which entry both of them use.
        linked = CallSiteLinkage.keep(365, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-frsq1h",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        // Caching the error means a failed link is not retried on every later call. The slot then
        // holds no site.
        linked = CallSiteLinkage.keep(365, null, error);
      }
    }
    try {
      // invokeExact needs the cast and the argument types to match the site's type exactly: one
      // Object in and a String out, as built by objectToStringType(). Dropping or changing the
      // cast makes the call fail with WrongMethodTypeException.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, so everything the target throws goes through
      // CallSiteLinkage.pass. Writing it as a throw tells the compiler the method cannot fall
      // through here.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same pattern on slot 366. The StInfo cast must match the return type of objectToStInfoType()
   * exactly.
   */
  private static StInfo infoValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(366);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(366, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "fhn5ik",
              objectToStInfoType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(366, null, error);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Slot 367 links "-1b4kntg", as indexValue and name do in slots 377 and 390. Each of the three
   * caches its own site and its own linkage error.
   */
  private static String fieldValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(367);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(367, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1b4kntg",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(367, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Slot 368 links "1f0l82d", the same name and type that typeValue links in slot 385.
   */
  private static String aliasValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(368);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(368, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "1f0l82d",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(368, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Map is used as a raw type here. The cast must still name exactly Map to match
   * objectToMapType() under invokeExact.
   */
  private static Map mapValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(369);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(369, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "al5t9",
              objectToMapType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(369, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * func and aliasField both link "4d559l" with the same type, in slots 370 and 379.
   */
  private static String func(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(370);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(370, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "4d559l",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(370, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes two Objects and returns a StringBuilder. Slots 371 to 375, 380 and 381 all link "5kf59j"
   * with this same type, each in its own slot. A link failure in one of them therefore leaves the
   * others untouched.
   */
  private static StringBuilder joined(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(371);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(371, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(371, null, error);
      }
    }
    try {
      // Arguments are passed in the order self, argument. That order must match
      // objectPairToStringBuilderType(), and swapping them raises no type error because both are
      // Object.
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder joiningPath(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(372);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(372, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(372, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder aliasPath(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(373);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(373, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(373, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder fullPath(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(374);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(374, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(374, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder appendedValue(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(375);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(375, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(375, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * codeValue and scopeValue link "-frsq1h" like valuesValue, in slots 376 and 389.
   */
  private static String codeValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(376);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(376, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-frsq1h",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(376, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String indexValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(377);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(377, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1b4kntg",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(377, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The int parameter and the (int) cast are both part of the exact type. Passing an Integer or
   * casting to Integer would not match objectIntToIntType().
   */
  private static int width(Object self, int value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(378);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(378, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1tu4puq",
              objectIntToIntType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(378, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(self, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String aliasField(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(379);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(379, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "4d559l",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(379, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder valuePath(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(380);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(380, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(380, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder aliasChain(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(381);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(381, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "5kf59j",
              objectPairToStringBuilderType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(381, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Two int arguments follow the receiver and go into invokeExact in this order. Swapping
   * firstValue and secondValue changes the call without any type error.
   */
  private static String field(Object self, int firstValue, int secondValue) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(382);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(382, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "gm361b",
              objectIntIntToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(382, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self, firstValue, secondValue);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * offset shares its type with width but links "7jv60b" in slot 383, where width links "-1tu4puq"
   * in slot 378.
   */
  private static int offset(Object self, int value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(383);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(383, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "7jv60b",
              objectIntToIntType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(383, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(self, value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * The target returns void, so invokeExact is used as a plain statement. Assigning or casting its
   * result would change the call's type so it no longer matches objectPairToVoidType().
   */
  private static void attachAlias(Object self, Object argument) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(384);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(384, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "vgj82q",
              objectPairToVoidType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(384, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(self, argument);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String typeValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(385);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(385, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "1f0l82d",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(385, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * notAlias, isAlias, isValueAlias, isValueType, isRawType and needAlias all link "-goeqm8" with
   * the same type. They use slots 386, 392, 395, 396, 399 and 400, so each caches its own outcome.
   */
  private static boolean notAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(386);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(386, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(386, null, error);
      }
    }
    try {
      // The (boolean) cast keeps the result primitive. A Boolean cast would not match
      // objectToBooleanType().
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * nodeValue links "-116knth", a name no other helper here uses.
   */
  private static String nodeValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(387);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(387, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-116knth",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(387, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * isList links "k0b5vd" with the boolean type but has slot 388 to itself.
   */
  private static boolean isList(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(388);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(388, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "k0b5vd",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(388, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String scopeValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(389);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(389, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-frsq1h",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(389, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String name(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(390);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(390, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1b4kntg",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(390, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * hasAlias links "-2agntc", not the name shared by the other boolean helpers.
   */
  private static boolean hasAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(391);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(391, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-2agntc",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(391, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(392);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(392, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(392, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * child links the same name and type as infoValue ("fhn5ik"), in slot 393 instead of 366.
   */
  private static StInfo child(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(393);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(393, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "fhn5ik",
              objectToStInfoType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(393, null, error);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * valueValue links "12nf5sn", which no other helper uses.
   */
  private static String valueValue(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(394);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(394, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "12nf5sn",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(394, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isValueAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(395);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(395, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(395, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isValueType(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(396);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(396, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(396, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Module here is the imported com.zaldator.core.share.meta.module.Module, which shadows
   * java.lang.Module. The cast must name that same class as objectToModuleType() does.
   */
  private static Module module(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(397);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(397, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "ctd59m",
              objectToModuleType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(397, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * dataType links "-1ueaq34" in slot 398, a name used by no other helper.
   */
  private static String dataType(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(398);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(398, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-1ueaq34",
              objectToStringType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(398, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean isRawType(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(399);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(399, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(399, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean needAlias(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(400);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(400, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-goeqm8",
              objectToBooleanType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(400, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes a bare long with no receiver. property and requiredObject link the same name "-ikcqe0"
   * and type longToLongObjectType(), in slots 401 and 403.
   */
  private static Long property(long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(401);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(401, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-ikcqe0",
              longToLongObjectType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(401, null, error);
      }
    }
    try {
      // A primitive long goes in and a boxed Long comes out. Both must stay as written for
      // invokeExact to match.
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Returns a primitive long, so the (long) cast is required for objectToLongType(). A Long cast
   * would not match.
   */
  private static long requiredPrimitive(Object self) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(402);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(402, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-b8eo7i",
              objectToLongType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(402, null, error);
      }
    }
    try {
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(self);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Same name and type as property, but slot 403 keeps a separate site and linkage error.
   */
  private static Long requiredObject(long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(403);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(403, CallSiteLinkage.site(
              linkHandle(),
              MethodHandles.lookup(),
              "-ikcqe0",
              longToLongObjectType()
        ), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(403, null, error);
      }
    }
    try {
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Links on first call and caches the result in cell 404, so later calls go straight to the
   * cached call site's target. Cells 405 and 410 use the same name and type but have their own
   * cells, so each one runs the bootstrap once on its own.
   */
  private static Long callLongToBoxedLong404(long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(404);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(404,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0", longToBoxedLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(404, null, error);
      }
    }
    try {
      // invokeExact matches the static types at this call: the long argument and the Long cast
      // must equal longToBoxedLongType() exactly, or it throws WrongMethodTypeException. Changing
      // either, even to a supertype, breaks the call. linked.get() sits inside this try, so a
      // cached linkage error also leaves through pass.
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      // pass rethrows the throwable unchanged, checked ones included. The throw keyword is there
      // only so the compiler sees this branch end.
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Long callLongToBoxedLong405(long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(405);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(405,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0", longToBoxedLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(405, null, error);
      }
    }
    try {
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * Takes no cast, because invokeExact then expects a void return, which must match
   * objectsToVoidType().
   */
  private static void callObjectsToVoid406(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(406);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(406,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-r5uqkf", objectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(406, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callObjectToString407(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(407);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(407,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ileo7b", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(407, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static void callObjectsToVoid408(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(408);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(408,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-itqqki", objectsToVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(408, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callObjectToString409(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(409);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(409,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cuqkl", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(409, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Long callLongToBoxedLong410(long value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(410);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(410,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0", longToBoxedLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(410, null, error);
      }
    }
    try {
      return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static long callObjectToLong411(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(411);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(411,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b8eo7i", objectToLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(411, null, error);
      }
    }
    try {
      // The cast is to primitive long, matching objectToLongType(); casting to Long would ask for
      // a different method type and fail.
      return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Format callObjectToFormat412(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(412);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(412,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1mnunt7", objectToFormatType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(412, null, error);
      }
    }
    try {
      return (Format) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  /**
   * (Object)Format, which matches the (Format) cast in callObjectToFormat412 as invokeExact
   * requires.
   */
  private static MethodType objectToFormatType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Format.class, parameters);
  }

  private static StInfo callObjectToStInfo413(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(413);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(413,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", objectToStInfoType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(413, null, error);
      }
    }
    try {
      return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static Module callObjectToModule414(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(414);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(414,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", objectToModuleType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(414, null, error);
      }
    }
    try {
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean callObjectsToBoolean415(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(415);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(415,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", objectsToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(415, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callObjectToString416(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(416);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(416,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(416, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callObjectToString417(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(417);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(417,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(417, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean418(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(418);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(418,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(418, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callObjectToString419(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(419);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(419,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(419, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder420(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(420);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(420,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(420, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder421(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(421);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(421,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(421, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder422(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(422);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(422,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(422, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean423(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(423);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(423,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(423, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean424(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(424);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(424,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(424, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean425(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(425);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(425,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lnaoan", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(425, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callObjectToString426(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(426);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(426,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(426, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder427(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(427);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(427,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(427, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder428(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(428);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(428,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(428, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder429(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(429);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(429,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(429, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callObjectToString430(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(430);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(430,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "qk17l6", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(430, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static String callObjectToString431(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(431);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(431,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(431, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder432(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(432);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(432,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(432, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder433(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(433);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(433,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(433, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static StringBuilder callObjectsToStringBuilder434(Object first, Object second) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(434);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(434,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(434, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean435(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(435);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(435,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(435, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean436(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(436);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(436,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(436, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

  private static boolean callObjectToBoolean437(Object value) {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(437);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(437,
          CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", objectToBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(437, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
      throw CallSiteLinkage.pass(thrown);
    }
  }

    public void setShareStKey(boolean shareStKey) {
        this.shareStKey = shareStKey;
    }

    public void setRefLevel(int refLevel) {
        this.refLevel = refLevel;
    }

    public void setAlLevel(int alLevel) {
        this.alLevel = alLevel;
    }

    public void setSkipAccess(boolean skipAccess) {
        this.skipAccess = skipAccess;
    }

    public void setTelescopeSupport(boolean telescopeSupport) {
        this.telescopeSupport = telescopeSupport;
    }

    public void setKanbanSupport(boolean kanbanSupport) {
        this.kanbanSupport = kanbanSupport;
    }

    public void setHideFooterFilter(boolean hideFooterFilter) {
        this.hideFooterFilter = hideFooterFilter;
    }

    public void setLoadonce(boolean loadonce) {
        this.loadonce = loadonce;
    }

    public void setSearchKeywordWithDesc(boolean searchKeywordWithDesc) {
        this.searchKeywordWithDesc = searchKeywordWithDesc;
    }

    public void setCordchat(String cordchat) {
        this.cordchat = cordchat;
    }

    public void setForceUdfLookup(boolean forceUdfLookup) {
        this.forceUdfLookup = forceUdfLookup;
    }

    public String getOldStKey() {
        return oldStKey;
    }

    public void setOldStKey(String oldStKey) {
        this.oldStKey = oldStKey;
    }

  // ---- plain helpers called by the methods above (begin) ----
  // Bootstrap of the call sites above: the name is the target member's number in base 32.
  private static Object bootstrap(Object lookup, Object name, Object type) {
    try {
      // lets the ClassNotFoundException catch below compile
      if (false) {
        throw (ClassNotFoundException) null;
      }
      return new ConstantCallSite(((MethodHandles.Lookup) lookup)
          .unreflect(FieldAccessor.findMethod(Integer.valueOf((String) name, 32))).asType((MethodType) type));
    } catch (ClassNotFoundException | IllegalAccessException e) {
      throw new BootstrapMethodError(e);
    }
  }

  private static MethodType bootstrapType() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodHandle bootstrapHandle() {
    CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
    if (linked == null) {
      try {
        linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(StSearchInfo.class, "bootstrap", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
      } catch (LinkageError error) {
        linked = CallSiteLinkage.keep(1, null, error);
      }
    }
    return (MethodHandle) linked.get();
  }

  private static MethodHandle linkHandle() {
    return bootstrapHandle();
  }

  private static MethodHandle siteHandle() {
    return bootstrapHandle();
  }

  private static String siteClass(Class<?> type) {
    return type.getSimpleName();
  }

  private static MethodType booleanOfObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType booleanOfTwoObjects() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType booleanOfTwoObjectsType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType intOfObject() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static MethodType intOfObjectIntType() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static MethodType listOfObject() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(List.class, parameters);
  }

  private static MethodType listOfObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(List.class, parameters);
  }

  private static MethodType longOfObject() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(long.class, parameters);
  }

  private static MethodType longToBoxedLongType() {
    Class<?>[] parameters = {long.class};
    return MethodType.methodType(Long.class, parameters);
  }

  private static MethodType longToLongObjectType() {
    Class<?>[] parameters = {long.class};
    return MethodType.methodType(Long.class, parameters);
  }

  private static MethodType mapOfObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Map.class, parameters);
  }

  private static MethodType objectPairToBooleanType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType objectPairToBuilderType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static MethodType objectPairToObjectType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType objectPairToStringBuilderType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static MethodType objectPairToVoidType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType objectToBooleanType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType objectToListType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(List.class, parameters);
  }

  private static MethodType objectToMapType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Map.class, parameters);
  }

  private static MethodType objectToModuleType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Module.class, parameters);
  }

  private static MethodType objectToStInfoType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(StInfo.class, parameters);
  }

  private static MethodType objectToStringType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType objectTripleToStringType() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType objectsToBooleanType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType objectsToStringBuilderType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static MethodType objectsToVoidType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType siteType1() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType siteType13() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType siteType15() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType siteType16() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType siteType17() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static MethodType siteType19() {
    Class<?>[] parameters = {Object.class, boolean.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType siteType2() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(StInfo.class, parameters);
  }

  private static MethodType siteType20() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static MethodType siteType27() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(DdTable.class, parameters);
  }

  private static MethodType siteType29() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Module.class, parameters);
  }

  private static MethodType siteType4() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType siteType5() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType siteType8() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Map.class, parameters);
  }

  private static MethodType stInfoOfObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(StInfo.class, parameters);
  }

  private static MethodType stringBuilderOfTwoObjects() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static MethodType stringOfObject() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType stringOfObjectIntIntType() {
    Class<?>[] parameters = {Object.class, int.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType stringOfObjectIntType() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType stringOfObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType stringOfThreeObjects() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType typeObjBoolToVoid() {
    Class<?>[] parameters = {Object.class, boolean.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType typeObjIntToInt() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static MethodType typeObjIntToString() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType typeObjIntToVoid() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType typeObjObjToBoolean() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType typeObjObjToVoid() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType typeObjToBoolean() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType typeObjToCawPattern() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(CawPattern.class, parameters);
  }

  private static MethodType typeObjToDdTable() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(DdTable.class, parameters);
  }

  private static MethodType typeObjToList() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(List.class, parameters);
  }

  private static MethodType typeObjToMap() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Map.class, parameters);
  }

  private static MethodType typeObjToModule() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Module.class, parameters);
  }

  private static MethodType typeObjToStInfo() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(StInfo.class, parameters);
  }

  private static MethodType typeObjToString() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType typeToBoolean() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType typeToBooleanPair() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static MethodType typeToInt() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static MethodType typeToIntPair() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static MethodType typeToMap() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Map.class, parameters);
  }

  private static MethodType typeToObject() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType typeToStInfo() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(StInfo.class, parameters);
  }

  private static MethodType typeToString() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType typeToStringBuilder() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static MethodType typeToStringInt() {
    Class<?>[] parameters = {Object.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType typeToStringIntInt() {
    Class<?>[] parameters = {Object.class, int.class, int.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType typeToStringTriple() {
    Class<?>[] parameters = {Object.class, Object.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static MethodType typeToVoid() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType voidObjectLong() {
    Class<?>[] parameters = {Object.class, long.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static MethodType voidOfTwoObjects() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static boolean isEmptyText(String p0) {
    return StringLib.isEmpty(p0);
  }

  private static boolean isNotEmptyText(String p0) {
    return StringLib.isNotEmpty(p0);
  }

  private static boolean isEmptyMess(String p0) {
    return StringLib.isEmpty(p0);
  }

  private static boolean exist(String p0) {
    return StringLib.isNotEmpty(p0);
  }

  private static boolean isEqual(String p0, String p1) {
    return StringLib.isEqual(p0, p1);
  }

  private static boolean infoMainEquals(String p0, String p1) {
    return StringLib.isEqual(p0, p1);
  }

  private static boolean isTrue(String p0) {
    return ConvertLib.toBoolean(p0);
  }

  private static String trim(String p0) {
    return p0.trim();
  }

  private static String trimText(String p0) {
    return p0.trim();
  }

  private static String trimHash(String p0, String p1, String p2) {
    return p0.replace(p1, p2);
  }

  private static String lowerText(String p0) {
    return p0.toLowerCase();
  }

  private static String[] split(String p0, String p1) {
    return StringUtils.splitPreserveAllTokens(p0, p1);
  }

  private static String[] splitComma(String p0, String p1) {
    return StringUtils.split(p0, p1);
  }

  private static IntStream streamOf(String p0) {
    return p0.chars();
  }

  // text of a display item, quoted as an SQL string literal by the caller
  private static String displayText(String p0) {
    return p0 == null ? "" : p0.replace("'", "''");
  }

  private static <T> T parseJson(String p0, Class<T> p1) {
    return JSON.parseObject(p0, p1);
  }

  private static <T> List<T> parseJsonList(String p0, Class<T> p1) {
    return JSON.parseArray(p0, p1);
  }

  private static int tableRowCount(SqlTable p0) {
    return p0.size();
  }

  private static String tableValue(SqlTable p0, int p1, String p2) {
    return p0.getString(p1, p2);
  }

  private static long tableLongValue(SqlTable p0, int p1, String p2) {
    return p0.getLong(p1, p2);
  }

  private static JNDILocator ejbContext() {
    return JNDILocator.getInstance();
  }

  private static Object lookupEjb(JNDILocator p0, String p1, Class<?> p2) throws NamingException {
    return p0.lookupEJB(p1, p2);
  }

  private static void logNamingError(NamingException p0) {
    CoreUtil.logError(p0);
  }

  private static StInfo getStInfo(String p0) {
    return CawGlobal.getStInfo(p0);
  }

  private static DdTable getDdTable(String p0) {
    return CawGlobal.getDDTable(p0);
  }

  private static DdTable ddTableOf(String p0) {
    return CawGlobal.getDDTable(p0);
  }

  private static Module moduleOf(String p0) {
    return CawGlobal.getModule(p0);
  }

  private static CawPattern patternOf(String p0) {
    return CawGlobal.getPattern(p0);
  }

  private static String patternType(CawPattern p0) {
    return p0.getType();
  }

  private static boolean moduleFlag(Module p0) {
    return p0.isUseBe();
  }

  private static String moduleName(Module p0) {
    return p0.getMainTable();
  }

  private static Map<String, StCol> infoCols(StInfo p0) {
    return p0.getCols();
  }

  private static Map<String, StCol> infoOf(StInfo p0) {
    return p0.getCols();
  }

  private static boolean infoHasId(Map<String, StCol> p0) {
    return p0.containsKey("id");
  }

  private static String infoMain(StInfo p0) {
    return p0.getName();
  }

  private static String infoName(StInfo p0) {
    return p0.getName();
  }

  private static String stInfoDd(StInfo p0) {
    return p0.getTable();
  }

  private static String tableInfoSt(StTableInfo p0) {
    return p0.getStInfo();
  }

  private static boolean isI18nCol(Map<String, StCol> p0, String p1) {
    StCol col = p0.get(p1);
    return col != null && col.getI18nFieldType() > 0;
  }

  private static Map<String, DdColumn> ddTableProps(DdTable p0) {
    return p0.getColumn();
  }

  private static Map<String, DdColumn> ddTableCols(DdTable p0) {
    return p0.getColumn();
  }

  private static String ddTableKey(DdTable p0) {
    return p0.getName();
  }

  private static String ddColumnKey(DdColumn p0) {
    return p0.getName();
  }

  private static boolean ddColumnI18n(DdColumn p0) {
    return p0.isI18nField();
  }

  private static boolean ddColumnIsTrue(String p0, String p1) {
    return MessLib.isUseI18n(p0, p1);
  }

  private static String colExpr(StCol p0) {
    return p0.getSql();
  }

  private static String colMess(StCol p0) {
    return p0.getMess();
  }

  private static String colName(StCol p0) {
    return p0.getName();
  }

  private static String colPattern(StCol p0) {
    return p0.getPattern();
  }

  private static List<StCol> slaveCols(Slave p0) {
    return p0.getExtCols();
  }

  private static String colField(FormatCol p0) {
    return p0.getColName();
  }

  private static void setColField(FormatCol p0, String p1) {
    p0.setColName(p1);
  }

  private static String colMess(FormatCol p0) {
    return p0.getColMess();
  }

  private static void setColMess(FormatCol p0, String p1) {
    p0.setColMess(p1);
  }

  private static String colName(KeySearchCol p0) {
    return p0.getColName();
  }

  private static void setColName(KeySearchCol p0, String p1) {
    p0.setColName(p1);
  }

  private static int colWidth(FormatCol p0) {
    return p0.getWidth();
  }

  private static void setColWidth(FormatCol p0, int p1) {
    p0.setWidth(p1);
  }

  // only key-search columns carry a type (their key search type)
  private static String colType(FormatCol p0) {
    return p0 instanceof KeySearchCol ? ((KeySearchCol) p0).getKeySearchType() : "";
  }

  private static void setColType(FormatCol p0, String p1) {
    if (p0 instanceof KeySearchCol) {
      ((KeySearchCol) p0).setKeySearchType(p1);
    }
  }

  private static long formatId(Format p0) {
    return p0.getId();
  }

  private static void setFormatId(Format p0, long p1) {
    p0.setId(p1);
  }

  private static String formatName(Format p0) {
    return p0.getMess();
  }

  private static void setFormatName(Format p0, String p1) {
    p0.setMess(p1);
  }

  private static String formatDesc(Format p0) {
    return p0.getMess();
  }

  private static void setFormatDesc(Format p0, String p1) {
    p0.setMess(p1);
  }

  private static List<FormatCol> formatCols(Format p0) {
    return p0.getCols();
  }

  private static List<FormatSort> formatSorts(Format p0) {
    return p0.getSorts();
  }

  private static void setFormatSorts(Format p0, List<FormatSort> p1) {
    p0.setSorts(p1);
  }

  private static long formatKeyOf(Format p0) {
    return p0.getId();
  }

  private static Long formatKey(long p0) {
    return p0;
  }

  private static String sortField(FormatSort p0) {
    return p0.getColName();
  }

  private static void setSortField(FormatSort p0, String p1) {
    p0.setColName(p1);
  }

  private static void setSortAsc(FormatSort p0, boolean p1) {
    p0.setAscending(p1);
  }

  private static String dtoType(StDisplayDto p0) {
    return p0.getDisplayType();
  }

  private static String dtoField(StDisplayDto p0) {
    return p0.getDisplayStr();
  }

  private static String dtoText(StDisplayDto p0) {
    return p0.getDisplayStr();
  }

  private static List<NamecardField> namecardFields(NamecardInfo p0) {
    return p0.getExtraFields();
  }

  private static String fieldMess(NamecardField p0) {
    return p0.getMess();
  }

  private static String fieldName(NamecardField p0) {
    return p0.getFieldName();
  }

  private static void setFieldMess(NamecardField p0, String p1) {
    p0.setMess(p1);
  }

  private static Map<String, KeySearchCol> udfLookupKeySearchCols(UdfLookupInfo p0) {
    return p0.getUdfSearchKeyWord();
  }

  private static List<FormatCond> udfLookupBindConds(UdfLookupInfo p0) {
    return p0.getUdfBindConds();
  }

  private static String udfLookupDisplay(UdfLookupInfo p0) {
    return p0.getUdfDispaly();
  }

  private static Set<String> udfLookupTables(UdfLookupInfo p0) {
    return p0.getDisplayRelateTable();
  }

  // the lookup is built for this search, so its reference level is the search's own
  private int udfLookupRefLevel(UdfLookupInfo p0) {
    return refLevel;
  }

  private static Format createUdfSysFormat(UdfLookupInfo p0) {
    return p0.getUdfSysFormat();
  }

  private static void setUdfLookupId(UdfLookupInfo p0, String p1) {
    p0.setId(ConvertLib.toLong(p1));
  }

  private static List<FormatCond> forceCondSql(FilterGroupDto p0) {
    return StLookupLib.filter2Cond(p0);
  }

  private static void setUdfLookupForceCond(UdfLookupInfo p0, List<FormatCond> p1) {
    p0.setUdfBindConds(p1);
  }

  private static void setUdfLookupDisplay(UdfLookupInfo p0, String p1) {
    p0.setUdfDispaly(p1);
  }

  private static void setUdfLookupFormats(UdfLookupInfo p0, Format p1) {
    p0.setUdfSysFormat(p1);
  }

  private static void setUdfLookupTelescope(UdfLookupInfo p0, TelescopeCfgDto p1) {
    p0.setUdfTelescope(p1);
  }

  private static void setUdfLookupKanban(UdfLookupInfo p0, KanbanCfgDto p1) {
    p0.setUdfKanban(p1);
  }

  private static void setUdfLookupDefFormat(UdfLookupInfo p0, long p1) {
    p0.setUdfSysFormatId(p1);
  }

  private static void setUdfLookupDefNamecard(UdfLookupInfo p0, long p1) {
    p0.setUdfNamecardId(p1);
  }
  // ---- plain helpers called by the methods above (end) ----

  // One lazily linked call site (or the linkage error it failed with), cached per cell index.
  private static final class CallSiteLinkage {
    /**
     * 438 slots cover cells 0 to 437, and 437 is the highest one used here. An index of 438 or
     * more throws IndexOutOfBoundsException.
     */
    static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(438);
    final Object value;
    final LinkageError error;

    /**
     * Callers pass either a linked call site with a null error, or a null value with the error
     * that linking threw.
     */
    CallSiteLinkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    // The first cell stored wins; concurrent callers all get that one back.
    static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
      // compareAndSet stores only into an empty slot. Reading the slot back means a thread that
      // loses the race returns the winner's cell and drops its own, even when its own link worked
      // and the winner holds an error.
      cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
      return cells.get(cell);
    }

    /**
     * Throws the stored error on every call. It is the same instance each time, so its stack trace
     * is the one from the first failed link.
     */
    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }

    // arguments: lookup, name, expected method type, then any static arguments.
    static Object site(MethodHandle bootstrap, Object... arguments) {
      try {
        // invokeWithArguments spreads the array, so the bootstrap receives lookup, name, type and
        // any static arguments as separate parameters.
        Object made = bootstrap.invokeWithArguments(arguments);
        // ClassCastException and WrongMethodTypeException are not Errors, so the catch below wraps
        // them in BootstrapMethodError. That lets the caller cache them as linkage failures.
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        // The target's type must equal the expected type exactly, because callers use invokeExact.
        // A target with wider or boxed types fails here at link time rather than on every call.
        if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Links a constant instead of a call site. arguments[2] is the expected Class, and passing the
     * bootstrap result through that class's identity handle with invoke converts it to that class.
     * A value of the wrong type fails with ClassCastException, which is then wrapped in
     * BootstrapMethodError.
     */
    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        // The bootstrap must take at least a lookup and a name, with Lookup first. Otherwise it is
        // refused before it runs.
        if (bootstrap.type().parameterCount() < 2
          || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Turns a reflective exception into the LinkageError that a failed link would throw.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      // A cause that is already a LinkageError is returned as it is, without another wrapper.
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
      // IncompatibleClassChangeError is the fallback for any other reflective exception.
      // IllegalAccessException, NoSuchMethodException and NoSuchFieldException are unrelated
      // subclasses, so at most one of the checks below replaces it.
      LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof IllegalAccessException) {
        error = new IllegalAccessError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchMethodException) {
        error = new NoSuchMethodError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchFieldException) {
        error = new NoSuchFieldError(thrown.getMessage());
      }
      // Keeps the underlying cause where one exists, and otherwise the reflective exception
      // itself. initCause is allowed here because each error above was built without a cause.
      error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return error;
    }

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
