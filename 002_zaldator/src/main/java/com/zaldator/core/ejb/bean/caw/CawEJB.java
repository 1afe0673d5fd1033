package com.zaldator.core.ejb.bean.caw;

import com.zaldator.CawConfig;
import com.zaldator.core.ejb.eao.dd.mysql.DdScript;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.ebi.xml.EbiXmlReaderLib;
import com.zaldator.core.share.handler.DataFixLib;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.ds.DsKey;
import static com.zaldator.core.ejb.ds.CawDsInfo.dbName;
import com.zaldator.core.ejb.ds.MacDataSource;
import com.zaldator.core.ejb.ds.MacDsInfo;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppInitHandler;
import com.zaldator.core.share.app.ViewTemplate;
import com.zaldator.core.share.app.ViewType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.email.DelaySendMailLocal;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.AppInfoLocal;
import com.zaldator.core.share.localinterface.CawJobLocal;
import com.zaldator.core.share.localinterface.CawJobSchedulerLocal;
import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.localinterface.InitDbLocal;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.localinterface.ShareControlLocal;
import com.zaldator.core.share.localinterface.TableFieldLocal;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.localinterface.ds.DsInitLocal;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.localinterface.general.UdfLocal;
import com.zaldator.core.share.localinterface.modules.EbiXmlReadLocal;
import com.zaldator.core.share.localinterface.modules.QEBISetupLocal;
import com.zaldator.core.share.localinterface.modules.UdfNoteLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.ireport.base.ReportFormatDataRestoreEJB;
import com.zaldator.workflow.macjob.GlobalDueDateJob;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Singleton;

import net.sf.ehcache.Ehcache;
import org.jboss.ejb3.annotation.TransactionTimeout;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.ds.FilterDsFile;
import com.zaldator.core.share.dto.UdfNote;
import com.zaldator.core.share.meta.module.Module;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.Date;
import org.apache.http.HttpResponse;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Collector;

/**
 * A container-managed singleton exposed through the CawLocal local view. Every member shown is a
 * private static call-site helper, so none of them reads or writes instance state.
 */
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

    /**
     * Set at the start of initCawInfo and read by logJbossInfo to work out how much of the AWS
     * startup wait is still left.
     */
    private static long ejbinittime = 0;

    @EJB private DdToDbLocal ddtoDbEJB;

    @EJB private InitDbLocal initDbEJB;

    @EJB private MessLocal messEJB;

    @EJB private UdfLocal udfFieldEJB;

    @EJB private CawJobLocal cawJobEJB;

    @EJB private ShareControlLocal scEJB;

    @EJB private CawJobSchedulerLocal scheduler;

    @EJB private ReportFormatDataRestoreEJB reportFormat;

    @EJB private DsInitLocal dsEJB;

    @EJB private OnlineUserLocal ouEJB;

    @EJB private AppInfoLocal appEJB;

    @EJB private EbiXmlReadLocal ebiXmlReadEJB;

    @EJB private TableFieldLocal tableFieldEJB;

    @EJB private DelaySendMailLocal delaySendMailEJB;

    @EJB private QEBISetupLocal qebiSetEJB;

    @EJB protected SqlTableCurdEAO stEAO;

    @EJB private DsConnectionLocal dsConnectEJB;

    @EJB private UdfNoteLocal udfNoteEJB;

    public void logJbossEnd() {
        logMessage("Wildfly(caw) stop!");
    }

    @TransactionTimeout(value = 30, unit = TimeUnit.MINUTES)
    public boolean initCawInfo() {
        ejbinittime = currentTimeMillis();
        try {
            String key = "";
            // On AWS a new 7-character key is made on every start. Elsewhere the saved key is
            // reused and only replaced, and written back, when it is invalid.
            if (isAwsEnv()) {
                key = createRandomString(7);

            } else {
                key = readSavedKey();
                if (isKeyInvalid(key)) {
                    key = createRandomString(7);
                    writeKeyFile(key);
                }
            }
            setCawKey(key);

            // Data source setup comes before initDbName, which reads the file data source from the
            // cache.
            dsEJB.initSys();

            initDbName();

            udfFieldEJB.init();
            tableFieldEJB.initUdfPattern();
            messEJB.initMessLang();
            scEJB.initCodeControl();

            // 更新 globalsetting 中的 maxQEBI
            if (hasQEBI()) {
                DdTable ddGlobal = findDdTable("globalsetting");
                if (ddGlobal != null) {
                    Map<String, DdColumn> colMap = getColumnMap(ddGlobal);
                    DdColumn maxQEBIColumn = colMap.get("maxQEBI");
                    if (maxQEBIColumn != null) {
                        setColumnValue(maxQEBIColumn, "2");
                    }
                }
            }

            addAttachmentNoCol();

            return true;
        } catch (Exception e) {
            logError(e);
            return false;
        }
    }

    public void initDbName() {
        String sql = getDbNameQuery();
        SqlTable table = queryTable(sql, "");
        if ((table == null) || (rowCount(table) <= 0)) {
            log(Level.SEVERE, "database name is not Exist!!");
            return;
        }
        dbName = getString(table, 1, "name");

        String dbName_real = null;
        String dbName_file = null;

        // Reads the file data source from dataSourceCache, so this must run after dsEJB.initSys in
        // initCawInfo.
        MacDataSource mds = (MacDataSource) getCacheValue("dataSourceCache", new DsKey(DsType.File, "file"));
        if (mds != null) {
            MacDsInfo info = getDsInfo(mds);
            if (info != null) dbName_real = getDsName(info);
        }

        String fileDb_config = getProperty("caw.database.filedb");

        // The file database is the configured name only when exactly one row matches it. If it
        // does not match and allowMiss is not true, the main database is used. If allowMiss is
        // true, it stays null.
        if (!isBlankString(fileDb_config)) {
            SqlTable tab = queryTable(buildFileDbQuery(fileDb_config));
            boolean isconfig_right = (tab != null) && (rowCount(tab) == 1);
            if (isconfig_right) {
                dbName_file = fileDb_config;
            } else if (!isTrue(getProperty("caw.database.filedb.allowMiss"))) {
                dbName_file = dbName;
            }
        } else {
            dbName_file = dbName;
        }

        // On an EBI portal server, filedata goes to the real file data source's database, while
        // filetext and filetag go to the configured file database.
        if (CawDsInfo.useFileProperties) {
            CawDsInfo.fileDbName = dbName_real;
            CawDsInfo.fileDb_att = builderToString(appendText(appendText(new StringBuilder(), CawDsInfo.fileDbName), ".filedata"));
            CawDsInfo.fileDb_text = builderToString(appendText(appendText(new StringBuilder(), dbName_file), ".filetext"));
            CawDsInfo.fileDb_tag = builderToString(appendText(appendText(new StringBuilder(), dbName_file), ".filetag"));
        } else {
            CawDsInfo.fileDbName = dbName_file;
            if (isFileDbMissing(CawDsInfo.fileDbName)) {
                log(Level.SEVERE,
                        builderToString(appendText(
                                appendText(new StringBuilder(), "filedb is no exits : "),
                                fileDb_config == null ? "" : fileDb_config)));
            }

            CawDsInfo.fileDb_att = builderToString(appendText(appendText(new StringBuilder(), CawDsInfo.fileDbName), ".filedata"));
            CawDsInfo.fileDb_text = builderToString(appendText(appendText(new StringBuilder(), CawDsInfo.fileDbName), ".filetext"));
            CawDsInfo.fileDb_tag = builderToString(appendText(appendText(new StringBuilder(), CawDsInfo.fileDbName), ".filetag"));
        }
    }

    private void initFrameTemplatePattern() {
        List<String> templates = getFrameTemplateNames();
        // With no templates, or no FRAME template, nothing is cached and any earlier frameTemplate
        // entry stays as it was.
        if ((templates == null) || templates.isEmpty()) return;

        // Sorted by title, with a null title ordered as an empty string.
        templates.sort(
                new Comparator<String>() {

                    @Override
                    public int compare(String o1, String o2) {
                        String title1 = getTemplateTitle(o1);
                        String title2 = getTemplateTitle(o2);
                        if (title1 == null) title1 = "";
                        if (title2 == null) title2 = "";
                        return title1.compareTo(title2);
                    }
                });

        OptionsPattern templatePattern = null;
        for (String name : templates) {
            ViewTemplate t = getViewTemplate(name);
            if ((t == null) || (getViewType(t) != ViewType.frame)) continue;
            // The pattern is created lazily, on the first FRAME template.
            if (templatePattern == null) {
                templatePattern = new OptionsPattern();
                setPatternName(templatePattern, "frameTemplate");
                setPatternKind(templatePattern, "options");
                setPatternValueType(templatePattern, "String");
                setPatternItems(templatePattern, new ArrayList<OptionItem>());
            }

            OptionItem option = new OptionItem();
            setOptionValue(option, getTemplateName(t));
            setOptionLabel(option, getTemplateTitle(t));
            getPatternItems(templatePattern).add(option);
        }
        if (templatePattern != null) cachePattern("patternCache", "frameTemplate", templatePattern);
    }

    private void initProviderPattern() {
        // Unlike the frame pattern, this one is always cached, even with no reports.
        OptionsPattern providerPattern = new OptionsPattern();
        setPatternName(providerPattern, "providerOption");
        setPatternKind(providerPattern, "options");
        setPatternValueType(providerPattern, "String");
        setPatternItems(providerPattern, new ArrayList<OptionItem>());

        Ehcache cache = getCache("reportCache");
        if (cache != null) {
            List keys = cache.getKeys();
            for (Iterator i = keys.iterator(); i.hasNext();) {
                // Report cache keys are assumed to be Strings; any other key type throws
                // ClassCastException.
                String key = (String) i.next();
                CawReport report = getReport(key);
                OptionItem option = new OptionItem();
                setOptionValue(option, getReportCode(report));
                setOptionLabel(option, getReportTitle(report));
                getPatternItems(providerPattern).add(option);
            }
        }
        cachePattern("patternCache", "providerOption", providerPattern);
    }

    @TransactionTimeout(value = 3, unit = TimeUnit.HOURS)
    public boolean sychDB() {
        try {
            beginDataFix(DataFix.RangeType.Before_Db_StruFix);
            // Each early return skips endDataFix; AfterSyncDB data fixes run only when every step
            // succeeds.
            if (!ddtoDbEJB.sychDB()) return false;
            if (!ddtoDbEJB.sychFileDB()) return false;

            initDbEJB.fixAutoIncrement();

            // Runs before the registration check so a key from config/reg.key is already stored in
            // cawinfo when it is checked.
            config_file_key();

            if (!checkRegInfo(1.12, "kki7")) {
                logMessage("reg info is not right for ec.112");
                return false;
            }

            // Initial data is loaded only after the registration check passes.
            initDbEJB.initData();
            logJbossInfo();
        } catch (Exception e) {
            logError(e);
            return false;
        }
        endDataFix(DataFix.RangeType.After_Db_StruFix);
        return true;
    }

    private void logJbossInfo() {
        String rand = "";
        if (isAwsEnv()) {
            // 启动后等待一段时间，最多 140 秒
            try {
                // Waits until 180 s after initCawInfo started, capped at 140 s; if that moment has
                // already passed (100 ms or less left), waits 2 s instead. Started 30 s ago gives
                // 150000, capped to 140000; 100 s ago gives 80000; 200 s ago gives -20000, so
                // 2000.
                long time = 180000 - (currentTimeMillis() - ejbinittime);
                if (time > 140000) {
                    time = 140000;
                } else if (time <= 100) {
                    time = 2000;
                }
                logMessage(
                        builderToString(
                                appendLong(
                                        appendText(
                                                new StringBuilder(), "wait for weiyibiaoshi jboss!(aws only) time = "),
                                        time / 1000)));
                waitMillis(time);
            } catch (Exception e) {
                logError(e);
            }

            try {
                // Removes hosts not alive for 100 minutes. The second delete keeps the row with id
                // 0.
                executeUpdate(
                        buildDeleteSql(
                                "A.aliveTime < DATE_SUB(now(), INTERVAL 100 MINUTE)",
                                tableSql("cawjboss")));
                executeUpdate("delete from cawjboss where id != 0 and aliveTime < DATE_SUB(now(), INTERVAL 100 MINUTE) ");
                // Kicks online users without a clientId whose host has not reported alive for 3
                // minutes.
                executeUpdate(
                        "UPDATE onlineuser as A "
                        + "SET A.kicked = 1, reloginTime = now() "
                        + "where A.kicked = 0 and A.id != 0 and A.clientId = '' "
                        + "and A.ejbHost in(select B.jbossHost from cawjboss B where B.aliveTime < DATE_SUB(now(), INTERVAL 3 MINUTE))");
            } catch (SQLException e) {
                logError(e);
            }
        }

        String key = getJbossHost();

        String sql =
                builderToString(
                        appendText(
                                appendText(
                                        appendText(new StringBuilder(), "select * from cawjboss where jbossHost = '"),
                                        key),
                                "' ;"));
        SqlTable tab = queryTable(sql);
        if (tab == null) {
            return;
        }
        // A locked host aborts startup. The exception reaches the catch in sychDB, so sychDB logs
        // it and returns false.
        if ((rowCount(tab) > 0) && getBoolean(tab, 1, "locked")) {
            throw new RuntimeException(
                    builderToString(appendText(appendText(new StringBuilder(), "this Jboss is locked -- "), key)));
        }

        // The host's row is replaced rather than updated: the old row is deleted by id and a fresh
        // one inserted. bootCount, regApv, jbossKey and jbossKeySrc carry over; locked is reset to
        // false.
        SqlTable newTab = copyTableStructure(tab);
        int bootCount = 0;
        String sameapv = "";
        String oldKey = "";
        String oldKeySrc = "";

        if (rowCount(tab) > 0) {
            bootCount = getInt(tab, 1, "bootCount");
            sameapv = getString(tab, 1, "regApv");

            oldKey = getString(tab, 1, "jbossKey");
            oldKeySrc = getString(tab, 1, "jbossKeySrc");
            long id = getLong(tab, 1, "id");
            try {
                executeUpdate(deleteByIdSql(id, tableSql("cawjboss")));
                executeUpdate(
                        builderToString(
                                appendLong(appendText(new StringBuilder(), "delete from cawjboss where id = "), id)));
            } catch (SQLException e) {
                logError(e);
            }
        }

        // A host with no earlier row starts at 0, so its first boot is recorded as 1.
        bootCount++;
        addRow(newTab);
        setString(newTab, 1, "jbossHost", key);
        setString(newTab, 1, "jbossId", getJbossId());
        setString(newTab, 1, "regApv", sameapv);
        setBoolean(newTab, 1, "locked", false);
        setString(newTab, 1, "bootPath", "TODO");

        setDate(newTab, 1, "bootTime", currentDate());
        setInt(newTab, 1, "bootCount", bootCount);

        setString(newTab, 1, "jbossHome", getSystemProperty("jboss.home.dir", ""));
        setString(newTab, 1, "jbossAdr", getSystemProperty("jboss.bind.address", ""));
        setString(newTab, 1, "jbossOs", getOsName());
        setString(newTab, 1, "jbossServer", getSystemProperty("jboss.server.name", ""));
        setString(newTab, 1, "jbossUser", getUserName());
        setString(newTab, 1, "mainServer", getMainServer());
        setString(newTab, 1, "schQuartz", getQuartzInfo());
        setString(newTab, 1, "cawCode", getCawCode());
        setString(newTab, 1, "cawVer", getCawVersion());
        setString(newTab, 1, "webUrl", getWebUrl());
        setString(newTab, 1, "wsUrl", getWsUrl());
        setString(newTab, 1, "javaVer", getJavaVersion());
        // Max memory divided by 1024 with "M" appended, for example 4194304 becomes "4096M".
        setString(
                newTab,
                1,
                "javaXmx",
                builderToString(appendText(appendLong(new StringBuilder(), getMaxMemory() / 1024), "M")));
        setString(newTab, 1, "javaEncoding", getJavaEncoding());
        setString(newTab, 1, "cluster", getCluster());

        setString(newTab, 1, "glAccessToken", WsLib.glAccessToken);

        setString(newTab, 1, "jbossKey", oldKey);
        setString(newTab, 1, "jbossKeySrc", oldKeySrc);

        StUpdateParam param = new StUpdateParam();
        setUpdateTable(param, newTab);
        setUpdateTableName(param, "cawjboss");
        try {
            CawLib.initCawJbossId(stEAO.save(param));
            publishBoot(new SqlTabelValue(newTab), getCawKey(), getLicenseKey());
        } catch (SQLException e) {
            logError(e);
        }
    }

    private void config_file_key() {
        try {
            File file = toFile(resolvePath("config/reg.key"));
            if ((file != null) && fileExists(file)) {
                String key = "";
                try (FileInputStream fis = new FileInputStream(file)) {
                    key = readStream(fis);
                }
                // A key that is present is stored even when it is not valid; an invalid key file
                // is then deleted. Errors are only logged, so sychDB goes on.
                if (isRegInfoPresent(key))
                    executeUpdate(
                            formatSql("update %s.cawinfo set reginfo ='%s', updatedate = now() ", dbName, key));
                if (!isRegInfoValid(key)) {
                    deleteFile(file);
                }
            }
        } catch (Exception e) {
            logMessage(describeException(e));
        }
    }

    @TransactionTimeout(value = 30, unit = TimeUnit.MINUTES)
    public boolean updateCawInfo() {
        try {
            prepareUpdate();

            initAdminPwd(isTrue(getProperty("caw.adminpwd.reset")), getProperty("caw.init.autoCreateUser"));

            appEJB.insertAppStartInfo();

            messEJB.updateMess();

            cawJobEJB.setApDebugInfo();
            scheduler.publishAlertPasswordJob();
            scheduler.scheduleJobNext12H(true);

            refreshTables(new String[] {"employee", "dept", "position"});
            clearCaches();
            return true;
        } catch (Exception e) {
            logError(e);
            return false;
        }
    }

    private void initBpmCheckDuedateJob() {
        // The existing job id is the DTO name with id 1 appended.
        boolean isJobExist = cawJobEJB.isJobExists("caw.bpmCheckDueDate.1");
        CawJobDto dto = new CawJobDto("caw.bpmCheckDueDate", 1l, GlobalDueDateJob.class);
        boolean reInit = isTrue(getProperty("caw.bpm.reInitCheckDuedateJob"));
        // Scheduled only when the job does not exist yet or the reInit property is true.
        if (!isJobExist || reInit) {
            setJobPath(dto, "wf.checkDueDateJob");
            TimeScheduleDto childDto = new TimeScheduleDto();
            setScheduleType(childDto, "daily");
            setInterval(childDto, 1);
            setRepeatable(childDto, false);
            setIntervalUnit(childDto, "minute");
            String freqValue = getProperty("caw.bpm.checkDuedateFreq");
            if (!isBlankString(freqValue)) {
                int interval = parseIntValue(trimText(freqValue));
                // The interval is at least 3 minutes, so "1" becomes 3; with no property it is 5.
                if (interval < 3) interval = 3;
                setIntervalValue(childDto, interval);
            } else {
                setIntervalValue(childDto, 5);
            }

            setSchedule(dto, childDto);
            scheduleJob(dto);
        }
    }

    public void afterJbossStart() {
        // Clears all online-user records before the cluster online users are rebuilt.
        ouEJB.deleteAllOnline();
        ouEJB.initClusterOnlineUser();

        prepareJbossStart();
        recordStartup("jboss", "");

        initBpmCheckDuedateJob();

        initFrameTemplatePattern();
        initProviderPattern();
        delaySendMailEJB.rebootTerminationEmail();

        applyDataFix(DataFix.RangeType.After_Jboss_StartUp);

        qebiSetEJB.initDdTable();

        cacheMmaBomb();
    }

    /**
     * jboss Start 后需要异步执行的任务
     */
    @Asynchronous
    @TransactionTimeout(value = 120, unit = TimeUnit.MINUTES)
    public void afterJbossStart_async() {
        logMessage("M18 is started");

        cleanTempFiles();
        resetLocks();

        try {
            // Interrupted or failed pauses are ignored.
            waitMillis(1000);
        } catch (Exception e) {
        }

        syncDataDictionary();

        refreshSysInfo();

        ebiToDBbyXML();
        reportToDBbyXML();
        updateOnlineHelpApp();

        importUdfNote();

        // 初始化应用Init
        for (App app : getAllApps()) {
            String code = getAppCode(app);
            // Each app's init runs separately; a failure is logged and the other apps still run.
            if (isAppSkipped(code)) continue;
            try {
                AppInitHandler handler = (AppInitHandler) loadHandler(code, AppInitHandler.class);
                handler.doInit();
            } catch (Exception e) {
                logError(e);
            }
        }

        try {
            waitMillis(2000);
        } catch (Exception e) {
        }

        finishAsyncStart();

        // Runs last, after all other async startup work.
        fixMysqlConn();
    }

    // 结束空闲超过 500 秒的 MySQL 连接
    private void fixMysqlConn() {
        try {
            try (Connection dbconn = openConnection()) {
                SqlTable tab =
                        queryTable(
                                builderToString(
                                        appendText(
                                                appendText(
                                                        appendText(
                                                                new StringBuilder(),
                                                                "select * from information_schema.processlist where COMMAND = 'Sleep' and TIME > 500 and USER = '"),
                                                        dbName),
                                                "' order by TIME desc")),
                                dbconn);
                if (tab != null) {
                    for (int i = 1; i < rowCount(tab); i++) {
                        long pid = getLong(tab, i, "ID");
                        try {
                            executeUpdate(
                                    builderToString(appendLong(appendText(new StringBuilder(), "kill "), pid)), dbconn,
                                    true);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        try {
            try (Connection dbconn = openConnection(0)) {
                SqlTable tab =
                        queryTable(
                                builderToString(
                                        appendText(
                                                appendText(
                                                        appendText(
                                                                new StringBuilder(),
                                                                "select * from information_schema.processlist where COMMAND = 'Sleep' and TIME > 500 and USER = '"),
                                                        dbName),
                                                "ebi' order by TIME desc")),
                                dbconn);
                if (tab != null) {
                    for (int i = 1; i < rowCount(tab); i++) {
                        long pid = getLong(tab, i, "ID");
                        try {
                            executeUpdate(
                                    builderToString(appendLong(appendText(new StringBuilder(), "kill "), pid)), dbconn,
                                    true);
                        } catch (Exception e) {
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    public String getCawSysKey() {
        SqlTable tab = queryTable("select sysKey from cawsys limit 1");
        // Returns "" when cawsys has no row.
        if ((tab != null) && (rowCount(tab) > 0)) return getString(tab, 1, "sysKey");
        return "";
    }

    private void ebiToDBbyXML() {
        if (isTrue(getProperty("caw.ap.skip.sycnDB"))) return;

        boolean needSync = true;
        String ebi_config = getProperty("caw.ebi.skipXMLSync");
        // skipXMLSync counts only when EBI sync is enabled; otherwise the XML sync always runs
        // unless caw.ap.skip.sycnDB is true.
        if (!isBlankString(ebi_config) && isEbiSyncEnabled()) {
            needSync = !isTrue(ebi_config);
        }
        if (needSync) {
            logMessage("ebiXmlEJB.initFromXml()");
            try {
                ebiXmlReadEJB.initFromXml();
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    private void reportToDBbyXML() {
        logMessage("reportFormat.updateFormat()");
        try {
            updateFormats(reportFormat);
        } catch (Exception e) {
            logError(e);
        }
    }

    private void updateOnlineHelpApp() {
        StringBuilder sbApps = new StringBuilder();
        for (App app : getApps()) {
            // App codes are joined with ';' and no trailing separator, e.g. three apps give
            // "a;b;c".
            if (appCodesLength(sbApps) > 0) {
                appendAppSeparator(sbApps, ";");
            }
            appendAppCode(sbApps, getAppCode(app));
        }

        String url = "https://help.vendor.example/update_client_app.php";
        Map param = new HashMap();
        param.put("cli_name", getClientName());
        param.put("update_key", "m18_onlinehelp");
        param.put("apps", appCodesText(sbApps));

        // Registration failure is only logged and does not stop the caller.
        if (!isSuccess(sendRequest(url, "get", param))) {
            logError("register m18 to online help failed!");
        }
    }

    private void cacheMmaBomb() {
        if (!isCacheEnabled()) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        appendMmaBombSql(sql, "select mmabomb from cawsys;");
        SqlTable table = executeQuery(mmaBombSqlText(sql));
        if (table != null && rowCount(table) > 0) {
            final String json = getString(table, 1, "mmabomb");
            // A blank stored value is replaced by the default and saved. If there is no cawsys
            // row, nothing happens.
            if (isBlank(json)) {
                saveMmaBomb(defaultMmaBomb());
            } else {
                applyMmaBomb(parseMmaBomb(json));
            }
        }
    }

    private void addAttachmentNoCol() {
        final MacQuery query = new MacQuery();
        setSql(query, "select * from cawsys limit 1");
        configureQuery(query, false);
        final SqlTable table = runQuery(query);
        boolean enableAttachNo = false;
        // No cawsys row, or a set enableAttachNo, turns the feature on. The flag is stored before
        // the early return, so it is recorded even when off.
        if (table == null || cawsysRowCount(table) == 0 || getFlag(table, 1, "enableAttachNo")) {
            enableAttachNo = true;
        }
        storeFlag(enableAttachNo);
        if (!enableAttachNo) {
            return;
        }
        final Ehcache cache = getCache("moduleCache");
        if (cache != null) {
            for (Object o : cache.getKeys()) {
                Module module = getModule((String) o);
                //check attach table exists:
                if (module != null && isValidModule(module)
                        && findAttachTable(attachTableName(appendAttachSuffix(appendModuleCode(new StringBuilder(), getModuleCode(module)), "_attach"))) != null) {
                    //add attachmentNo column
                    DdTable ddTable = getDdTable(getDdName(module));
                    // The containsKey check keeps repeated runs from adding attachmentNo twice.
                    if (ddTable != null && !getColumnMap(ddTable).containsKey("attachmentNo")) {
                        addColumn(ddTable, attachmentNoColumn(), false);
                    }
                }
            }
        }
    }

    public void checkDbUser() {
        File dir = toFile(resolvePath("config/ds/mysql/"));
        if (!exists(dir)) {
            return;
        }
        File[] files = listDsFiles(dir, new FilterDsFile());
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            try (FileInputStream fis = new FileInputStream(files[i])) {
                Properties prop = new Properties();
                loadProperties(prop, fis);

                String poolName = getProperty(prop, "caw.name");
                // Files without caw.name are skipped. Otherwise the name is copied into poolName
                // for the connection call.
                if (isPoolNameBlank(poolName)) {
                    continue;
                }
                setProperty(prop, "poolName", poolName);

                String dataSourceType = getDataSourceType(prop, "caw.dataSourceType");
                // ebi-type pools are skipped without opening a connection.
                if (isEqual("ebi", dataSourceType) || isSameType("ebi_66", dataSourceType)) {
                    continue; //O.K
                }

                // The first connection attempt uses the properties as read from the file.
                Connection conn = ((DsConnectionLocal) ReflectiveInvoker.getFieldValue(this, 807561054)).getConnection(prop, true);
                if (conn != null) { //O.K
                    // The reset flag is cleared only after a successful reset, so a failed reset
                    // is tried again on the next call.
                    if (needsReset()) {
                        if (!resetDbUser(conn, prop)) {
                            logResetUserError(resetErrorText(appendResetPoolName(beginResetError(new StringBuilder(), "reset mysql user failed, name = "), poolName)));
                        } else {
                            setNeedsReset(false);
                        }
                    }
                    conn.close();
                } else { //failed:
                    // The fallback attempt replaces the password with the default one. Success
                    // there clears the password-required flag.
                    overrideProperty(prop, "password", getDefaultPassword());
                    conn = ((DsConnectionLocal) ReflectiveInvoker.getFieldValue(this, 807561054)).getConnection(prop, false);
                    if (conn != null) { //O.K
                        setPasswordRequired(false);
                        conn.close();
                    } else { //failed
                        logConnectError(connectErrorText(appendConnectPoolName(beginConnectError(new StringBuilder(), "checkDbUser connect to db failed, name = "), poolName)));
                    }
                }
            } catch (Exception ex) {
                // A failure on one file is logged and the loop moves on to the next file. The
                // stream is closed by try-with-resources either way.
                logException(ex);
            }
        }
    }

    //ebi user, backup user, ap user and the database's own user
    private boolean resetDbUser(Connection conn, Properties prop) {
        if (conn == null) {
            return false;
        }

        String dbName = getDatabaseName(prop, "dataSource.databaseName");
        // Without a database name no user names can be built, so nothing is run.
        if (isDbNameBlank(dbName)) {
            return false;
        }

        String ebiUsername = ebiUserNameText(appendEbiSuffix(beginEbiUserName(new StringBuilder(), dbName), "ebi"));
        String backupUsername = backupUserNameText(appendBackupSuffix(beginBackupUserName(new StringBuilder(), dbName), "backup"));
        String apUsername = apUserNameText(appendApSuffix(beginApUserName(new StringBuilder(), dbName), "ap"));

        SqlTable table = queryUsers(userQuerySql(appendQueryEnd(appendQueryApUser(appendQueryOrAp(appendQueryBackupUser(
                appendQueryOrBackup(appendQueryEbiUser(beginUserQuery(new StringBuilder(),
                        "select user from mysql.user where user = '"), ebiUsername), "' or user = '"), backupUsername),
                "' or user = '"), apUsername), "';")), conn);
        boolean createBackupUser = true;
        boolean createEbiUser = true;
        boolean createApUser = true;
        // Each create flag starts true and is cleared when mysql.user already holds that name. A
        // user that already exists is not created again.
        if (table != null && userRowCount(table) > 0) {
            Iterator it = userRowIterator(table);
            while (it.hasNext()) {
                int i = userRowIndex((Integer) it.next());
                if (isEbiUser(readUserForEbi(table, i, "user"), ebiUsername)) {
                    createEbiUser = false;
                }
                if (isBackupUser(readUserForBackup(table, i, "user"), backupUsername)) {
                    createBackupUser = false;
                }
                if (isApUser(readUserForAp(table, i, "user"), apUsername)) {
                    createApUser = false;
                }
            }
        }
        try {
            if (false) {
                throw (SQLException) null;
            }
            String password = "";

            // The backup user is bound to localhost only. The ap and ebi users are created for any
            // host ('%').
            if (createBackupUser) {
                executeCreateBackupUser(createBackupUserSql(appendBackupPasswordSuffix(appendBackupPasswordBase(appendBackupHostClause(
                        appendBackupUserName(beginCreateBackupUser(new StringBuilder(), "CREATE USER '"), backupUsername),
                        "'@'localhost' IDENTIFIED BY '"), dbName), "@<backup-password>';")), conn, false);

                executeGrantBackupUser(grantBackupUserSql(appendGrantBackupHost(appendGrantBackupUserName(appendGrantBackupTo(
                        appendGrantBackupDb(beginGrantBackupUser(new StringBuilder(), "GRANT ALL PRIVILEGES ON "), dbName),
                        ".* TO '"), backupUsername), "'@'localhost';")), conn, false);
            }

            if (createApUser) {
                String apPassword = apPasswordText(appendApPasswordTail(appendApPasswordDigits(appendApPasswordSeparator(
                        beginApPassword(new StringBuilder(), getPasswordPrefix()), "@"),
                        substring(formatNumber(20.85), 0, 6)), "A23"));

                executeCreateApUser(createApUserSql(appendCreateApUserEnd(appendApPassword(appendApHostClause(
                        appendApUserName(beginCreateApUser(new StringBuilder(), "CREATE USER '"), apUsername),
                        "'@'%' IDENTIFIED BY '"), apPassword), "';")), conn, false);

                executeGrantApUser(grantApUserSql(appendGrantApOption(appendGrantApUserName(appendGrantApTo(
                        appendGrantApDb(beginGrantApUser(new StringBuilder(), "GRANT ALL PRIVILEGES ON "), dbName),
                        ".* TO '"), apUsername), "'@'%' with grant option;")), conn, false);

                // The ap user also gets rights on the database whose name is dbName followed by
                // "source".
                executeGrantApSource(grantApSourceSql(appendGrantApSourceOption(appendGrantApSourceUserName(appendGrantApSourceTo(
                        appendGrantApSourceDb(beginGrantApSource(new StringBuilder(), "GRANT ALL PRIVILEGES ON "), dbName),
                        "source.* TO '"), apUsername), "'@'%' with grant option;")), conn, false);
            }

            if (createEbiUser) {
                executeCreateEbiUser(createEbiUserSql(appendCreateEbiUserEnd(appendEbiPassword(appendEbiHostClause(
                        appendEbiUserName(beginCreateEbiUser(new StringBuilder(), "CREATE USER '"), ebiUsername),
                        "'@'%' IDENTIFIED BY '"), getEbiPassword()), "';")), conn, false);

                executeGrantEbiUser(grantEbiUserSql(appendGrantEbiHost(appendGrantEbiUserName(appendGrantEbiTo(
                        appendGrantEbiDb(beginGrantEbiUser(new StringBuilder(), "GRANT SELECT,CREATE TEMPORARY TABLES ON "), dbName),
                        ".* TO '"), ebiUsername), "'@'%';")), conn, false);
            } else {
                executeAlterEbiUser(alterEbiUserSql(appendAlterEbiUserEnd(appendAlterEbiPassword(appendAlterEbiHostClause(
                        appendAlterEbiUserName(beginAlterEbiUser(new StringBuilder(), "ALTER USER '"), ebiUsername),
                        "'@'%' IDENTIFIED BY '"), getNewEbiPassword()), "';")), conn, false);
            }

            // The database's own user is always given its password here, whether or not any other
            // user was created.
            executeAlterDbUser(alterDbUserSql(appendAlterDbUserEnd(appendAlterDbPassword(appendAlterDbHostClause(
                    appendAlterDbUserName(beginAlterDbUser(new StringBuilder(), "ALTER USER '"), dbName),
                    "'@'%' IDENTIFIED BY '"), getDbUserPassword()), "';")), conn, false);

            return true;
        } catch (SQLException ex) {
            // A SQLException from any statement ends the sequence and returns false. No rollback
            // is tried here, so users created before the failure remain.
            logSqlException(ex);
        }
        return false;
    }

    private void importUdfNote() {
        // When this config entry is set, the whole note import is skipped.
        if (isConfigSet("caw.ap.skip." + "sycn" + "DB")) {
            return;
        }

        SqlTable table = queryUdfNotes("select * from udfnote order by `order`");
        if (table == null) {
            return;
        }

        Map m18NoteMap = new HashMap<>();
        if (udfNoteRowCount(table) > 0) {
            Iterator it = rowIterator(table);

            while (it.hasNext()) {
                int i = toRowIndex((Integer) it.next());
                UdfNote udfNote = new UdfNote();
                fillUdfNote(table, i, udfNote);

                // The query orders by `order`, so each group's list keeps the stored order.
                // compareUdfNote relies on this when it inserts new notes after matched ones.
                if (!m18NoteMap.containsKey(getGroupKey(udfNote))) {
                    m18NoteMap.put(readGroupKey(udfNote), new ArrayList<>());
                }
                List<UdfNote> noteList = (List<UdfNote>) m18NoteMap.get(groupKeyFor(udfNote));
                noteList.add(udfNote);
            }
        }

        List<UdfNote> allNotes = new ArrayList<>();
        for (Iterator appIt = listApps().iterator(); appIt.hasNext();) {
            App app = (App) appIt.next();
            List<UdfNote> notes = importUdfNote(app, m18NoteMap);
            if (notes != null) {
                allNotes.addAll(notes);
            }
        }

        // Keys of every note that survived the merge across all apps. DB user notes whose key is
        // absent here have been dropped.
        Set keySet = new HashSet<>();
        if (!allNotes.isEmpty()) {
            allNotes.stream().forEach((note) -> {
                keySet.add(getNoteKey(note));
            });
        }
        StringBuilder userNoteNames = new StringBuilder();
        if (!m18NoteMap.isEmpty()) {
            Iterator entryIt = m18NoteMap.entrySet().iterator();
            while (entryIt.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIt.next();
                List<UdfNote> notes = (List<UdfNote>) entry.getValue();
                for (UdfNote note : notes) {
                    // Only user notes are reported. Builtin notes that were left out of the result
                    // are not listed.
                    if (isUserNote(note) && !keySet.contains(readNoteKey(note))) {
                        if (noteNamesLength(userNoteNames) > 0) {
                            appendNoteSeparator(userNoteNames, ", ");
                        }
                        appendNoteName(userNoteNames, getNoteName(note));
                    }
                }
            }
        }

        UdfNoteLocal local = (UdfNoteLocal) ReflectiveInvoker.getFieldValue(this, 2009163609);
        // allNotes may be empty here, and the name list may be an empty string when nothing was
        // dropped.
        local.saveMenuNote(allNotes, noteNamesText(userNoteNames));
    }

    private List<UdfNote> importUdfNote(App app, Map<String, List<UdfNote>> m18NoteMap) {
        String path = udfNotePath(appendUdfNoteFile(appendAppPath(new StringBuilder(), getPathOf(getAppDescriptor(app))), "/udfNote/udfNote.json"));
        try {
            InputStream is = openResource(path);
            if (is == null) {
                return null;
            }

            String json = readAll(is);
            // A missing resource or blank file yields null, which the caller skips. Any parse or
            // read error is logged and also yields null.
            if (!isNotBlank(json)) {
                return null;
            }

            List<UdfNote> notes = parseJsonList(json, UdfNote.class);
            // With no notes in the DB there is nothing to merge, so the app's list is returned
            // unchanged.
            if (m18NoteMap.isEmpty()) {
                return notes;
            }

            Map appNoteMap = new HashMap<>();
            notes.stream().forEach((note) -> {
                if (!appNoteMap.containsKey(getAppGroupKey(note))) {
                    appNoteMap.put(readAppGroupKey(note), new ArrayList<>());
                }
                List<UdfNote> appNoteList = (List<UdfNote>) appNoteMap.get(appGroupKeyFor(note));
                appNoteList.add(note);
            });

            List<UdfNote> newList = new ArrayList<>();
            compareUdfNote(appNoteMap, m18NoteMap, newList);
            return newList;
        } catch (Exception ex) {
            logUdfNoteError(ex);
        }
        return null;
    }

    private void compareUdfNote(Map<String, List<UdfNote>> appNoteMap, Map<String, List<UdfNote>> m18NoteMap, List<UdfNote> newList) {
        for (Map.Entry<String, List<UdfNote>> entry : appNoteMap.entrySet()) {
            if (m18NoteMap.containsKey(entry.getKey())) { //compare
                List<UdfNote> appNotes = entry.getValue();
                Set appKeySet = (Set) appNotes.stream().map(UdfNote::getKey).collect(toSetCollector());

                // DB notes of this group that pass through: every non-builtin note, plus only
                // those builtin notes whose key the app still has. Builtin notes the app has
                // dropped are left out of the result.
                List<UdfNote> m18Notes = m18NoteMap.get(entry.getKey()).stream()
                        .filter((note) -> !isBuiltinNote(note) || appKeySet.contains(getBuiltinKey(note)))
                        .collect(toListCollector());

                // index is where the next new app note goes: just after the last matched note, or
                // at the front if no note has matched yet. With DB notes [A, B] and app notes [A,
                // X, B, Y]: A matches (index 0), X goes in at 1 giving [A, X, B], B matches (index
                // 2), and Y goes in at 3 giving [A, X, B, Y].
                int index = -1;
                for (UdfNote appNote : appNotes) {
                    // Notes are matched by name, not key. If several DB notes share a name,
                    // findAny may return any of them.
                    Optional<UdfNote> optional = m18Notes.stream().filter((m18Note) -> isSameNoteName(getM18NoteName(m18Note), getAppNoteName(appNote))).findAny();
                    if (isPresent(optional)) {
                        UdfNote m18Note = unwrapOptional(optional);
                        // A matched DB note keeps its place in the list and takes the app's field
                        // values.
                        copyBuiltinNote(appNote, m18Note);

                        // Re-anchoring on the matched note keeps later new notes grouped after it,
                        // even if the app order differs from the DB order.
                        index = m18Notes.indexOf(m18Note);
                    } else { //new note
                        ++index;
                        m18Notes.add(index, appNote);
                    }
                }

                // Sort order is rewritten to run 1..n over the merged list, so gaps or duplicates
                // in the stored order do not carry over.
                for (int i = 0; i < m18Notes.size(); i++) {
                    setSortOrder(m18Notes.get(i), i + 1);
                }

                newList.addAll(m18Notes);
            } else {
                // Groups the DB does not have yet are taken as the app ships them, with their
                // order untouched.
                newList.addAll((Collection) entry.getValue());
            }
        }
    }

    private void copyBuiltinNote(UdfNote appNote, UdfNote m18Note) {
        // Fields 1 to 9 are copied from the app note. Whatever else the DB note holds is kept.
        setField1(m18Note, getField1(appNote));
        setField2(m18Note, getField2(appNote));
        setField3(m18Note, getField3(appNote));
        setField4(m18Note, getField4(appNote));
        setField5(m18Note, getField5(appNote));
        setField6(m18Note, getField6(appNote));
        setField7(m18Note, getField7(appNote));
        setField8(m18Note, getField8(appNote));
        setField9(m18Note, getField9(appNote));
    }

    // bootstrap of the invokedynamic call sites: the name is a base-32 id of the target method
    private static Object jV(Object lookup, Object name, Object type) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // ConstantCallSite fixes the target once linking succeeds, so each call site resolves
            // its method only once. The handle is adapted to the exact type requested by the call
            // site.
            return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ReflectiveInvoker.findMethod(Integer.valueOf((String) name, 32)))
                    .asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            // CallSiteCell failures are wrapped in BootstrapMethodError, as the invokedynamic protocol
            // expects from a bootstrap method.
            throw new BootstrapMethodError(e);
        }
    }

    private static void invokeVoid(Object p0) {
        // Each helper owns one fixed cell number. Reusing a number across helpers would hand one
        // site's target to the other.
        CallSiteCell linked = CallSiteCell.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", voidObjectType()), null);
            } catch (LinkageError error) {
                // A link failure is stored in the same cell in place of a call site.
                linked = CallSiteCell.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteCell linked = CallSiteCell.cells.get(1);
        if (linked == null) {
            try {
                // bootstrapType must match jV's signature (Object, Object, Object)Object, or
                // findStatic cannot find it.
                linked = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(CawEJB.class, "jV", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType voidObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static long invokeLongGetter() {
        CallSiteCell linked = CallSiteCell.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "306ot4", longNoArgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(2, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType longNoArgType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(long.class, parameters);
    }

    private static boolean invokeBooleanGetter() {
        CallSiteCell linked = CallSiteCell.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-f1b72u", booleanNoArgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(3, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType booleanNoArgType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String invokeStringLookup(int p0) {
        CallSiteCell linked = CallSiteCell.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1bbp72v", stringIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType stringIntType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invokeStringGetter() {
        CallSiteCell linked = CallSiteCell.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(5, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1l84ot8", stringNoArgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType stringNoArgType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static boolean invokeBooleanTest(Object p0) {
        CallSiteCell linked = CallSiteCell.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", booleanObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(6, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType booleanObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    // same target as invokeStringLookup, linked in its own cell
    private static String repeatStringLookup(int p0) {
        CallSiteCell linked = CallSiteCell.cells.get(7);
        if (linked == null) {
            try {
                // The same name and type as cell 4, but kept in cell 7, so it is linked
                // separately.
                linked = CallSiteCell.keep(7, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1bbp72v", stringIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void invokeObjectConsumer(Object p0) {
        CallSiteCell linked = CallSiteCell.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(8, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1rf6otm", voidObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(8, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void invokeObjectSink(Object p0) {
        CallSiteCell linked = CallSiteCell.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(9, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-fm372b", voidObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(9, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    // same target as invokeBooleanGetter, linked in its own cell
    private static boolean repeatBooleanGetter() {
        CallSiteCell linked = CallSiteCell.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(10, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-f1b72u", booleanNoArgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(10, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

  // Each site$ method links its call site once, caching it (or the linkage error) in CallSiteCell, then invokes it.
  private static DdTable site$10(Object operand) {
    // Each cell index is one above the method's number: site$10 uses 11 and site$43 uses 44. Every
    // index must stay unique. If two methods shared a cell, they would share one linked target,
    // and the exact invoke would fail wherever their types differ.
    CallSiteCell linked = CallSiteCell.cells.get(11);
    // Two threads can both find the cell empty and both link. Either way, the method goes on with
    // whatever keep returns, not with the site it just built.
    if (linked == null) {
      try {
        // MethodHandles.lookup() is taken here so that linking resolves with this class's access
        // rights. The MethodType is built only on this first-link path, never on later calls.
        linked = CallSiteCell.keep(11, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "1p9sotv", type$7()), null);
      } catch (LinkageError error) {
        // Only a LinkageError is handed to keep. Any other exception thrown while linking leaves
        // this method directly, and nothing is kept for the cell.
        linked = CallSiteCell.keep(11, null, error);
      }
    }
    try {
      // invokeExact needs the call's static types to match the linked site's type exactly. Here
      // the argument is Object and the cast makes the return DdTable, which matches
      // (Object)DdTable from type$7. Dropping or changing the cast makes the call fail with
      // WrongMethodTypeException instead of converting the value.
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      // Every failure from the target, checked or unchecked, goes through pass. The throw keyword
      // is here so the compiler sees that nothing falls through past the catch.
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$7() {
    // The single Object parameter means the exact match is made against Object, whatever the
    // caller's operand really is.
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(DdTable.class, parameters);
  }

  private static Map site$11(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(12);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(12, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-6fr722", type$8()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(12, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$8() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Map.class, parameters);
  }

  private static void site$12(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(13);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(13, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "1fv6ott", type$9()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(13, null, error);
      }
    }
    // With no cast, the call's return type is void, so type$9 must also return void or the exact
    // invoke fails.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$9() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(void.class, parameters);
  }

  private static void site$13(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(14);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(14, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-90n72c", type$1()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(14, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static SqlTable site$14(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(15);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(15, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-rfp72e", type$10()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(15, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$10() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(SqlTable.class, parameters);
  }

  private static String site$15() {
    CallSiteCell linked = CallSiteCell.cells.get(16);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(16, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-1shn72d", type$5()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(16, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int site$16(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(17);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(17, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-1e2h72f", type$11()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(17, null, error);
      }
    }
    try {
      // The (int) cast gives invokeExact a primitive int return, matching type$11. An Integer cast
      // would not match.
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$11() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(int.class, parameters);
  }

  private static String site$17(Object first, int second, Object third) {
    CallSiteCell linked = CallSiteCell.cells.get(18);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(18, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-j396dq", type$12()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(18, null, error);
      }
    }
    try {
      // The second argument stays a primitive int, so the call type is (Object,int,Object)String
      // and matches type$12. Passing it boxed would not match.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$12() {
    // The order of these parameters and the primitive int must mirror the argument list in site$17
    // exactly.
    Class<?>[] parameters = {Object.class, int.class, Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static Object site$18(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(19);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(19, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "ijuphr", type$13()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(19, null, error);
      }
    }
    try {
      // The (Object) cast keeps the return type Object, which is what type$13 declares.
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$13() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(Object.class, parameters);
  }

  private static MacDsInfo site$19(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(20);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(20, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "dpephq", type$14()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(20, null, error);
      }
    }
    try {
      return (MacDsInfo) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$14() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(MacDsInfo.class, parameters);
  }

  private static String site$20(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(21);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(21, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "1pophp", type$15()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(21, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$15() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(String.class, parameters);
  }

  private static String site$21(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(22);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(22, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-1plp6e0", type$15()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(22, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean site$22(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(23);
    if (linked == null) {
      try {
        // The same name and type are used by site$26 and site$37. Each keeps its own cell (23, 27,
        // 38), so each links separately.
        linked = CallSiteCell.keep(23, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-qt7729", type$6()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(23, null, error);
      }
    }
    try {
      // The (boolean) cast must stay primitive to match type$6's use here. A Boolean cast changes
      // the call type.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static SqlTable site$23(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(24);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(24, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-16k16di", type$16()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(24, null, error);
      }
    }
    try {
      return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$16() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(SqlTable.class, parameters);
  }

  private static String site$24(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(25);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(25, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "1nn0pif", type$15()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(25, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int site$25(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(26);
    if (linked == null) {
      try {
        // This uses the same name and type as site$16 but a separate cell (26 instead of 17). It
        // links on its own and never reuses site$16's target.
        linked = CallSiteCell.keep(26, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-1e2h72f", type$11()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(26, null, error);
      }
    }
    try {
      return (int) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean site$26(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(27);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(27, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-qt7729", type$6()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(27, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String site$27(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(28);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(28, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-1plp6e0", type$15()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(28, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String site$28(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(29);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(29, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(29, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder site$29(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(30);
    if (linked == null) {
      try {
        // Several StringBuilder sites share this name and type$17, yet each keeps its own cell.
        // The cells are 30, 31, 33, 34, 36, 37, 41, 42 and 44.
        linked = CallSiteCell.keep(30, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(30, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType type$17() {
    // Both parameters are Object and the return is StringBuilder. Every (first, second) call with
    // a StringBuilder cast in the sites that use type$17 depends on this exact shape.
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static StringBuilder site$30(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(31);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(31, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(31, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String site$31(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(32);
    if (linked == null) {
      try {
        // This name and type$15 recur in site$31, site$34, site$39 and site$42, each with its own
        // cell. Changing type$15 changes every one of them, and also site$20, site$21, site$24 and
        // site$27.
        linked = CallSiteCell.keep(32, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(32, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder site$32(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(33);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(33, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(33, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder site$33(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(34);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(34, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(34, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String site$34(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(35);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(35, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(35, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder site$35(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(36);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(36, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(36, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder site$36(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(37);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(37, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(37, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean site$37(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(38);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(38, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-qt7729", type$6()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(38, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void site$38(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(39);
    if (linked == null) {
      try {
        // This uses the same void two-Object shape as site$12, through type$9, but a different
        // name and cell 39. Editing type$9 affects both sites.
        linked = CallSiteCell.keep(39, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "1n3gpi7", type$9()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(39, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String site$39(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(40);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(40, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(40, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder site$40(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(41);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(41, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(41, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder site$41(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(42);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(42, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(42, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String site$42(Object operand) {
    CallSiteCell linked = CallSiteCell.cells.get(43);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(43, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "-j1j6du", type$15()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(43, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(operand);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder site$43(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(44);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(44, CallSiteCell.site(handle$0(), MethodHandles.lookup(), "10kupi3", type$17()),
            null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(44, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

/*
 * A single container-managed instance exposed through CawLocal. The helpers are static, so the
 * sites they cache in CallSiteCell.cells are shared by every caller of this class, not held per
 * bean instance.
 */

// Each helper links its indexed call site on first use, caching either the site or the
// linkage error under that index, and then invokes the site's target.

private static StringBuilder buildPair(Object left, Object right) {
    // Index 45 belongs to this helper alone. The same name string is linked again under indices
    // 47, 48, 50 and 51, and each of those keeps its own site. Reusing an index would hand a
    // helper a site of another type, and invokeExact would then fail.
    CallSiteCell linked = CallSiteCell.cells.get(45);
    // Concurrent first calls can each see null and each run the bootstrap. The cell used
    // afterwards is whichever one keep returns.
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            // lookup() records CawEJB as the caller, so the bootstrap links with this class's
            // access rights.
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            // The name string is passed to the bootstrap as it stands. Its meaning is decided by
            // the bootstrap method, not here.
            linked = CallSiteCell.keep(45,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            // The LinkageError is stored, not rethrown here. Later calls find a non-null cell and
            // skip linking, going straight to get() on the cell that holds the error.
            linked = CallSiteCell.keep(45, null, error);
        }
    }
    try {
        // The (StringBuilder) cast fixes the return type that invokeExact checks. With two Object
        // arguments the target must be exactly (Object,Object)StringBuilder, so pairToBuilderType
        // has to describe that type. Dropping the cast or passing more specific argument types
        // makes invokeExact throw WrongMethodTypeException.
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        // invokeExact is declared to throw Throwable, but this method declares no checked
        // exceptions. Whatever pass returns must therefore be unchecked. The throw keyword also
        // tells the compiler the method ends here, even though pass produces the exception.
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(46);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(46,
                    CallSiteCell.site(bsm, caller, "-j1j6du", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(46, null, error);
        }
    }
    try {
        // The (String) cast together with one Object argument requires the target to be exactly
        // (Object)String.
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static StringBuilder buildPairTwo(Object left, Object right) {
    CallSiteCell linked = CallSiteCell.cells.get(47);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            linked = CallSiteCell.keep(47,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(47, null, error);
        }
    }
    try {
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static StringBuilder buildPairThree(Object left, Object right) {
    CallSiteCell linked = CallSiteCell.cells.get(48);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            linked = CallSiteCell.keep(48,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(48, null, error);
        }
    }
    try {
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfTwo(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(49);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(49,
                    CallSiteCell.site(bsm, caller, "-j1j6du", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(49, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static StringBuilder buildPairFour(Object left, Object right) {
    CallSiteCell linked = CallSiteCell.cells.get(50);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            linked = CallSiteCell.keep(50,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(50, null, error);
        }
    }
    try {
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static StringBuilder buildPairFive(Object left, Object right) {
    CallSiteCell linked = CallSiteCell.cells.get(51);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToBuilderType();
            linked = CallSiteCell.keep(51,
                    CallSiteCell.site(bsm, caller, "10kupi3", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(51, null, error);
        }
    }
    try {
        return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPair(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(52);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(52,
                    CallSiteCell.site(bsm, caller, "1n3gpi7", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(52, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static List loadList() {
    CallSiteCell linked = CallSiteCell.cells.get(53);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = noArgListType();
            linked = CallSiteCell.keep(53,
                    CallSiteCell.site(bsm, caller, "1b0apim", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(53, null, error);
        }
    }
    try {
        // With no arguments and a (List) cast, the target must be exactly ()List, as built by
        // noArgListType.
        return (List) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * An empty parameter array yields the type ()List, which matches the argument-less invokeExact in
 * loadList.
 */
private static MethodType noArgListType() {
    Class<?>[] args = {};
    return MethodType.methodType(List.class, args);
}

private static ViewTemplate viewTemplateOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(54);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToViewTemplateType();
            linked = CallSiteCell.keep(54,
                    CallSiteCell.site(bsm, caller, "18emot0", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(54, null, error);
        }
    }
    try {
        // The (ViewTemplate) cast makes the call's type (Object)ViewTemplate, the type built by
        // objectToViewTemplateType.
        return (ViewTemplate) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This must match the invokeExact in viewTemplateOf exactly: one Object parameter, ViewTemplate
 * result.
 */
private static MethodType objectToViewTemplateType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(ViewTemplate.class, args);
}

private static ViewType viewTypeOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(55);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToViewType();
            linked = CallSiteCell.keep(55,
                    CallSiteCell.site(bsm, caller, "-8pf6db", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(55, null, error);
        }
    }
    try {
        // The (ViewType) cast makes the call's type (Object)ViewType, the type built by
        // objectToViewType.
        return (ViewType) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This must match the invokeExact in viewTypeOf exactly: one Object parameter, ViewType result.
 */
private static MethodType objectToViewType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(ViewType.class, args);
}

private static void notifyPairTwo(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(56);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(56,
                    CallSiteCell.site(bsm, caller, "158epib", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(56, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairThree(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(57);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(57,
                    CallSiteCell.site(bsm, caller, "55opia", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(57, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairFour(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(58);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(58,
                    CallSiteCell.site(bsm, caller, "i6opi9", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(58, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairFive(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(59);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(59,
                    CallSiteCell.site(bsm, caller, "h90pig", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(59, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairSix(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(60);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(60,
                    CallSiteCell.site(bsm, caller, "-j0p692", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(60, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfThree(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(61);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(61,
                    CallSiteCell.site(bsm, caller, "182upmv", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(61, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairSeven(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(62);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(62,
                    CallSiteCell.site(bsm, caller, "6i2pik", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(62, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfFour(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(63);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(63,
                    CallSiteCell.site(bsm, caller, "1nf0pmt", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(63, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static List listOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(64);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToListType();
            linked = CallSiteCell.keep(64,
                    CallSiteCell.site(bsm, caller, "1gfopij", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(64, null, error);
        }
    }
    try {
        // The raw (List) cast makes the call's type (Object)List, as built by objectToListType.
        // Indices 64 and 76 link the same name with this type.
        return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This is shared by listOf and listOfTwo. Changing it alters the expected type of both sites.
 */
private static MethodType objectToListType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(List.class, args);
}

private static void notifyTriple(Object target, Object tag, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(65);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = threeObjectVoidType();
            linked = CallSiteCell.keep(65,
                    CallSiteCell.site(bsm, caller, "42qpii", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(65, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, tag, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This is shared by notifyTriple and notifyTripleTwo. Both pass three Objects and ignore the
 * result.
 */
private static MethodType threeObjectVoidType() {
    Class<?>[] args = {Object.class, Object.class, Object.class};
    return MethodType.methodType(void.class, args);
}

private static void notifyPairEight(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(66);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(66,
                    CallSiteCell.site(bsm, caller, "158epib", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(66, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairNine(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(67);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(67,
                    CallSiteCell.site(bsm, caller, "55opia", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(67, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairTen(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(68);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(68,
                    CallSiteCell.site(bsm, caller, "i6opi9", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(68, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairEleven(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(69);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(69,
                    CallSiteCell.site(bsm, caller, "h90pig", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(69, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static Ehcache ehcacheOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(70);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToEhcacheType();
            linked = CallSiteCell.keep(70,
                    CallSiteCell.site(bsm, caller, "-j276df", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(70, null, error);
        }
    }
    try {
        // The (Ehcache) cast makes the call's type (Object)Ehcache, the type built by
        // objectToEhcacheType.
        return (Ehcache) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This must match the invokeExact in ehcacheOf exactly: one Object parameter, Ehcache result.
 */
private static MethodType objectToEhcacheType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(Ehcache.class, args);
}

private static CawReport reportOf(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(71);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToCawReportType();
            linked = CallSiteCell.keep(71,
                    CallSiteCell.site(bsm, caller, "-fap698", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(71, null, error);
        }
    }
    try {
        // The (CawReport) cast makes the call's type (Object)CawReport, the type built by
        // objectToCawReportType.
        return (CawReport) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * This must match the invokeExact in reportOf exactly: one Object parameter, CawReport result.
 */
private static MethodType objectToCawReportType() {
    Class<?>[] args = {Object.class};
    return MethodType.methodType(CawReport.class, args);
}

private static void notifyPairTwelve(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(72);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(72,
                    CallSiteCell.site(bsm, caller, "-j0p692", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(72, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfFive(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(73);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(73,
                    CallSiteCell.site(bsm, caller, "1l16pn7", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(73, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyPairThirteen(Object target, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(74);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = pairToVoidType();
            linked = CallSiteCell.keep(74,
                    CallSiteCell.site(bsm, caller, "6i2pik", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(74, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static String stringOfSix(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(75);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToStringType();
            linked = CallSiteCell.keep(75,
                    CallSiteCell.site(bsm, caller, "-5bp68q", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(75, null, error);
        }
    }
    try {
        return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static List listOfTwo(Object value) {
    CallSiteCell linked = CallSiteCell.cells.get(76);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToListType();
            linked = CallSiteCell.keep(76,
                    CallSiteCell.site(bsm, caller, "1gfopij", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(76, null, error);
        }
    }
    try {
        return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyTripleTwo(Object target, Object tag, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(77);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = threeObjectVoidType();
            linked = CallSiteCell.keep(77,
                    CallSiteCell.site(bsm, caller, "42qpii", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(77, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(target, tag, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static void notifyOne(Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(78);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = objectToVoidType();
            linked = CallSiteCell.keep(78,
                    CallSiteCell.site(bsm, caller, "-h37694", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(78, null, error);
        }
    }
    try {
        ((CallSite) linked.get()).getTarget().invokeExact(message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

private static boolean testDoubleObject(double duration, Object message) {
    CallSiteCell linked = CallSiteCell.cells.get(79);
    if (linked == null) {
        try {
            MethodHandle bsm = bootstrapHandle();
            MethodHandles.Lookup caller = MethodHandles.lookup();
            MethodType type = doubleObjectToBooleanType();
            linked = CallSiteCell.keep(79,
                    CallSiteCell.site(bsm, caller, "-2el697", type), null);
        } catch (LinkageError error) {
            linked = CallSiteCell.keep(79, null, error);
        }
    }
    try {
        // The double argument and the boolean result stay primitive here, which matches
        // doubleObjectToBooleanType. Boxing either one changes the call's type, and invokeExact
        // would reject it.
        return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(duration, message);
    } catch (Throwable thrown) {
        throw CallSiteCell.pass(thrown);
    }
}

/**
 * The double comes first and is primitive, matching the argument order and types in
 * testDoubleObject. Swapping the order or boxing either type breaks the exact match.
 */
private static MethodType doubleObjectToBooleanType() {
    Class<?>[] args = {double.class, Object.class};
    return MethodType.methodType(boolean.class, args);
}

    /*
 * Container-managed singleton exposed through CawLocal. The static call-site cells below belong to
 * the class, not to a bean instance, so every caller in this class loader shares them.
 */

    // Each call site is linked through the bootstrap handle on first use; the linked site,
    // or the linkage error, is kept in its own cell and reused on later calls.

    private static void invokeVoidObject(Object arg0) {
        // Index 80 belongs to this helper alone. Every helper reads and writes only its own index,
        // so reusing an index in another helper would make both run whichever site was kept first.
        CallSiteCell cell0 = CallSiteCell.cells.get(80);
        // Nothing locks between this null check and keep. Two threads on their first call may both
        // run the bootstrap for index 80, and each goes on with the cell that its own keep
        // returned.
        if (cell0 == null) {
            try {
                // MethodHandles.lookup() is evaluated inside CawEJB, so the bootstrap gets this
                // class's access rights. The name and the MethodType passed here must describe the
                // same target every time index 80 is linked.
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-viv72j",javaLangVoid$Object());
                // keep is given either a site or an error and never both, so the cell holds
                // exactly one outcome for later calls.
                cell0 = CallSiteCell.keep(80,cs0,null);
            } catch(LinkageError err) {
                // A failed link is stored rather than thrown from this catch block. The cell still
                // gets filled, so later calls read the stored outcome instead of running the
                // bootstrap again.
                cell0 = CallSiteCell.keep(80,null,err);
            }
        }
        // invokeExact allows no conversion. The static types at the call, an Object argument and a
        // void result, must equal the MethodType from javaLangVoid$Object, or the call fails with
        // WrongMethodTypeException.
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            // invokeExact declares Throwable. Placing throw in front of pass tells the compiler
            // that this branch never returns normally.
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidObjectB(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(81);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-90n72c",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(81,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(81,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidObjectC(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(82);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-h37694",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(82,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(82,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static boolean invokeBoolean() {
        CallSiteCell cell0 = CallSiteCell.cells.get(83);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-f1b72u",javaLangBoolean$NoArgs());
                cell0 = CallSiteCell.keep(83,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(83,null,err);
            }
        }
        try {
            // The (boolean) cast fixes the call's return type as primitive boolean. A Boolean cast
            // would ask for a boxed return and no longer match javaLangBoolean$NoArgs.
            return (boolean)((CallSite)cell0.get()).getTarget().invokeExact();
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static long invokeLong() {
        CallSiteCell cell0 = CallSiteCell.cells.get(84);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"306ot4",javaLangLong$NoArgs());
                cell0 = CallSiteCell.keep(84,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(84,null,err);
            }
        }
        try {
            // The (long) cast must match the long return type of javaLangLong$NoArgs. Casting to
            // Long or int would change the call type and fail.
            return (long)((CallSite)cell0.get()).getTarget().invokeExact();
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidObjectD(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(85);
        if (cell0 == null) {
            try {
                // Index 85 links the same name and type as index 80, but in its own cell. The two
                // sites are bootstrapped and cached apart, and one failing leaves the other
                // untouched.
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-viv72j",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(85,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(85,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObject(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(86);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j1j6du",javaLangString$Object());
                cell0 = CallSiteCell.keep(86,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(86,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectLong(Object arg0, long arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(87);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-i7b68h",javaLangStringBuilder$ObjectLong());
                cell0 = CallSiteCell.keep(87,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(87,null,err);
            }
        }
        try {
            // arg1 stays a primitive long at the call. The descriptor from
            // javaLangStringBuilder$ObjectLong lists long.class, so the parameter type and the
            // descriptor have to change together.
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds the type (Object,long)StringBuilder; its toString() reads
     * "(Object,long)StringBuilder". Each call makes a new array and MethodType, and nothing here
     * caches them.
     */
    private static MethodType javaLangStringBuilder$ObjectLong() {
        // Array order is parameter order: arg0 first, then arg1. Swapping the entries would no
        // longer match invokeExact(arg0,arg1).
        Class<?>[] params = new Class<?>[]{
                Object.class,
                long.class,
        };
        return MethodType.methodType(StringBuilder.class, params);
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObject(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(88);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(88,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(88,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidLong(long arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(89);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"1phupne",javaLangVoid$Long());
                cell0 = CallSiteCell.keep(89,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(89,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (long)void for invokeVoidLong. A boxed Long.class here would not match the primitive
     * argument passed at index 89.
     */
    private static MethodType javaLangVoid$Long() {
        Class<?>[] params = new Class<?>[]{
                long.class,
        };
        return MethodType.methodType(void.class, params);
    }

    /**
     * Indices 81, 90 and 96 all link "-90n72c" with the same (Object)void type, each in a separate
     * cell.
     */
    private static void invokeVoidObjectE(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(90);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-90n72c",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(90,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(90,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObject(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(91);
        if (cell0 == null) {
            try {
                // Indices 91, 94, 95 and 115 all link "-28568s" as (Object)int. Indices 103 and
                // 109 use another name with the same type.
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-28568s",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(91,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(91,null,err);
            }
        }
        try {
            // The (int) cast must stay primitive to match javaLangInteger$Object's return type
            // under invokeExact.
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObjectObject(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(92);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-2tb68j",javaLangString$ObjectObject());
                cell0 = CallSiteCell.keep(92,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(92,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (Object,Object)String for index 92. The second parameter is Object even where a
     * caller holds a narrower type, so arguments reach invokeExact typed as Object.
     */
    private static MethodType javaLangString$ObjectObject() {
        Class<?>[] params = new Class<?>[]{
                Object.class,
                Object.class,
        };
        return MethodType.methodType(String.class, params);
    }

    private static DdTable invokeDdTableObject(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(93);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"1p9sotv",ddTable$Object());
                cell0 = CallSiteCell.keep(93,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(93,null,err);
            }
        }
        try {
            // The (DdTable) cast sets the call's return type to exactly DdTable. A subtype or
            // Object in its place would not equal the type from ddTable$Object.
            return (DdTable)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectB(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(94);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-28568s",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(94,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(94,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectC(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(95);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-28568s",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(95,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(95,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static void invokeVoidObjectF(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(96);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-90n72c",javaLangVoid$Object());
                cell0 = CallSiteCell.keep(96,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(96,null,err);
            }
        }
        try {
            ((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * No-argument site; the empty invokeExact() must match the empty parameter list of
     * javaLangString$NoArgs.
     */
    private static String invokeString() {
        CallSiteCell cell0 = CallSiteCell.cells.get(97);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"jqqpn3",javaLangString$NoArgs());
                cell0 = CallSiteCell.keep(97,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(97,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact();
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static SqlTable invokeSqlTableObject(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(98);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-16k16di",sqlTable$Object());
                cell0 = CallSiteCell.keep(98,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(98,null,err);
            }
        }
        try {
            // The (SqlTable) cast must equal sqlTable$Object's return type. Index 108 links a
            // different name with that same type.
            return (SqlTable)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObjectB(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(99);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j1j6du",javaLangString$Object());
                cell0 = CallSiteCell.keep(99,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(99,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Indices 88, 100, 101, 102, 106 and 107 all link "10kupi3" as (Object,Object)StringBuilder,
     * each with its own cell, so each is bootstrapped on its own first call.
     */
    private static java.lang.StringBuilder invokeStringBuilderObjectObjectB(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(100);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(100,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(100,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObjectC(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(101);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(101,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(101,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObjectD(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(102);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(102,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(102,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectD(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(103);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-1e2h72f",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(103,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(103,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static boolean invokeBooleanObjectIntObject(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(104);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-1r0v68u",javaLangBoolean$ObjectIntObject());
                cell0 = CallSiteCell.keep(104,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(104,null,err);
            }
        }
        try {
            // arg1 is a primitive int between two Object arguments. The descriptor from
            // javaLangBoolean$ObjectIntObject lists int.class in the middle, and invokeExact needs
            // that same order and primitive kind.
            return (boolean)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (Object,int,Object)boolean. javaLangInteger$ObjectIntObject and
     * javaLangLong$ObjectIntObject build the same parameter list and differ only in return type.
     */
    private static MethodType javaLangBoolean$ObjectIntObject() {
        Class<?>[] params = new Class<?>[]{
                Object.class,
                int.class,
                Object.class,
        };
        // The return type is primitive boolean, matching the (boolean) cast in
        // invokeBooleanObjectIntObject.
        return MethodType.methodType(boolean.class, params);
    }

    private static String invokeStringObjectC(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(105);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j1j6du",javaLangString$Object());
                cell0 = CallSiteCell.keep(105,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(105,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObjectE(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(106);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(106,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(106,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static java.lang.StringBuilder invokeStringBuilderObjectObjectF(Object arg0, Object arg1) {
        CallSiteCell cell0 = CallSiteCell.cells.get(107);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"10kupi3",javaLangStringBuilder$ObjectObject());
                cell0 = CallSiteCell.keep(107,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(107,null,err);
            }
        }
        try {
            return (java.lang.StringBuilder)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static SqlTable invokeSqlTableObjectB(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(108);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"14t6pn1",sqlTable$Object());
                cell0 = CallSiteCell.keep(108,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(108,null,err);
            }
        }
        try {
            return (SqlTable)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectE(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(109);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-1e2h72f",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(109,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(109,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static int invokeIntObjectIntObject(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(110);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"o0gpn8",javaLangInteger$ObjectIntObject());
                cell0 = CallSiteCell.keep(110,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(110,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (Object,int,Object)int for index 110. The parameters match
     * javaLangBoolean$ObjectIntObject entry for entry, so a change to one list usually means
     * checking the other two.
     */
    private static MethodType javaLangInteger$ObjectIntObject() {
        Class<?>[] params = new Class<?>[]{
                Object.class,
                int.class,
                Object.class,
        };
        return MethodType.methodType(int.class, params);
    }

    private static String invokeStringObjectIntObject(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(111);
        if (cell0 == null) {
            try {
                // Indices 111, 112 and 113 share the name "-j396dq" and the type
                // (Object,int,Object)String, but each keeps its own cell.
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j396dq",javaLangString$ObjectIntObject());
                cell0 = CallSiteCell.keep(111,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(111,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObjectIntObjectB(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(112);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j396dq",javaLangString$ObjectIntObject());
                cell0 = CallSiteCell.keep(112,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(112,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static String invokeStringObjectIntObjectC(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(113);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-j396dq",javaLangString$ObjectIntObject());
                cell0 = CallSiteCell.keep(113,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(113,null,err);
            }
        }
        try {
            return (String)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static long invokeLongObjectIntObject(Object arg0, int arg1, Object arg2) {
        CallSiteCell cell0 = CallSiteCell.cells.get(114);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"14scpnn",javaLangLong$ObjectIntObject());
                cell0 = CallSiteCell.keep(114,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(114,null,err);
            }
        }
        try {
            return (long)((CallSite)cell0.get()).getTarget().invokeExact(arg0,arg1,arg2);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Builds (Object,int,Object)long for index 114. The return must stay primitive long to match
     * the (long) cast in invokeLongObjectIntObject.
     */
    private static MethodType javaLangLong$ObjectIntObject() {
        Class<?>[] params = new Class<?>[]{
                Object.class,
                int.class,
                Object.class,
        };
        return MethodType.methodType(long.class, params);
    }

    /**
     * Last index used is 115. Indices 80 through 115 are each taken exactly once in this class.
     */
    private static int invokeIntObjectF(Object arg0) {
        CallSiteCell cell0 = CallSiteCell.cells.get(115);
        if (cell0 == null) {
            try {
                CallSite cs0 = CallSiteCell.site(bootstrapHandle(),MethodHandles.lookup(),"-28568s",javaLangInteger$Object());
                cell0 = CallSiteCell.keep(115,cs0,null);
            } catch(LinkageError err) {
                cell0 = CallSiteCell.keep(115,null,err);
            }
        }
        try {
            return (int)((CallSite)cell0.get()).getTarget().invokeExact(arg0);
        }
        catch(Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /*
 * Container-managed singleton exposed through CawLocal. The dispatch helpers below are static, so
 * their linked call sites are kept in CallSiteCell.cells rather than in the bean instance. They
 * are shared by every caller of the class.
 */

    // Each dispatch method links its call site on first use and caches it, or the linkage error, under its index.
    private static String dispatch115(long key, Object value) {

        // Cell 116 belongs to this helper alone, one above the number in its name. Every helper
        // needs a distinct index, so sites of different call types never share a cell.
        CallSiteCell linked = CallSiteCell.cells.get(116);

        // No lock is held around this check, so concurrent first calls can each link a site. Each
        // call goes on with whatever keep returned to it.
        if (linked == null) {

            try {

                // MethodHandles.lookup() is taken inside CawEJB, so CawEJB is the lookup class
                // handed to the bootstrap. Moving this step into another class changes that.
                // callType32 must describe this method's own shape: (long, Object) returning
                // String.
                linked = CallSiteCell.keep(116, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1748pnm", callType32()), null);

            } catch (LinkageError error) {

                // A linking failure does not leave the method here. It is stored under the same
                // index with no site, and the call then proceeds to linked.get() with that entry.
                linked = CallSiteCell.keep(116, null, error);
            }
        }

        try {

            // invokeExact matches on the static call type at this line, not on the runtime values.
            // The (String) cast and the argument types long and Object must equal callType32
            // exactly, or the call fails with WrongMethodTypeException. A cast to a supertype, or
            // a narrower declared argument type, breaks the call.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(key, value);

        } catch (Throwable thrown) {

            // invokeExact declares Throwable, so the catch has to take Throwable. pass(thrown)
            // yields what is raised, and the leading throw tells the compiler this path ends the
            // method without a return.
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Call type for dispatch115 only. It is built anew on each call, but it is only called while
     * cell 116 is being linked.
     */
    private static MethodType callType32() {

        Class<?>[] parameters = { long.class, Object.class };

        return MethodType.methodType(String.class, parameters);
    }

    private static DdTable dispatch116(Object owner) {

        CallSiteCell linked = CallSiteCell.cells.get(117);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(117, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1p9sotv", callType7()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(117, null, error);
            }
        }

        try {

            // The DdTable cast is part of the call type invokeExact checks, not a conversion of
            // the result. It must match the return type in callType7.
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static int dispatch117(Object owner) {

        CallSiteCell linked = CallSiteCell.cells.get(118);

        if (linked == null) {

            try {

                // callType11 is also used by dispatch122. Each has its own name and cell, so the
                // two sites link independently.
                linked = CallSiteCell.keep(118, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-28568s", callType11()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(118, null, error);
            }
        }

        try {

            // The (int) cast selects a primitive int return. Casting to Integer would describe a
            // different call type and fail invokeExact.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch118(Object owner) {

        CallSiteCell linked = CallSiteCell.cells.get(119);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(119, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", callType15()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(119, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static StringBuilder dispatch119(Object builder, long value) {

        CallSiteCell linked = CallSiteCell.cells.get(120);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(120, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i7b68h", callType26()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(120, null, error);
            }
        }

        try {

            // The builder parameter is declared Object and the value long, and these static types
            // form the call type checked against the site. Retyping either parameter changes that
            // call type.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static StringBuilder dispatch120(Object builder, Object text) {

        CallSiteCell linked = CallSiteCell.cells.get(121);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(121, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", callType17()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(121, null, error);
            }
        }

        try {

            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, text);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch121(Object owner) {

        CallSiteCell linked = CallSiteCell.cells.get(122);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(122, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", callType1()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(122, null, error);
            }
        }

        // The site returns void, so the call stands as a plain statement. Adding a cast or using a
        // result would change the call type invokeExact checks.
        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static int dispatch122(Object owner) {

        CallSiteCell linked = CallSiteCell.cells.get(123);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(123, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1f54pnl", callType11()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(123, null, error);
            }
        }

        try {

            return (int) ((CallSite) linked.get()).getTarget().invokeExact(owner);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch123(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(124);

        if (linked == null) {

            try {

                // Several helpers use this name and callType33, yet each keeps its own cell (124
                // here). So each links and holds a separate site.
                linked = CallSiteCell.keep(124, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(124, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType callType33() {

        // Shared by every helper whose site takes (Object, int, Object, Object) and returns void.
        // Editing it changes all of them, and each one's invokeExact arguments must still match it
        // exactly.
        Class<?>[] parameters = { Object.class, int.class, Object.class, Object.class };

        return MethodType.methodType(void.class, parameters);
    }

    private static void dispatch124(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(125);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(125, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(125, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch125() {

        CallSiteCell linked = CallSiteCell.cells.get(126);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(126, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1cpapnb", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(126, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch126(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(127);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(127, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(127, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch127(Object owner, int index, Object first, boolean flag) {

        CallSiteCell linked = CallSiteCell.cells.get(128);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(128, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1jbb68m", callType34()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(128, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, flag);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType callType34() {

        // Differs from callType33 only in the last parameter, which is a boolean here. It is used
        // by dispatch127, dispatch142 and dispatch144, which pass flag in that place.
        Class<?>[] parameters = { Object.class, int.class, Object.class, boolean.class };

        return MethodType.methodType(void.class, parameters);
    }

    private static void dispatch128(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(129);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(129, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(129, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch129(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(130);

        if (linked == null) {

            try {

                // Same call type as the 10a4pnc helpers but a different name. This site is linked
                // separately and is not interchangeable with them.
                linked = CallSiteCell.keep(130, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "b34png", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(130, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static Date dispatch130() {

        CallSiteCell linked = CallSiteCell.cells.get(131);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(131, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-5ib68n", callType35()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(131, null, error);
            }
        }

        try {

            return (Date) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType callType35() {

        // An empty array gives a no-argument type. dispatch130 must therefore call invokeExact
        // with no arguments and cast only the Date result.
        Class<?>[] parameters = {};

        return MethodType.methodType(Date.class, parameters);
    }

    private static void dispatch131(Object owner, int index, Object first, int count) {

        CallSiteCell linked = CallSiteCell.cells.get(132);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(132, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "77kpnv", callType36()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(132, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, count);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType callType36() {

        // The last parameter is int, matching the count that dispatch131 passes. Changing it to
        // Object would no longer match the primitive argument.
        Class<?>[] parameters = { Object.class, int.class, Object.class, int.class };

        return MethodType.methodType(void.class, parameters);
    }

    private static void dispatch132(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(133);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(133, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(133, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch133(Object owner, Object key) {

        CallSiteCell linked = CallSiteCell.cells.get(134);

        if (linked == null) {

            try {

                // dispatch135 and dispatch139 use the same name and callType28 under cells 136 and
                // 140. All three link separately.
                linked = CallSiteCell.keep(134, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1dhh682", callType28()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(134, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner, key);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch134(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(135);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(135, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(135, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch135(Object owner, Object key) {

        CallSiteCell linked = CallSiteCell.cells.get(136);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(136, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1dhh682", callType28()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(136, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner, key);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch136(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(137);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(137, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(137, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch137() {

        CallSiteCell linked = CallSiteCell.cells.get(138);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(138, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1p7j683", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(138, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch138(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(139);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(139, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(139, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch139(Object owner, Object key) {

        CallSiteCell linked = CallSiteCell.cells.get(140);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(140, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1dhh682", callType28()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(140, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact(owner, key);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch140(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(141);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(141, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(141, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch141() {

        CallSiteCell linked = CallSiteCell.cells.get(142);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(142, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1pq568c", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(142, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch142(Object owner, int index, Object first, boolean flag) {

        CallSiteCell linked = CallSiteCell.cells.get(143);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(143, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1jbb68m", callType34()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(143, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, flag);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean dispatch143() {

        CallSiteCell linked = CallSiteCell.cells.get(144);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(144, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1u70pnj", callType3()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(144, null, error);
            }
        }

        try {

            // The (boolean) cast fixes a primitive boolean return for invokeExact. A Boolean cast
            // would not match callType3's return.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch144(Object owner, int index, Object first, boolean flag) {

        CallSiteCell linked = CallSiteCell.cells.get(145);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(145, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1jbb68m", callType34()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(145, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, flag);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean dispatch145() {

        CallSiteCell linked = CallSiteCell.cells.get(146);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(146, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-hc168e", callType3()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(146, null, error);
            }
        }

        try {

            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch146(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(147);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(147, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(147, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch147() {

        CallSiteCell linked = CallSiteCell.cells.get(148);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(148, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-bf568f", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(148, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static void dispatch148(Object owner, int index, Object first, Object second) {

        CallSiteCell linked = CallSiteCell.cells.get(149);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(149, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10a4pnc", callType33()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(149, null, error);
            }
        }

        try {

            ((CallSite) linked.get()).getTarget().invokeExact(owner, index, first, second);

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

    private static String dispatch149() {

        CallSiteCell linked = CallSiteCell.cells.get(150);

        if (linked == null) {

            try {

                linked = CallSiteCell.keep(150, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-ra36c8", callType5()), null);

            } catch (LinkageError error) {

                linked = CallSiteCell.keep(150, null, error);
            }
        }

        try {

            return (String) ((CallSite) linked.get()).getTarget().invokeExact();

        } catch (Throwable thrown) {

            throw CallSiteCell.pass(thrown);
        }
    }

  /*
 * Call-site helpers: each one links its dynamic call site on first use, caches the
 * result (or the linkage error) in its slot, then invokes the site's target and
 * rethrows any failure.
 */

  /**
   * The int second parameter must stay a primitive int so the call matches type$33. Passing an
   * Integer would not match.
   */
  private static void site$150(final Object first, final int second, final Object third, final Object fourth) {
    // The slot number is always one more than the helper's suffix, so site$150 uses slot 151 and
    // site$171 uses slot 172. A new helper must take an unused slot, or it would pick up another
    // site's linkage.
    CallSiteCell cell = CallSiteCell.cells.get(151);
    // This check and the store in keep are not guarded by a lock. Two threads that both find slot
    // 151 empty can both link, and each one uses the cell that keep hands back.
    if (cell == null) {
      try {
        // MethodHandles.lookup() is called inside this class, so the lookup carries this class's
        // access rights into linking. Moving the call into another class would change which
        // members the site can reach.
        cell = CallSiteCell.keep(151, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        // A failed link is stored in the slot instead of being thrown here. The slot is then no
        // longer null, so later calls skip linking and go through whatever keep recorded.
        cell = CallSiteCell.keep(151, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      // invokeExact declares Throwable, so everything is caught and handed to pass. Writing throw
      // in front of the call lets the compiler see that this path never falls through.
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$151() {
    CallSiteCell cell = CallSiteCell.cells.get(152);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(152, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "1uskpk7", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(152, null, ex);
      }
    }
    try {
      // invokeExact needs the call's static types to match the site's type exactly. Here that is
      // no arguments and a String result, from type$5. Dropping the cast, or casting to Object,
      // would fail at call time with a WrongMethodTypeException.
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  /**
   * This helper has the same name and type as site$150 but uses its own slot, 153. The two sites
   * link separately and never share a target.
   */
  private static void site$152(final Object first, final int second, final Object third, final Object fourth) {
    CallSiteCell cell = CallSiteCell.cells.get(153);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(153, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(153, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$153() {
    CallSiteCell cell = CallSiteCell.cells.get(154);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(154, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "agopk6", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(154, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$154(final Object first, final int second, final Object third, final Object fourth) {
    CallSiteCell cell = CallSiteCell.cells.get(155);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(155, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(155, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$155() {
    CallSiteCell cell = CallSiteCell.cells.get(156);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(156, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-oap6br", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(156, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$156(final Object first, final int second, final Object third, final Object fourth) {
    CallSiteCell cell = CallSiteCell.cells.get(157);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(157, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(157, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$157(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(158);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(158, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-j1j6du", CawEJB.type$15()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(158, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static StringBuilder site$158(final Object first, final Object second) {
    CallSiteCell cell = CallSiteCell.cells.get(159);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(159, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10kupi3", CawEJB.type$17()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(159, null, ex);
      }
    }
    try {
      // The StringBuilder cast and the two Object arguments must match type$17 exactly.
      return (StringBuilder)((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  /**
   * The long second parameter must stay a primitive long to match type$26. Widening an int
   * argument happens at the Java call into this helper, not inside invokeExact.
   */
  private static StringBuilder site$159(final Object first, final long second) {
    CallSiteCell cell = CallSiteCell.cells.get(160);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(160, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-i7b68h", CawEJB.type$26()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(160, null, ex);
      }
    }
    try {
      // The first argument is an Object and the second a primitive long, matching type$26. The
      // StringBuilder result is cast to match that type as well.
      return (StringBuilder)((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static long site$160() {
    CallSiteCell cell = CallSiteCell.cells.get(161);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(161, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-gfr6c4", CawEJB.type$2()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(161, null, ex);
      }
    }
    try {
      // The cast to the primitive long is part of the exact match with type$2. Casting to Long
      // would change the expected return type and break the call.
      return (long)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$161(final Object first, final int second, final Object third, final Object fourth) {
    CallSiteCell cell = CallSiteCell.cells.get(162);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(162, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(162, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$162() {
    CallSiteCell cell = CallSiteCell.cells.get(163);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(163, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-h0h6c5", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(163, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$163(final Object first, final int second, final Object third, final Object fourth) {
    CallSiteCell cell = CallSiteCell.cells.get(164);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(164, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(164, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$164() {
    CallSiteCell cell = CallSiteCell.cells.get(165);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(165, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-2ut6c6", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(165, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$165(final Object first, final int second, final Object third, final Object fourth) {
    CallSiteCell cell = CallSiteCell.cells.get(166);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(166, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(166, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$166(final Object first, final int second, final Object third, final Object fourth) {
    CallSiteCell cell = CallSiteCell.cells.get(167);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(167, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(167, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$167(final Object first, final int second, final Object third, final Object fourth) {
    CallSiteCell cell = CallSiteCell.cells.get(168);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(168, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "10a4pnc", CawEJB.type$33()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(168, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third, fourth);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$168(final Object first, final Object second) {
    CallSiteCell cell = CallSiteCell.cells.get(169);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(169, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "cg0pk0", CawEJB.type$9()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(169, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$169(final Object first, final Object second) {
    CallSiteCell cell = CallSiteCell.cells.get(170);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(170, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "196spkf", CawEJB.type$9()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(170, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  /**
   * The argument stays a primitive long so the call matches type$27.
   */
  private static void site$170(final long argument) {
    CallSiteCell cell = CallSiteCell.cells.get(171);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(171, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "gc6pk4", CawEJB.type$27()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(171, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static long site$171(final Object first, final Object second) {
    CallSiteCell cell = CallSiteCell.cells.get(172);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(172, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "u2apkd", CawEJB.type$37()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(172, null, ex);
      }
    }
    try {
      // The result comes back as a primitive long, with two Object arguments, to match type$37.
      return (long)((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }


  /**
   * This is the type of the site in site$171: two Object arguments and a long result. It must
   * agree with that helper's parameters and cast.
   */
  private static MethodType type$37() {
    Class<?>[] proto = {Object.class, Object.class};
    return MethodType.methodType(long.class, proto);
  }

  private static void site$172(final Object first, final Object second, final Object third) {
    CallSiteCell cell = CallSiteCell.cells.get(173);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(173, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "1ehipk3", CawEJB.type$22()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(173, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$173() {
    CallSiteCell cell = CallSiteCell.cells.get(174);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(174, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "jqqpn3", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(174, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$174() {
    CallSiteCell cell = CallSiteCell.cells.get(175);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(175, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-bf568f", CawEJB.type$5()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(175, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$175(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(176);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(176, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-90n72c", CawEJB.type$1()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(176, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  /**
   * Returns the File produced by the site. Nothing here checks it for null.
   */
  private static File site$176(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(177);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(177, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-hhn6bv", CawEJB.type$38()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(177, null, ex);
      }
    }
    try {
      // The File cast fixes the return type that invokeExact checks against type$38.
      return (File)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  /**
   * This is the type of the site in site$176: one Object argument and a File result.
   */
  private static MethodType type$38() {
    Class<?>[] proto = {Object.class};
    return MethodType.methodType(File.class, proto);
  }

  private static String site$177(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(178);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(178, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "17dspk2", CawEJB.type$15()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(178, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static boolean site$178(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(179);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(179, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "6a0pk8", CawEJB.type$6()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(179, null, ex);
      }
    }
    try {
      // The result is a primitive boolean, matching type$6. Boxing it would break the exact match.
      return (boolean)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static String site$179(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(180);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(180, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-g8b6b9", CawEJB.type$15()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(180, null, ex);
      }
    }
    try {
      return (String)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$180(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(181);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(181, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-1hc76ba", CawEJB.type$1()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(181, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$181(final Object first, final Object second) {
    CallSiteCell cell = CallSiteCell.cells.get(182);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(182, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-1f16bb", CawEJB.type$9()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(182, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static void site$182(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(183);
    if (cell == null) {
      try {
        // This uses the same name and type as site$180 but its own slot, 183. Each site is linked
        // once on its own.
        cell = CallSiteCell.keep(183, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-1hc76ba", CawEJB.type$1()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(183, null, ex);
      }
    }
    try {
      ((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static boolean site$183(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(184);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(184, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-tpl6bk", CawEJB.type$6()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(184, null, ex);
      }
    }
    try {
      return (boolean)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  private static int site$184(final Object argument) {
    CallSiteCell cell = CallSiteCell.cells.get(185);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(185, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "-28568s", CawEJB.type$11()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(185, null, ex);
      }
    }
    try {
      // The primitive int cast must agree with type$11.
      return (int)((CallSite) cell.get()).getTarget().invokeExact(argument);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  /**
   * Returns the String produced by the site for a target and an argument array. The array is not
   * copied or checked here.
   */
  private static String site$185(final Object first, final Object[] second) {
    CallSiteCell cell = CallSiteCell.cells.get(186);
    if (cell == null) {
      try {
        cell = CallSiteCell.keep(186, CallSiteCell.site(CawEJB.handle$0(), MethodHandles.lookup(), "1ibipkb", CawEJB.type$39()), null);
      } catch (LinkageError ex) {
        cell = CallSiteCell.keep(186, null, ex);
      }
    }
    try {
      // The array is passed as a single Object[] argument, not spread out, because type$39
      // declares exactly one Object[] parameter after the first Object.
      return (String)((CallSite) cell.get()).getTarget().invokeExact(first, second);
    } catch (Throwable t) {
      throw CallSiteCell.pass(t);
    }
  }

  /**
   * This is the type of the site in site$185: an Object and an Object[] in, a String out. Changing
   * Object[] to varargs spreading at the call would no longer match.
   */
  private static MethodType type$39() {
    Class<?>[] proto = {Object.class, Object[].class};
    return MethodType.methodType(String.class, proto);
  }

    /*
 * The container keeps one instance, but every helper below is static and stores its link state in
 * CallSiteCell.cells under a fixed index, 187 through 223, one per helper. A new helper needs an index
 * no other helper uses. Sharing an index would hand it another helper's call site, and invokeExact
 * fails when that site's type differs.
 */

    // Each call site is linked once through the bootstrap handle and cached by index;
    // a linkage failure is cached too and reported again on every later call.
    private static boolean isMatch(Object value) {
        // The unguarded null check means two threads making the first call at once can each link
        // before either stores its result.
        CallSiteCell linked = CallSiteCell.cells.get(187);
        if (linked == null) {
            try {
                // The name string and the MethodType together pick the target. The type here must
                // equal the exact shape used at invokeExact below, here (Object)boolean.
                linked = CallSiteCell.keep(187, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(187, null, error);
            }
        }
        try {
            // invokeExact matches static types exactly, so the cast must stay primitive boolean. A
            // cast to Boolean or Object would not match the site type and throws
            // WrongMethodTypeException.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // This catch also receives whatever linked.get() throws for a stored linkage failure,
            // so both kinds of failure leave through CallSiteCell.pass. The throw keyword lets the
            // compiler treat this path as ending the method.
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Same pattern with a (Object)void site in cell 188. Nothing is returned, so no cast is
     * needed, but the argument's static type must stay Object.
     */
    private static void performOnObject(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(188);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(188, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i8p6bm", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(188, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void notifyObject(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(189);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(189, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(189, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Cell 190 holds a (Object)String site. The String cast at the call must match
     * stringObjectType exactly.
     */
    private static String describeObject(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(190);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(190, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1cel6bn", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(190, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * A no-argument site. invokeExact is called with no arguments to match voidType.
     */
    private static void resetState() {
        CallSiteCell linked = CallSiteCell.cells.get(191);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(191, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-de76bg", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(191, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This builds ()void fresh on each call, but it only runs while an empty cell is being linked.
     */
    private static MethodType voidType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * The parameters are (boolean, Object), the reverse of setActive's (Object, boolean). Both
     * shapes exist here, so swapping the arguments or the type helper breaks the exact match.
     */
    private static void setFlagFor(boolean flag, Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(192);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(192, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "c6apgu", voidBooleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(192, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(flag, value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType voidBooleanObjectType() {
        Class<?>[] parameters = {boolean.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean checkFlag(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(193);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(193, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1pe76f1", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(193, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String nameOf(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(194);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(194, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1plp6e0", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(194, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This uses the same name string and type as nameOf but keeps its own cell, 195 against 194.
     * Each helper links and caches separately even when they reach one target.
     */
    private static String labelOf(Object source) {
        CallSiteCell linked = CallSiteCell.cells.get(195);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(195, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1plp6e0", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(195, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The argument's static type must be String[]. Passing it as Object would not match
     * voidStringArrayType.
     */
    private static void applyArgs(String[] args) {
        CallSiteCell linked = CallSiteCell.cells.get(196);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(196, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-sbn6be", voidStringArrayType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(196, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(args);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType voidStringArrayType() {
        Class<?>[] parameters = {String[].class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void clearAll() {
        CallSiteCell linked = CallSiteCell.cells.get(197);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(197, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1n1ipkh", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(197, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void removeItem(Object item) {
        CallSiteCell linked = CallSiteCell.cells.get(198);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(198, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(198, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean hasItem(Object item) {
        CallSiteCell linked = CallSiteCell.cells.get(199);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(199, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1clv6f8", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(199, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void putItem(Object key, Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(200);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(200, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1656ep", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(200, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(key, value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void replaceItem(Object existing, Object replacement) {
        CallSiteCell linked = CallSiteCell.cells.get(201);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(201, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1d46ph6", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(201, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(existing, replacement);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The count stays a primitive int through the call. For example, setCount(t, 3) invokes with
     * (Object, int), matching voidObjectIntType. A boxed Integer would not match.
     */
    private static void setCount(Object target, int count) {
        CallSiteCell linked = CallSiteCell.cells.get(202);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(202, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "50qph5", voidObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(202, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, count);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * (Object, int)void, shared by setCount, insertAt and removeAt.
     */
    private static MethodType voidObjectIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * The boolean comes second here, matching voidObjectBooleanType, which is not interchangeable
     * with voidBooleanObjectType.
     */
    private static void setActive(Object target, boolean active) {
        CallSiteCell linked = CallSiteCell.cells.get(203);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(203, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1mq56f4", voidObjectBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(203, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, active);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static MethodType voidObjectBooleanType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void attachItem(Object target, Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(204);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(204, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1gud6f5", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(204, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String titleOf(Object label) {
        CallSiteCell linked = CallSiteCell.cells.get(205);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(205, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-pej6f6", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(205, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(label);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This links the same name and type as isMatch, but under cell 206. A linkage failure cached
     * for 187 does not affect this helper, and the reverse holds too.
     */
    private static boolean verifyObject(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(206);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(206, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(206, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This returns a primitive int, while boxedIndex returns Integer. The two types are not
     * interchangeable under invokeExact, so each cast must keep its own type.
     */
    private static int indexOfObject(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(207);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(207, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "8aqph0", intObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(207, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static Integer boxedIndex(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(208);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(208, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-q4t6f7", integerObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(208, null, error);
            }
        }
        try {
            // The cast must be Integer to match integerObjectType. Whether the target can return
            // null is not settled here. An unboxing caller would fail on null.
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * (Object)Integer, used only by boxedIndex.
     */
    private static MethodType integerObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Integer.class, parameters);
    }

    private static void insertAt(Object data, int index) {
        CallSiteCell linked = CallSiteCell.cells.get(209);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(209, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "12nqphf", voidObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(209, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(data, index);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This links the same name and type as insertAt under its own cell, 210. Each helper's cache
     * stays separate.
     */
    private static void removeAt(Object data, int index) {
        CallSiteCell linked = CallSiteCell.cells.get(210);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(210, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "12nqphf", voidObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(210, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(data, index);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void mergeItem(Object existing, Object addition) {
        CallSiteCell linked = CallSiteCell.cells.get(211);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(211, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i3b6ei", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(211, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(existing, addition);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean isEmptyCheck(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(212);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(212, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1insphd", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(212, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void flushAll() {
        CallSiteCell linked = CallSiteCell.cells.get(213);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(213, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1masph3", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(213, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Cell 214 uses voidObjectObjectType. Key and value are passed in declared order, and that
     * order must match the site.
     */
    private static void bindPair(Object key, Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(214);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(214, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "n9kph2", voidObjectObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(214, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(key, value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void unbindItem(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(215);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(215, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-h37694", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(215, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This reaches the same name and type as notifyObject through cell 216, so the two helpers
     * link and fail independently.
     */
    private static void releaseItem(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(216);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(216, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(216, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void closeAll() {
        CallSiteCell linked = CallSiteCell.cells.get(217);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(217, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1u9gphm", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(217, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void openAll() {
        CallSiteCell linked = CallSiteCell.cells.get(218);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(218, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "i6gphl", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(218, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The timeout travels as a primitive long to match voidLongType. A call such as setTimeout(30)
     * widens the int literal before the invoke, so the exact match still holds.
     */
    private static void setTimeout(long timeout) {
        CallSiteCell linked = CallSiteCell.cells.get(219);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(219, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1phupne", voidLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(219, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(timeout);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void refreshAll() {
        CallSiteCell linked = CallSiteCell.cells.get(220);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(220, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1jakphc", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(220, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void shutdownAll() {
        CallSiteCell linked = CallSiteCell.cells.get(221);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(221, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-cjr6el", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(221, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The raw List cast must equal listType's return type exactly. Narrowing it to a concrete list
     * class at this cast would throw WrongMethodTypeException.
     */
    private static List listAll() {
        CallSiteCell linked = CallSiteCell.cells.get(222);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(222, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1st4pha", listType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(222, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Cell 223 is the highest index in use. A helper added after this one should take 224 or
     * above.
     */
    private static String keyOf(Object target) {
        CallSiteCell linked = CallSiteCell.cells.get(223);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(223, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "12huph9", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(223, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(target);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

  /*
 * One instance per application is created by the container as a singleton session bean. The static
 * helpers and the CallSiteCell cache below are shared by every caller, whatever locking the
 * container applies to the bean's own methods.
 */

  // Each helper links its call site on first use and caches it, or the linkage error, under a fixed index.
  private static boolean invokeBoolean223(Object first) {
    // This helper's cache key is 224, not the 223 in its name. Every helper here is keyed one
    // above its name suffix, so trace a cell by the literal index passed to get and keep, and
    // never give two helpers the same index.
    CallSiteCell linked = CallSiteCell.cells.get(224);
    // This check takes no lock, so two threads can both see null and both run the linking step.
    // Whatever keep stores for that index is what later calls find.
    if (linked == null) {
      try {
        // The name string, lookup and MethodType together pick the target. The type built here
        // must agree exactly with the argument and return types used with invokeExact below, or
        // the call fails with WrongMethodTypeException rather than converting anything.
        linked = CallSiteCell.keep(224, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", objectBooleanType()), null);
      } catch (LinkageError error) {
        // Only LinkageError is caught and recorded against the index. Any other exception thrown
        // while linking leaves the cell unset, propagates to the caller, and linking is attempted
        // again on the next call.
        linked = CallSiteCell.keep(224, null, error);
      }
    }

    try {
      // The (boolean) cast is part of the call's type for invokeExact. Dropping it or casting to
      // Boolean would describe an Object-returning call and no longer match objectBooleanType.
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      // invokeExact declares Throwable, so everything is caught here and handed to pass. The throw
      // keyword makes the method end abruptly, so no return value is needed after the catch.
      throw CallSiteCell.pass(thrown);
    }
  }

  private static Object invokeObject224(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(225);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(225, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-hf56eg", objectObjectObjectType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(225, null, error);
      }
    }

    try {
      return ((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void invokeVoid225(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(226);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(226, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", objectVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(226, null, error);
      }
    }

    // The target returns void, so the call is a plain statement with no cast. Assigning its result
    // would change the call's type and break the exact match.
    try {
      ((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The parameter stays a primitive long because longVoidType expects long. Passing a boxed Long
   * would not match under invokeExact.
   */
  private static void invokeVoid226(long first) {
    CallSiteCell linked = CallSiteCell.cells.get(227);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(227, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1phupne", longVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(227, null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void invokeVoid227() {
    CallSiteCell linked = CallSiteCell.cells.get(228);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(228, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-bc16e1", noArgsVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(228, null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The (Connection) cast at the call must stay as is, because connectionNoArgsType declares
   * Connection as the return type.
   */
  private static Connection openConnection228() {
    CallSiteCell linked = CallSiteCell.cells.get(229);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(229, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1fd16e2", connectionNoArgsType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(229, null, error);
      }
    }

    try {
      return (Connection)((CallSite)linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * An empty parameter array gives a type of ()Connection, matching the no-argument invokeExact in
   * openConnection228.
   */
  private static MethodType connectionNoArgsType() {
    Class<?>[] parameters = new Class<?>[]{};
    return MethodType.methodType(Connection.class, parameters);
  }

  private static SqlTable invokeSqlTable229(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(230);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(230, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1mk36e3", objectObjectSqlTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(230, null, error);
      }
    }

    try {
      return (SqlTable)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String invokeString230(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(231);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(231, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(231, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder231(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(232);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(232, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(232, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * This uses the same name string and type as the helpers keyed 232, 234, 240 and 245 to 247, and
   * 253, but keeps its own index. Each of those call sites is linked and cached separately, so
   * changing one index cannot be done without checking the others.
   */
  private static StringBuilder invokeStringBuilder232(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(233);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(233, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(233, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder233(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(234);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(234, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(234, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int invokeInt234(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(235);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(235, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(235, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The argument order is Object, int, Object to match objectIntObjectLongType. Swapping the int
   * into another position, or widening it to long, breaks the exact match even though Java would
   * otherwise convert it.
   */
  private static long invokeLong235(Object first, int second, Object third) {
    CallSiteCell linked = CallSiteCell.cells.get(236);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(236, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "14scpnn", objectIntObjectLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(236, null, error);
      }
    }

    try {
      return (long)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The third argument is a primitive boolean because objectObjectBooleanIntType declares
   * Boolean.TYPE in that position.
   */
  private static int invokeInt236(Object first, Object second, boolean third) {
    CallSiteCell linked = CallSiteCell.cells.get(237);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(237, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", objectObjectBooleanIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(237, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Boolean.TYPE and Integer.TYPE are the primitive classes boolean and int. Replacing them with
   * Boolean.class or Integer.class would describe a boxed signature that the int-returning helpers
   * keyed 237 and 250 do not use.
   */
  private static MethodType objectObjectBooleanIntType() {
    Class<?>[] parameters = new Class<?>[]{Object.class, Object.class, Boolean.TYPE};
    return MethodType.methodType(Integer.TYPE, parameters);
  }

  /**
   * The name string and type are the same as for the helpers keyed 231, 244 and 251. This helper
   * still links its own call site under 238.
   */
  private static String invokeString237(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(238);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(238, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(238, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The second parameter is a primitive long, matching objectLongStringBuilderType. Callers
   * passing an int rely on ordinary Java widening at this method's signature, before invokeExact
   * sees it.
   */
  private static StringBuilder invokeStringBuilder238(Object first, long second) {
    CallSiteCell linked = CallSiteCell.cells.get(239);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(239, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i7b68h", objectLongStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(239, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder239(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(240);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(240, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(240, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void invokeVoid240(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(241);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(241, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", objectObjectVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(241, null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static Connection openConnection241(long first) {
    CallSiteCell linked = CallSiteCell.cells.get(242);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(242, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-arn6ed", connectionLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(242, null, error);
      }
    }

    try {
      return (Connection)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Long.TYPE is the primitive long, so openConnection241 must pass a long and not a Long.
   */
  private static MethodType connectionLongType() {
    Class<?>[] parameters = new Class<?>[]{Long.TYPE};
    return MethodType.methodType(Connection.class, parameters);
  }

  private static SqlTable invokeSqlTable242(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(243);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(243, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1mk36e3", objectObjectSqlTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(243, null, error);
      }
    }

    try {
      return (SqlTable)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String invokeString243(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(244);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(244, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(244, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder244(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(245);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(245, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(245, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder245(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(246);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(246, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(246, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder246(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(247);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(247, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(247, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int invokeInt247(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(248);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(248, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(248, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static long invokeLong248(Object first, int second, Object third) {
    CallSiteCell linked = CallSiteCell.cells.get(249);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(249, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "14scpnn", objectIntObjectLongType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(249, null, error);
      }
    }

    try {
      return (long)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int invokeInt249(Object first, Object second, boolean third) {
    CallSiteCell linked = CallSiteCell.cells.get(250);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(250, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", objectObjectBooleanIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(250, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String invokeString250(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(251);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(251, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(251, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder251(Object first, long second) {
    CallSiteCell linked = CallSiteCell.cells.get(252);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(252, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i7b68h", objectLongStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(252, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder invokeStringBuilder252(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(253);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(253, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectStringBuilderType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(253, null, error);
      }
    }

    try {
      return (StringBuilder)((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void invokeVoid253(Object first, Object second) {
    CallSiteCell linked = CallSiteCell.cells.get(254);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(254, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", objectObjectVoidType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(254, null, error);
      }
    }

    try {
      ((CallSite)linked.get()).getTarget().invokeExact(first, second);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static SqlTable invokeSqlTable254(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(255);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(255, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-16k16di", objectSqlTableType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(255, null, error);
      }
    }

    try {
      return (SqlTable)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static int invokeInt255(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(256);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(256, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectIntType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(256, null, error);
      }
    }

    try {
      return (int)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The type is (Object, int, Object)String. This is the same parameter order as the
   * long-returning helpers keyed 236 and 249, but with a different name string and return type, so
   * the two must not share an index.
   */
  private static String invokeString256(Object first, int second, Object third) {
    CallSiteCell linked = CallSiteCell.cells.get(257);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(257, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", objectIntObjectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(257, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first, second, third);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean invokeBoolean257(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(258);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(258, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1clv6f8", objectBooleanType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(258, null, error);
      }
    }

    try {
      return (boolean)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String invokeString258(Object first) {
    CallSiteCell linked = CallSiteCell.cells.get(259);
    if (linked == null) {
      try {
        linked = CallSiteCell.keep(259, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1plp6e0", objectStringType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(259, null, error);
      }
    }

    try {
      return (String)((CallSite)linked.get()).getTarget().invokeExact(first);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

    /*
 * The container keeps one instance of this bean, but the linkage slots are static, so every
 * instance and thread shares them anyway.
 */

    // Each helper below links its call site once, caches the result (or the linkage error)
    // under a fixed slot, and then invokes the linked target.

    private static boolean resolveFlag(Object arg) {
        // Slot numbers run 260 to 295, one per helper, and must stay unique. Reusing a slot would
        // hand this helper a site linked for a different name or type.
        CallSiteCell linked = CallSiteCell.cells.get(260);
        // The null check and the store are not guarded here, so concurrent first calls can each
        // reach keep for the same slot. The helper then uses whichever CallSiteCell keep returned to
        // it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated inside CawEJB, so linking resolves with this
                // class's access rights. Moving a helper into another class changes what it can
                // reach.
                linked = CallSiteCell.keep(260, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                // Only LinkageError is caught and stored in the slot. Any other exception thrown
                // while linking escapes before keep runs, so the slot stays empty and the next
                // call tries to link again.
                linked = CallSiteCell.keep(260, null, error);
            }
        }
        try {
            // invokeExact needs the static call type to match the site type exactly: one Object
            // argument and a primitive boolean result, as built by objectToBooleanType(). Casting
            // to Boolean or Object, or passing a narrower argument type, throws
            // WrongMethodTypeException at run time instead of failing to compile.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            // The helper declares no checked exceptions, so whatever pass returns must be
            // unchecked. Checked exceptions thrown by the target therefore reach callers without a
            // throws clause.
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean resolveFlagDefault() {
        CallSiteCell linked = CallSiteCell.cells.get(261);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(261, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "gp0phi", noArgBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(261, null, error);
            }
        }
        try {
            // The no-argument site must be invoked with no arguments, and the result cast to
            // primitive boolean, to match noArgBooleanType().
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void applyFirst(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(263);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(263, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(263, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void applySecond(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(264);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(264, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(264, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void applyThird(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(265);
        if (linked == null) {
            try {
                // Same name and type as applyFirst, but linked in its own slot 265, so each caller
                // keeps its own call site.
                linked = CallSiteCell.keep(265, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(265, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void applyFourth(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(266);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(266, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "f74pm7", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(266, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void applyFifth(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(267);
        if (linked == null) {
            try {
                // Shares its name and type with applySecond, yet slot 267 keeps the two sites
                // independent.
                linked = CallSiteCell.keep(267, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(267, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int countOf(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(269);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(269, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1vhgpm6", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(269, null, error);
            }
        }
        try {
            // The int result is unboxed by the call type itself. The cast must stay primitive int
            // to match objectToIntType().
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static StringBuilder appendPair(Object first, Object second) {
        CallSiteCell linked = CallSiteCell.cells.get(270);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(270, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(270, null, error);
            }
        }
        try {
            // Both arguments stay Object and the result is cast to StringBuilder exactly, as
            // twoObjectsToStringBuilderType() declares.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static StringBuilder appendPairAlt(Object first, Object second) {
        CallSiteCell linked = CallSiteCell.cells.get(271);
        if (linked == null) {
            try {
                // Same name and type as appendPair and appendTo; slots 270, 271 and 279 keep three
                // separate sites.
                linked = CallSiteCell.keep(271, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(271, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String textOf(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(272);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(272, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-18g569r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(272, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String textDefault() {
        CallSiteCell linked = CallSiteCell.cells.get(273);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(273, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-bf568f", noArgStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(273, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String textFor(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(274);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(274, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(274, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean flagFor(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(275);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(275, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "bfgplr", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(275, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static HttpResponse sendRequest(Object host, Object path, Object body) {
        CallSiteCell linked = CallSiteCell.cells.get(276);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(276, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1jmapls", threeObjectsToHttpResponseType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(276, null, error);
            }
        }
        try {
            // Arguments go to the target in the order host, path, body. All three are typed
            // Object, so swapping them still compiles and links.
            return (HttpResponse) ((CallSite) linked.get()).getTarget().invokeExact(host, path, body);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This yields (Object, Object, Object)HttpResponse. The cast in sendRequest must name
     * HttpResponse exactly for invokeExact to match.
     */
    private static MethodType threeObjectsToHttpResponseType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(HttpResponse.class, parameters);
    }

    private static void releaseFirst(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(277);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(277, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-or96a6", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(277, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean flagNoArg() {
        CallSiteCell linked = CallSiteCell.cells.get(278);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(278, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-f1b72u", noArgBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(278, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static StringBuilder appendTo(Object target, Object piece) {
        CallSiteCell linked = CallSiteCell.cells.get(279);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(279, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(279, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(target, piece);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static SqlTable tableOf(Object source) {
        CallSiteCell linked = CallSiteCell.cells.get(280);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(280, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1b6aplp", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(280, null, error);
            }
        }
        try {
            // SqlTable must match the return class in objectToSqlTableType(). tableFor below uses
            // the same type with a different name and slot.
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int sizeOf(Object item) {
        CallSiteCell linked = CallSiteCell.cells.get(282);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(282, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(282, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(item);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String substringOf(Object source, int start, Object end) {
        CallSiteCell linked = CallSiteCell.cells.get(283);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(283, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", objectIntObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(283, null, error);
            }
        }
        try {
            // start is passed as a primitive int, so the site type must declare int in the second
            // position. Passing an Integer would change the call type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(source, start, end);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void releaseSecond(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(285);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(285, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-s6369h", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(285, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static Date currentDate() {
        CallSiteCell linked = CallSiteCell.cells.get(286);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(286, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1tm2pm0", noArgDateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(286, null, error);
            }
        }
        try {
            // The site takes no arguments. The call must pass none, and the result cast must be
            // Date to match noArgDateType().
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void releaseThird(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(287);
        if (linked == null) {
            try {
                // Same name and type as releaseSecond, held under slot 287 instead of 285.
                linked = CallSiteCell.keep(287, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-s6369h", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(287, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static Date dateFor(Object source) {
        CallSiteCell linked = CallSiteCell.cells.get(288);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(288, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-9cj69i", objectToDateType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(288, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Builds (Object)Date for dateFor. The cast in dateFor must stay Date.
     */
    private static MethodType objectToDateType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Date.class, parameters);
    }

    private static void updateWith(Object receiver, Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(289);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(289, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-13t969j", twoObjectsToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(289, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setFlag(Object target, boolean value) {
        CallSiteCell linked = CallSiteCell.cells.get(290);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(290, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-cuh69s", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(290, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static SqlTable tableFor(Object source) {
        CallSiteCell linked = CallSiteCell.cells.get(291);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(291, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ug4pm3", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(291, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(source);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int sizeFor(Object obj) {
        CallSiteCell linked = CallSiteCell.cells.get(292);
        if (linked == null) {
            try {
                // Same name and type as sizeOf, held under slot 292 instead of 282.
                linked = CallSiteCell.keep(292, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(292, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(obj);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean matchAt(Object source, int index, Object pattern) {
        CallSiteCell linked = CallSiteCell.cells.get(293);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(293, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1r0v68u", objectIntObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(293, null, error);
            }
        }
        try {
            // index stays a primitive int between two Object arguments, matching
            // objectIntObjectToBooleanType().
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(source, index, pattern);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void setEnabled(boolean flag) {
        CallSiteCell linked = CallSiteCell.cells.get(294);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(294, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-p7l69u", booleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(294, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(flag);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Builds (boolean)void for setEnabled. Changing the parameter class here without changing the
     * call breaks the exact match.
     */
    private static MethodType booleanToVoidType() {
        Class<?>[] parameters = {boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static Ehcache cacheFor(Object arg) {
        CallSiteCell linked = CallSiteCell.cells.get(295);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(295, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j276df", objectToEhcacheType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(295, null, error);
            }
        }
        try {
            // The cast names Ehcache exactly, matching objectToEhcacheType(). A supertype or
            // subtype here would not match.
            return (Ehcache) ((CallSite) linked.get()).getTarget().invokeExact(arg);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

  /*
 * The container keeps one instance of this bean and exposes it only through CawLocal; the
 * call-site helpers below are static and keep their state in CallSiteCell.cells, not in the instance.
 */

  /*
   * Dynamic call sites: each one is linked on first use and cached in its cell,
   * a failed link is cached as well and rethrown on every later call.
   */
  private static Module callModule296(Object p0) {
    // Each helper owns one index into CallSiteCell.cells; a new helper needs an unused index, because
    // two helpers sharing an index would share one linked site whose type may not match both.
    CallSiteCell linked = CallSiteCell.cells.get(296);
    // Two threads can both find the cell empty and both link; the method uses what CallSiteCell.keep
    // returns rather than the site it built, so whatever keep decides to hold is what every caller
    // invokes.
    if (linked == null) {
      // Only LinkageError is stored; any other exception from bootstrapHandle() or CallSiteCell.site
      // escapes before keep runs, so nothing is stored for this index and the next call tries the
      // link again.
      try {
        linked =
            CallSiteCell.keep(
                296,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1cuspm1", moduleFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(296, null, error);
      }
    }
    // The invocation sits outside the link try, so anything the target throws, even a
    // LinkageError, goes through CallSiteCell.pass and is never stored in the cell as a link failure.
    try {
      // invokeExact takes its expected type from the cast and the static argument types, here
      // (Object)Module; it must equal moduleFromObjectType(), or the call fails with
      // WrongMethodTypeException even though the link succeeded.
      return (Module) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      // invokeExact is declared to throw Throwable; passing it through CallSiteCell.pass lets this
      // method declare no checked exceptions, and the throw keyword tells the compiler no value is
      // returned on this path.
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The parameter array order is the argument order at the call site; changing it breaks
   * invokeExact in callModule296.
   */
  private static MethodType moduleFromObjectType() {
    Class<?>[] parameters = {Object.class};
    return MethodType.methodType(Module.class, parameters);
  }

  private static boolean callBoolean297(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(297);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                297, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-131t69o", predicateType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(297, null, error);
      }
    }
    try {
      // The cast to primitive boolean makes the expected return type boolean; casting to Boolean
      // would give a different type than predicateType() and fail at run time.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static DdTable callDdTable298(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(298);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                298,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1p9sotv", ddTableFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(298, null, error);
      }
    }
    try {
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String callString299(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(299);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                299,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(299, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Sites 300, 301, 322, 323, 330 and 331 use the same name and type, but each index is linked and
   * cached on its own, so a failure in one does not mark the others as failed.
   */
  private static StringBuilder callStringBuilder300(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(300);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                300,
                CallSiteCell.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(300, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder301(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(301);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                301,
                CallSiteCell.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(301, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String callString302(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(302);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                302,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-vrr699", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(302, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Same name and type as 298, kept in its own cell 303.
   */
  private static DdTable callDdTable303(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(303);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                303,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1p9sotv", ddTableFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(303, null, error);
      }
    }
    try {
      return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Same name and type as 302, linked separately under 304.
   */
  private static String callString304(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(304);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                304,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-vrr699", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(304, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static Map callMap305(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(305);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                305, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-6fr722", mapFromObjectType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(305, null, error);
      }
    }
    try {
      return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean callBoolean306(Object p0, Object p1, boolean p2) {
    CallSiteCell linked = CallSiteCell.cells.get(306);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                306,
                CallSiteCell.site(
                    bootstrapHandle(),
                    MethodHandles.lookup(),
                    "-tql69b",
                    booleanFromTwoObjectsAndBooleanType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(306, null, error);
      }
    }
    try {
      // p2 is a primitive boolean, so the expected type ends in boolean; passing a boxed Boolean
      // here would not match booleanFromTwoObjectsAndBooleanType().
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * The trailing primitive boolean is part of the exact type; it must stay primitive and last to
   * match callBoolean306.
   */
  private static MethodType booleanFromTwoObjectsAndBooleanType() {
    Class<?>[] parameters = {Object.class, Object.class, boolean.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  private static DdColumn callDdColumn307() {
    CallSiteCell linked = CallSiteCell.cells.get(307);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                307, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "4qspmm", ddColumnSupplierType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(307, null, error);
      }
    }
    // With no arguments the expected type is ()DdColumn, which ddColumnSupplierType() must produce
    // exactly.
    try {
      return (DdColumn) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType ddColumnSupplierType() {
    // An empty parameter array gives a method type that takes no arguments.
    Class<?>[] parameters = {};
    return MethodType.methodType(DdColumn.class, parameters);
  }

  private static File callFile308(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(308);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                308, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-hhn6bv", fileFromObjectType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(308, null, error);
      }
    }
    try {
      return (File) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String callString309(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(309);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                309,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "17dspk2", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(309, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean callBoolean310(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(310);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                310, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-6e769k", predicateType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(310, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static Object callObject311(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(311);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                311,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "14pipmb", objectFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(311, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void callVoid312(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(312);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                312, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-gp169m", biConsumerType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(312, null, error);
      }
    }
    // With no cast and no result used, the expected return type is void, so the type from
    // biConsumerType() must have a void return as well.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String callString313(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(313);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                313,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1un769n", stringFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(313, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean callBoolean314(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(314);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                314, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", predicateType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(314, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Sites 315 and 325 share a name and type; each still holds its own cell.
   */
  private static Object callObject315(Object p0, Object p1, Object p2) {
    CallSiteCell linked = CallSiteCell.cells.get(315);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                315,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "opqpmg", objectFromThreeObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(315, null, error);
      }
    }
    try {
      // The (Object) cast fixes the expected return type at Object, which
      // objectFromThreeObjectsType() has to match.
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Same name and type as 313, linked separately under 316.
   */
  private static String callString316(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(316);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                316,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1un769n", stringFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(316, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean callBoolean317(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(317);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                317,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-m6j651", booleanFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(317, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static MethodType booleanFromTwoObjectsType() {
    Class<?>[] parameters = {Object.class, Object.class};
    return MethodType.methodType(boolean.class, parameters);
  }

  /**
   * Same name and type as 317, cached in its own cell 318.
   */
  private static boolean callBoolean318(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(318);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                318,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-m6j651", booleanFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(318, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static boolean callBoolean319() {
    CallSiteCell linked = CallSiteCell.cells.get(319);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                319,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-vqf653", booleanSupplierType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(319, null, error);
      }
    }
    try {
      // A no-argument boolean site; booleanSupplierType() must give exactly ()boolean.
      return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static void callVoid320(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(320);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                320, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-or96a6", consumerType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(320, null, error);
      }
    }
    // A void call taking one Object; consumerType() must match (Object)void.
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Same name and type as 299, linked separately under 321 and again under 329.
   */
  private static String callString321(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(321);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                321,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(321, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder322(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(322);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                322,
                CallSiteCell.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(322, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder323(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(323);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                323,
                CallSiteCell.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(323, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * p0 is a primitive boolean; booleanConsumerType() must take boolean, not Boolean, for
   * invokeExact to match.
   */
  private static void callVoid324(boolean p0) {
    CallSiteCell linked = CallSiteCell.cells.get(324);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                324,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-fdb69c", booleanConsumerType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(324, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static Object callObject325(Object p0, Object p1, Object p2) {
    CallSiteCell linked = CallSiteCell.cells.get(325);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                325,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "opqpmg", objectFromThreeObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(325, null, error);
      }
    }
    try {
      return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String callString326() {
    CallSiteCell linked = CallSiteCell.cells.get(326);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                326, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-7n369d", stringSupplierType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(326, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Same name and type as 324, kept in its own cell 327.
   */
  private static void callVoid327(boolean p0) {
    CallSiteCell linked = CallSiteCell.cells.get(327);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                327,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-fdb69c", booleanConsumerType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(327, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  /**
   * Same name and type as 320, kept in its own cell 328.
   */
  private static void callVoid328(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(328);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                328, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-or96a6", consumerType()), null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(328, null, error);
      }
    }
    try {
      ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static String callString329(Object p0) {
    CallSiteCell linked = CallSiteCell.cells.get(329);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                329,
                CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringFromObjectType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(329, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder330(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(330);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                330,
                CallSiteCell.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(330, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

  private static StringBuilder callStringBuilder331(Object p0, Object p1) {
    CallSiteCell linked = CallSiteCell.cells.get(331);
    if (linked == null) {
      try {
        linked =
            CallSiteCell.keep(
                331,
                CallSiteCell.site(
                    bootstrapHandle(), MethodHandles.lookup(), "10kupi3", stringBuilderFromTwoObjectsType()),
                null);
      } catch (LinkageError error) {
        linked = CallSiteCell.keep(331, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
    } catch (Throwable thrown) {
      throw CallSiteCell.pass(thrown);
    }
  }

	/*
 * Container-managed singleton exposing CawLocal to local callers. The dispatch methods are static
 * and read their sites from CallSiteCell.cells, so linked sites are not tied to the bean instance
 * and are shared by every caller of this class.
 */

	// Each dispatch method links its call site on first use and caches either the site or the linkage error in its cell.
	private static void dispatch331(Object p1) {
		// The cell key is always one above the number in the method name: dispatch331 uses key
		// 332, and dispatch367 uses key 368. Each method owns exactly one key. A copied method
		// needs a fresh key, or it will pick up another method's linked site, together with that
		// site's name and type.
		CallSiteCell siteCell = CallSiteCell.cells.get(332);
		// Linking happens only when no cell is found under the key. If two threads both find null,
		// each links and calls keep, and each then invokes through the cell that keep returned to
		// it.
		if (siteCell == null) {
			try {
				// The MethodType given here fixes the call shape for this key. The invokeExact
				// below must be called with exactly these types, here one Object and a void
				// result. Otherwise the call throws WrongMethodTypeException.
				siteCell = CallSiteCell.keep(332, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				// Only LinkageError is caught. Any other exception from site or bootstrapHandle
				// leaves the method at once and keeps no cell for this key.
				siteCell = CallSiteCell.keep(332, null, error);
			}
		}
		// get() sits inside the try, so anything it throws goes through pass, as does anything
		// thrown by the target.
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			// pass hands back the throwable to raise. Using throw, rather than a plain call, ends
			// this path, so the non-void methods need no return value after the catch.
			throw CallSiteCell.pass(throwable);
		}
	}

	/**
	 * This method has the same name and type as dispatch335, dispatch338 and dispatch341, but
	 * keeps its own key. Each of them therefore links and caches a separate site.
	 */
	private static void dispatch332(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(333);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(333, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", voidOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(333, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch333(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(334);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(334, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(334, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch334(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(335);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(335, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(335, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch335(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(336);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(336, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", voidOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(336, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch336(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(337);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(337, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(337, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch337(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(338);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(338, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(338, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch338(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(339);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(339, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", voidOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(339, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch339(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(340);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(340, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(340, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch340(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(341);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(341, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(341, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch341(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(342);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(342, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1f16bb", voidOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(342, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch342(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(343);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(343, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1hc76ba", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(343, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static void dispatch343(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(344);
		if (siteCell == null) {
			try {
				// Unlike the neighbouring one-argument void methods, this one links under its own
				// name while using the same type.
				siteCell = CallSiteCell.keep(344, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", voidOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(344, null, error);
			}
		}
		try {
			((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch344(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(345);
		if (siteCell == null) {
			try {
				// No other method here links a two-Object call that returns String.
				siteCell = CallSiteCell.keep(345, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1un769n", stringOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(345, null, error);
			}
		}
		try {
			// The String cast is part of the exact call type, not a conversion. It must match the
			// String return of stringOfTwoObjectsType, or invokeExact rejects the call.
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static boolean dispatch345(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(346);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(346, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", booleanOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(346, null, error);
			}
		}
		try {
			// The cast must stay primitive boolean to match booleanOfObjectType. A Boolean cast
			// would change the call type and fail the exact match.
			return (boolean) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch346(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(347);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(347, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(347, null, error);
			}
		}
		try {
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch347(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(348);
		if (siteCell == null) {
			try {
				// The StringBuilder methods (dispatch347 through dispatch363, thirteen in all)
				// link the same name and type under thirteen separate keys. A change to the type
				// here must be made to all of them.
				siteCell = CallSiteCell.keep(348, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(348, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch348(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(349);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(349, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(349, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch349(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(350);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(350, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(350, null, error);
			}
		}
		try {
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch350(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(351);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(351, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(351, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch351(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(352);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(352, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(352, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch352(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(353);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(353, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(353, null, error);
			}
		}
		try {
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch353(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(354);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(354, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(354, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch354(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(355);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(355, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(355, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static SqlTable dispatch355(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(356);
		if (siteCell == null) {
			try {
				// This is the only method that links a call returning SqlTable. The cast must stay
				// SqlTable to match tableOfTwoObjectsType.
				siteCell = CallSiteCell.keep(356, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1mk36e3", tableOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(356, null, error);
			}
		}
		try {
			return (SqlTable) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static String dispatch356(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(357);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(357, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", stringOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(357, null, error);
			}
		}
		try {
			return (String) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch357(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(358);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(358, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(358, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch358(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(359);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(359, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(359, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch359(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(360);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(360, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(360, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch360(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(361);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(361, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(361, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch361(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(362);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(362, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(362, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch362(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(363);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(363, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(363, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static StringBuilder dispatch363(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(364);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(364, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", builderOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(364, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static int dispatch364(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(365);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(365, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1e2h72f", intOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(365, null, error);
			}
		}
		try {
			// The cast must stay primitive int to match intOfObjectType. Widening it to long or
			// boxing it to Integer would break the exact match.
			return (int) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	/**
	 * Returns a raw Iterator. Nothing here checks the type of the elements it yields.
	 */
	private static Iterator dispatch365(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(366);
		if (siteCell == null) {
			try {
				siteCell = CallSiteCell.keep(366, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ct6pmi", iteratorOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(366, null, error);
			}
		}
		try {
			return (Iterator) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	/**
	 * Builds the type for one Object argument and an Iterator result, which dispatch365 links
	 * with. The Iterator cast in dispatch365 must keep this exact return type.
	 */
	private static MethodType iteratorOfObjectType() {
		Class<?>[] parameters = {Object.class};
		return MethodType.methodType(Iterator.class, parameters);
	}

	private static int dispatch366(Object p1) {
		CallSiteCell siteCell = CallSiteCell.cells.get(367);
		if (siteCell == null) {
			try {
				// This method has the same type as dispatch364 but links a different name, so the
				// two are not interchangeable.
				siteCell = CallSiteCell.keep(367, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "8aqph0", intOfObjectType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(367, null, error);
			}
		}
		try {
			return (int) ((CallSite) siteCell.get()).getTarget().invokeExact(p1);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	private static boolean dispatch367(Object p1, Object p2) {
		CallSiteCell siteCell = CallSiteCell.cells.get(368);
		if (siteCell == null) {
			try {
				// This is the only method that links a two-Object call returning boolean. The
				// primitive cast must match booleanOfTwoObjectsType.
				siteCell = CallSiteCell.keep(368, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ljepmh", booleanOfTwoObjectsType()),
						null);
			} catch (LinkageError error) {
				siteCell = CallSiteCell.keep(368, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) siteCell.get()).getTarget().invokeExact(p1, p2);
		} catch (Throwable throwable) {
			throw CallSiteCell.pass(throwable);
		}
	}

	/*
 * Container-managed singleton, exposed only through CawLocal. The helpers below are static, and
 * their linked sites live in CallSiteCell.cells, so they are shared by every caller of this bean.
 */

	// Each helper links its call site once, caches it (or the linkage error) under a fixed index,
	// and then invokes the cached target.
	private static String callString368(Object first, int second, Object third) {
		// Each helper uses a cell index one above the number in its own name, so 368 uses 369, and
		// the indices run from 369 to 403 without gaps. Two helpers must never share an index. If
		// they did, one could be handed a site whose target has the other's type, and invokeExact
		// would reject it.
		CallSiteCell linked = CallSiteCell.cells.get(369);
		if (linked == null) {
			try {
				// MethodHandles.lookup() is evaluated inside this class, so the lookup carries
				// CawEJB's access rights. Moving a helper into another class changes what the
				// bootstrap can reach.
				linked = CallSiteCell.keep(369,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", typeObjIntObjToString()),
						null);
			} catch (LinkageError error) {
				// Only a LinkageError is kept. Any other exception from site() leaves no cell
				// behind, so the next call tries to link again.
				linked = CallSiteCell.keep(369, null, error);
			}
		}
		try {
			// invokeExact needs an exact type match. The static argument types (Object, int,
			// Object) and the (String) cast must equal the MethodType handed to site(). Passing an
			// Integer instead of an int, or casting the result to Object, throws
			// WrongMethodTypeException at the call, not at compile time.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			// invokeExact declares Throwable, so this catch is required for the method to compile.
			// Writing throw in front of pass() tells the compiler this path ends, whatever pass()
			// does with the throwable.
			throw CallSiteCell.pass(thrown);
		}
	}

	private static boolean callBoolean369(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(370);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(370,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ljepmh", typeObjObjToBoolean()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(370, null, error);
			}
		}
		try {
			// The cast must be to primitive boolean. Casting to Boolean changes the return type
			// invokeExact expects, and the call fails.
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * This has the same name string and type as callString368, but it keeps its own cell (371).
	 * Identical call sites are still linked separately.
	 */
	private static String callString370(Object first, int second, Object third) {
		CallSiteCell linked = CallSiteCell.cells.get(371);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(371,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", typeObjIntObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(371, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static boolean callBoolean371(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(372);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(372,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ljepmh", typeObjObjToBoolean()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(372, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString372(Object first, int second, Object third) {
		CallSiteCell linked = CallSiteCell.cells.get(373);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(373,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j396dq", typeObjIntObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(373, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static int callInt373(Object first, Object second, boolean third) {
		CallSiteCell linked = CallSiteCell.cells.get(374);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(374,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", typeObjObjBooleanToInt()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(374, null, error);
			}
		}
		try {
			// Both the int return and the boolean third argument must stay primitive to match
			// typeObjObjBooleanToInt exactly.
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString374(Object value) {
		CallSiteCell linked = CallSiteCell.cells.get(375);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(375,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", typeObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(375, null, error);
			}
		}
		try {
			// A single Object argument and a String result must match typeObjToString exactly. The
			// same shape is repeated in callString381, 387 and 396, each with its own cell.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder375(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(376);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(376,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(376, null, error);
			}
		}
		try {
			// The result must be cast to exactly StringBuilder. A wider cast such as CharSequence
			// no longer matches the linked type.
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder376(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(377);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(377,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(377, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder377(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(378);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(378,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(378, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder378(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(379);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(379,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(379, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder379(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(380);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(380,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(380, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Same name and type as callInt373, but linked separately under cell 381.
	 */
	private static int callInt380(Object first, Object second, boolean third) {
		CallSiteCell linked = CallSiteCell.cells.get(381);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(381,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", typeObjObjBooleanToInt()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(381, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString381(Object value) {
		CallSiteCell linked = CallSiteCell.cells.get(382);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(382,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", typeObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(382, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder382(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(383);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(383,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(383, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder383(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(384);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(384,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(384, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder384(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(385);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(385,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(385, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder385(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(386);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(386,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(386, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder386(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(387);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(387,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(387, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString387(Object value) {
		CallSiteCell linked = CallSiteCell.cells.get(388);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(388,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", typeObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(388, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder388(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(389);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(389,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(389, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder389(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(390);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(390,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(390, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder390(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(391);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(391,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(391, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder391(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(392);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(392,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(392, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Cell 393 belongs only to this no-argument helper.
	 */
	private static String callString392() {
		CallSiteCell linked = CallSiteCell.cells.get(393);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(393,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-bf568f", typeNoArgsToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(393, null, error);
			}
		}
		try {
			// An empty argument list matches only a type with no parameters, as built by
			// typeNoArgsToString.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString393(Object first, int second, int third) {
		CallSiteCell linked = CallSiteCell.cells.get(394);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(394,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-snn64p", typeObjIntIntToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(394, null, error);
			}
		}
		try {
			// The arguments (Object, int, int) and the String result line up with
			// typeObjIntIntToString below.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Integer.TYPE is the primitive int class, not Integer, so this yields the type
	 * (Object,int,int)String. Swapping in Integer.class would no longer match callString393's int
	 * arguments under invokeExact.
	 */
	private static MethodType typeObjIntIntToString() {
		Class<?> parameters[] = {Object.class, Integer.TYPE, Integer.TYPE};
		return MethodType.methodType(String.class, parameters);
	}

	/**
	 * This takes a primitive double. Changing the parameter to Double would make invokeExact see a
	 * different type from typeDoubleToString.
	 */
	private static String callString394(double number) {
		CallSiteCell linked = CallSiteCell.cells.get(395);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(395,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1md5658", typeDoubleToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(395, null, error);
			}
		}
		try {
			// number is already a primitive double here, so an int or float passed by a caller is
			// widened before this line and still matches typeDoubleToString.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(number);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Double.TYPE is primitive double, so this yields the type (double)String that callString394
	 * invokes with.
	 */
	private static MethodType typeDoubleToString() {
		Class<?> parameters[] = {Double.TYPE};
		return MethodType.methodType(String.class, parameters);
	}

	private static int callInt395(Object first, Object second, boolean third) {
		CallSiteCell linked = CallSiteCell.cells.get(396);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(396,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", typeObjObjBooleanToInt()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(396, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static String callString396(Object value) {
		CallSiteCell linked = CallSiteCell.cells.get(397);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(397,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", typeObjToString()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(397, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder397(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(398);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(398,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(398, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder398(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(399);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(399,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(399, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder399(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(400);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(400,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(400, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder400(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(401);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(401,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(401, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	private static StringBuilder callBuilder401(Object first, Object second) {
		CallSiteCell linked = CallSiteCell.cells.get(402);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(402,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", typeObjObjToStringBuilder()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(402, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

	/**
	 * Cell 403 is the highest index used by these helpers.
	 */
	private static int callInt402(Object first, Object second, boolean third) {
		CallSiteCell linked = CallSiteCell.cells.get(403);
		if (linked == null) {
			try {
				linked = CallSiteCell.keep(403,
						CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", typeObjObjBooleanToInt()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteCell.keep(403, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
		} catch (Throwable thrown) {
			throw CallSiteCell.pass(thrown);
		}
	}

    /*
 * All cached sites live in static state behind CallSiteCell, not in this bean instance. The cache
 * therefore lasts as long as the loaded classes do, not just this singleton.
 */

    // Each site links its dynamic call lazily and caches the result (or the link failure) under its key.
    private static String toStringSite404(Object p0) {
        // Each method reads a cell under its own key; this one uses 404. The map is reached
        // statically through CallSiteCell, so a key reused by another method or class would hand
        // back a site of a different type, and invokeExact would fail. Give every new site a fresh
        // key.
        CallSiteCell cell = CallSiteCell.cells.get(404);
        // A cell is built only on the first call for this key. Nothing here locks, so two threads
        // can both see null and both link. The code goes on with whatever keep returns, not with
        // the site it built.
        if (cell == null) {
            try {
                // MethodHandles.lookup() is evaluated inside CawEJB, so linking runs with this
                // class's access. Moving this expression into a helper in another class would
                // change the lookup class.
                cell = CallSiteCell.keep(404, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                // The stored cell has no site. Calls after a failed link still go through
                // cell.get() and the catch block below, never through a fresh link.
                cell = CallSiteCell.keep(404, null, error);
            }
        }
        try {
            // invokeExact matches the call's static type exactly, here (Object)String. The String
            // cast and the Object parameter form that type, so dropping the cast or retyping p0
            // makes the call fail with WrongMethodTypeException instead of converting.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            // Writing throw in front of pass(t) lets the compiler see that this path never returns
            // normally. Without it the method would need a return value after the catch.
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * This site shares its name string and appendType() with the other append sites, but it links
     * and caches on its own under key 405. Two sites with equal arguments still never share a
     * cell.
     */
    private static StringBuilder appendSite405(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(405);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(405, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(405, null, error);
            }
        }
        try {
            // The StringBuilder cast and the two Object arguments fix the call type at
            // (Object,Object)StringBuilder. They must stay in step with appendType(), or
            // invokeExact rejects the call.
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite406(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(406);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(406, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(406, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite407(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(407);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(407, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(407, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite408(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(408);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(408, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(408, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite409(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(409);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(409, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(409, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * The third argument is a primitive boolean and the result a primitive int, matching
     * flaggedIntType(). Boxing either would break the exact-type call below.
     */
    private static int flaggedIntSite410(Object p0, Object p1, boolean p2) {
        CallSiteCell cell = CallSiteCell.cells.get(410);
        if (cell == null) {
            try {
                // flaggedIntType() must describe (Object,Object,boolean)int for the invokeExact
                // call at line 120 to match.
                cell = CallSiteCell.keep(410, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", flaggedIntType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(410, null, error);
            }
        }
        try {
            // The int cast keeps the call type (Object,Object,boolean)int. Casting to Integer or
            // widening p2 to Boolean would no longer match the linked site under invokeExact.
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * This repeats the pattern of toStringSite404 under key 411. The key is the only difference,
     * so the two sites cache separately even though they link the same way.
     */
    private static String toStringSite411(Object p0) {
        CallSiteCell cell = CallSiteCell.cells.get(411);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(411, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(411, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite412(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(412);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(412, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(412, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite413(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(413);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(413, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(413, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite414(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(414);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(414, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(414, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite415(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(415);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(415, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(415, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite416(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(416);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(416, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(416, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as flaggedIntSite410, keyed 417. The key must stay unique, for the reason given
     * at line 15.
     */
    private static int flaggedIntSite417(Object p0, Object p1, boolean p2) {
        CallSiteCell cell = CallSiteCell.cells.get(417);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(417, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", flaggedIntType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(417, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as toStringSite404, keyed 418.
     */
    private static String toStringSite418(Object p0) {
        CallSiteCell cell = CallSiteCell.cells.get(418);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(418, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(418, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite419(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(419);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(419, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(419, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite420(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(420);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(420, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(420, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite421(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(421);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(421, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(421, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite422(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(422);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(422, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(422, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite423(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(423);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(423, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(423, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * This is the only shape here with no parameters. Its key, 424, must not be reused by a site
     * of another type.
     */
    private static String stringSite424() {
        CallSiteCell cell = CallSiteCell.cells.get(424);
        if (cell == null) {
            try {
                // noArgStringType() must describe ()String to agree with the argument-less
                // invokeExact call at line 344.
                cell = CallSiteCell.keep(424, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-7n369d", noArgStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(424, null, error);
            }
        }
        try {
            // No arguments are passed, so the call type is ()String. This must agree with
            // noArgStringType() exactly.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as flaggedIntSite410, keyed 425.
     */
    private static int flaggedIntSite425(Object p0, Object p1, boolean p2) {
        CallSiteCell cell = CallSiteCell.cells.get(425);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(425, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", flaggedIntType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(425, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as toStringSite404, keyed 426.
     */
    private static String toStringSite426(Object p0) {
        CallSiteCell cell = CallSiteCell.cells.get(426);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(426, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(426, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite427(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(427);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(427, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(427, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite428(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(428);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(428, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(428, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite429(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(429);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(429, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(429, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite430(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(430);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(430, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(430, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite431(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(431);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(431, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(431, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as flaggedIntSite410, keyed 432.
     */
    private static int flaggedIntSite432(Object p0, Object p1, boolean p2) {
        CallSiteCell cell = CallSiteCell.cells.get(432);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(432, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", flaggedIntType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(432, null, error);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as toStringSite404, keyed 433.
     */
    private static String toStringSite433(Object p0) {
        CallSiteCell cell = CallSiteCell.cells.get(433);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(433, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-j1j6du", objectToStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(433, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite434(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(434);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(434, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(434, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite435(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(435);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(435, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(435, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite436(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(436);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(436, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(436, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite437(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(437);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(437, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(437, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    private static StringBuilder appendSite438(Object p0, Object p1) {
        CallSiteCell cell = CallSiteCell.cells.get(438);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(438, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", appendType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(438, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Same shape as stringSite424, keyed 439, the highest key in this class. A new site here
     * should take a key no other user of CallSiteCell.cells holds.
     */
    private static String stringSite439() {
        CallSiteCell cell = CallSiteCell.cells.get(439);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(439, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-7n369d", noArgStringType()), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(439, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /*
 * One container-managed instance implements CawLocal. The helpers below are static, so their
 * cached call sites are shared by every caller of this class.
 */

    // Each helper links its dynamic call site on first use, caches it (or the linkage error) by index,
    // and then invokes the site's target.
    private static int computeInt(Object first, Object second, boolean flag) {
        // The index passed to cells.get must equal the one passed to both keep calls below. If
        // they differ, the cell is never found again, the site is relinked on every call, and
        // another helper's cached cell is overwritten. Indices 440 to 475 are used once each, one
        // per helper in this class.
        CallSiteCell linked = CallSiteCell.cells.get(440);
        // This check takes no lock, so concurrent first calls can each link the site. Whichever
        // cell keep hands back is the one this call uses.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated here, so the bootstrap gets a lookup with
                // CawEJB's full access. Moving a helper into another class would change what the
                // linked target can reach.
                linked = CallSiteCell.keep(440, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-11kp6ec", objectObjectBooleanToIntType()),
                        null);
            } catch (LinkageError error) {
                // Only LinkageError is caught and kept. Any other exception thrown while linking
                // escapes before keep runs, so nothing is stored for 440 and the next call tries
                // to link again.
                linked = CallSiteCell.keep(440, null, error);
            }
        }
        try {
            // invokeExact needs the static argument types and the cast to match the linked
            // MethodType exactly: here (Object, Object, boolean) returning int. A changed
            // parameter type or cast fails with WrongMethodTypeException rather than being
            // converted. The target is read on every call instead of being held, so a site whose
            // target is later replaced takes effect on the next call.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(first, second, flag);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, but none of these helpers declares throws. So pass
            // must return an unchecked type. The throw keyword lets the method end without a
            // return value.
            throw CallSiteCell.pass(thrown);
        }
    }

    private static StringBuilder buildFirst(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(442);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(442, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(442, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This uses the same site name and type as buildFirst but a separate index, 443. It therefore
     * links and caches its own site, independent of buildFirst's.
     */
    private static StringBuilder buildSecond(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(443);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(443, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(443, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under its own index, 444.
     */
    private static StringBuilder buildThird(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(444);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(444, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(444, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under its own index, 445.
     */
    private static StringBuilder buildFourth(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(445);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(445, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(445, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under its own index, 446.
     */
    private static StringBuilder buildFifth(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(446);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(446, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(446, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String readDefaultString() {
        CallSiteCell linked = CallSiteCell.cells.get(447);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(447, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-7n369d", noArgsToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(447, null, error);
            }
        }
        try {
            // This is a zero-argument call, so the linked type must take no parameters and return
            // String.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static void releaseResource(Object resource) {
        CallSiteCell linked = CallSiteCell.cells.get(448);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(448, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-90n72c", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(448, null, error);
            }
        }
        // The call is a bare statement because the linked type returns void. Adding a cast would
        // require a non-void type.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(resource);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static SqlTable toSqlTable(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(450);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(450, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-16k16di", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(450, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static Iterator iteratorOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(452);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(452, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1ct6pmi", objectToIteratorType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(452, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * The index is a primitive int and is passed straight through in the exact call.
     */
    private static void putAt(Object target, int index, Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(454);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(454, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-nq164q", putAtMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(454, null, error);
            }
        }
        // There is no cast or result here because putAt's type returns void. The arguments must
        // stay (Object, int, Object), as built by putAtMethodType, or the exact invoke fails.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(target, index, value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is the type for putAt: (Object, int, Object) returning void. The int stays primitive,
     * because invokeExact will not box an index into Integer.
     */
    private static MethodType putAtMethodType() {
        Class<?>[] parameters = { Object.class, int.class, Object.class };
        return MethodType.methodType(void.class, parameters);
    }

    private static String convertToString(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(455);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(455, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1fscpr5", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(455, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This shares convertToString's site name and type, but caches under index 456.
     */
    private static String toText(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(456);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(456, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1fscpr5", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(456, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This shares convertToString's site name and type, but caches under index 457.
     */
    private static String describeValue(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(457);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(457, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1fscpr5", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(457, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is a zero-argument call returning a raw List, so the linked type must take no
     * parameters.
     */
    private static List listValues() {
        CallSiteCell linked = CallSiteCell.cells.get(458);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(458, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1st4pha", noArgsToListType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(458, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean hasValue(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(460);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(460, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-8in654", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(460, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static int lengthOf(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(462);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(462, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1vhgpm6", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(462, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under index 463.
     */
    private static StringBuilder buildSixth(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(463);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(463, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(463, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Unlike the build helpers that take Object parts, this one has a long parameter and links a
     * separate type.
     */
    private static StringBuilder buildLong(Object builder, long part) {
        CallSiteCell linked = CallSiteCell.cells.get(464);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(464, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-i7b68h", objectLongToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(464, null, error);
            }
        }
        try {
            // part is passed as a primitive long. The linked type must take long in that slot,
            // since an Object slot would not match exactly.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static long toLong(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(465);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(465, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1lhupqq", toLongMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(465, null, error);
            }
        }
        try {
            // The (long) cast has to match toLongMethodType's long return. Casting to Long would
            // change the call's type and fail.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is the type for toLong: one Object argument and a primitive long result.
     */
    private static MethodType toLongMethodType() {
        Class<?>[] parameters = { Object.class };
        return MethodType.methodType(long.class, parameters);
    }

    /**
     * This has the same name and type as buildFirst, kept under index 468.
     */
    private static StringBuilder buildSeventh(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(468);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(468, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(468, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This has the same name and type as buildFirst, kept under index 469.
     */
    private static StringBuilder buildEighth(Object builder, Object part) {
        CallSiteCell linked = CallSiteCell.cells.get(469);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(469, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "10kupi3", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(469, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, part);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String mapValue(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(470);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(470, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1jr2pr0", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(470, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static String resolveName(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(471);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(471, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-18g569r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(471, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static InputStream openStream(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(472);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(472, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-1bmh64h", openStreamMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(472, null, error);
            }
        }
        try {
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is the type for openStream: one Object argument and an InputStream result. The cast in
     * openStream must stay InputStream.
     */
    private static MethodType openStreamMethodType() {
        Class<?>[] parameters = { Object.class };
        return MethodType.methodType(InputStream.class, parameters);
    }

    private static String readName(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(473);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(473, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-g8b6b9", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(473, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    private static boolean checkEnabled(Object value) {
        CallSiteCell linked = CallSiteCell.cells.get(474);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(474, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "-fk364i", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(474, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Both arguments are passed through as Object. The result is cast to the raw List that
     * listMethodType declares.
     */
    private static List listOf(Object first, Object second) {
        CallSiteCell linked = CallSiteCell.cells.get(475);
        if (linked == null) {
            try {
                linked = CallSiteCell.keep(475, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "1hbiprd", listMethodType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCell.keep(475, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * This is the type for listOf: two Object arguments and a List result. The raw List cast in
     * listOf must match that class exactly.
     */
    private static MethodType listMethodType() {
        Class<?>[] parameters = { Object.class, Object.class };
        return MethodType.methodType(List.class, parameters);
    }

  //   private static MethodType objectToLongType()

  /**
   * Each helper owns one slot of CallSiteCell.cells and links its call site on first use. The slot
   * number must be unique to the helper; reusing another helper's slot would hand back a site
   * whose target type differs, and invokeExact would then fail.
   */
  private static String descriptorName(Object trigger) {
    // A plain read is enough here, because a filled slot is never replaced, so any non-null cell
    // is final.
    CallSiteCell invoker = CallSiteCell.cells.get(476);
    if(invoker == null) {
      try {
        // Two threads may both reach this point and both run the bootstrap; keep stores only the
        // first result and returns that one to every caller.
        invoker = CallSiteCell.keep(476,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1fscpr5", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        // A failed link is stored as well, so every later call rethrows the same LinkageError and
        // the bootstrap is never retried.
        invoker = CallSiteCell.keep(476, null, linkageError);
      }
    }
    try {
      // invokeExact needs the exact static type at the call, so the (String) cast must stay and
      // must match objectToStringType(). Widening or dropping it raises WrongMethodTypeException
      // at run time.
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      // pass never returns; the surrounding throw only tells the compiler this path ends. Checked
      // exceptions from the target reach the caller unwrapped and undeclared.
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String gatherLabel(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(477);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(477,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1fscpr5", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(477, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String readTitle(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(478);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(478,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1fscpr5", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(478, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * With a void target the result of invokeExact must not be assigned, or the call type would no
   * longer be (Object)void.
   */
  private static void dispatch(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(479);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(479,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-1pn64s", objectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(479, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * Zero-argument site: invokeExact() is called with no arguments, matching noArgCollectorType().
   */
  private static Collector newSpliteratorAdapter() {
    CallSiteCell invoker = CallSiteCell.cells.get(480);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(480,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "20spr3", noArgCollectorType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(480, null, linkageError);
      }
    }
    try {
      // The raw (Collector) cast is part of the exact call type; a parameterized target variable
      // would not change it, but a different class would.
      return (Collector) ((CallSite) invoker.get()).getTarget().invokeExact();
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * Builds the type ()Collector that the two zero-argument collector sites are checked against.
   */
  private static MethodType noArgCollectorType() {
    final Class<?>[] noArgs = new Class<?>[] {};
    return
      MethodType.methodType(
        Collector.class,
        noArgs);
  }
  private static Collector newSummaryCollector() {
    CallSiteCell invoker = CallSiteCell.cells.get(481);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(481,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1dmcpr2", noArgCollectorType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(481, null, linkageError);
      }
    }
    try {
      return (Collector) ((CallSite) invoker.get()).getTarget().invokeExact();
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean isBlank(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(482);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(482,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-8in654", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(482, null, linkageError);
      }
    }
    try {
      // The (boolean) cast gives the call a primitive return, matching objectToBooleanType();
      // casting to Boolean would not match.
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String selectionKey(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(483);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(483,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-o4d655", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(483, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean itemsMatch(Object head, Object tail) {
    CallSiteCell invoker = CallSiteCell.cells.get(484);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(484,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1ljepmh", objectObjectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(484, null, linkageError);
      }
    }
    try {
      // Both arguments pass as Object in this order, matching objectObjectToBooleanType().
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(head, tail);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String readText(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(485);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(485,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-o4d655", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(485, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String scanReference(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(486);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(486,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-o4d655", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(486, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean holdsNothing(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(487);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(487,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-rtp64v", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(487, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static Object orNull(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(488);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(488,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-16nf64o", objectToObjectType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(488, null, linkageError);
      }
    }
    try {
      // The (Object) cast looks redundant but fixes the call's return type to Object; without it
      // invokeExact would not match objectToObjectType().
      return (Object) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * Type (Object)Object, used only by the orNull site.
   */
  private static MethodType objectToObjectType() {
    final Class<?>[] parameters = new Class<?>[] {Object.class};
    return
      MethodType.methodType(
        Object.class,
        parameters);
  }
  private static void setSourceIndex(Object trigger, int index) {
    CallSiteCell invoker = CallSiteCell.cells.get(489);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(489,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "q5eprn", objectIntToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(489, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, index);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void storeEntry(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(490);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(490,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-vkd64b", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(490, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String fieldValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(491);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(491,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-dph64a", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(491, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignFieldValue(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(492);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(492,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-185n64l", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(492, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String labelValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(493);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(493,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "fk6prc", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(493, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignLabelValue(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(494);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(494,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "q9apr9", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(494, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String codeValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(495);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(495,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "i3gpra", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(495, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignCodeValue(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(496);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(496,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1l80prv", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(496, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String textValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(497);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(497,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1comprg", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(497, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignTextValue(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(498);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(498,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-1e01643", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(498, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String titleValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(499);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(499,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1mmpru", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(499, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignFlag(Object trigger, boolean flag) {
    CallSiteCell invoker = CallSiteCell.cells.get(500);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(500,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "12bsprj", objectBooleanToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(500, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, flag);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean flagValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(501);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(501,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-7bt64c", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(501, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignEnabled(Object trigger, boolean flag) {
    CallSiteCell invoker = CallSiteCell.cells.get(502);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(502,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "kmsprh", objectBooleanToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(502, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, flag);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean enabledValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(503);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(503,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-teb64e", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(503, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignVisible(Object trigger, boolean flag) {
    CallSiteCell invoker = CallSiteCell.cells.get(504);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(504,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-g3r67p", objectBooleanToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(504, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, flag);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean visibleValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(505);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(505,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-15pf688", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(505, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignStamp(Object trigger, long stamp) {
    CallSiteCell invoker = CallSiteCell.cells.get(506);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(506,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "utcpo5", objectLongToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(506, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, stamp);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * Type (Object, long)void for the assignStamp site.
   */
  private static MethodType objectLongToVoidType() {
    final Class<?>[] parameters = new Class<?>[] {Object.class, long.class};
    return
      MethodType.methodType(
        void.class,
        parameters);
  }
  private static long stampValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(507);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(507,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-oaf67q", objectToLongType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(507, null, linkageError);
      }
    }
    try {
      // The (long) cast must match objectToLongType(); an int or Long cast would fail the exact
      // match.
      return (long) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * One immutable slot entry holding either a linked call site or the LinkageError raised while
   * linking it. Exactly one of the two is non-null for every cell stored by the helpers above.
   */
  private static final class CallSiteCell {
    /**
     * Length 508 covers slots 0 to 507, and this group uses 476 to 507 (32 helpers). A slot at or
     * beyond the length throws IndexOutOfBoundsException from get.
     */
    static final AtomicReferenceArray<CallSiteCell> cells =
      new AtomicReferenceArray<>(508);
    final Object
      value;
    final LinkageError
      error;
    CallSiteCell(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    static CallSiteCell keep(
        int cell,
        Object value,
        LinkageError error) {
      // The first cell stored wins. A losing thread's freshly built cell is discarded rather than
      // overwriting the existing one.
      cells.compareAndSet(
        cell,
        null,
        new CallSiteCell(value, error));
      // The slot is read again instead of returning the new cell, so a thread that lost the race
      // still gets the stored winner.
      return cells.get(cell);
    }
    /**
     * A cached failure is rethrown on every call, so a link error surfaces each time the helper
     * runs, not only the first time.
     */
    Object get() {
      if(error != null) {
        throw error;
      }
      return value;
    }
    /**
     * Runs the bootstrap with (lookup, name, type) and checks the result before it is cached.
     * arguments[2] must be the MethodType.
     */
    static CallSite site(
        MethodHandle bootstrap,
        Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        // These checks throw runtime exceptions inside the try, so the catch below wraps them in
        // BootstrapMethodError. That is a LinkageError, so the helpers catch it and cache it.
        if(!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        // The target's type must equal the requested type exactly. The helpers' invokeExact calls
        // rely on this having been checked once at link time.
        if(!((CallSite)made)
            .getTarget()
            .type()
            .equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return (CallSite) made;
      }
      catch(Error error) {
        // Errors, including LinkageErrors thrown by the bootstrap itself, pass through as they
        // are. Anything else is wrapped below.
        throw error;
      }
      catch(Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }
    /**
     * Resolves a constant through a bootstrap taking a Lookup first. arguments[2] must be the
     * Class the value is converted to.
     */
    static Object constant(
        MethodHandle bootstrap,
        Object... arguments) {
      try {
        // A bootstrap with fewer than two parameters, or without Lookup first, is rejected before
        // it is invoked.
        if(bootstrap.type()
            .parameterCount() < 2 ||
            bootstrap.type()
              .parameterType(0)
            != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        // identity(Class).invoke converts the bootstrap result to that class, casting references
        // or unboxing primitives, and fails if it does not fit.
        return MethodHandles.identity(
            (Class<?>)arguments[2])
          .invoke(bootstrap.invokeWithArguments(arguments));
      }
      catch(Error error) {
        throw error;
      }
      catch(Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }
    /**
     * Turns a reflective failure into the matching LinkageError, so it can be cached and rethrown
     * like any other link failure.
     */
    static LinkageError failure(
        ReflectiveOperationException reflection) {
      // A LinkageError cause is returned as is, without wrapping it again.
      if(reflection.getCause() instanceof LinkageError) {
        return (LinkageError)reflection.getCause();
      }
      // IncompatibleClassChangeError is the fallback; the checks below replace it for the three
      // more specific kinds.
      LinkageError error =
        new IncompatibleClassChangeError(reflection.getMessage());
      if(reflection instanceof IllegalAccessException) {
        error = new IllegalAccessError(reflection.getMessage());
      }
      if(reflection instanceof NoSuchMethodException) {
        error = new NoSuchMethodError(reflection.getMessage());
      }
      if(reflection instanceof NoSuchFieldException) {
        error = new NoSuchFieldError(reflection.getMessage());
      }
      // The new error was built with only a message, so initCause succeeds here. The cause is the
      // inner cause when there is one, otherwise the reflective exception itself.
      error.initCause(
        reflection.getCause() == null
          ? reflection
          : reflection.getCause());
      return error;
    }
    /**
     * At call sites T is inferred as RuntimeException, so the unchecked cast lets any Throwable,
     * checked or not, escape without a throws clause. The declared return type exists only so
     * callers can write throw pass(...).
     */
    static <T extends Throwable> RuntimeException pass(Throwable
        throwable) throws T {
      throw (T)throwable;
    }
  }

    // ---- plain helpers called by the methods above (begin) ----
    private static MethodHandle handle$0() {
        return bootstrapHandle();
    }

    private static MethodType appendType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType biConsumerType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType booleanConsumerType() {
        Class<?>[] parameters = {boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType booleanOfObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType booleanOfTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType booleanSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType builderOfTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType callType1() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType callType11() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType callType15() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType callType17() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType callType26() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType callType28() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType callType3() {
        Class<?>[] parameters = {};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType callType5() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType callType7() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(DdTable.class, parameters);
    }

    private static MethodType consumerType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType ddTable$Object() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(DdTable.class, parameters);
    }

    private static MethodType ddTableFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(DdTable.class, parameters);
    }

    private static MethodType fileFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(File.class, parameters);
    }

    private static MethodType flaggedIntType() {
        Class<?>[] parameters = {Object.class, Object.class, boolean.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType intObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType intOfObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType javaLangBoolean$NoArgs() {
        Class<?>[] parameters = {};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType javaLangInteger$Object() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType javaLangLong$NoArgs() {
        Class<?>[] parameters = {};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType javaLangString$NoArgs() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType javaLangString$Object() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType javaLangString$ObjectIntObject() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType javaLangStringBuilder$ObjectObject() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType javaLangVoid$Object() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType listType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(List.class, parameters);
    }

    private static MethodType longVoidType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType mapFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static MethodType noArgBooleanType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType noArgDateType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(Date.class, parameters);
    }

    private static MethodType noArgStringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType noArgsToListType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(List.class, parameters);
    }

    private static MethodType noArgsToStringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType noArgsVoidType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectBooleanToVoidType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectBooleanType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType objectFromThreeObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType objectFromTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType objectIntObjectLongType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType objectIntObjectStringType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType objectIntObjectToBooleanType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType objectIntObjectToStringType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType objectIntToVoidType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectIntType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType objectLongStringBuilderType() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType objectLongToStringBuilderType() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType objectObjectBooleanToIntType() {
        Class<?>[] parameters = {Object.class, Object.class, boolean.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType objectObjectObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType objectObjectSqlTableType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType objectObjectStringBuilderType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType objectObjectToBooleanType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType objectObjectToStringBuilderType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType objectObjectToVoidType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectObjectVoidType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectSqlTableType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType objectStringType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType objectToBooleanType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType objectToIntType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType objectToIteratorType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Iterator.class, parameters);
    }

    private static MethodType objectToLongType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType objectToSqlTableType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType objectToStringType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType objectToVoidType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType objectVoidType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType pairToBuilderType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType pairToVoidType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType predicateType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType sqlTable$Object() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType stringBuilderFromTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType stringFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType stringFromTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType stringObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType stringOfObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType stringOfTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType stringSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType tableOfTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(SqlTable.class, parameters);
    }

    private static MethodType twoObjectsToStringBuilderType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType twoObjectsToVoidType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType type$1() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType type$2() {
        Class<?>[] parameters = {};
        return MethodType.methodType(long.class, parameters);
    }

    private static MethodType type$22() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType type$26() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType type$27() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType type$33() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType type$5() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType type$6() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType typeNoArgsToString() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType typeObjIntObjToString() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType typeObjObjBooleanToInt() {
        Class<?>[] parameters = {Object.class, Object.class, boolean.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static MethodType typeObjObjToBoolean() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static MethodType typeObjObjToStringBuilder() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static MethodType typeObjToString() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static MethodType voidLongType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidObjectObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidOfObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static MethodType voidOfTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static StringBuilder appendLong(StringBuilder sb, long value) {
        return sb.append(value);
    }

    private static void logMessage(String message) {
        CawLog.info(message);
    }

    private static void log(Level level, String message) {
        CawLog.log(level, message);
    }

    private static void logError(Exception e) {
        CawLog.logException(e);
    }

    private static void logError(String message) {
        CawLog.error(message);
    }

    private static void logException(Exception e) {
        CawLog.logException(e);
    }

    private static void logSqlException(SQLException e) {
        CawLog.logException(e);
    }

    private static void logUdfNoteError(Exception e) {
        CawLog.logException(e);
    }

    private static void logResetUserError(String message) {
        CawLog.error(message);
    }

    private static void logConnectError(String message) {
        CawLog.error(message);
    }

    private static String describeException(Exception e) {
        return String.valueOf(e);
    }

    private static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    private static void waitMillis(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    private static boolean isAwsEnv() {
        return CawLib.isAwsSaas();
    }

    private static String createRandomString(int length) {
        return StringLib.randomStr(length);
    }

    // the server's key: config/uuid.caw (7 characters, "" when missing or invalid)
    private static String readSavedKey() {
        return CawLib.getPathJbossUuid();
    }

    private static boolean isKeyInvalid(String key) {
        return StringLib.isEmpty(key);
    }

    private static void writeKeyFile(String key) {
        CawLib.savePathJobssUuid(key);
    }

    private static void setCawKey(String key) {
        CawLib.initJbossId(key);
    }

    private static String getCawKey() {
        return CawLib.getFileUUID();
    }

    // globalsetting.maxQEBI is lowered for SaaS tenants
    private static boolean hasQEBI() {
        return CawLib.isAwsSaas();
    }

    private static DdTable findDdTable(String name) {
        return CawGlobal.getDDTable(name);
    }

    private static DdTable getDdTable(String name) {
        return CawGlobal.getDDTable(name);
    }

    private static DdTable findAttachTable(String name) {
        return CawGlobal.getDDTable(name);
    }

    private static Map<String, DdColumn> getColumnMap(DdTable table) {
        return table.getColumn();
    }

    private static void setColumnValue(DdColumn column, String value) {
        column.setDefValue(value);
    }

    private static boolean addColumn(DdTable table, DdColumn column, boolean replace) {
        return table.addColumn(column, replace);
    }

    private static DdColumn attachmentNoColumn() {
        return AttachLib.createAttachmentNo();
    }

    private static String getDbNameQuery() {
        return DdScript.getDbName();
    }

    private static String buildFileDbQuery(String dbName) {
        return DdScript.getDatabaseInfo(dbName);
    }

    private static boolean isFileDbMissing(String dbName) {
        SqlTable table = CawDs.getSqlResult(DdScript.getDatabaseInfo(dbName));
        return table == null || table.size() == 0;
    }

    private static SqlTable queryTable(String sql) {
        return CawDs.getSqlResult(sql);
    }

    private static SqlTable queryTable(String sql, String poolName) {
        return CawDs.getSqlResult(sql, poolName);
    }

    private static SqlTable queryTable(String sql, Connection conn) {
        return CawDs.getConnSqlTable(sql, conn);
    }

    private static SqlTable queryUsers(String sql, Connection conn) {
        return CawDs.getConnSqlTable(sql, conn);
    }

    private static SqlTable queryUdfNotes(String sql) {
        return CawDs.getSqlResult(sql);
    }

    private static SqlTable executeQuery(String sql) {
        return CawDs.getSqlResult(sql);
    }

    private static int executeUpdate(String sql) throws SQLException {
        return CawDs.runUpdate(sql);
    }

    private static int executeUpdate(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static Connection openConnection() throws SQLException {
        return CawDs.getConnection();
    }

    // data source id 0 is the caw "ebi" source
    private static Connection openConnection(int dsId) throws SQLException {
        return CawDs.getConnection((long) dsId);
    }

    private static String tableSql(String tableName) {
        return tableName;
    }

    private static String buildDeleteSql(String condition, String tableName) {
        return "delete A from " + tableName + " A where " + condition;
    }

    private static String deleteByIdSql(long id, String tableName) {
        return "delete from " + tableName + " where id = " + id;
    }

    private static String formatSql(String format, String arg0, String arg1) {
        return String.format(format, arg0, arg1);
    }

    private static int rowCount(SqlTable table) {
        return table.size();
    }

    private static int cawsysRowCount(SqlTable table) {
        return table.size();
    }

    private static int userRowCount(SqlTable table) {
        return table.size();
    }

    private static int udfNoteRowCount(SqlTable table) {
        return table.size();
    }

    private static Iterator<Integer> rowIterator(SqlTable table) {
        return table.iterator();
    }

    private static Iterator<Integer> userRowIterator(SqlTable table) {
        return table.iterator();
    }

    private static int toRowIndex(Integer row) {
        return row.intValue();
    }

    private static int userRowIndex(Integer row) {
        return row.intValue();
    }

    private static String getString(SqlTable table, int row, String field) {
        return table.getString(row, field);
    }

    private static String readUserForEbi(SqlTable table, int row, String field) {
        return table.getString(row, field);
    }

    private static String readUserForBackup(SqlTable table, int row, String field) {
        return table.getString(row, field);
    }

    private static String readUserForAp(SqlTable table, int row, String field) {
        return table.getString(row, field);
    }

    private static boolean isEbiUser(String user, String name) {
        return StringLib.isEqual(user, name);
    }

    private static boolean isBackupUser(String user, String name) {
        return StringLib.isEqual(user, name);
    }

    private static boolean isApUser(String user, String name) {
        return StringLib.isEqual(user, name);
    }

    private static boolean getBoolean(SqlTable table, int row, String field) {
        return table.getBoolean(row, field);
    }

    private static boolean getFlag(SqlTable table, int row, String field) {
        return table.getBoolean(row, field);
    }

    private static int getInt(SqlTable table, int row, String field) {
        return table.getInteger(row, field);
    }

    private static long getLong(SqlTable table, int row, String field) {
        return table.getLong(row, field);
    }

    private static void setString(SqlTable table, int row, String field, String value) {
        table.setString(row, field, value);
    }

    private static void setBoolean(SqlTable table, int row, String field, boolean value) {
        table.setBoolean(row, field, value);
    }

    private static void setInt(SqlTable table, int row, String field, int value) {
        table.setInteger(row, field, value);
    }

    private static void setDate(SqlTable table, int row, String field, Date value) {
        table.setValue(row, field, value);
    }

    private static SqlTable copyTableStructure(SqlTable table) {
        return table.genEmptyTable();
    }

    private static int addRow(SqlTable table) {
        return table.addRow();
    }

    private static void setUpdateTable(StUpdateParam param, SqlTable table) {
        param.setData(table);
    }

    private static void setUpdateTableName(StUpdateParam param, String tableName) {
        param.setTableName(tableName);
    }

    private static Object getCacheValue(String cacheName, DsKey key) {
        return CawCache.getObject(cacheName, key);
    }

    private static Ehcache getCache(String cacheName) {
        return CawCache.getCache(cacheName);
    }

    private static MacDsInfo getDsInfo(MacDataSource dataSource) {
        return dataSource.getInfo();
    }

    private static String getDsName(MacDsInfo info) {
        return info.getDbName();
    }

    private static String getProperty(String key) {
        return CawLib.getConfig(key);
    }

    private static String getSystemProperty(String key, String def) {
        return System.getProperty(key, def);
    }

    private static boolean isConfigSet(String key) {
        return Ec.cb(key);
    }

    private static boolean isTrue(String value) {
        return ConvertLib.toBoolean(value);
    }

    private static boolean isBlankString(String text) {
        return org.apache.commons.lang3.StringUtils.isBlank(text);
    }

    private static boolean isNotBlank(String text) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(text);
    }

    private static String trimText(String text) {
        return text.trim();
    }

    private static int parseIntValue(String text) {
        return ConvertLib.toInteger(text);
    }

    private static String substring(String text, int begin, int end) {
        return text.substring(begin, end);
    }

    private static List<String> getFrameTemplateNames() {
        return CawAppConfig.getTemplates();
    }

    private static ViewTemplate getViewTemplate(String name) {
        return CawAppConfig.getTemplate(name);
    }

    private static String getTemplateTitle(String name) {
        ViewTemplate template = CawAppConfig.getTemplate(name);
        return template == null ? null : template.getDescription();
    }

    private static String getTemplateTitle(ViewTemplate template) {
        return template.getDescription();
    }

    private static String getTemplateName(ViewTemplate template) {
        return template.getCode();
    }

    private static ViewType getViewType(ViewTemplate template) {
        return template.getType();
    }

    private static void setPatternName(OptionsPattern pattern, String code) {
        pattern.setCode(code);
    }

    private static void setPatternKind(OptionsPattern pattern, String type) {
        pattern.setType(type);
    }

    private static void setPatternValueType(OptionsPattern pattern, String valueClass) {
        pattern.setValueClass(valueClass);
    }

    private static void setPatternItems(OptionsPattern pattern, ArrayList<OptionItem> items) {
        pattern.setItems(items);
    }

    private static List<OptionItem> getPatternItems(OptionsPattern pattern) {
        return pattern.getItems();
    }

    private static void setOptionValue(OptionItem option, String value) {
        option.setValue(value);
    }

    private static void setOptionLabel(OptionItem option, String label) {
        option.setLabel(label);
    }

    private static void cachePattern(String cacheName, String code, OptionsPattern pattern) {
        CawCache.putObject(cacheName, code, pattern);
    }

    private static CawReport getReport(String code) {
        return CawGlobal.getCawReport(code);
    }

    // the "providerOption" pattern lists the report providers
    private static String getReportCode(CawReport report) {
        return report.getProviderCode();
    }

    private static String getReportTitle(CawReport report) {
        return report.getProviderMess();
    }

    private static void beginDataFix(DataFix.RangeType range) {
        DataFixLib.run(range);
    }

    private static void endDataFix(DataFix.RangeType range) {
        DataFixLib.run(range);
    }

    private static void applyDataFix(DataFix.RangeType range) {
        DataFixLib.run(range);
    }

    private static boolean checkRegInfo(double version, String tag) {
        return Ec.check_info(version, tag);
    }

    private static String getJbossHost() {
        return CawLib.getJbossHost();
    }

    private static String getJbossId() {
        return CawLib.getJbossId();
    }

    private static String getOsName() {
        return CawLib.getJbossOs();
    }

    private static String getUserName() {
        return CawLib.getJvmUser();
    }

    private static String getMainServer() {
        return String.valueOf(CawLib.isMainServer());
    }

    private static String getQuartzInfo() {
        return String.valueOf(CawLib.isSchQuartz());
    }

    private static String getCawCode() {
        return CawLib.getCawId();
    }

    private static String getClientName() {
        return CawLib.getCawId();
    }

    private static String getCawVersion() {
        return CawLib.getCawVersion();
    }

    private static String getWebUrl() {
        return CawLib.getWebUrl();
    }

    private static String getWsUrl() {
        return CawLib.getWsUrl();
    }

    private static String getJavaVersion() {
        return CawLib.getJvmVersion();
    }

    private static String getJavaEncoding() {
        return CawLib.getJvmEncode();
    }

    private static long getMaxMemory() {
        return CawLib.getJbossXmx();
    }

    private static String getCluster() {
        return CawLib.getCluster();
    }

    // the registration kept in cawinfo.reginfo ("" when none)
    private static String getLicenseKey() {
        SqlTable table = CawDs.getSqlResult("select reginfo from cawinfo");
        return (table == null || table.size() == 0) ? "" : table.getString(1, "reginfo");
    }

    // the boot row is in cawjboss now: this server's cached list of cluster servers is read again
    private static void publishBoot(SqlTabelValue boot, String cawKey, String licenseKey) {
        CawLog.info("jboss boot recorded: " + cawKey);
        CawClusterLib.reInitClusterJboss();
    }

    private static String resolvePath(String path) {
        return CawConfig.getJbossPath(path);
    }

    private static File toFile(String path) {
        return new File(path);
    }

    private static boolean fileExists(File file) {
        return file.exists();
    }

    private static boolean exists(File file) {
        return file.exists();
    }

    private static void deleteFile(File file) {
        FileLib.delete(file);
    }

    private static String readStream(FileInputStream in) throws java.io.IOException {
        return FileLib.readFile(in);
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        return FileLib.readFile(in);
    }

    private static boolean isRegInfoPresent(String key) {
        return StringLib.isNotEmpty(key);
    }

    private static boolean isRegInfoValid(String key) {
        return Ec.check_cawinfo(key);
    }

    private static void prepareUpdate() {
        CawLib.resetLimit();
    }

    private static void initAdminPwd(boolean reset, String users) {
        UserLib.resetAdminPwd(reset, users);
    }

    private void refreshTables(String[] tableNames) {
        ddtoDbEJB.sychTable(java.util.Arrays.asList(tableNames));
    }

    private static void clearCaches() {
        CawGlobal.reinitStInfo();
        CawGlobal.reinitStSearch();
    }

    private static void setJobPath(CawJobDto job, String mess) {
        job.setJobMess(mess);
    }

    private static void setScheduleType(TimeScheduleDto schedule, String occurs) {
        schedule.setOccurs(occurs);
    }

    private static void setInterval(TimeScheduleDto schedule, int days) {
        schedule.setDayFrequency(days);
    }

    private static void setRepeatable(TimeScheduleDto schedule, boolean once) {
        schedule.setDayOccurOnce(once);
    }

    private static void setIntervalUnit(TimeScheduleDto schedule, String unit) {
        schedule.setDayFrequencyType(unit);
    }

    private static void setIntervalValue(TimeScheduleDto schedule, int value) {
        schedule.setDayOccurFrequency(value);
    }

    private static void setSchedule(CawJobDto job, TimeScheduleDto schedule) {
        job.setTimeSchedule(schedule);
    }

    private static boolean scheduleJob(CawJobDto job) {
        return CawJobLib.scheduleJob(job);
    }

    private void prepareJbossStart() {
        cawJobEJB.requestInit();
    }

    private static void recordStartup(String kind, String info) {
        CawLog.info(kind + " started " + info);
    }

    private static void cleanTempFiles() {
        FileLib.deleteFolder(FileLib.getTmpPath(), false);
    }

    // a cawinfo lock left by a server that stopped during its database sync
    private static void resetLocks() {
        try {
            CawDs.runUpdate(DdScript.cawinfo_fixlock());
        } catch (SQLException e) {
            CawLog.logException(e);
        }
    }

    private static void syncDataDictionary() {
        DataFixLib.run_async();
    }

    private static void refreshSysInfo() {
        WsLib.getCawSysKey();
    }

    private static void finishAsyncStart() {
        CawLib.markM18Started();
    }

    private static List<App> getAllApps() {
        return AppManager.getAppList();
    }

    private static List<App> getApps() {
        return AppManager.getAppList();
    }

    private static List<App> listApps() {
        return AppManager.getAppList();
    }

    private static String getAppCode(App app) {
        return app.getName();
    }

    // apps without an init class have nothing to run
    private static boolean isAppSkipped(String code) {
        App app = AppManager.getApp(code);
        return app == null || StringLib.isEmpty(app.getEjbInitClass());
    }

    private static Object loadHandler(String code, Class<AppInitHandler> type) {
        return ClassLib.getNewInstan(AppManager.getApp(code).getEjbInitClass(), type);
    }

    private static boolean isEbiSyncEnabled() {
        return !CawLib.isAwsSaas();
    }

    private static void updateFormats(ReportFormatDataRestoreEJB restore) {
        restore.updateFormat();
    }

    private static boolean isSuccess(HttpResponse response) {
        return WsLib.isResponseOK(response);
    }

    // the mma bomb date only applies to SaaS tenants
    private static boolean isCacheEnabled() {
        return CawLib.isAwsSaas();
    }

    private static String defaultMmaBomb() {
        return "9999-12-31";
    }

    private static void saveMmaBomb(String bomb) {
        MacQuery query = new MacQuery("update cawsys set mmabomb = :mmabomb");
        query.addParam("mmabomb", bomb);
        try {
            CawDs.runUpdate(query);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
        applyMmaBomb(parseMmaBomb(bomb));
    }

    private static Date parseMmaBomb(String bomb) {
        return DateLib.parseDate(bomb);
    }

    private static void applyMmaBomb(Date bomb) {
        CawLib.setAwsBomb(bomb == null ? DateLib.getMaxDate() : bomb);
    }

    private static void setSql(MacQuery query, String sql) {
        query.setQuery(sql);
    }

    private static void configureQuery(MacQuery query, boolean printSql) {
        query.setPrintSql(printSql);
    }

    private static SqlTable runQuery(MacQuery query) {
        return CawDs.getSqlResult(query);
    }

    private static void storeFlag(boolean enableAttachNo) {
        CawLib.setEnableAttachNo(enableAttachNo);
    }

    private static Module getModule(String code) {
        return CawGlobal.getModule(code);
    }

    private static boolean isValidModule(Module module) {
        return module.isUseAttach();
    }

    // attach tables are named after the module's main table (ModuleProcessor.handleAttach)
    private static String getModuleCode(Module module) {
        return module.getMainTable();
    }

    private static String getDdName(Module module) {
        return module.getMainTable();
    }

    private static File[] listDsFiles(File dir, FilterDsFile filter) {
        return dir.listFiles(filter);
    }

    private static void loadProperties(Properties prop, FileInputStream in) throws java.io.IOException {
        prop.load(in);
    }

    private static String getProperty(Properties prop, String key) {
        return prop.getProperty(key);
    }

    private static String getDataSourceType(Properties prop, String key) {
        return prop.getProperty(key);
    }

    private static String getDatabaseName(Properties prop, String key) {
        return prop.getProperty(key);
    }

    private static void setProperty(Properties prop, String key, String value) {
        prop.setProperty(key, value);
    }

    private static void overrideProperty(Properties prop, String key, String value) {
        prop.setProperty(key, value);
    }

    private static boolean isPoolNameBlank(String name) {
        return StringLib.isEmpty(name);
    }

    private static boolean isDbNameBlank(String name) {
        return StringLib.isEmpty(name);
    }

    private static boolean isEqual(String type, String value) {
        return type.equalsIgnoreCase(value);
    }

    private static boolean isSameType(String type, String value) {
        return type.equalsIgnoreCase(value);
    }

    private static boolean needsReset() {
        return CawLib.isResetDbUserPwd();
    }

    private static void setNeedsReset(boolean reset) {
        CawConfig.resetConfig("caw.mysql.reset.userPwd", String.valueOf(reset));
    }

    private static void setPasswordRequired(boolean required) {
        CawLib.setUseDbProperties(required);
    }

    private static String getDefaultPassword() {
        return CawLib.getResetUserPwd();
    }

    private static String getEbiPassword() {
        return CawLib.getResetUserPwd();
    }

    private static String getNewEbiPassword() {
        return CawLib.getResetUserPwd();
    }

    private static String getDbUserPassword() {
        return CawLib.getResetUserPwd();
    }

    private static String getPasswordPrefix() {
        return CawLib.getCawId();
    }

    private static String formatNumber(double version) {
        return Ec.getMyPwdStr(version);
    }

    private static void fillUdfNote(SqlTable table, int row, UdfNote note) {
        SqlTableLib.mergeToObject(table, row, note);
    }

    private static String getGroupKey(UdfNote note) {
        return note.getMenuCode();
    }

    private static String readGroupKey(UdfNote note) {
        return note.getMenuCode();
    }

    private static String groupKeyFor(UdfNote note) {
        return note.getMenuCode();
    }

    private static String getAppGroupKey(UdfNote note) {
        return note.getMenuCode();
    }

    private static String readAppGroupKey(UdfNote note) {
        return note.getMenuCode();
    }

    private static String appGroupKeyFor(UdfNote note) {
        return note.getMenuCode();
    }

    private static String getNoteKey(UdfNote note) {
        return note.getKey();
    }

    private static String readNoteKey(UdfNote note) {
        return note.getKey();
    }

    private static String getBuiltinKey(UdfNote note) {
        return note.getKey();
    }

    private static boolean isBuiltinNote(UdfNote note) {
        return note.isBuiltin();
    }

    private static boolean isUserNote(UdfNote note) {
        return !note.isBuiltin();
    }

    // saveMenuNote deletes the dropped notes by id
    private static String getNoteName(UdfNote note) {
        return String.valueOf(note.getId());
    }

    private static String getM18NoteName(UdfNote note) {
        return note.getTitle();
    }

    private static String getAppNoteName(UdfNote note) {
        return note.getTitle();
    }

    private static boolean isSameNoteName(String name1, String name2) {
        return StringLib.isEqual(name1, name2);
    }

    private static String getAppDescriptor(App app) {
        return app.getName();
    }

    private static String getPathOf(String appName) {
        return AppManager.getAppPath(appName);
    }

    private static InputStream openResource(String path) throws Exception {
        return EbiXmlReaderLib.getRes(path);
    }

    private static <T> List<T> parseJsonList(String json, Class<T> type) {
        return com.alibaba.fastjson.JSON.parseArray(json, type);
    }

    private static <T> Collector<T, ?, Set<T>> toSetCollector() {
        return java.util.stream.Collectors.toSet();
    }

    private static <T> Collector<T, ?, List<T>> toListCollector() {
        return java.util.stream.Collectors.toList();
    }

    private static boolean isPresent(Optional<UdfNote> optional) {
        return optional.isPresent();
    }

    private static UdfNote unwrapOptional(Optional<UdfNote> optional) {
        return optional.get();
    }

    private static void setSortOrder(UdfNote note, int order) {
        note.setOrder(order);
    }

    // fields 1 to 9: key, tabId, group, langKey, content, bordered, expanded, inactive, team
    private static String getField1(UdfNote note) {
        return note.getKey();
    }

    private static void setField1(UdfNote note, String value) {
        note.setKey(value);
    }

    private static String getField2(UdfNote note) {
        return note.getTabId();
    }

    private static void setField2(UdfNote note, String value) {
        note.setTabId(value);
    }

    private static String getField3(UdfNote note) {
        return note.getGroup();
    }

    private static void setField3(UdfNote note, String value) {
        note.setGroup(value);
    }

    private static String getField4(UdfNote note) {
        return note.getLangKey();
    }

    private static void setField4(UdfNote note, String value) {
        note.setLangKey(value);
    }

    private static String getField5(UdfNote note) {
        return note.getContent();
    }

    private static void setField5(UdfNote note, String value) {
        note.setContent(value);
    }

    private static boolean getField6(UdfNote note) {
        return note.isBordered();
    }

    private static void setField6(UdfNote note, boolean value) {
        note.setBordered(value);
    }

    private static boolean getField7(UdfNote note) {
        return note.isExpanded();
    }

    private static void setField7(UdfNote note, boolean value) {
        note.setExpanded(value);
    }

    private static boolean getField8(UdfNote note) {
        return note.isInactive();
    }

    private static void setField8(UdfNote note, boolean value) {
        note.setInactive(value);
    }

    private static String getField9(UdfNote note) {
        return note.getTeam();
    }

    private static void setField9(UdfNote note, String value) {
        note.setTeam(value);
    }
    private static String alterDbUserSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String alterEbiUserSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String apPasswordText(StringBuilder sb) {
        return sb.toString();
    }

    private static String apUserNameText(StringBuilder sb) {
        return sb.toString();
    }

    private static int appCodesLength(StringBuilder sb) {
        return sb.length();
    }

    private static String appCodesText(StringBuilder sb) {
        return sb.toString();
    }

    private static StringBuilder appendAlterDbHostClause(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAlterDbPassword(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAlterDbUserEnd(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAlterDbUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAlterEbiHostClause(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAlterEbiPassword(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAlterEbiUserEnd(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAlterEbiUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendApHostClause(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendApPassword(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendApPasswordDigits(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendApPasswordSeparator(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendApPasswordTail(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendApSuffix(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendApUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAppCode(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAppPath(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAppSeparator(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendAttachSuffix(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendBackupHostClause(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendBackupPasswordBase(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendBackupPasswordSuffix(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendBackupSuffix(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendBackupUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendConnectPoolName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendCreateApUserEnd(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendCreateEbiUserEnd(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendEbiHostClause(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendEbiPassword(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendEbiSuffix(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendEbiUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantApDb(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantApOption(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantApSourceDb(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantApSourceOption(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantApSourceTo(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantApSourceUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantApTo(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantApUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantBackupDb(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantBackupHost(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantBackupTo(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantBackupUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantEbiDb(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantEbiHost(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantEbiTo(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendGrantEbiUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendMmaBombSql(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendModuleCode(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendNoteName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendNoteSeparator(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendQueryApUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendQueryBackupUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendQueryEbiUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendQueryEnd(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendQueryOrAp(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendQueryOrBackup(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendResetPoolName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendText(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder appendUdfNoteFile(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static String attachTableName(StringBuilder sb) {
        return sb.toString();
    }

    private static String backupUserNameText(StringBuilder sb) {
        return sb.toString();
    }

    private static StringBuilder beginAlterDbUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginAlterEbiUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginApPassword(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginApUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginBackupUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginConnectError(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginCreateApUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginCreateBackupUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginCreateEbiUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginEbiUserName(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginGrantApSource(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginGrantApUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginGrantBackupUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginGrantEbiUser(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginResetError(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static StringBuilder beginUserQuery(StringBuilder sb, String text) {
        return sb.append(text);
    }

    private static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    private static String connectErrorText(StringBuilder sb) {
        return sb.toString();
    }

    private static String createApUserSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String createBackupUserSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String createEbiUserSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String ebiUserNameText(StringBuilder sb) {
        return sb.toString();
    }

    private static int executeAlterDbUser(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static int executeAlterEbiUser(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static int executeCreateApUser(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static int executeCreateBackupUser(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static int executeCreateEbiUser(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static int executeGrantApSource(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static int executeGrantApUser(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static int executeGrantBackupUser(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static int executeGrantEbiUser(String sql, Connection conn, boolean showLog) throws SQLException {
        return CawDs.runConnUpdate(sql, conn, showLog);
    }

    private static String grantApSourceSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String grantApUserSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String grantBackupUserSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String grantEbiUserSql(StringBuilder sb) {
        return sb.toString();
    }

    private static String mmaBombSqlText(StringBuilder sb) {
        return sb.toString();
    }

    private static int noteNamesLength(StringBuilder sb) {
        return sb.length();
    }

    private static String noteNamesText(StringBuilder sb) {
        return sb.toString();
    }

    private static String resetErrorText(StringBuilder sb) {
        return sb.toString();
    }

    private static String udfNotePath(StringBuilder sb) {
        return sb.toString();
    }

    private static String userQuerySql(StringBuilder sb) {
        return sb.toString();
    }
    // ---- plain helpers called by the methods above (end) ----
}
