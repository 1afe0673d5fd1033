/*
 * Materializes the grouped output of a query-set based report into a new table in the file-source
 * schema, then wires that table into a query, a query set, a report builder record, a custom menu
 * node and role rights. The steps run strictly in order inside excute. They drop the table,
 * prepare a query context with the group-by and aggregate setup, and derive the table definition
 * from the chosen output columns. They then create the table and grant select on it, copy the
 * prepared rows in pages, and create or update the dependent records. qebiSetup carries the inputs
 * and the result info (ids, index JSON, flags) that later runs reuse, plus the execute result
 * (message, success, efficiency, context id). The first failing step stops the run with its
 * message set.
 */
package com.zaldator.core.ejb.bean.qebiSetup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.checker.ModuleCheckerUtil;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.localinterface.FrameLocal;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.query.PrepareDto;
import com.zaldator.core.share.dto.query.PreparedResult;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.ebi.EbiGroupbySetup;
import com.zaldator.core.share.ebi.EbiHandler;
import com.zaldator.core.share.ebi.EbiInputParam;
import com.zaldator.core.share.ebi.EbiModuleInfo;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.ebi.QEBIUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.localinterface.modules.EbiLocal;
import com.zaldator.core.share.localinterface.modules.ModuleFuncSettingLocal;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.menu.UDFMenuTreeNode;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.qebi.QEBICalcField;
import com.zaldator.core.share.qebi.QEBIField;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.sql.H2Script;
import com.zaldator.core.share.restful.EbiBuilderRestful;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.naming.NamingException;
import javax.ws.rs.core.Response;

/**
 * One instance holds the state of a single run: ebiOutputColMap and ebiOutputColMapToDdCol are
 * refilled during excute, and every step after initContextId reads them, so the steps cannot be
 * called on their own or out of order.
 */
public class QEBISetupRunnable implements Runnable {

    /**
     * Page size for copying prepared rows, and the divisor for the page count in excute: 2500 rows
     * give ceil(2.5) = 3 pages, read at offsets 0, 1000 and 2000.
     */
    private static final int BATCH_INSERT_ROWS = 1000;
    /**
     * Module and menu codes passed to the module service for read, create and save; each module is
     * addressed with a menu of the same code.
     */
    private static final String QUERY_MODULE = "qQuery";
    private static final String QUERY_MENU = "qQuery";
    private static final String QUERYSET_MODULE = "qQuerySet";
    private static final String QUERYSET_MENU = "qQuerySet";
    private static final String EBIBUILDER_MODULE = "ebiBuilder";
    private static final String EBIBUILDER_MENU = "ebiBuilder";
    private static final String UDFMENU_MODULE = "udfMenu";
    private static final String UDFMENU_MENU = "udfMenu";
    /**
     * Menu code sent as "actionMenu" in readEntity and used as the menu when reading the source
     * report builder.
     */
    private static final String QEBISETUP_MENU = "qQuery";

    /**
     * Cached after the first successful lookup in getCombSetEJB, because the prepared context is
     * read many times during paging; moduleEJB is cached the same way in getModuleEJB.
     */
    private CombSetLocal combSetEJB;
    private ModuleRestful moduleEJB;

    /**
     * Holds the inputs (table name, menu codes, field and filter setup) and receives all results,
     * so the caller reads the outcome from here after run returns.
     */
    private final QEBISetup qebiSetup;

    /**
     * Output columns of the source report keyed by field key, built in initContextId and possibly
     * changed by the report handler. Field keys in the field setup must be present here to survive
     * removeInvalidField.
     */
    private Map<String, EbiOutputColumn> ebiOutputColMap;
    /**
     * Maps an output column key to the generated table column name (col1, col2, ...). Only columns
     * for which genDdColumn returned a column are present, so an empty map means no column can be
     * stored. This map drives the insert table, the query output, hidden columns, lookups and role
     * setup.
     */
    private Map<String, String> ebiOutputColMapToDdCol;

    /**
     * Only stores the setup; all work happens in run, so the object can be handed to an executor
     * before anything is touched.
     */
    public QEBISetupRunnable(QEBISetup qebiSetup) {
        this.qebiSetup = qebiSetup;
    }

    @Override
    public void run() {
        // No exception handling here; a runtime exception from any step ends the thread without
        // setting a result message.
        excute();
    }

    /**
     * Each step returns or records its own failure and the method returns at the first one;
     * success is only set after grantRoleRight passes, so a partial run leaves success unset while
     * ids already saved into result info stay there for a later run.
     */
    private void excute() {
        // Dropping first makes a rerun start from an empty table; a failed drop stops the run
        // before any query context is prepared.
        if (!dropTable()) {
            qebiSetup.getExcuteResult().setInfo("drop table failed");
            return;
        }
        // initContextId only sets the context id when preparation succeeds. A non-positive id
        // therefore means failure, and the message set inside it takes precedence over the generic
        // one.
        initContextId();
        if (qebiSetup.getExcuteResult().getContextId() <= 0) {
            if (StringLib.isEmpty(qebiSetup.getExcuteResult().getInfo())) {
                qebiSetup.getExcuteResult().setInfo("init context id failed");
            }
            return;
        }
        // Reset before genDdTable fills it so that columns from an earlier call never leak into
        // this table definition.
        ebiOutputColMapToDdCol = new HashMap<>();
        DdTable ddTable = genDdTable();
        // Empty when none of the selected columns has a data type that genDdColumn maps to a SQL
        // type.
        if (ebiOutputColMapToDdCol.isEmpty()) {
            qebiSetup.getExcuteResult().setInfo("no valid cols");
            return;
        }
        // createTable writes its own failure message, so nothing is set here.
        if (!createTable(ddTable)) {
            return;
        }
        // The grant needs the table to exist, so it must follow createTable.
        try {
            grantSelectPrivilege();
        } catch (SQLException e) {
            qebiSetup.getExcuteResult().setInfo("grant new table right failed (" + e.getMessage() + ")");
            return;
        }
        // A count-only read with offset 0 and rows -1; the total is taken from row 1, column
        // "count", of the returned table.
        SqlTable countData = getData(0, -1, true);
        if (countData == null || countData.size() == 0) {
            qebiSetup.getExcuteResult().setInfo("get total rows failed");
            return;
        } else {
            // With a total of 0 no data is copied, yet the following steps still run and register
            // an empty table.
            int totalRows = ConvertLib.toInteger(countData.getLong(1, "count"));
            if (totalRows > 0) {
                SqlTable insertData = genInsertTable();
                // The page count is rounded up so a final partial page is read: 1001 rows give 2
                // pages. The returned value is the number of rows actually copied, or -1 when a
                // page could not be read or saved.
                totalRows = insertAllData(ddTable, insertData, ConvertLib.toInteger(Math.ceil(totalRows * 1.0 / BATCH_INSERT_ROWS)));
                if (totalRows < 0) {
                    qebiSetup.getExcuteResult().setInfo("insert data failed");
                    return;
                }
                //calc efficiency
                long mainQueryInsertH2Count = getCombSetEJB().getMainQueryInsertH2Count(qebiSetup.getExcuteResult().getContextId());
                // Percentage of rows the main query put into the H2 store that the new table does
                // not hold: 10000 rows there and 2500 copied give (10000 - 2500) * 100 / 10000 =
                // 75.0, rounded to 2 decimals. The guard avoids dividing by zero.
                if (mainQueryInsertH2Count > 0) {
                    qebiSetup.getExcuteResult().setEfficiency(MathLib.round((mainQueryInsertH2Count - totalRows) * 100.0 / mainQueryInsertH2Count, 2));
                }
            }
        }
        // The query must be saved before the query set, which takes the stored queryId as its main
        // query.
        if (!handleQuery(ddTable)) {
            return;
        }
        // Puts the table definition in the "ddCache" cache under the table name and its JSON form
        // into the result info, after the query step has passed.
        CawCache.putObject("ddCache", ddTable.getName(), ddTable);
        qebiSetup.getResultEbiInfo().setString(1, "ddTable", JSON.toJSONString(ddTable));
        // The query set step reads queryId, the builder step reads querySetId, the menu step reads
        // ebiBuilderId and the role step reads qebiMenuCode, so this order cannot change.
        if (!handleQuerySet()) {
            return;
        }
        if (!handleEbiBuilder()) {
            return;
        }
        if (!createQEBIMenu()) {
            return;
        }
        if (grantRoleRight()) {
            qebiSetup.getExcuteResult().setSuccess(true);
        }
    }

    /**
     * "if exists" means a missing table is not an error; the table is qualified with the
     * file-source schema, the same one createTable and the query SQL use.
     */
    private boolean dropTable() {
        try {
            CawDs.runUpdate("drop table if exists " + CawDsInfo.getFileSrouce() + "." + qebiSetup.getTableName());
            return true;
        } catch (Exception e) {
            CawLog.error("QEBI Error: drop table failed (" + e.getMessage() + ")");
            return false;
        }
    }

    /**
     * Loads the report builder behind the menu, accepts only a query-set source, builds the output
     * column map, and lets an optional handler adjust it. It then validates the field setup and
     * prepares a query context. Every early return leaves the context id unset, and excute treats
     * that as failure.
     */
    private void initContextId() {
        List<Long> allBeWithVisitRight = getAllBeWithVisitRight();
        // Null means the frame service returned no data at all; an empty list is accepted and the
        // run goes on.
        if (allBeWithVisitRight == null) {
            qebiSetup.getExcuteResult().setInfo("cannot get be info");
            return;
        } else if (allBeWithVisitRight.isEmpty()) {
        }
        SqlEntity ebiBuilderEntity = getEbiBuilderEntity();
        if (ebiBuilderEntity == null) {
            qebiSetup.getExcuteResult().setInfo("cannot get ebi builder");
            return;
        }
        // Only builders whose source type is the query set are accepted, because the context is
        // prepared with SetType.QuerySet.
        if (!SetType.QuerySet.equals(SetType.valueOf(ebiBuilderEntity.getMainData().getString(1, "qSourceType")))) {
            qebiSetup.getExcuteResult().setInfo("ebi builder is not query set");
            return;
        }
        // Module info is read for the current user and restricted to the ids the user may visit.
        EbiModuleInfo ebiModuleInfo = getEbiEJB().getEbiModuleInfo(ebiBuilderEntity.getMainData().getString(1, "code"),
                ebiBuilderEntity.getMainData().getLong(1, "qSourceId"),
                ebiBuilderEntity.getMainData().getString(1, "qSourceType"),
                CawContext.getUser().getUid(),
                allBeWithVisitRight);
        ebiOutputColMap = QEBIUtil.getOutputFields(ebiModuleInfo);
        // Insertion order of the input params is kept for the turbo filter entries, which
        // setTurboFilter later walks in that order.
        Map<String, JSONObject> turboFilterInfoMap = new LinkedHashMap<>();
        Map<String, EbiInputParam> repOptInputParamMap = new HashMap<>();
        // Splits the module's input params into report-option params and turbo filter entries,
        // filling both maps.
        EbiUtil.handleInputParams(ebiModuleInfo.getInputParam(), repOptInputParamMap, turboFilterInfoMap);
        JSONArray ebiBuilderRepOpt = new JSONArray();
        JSONObject ebiBuilderTurboFilter = new JSONObject();
        // The builder's stored criteria become report options and a turbo filter object. QEBIUtil
        // then merges those options into the filter setup before the argument map is derived from
        // it.
        EbiUtil.handleEbiBuilderFilter(ebiBuilderEntity.getData("ebibuildercriterias"), ebiBuilderRepOpt, repOptInputParamMap, turboFilterInfoMap, ebiBuilderTurboFilter);
        QEBIUtil.handleReportOption(ebiBuilderRepOpt, qebiSetup.getFilterSetup());
        Map<String, Object> reportOptionMap = EbiUtil.initEbiQuerySourceParamMap(qebiSetup.getFilterSetup().getReportOption(), repOptInputParamMap);
        String ebiHandlerPath = ebiBuilderEntity.getMainData().getString(1, "ebiHandler");
        // The optional handler class is created through its no-arg constructor and may change
        // output columns before the fields are validated.
        if (StringLib.isNotEmpty(ebiHandlerPath)) {
            EbiHandler ebiHandler = null;
            try {
                // Any failure to load or create the class, including a class that is not an
                // EbiHandler, is reported as a missing handler.
                ebiHandler = (EbiHandler) ClassLib.forName(ebiHandlerPath).newInstance();
            } catch (Exception e) {
                qebiSetup.getExcuteResult().setInfo("ebi handler is not exist");
                return;
            }
            ebiHandler.handleOutputCol(ebiOutputColMap, reportOptionMap);
        }
        // Validation runs after the handler so that fields whose columns the handler removed are
        // dropped too.
        if (!checkFieldsSetup()) {
            return;
        }
        // Formula columns are taken from the final output map, and the builder's "useBe" flag
        // decides which id list is sent.
        PrepareDto prepareDto = getPrepareDto(ebiBuilderEntity.getMainData().getLong(1, "qSourceId"),
                EbiUtil.genFormulaCols(ebiOutputColMap),
                ebiHandlerPath,
                ebiBuilderEntity.getMainData().getBoolean(1, "useBe"),
                allBeWithVisitRight,
                reportOptionMap,
                turboFilterInfoMap,
                ebiBuilderTurboFilter);
        try {
            PreparedResult preparedResult = getCombSetEJB().prepareWithDto(prepareDto);
            // A null result leaves the context id at its old value, which excute then reads as a
            // failure.
            if (preparedResult != null) {
                qebiSetup.getExcuteResult().setContextId(preparedResult.getContextId());
            }
        } catch (Exception e) {
            CawLog.logException(e);
            qebiSetup.getExcuteResult().setInfo("init context id failed");
        }
    }

    /**
     * Returns the "st_id" of each row the frame service reports as available to the current user
     * for the report menu. It returns null when the service returned null and an empty list when
     * there are no rows.
     */
    private List<Long> getAllBeWithVisitRight() {
        SqlTable beData = getFrameEJB().getAvailableBe(CawContext.getUser().getUid(), qebiSetup.getEbiMenuCode());
        if (beData == null) {
            return null;
        }
        List<Long> result = ListLib.newList();
        if (beData.size() > 0) {
            for (int i : beData) {
                result.add(beData.getLong(i, "st_id"));
            }
        }
        return result;
    }

    /**
     * The builder code is the menu's source menu code, or the menu's own code when that is empty.
     * A response that is not OK, or an unknown menu, yields null.
     */
    private SqlEntity getEbiBuilderEntity() {
        MenuItemConfig menuItemConfig = CawGlobal.getNavMenu(qebiSetup.getEbiMenuCode());
        if (menuItemConfig == null) {
            return null;
        }
        String ebiBuilderCode = menuItemConfig.getSrcMenuCode();
        if (StringLib.isEmpty(ebiBuilderCode)) {
            ebiBuilderCode = menuItemConfig.getCode();
        }
        Response response = getEbiBuilderEJB().readEbiBuilderWS(ebiBuilderCode, QEBISETUP_MENU);
        if (RestFulLib.isResponseOK(response)) {
            return RestFulLib.resolveResponseAsEntity(response);
        }
        return null;
    }

    /**
     * Runs the cleanup first, then requires at least one group-by field and at least one calc or
     * normal field; group-by fields alone would leave nothing to store per group.
     */
    private boolean checkFieldsSetup() {
        removeInvalidField();
        if (qebiSetup.getFieldsSetup().getGroupbyFields().isEmpty()) {
            qebiSetup.getExcuteResult().setInfo("group by field is empty");
            return false;
        }
        if (qebiSetup.getFieldsSetup().getCalcFields().isEmpty() && qebiSetup.getFieldsSetup().getNormalFields().isEmpty()) {
            qebiSetup.getExcuteResult().setInfo("calc field and normal field is empty");
            return false;
        }
        return true;
    }

    /**
     * Each list is walked from the end so that removing index i does not shift entries not yet
     * visited.
     */
    private void removeInvalidField() {
        for (int i = qebiSetup.getFieldsSetup().getGroupbyFields().size() - 1; i >= 0; i--) {
            QEBIField groupField = qebiSetup.getFieldsSetup().getGroupbyFields().get(i);
            EbiOutputColumn col = ebiOutputColMap.get(groupField.getFieldKey());
            if (col == null) {
                qebiSetup.getFieldsSetup().getGroupbyFields().remove(i);
            } else {
                // The lookup flag is later used by addExtLookup, so it is cleared when the
                // column's pattern is not a LookupPattern.
                if (groupField.isLookup()) {
                    if (!(CawGlobal.getPattern(col.getPatternCode()) instanceof LookupPattern)) {
                        groupField.setLookup(false);
                    }
                }
            }
        }
        for (int i = qebiSetup.getFieldsSetup().getCalcFields().size() - 1; i >= 0; i--) {
            EbiOutputColumn col = ebiOutputColMap.get(qebiSetup.getFieldsSetup().getCalcFields().get(i).getFieldKey());
            // Calc fields need an existing, non-id column. A column whose "iconSkin" attribute is
            // "numeric" is accepted directly; any other column is kept only when its report
            // pattern is a NumberPattern.
            if (col == null || col.isIdField()) {
                qebiSetup.getFieldsSetup().getCalcFields().remove(i);
            } else if (!("numeric".equals(col.getAttrMap().get("iconSkin")))) {
                CawPattern pattern = EbiUtil.getEbiColPattern(col);
                if (!(pattern instanceof NumberPattern)) {
                    qebiSetup.getFieldsSetup().getCalcFields().remove(i);
                }
            }
        }
        for (int i = qebiSetup.getFieldsSetup().getNormalFields().size() - 1; i >= 0; i--) {
            QEBIField normalField = qebiSetup.getFieldsSetup().getNormalFields().get(i);
            EbiOutputColumn col = ebiOutputColMap.get(normalField.getFieldKey());
            if (col == null) {
                qebiSetup.getFieldsSetup().getNormalFields().remove(i);
            } else {
                if (normalField.isLookup()) {
                    if (!(CawGlobal.getPattern(col.getPatternCode()) instanceof LookupPattern)) {
                        normalField.setLookup(false);
                    }
                }
            }
        }
    }

    /**
     * setBeParam runs before setTurboFilter because the turbo filter reads "ebiBeId" from the
     * argument map. The report options are added afterwards, so an option with the same key
     * replaces the earlier value.
     */
    private PrepareDto getPrepareDto(long qSourceId, Collection<SqlExpression> formulaCols,
                                     String ebiHandler, boolean useBe, List<Long> allBeWithVisitRight,
                                     Map<String, Object> reportOptionMap, Map<String, JSONObject> turboFilterInfoMap,
                                     JSONObject ebiBuilderTurboFilter) {
        PrepareDto prepareDto = new PrepareDto();
        prepareDto.setId(qSourceId);
        prepareDto.setSetType(SetType.QuerySet);
        prepareDto.setFormulaCols(formulaCols);
        prepareDto.setEbiHandler(ebiHandler);
        setBeParam(prepareDto, useBe, allBeWithVisitRight);
        prepareDto.getArgMap().putAll(reportOptionMap);
        // Turbo filter arguments are only added when the module declares turbo filter params.
        if (!turboFilterInfoMap.isEmpty()) {
            setTurboFilter(prepareDto, turboFilterInfoMap, ebiBuilderTurboFilter, useBe);
        }
        setGroupbySetup(prepareDto);
        return prepareDto;
    }

    /**
     * Trims the user's chosen ids to those with visit right and sends them only when the builder
     * uses them and some remain; otherwise all visible ids are sent. For example, visible [3, 5]
     * and chosen [5, 9] leave [5].
     */
    private void setBeParam(PrepareDto prepareDto, boolean useBe, List<Long> allBeWithVisitRight) {
        for (int i = qebiSetup.getFilterSetup().getBeList().size() - 1; i >= 0; i--) {
            if (!allBeWithVisitRight.contains(qebiSetup.getFilterSetup().getBeList().get(i))) {
                qebiSetup.getFilterSetup().getBeList().remove(i);
            }
        }
        if (useBe && !qebiSetup.getFilterSetup().getBeList().isEmpty()) {
            prepareDto.getArgMap().put("ebiBeId", StringLib.getCollectionString(qebiSetup.getFilterSetup().getBeList()));
        } else {
            prepareDto.getArgMap().put("ebiBeId", StringLib.getCollectionString(allBeWithVisitRight));
        }
    }

    /**
     * A comma after the first character means several ids, and beId is then 0; a single id such as
     * "5" is parsed to 5. For each turbo filter entry, the non-folder field keys of its lookup
     * type limit the filter data built from the setup and the builder filter. The parameter built
     * from that data is stored under the entry's key.
     */
    private void setTurboFilter(PrepareDto prepareDto, Map<String, JSONObject> turboFilterInfoMap, JSONObject ebiBuilderTurboFilter, boolean useBe) {
        String beParam = (String) prepareDto.getArgMap().get("ebiBeId");
        long beId = beParam.lastIndexOf(',') > 0 ? 0 : ConvertLib.toLong(beParam);
        for (Map.Entry<String, JSONObject> entry : turboFilterInfoMap.entrySet()) {
            Set<String> fieldKeySet = EbiUtil.getTurboFilterFields(entry.getValue().getString("lookupType"), useBe)
                    .stream().filter(field -> !field.isFolder()).map(field -> field.getKey()).collect(Collectors.toSet());
            FilterGroupDto turboFilterData = QEBIUtil.getTurboFilterData(entry.getKey(), qebiSetup.getFilterSetup(), ebiBuilderTurboFilter, fieldKeySet);
            prepareDto.getArgMap().put(entry.getKey(), EbiUtil.createStParameter(entry.getValue().getString("lookupType"), turboFilterData, beId));
        }
    }

    /**
     * Group-by fields are both selected and listed as pre-group-by fields. Normal fields are only
     * selected. Calc fields are selected and added as aggregates named by their field key, with
     * the aggregate type derived from the chosen calc type.
     */
    private void setGroupbySetup(PrepareDto prepareDto) {
        prepareDto.setGroupbySetup(new EbiGroupbySetup());
        qebiSetup.getFieldsSetup().getGroupbyFields().stream().forEach(field -> {
            addPrepareCol(prepareDto.getSelectCols(), field.getFieldKey());
            prepareDto.getGroupbySetup().getPreGroupbyFields().add(field.getFieldKey());
        });
        if (!qebiSetup.getFieldsSetup().getNormalFields().isEmpty()) {
            qebiSetup.getFieldsSetup().getNormalFields().stream().forEach(field -> addPrepareCol(prepareDto.getSelectCols(), field.getFieldKey()));
        }
        if (!qebiSetup.getFieldsSetup().getCalcFields().isEmpty()) {
            qebiSetup.getFieldsSetup().getCalcFields().stream().forEach(field -> {
                addPrepareCol(prepareDto.getSelectCols(), field.getFieldKey());
                CalcField calcField = new CalcField();
                calcField.setCalcField(field.getFieldKey());
                calcField.setCalcType(EbiUtil.getGroupType(field.getCalcType()));
                calcField.setFieldName(field.getFieldKey());
                prepareDto.getGroupbySetup().getPreGroupbyResult().add(calcField);
            });
        }
    }

    /**
     * Adds the field key plus the codes of its companion columns (nc field, nc lookup type field,
     * hide-zero field and the KPI "calcField"), but only those found in the output map. This way
     * the columns the report needs to render the field are queried and stored too. The column for
     * fieldKey must exist, which removeInvalidField ensures for every setup field.
     */
    private void addPrepareCol(Set<String> prepareCols, String fieldKey) {
        prepareCols.add(fieldKey);
        EbiOutputColumn col = ebiOutputColMap.get(fieldKey);
        String ncField = col.getNcField();
        if(StringLib.isNotEmpty(ncField) && ebiOutputColMap.containsKey(ncField)){
            prepareCols.add(ebiOutputColMap.get(ncField).getCode());
        }
        String ncLookupTypeField = col.getNcLookupTypeField();
        if(StringLib.isNotEmpty(ncLookupTypeField) && ebiOutputColMap.containsKey(ncLookupTypeField)){
            prepareCols.add(ebiOutputColMap.get(ncLookupTypeField).getCode());
        }
        String hideZeroField = col.getHideZeroField();
        if(StringLib.isNotEmpty(hideZeroField) && ebiOutputColMap.containsKey(hideZeroField)){
            prepareCols.add(ebiOutputColMap.get(hideZeroField).getCode());
        }
        String kpiSettingJSON = col.getKpiSetting();
        if(StringLib.isNotEmpty(kpiSettingJSON)){
            // The KPI setting is a JSON object; only its "calcField" entry names a dependent
            // column.
            JSONObject kpiSetting = JSON.parseObject(kpiSettingJSON);
            String calcField = kpiSetting.getString("calcField");
            if(ebiOutputColMap.containsKey(calcField)){
                prepareCols.add(ebiOutputColMap.get(calcField).getCode());
            }
        }
    }

    /**
     * Reads one page, or with countOnly the row count, from the prepared context. It returns null
     * when the service returns no result or throws, and logs the exception in the latter case.
     */
    private SqlTable getData(int offset, int rows, boolean countOnly) {
        SelectDataDto selectDataDto = new SelectDataDto();
        selectDataDto.setContextId(qebiSetup.getExcuteResult().getContextId());
        selectDataDto.setOffset(offset);
        selectDataDto.setRows(rows);
        selectDataDto.setCountOnly(countOnly);
        try {
            SelectedResult selectedResult = getCombSetEJB().selectDataWithDto(selectDataDto);
            if (selectedResult == null) {
                return null;
            }
            return selectedResult.getData();
        } catch (Exception e) {
            CawLog.logException(e);
            return null;
        }
    }

    /**
     * Collects the columns of group-by, calc and normal fields with their companions into a set,
     * then gives each one a stable column number. The "queryOutputColIndex" JSON in the result
     * info maps a column code to its number, so a column keeps the same colN across reruns. New
     * codes get the highest stored number plus one: with {"a":1,"b":3} stored, a new code "c"
     * becomes col4.
     */
    private DdTable genDdTable() {
        DdTable ddTable = new DdTable();
        ddTable.setOnlyInMain(true);
        ddTable.setName(qebiSetup.getTableName());
        Set<String> ebiOutputCols = new HashSet<>();
        qebiSetup.getFieldsSetup().getGroupbyFields().stream().forEach(field -> addPrepareCol(ebiOutputCols, field.getFieldKey()));
        if (!qebiSetup.getFieldsSetup().getCalcFields().isEmpty()) {
            qebiSetup.getFieldsSetup().getCalcFields().stream().forEach(field -> addPrepareCol(ebiOutputCols, field.getFieldKey()));
        }
        if (!qebiSetup.getFieldsSetup().getNormalFields().isEmpty()) {
            qebiSetup.getFieldsSetup().getNormalFields().stream().forEach(field -> addPrepareCol(ebiOutputCols, field.getFieldKey()));
        }
        int newIndex = 0;
        JSONObject queryOutputColIndex = null;
        String queryOutpuColIndexJSON = qebiSetup.getResultEbiInfo().getString(1, "queryOutputColIndex");
        if (StringLib.isEmpty(queryOutpuColIndexJSON)) {
            queryOutputColIndex = new JSONObject();
        } else {
            queryOutputColIndex = JSONObject.parseObject(queryOutpuColIndexJSON);
            for (Object item : queryOutputColIndex.values()) {
                int index = ConvertLib.toInteger(item);
                newIndex = Math.max(index, newIndex);
            }
        }
        for (String ebiOutputColName : ebiOutputCols) {
            EbiOutputColumn ebiOutputCol = ebiOutputColMap.get(ebiOutputColName);
            if (ebiOutputCol != null) {
                // getIntValue yields 0 for a code not in the JSON, which marks it as not yet
                // numbered.
                int colIndex = queryOutputColIndex.getIntValue(ebiOutputCol.getCode());
                if (colIndex <= 0) {
                    colIndex = ++newIndex;
                    queryOutputColIndex.put(ebiOutputCol.getCode(), colIndex);
                }
                DdColumn ddColumn = genDdColumn(ebiOutputCol, colIndex);
                // Columns whose data type has no SQL mapping are left out of both the table and
                // the mapping, though their number stays reserved in the index JSON.
                if (ddColumn != null) {
                    ebiOutputColMapToDdCol.put(ebiOutputColName, ddColumn.getName());
                    ddTable.addColumn(ddColumn, true);
                }
            }
        }
        // Written back with any new numbers so the next run reuses them.
        qebiSetup.getResultEbiInfo().setString(1, "queryOutputColIndex", queryOutputColIndex.toJSONString());
        return ddTable;
    }

    /**
     * Builds the column col + index with the report pattern as default pattern. When the source
     * column is found in the data dictionary, its length, decimals, null rule and default are
     * copied, and an Auto data type is resolved from it. The switch then sets the SQL type.
     * Numeric and bit columns default to "0", and time, date, binary and blob columns allow null,
     * but only when no source column was found. A data type not listed, such as an Auto type that
     * stayed unresolved, returns null and the column is skipped.
     */
    private DdColumn genDdColumn(EbiOutputColumn ebiOutputCol, int colIndex) {
        DdColumn result = new DdColumn();
        result.setName("col" + colIndex);
        CawPattern pattern = EbiUtil.getEbiColPattern(ebiOutputCol);
        result.setDefPattern(pattern.getCode());
        DdColumn ddColumn = getDdColumn(ebiOutputCol);
        if (ddColumn != null) {
            if (H2DataType.Auto == ebiOutputCol.getDataType()) {
                ebiOutputCol.setDataType(H2Script.getH2Type(ddColumn));
            }
            result.setLength(ddColumn.getLength());
            result.setDecimal(ddColumn.getDecimal());
            result.setAllowNull(ddColumn.isAllowNull());
            result.setDefValue(ddColumn.getDefValue());
        }
        switch (ebiOutputCol.getDataType()) {
            case NCHAR:
            case NVARCHAR:
                result.setType("varchar");
                // A positive precision overrides the copied length; otherwise the source length,
                // or the column default, stays.
                if (ebiOutputCol.getPrecision() > 0) {
                    result.setLength(ebiOutputCol.getPrecision());
                }
                break;
            case CLOB:
                result.setType("varchar");
                // Length -1 is used for CLOB columns in place of a fixed length.
                result.setLength(-1);
                break;
            case INT:
                result.setType("int");
                if (ddColumn == null) {
                    result.setDefValue("0");
                }
                break;
            case BIGINT:
                result.setType("bigint");
                if (ddColumn == null) {
                    result.setDefValue("0");
                }
                break;
            case DECIMAL:
                result.setType("decimal");
                // Decimal columns always get length 65, and the scale is taken from the output
                // column only when it is positive.
                result.setLength(65);
                if (ebiOutputCol.getScale() > 0) {
                    result.setDecimal(ebiOutputCol.getScale());
                }
                if (ddColumn == null) {
                    result.setDefValue("0");
                }
                break;
            case BOOLEAN:
                result.setType("bit");
                if (ddColumn == null) {
                    result.setDefValue("0");
                }
                break;
            case REAL:
                result.setType("float");
                if (ddColumn == null) {
                    result.setDefValue("0");
                }
                break;
            case DOUBLE:
                result.setType("double");
                if (ddColumn == null) {
                    result.setDefValue("0");
                }
                break;
            case TIME:
                result.setType("time");
                if (ddColumn == null) {
                    result.setDefValue("NULL");
                    result.setAllowNull(true);
                }
                break;
            case DATE:
                result.setType("date");
                if (ddColumn == null) {
                    result.setDefValue("19000101");
                    result.setAllowNull(true);
                }
                break;
            case TIMESTAMP:
                result.setType("datetime");
                if (ddColumn == null) {
                    result.setDefValue("19000101");
                    result.setAllowNull(true);
                }
                break;
            case BLOB:
                result.setType("blob");
                if (ddColumn == null) {
                    result.setDefValue("NULL");
                    result.setAllowNull(true);
                }
                break;
            case BINARY:
                result.setType("binary");
                if (ddColumn == null) {
                    result.setDefValue("NULL");
                    result.setAllowNull(true);
                }
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * Needs both a table and a column name on the output column, then looks the table up in the
     * data dictionary of the column's data source; anything missing yields null.
     */
    private DdColumn getDdColumn(EbiOutputColumn ebiOutputCol) {
        if (StringLib.isNotEmpty(ebiOutputCol.getTableName()) && StringLib.isNotEmpty(ebiOutputCol.getColName())) {
            DdTable ddTable = DataMaskLib.getDDTable(ebiOutputCol.getDsId(), ebiOutputCol.getTableName());
            if (ddTable != null) {
                return ddTable.getColumn().get(ebiOutputCol.getColName());
            }
        }
        return null;
    }

    /**
     * Synchronizes only this one table definition into the file-source database, then always runs
     * "use" with the main database name in finally. A failure there also returns false, and its
     * message replaces the create message.
     */
    private boolean createTable(DdTable ddTable) {
        Map<String, DdTable> ddTableMap = new HashMap<>();
        ddTableMap.put(ddTable.getName(), ddTable);
        Set<String> tableSet = new HashSet<>();
        tableSet.add(ddTable.getName());
        boolean result = true;
        try {
            getDdToDdEJB().sychTable(tableSet, CawDsInfo.getFileSrouce(), ddTableMap);
        } catch (Exception e) {
            qebiSetup.getExcuteResult().setInfo("create table failed (" + e.getMessage() + ")");
            result = false;
        } finally {
            try {
                CawDs.runUpdate("use " + CawDsInfo.dbName);
            } catch (SQLException e) {
                qebiSetup.getExcuteResult().setInfo("set schema failed (" + e.getMessage() + ")");
                result = false;
            }
        }
        return result;
    }

    /**
     * Grants select on the new table to the account named after the database name plus "ebi", at
     * any host.
     */
    private void grantSelectPrivilege() throws SQLException {
        CawDs.runUpdate("GRANT SELECT ON " + CawDsInfo.getFileSrouce() + "." + qebiSetup.getTableName() + " TO '" + CawDsInfo.dbName + "ebi'@'%'");
    }

    /**
     * An empty table with one field per mapped column, named colN and typed from the output
     * column's data type; insertOnePage clears and refills it for every page.
     */
    private SqlTable genInsertTable() {
        SqlTable result = new SqlTable();
        for (Map.Entry<String, String> entry : ebiOutputColMapToDdCol.entrySet()) {
            EbiOutputColumn ebiOutputCol = ebiOutputColMap.get(entry.getKey());
            result.addField(H2Script.getSqlTableField(entry.getValue(), ebiOutputCol.getDataType()));
        }
        return result;
    }

    /**
     * Reads pages at offsets i * 1000 and counts copied rows. A page that cannot be read or saved
     * returns -1 at once; an empty page is skipped. For 3 pages of 1000, 1000 and 500 rows it
     * returns 2500.
     */
    private int insertAllData(DdTable ddTable, SqlTable insertData, int pages) {
        int result = 0;
        StUpdateParam stUpdateParam = new StUpdateParam();
        stUpdateParam.setDbName(CawDsInfo.getFileSrouce());
        stUpdateParam.setTableName(ddTable.getName());
        for (int i = 0; i < pages; i++) {
            SqlTable orgData = getData(i * BATCH_INSERT_ROWS, BATCH_INSERT_ROWS, false);
            if (orgData == null) {
                return -1;
            } else if (orgData.size() > 0) {
                result += orgData.size();
                if (!insertOnePage(ddTable, stUpdateParam, orgData, insertData)) {
                    return -1;
                }
            }
        }
        return result;
    }

    private boolean insertOnePage(DdTable ddTable, StUpdateParam stUpdateParam, SqlTable orgData, SqlTable insertData) {
        // The same table object serves every page, so it is cleared before the page's rows are
        // added. The row index i from the page is then used to write the matching new row.
        insertData.clear();
        for (int i : orgData) {
            insertData.addRow();
            for (Map.Entry<String, String> entry : ebiOutputColMapToDdCol.entrySet()) {
                // Copies each value from the column named by the output key to the generated colN
                // column.
                insertData.setValue(i, entry.getValue(), orgData.getValue(i, entry.getKey()));
            }
        }
        stUpdateParam.setData(insertData);
        try {
            getSqlTableCurdEAO().saveBatchMode(ddTable, stUpdateParam);
        } catch (SQLException e) {
            CawLog.logException(e);
            // The failing batch is printed to the log with its field names before reporting
            // failure.
            SqlTableLib.printSqlTable(insertData, insertData.getFieldsName());
            return false;
        }
        return true;
    }

    /**
     * Reuses the query saved on an earlier run when "queryId" is set, otherwise creates one. It
     * then rebuilds its output columns and saves; only a new query asks the service to generate a
     * code. The returned id is stored for the query set step.
     */
    private boolean handleQuery(DdTable ddTable) {
        SqlEntity queryEntity = null;
        long queryId = qebiSetup.getResultEbiInfo().getLong(1, "queryId");
        if (queryId > 0) {
            queryEntity = readEntity(QUERY_MODULE, QUERY_MENU, queryId);
            if (queryEntity == null) {
                qebiSetup.getExcuteResult().setInfo("get query failed");
                return false;
            }
        } else {
            queryEntity = createEntity(QUERY_MODULE, QUERY_MENU);
            if (queryEntity == null) {
                qebiSetup.getExcuteResult().setInfo("create query failed");
                return false;
            }
        }
        modifyQuery(queryEntity, ddTable);
        queryId = saveEntity(QUERY_MODULE, QUERY_MENU, queryEntity, queryId == 0);
        if (queryId > 0) {
            qebiSetup.getResultEbiInfo().setLong(1, "queryId", queryId);
            return true;
        } else {
            qebiSetup.getExcuteResult().setInfo("save query failed");
            return false;
        }
    }

    /**
     * A new query (id 0) gets its description and a select over the whole new table. Output rows
     * are rebuilt from the mapping on every run. Companion references (nc, lookup type, hide-zero
     * and the KPI "calcField") are rewritten from output keys to colN names, but only where the
     * companion also has a stored column.
     */
    private void modifyQuery(SqlEntity queryEntity, DdTable ddTable) {
        if (queryEntity.getMainData().getLong(1, "id") == 0) {
            queryEntity.getMainData().setString(1, "desc", "qebi_" + qebiSetup.getCode() + "_query");
            queryEntity.getMainData().setString(1, "sql", "select * from " + CawDsInfo.getFileSrouce() + "." + qebiSetup.getTableName());
        }
        SqlTable outputColData = queryEntity.getData("query_output");
        outputColData.clear();
        for(Map.Entry<String, String> entry : ebiOutputColMapToDdCol.entrySet()){
            int index = outputColData.addRow();
            outputColData.setString(index, "code", entry.getValue());
            outputColData.setString(index, "tableName", qebiSetup.getTableName());
            outputColData.setString(index, "colName", entry.getValue());
            outputColData.setBoolean(index, "removeTableMess", true);
            // The message code comes from the field setup first, and from the output column for
            // companion columns not in the setup.
            outputColData.setString(index, "messCode", getMessInFieldsSetup(entry.getKey()));
            DdColumn ddColumn = ddTable.getColumn().get(entry.getValue());
            // Without a default pattern the SQL type, length and scale are given explicitly; with
            // one the type is left as Auto.
            if(StringLib.isEmpty(ddColumn.getDefPattern())) {
                outputColData.setString(index, "dataType", H2Script.getH2Type(ddColumn).name());
                outputColData.setInteger(index, "precision", ddColumn.getLength());
                outputColData.setInteger(index, "scale", ddColumn.getDecimal());
            } else {
                outputColData.setString(index, "dataType", H2DataType.Auto.name());
            }
            EbiOutputColumn ebiOutputCol = ebiOutputColMap.get(entry.getKey());
            String ncField = ebiOutputCol.getNcField();
            if(StringLib.isNotEmpty(ncField) && ebiOutputColMapToDdCol.containsKey(ncField)){
                outputColData.setString(index, "ncField", ebiOutputColMapToDdCol.get(ncField));
            }
            String ncLookupTypeField = ebiOutputCol.getNcLookupTypeField();
            if(StringLib.isNotEmpty(ncLookupTypeField) && ebiOutputColMapToDdCol.containsKey(ncLookupTypeField)){
                outputColData.setString(index, "ncLookupTypeField", ebiOutputColMapToDdCol.get(ncLookupTypeField));
            }
            String hideZeroField = ebiOutputCol.getHideZeroField();
            if(StringLib.isNotEmpty(hideZeroField) && ebiOutputColMapToDdCol.containsKey(hideZeroField)){
                outputColData.setString(index, "hideZeroField", ebiOutputColMapToDdCol.get(hideZeroField));
            }
            String kpiSettingJSON = ebiOutputCol.getKpiSetting();
            if(StringLib.isNotEmpty(kpiSettingJSON)){
                JSONObject kpiSetting = JSON.parseObject(kpiSettingJSON);
                String calcField = kpiSetting.getString("calcField");
                if(ebiOutputColMapToDdCol.containsKey(calcField)){
                    kpiSetting.put("calcField", ebiOutputColMapToDdCol.get(calcField));
                    outputColData.setString(index, "kpiSetting", kpiSetting.toString());
                }
            }
        }
    }

    /**
     * Same read-or-create, modify and save cycle as handleQuery, keyed by "querySetId" in the
     * result info.
     */
    private boolean handleQuerySet() {
        SqlEntity querySetEntity = null;
        long querySetId = qebiSetup.getResultEbiInfo().getLong(1, "querySetId");
        if (querySetId > 0) {
            querySetEntity = readEntity(QUERYSET_MODULE, QUERYSET_MENU, querySetId);
            if (querySetEntity == null) {
                qebiSetup.getExcuteResult().setInfo("get query set failed");
                return false;
            }
        } else {
            querySetEntity = createEntity(QUERYSET_MODULE, QUERYSET_MENU);
            if (querySetEntity == null) {
                qebiSetup.getExcuteResult().setInfo("create query set failed");
                return false;
            }
        }
        modifyQuerySet(querySetEntity);
        querySetId = saveEntity(QUERYSET_MODULE, QUERYSET_MENU, querySetEntity, querySetId == 0);
        if (querySetId > 0) {
            qebiSetup.getResultEbiInfo().setLong(1, "querySetId", querySetId);
            return true;
        } else {
            qebiSetup.getExcuteResult().setInfo("save query set failed");
            return false;
        }
    }

    /**
     * A new query set gets a description and the stored query as its main query. Its extra lookups
     * are rebuilt from the lookup fields each run. Aliases used by its extra queries, and those
     * already assigned in "querySetExtLookupIndex", are reserved so that new lookups never reuse
     * them.
     */
    private void modifyQuerySet(SqlEntity querySetEntity) {
        if (querySetEntity.getMainData().getLong(1, "id") == 0) {
            querySetEntity.getMainData().setString(1, "desc", "qebi_" + qebiSetup.getCode() + "_querySet");
            querySetEntity.getMainData().setLong(1, "mainQueryId", qebiSetup.getResultEbiInfo().getLong(1, "queryId"));
        }
        SqlTable extLookupData = querySetEntity.getData("querysetextlookup");
        extLookupData.clear();
        Set<String> aliasSet = new HashSet<>();
        SqlTable extQueryData = querySetEntity.getData("queryset_extquery");
        for (int i : extQueryData) {
            aliasSet.add(extQueryData.getString(i, "alias"));
        }
        JSONObject querySetExtLookupIndex = null;
        String querySetExtLookupIndexJSON = qebiSetup.getResultEbiInfo().getString(1, "querySetExtLookupIndex");
        if (StringLib.isEmpty(querySetExtLookupIndexJSON)) {
            querySetExtLookupIndex = new JSONObject();
        } else {
            querySetExtLookupIndex = JSONObject.parseObject(querySetExtLookupIndexJSON);
            // Reserves every stored alias: {"col2":1} reserves T1, so a newly added lookup gets T2
            // or higher.
            for (Object item : querySetExtLookupIndex.values()) {
                aliasSet.add("T" + item);
            }
        }
        addExtLookup(extLookupData, qebiSetup.getFieldsSetup().getGroupbyFields(), aliasSet, querySetExtLookupIndex);
        if (!qebiSetup.getFieldsSetup().getNormalFields().isEmpty()) {
            addExtLookup(extLookupData, qebiSetup.getFieldsSetup().getNormalFields(), aliasSet, querySetExtLookupIndex);
        }
        qebiSetup.getResultEbiInfo().setString(1, "querySetExtLookupIndex", querySetExtLookupIndex.toJSONString());
    }

    /**
     * Looks for the field in group-by, then calc, then normal fields and returns the first message
     * code found; if none matches, the output column's message code is used, and null is returned
     * when the column is also unknown.
     */
    private String getMessInFieldsSetup(String fieldName) {
        Optional<QEBIField> groupField = qebiSetup.getFieldsSetup().getGroupbyFields().stream().filter(field -> field.getFieldKey().equals(fieldName)).findAny();
        if (groupField.isPresent()) {
            return groupField.get().getMesscode();
        }
        if (!qebiSetup.getFieldsSetup().getCalcFields().isEmpty()) {
            Optional<QEBICalcField> calcField = qebiSetup.getFieldsSetup().getCalcFields().stream().filter(field -> field.getFieldKey().equals(fieldName)).findAny();
            if (calcField.isPresent()) {
                return calcField.get().getMesscode();
            }
        }
        if (!qebiSetup.getFieldsSetup().getNormalFields().isEmpty()) {
            Optional<QEBIField> normalField = qebiSetup.getFieldsSetup().getNormalFields().stream().filter(field -> field.getFieldKey().equals(fieldName)).findAny();
            if (normalField.isPresent()) {
                return normalField.get().getMesscode();
            }
        }
        EbiOutputColumn col = ebiOutputColMap.get(fieldName);
        if (col != null) {
            return col.getMessCode();
        }
        return null;
    }

    /**
     * Adds one lookup row per field marked as lookup, joined on its colN column. The alias number
     * is reused from the index JSON keyed by colN, or else the lowest free T number is taken and
     * recorded. Each alias is added to the set so that the next field gets a different one: with
     * T1 and T2 taken, the next is T3.
     */
    private void addExtLookup(SqlTable extLookupData, List<QEBIField> qebiFields, Set<String> aliasSet, JSONObject querySetExtLookupIndex) {
        qebiFields.stream().filter(field -> field.isLookup()).forEach(field -> {
            int index = extLookupData.addRow();
            extLookupData.setString(index, "lookupType", ebiOutputColMap.get(field.getFieldKey()).getPatternCode());
            int aliasIndex = querySetExtLookupIndex.getIntValue(ebiOutputColMapToDdCol.get(field.getFieldKey()));
            if (aliasIndex <= 0) {
                aliasIndex = genAliasIndex(aliasSet);
                querySetExtLookupIndex.put(ebiOutputColMapToDdCol.get(field.getFieldKey()), aliasIndex);
            }
            String alias = "T" + aliasIndex;
            aliasSet.add(alias);
            extLookupData.setString(index, "alias", alias);
            extLookupData.setString(index, "messCode", field.getMesscode());
            extLookupData.setString(index, "mainCol", ebiOutputColMapToDdCol.get(field.getFieldKey()));
        });
    }

    /**
     * Linear search from 1 for the first "T" + i not in the set; it stops because the set is
     * finite.
     */
    private int genAliasIndex(Set<String> aliasSet) {
        int i = 1;
        while (true) {
            String alias = "T" + i;
            if (!aliasSet.contains(alias)) {
                return i;
            } else {
                i++;
            }
        }
    }

    /**
     * Reuses or creates the builder that reads from the new query set. An existing builder with no
     * output rows and no hidden columns is left unsaved. Otherwise its output rows are replaced by
     * one hidden row per hidden column. A new builder gets its description, query set source,
     * message code and a code generated with the "qebi" prefix here, which is why the save asks
     * for no generated code.
     */
    private boolean handleEbiBuilder() {
        SqlEntity ebiBuilderEntity = null;
        long ebiBuilderId = qebiSetup.getResultEbiInfo().getLong(1, "ebiBuilderId");
        if (ebiBuilderId > 0) {
            ebiBuilderEntity = readEntity(EBIBUILDER_MODULE, EBIBUILDER_MENU, ebiBuilderId);
            if (ebiBuilderEntity == null) {
                qebiSetup.getExcuteResult().setInfo("get ebi builder failed");
                return false;
            }
        } else {
            ebiBuilderEntity = createEntity(EBIBUILDER_MODULE, EBIBUILDER_MENU);
            if (ebiBuilderEntity == null) {
                qebiSetup.getExcuteResult().setInfo("create ebi builder failed");
                return false;
            }
        }
        SqlTable ebiBuilderOutput = ebiBuilderEntity.getData("ebibuilderoutput");
        Set<String> hideEbiOutputColumn = getHideEbiOutputColumn();
        if (ebiBuilderId > 0) {
            if (ebiBuilderOutput.size() == 0 && hideEbiOutputColumn.isEmpty()) {
                return true;
            }
        }
        ebiBuilderOutput.clear();
        for (String col : hideEbiOutputColumn) {
            int index = ebiBuilderOutput.addRow();
            ebiBuilderOutput.setString(index, "code", col);
            ebiBuilderOutput.setBoolean(index, "hide", true);
        }
        if (ebiBuilderId == 0) {
            ebiBuilderEntity.getMainData().setString(1, "desc", "qebi_" + qebiSetup.getCode() + "_builder");
            ebiBuilderEntity.getMainData().setString(1, "qSourceType", SetType.QuerySet.name());
            ebiBuilderEntity.getMainData().setLong(1, "qSourceId", qebiSetup.getResultEbiInfo().getLong(1, "querySetId"));
            ebiBuilderEntity.getMainData().setString(1, "messcode", qebiSetup.getEbiBuilderMess());
            ModuleCheckerUtil.genSysCode("code", "ebibuilder", null, ebiBuilderEntity.getMainData(), "qebi");
        }
        ebiBuilderId = saveEntity(EBIBUILDER_MODULE, EBIBUILDER_MENU, ebiBuilderEntity, false);
        if (ebiBuilderId > 0) {
            qebiSetup.getResultEbiInfo().setLong(1, "ebiBuilderId", ebiBuilderId);
            return true;
        } else {
            qebiSetup.getExcuteResult().setInfo("save ebi builder failed");
            return false;
        }
    }

    /**
     * Output codes are "MAIN_" plus the colN name of each stored column whose output column is
     * marked hidden.
     */
    private Set<String> getHideEbiOutputColumn() {
        Set<String> result = new HashSet<>();
        for (Map.Entry<String, String> entry : ebiOutputColMapToDdCol.entrySet()) {
            EbiOutputColumn ebiOutputColumn = ebiOutputColMap.get(entry.getKey());
            if (ebiOutputColumn.isHide()) {
                result.add("MAIN_" + entry.getValue());
            }
        }
        return result;
    }

    /**
     * Runs once: a stored "qebiMenuCode" skips it. The new builder's code and message code are
     * read by id, and a menu node for it is inserted directly after the source report's node in a
     * clone of the custom menu root. When that node is absent, the new node goes under
     * "sys_others". When neither exists, the tree is saved without it and the menu code is still
     * recorded.
     */
    private boolean createQEBIMenu() {
        if (StringLib.isNotEmpty(qebiSetup.getResultEbiInfo().getString(1, "qebiMenuCode"))) {
            return true;
        }
        SqlTable ebiBuilder = CawDs.getSqlResult("select code, messcode from ebibuilder where id = " + qebiSetup.getResultEbiInfo().getLong(1, "ebiBuilderId"));
        if (ebiBuilder == null || ebiBuilder.size() == 0) {
            qebiSetup.getExcuteResult().setInfo("get ebi builder failed");
            return false;
        }
        UdfMenu udfMenu = CawGlobal.getUdfMenu();
        SqlEntity udfMenuEntity = readEntity(UDFMENU_MODULE, UDFMENU_MENU, udfMenu.getId());
        if (udfMenuEntity == null) {
            qebiSetup.getExcuteResult().setInfo("get udf menu failed");
            return false;
        }
        UDFMenuTreeNode menuNode = new UDFMenuTreeNode(ebiBuilder.getString(1, "code"), CawGlobal.getMess(ebiBuilder.getString(1, "messcode")));
        menuNode.setRelateModule(ebiBuilder.getString(1, "code"));
        menuNode.setModuleDesc(ebiBuilder.getString(1, "messcode"));
        menuNode.setCanDup(true);
        menuNode.setmType("EBI");
        menuNode.setMcCode("ebi");
        menuNode.setTpd(true);
        // Edits a clone of the root held by getUdfMenu; the changed tree reaches the stored menu
        // only through the saved "treeJson".
        UDFMenuTreeNode udfMenuRoot = (UDFMenuTreeNode) udfMenu.getUdfMenuRoot().clone();
        List<UDFMenuTreeNode> allNodes = udfMenuRoot.getAllChild();
        Optional<UDFMenuTreeNode> optional = allNodes.stream().filter(node -> node.getTreeNodeKey().equals(qebiSetup.getEbiMenuCode())).findAny();
        if (optional.isPresent()) {
            UDFMenuTreeNode orgMenuNode = optional.get();
            UDFMenuTreeNode folder = orgMenuNode.getParent();
            // Index of the original node plus one places the new node right after it in the same
            // folder.
            folder.addChildren(menuNode, folder.getIndexOfChild(orgMenuNode) + 1);
        } else {
            optional = allNodes.stream().filter(node -> "sys_others".equals(node.getTreeNodeKey())).findAny();
            if (optional.isPresent()) {
                UDFMenuTreeNode folder = optional.get();
                folder.addChildren(menuNode);
            }
        }
        udfMenuEntity.getMainData().setString(1, "treeJson", UdfMenu.treeToJson(udfMenuRoot).toJSONString());
        if (saveEntity(UDFMENU_MODULE, UDFMENU_MENU, udfMenuEntity, false) > 0) {
            qebiSetup.getResultEbiInfo().setString(1, "qebiMenuCode", menuNode.getMenuKey());
            return true;
        } else {
            qebiSetup.getExcuteResult().setInfo("save udf menu failed");
            return false;
        }
    }

    /**
     * Runs once per setup: a stored "roleRightGranted" flag skips it. Each role holding any right
     * on the source report menu gets the same function rights on the new menu. The role's full
     * right list is rebuilt and saved back, so existing rights are kept. When no role holds a
     * right the flag is still set.
     */
    private boolean grantRoleRight() {
        if (qebiSetup.getResultEbiInfo().getBoolean(1, "roleRightGranted")) {
            return true;
        }
        String ebiMenuCode = qebiSetup.getEbiMenuCode();
        // escape the menu code before putting it into the sql literal
        String escapedMenuCode = ebiMenuCode == null ? null : ebiMenuCode.replace("\\", "\\\\").replace("'", "''");
        SqlTable roleData = CawDs.getSqlResult("select distinct roleId from modulefuncsetting where menuCode='" + escapedMenuCode + "'");
        if (roleData == null) {
            qebiSetup.getExcuteResult().setInfo("get all role which own right failed");
            return false;
        }
        if (roleData.size() > 0) {
            ModuleFuncSettingLocal moduleFuncSettingEJB = getRoleRightEJB();
            String[] key = new String[]{"menuCode", "funcCode"};
            String menuCode = qebiSetup.getResultEbiInfo().getString(1, "qebiMenuCode");
            for (int i : roleData) {
                long roleId = roleData.getLong(i, "roleId");
                JSONArray roleRightJSON = new JSONArray();
                SqlTable roleRightTable = moduleFuncSettingEJB.getModuleFuncSetting(roleId);
                if (roleRightTable == null) {
                    qebiSetup.getExcuteResult().setInfo("get role right failed");
                    return false;
                }
                Set<String> ebiMenuRight = new HashSet<>();
                // Index keyed by the (menuCode, funcCode) pair so rights the role already has on
                // the new menu are not added twice.
                Map<String, Integer> indexMap = SqlTableLib.genSeekPK(roleRightTable, key);
                for (int j : roleRightTable) {
                    JSONObject right = new JSONObject();
                    right.put("roleId", roleId);
                    right.put("menuCode", roleRightTable.getString(j, "menuCode"));
                    right.put("funcCode", roleRightTable.getString(j, "funcCode"));
                    roleRightJSON.add(right);
                    if (StringLib.isEqual(qebiSetup.getEbiMenuCode(), roleRightTable.getString(j, "menuCode"))) {
                        ebiMenuRight.add(roleRightTable.getString(j, "funcCode"));
                    }
                }
                for (String menuRight : ebiMenuRight) {
                    if (!indexMap.containsKey(SqlTableLib.createSeekKey(new String[]{menuCode, menuRight}))) {
                        JSONObject right = new JSONObject();
                        right.put("roleId", roleId);
                        right.put("menuCode", menuCode);
                        right.put("funcCode", menuRight);
                        roleRightJSON.add(right);
                    }
                }
                // A null message counts as success; only a message that did not pass stops the
                // run.
                CheckMsg msg = moduleFuncSettingEJB.saveData(roleRightJSON, roleData.getLong(i, "roleId"));
                if(msg != null && !msg.isPass()){
                    qebiSetup.getExcuteResult().setInfo("save role right failed");
                    return false;
                }
            }
        }
        qebiSetup.getResultEbiInfo().setBoolean(1, "roleRightGranted", true);
        return true;
    }

    /**
     * Reads an entity through the module service, passing the setup menu as "actionMenu"; any
     * response that is not OK yields null.
     */
    private SqlEntity readEntity(String module, String menuCode, long id) {
        JSONObject param = new JSONObject();
        param.put("actionMenu", QEBISETUP_MENU);
        Response response = getModuleEJB().read(module, menuCode, id, 0, param.toJSONString());
        if (RestFulLib.isResponseOK(response)) {
            return RestFulLib.resolveResponseAsEntity(response);
        }
        return null;
    }

    /**
     * Asks the module service for a new, unsaved entity of the module; null when the response is
     * not OK.
     */
    private SqlEntity createEntity(String module, String menuCode){
        Response response = getModuleEJB().create(module, menuCode, null);
        if (RestFulLib.isResponseOK(response)) {
            return RestFulLib.resolveResponseAsEntity(response);
        }
        return null;
    }

    /**
     * Returns the id parsed from the save response, or 0 when the response is not OK; callers
     * treat only a positive id as success. genCode adds the "SysGenCode" flag to the save
     * parameters.
     */
    private long saveEntity(String module, String menuCode, SqlEntity entity, boolean genCode){
        JSONObject jsonParam = new JSONObject();
        if(genCode) {
            jsonParam.put("SysGenCode", true);
        }
        Response response = getModuleEJB().save(module, menuCode, JSON.toJSONString(entity), jsonParam.toJSONString(), null);
        if (RestFulLib.isResponseOK(response)) {
            return ConvertLib.toLong(RestFulLib.resolveResponse(response));
        }
        return 0;
    }


    /**
     * Looked up on every call; a failed JNDI lookup is logged and null is returned to the caller.
     * The frame, report, data dictionary, table write and role right lookups below work the same
     * way.
     */
    private EbiBuilderRestful getEbiBuilderEJB() {
        EbiBuilderRestful ebiBuilderEJB = null;
        try {
            ebiBuilderEJB = JNDILocator.getInstance().lookupEJB("EbiBuilderEJB", EbiBuilderRestful.class);
        } catch (NamingException e) {
            CawLog.logException(e);
        }
        return ebiBuilderEJB;
    }

    private FrameLocal getFrameEJB() {
        FrameLocal frameEJB = null;
        try {
            frameEJB = JNDILocator.getInstance().lookupEJB("FrameEJB", FrameLocal.class);
        } catch (NamingException e) {
            CawLog.logException(e);
        }
        return frameEJB;
    }

    /**
     * A failed lookup leaves the field null, so the next call tries the lookup again.
     */
    private CombSetLocal getCombSetEJB() {
        if (combSetEJB == null) {
            try {
                combSetEJB = JNDILocator.getInstance().lookupEJB("qCombSetEJB", CombSetLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
        return combSetEJB;
    }

    private EbiLocal getEbiEJB() {
        EbiLocal ebiEJB = null;
        try {
            ebiEJB = JNDILocator.getInstance().lookupEJB("EbiEJB", EbiLocal.class);
        } catch (NamingException e) {
            CawLog.logException(e);
        }
        return ebiEJB;
    }

    private DdToDbLocal getDdToDdEJB() {
        DdToDbLocal ddToDdEJB = null;
        try {
            ddToDdEJB = JNDILocator.getInstance().lookupEJB("DdToDbEJB", DdToDbLocal.class);
        } catch (NamingException e) {
            CawLog.logException(e);
        }
        return ddToDdEJB;
    }

    private SqlTableCurdEAO getSqlTableCurdEAO() {
        SqlTableCurdEAO sqlTableCurdEAO = null;
        try {
            sqlTableCurdEAO = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
        } catch (NamingException e) {
            CawLog.logException(e);
        }
        return sqlTableCurdEAO;
    }

    /**
     * Cached like getCombSetEJB because read, create and save each use it several times per run.
     */
    private ModuleRestful getModuleEJB() {
        if (moduleEJB == null) {
            try {
                moduleEJB = JNDILocator.getInstance().lookupEJB("ModuleEJB", ModuleRestful.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
        return moduleEJB;
    }

    private ModuleFuncSettingLocal getRoleRightEJB() {
        ModuleFuncSettingLocal moduleFuncSettingEJB = null;
        try {
            moduleFuncSettingEJB = JNDILocator.getInstance().lookupEJB("ModuleFuncSettingEJB", ModuleFuncSettingLocal.class);
        } catch (NamingException e) {
            CawLog.logException(e);
        }
        return moduleFuncSettingEJB;
    }
}
