package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.ejb.ds.DsKey;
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
        MacDataSource mds = (MacDataSource) getCacheValue("dataSourceCache", new DsKey(DsType.DS_TYPE_FILE, "file"));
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
        if (isEbiPortalServer) {
            filedbname = dbName_real;
            filedatatable = builderToString(appendText(appendText(new StringBuilder(), filedbname), ".filedata"));
            filetexttable = builderToString(appendText(appendText(new StringBuilder(), dbName_file), ".filetext"));
            filetagtable = builderToString(appendText(appendText(new StringBuilder(), dbName_file), ".filetag"));
        } else {
            filedbname = dbName_file;
            if (isFileDbMissing(filedbname)) {
                log(Level.SEVERE,
                        builderToString(appendText(
                                appendText(new StringBuilder(), "filedb is no exits : "),
                                fileDb_config == null ? "" : fileDb_config)));
            }

            filedatatable = builderToString(appendText(appendText(new StringBuilder(), filedbname), ".filedata"));
            filetexttable = builderToString(appendText(appendText(new StringBuilder(), filedbname), ".filetext"));
            filetagtable = builderToString(appendText(appendText(new StringBuilder(), filedbname), ".filetag"));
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
            if ((t == null) || (getViewType(t) != ViewType.FRAME)) continue;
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
            beginDataFix(DataFix.RangeType.BeforeSyncDB);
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
        endDataFix(DataFix.RangeType.AfterSyncDB);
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

        setString(newTab, 1, "glAccessToken", GL_ACCESS_TOKEN);

        setString(newTab, 1, "jbossKey", oldKey);
        setString(newTab, 1, "jbossKeySrc", oldKeySrc);

        StUpdateParam param = new StUpdateParam();
        setUpdateTable(param, newTab);
        setUpdateTableName(param, "cawjboss");
        try {
            executeUpdate(buildUpdateSql(stEAO, param));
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

            initAdminPwd(isTrue(getProperty("caw.adminpwd.reset")), isTrue("caw.init.autoCreateUser"));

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
        boolean reInit = isTrue("caw.bpm.reInitCheckDuedateJob");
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

        applyDataFix(DataFix.RangeType.AfterJbossStart);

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
        if (isTrue("caw.ap.skip.sycnDB")) return;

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
}
