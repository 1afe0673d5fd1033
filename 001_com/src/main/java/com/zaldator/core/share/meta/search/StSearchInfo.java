package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.data.SqlTable;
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
    private boolean fixStKey = false;
    private String cordchat = "";
    private int maxLevel = 3;
    private int refLevel = 1;
    private int alLevel = 1;

    private String defCond = "";
    private String resetDefCond = "";
    private String sort = "";
    private String idStr = "";
    private String resetIdStr = "";
    private String codeStr = "";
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
        for (Format x : sysFormats.values()) {
            for (FormatCol y : x.getCols()) {
                if (isEmptyMess(y.getMess()))
                    y.setMess(getFieldMess(y.getField()));
            }
            // Formats without their own sort order take the system sort built by initSysSort.
            if (x.getSorts().isEmpty())
                x.getSorts().addAll(sysSort);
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
            for (Map.Entry<String, StTableInfo> x : tables.entrySet()) {
                StTableInfo info = x.getValue();
                StInfo stInfo = findStInfo(tableInfoSt(info));
                if (stInfo != null && moduleName(module).equals(infoName(stInfo))) {
                    this.infoname_main = x.getKey();
                    addMustJoinSt(x.getKey());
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
            if (lowerText(filterStr).startsWith("and")) {
                filterStr = filterStr.substring("and".length());
            }
            if (lowerText(filterStr).startsWith("or")) {
                filterStr = filterStr.substring("or".length());
            }
        }
        this.resetDefCond = filterStr;
        this.resetIdStr = stCondStrReset(idStr);
        this.resetCodeStr = stCondStrReset(codeStr);
    }
}
