/*
 * Runs a set of pre-save checks, registered through @EntityCheck annotations, that validate and
 * normalize a module record before it is written. initExtDataInfo decides whether the extended
 * checks apply by putting the "EXTDATE_RUN_CHECK" marker into the request's JSON parameters. The
 * other checks read that marker through runExtCheck and return early without it, except that the
 * lookup check also honours a per-request flag and the value check also runs for batch updates.
 * The checks walk each table of the entity against its data-dictionary columns and patterns, and
 * record per-cell problems as MsgLocator entries on shared CheckMsg objects. Some steps also
 * rewrite values in place: rounding, default dates, default combo values and access lists. The
 * search and online-user EJBs are held in static fields and looked up lazily by initEJB, so code
 * that uses them calls it first.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.checker.cache.CcLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.AccessControl;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.AccessLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.DatePattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.modulestsearch.ModuleStSearchHandler;
import com.zaldator.core.share.modulestsearch.StSearchHandlerLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

public class ExtDataChecker {

    /**
     * Static, so one looked-up reference is shared by every instance; it stays null until initEJB
     * succeeds.
     */
    private static SearchLocal searchE;
    private static OnlineUserLocal onlineUser;

    /**
     * Decides once per save whether the extended checks run, and always returns null so it never
     * blocks the save itself. Every gated check in this class depends on the marker it sets, so it
     * must have run earlier in the same save.
     */
    @SuppressWarnings("unused")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -999)
    private CheckMsg initExtDataInfo(SeCurdParam param) {
        // The skip flag wins over everything: it also removes a marker set earlier, so runExtCheck
        // reports false for the rest of this save.
        if (param.getJsonParam().containsKey("EXTDATE_SKIP_CHECK")) {
            param.getJsonParam().remove("EXTDATE_RUN_CHECK");
            return null;
        }
        // An existing marker means the decision was already made, which keeps repeated calls from
        // doing the lookup again.
        if (param.getJsonParam().containsKey("EXTDATE_RUN_CHECK")) {
            return null;
        }
        UserDto dto = CawContext.getUser();
        // The admin with uid 0, and any user without a session key, are never marked, so the
        // extended checks stay off for them.
        if ((dto.isAdmin() && dto.getUid() == 0L) || StringLib.isEmpty(dto.getKey())) {
            return null;
        }
        initEJB();
        List<String> fields = new ArrayList<>();
        fields.add("sysType");
        // Reads sysType from the online-session row found by the user's key. Rows are 1-based, so
        // row 1 is the first match. If no session row is found, the empty branch below falls
        // through and the marker is still set.
        SqlTable table = onlineUser.read(fields, dto.getKey());
        // sessions from the web client skip the extended checks
        if (table == null || table.size() <= 0) {
        } else if ("WEB".equals(table.getString(1, "sysType"))) {
            return null;
        }
        // Only the presence of the key matters, because runExtCheck tests containsKey and never
        // reads the value.
        param.getJsonParam().put("EXTDATE_RUN_CHECK", "Out.Ws.Check");
        return null;
    }

    /**
     * Presence-only test of the marker set by initExtDataInfo; a null value under the key still
     * counts as present.
     */
    public static boolean runExtCheck(SeCurdParam param) {
        if (param.getJsonParam().containsKey("EXTDATE_RUN_CHECK")) {
            return true;
        }
        return false;
    }

    /**
     * The action must equal "batchUpdate" exactly, with case significant; any other value, or a
     * missing key, gives false.
     */
    public static boolean isBatchUpdate(SeCurdParam param) {
        if (param.getJsonParam().containsKey("audit_action")) {
            String action = ConvertLib.toString(param.getJsonParam().get("audit_action"));
            if (action.equals("batchUpdate")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects saving a record whose stored row is already locked. New records (id 0) and tables
     * without a locked field are skipped. The state is read from the database rather than from the
     * submitted data, so a client cannot unlock a row by sending locked=false in the same save.
     */
    @SuppressWarnings("unused")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkLockedData(SeCurdParam param) {
        if (!runExtCheck(param)) {
            return null;
        }
        SeSaveParam seSaveParam = (SeSaveParam) param;
        SqlEntity entity = seSaveParam.getSqlEntity();
        long id = entity.getMainData().getLong(1, "id");
        if (id == 0) {
            return null;
        }
        if (!entity.getMainData().isFieldExist("locked")) {
            return null;
        }
        Module module = CawGlobal.getModule(param.getModule());
        // id is a long, so only digits are appended. For example, main table "inv" and id 42 give
        // "select id from inv where locked = true and id =42"; any returned row means the record
        // is locked.
        String sql = "select id from " + module.getMainTable() + " where locked = true and id =" + id;
        MacQuery query = new MacQuery();
        query.setQuery(sql);
        query.setPrintSql(false);
        SqlTable sqlTable = CawDs.getSqlResult(query);
        if (sqlTable != null && sqlTable.size() > 0) {
            return CheckMsgLib.createMsg(CawError.DATATRAN_DATALOCKED);
        }
        return null;
    }

    /**
     * Stamps who expired the record and when, but only the first time: once expiredUid is
     * non-zero, later saves keep the original user and time even if expired stays true.
     */
    @SuppressWarnings("unused")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg setExp(SeCurdParam param) {
        if (!runExtCheck(param)) {
            return null;
        }
        SeSaveParam seSaveParam = (SeSaveParam) param;
        SqlEntity entity = seSaveParam.getSqlEntity();
        if (entity.getMainData().getBoolean(1, "expired") &&
            entity.getMainData().getLong(1, "expiredUid") == 0) {
            UserDto user = CawContext.getUser();
            entity.getMainData().setLong(1, "expiredUid", user.getUid());
            entity.getMainData().setObject(1, "expiredDate", DateLib.getCurTime());
        }
        return null;
    }

    /**
     * Runs when the extended checks are on, or when the request sets runExtDataChecker_checkLookup
     * to true; otherwise the entity is not checked.
     */
    @SuppressWarnings("unused")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkLookupValue(SeCurdParam param) {
        if (!runExtCheck(param)) {
            if (!param.getJsonParam().getBooleanValue("runExtDataChecker_checkLookup")) {
                return null;
            }
        }
        return checkLookupValue(param, ((SeSaveParam) param).getSqlEntity());
    }

    /**
     * All tables share one message, so every bad lookup across the entity is reported together. A
     * failed search ends the walk at once and returns that search's own message instead. A null
     * return means every checked id was found.
     */
    public static CheckMsg checkLookupValue(SeCurdParam param, SqlEntity entity) {
        initEJB();
        CheckMsg msg = CheckMsgLib.createMsg(CawError.DATATRAN_INVALIDLOOKUPVALUE,
                "invalid lookup value");
        Module module = CawGlobal.getModule(param.getModule());
        SqlTable mainTable = entity.getMainData();
        long mainId = mainTable.getLong(1, "id");
        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            SqlTable sqlTable = entity.getData(entry.getKey());
            // A table whose MdTable has no cpnType counts as the main table, so its locators carry
            // no row index.
            boolean main = StringLib.isEmpty(entry.getValue().getCpnType());
            CheckMsg checkMsg =
                    checkLookupValue(param.getModule(), sqlTable, entity, entry.getKey(), msg, mainId,
                            main, param.getMenuCode(), param.getJsonParam().containsKey("SAVE_CHECKER_CACHE"));
            if (checkMsg != null) {
                return checkMsg;
            }
        }
        if (msg.getLocators().size() > 0) {
            return msg;
        } else {
            return null;
        }
    }

    /**
     * For each lookup column, confirms that every non-zero id in the table can still be found
     * through the column's lookup search, under access, expiry, approval and lock filters. It uses
     * either one search per row or one batched search per column. It returns a search's message
     * only when that search yields no result table; bad ids are only added to msg.
     */
    private static CheckMsg checkLookupValue(String moduleName, SqlTable sqlTable,
                                             SqlEntity entity, String tableName,
                                             CheckMsg msg, long mainId, boolean main,
                                             String menuCode, boolean checkerCache) {
        if (sqlTable == null || sqlTable.size() == 0) {
            return null;
        }
        long beId = entity.getMainData().getLong(1, "beId");
        DdTable ddTable = CawGlobal.getDDTable(tableName);
        Module module = CawGlobal.getModule(moduleName);
        for (DdColumn ddColumn : ddTable.getColumn().values()) {
            String columnName = ddColumn.getName();
            // The hId column is never checked here.
            if ("hId".equals(ddColumn.getName())) {
                continue;
            }
            // beId is checked only when the module shows the BE option; when the module is null,
            // the column is still checked.
            if ("beId".equals(ddColumn.getName())) {
                if (module != null && !module.showBeOption()) {
                    continue;
                }
            }
            CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
            // Only lookup-pattern columns stored as bigint or int_unsigned hold the numeric ids
            // these searches compare against.
            if (pattern != null && pattern instanceof LookupPattern
                    && ("bigint".equals(ddColumn.getType())
                         || "int_unsigned".equals(ddColumn.getType()))) {

                // A column flagged for the extended lookup check is always checked. Otherwise it
                // must enable the lookup check, be marked for data import, and be a foreign-key
                // column of its table.
                if (!ddColumn.isExtLookupCheck()) {
                    if (!ddColumn.isCheckLookupVal() || !ddColumn.isDataImport()) {
                        continue;
                    }
                    boolean isFk = ddTable.isFkColumn(columnName);
                    if (!isFk) {
                        continue;
                    }
                }
                ModuleStSearchHandler moduleStHandler = StSearchHandlerLib.getModuleHandler(moduleName);
                // Searches listed by the module's handler in getOboStSearch are run once per row,
                // because setStParam receives the row index and can shape the search from that
                // row's data. All other searches use the batched branch below.
                if (moduleStHandler != null && moduleStHandler.getOboStSearch().contains(pattern.getCode())) {
                    for (int i = 1; i <= sqlTable.size(); i++) {
                        long id = sqlTable.getLong(i, columnName);
                        if (id == 0) {
                            continue;
                        }
                        // For a new record (mainId <= 0), access, expiry and lock filters follow
                        // the column's flags. For an existing record they are off and
                        // skipForceCond is set, so ids already stored on an older record are not
                        // rejected by those filters.
                        StParameter param = initParamter(pattern.getCode(), menuCode, beId,
                                mainId <= 0 && ddColumn.isCheckAccess(),
                                mainId <= 0 && ddColumn.isCheckExpired(),
                                ddColumn.isCheckApv(),
                                mainId <= 0 && ddColumn.isCheckLocked(),
                                mainId > 0, moduleName, tableName, columnName);
                        StSearchHandlerLib.setStParam(moduleName, param, entity, tableName, columnName, i);
                        FormatCond cond = new FormatCond();
                        cond.setLeftField("id");
                        cond.setOperator(Operators.EQUAL.getValue());
                        cond.setRightField(ConvertLib.toString(Long.valueOf(id)));
                        param.getAppendConds().add(cond);
                        // An empty result table means the id is unknown or filtered out, so that
                        // row is located. A null table means the search itself failed, and its
                        // message is returned at once.
                        SearchResult result = searchE.searchData(param);
                        SqlTable resultTable = result.getResultTable();
                        if (resultTable != null) {
                            if (resultTable.size() == 0) {
                                addLocator(tableName, columnName, msg, mainId, i, main);
                            }
                        } else {
                            return result.getMessage();
                        }
                    }
                } else {
                    // Batched path: resultIds collects ids known to be valid. When
                    // SAVE_CHECKER_CACHE is present, ids already in the pattern's cache skip the
                    // search.
                    Set<Long> resultIds = new HashSet<>();
                    Set<Long> cacheIds = null;
                    if (checkerCache) {
                        cacheIds = CcLib.getExtLookupDtos(pattern.getCode());
                    }
                    Set<Long> loadIds = new HashSet<>();
                    for (int i = 1; i <= sqlTable.size(); i++) {
                        long id = sqlTable.getLong(i, columnName);
                        if (id == 0) {
                            continue;
                        }
                        if (cacheIds != null && cacheIds.contains(id)) {
                            resultIds.add(id);
                            continue;
                        }
                        loadIds.add(id);
                    }
                    // If every id is zero or already cached, no search is needed, and nothing can
                    // be flagged for this column.
                    if (loadIds.isEmpty()) {
                        continue;
                    }
                    StParameter param = initParamter(pattern.getCode(), menuCode,
                            beId, ddColumn.isCheckAccess(),
                            mainId <= 0 && ddColumn.isCheckExpired(),
                            mainId <= 0 && ddColumn.isCheckApv(),
                            mainId <= 0 && ddColumn.isCheckLocked(),
                            mainId > 0, moduleName, tableName, columnName);
                    // Row 1 is passed because one search serves every row of the table.
                    StSearchHandlerLib.setStParam(moduleName, param, entity, tableName, columnName, 1);
                    // The IN condition covers only the distinct ids not found in the cache. For
                    // example, rows holding 5, 7, 5 and 0 give loadIds {5, 7}.
                    FormatCond cond = StLookupLib.genInCond("id", loadIds);
                    param.getAppendConds().add(cond);
                    SearchResult result = searchE.searchData(param);
                    SqlTable resultTable = result.getResultTable();
                    if (resultTable != null) {
                        for (int i = 1; i <= resultTable.size(); i++) {
                            resultIds.add(resultTable.getLong(i, "id"));
                        }
                        // resultIds also holds the ids taken from cacheIds earlier, so adding it
                        // back changes only the newly found ones.
                        if (cacheIds != null) {
                            cacheIds.addAll(resultIds);
                        }

                        // Every row is walked again, so each row with a missing id gets its own
                        // locator. Continuing the example, if only 5 comes back, only row 2 (id 7)
                        // is flagged; row 4 (id 0) is skipped.
                        for (int i = 1; i <= sqlTable.size(); i++) {
                            long id = sqlTable.getLong(i, columnName);
                            if (id != 0) {
                                if (!resultIds.contains(id)) {
                                    addLocator(tableName, columnName, msg, mainId, i, main);
                                }
                            }
                        }
                    } else {
                        return result.getMessage();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs when the extended checks are on, or for a batch update. Once it runs it returns a list,
     * empty when nothing is wrong, holding at most one message per problem kind.
     */
    @SuppressWarnings("unused")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public List<CheckMsg> checkEntityValue(SeCurdParam param) {
        initEJB();
        if (!runExtCheck(param)) {
            if (!isBatchUpdate(param)) {
                return null;
            }
        }
        SeSaveParam seSaveParam = (SeSaveParam) param;
        SqlEntity entity = seSaveParam.getSqlEntity();
        // Each message collects locators from all tables; only those that received any are
        // returned, always in the order number, text, combo, uppercase, trim.
        CheckMsg numberMsg = CheckMsgLib.createMsg(CawError.DATATRAN_ERRORNUMFORMAT,
                "error number value");
        CheckMsg textMsg = CheckMsgLib.createMsg(CawError.LENGTHOVERFLOW_FIELD,
                "overflow the max length");
        CheckMsg comboMsg = CheckMsgLib.createMsg(CawError.DATATRAN_INVALIDCOMBOVALUE,
                "combo value invalid");
        CheckMsg upperMsg = CheckMsgLib.createMsg(CawError.UPPERCASEERROR, "contain lowercase");
        CheckMsg trimMsg = CheckMsgLib.createMsg(CawError.TRIMCASEERROR, "contain whitespace");
        Module module = CawGlobal.getModule(param.getModule());
        SqlTable mainTable = entity.getMainData();
        long mainId = mainTable.getLong(1, "id");
        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
            SqlTable sqlTable = entity.getData(entry.getKey());
            boolean main = StringLib.isEmpty(entry.getValue().getCpnType());
            checkEntityValue(param.getModule(), sqlTable,
                    entry.getKey(), numberMsg, textMsg, comboMsg, upperMsg, trimMsg, mainId, main);
        }
        List<CheckMsg> msgs = new ArrayList<>();
        if (numberMsg.getLocators().size() > 0) {
            msgs.add(numberMsg);
        }
        if (textMsg.getLocators().size() > 0) {
            msgs.add(textMsg);
        }
        if (comboMsg.getLocators().size() > 0) {
            msgs.add(comboMsg);
        }
        if (upperMsg.getLocators().size() > 0) {
            msgs.add(upperMsg);
        }
        if (trimMsg.getLocators().size() > 0) {
            msgs.add(trimMsg);
        }
        return msgs;
    }

    /**
     * Applies each column's pattern to every row. Numbers are range-checked and rounded, empty
     * dates are filled, text is checked for length, case and whitespace, and option values must
     * match an item. Problems become locators on the passed messages, and rounded and filled
     * values are written back into sqlTable.
     */
    private void checkEntityValue(String moduleName,
                                  SqlTable sqlTable,
                                  String tableName,
                                  CheckMsg numberMsg,
                                  CheckMsg textMsg,
                                  CheckMsg comboMsg,
                                  CheckMsg upperMsg,
                                  CheckMsg trimMsg,
                                  long mainId,
                                  boolean main) {
        if (sqlTable == null || sqlTable.size() == 0) {
            return;
        }
        DdTable ddTable = CawGlobal.getDDTable(tableName);
        // The current date and time are taken once, so every empty date in this table receives the
        // same value.
        Date now_date = DateLib.getCurDate();
        Date now_time = DateLib.getCurTime();
        for (DdColumn ddColumn : ddTable.getColumn().values()) {
            String columnName = ddColumn.getName();
            CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
            if (pattern == null) {
                continue;
            }
            if (pattern instanceof NumberPattern) {
                NumberPattern numberPattern = (NumberPattern) pattern;
                for (int i = 1; i <= sqlTable.size(); i++) {
                    Object value = sqlTable.getValue(i, columnName);
                    Double doubleValue = ConvertLib.toDouble(value);
                    // An out-of-range value is only located, not changed; rounding applies just to
                    // values inside min..max.
                    if (doubleValue > numberPattern.getMax() ||
                            doubleValue < numberPattern.getMin()) {
                        CawLog.info("table.col=" + tableName + "."
                                + columnName + " invalid num = " + doubleValue);
                        addLocator(tableName, columnName, numberMsg, mainId, i, main);
                    } else if (numberPattern.getDecimal() > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("0.");
                        for (int j = 0; j < numberPattern.getDecimal(); j++) {
                            sb.append("0");
                        }
                        DecimalFormat df = new DecimalFormat(sb.toString());
                        df.setRoundingMode(RoundingMode.HALF_UP);
                        sqlTable.setValue(i, columnName, df.format(doubleValue));
                    }
                }
            } else if (pattern instanceof DatePattern) {
                for (int i = 1; i <= sqlTable.size(); i++) {
                    Object value = sqlTable.getValue(i, columnName);
                    if (value == null) {
                        // Empty values are filled rather than rejected: a column whose default
                        // pattern is named "datetime" gets the current time, and any other date
                        // column gets the current date.
                        if ("datetime".equals(ddColumn.getDefPattern())) {
                            sqlTable.setValue(i, columnName, now_time);
                        } else {
                            sqlTable.setValue(i, columnName, now_date);
                        }
                    }
                }
            } else if (pattern instanceof TextPattern) {
                // The three text checks are independent, so one value can produce up to three
                // locators. A negative length turns the length check off. For example, length 5
                // with "abcdef" (6 characters) overflows.
                for (int i = 1; i <= sqlTable.size(); i++) {
                    String value = sqlTable.getString(i, columnName);
                    if (value != null) {
                        TextPattern textPattern = (TextPattern) pattern;
                        int length = textPattern.getLength();
                        if (length >= 0 && length < value.length()) {
                            CawLog.info("table.col=" + tableName + "." + columnName + " invalid str = " + value);
                            addLocator(tableName, columnName, textMsg, mainId, i, main);
                        }
                        if (textPattern.isUpperCase() && !value.equals(value.toUpperCase())) {
                            CawLog.info("table.col=" + tableName + "." + columnName + " invalid str = " + value);
                            addLocator(tableName, columnName, upperMsg, mainId, i, main);
                        }
                        if (textPattern.isTrim() && !value.equals(value.trim())) {
                            CawLog.info("table.col=" + tableName + "." + columnName + " invalid str = " + value);
                            addLocator(tableName, columnName, trimMsg, mainId, i, main);
                        }
                    }
                }
            } else if (pattern instanceof OptionsPattern) {
                OptionsPattern optionPattern = (OptionsPattern) pattern;
                // The iterator yields row indices as Integer, which are unboxed and used like the
                // 1-based indices above.
                for (Iterator iterator = sqlTable.iterator(); iterator.hasNext();) {
                    int i = (Integer) iterator.next();
                    // The value is converted according to the pattern's value class, so it can be
                    // compared as a string with each item's value.
                    String value = ConvertLib.toString(sqlTable.getValue(i, columnName),
                            optionPattern.getValueClass());
                    // An empty value is allowed on a UDF column, and a value equal to the column's
                    // default is allowed even when it is not one of the items.
                    if (StringLib.isEmpty(value) && ddColumn.isUdf()) {
                        continue;
                    }
                    if (ConvertLib.toString(ddColumn.getDefValue()).equals(value)) {
                        continue;
                    }
                    boolean isValid = false;
                    for (OptionItem item : optionPattern.getItems()) {
                        if (StringLib.isEqual(value, item.getValue())) {
                            isValid = true;
                            break;
                        }
                    }
                    if (!isValid) {
                        CawLog.info("table.col=" + tableName + "."
                                + columnName + " invalid combo value = " + value);
                        addLocator(tableName, columnName, comboMsg, mainId, i, main);
                    }
                }
            }
        }
    }

    /**
     * Looks up each EJB only while its field is null. A failed lookup is only logged or printed,
     * so the field stays null and the next call tries again.
     */
    private static void initEJB() {
        if (searchE == null) {
            try {
                searchE = JNDILocator.getInstance().lookupEJB("SearchEJB", SearchLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
        if (onlineUser == null) {
            try {
                onlineUser = JNDILocator.getInstance().lookupEJB("OnlineUserEAO", OnlineUserLocal.class);
            } catch (NamingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mainId is the record's id and is 0 for a new record. Main-table locators carry only table,
     * column and id; detail-table locators also carry the 1-based row, so a client can point at
     * the exact line.
     */
    private static void addLocator(String tableName, String columnName,
                                   CheckMsg msg, long mainId, int row, boolean mainTable) {
        MsgLocator locator = new MsgLocator();
        locator.setTableName(tableName);
        locator.setColName(columnName);
        locator.setId(mainId);
        if (!mainTable) {
            locator.setRow(row);
        }
        msg.addLocators(locator);
    }

    /**
     * Builds a lookup search that returns only the id field, marked as coming from a save rather
     * than an open. The beId filter is added only when the search's access module shows the BE
     * option, so searches over modules without business entities are not narrowed by it.
     */
    private static StParameter initParamter(String stSearch, String menuCode, long beId,
                                            boolean checkAccess,
                                            boolean checkExpired,
                                            boolean checkApv,
                                            boolean checkLocked,
                                            boolean skipForceCond,
                                            String srcModule, String srcTable, String srcCol) {
        StParameter param = new StParameter();
        param.setStSearch(stSearch);
        param.setCheckAccess(checkAccess);
        param.setCheckExpired(checkExpired);
        param.setCheckApv(checkApv);
        param.setCheckLocked(checkLocked);
        // The search returns only ids, and "id" is added as an extra field, so callers read
        // matches with getLong(i, "id").
        param.setIdField_only(true);
        param.setMenu(menuCode);
        param.setFormatCondSkip(true);
        param.setSkipForceCond(skipForceCond);
        param.addExtraField("id");
        param.setFromSave(true);
        param.setFromOpen(false);
        param.setSrcModule(srcModule);
        param.setSrcTable(srcTable);
        param.setSrcColumn(srcCol);
        StSearchInfo stSearchInfo = CawGlobal.getSearchInfo(stSearch);
        if (stSearchInfo != null) {
            Module module = CawGlobal.getModule(stSearchInfo.getAccessModule());
            if (module != null && module.showBeOption()) {
                param.setBeId(beId);
            }
        }
        return param;
    }

    /**
     * Makes the record's access flags and its white and black list tables agree with the module's
     * AccessControl settings. It never rejects the save.
     */
    @SuppressWarnings("unused")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -500)
    public CheckMsg handlerAccessValue(SeCurdParam param) {
        if (!runExtCheck(param)) {
            return null;
        }
        Module module = CawGlobal.getModule(param.getModule());
        if (!module.isUseAccess()) {
            return null;
        }
        AccessControl ac = AccessLib.getAccessControl(param.getModule());
        if (ac == null) {
            return null;
        }
        SeSaveParam seSaveParam = (SeSaveParam) param;
        SqlEntity entity = seSaveParam.getSqlEntity();
        SqlTable mainTable = entity.getMainData();
        String mainTableName = entity.getMainTableName();
        // The lists live in tables named after the main table plus "_white" and "_black", and both
        // are expected to be present in the entity.
        SqlTable whiteTable = entity.getData(mainTableName + "_white");
        SqlTable blackTable = entity.getData(mainTableName + "_black");
        // With access control off for the module, all three flags are cleared and both lists
        // emptied, whatever the client sent.
        if (!ac.isUseAccess()) {
            mainTable.setBoolean(1, "useAccess", false);
            mainTable.setBoolean(1, "useAccessWl", false);
            mainTable.setBoolean(1, "useAccessBl", false);
            whiteTable.clear();
            blackTable.clear();
            return null;
        }

        // Under right rules, a module that forbids input forces automatic calculation, and a
        // record that chose automatic calculation keeps its lists as sent. Without right rules,
        // automatic calculation is always switched off.
        if (ac.isUseRightRule()) {
            if (!ac.isAllowInput()) {
                entity.getMainData().setBoolean(1, "useAccessAutoCalc", true);
                return null;
            }
            if (mainTable.getBoolean(1, "useAccessAutoCalc")) {
                return null;
            }
        } else {
            entity.getMainData().setBoolean(1, "useAccessAutoCalc", false);
        }
        // A record that does not use access has both lists emptied, so no stale entries remain.
        boolean useAccess = mainTable.getBoolean(1, "useAccess");
        if (!useAccess) {
            mainTable.setBoolean(1, "useAccessWl", false);
            mainTable.setBoolean(1, "useAccessBl", false);
            whiteTable.clear();
            blackTable.clear();
            return null;
        }
        // After filtering, an empty list turns its flag off; a non-empty list leaves the flag as
        // the client sent it.
        handlerAccess(whiteTable, ac.isUseWhiteListRole(), ac.isUseWhiteListUser());
        if (whiteTable.size() == 0) {
            mainTable.setBoolean(1, "useAccessWl", false);
        }
        handlerAccess(blackTable, ac.isUseBlackListRole(), ac.isUseBlackListUser());
        if (blackTable.size() == 0) {
            mainTable.setBoolean(1, "useAccessBl", false);
        }
        return null;
    }

    /**
     * Filters a white or black list so that it holds only the enabled kinds of entries. With both
     * kinds off, the table is simply emptied.
     */
    private static void handlerAccess(SqlTable sqlTable, boolean useRole, boolean useUser) {
        if (!useRole && !useUser) {
            sqlTable.clear();
            return;
        }
        Set<Integer> removeIndex = new HashSet<>();
        Set<Long> addRoleSet = new HashSet<>();
        // Example with both kinds on and rows (user 3, role 0), (0, 0) and (3, 8): row 2 is
        // deleted, row 3 becomes (3, 0), and a new row with role 8 is appended. With only roles
        // on, row 1 is deleted and row 3 becomes (0, 8).
        for (Iterator iterator = sqlTable.iterator(); iterator.hasNext();) {
            int i = (Integer) iterator.next();
            long userId = sqlTable.getLong(i, "userId");
            long roleId = sqlTable.getLong(i, "roleId");
            if (userId == 0 && roleId == 0) {
                // Deletions are gathered by index and done after the loop, so the loop never walks
                // a table that is shrinking.
                removeIndex.add(i);
                continue;
            }
            // A row naming only a user or only a role is kept only if that kind is enabled.
            if (!(userId != 0 && roleId != 0)) {
                if (roleId != 0 && !useRole) {
                    removeIndex.add(i);
                    continue;
                }
                if (userId != 0 && !useUser) {
                    removeIndex.add(i);
                }
                continue;
            }
            // a row holding both a user and a role is split into separate user and role rows
            if (useUser && useRole) {
                addRoleSet.add(roleId);
                sqlTable.setLong(i, "roleId", 0L);
                continue;
            }
            // With one kind enabled, a combined row keeps just that kind's id.
            if (useUser) {
                sqlTable.setLong(i, "roleId", 0L);
            } else if (useRole) {
                sqlTable.setLong(i, "userId", 0L);
            }
        }
        sqlTable.deleteRows(removeIndex);
        // Split-off roles are added after the deletions. The set holds each role once, so the same
        // role from several rows becomes one new row with only roleId set.
        for (Long roleId : addRoleSet) {
            int index = sqlTable.addRow();
            sqlTable.setLong(index, "roleId", roleId);
        }
    }

    /**
     * Fills blank values of optional option columns with the pattern's first item, skipping
     * required, UDF and skip-default columns. For a numeric value class, "0" counts as blank; for
     * example, with items 1 and 2, a stored 0 becomes 1.
     */
    @SuppressWarnings("unused")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -200)
    public CheckMsg handlerComboFieldDefaultValue(SeCurdParam param) {
        if (!runExtCheck(param)) {
            return null;
        }
        Module module = CawGlobal.getModule(param.getModule());
        SeSaveParam seSaveParam = (SeSaveParam) param;
        SqlEntity entity = seSaveParam.getSqlEntity();
        for (String tableName : module.getTable().keySet()) {
            DdTable ddTable = CawGlobal.getDDTable(tableName);
            if (ddTable == null) {
                continue;
            }
            SqlTable sqlTable = entity.getData(tableName);
            if (sqlTable == null || sqlTable.size() == 0) {
                continue;
            }
            for (DdColumn ddColumn : ddTable.getColumn().values()) {
                if (ddColumn.isRequired()) {
                    continue;
                }
                CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
                if (pattern == null) {
                    continue;
                }
                if (pattern instanceof OptionsPattern) {
                    if (ddColumn.isSkipCombDefault() || ddColumn.isUdf()) {
                        continue;
                    }
                    OptionsPattern optionPattern = (OptionsPattern) pattern;
                    if (optionPattern.getItems() == null || optionPattern.getItems().size() == 0) {
                        continue;
                    }
                    OptionItem defaultItem = optionPattern.getItems().get(0);
                    if (defaultItem == null) {
                        continue;
                    }
                    // The value class is lower-cased before FieldDataType.getType looks it up, so
                    // the decision between "0" and empty follows that type.
                    FieldDataType dataType = FieldDataType.getType(optionPattern.getValueClass().toLowerCase());
                    for (Iterator iterator = sqlTable.iterator(); iterator.hasNext();) {
                        int i = (Integer) iterator.next();
                        String optionValue = ConvertLib.toString(sqlTable.getValue(i, ddColumn.getName()));
                        if (FieldDataType.Num.equals(dataType)) {
                            if (optionValue.equals("0")) {
                                sqlTable.setValue(i, ddColumn.getName(), defaultItem.getValue());
                            }
                        } else {
                            if (StringLib.isEmpty(optionValue)) {
                                sqlTable.setValue(i, ddColumn.getName(), defaultItem.getValue());
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * When the module shows the BE option, the record must name a business entity: a beId of zero
     * or less rejects the save.
     */
    @SuppressWarnings("unused")
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkEntityBe(SeCurdParam param) {
        if (!runExtCheck(param)) {
            return null;
        }
        Module module = CawGlobal.getModule(param.getModule());
        if (module == null) {
            return null;
        }
        SeSaveParam seSaveParam = (SeSaveParam) param;
        SqlEntity entity = seSaveParam.getSqlEntity();

        if (module.showBeOption()) {
            if (entity.getMainData().getLong(1, "beId") <= 0) {
                return CheckMsgLib.createMsg(CawError.DATATRAN_BEID_EMPTY);
            }
        }
        return null;
    }
}
