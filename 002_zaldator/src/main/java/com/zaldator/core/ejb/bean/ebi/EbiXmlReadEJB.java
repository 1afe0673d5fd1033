/*
 * Imports EBI definitions (queries, query sets, combined sets, builders and formats) from XML
 * packaged with each app into stored entities, and offers helpers that find, create and save those
 * entities by code. initFromXml reads the ebixmlcontrol table once, groups every app's
 * EbiXmlHandler objects by app name, then for each app runs importEbiEntity once per type in a
 * fixed order. importEbiEntity uses validateXml to compare each XML record's exportDate with the
 * importFrom stored in ebixmlcontrol, lets handlers adjust the chosen codes, reads those records
 * and saves each through saveSqlEntity. A successful save writes the record's exportDate back as
 * importFrom, so an unchanged record is skipped on the next run. Calls that need a user borrow the
 * system user in CawContext when none is set and clear it afterwards.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.checker.EbiXmlChecker;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.CheckerLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.ebi.xml.EbiXmlReaderLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EbiXmlHandler;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiXmlReadLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.jboss.ejb3.annotation.TransactionTimeout;

@Stateless()
@Local(EbiXmlReadLocal.class)
public class EbiXmlReadEJB implements EbiXmlReadLocal {
    /**
     * Whitelist of module types the public helpers accept; any other type makes them return null
     * or 0 without touching storage.
     */
    private final String[] ebiModuleTypes = new String[]{"qQuery", "qQuerySet", "qCombSet", "ebiBuilder", "ebiTeamProject",
            "dsDataSource", "ebiFormat"};
    @EJB(beanName = "SearchEJB")
    SearchLocal searchEJB;
    @EJB
    private CawEntityCurdAction moduleAction;
    @EJB
    SqlEntityEAOLocal entityEao;

    /**
     * Returns the existing entity whose code matches, loaded without a read audit, or a freshly
     * created unsaved one when the lookup finds nothing or the load yields no entity; returns null
     * for a type outside the whitelist.
     */
    public SqlEntity prepareSqlEntityByCode(String ebiModuleType, String menuCode, String code) {
        if (!Arrays.asList(ebiModuleTypes).contains(ebiModuleType)) {
            return null;
        }
        // A result of 0 means no record was found, so the load branch is skipped and the create
        // branch below runs.
        long dataId = getSqlEntityIdByCode(ebiModuleType, menuCode, code);
        SqlEntity myEntity = null;
        if (dataId > 0L) {
            SeReadParam param = new SeReadParam(ebiModuleType);
            param.getJsonParam().put("skip_read_audit", true);
            param.setEntityId(dataId);
            // Loading requires a user in CawContext; the system user is set only when none exists,
            // and resetUser makes sure only that borrowed user is cleared, leaving a caller's own
            // user in place.
            boolean resetUser = false;
            if (CawContext.getUser() == null) {
                CawContext.setUser(CawGlobal.getSysUser());
                resetUser = true;
            }
            EntityResult er = moduleAction.loadEntity(param);
            if (resetUser) {
                CawContext.setUser(null);
            }
            if (er != null) {
                myEntity = er.getEntity();
            }
        }
        // Also reached when the record exists but loadEntity returns null or an empty result, so
        // the caller always gets a new entity rather than null in that case.
        if (myEntity == null) {//无entity
            SeCreateParam param = new SeCreateParam(ebiModuleType);
            param.setMenuCode(menuCode);
            boolean resetUser = false;
            if (CawContext.getUser() == null) {
                CawContext.setUser(CawGlobal.getSysUser());
                resetUser = true;
            }
            EntityResult er = moduleAction.createEntity(param);
            if (er != null) {
                myEntity = er.getEntity();
            }
            if (resetUser) {
                CawContext.setUser(null);
            }
        }
        return myEntity;
    }

    /**
     * 按menuCode和code获得ebiFormat的entity，找不到时新建
     */
    public SqlEntity prepareFormatEntityByCode(String ebiMenuCode, String code) {
        // The type is fixed and is in the whitelist, so this guard always passes.
        String ebiModuleType = "ebiFormat";
        if (!Arrays.asList(ebiModuleTypes).contains(ebiModuleType)) {
            return null;
        }
        // The lookup matches on both the format code and the owning EBI menu code, so the same
        // format code can exist once per menu.
        long dataId = getFormatEntityIdByCode(ebiMenuCode, code);
        SqlEntity myEntity = null;
        if (dataId > 0L) {
            SeReadParam param = new SeReadParam(ebiModuleType);
            param.getJsonParam().put("skip_read_audit", true);
            param.setEntityId(dataId);
            boolean resetUser = false;
            if (CawContext.getUser() == null) {
                CawContext.setUser(CawGlobal.getSysUser());
                resetUser = true;
            }
            EntityResult er = moduleAction.loadEntity(param);
            if (resetUser) {
                CawContext.setUser(null);
            }
            if (er != null) {
                myEntity = er.getEntity();
            }
        }
        if (myEntity == null) {//无entity
            SeCreateParam param = new SeCreateParam(ebiModuleType);
            param.setMenuCode(ebiModuleType);
            boolean resetUser = false;
            if (CawContext.getUser() == null) {
                CawContext.setUser(CawGlobal.getSysUser());
                resetUser = true;
            }
            EntityResult er = moduleAction.createEntity(param);
            if (er != null) {
                myEntity = er.getEntity();
            }
            if (resetUser) {
                CawContext.setUser(null);
            }
        }
        return myEntity;
    }

    /**
     * Saves an imported entity as the system user and, when the save passes, records the entity's
     * exportDate as importFrom in ebixmlcontrol, which validateXml later compares against the XML
     * exportDate.
     */
    public CheckResult saveSqlEntity(String ebiModuleType, SqlEntity entity) {
        if (!Arrays.asList(ebiModuleTypes).contains(ebiModuleType)) return null;
        SeSaveParam param = new SeSaveParam(ebiModuleType);
        // Row 1 of the main data is the entity's single header row; the creator is always set to
        // the system user, whoever is in the context.
        entity.getMainData().setLong(1, "createUid", CawGlobal.getSysUser().getUid());
        // Converts the JSON form of translatable fields back into their i18n fields before saving;
        // getTeamProjectByCode uses the opposite conversion.
        EntityLib.jsonToI18nField(entity, param.getModuleInfo());
        param.setSqlEntity(entity);
        // Flags the save as coming from XML sync so the save action can tell it apart from a user
        // edit.
        param.getJsonParam().put("XML_SYNC_SAVE", true);
        CheckResult result = runEntitySave(param);
        if (result.isPass()) {
            Object importFromObj = entity.getMainData().getObject(1, "exportDate");
            // The instanceof check already fails on null; a missing or non-date exportDate leaves
            // ebixmlcontrol unchanged.
            if (importFromObj != null && importFromObj instanceof Date) {
                Date importFrom = (Date)importFromObj;
                String importFromStr = DateFormatLib.getDateTimeFormat(importFrom);
                String pjCode = entity.getMainData().getString(1, "teamProject");
                String code = entity.getMainData().getString(1, "code");
                // Maps the module type to the type value used in ebixmlcontrol; qQuery and any
                // type not listed below, such as dsDataSource, map to "query".
                String type = "query";
                if (ebiModuleType.equals("qQuerySet")) {
                    type = "querySet";
                } else if (ebiModuleType.equals("qCombSet")) {
                    type = "combSet";
                } else if (ebiModuleType.equals("ebiBuilder")) {
                    type = "ebiBuilder";
                } else if (ebiModuleType.equals("ebiFormat")) {
                    type = "ebiFormat";
                }
                // Single quotes in the date, project and code are doubled by escapeSql before
                // being placed in the literal; the type comes from the fixed set above.
                String sql = "update ebixmlcontrol set importFrom = '" + escapeSql(importFromStr) + "' where tpCode = N'" + escapeSql(pjCode) + "' " +
                        "and code = N'" + escapeSql(code) + "' and type = N'" + type + "';";
                CawDs.getSqlResult(sql);
            }
        }
        return result;
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Closes each non-null stream in turn; a failure on one is logged and does not stop the rest
     * from closing.
     */
    private static void closeStreams(InputStream... streams) {
        for (InputStream s : streams) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e) {
                    CawLog.logException(e);
                }
            }
        }
    }

    /**
     * Runs the update as the system user when the context has none, then refreshes the
     * ebixmlcontrol metadata for the saved entity.
     */
    private CheckResult runEntitySave(SeSaveParam param) {
        boolean resetUser = false;
        if (CawContext.getUser() == null) {
            CawContext.setUser(CawGlobal.getSysUser());
            resetUser = true;
        }
        long id = 0L;
        // A null result or an id of 0 or less is treated as a failed save.
        CheckResult er = moduleAction.updateEntity(param);
        if (er != null) {
            id = er.getEntityId();
        }
        if (resetUser) {
            CawContext.setUser(null);
        }
        CheckResult result = new CheckResult();
        // On failure the returned result is marked not passed and carries the update's messages,
        // if any; the metadata step is skipped.
        if (id <= 0L) {
            result.setPass(false);
            if (er != null && er.getMsgs() != null) {
                result.getMsgs().addAll(er.getMsgs());
            }
            return result;
        }
        // The saved id is placed on the param so EbiXmlChecker.updateEbiXmlMeta can find the
        // stored entity.
        param.setEntityId(id);
        CheckMsg msg = EbiXmlChecker.updateEbiXmlMeta(param);
        // Only a failed metadata message is added; a null or passing one leaves the result as
        // freshly created.
        if (msg != null && !msg.isPass()) {
            result.appendCheckMsg(msg);
        }
        return result;
    }

    /**
     * Searches ebiFormat records by code and menuCode and returns the id of the first hit, or 0
     * when there is none.
     */
    private long getFormatEntityIdByCode(String ebiMenuCode, String code) {
        String ebiModuleType = "ebiFormat";
        long dataId = 0L;
        StParameter stParam = new StParameter();
        stParam.setStSearch(ebiModuleType);
        stParam.setStartRow(1);
        // Rows 1 to 2 are asked for, but only row 1 is read; a second match is ignored.
        stParam.setEndRow(2);
        stParam.setNeedCount(false);
        stParam.setCheckExpired(false);
        stParam.setBeId(0L);
        stParam.setSrcModule(ebiModuleType);
        // Access checks stay on while expiry checks are off, so what is found can depend on the
        // current user.
        stParam.setCheckAccess(true);
        FormatCond cond = new FormatCond();
        Module module = CawGlobal.getModule(ebiModuleType);
        String codeField = EntityLib.getCodeField(module);
        // The code field name comes from the ebiFormat module definition rather than a fixed
        // column name.
        cond.setLeftField(codeField);
        cond.setRightField(code);
        stParam.getAppendConds().add(cond);
        // The second condition narrows the search to the given EBI menu code.
        FormatCond cond2 = new FormatCond();
        cond2.setLeftField("menuCode");
        cond2.setRightField(ebiMenuCode);
        stParam.getAppendConds().add(cond2);
        SearchResult sr = searchEJB.searchData(stParam);
        // With no count requested, the total reflects the rows returned, so a value above 0 means
        // at least row 1 exists.
        if (sr.getTotalRows() > 0) {
            dataId = sr.getResultTable().getLong(1, "id");//只取第一条记录
        }
        return dataId;
    }

    /**
     * Returns the id of the first record of the given type whose code field matches, or 0 for an
     * unknown type or no match.
     */
    public long getSqlEntityIdByCode(String ebiModuleType, String menuCode, String code) {
        if (!Arrays.asList(ebiModuleTypes).contains(ebiModuleType)) {
            return 0L;
        }
        long dataId = 0L;
        StParameter stParam = new StParameter();
        stParam.setStSearch(ebiModuleType);
        stParam.setStartRow(1);
        stParam.setEndRow(2);
        stParam.setNeedCount(false);
        stParam.setCheckExpired(false);
        stParam.setBeId(0L);
        stParam.setSrcModule(ebiModuleType);
        // Only the id column is needed, so the search is asked for ids alone.
        stParam.setIdField_only(true);
        stParam.setCheckAccess(true);
        FormatCond cond = new FormatCond();
        // The code field is taken from the module named by menuCode, which may differ from
        // ebiModuleType.
        Module module = CawGlobal.getModule(menuCode);
        String codeField = EntityLib.getCodeField(module);
        cond.setLeftField(codeField);
        cond.setRightField(code);
        stParam.getAppendConds().add(cond);
        SearchResult sr = searchEJB.searchData(stParam);
        if (sr.getTotalRows() > 0) {
            dataId = sr.getResultTable().getLong(1, "id");//只取第一条记录
        }
        return dataId;
    }

    /**
     * Loads the entity by id without a read audit and returns its code field, chosen from the
     * module named by menuCode; returns null for an unknown type, a failed load or a missing
     * entity.
     */
    public String getSqlEntityCodeById(String ebiModuleType, String menuCode, long id) {
        if (!Arrays.asList(ebiModuleTypes).contains(ebiModuleType)) {
            return null;
        }
        SeReadParam param = new SeReadParam(ebiModuleType);
        param.getJsonParam().put("skip_read_audit", true);
        param.setEntityId(id);
        // Unlike the other loaders this one does not borrow the system user, so it relies on the
        // caller's context user.
        EntityResult entitymessage = moduleAction.loadEntity(param);
        if (entitymessage != null) {
            Module module = CawGlobal.getModule(menuCode);
            String codeField = EntityLib.getCodeField(module);
            SqlEntity myEntity = entitymessage.getEntity();
            if (myEntity != null) {
                return myEntity.getMainData().getString(1, codeField);
            }
        }
        return null;
    }

    /**
     * Returns the id of the team project with the given code, creating and saving one when none is
     * found.
     */
    public long getTeamProjectByCode(String pjName) {
        String ebiModuleType = "ebiTeamProject";
        long pjId = getSqlEntityIdByCode("ebiTeamProject", "ebiTeamProject", pjName);
        // 0 is the not-found value returned by getSqlEntityIdByCode.
        if (pjId == 0L) {//不存在时新建team project
            SqlEntity myEntity = null;
            SeCreateParam param = new SeCreateParam(ebiModuleType);
            param.setMenuCode("ebiTeamProject");
            // The entity is built and saved through the entity EAO directly, not through
            // moduleAction as the other create paths are.
            myEntity = entityEao.newEntity(param);
            param.setSqlEntity(myEntity);
            // The after-create checkers run before code and desc are filled in, so values they set
            // for these two fields are overwritten by the project name.
            CheckerLib.runChecker(param, CheckType.CREATE, CheckRange.AFTER);
            myEntity.getMainData().setString(1, "code", pjName);
            myEntity.getMainData().setString(1, "desc", pjName);
            SeSaveParam param2 = new SeSaveParam(ebiModuleType);
            // Converts i18n fields to their JSON form before the save.
            EntityLib.i18nFieldToJson(myEntity, param2.getModuleInfo(), true);
            param2.setSqlEntity(myEntity);
            // Marks the save as an import so the saver can treat it differently from a user save.
            param2.getJsonParam().put("import_save", true);
            pjId = entityEao.saveEntity(param2);
        }
        return pjId;
    }

    /**
     * Returns every ebixmlcontrol row: one per imported record, keyed by tpCode, code and type,
     * carrying its importFrom date.
     */
    public SqlTable getEbiMeta() {
        String metaSql = "select * from ebixmlcontrol;";
        SqlTable ebiMeta = CawDs.getSqlResult(metaSql);
        return ebiMeta;
    }

    /**
     * Imports EBI XML for every app and returns a table with one row per record saved, holding its
     * code and "OK" or "save error"; the 30 minute timeout allows for large imports.
     */
    @Override
    @TransactionTimeout(value = 30, unit = TimeUnit.MINUTES)
    public SqlTable initFromXml()
            throws Exception {
        String metaSql = "select * from ebixmlcontrol;";
        // The metadata is read once here; rows updated by saves during this run are not seen by
        // later validateXml calls in the same run.
        SqlTable ebiMeta = CawDs.getSqlResult(metaSql);

        SqlTable importResult = new SqlTable();
        importResult.addField(new SqlTableField("code", String.class));
        importResult.addField(new SqlTableField("result", String.class));

        // Load App Handlers
        List<App> apps = AppManager.getAppList();
        CawLog.info(apps.size() + " apps to be handled");

        // Handlers are grouped under the app name they report, falling back to the app that ships
        // them, so one app can register handlers for another.
        Map<String, List<EbiXmlHandler>> handlersMap = new HashMap<>();
        for (App app: apps) {
            for (EbiXmlHandler handler: app.getEbiXmlHandlers()) {
                String appName = handler.getAppName();
                if (StringLib.isEmpty(appName)) {
                    appName = app.getName();
                }
                // First handler for a name creates the list; later ones are appended in app order.
                if (!handlersMap.containsKey(appName)) {
                    handlersMap.put(appName, ListLib.newList());
                }
                handlersMap.get(appName).add(handler);
            }
        }

        for (App app: apps) {
            String appName = app.getName();
            String appPath = AppManager.getAppPath(appName);
            String rootDir = appPath+"/ebi";

            // teamProjects.meta lists one team project code per line; an app without it has no EBI
            // content and is skipped.
            InputStream is = EbiXmlReaderLib.getRes(rootDir + "/teamProjects.meta");
            if (is == null) {  // no ebi files inside
                continue;
            }

            InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
            BufferedReader br = new BufferedReader(isr);
            String teamPj = "";
            List<String> teamPjs = new ArrayList<>();
            // Blank lines and repeated codes are dropped, keeping first-seen order.
            while ((teamPj = br.readLine()) != null) {
                if (StringLib.isNotEmpty(teamPj) && !teamPjs.contains(teamPj)) {
                    teamPjs.add(teamPj);
                }
            }
            br.close();
            is.close();

            // An app whose meta file lists no projects is skipped before any import logging.
            if (teamPjs.isEmpty()) {
                continue;
            }

            CawLog.info(app.getName() + " ebi xml handling start.");
            CawLog.info("reading ebi xml of app: " + app.getName());
            CawLog.info("app path : " + appPath);

            // Types are imported in a fixed order: queries, query sets, combined sets, builders,
            // formats; the last two arguments are the ebixmlcontrol type and the module code used
            // for saving.
            CawLog.info("Start import ebiQuery...");
            importEbiEntity(app, teamPjs, ebiMeta, rootDir, "ebiQuery", "query", "query", "qQuery",
                    importResult, handlersMap.get(appName));

            CawLog.info("Start import ebiQuerySet...");
            importEbiEntity(app, teamPjs, ebiMeta, rootDir, "ebiQuerySet", "querySet", "querySet", "qQuerySet",
                    importResult, handlersMap.get(appName));

            CawLog.info("Start import ebiCombSet...");
            importEbiEntity(app, teamPjs, ebiMeta, rootDir, "ebiCombSet", "combSet", "combSet", "qCombSet",
                    importResult, handlersMap.get(appName));

            CawLog.info("Start import ebiBuilder...");
            // Builder XML uses the node name "ebi" while its type and module are both
            // "ebiBuilder".
            importEbiEntity(app, teamPjs, ebiMeta, rootDir, "ebiBuilder", "ebi", "ebiBuilder", "ebiBuilder",
                    importResult, handlersMap.get(appName));

            CawLog.info("Start import ebiFormat...");
            importEbiEntity(app, teamPjs, ebiMeta, rootDir, "ebiFormat", "ebiformat", "ebiFormat", "ebiFormat",
                    importResult, handlersMap.get(appName));
        }

        return importResult;
    }

    /**
     * For each team project, collects codes from ebiInstall and ebiInstallDd XML, chooses those
     * newer than their last import, reads them into entities, runs the app's handlers, then saves
     * each and logs failures.
     */
    private void importEbiEntity(App app, List<String> teamPjs, SqlTable ebiMeta,
                                 String rootDir, String xmlType, String xmlNodeName,
                                 String type, String moduleCode,
                                 SqlTable importResult, List<EbiXmlHandler> handlers)
            throws Exception {
        // Entities from all projects gather here, and codeMap is handed to pushXmlEntity with
        // them; saving starts only after every project has been read.
        List<SqlEntity> updateEntity = new ArrayList<>();
        Map<String, SqlEntity> codeMap = new HashMap<>();
        for (String pjName: teamPjs) {
            String pjDir = rootDir + "/ebiInstall/" + pjName;
            // xmlMeta holds one row per record with its code, pjCode and exportDate.
            SqlTable xmlMeta = EbiXmlReaderLib.readXmlMeta(pjDir, xmlType, xmlNodeName, pjName);
            Set<String> allCode1 = new HashSet<>();
            Set<String> needUpdate1 = new HashSet<>();

            InputStream ebiXmlIS1 = EbiXmlReaderLib.getRes(pjDir + "/" + xmlType + ".xml");
            if (ebiXmlIS1 != null) {
                // The first call collects every code with an exportDate; the second keeps only
                // codes never imported or whose importFrom is older than the exportDate.
                validateXml(type, ebiMeta, xmlMeta, false, allCode1);
                validateXml(type, ebiMeta, xmlMeta, true, needUpdate1);
            }

            // The second source is the ebiInstallDd folder of the same project, handled the same
            // way.
            pjDir = rootDir + "/" + "ebiInstallDd" + "/" + pjName;
            xmlMeta = EbiXmlReaderLib.readXmlMeta(pjDir, xmlType, xmlNodeName, pjName);
            Set<String> allCode2 = new HashSet<>();
            Set<String> needUpdate2 = new HashSet<>();

            InputStream ebiXmlIS2 = EbiXmlReaderLib.getRes(pjDir + "/" + xmlType + ".xml");
            if (ebiXmlIS2 != null) {
                validateXml(type, ebiMeta, xmlMeta, false, allCode2);
                validateXml(type, ebiMeta, xmlMeta, true, needUpdate2);
            }

            Set<String> allCode = new HashSet<>();
            allCode.addAll(allCode1);
            allCode.addAll(allCode2);

            // With no codes in either source the project contributes nothing and its streams are
            // closed before moving on.
            if (allCode.isEmpty()) {
                closeStreams(ebiXmlIS1, ebiXmlIS2);
                continue;
            }

            // Every builder code found in XML is added to a shared list, whether or not it needs
            // an update.
            if (xmlType.equals("ebiBuilder")) {
                CawLib.getXmlEbiList().addAll(allCode);
            }

            Set<String> allNeedUpdate = new HashSet<>();
            allNeedUpdate.addAll(needUpdate1);
            allNeedUpdate.addAll(needUpdate2);

            // Ebi Handler Event
            if (handlers != null) {
                if ("query".equals(type)) {
                    for (EbiXmlHandler handler: handlers) {
                        handler.getNeedUpdateQuery(pjName, allCode, allNeedUpdate);
                    }
                } else if ("querySet".equals(type)) {
                    for (EbiXmlHandler handler: handlers) {
                        handler.getNeedUpdateQuerySet(pjName, allCode, allNeedUpdate);
                    }
                } else if ("combSet".equals(type)) {
                    for (EbiXmlHandler handler: handlers) {
                        handler.getNeedUpdateCombSet(pjName, allCode, allNeedUpdate);
                    }
                } else if ("ebiBuilder".equals(type)) {
                    for (EbiXmlHandler handler: handlers) {
                        handler.getNeedUpdateEbiBuilder(pjName, allCode, allNeedUpdate);
                    }
                } else if ("ebiFormat".equals(type)) {
                    for (EbiXmlHandler handler: handlers) {
                        handler.getNeedUpdateEbiFormat(pjName, allCode, allNeedUpdate);
                    }
                }
            }

            // Nothing to update for this project, so its streams are closed and the next project
            // is processed.
            if (allNeedUpdate.isEmpty()) {
                closeStreams(ebiXmlIS1, ebiXmlIS2);
                continue;
            }

            // The sets are rebuilt from the merged and handler-adjusted codes; a code found in
            // both sources is assigned to ebiInstallDd only.
            needUpdate1.clear();
            needUpdate2.clear();
            for (String code: allNeedUpdate) {
                // Codes not in either source, such as ones a handler added, are dropped here.
                if (allCode2.contains(code)) {
                    needUpdate2.add(code);
                } else if (allCode1.contains(code)) {
                    needUpdate1.add(code);
                }
            }

            if (!needUpdate1.isEmpty()) {
                // ebiInstall records are read with the general XML reader from its already opened
                // stream.
                List<SqlEntity> entities = EbiXmlReaderLib.readQueryXml(pjDir, needUpdate1, pjName, ebiXmlIS1, true);
                if (entities != null && entities.size() > 0) {
                    EbiXmlReaderLib.pushXmlEntity(codeMap, updateEntity, entities, pjName, moduleCode, moduleCode);
                }
            }
            if (!needUpdate2.isEmpty()) {
                // ebiInstallDd records are read with the structure-based reader for the module
                // code.
                List<SqlEntity> entities = EbiXmlReaderLib.readXmlByStruct(moduleCode, pjDir, needUpdate2, pjName, ebiXmlIS2, true);
                if (entities != null && entities.size() > 0) {
                    EbiXmlReaderLib.pushXmlEntity(codeMap, updateEntity, entities, pjName, moduleCode, moduleCode);
                }
            }
            closeStreams(ebiXmlIS1, ebiXmlIS2);
        }

        // Handlers and saves run only when at least one entity was read across all projects.
        if (updateEntity.isEmpty()) {
            return ;
        }

        // App Ebi Handler Event
        if (handlers != null) {
            if ("query".equals(type)) {
                for (EbiXmlHandler handler: handlers) {
                    handler.handleQuery(updateEntity);
                }
            } else if ("querySet".equals(type)) {
                for (EbiXmlHandler handler: handlers) {
                    handler.handleQuerySet(updateEntity);
                }
            } else if ("combSet".equals(type)) {
                for (EbiXmlHandler handler: handlers) {
                    handler.handleCombSet(updateEntity);
                }
            } else if ("ebiBuilder".equals(type)) {
                for (EbiXmlHandler handler: handlers) {
                    handler.handleEbiBuilder(updateEntity);
                }
            } else if ("ebiFormat".equals(type)) {
                for (EbiXmlHandler handler: handlers) {
                    handler.handleEbiFormat(updateEntity);
                }
            }
        }

        // Each entity is saved on its own, so one failure does not stop the rest; failures are
        // logged with every message's details.
        for (SqlEntity entity: updateEntity) {
            CheckResult ckresult = saveSqlEntity(moduleCode, entity);
            if (!ckresult.isPass()) {
                CawLog.info(moduleCode + " Save Error code: " + entity.getMainData().getString(1, "code"));
                String reasons = "";
                if (ckresult.getMsgs() != null) {
                    for (CheckMsg msg : ckresult.getMsgs()) {
                        reasons += msg.getInfo_desc() + " ;";
                        reasons += msg.getInfo() + " ;";
                        reasons += msg.getException() + " ;";
                        reasons += msg.getTrace() + " ;";
                        try {
                            // Serialising a message can throw; that is logged and the remaining
                            // reasons are still collected.
                            reasons += JSON.toJSONString(msg) + " ;";
                        } catch (Exception e) {
                            CawLog.logException(e);
                        }
                    }
                }
                CawLog.info("Reason: " + reasons);
            }
            // A row is added for every entity, pass or fail, and filled at the last row index,
            // which size() gives after addRow.
            importResult.addRow();
            importResult.setString(importResult.size(), "code", entity.getMainData().getString(1, "code"));
            importResult.setString(importResult.size(), "result", ckresult.isPass() ? "OK" : "save error");
        }
    }

    /**
     * Adds to validCodes each XML record code with an exportDate that either has no matching
     * ebixmlcontrol row with an importFrom, or, when checkDate is set, has an importFrom earlier
     * than its exportDate.
     */
    private void validateXml(String type, SqlTable ebiMeta,
                             SqlTable queryXmlMeta, boolean checkDate, Set<String> validCodes) {
        if (queryXmlMeta == null)
            return;
        for (Iterator rowIter = queryXmlMeta.iterator(); rowIter.hasNext(); ) {
            Integer rowObj = (Integer)rowIter.next();
            int row = rowObj.intValue();
            String xmlCode = queryXmlMeta.getString(row, "code");
            String xmlPjName = queryXmlMeta.getString(row, "pjCode");
            Date exportDate = (Date) queryXmlMeta.getObject(row, "exportDate");
            // Records without an exportDate are never selected.
            if (exportDate == null) {
                continue;
            }
            boolean metaNotFound = true;
            for (Iterator metaIter = ebiMeta.iterator(); metaIter.hasNext(); ) {
                Integer metaRowObj = (Integer)metaIter.next();
                int metaRow = metaRowObj.intValue();

                String metaPjName = ebiMeta.getString(metaRow, "tpCode");
                String metaCode = ebiMeta.getString(metaRow, "code");
                String metaType = ebiMeta.getString(metaRow, "type");
                // A metadata row matches only when project, code and type are all equal.
                if (!metaPjName.equals(xmlPjName) || !metaCode.equals(xmlCode) || !metaType.equals(type)) {
                    continue;
                }

                Object ebiMetaObj = ebiMeta.getObject(metaRow, "importFrom");
                // A matching row with no importFrom is passed over, so the record still counts as
                // not imported unless a later row matches.
                if (ebiMetaObj == null) {
                    continue;
                }
                Date metaImportDate = (Date)ebiMetaObj;
                // Without checkDate any imported match is accepted; with it, an importFrom earlier
                // than the exportDate means the XML is newer and is accepted, while an equal or
                // later importFrom skips the code.
                if (!checkDate || metaImportDate.compareTo(exportDate) < 0) {
                    validCodes.add(xmlCode);
                }
                metaNotFound = false;
                break;
            }
            // Codes never imported are always selected, whether or not checkDate is set.
            if (metaNotFound) {
                validCodes.add(xmlCode);
            }
        }
    }
}
