/*
 * Builds, caches and hands out pooled database connections, and imports uploaded CSV or Excel
 * files into database tables. System MySQL pools come from property files, H2 pools from shared
 * settings, and user JDBC or file pools from stored data source entities. initDs builds each pool
 * and caches it under a DsKey, and lookups create missing JDBC or file pools on demand. Per-pool
 * templates render quoting and temp-table SQL. runSynData drives the import: table definitions,
 * batched inserts, table swaps, a cluster cache refresh and read grants.
 */
package com.zaldator.core.ejb.ds;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawConfig;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.ejb.query.h2.H2Lib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cache.CawCacheRequest;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.server.util.ServerUtil;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataTran.ExcelMode;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.ds.DbType;
import com.zaldator.core.share.ds.DsArgInfo;
import com.zaldator.core.share.ds.DsInfo;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.ds.FilterDsFile;
import com.zaldator.core.share.ds.GrammarType;
import com.zaldator.core.share.ds.IBaseDsFactory;
import com.zaldator.core.share.ds.JdbcType;
import com.zaldator.core.share.ds.entities.DataSourceArg;
import com.zaldator.core.share.ds.entities.DataSourceEntity;
import com.zaldator.core.share.ds.entities.JdbcDriverEntity;
import com.zaldator.core.share.ds.entities.JdbcParam;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.function.ConsumerEx;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ExcelLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.localinterface.H2ManagerLocal;
import com.zaldator.core.share.localinterface.ds.DataSourceLocal;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.localinterface.ds.DsInitLocal;
import com.zaldator.core.share.localinterface.ds.JdbcInitLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.query.QueryOutputInfo;
import com.zaldator.core.share.query.sql.SqlScriptLib;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.script.ScriptException;
import javax.ws.rs.core.Response;

import org.apache.poi.hssf.usermodel.SheetUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Stateless bean exposed through three local views. Besides the injected references, all state
 * lives in static fields and the shared dataSourceCache rather than in the bean instance, so any
 * pooled instance can serve any call.
 */
@Stateless(name = "dsDataSourceEJB")
@Local({DsInitLocal.class, DsConnectionLocal.class, DataSourceLocal.class})
public class DataSourceEJB implements DsInitLocal, DsConnectionLocal, DataSourceLocal {

    // Sentinel driver id for the built-in MySQL pools, both system and file sources. With it,
    // initDs loads the MySQL connector module instead of a user driver and sets two connection
    // retries.
    public final static int defCawDriverId = -1;
    // Sentinel driver id for H2 pools, for which initDs loads the bundled H2 module jars. initDs
    // hands only ids above zero to jdbcEjb, so these negative values never reach it.
    public final static int defH2DriverId = -2;

    // Static so it spans all bean instances. init holds the write lock while drivers load, and
    // Jdbc or File registration, removal and lookup hold the read lock. Those calls therefore wait
    // for driver loading but run concurrently with each other.
    private final static ReadWriteLock initLock = new ReentrantReadWriteLock();
    // Shared H2 pool settings, loaded by the first initSys call and read by initH2Ds. The field
    // stays null until initSys has run, so H2 registration depends on that order.
    private static Properties h2Config = null;

    @EJB(beanName = "ModuleEJB")
    private ModuleRestful module;

    @EJB(beanName = "SearchEJB")
    private SearchLocal searchEJB;

    @EJB(beanName = "dsJdbcDriverEJB")
    private JdbcInitLocal jdbcEjb;

    @EJB(beanName = "DdToDbEJB")
    private DdToDbLocal ddToDdEJB;

    @EJB
    private SqlTableCurdEAO sqlTableEao;

    @EJB(beanName = "h2ManagerEJB")
    private H2ManagerLocal h2;

    // Resolves stored file ids to paths and saves shared files for the file data source import and
    // shareFileUpdate.
    @EJB FileCurdEao fileEao;


    // Synchronized so that two concurrent calls cannot both load h2Config. The H2 part runs only
    // while h2Config is null, but the MySQL directory scan runs on every call.
    @Override
    public synchronized void initSys() throws Exception {

        if (h2Config == null) {
            h2Config = new Properties();
            File propFile = FileLib.createJavaFile(CawConfig.getJbossPath("config/ds/h2/h2.properties"));
            // A missing file leaves h2Config empty rather than null, so the load is not attempted
            // again on later calls. A read error is only logged.
            if (propFile.exists()) {
                try(InputStream is = new FileInputStream(propFile)) {
                    h2Config.load(is);
                }catch (Exception e) {
                    CawLog.logException(e);
                }
            }

            // caw.factory names an IBaseDsFactory class that may rewrite the loaded properties in
            // place. When the name is empty or getNewInstan returns null, the properties stay as
            // loaded.
            String facName = h2Config.getProperty("caw.factory");
            if(!StringLib.isEmpty(facName)){
                IBaseDsFactory factory = ClassLib.getNewInstan(facName,IBaseDsFactory.class);
                if(factory != null) {
                    factory.resetDsProp(h2Config);
                }
            }
        }


        File directory = FileLib.createJavaFile(CawConfig.getJbossPath("config/ds/mysql/"));
        // Without this directory no system MySQL pools are registered, but the H2 settings above
        // are already in place by this point.
        if (!directory.isDirectory()) {
            return;
        }

        // Each property file accepted by FilterDsFile becomes one system pool. An exception from
        // initCawDs propagates and stops the remaining files.
        File[] fileArr = directory.listFiles(new FilterDsFile());
        if(fileArr != null) {
            for (int i = 0; i < fileArr.length; i++) {
                initCawDs(fileArr[i]);
            }
        }

    }


    // Runs asynchronously. Taking the write lock blocks every Jdbc or File register, unregister
    // and lookup until jdbcEjb.init has finished; failures are only logged, and finally still
    // releases the lock.
    @Asynchronous
    public void init() {
        initLock.writeLock().lock();

        try {
            CawLog.info("DS Init Start...");

            jdbcEjb.init();

            CawLog.info("DS Init Complete!");
        } catch (Exception e) {
            CawLog.logException(e);
        } finally {
            initLock.writeLock().unlock();
        }
    }


    // Turns a throwable and its cause chain into one bracketed "SimpleName: message" line per
    // level. Levels without a message are skipped, as are two generic wrapper messages that add no
    // detail. Example: if the outer RuntimeException carries the skipped wrapper text and wraps an
    // SQLException saying Access denied, the result is only [SQLException: Access denied].
    private String genSqlConnErrStr(Throwable error) {
        StringBuffer msg = new StringBuffer();
        while (error != null) {
            if (!StringLib.isEmpty(error.getMessage())) {
                String msgLine = error.getClass().getSimpleName() + ": " + error.getMessage();
                if(!msgLine.equals("RuntimeException: Encountered an exception on executing the action!")
                        &&  !msgLine.equals("PoolInitializationException: Exception during pool initialization")
                ){
                    msg.append("[").append(msgLine).append("]").append(System.lineSeparator());
                }
            }

            // A getCause that returns the throwable itself ends the walk instead of looping on it.
            Throwable cause = error.getCause();
            if (error != cause) {
                error = cause;
            } else {
                error = null;
            }
        }
        return msg.toString();
    }

    // Looks up a pool by type and key. A Jdbc or File key that is not cached yet is registered on
    // the spot before the connection is taken, and null comes back when no pool can be found.
    @Override
    public Connection getConnection(DsType dsType, Serializable key) {
        return getConnection(getRegistedDataSource(dsType, key),false);
    }

    @Override
    public Connection getConnection(DsType dsType, Serializable key, boolean printPoolInfo) {
        return getConnection(getRegistedDataSource(dsType, key),printPoolInfo);
    }

    // Id 0 maps to the system ebi pool. Any other id is looked up as a Jdbc pool, and that lookup
    // also finds File pools cached under the same id.
    @Override
    public Connection getConnection(long dsId) {
        return getConnection(getRegistedDataSource(dsId),false);
    }

    // Builds a one-off MySQL pool from the given properties and returns a connection from it. The
    // pool is not put in dataSourceCache, so each call builds a new one. The result is null for
    // null props or when building or connecting throws, and the exception is swallowed.
    @Override
    public Connection getConnection(Properties props, boolean resetProps) {
        if(props == null){
            return null;
        }

        List<String> driverJarList = new LinkedList<>();
        //add Driver
        String mysql_module = "mysql.mysql-connector-java8";
        String driverClassName = "com.mysql.cj.jdbc.Driver";
        if(CawLib.isAwsMysql7()){
            mysql_module = "mysql.mysql-connector-java";
            driverClassName = "com.mysql.jdbc.Driver";
        }
        driverJarList.addAll(ServerUtil.getModuleJars(mysql_module, "main"));

        if(resetProps) {
            String facName = props.getProperty("caw.factory");
            if(!StringLib.isEmpty(facName)){
                IBaseDsFactory factory = ClassLib.getNewInstan(facName,IBaseDsFactory.class);
                if(factory != null) {
                    factory.resetDsProp(props);
                }
            }

            props.setProperty("driverClassName", driverClassName);
            String jdbcUrl = "jdbc:mysql://@serverIP:@serverPort/@dbName";
            jdbcUrl = jdbcUrl.replace("@serverIP", props.getProperty("dataSource.serverName"));
            jdbcUrl = jdbcUrl.replace("@serverPort", props.getProperty("dataSource.portNumber"));
            jdbcUrl = jdbcUrl.replace("@dbName", props.getProperty("dataSource.databaseName"));
            props.setProperty("jdbcUrl", jdbcUrl);
            props.setProperty("username", props.getProperty("dataSource.user"));
            props.setProperty("password", props.getProperty("dataSource.password"));
        }
        String quotedName = null;
        String tempTableName = null;
        String tempTableCreate = null;
        String tempTableCreateBySelect = null;
        String tempTableIndex = null;
        String tempTableInsert = null;
        String tempTableDrop = null;

        //read the caw.* templates and remove the caw.* properties
        Set<String> pKeys = props.stringPropertyNames();
        // stringPropertyNames returns a snapshot of the keys, so removing entries from props
        // inside this loop does not disturb the iteration. The caw.* keys carry template text for
        // the pool info and are removed before props is handed to MacDataSource.
        for (String key : pKeys) {
            if("caw.commonTplt.quotedName".equals(key)){
                quotedName = props.getProperty(key);
            }
            if("caw.tempTableTplt.name".equals(key)){
                tempTableName = props.getProperty(key);
            }
            if("caw.tempTableTplt.create".equals(key)){
                tempTableCreate = props.getProperty(key);
            }
            if("caw.tempTableTplt.createBySelect".equals(key)){
                tempTableCreateBySelect = props.getProperty(key);
            }
            if("caw.tempTableTplt.index".equals(key)){
                tempTableIndex = props.getProperty(key);
            }
            if("caw.tempTableTplt.insert".equals(key)){
                tempTableInsert = props.getProperty(key);
            }
            if("caw.tempTableTplt.drop".equals(key)){
                tempTableDrop = props.getProperty(key);
            }

            if(key.startsWith("caw.")){
                props.remove(key);
            }
        }
        // Describes the pool as MySQL with temp-table support, using the templates read above. A
        // template key that was absent leaves its setter called with null.
        MacDsInfo dsInfo = new MacDsInfo();
        //set DataSource Info
        {
            dsInfo = new MacDsInfo();

            dsInfo.setDbType(DbType.MySQL);
            dsInfo.setDbName(props.getProperty("dataSource.databaseName",""));
            dsInfo.setSupportTemp(true);
            dsInfo.setQuotedNameTplt(quotedName);
            dsInfo.setTempTableNameTplt(tempTableName);
            dsInfo.setTempTableCreateTplt(tempTableCreate);
            dsInfo.setTempTableCreateBySelectTplt(tempTableCreateBySelect);
            dsInfo.setTempTableIndexTplt(tempTableIndex);
            dsInfo.setTempTableInsertTplt(tempTableInsert);
            dsInfo.setTempTableDropTplt(tempTableDrop);
        }

        driverJarList.addAll(ServerUtil.getModuleJars(mysql_module, "main"));
        // No before-init hook is given, and the last argument turns connection pooling off for
        // this pool.
        try {
            MacDataSource ds = new MacDataSource(driverJarList, props, dsInfo, null, false);
            return ds.getConnection();
        } catch (Exception e) {
            return null;
        }
    }

    // Main connection path for cached pools. It counts the request, optionally logs pool usage,
    // and on a failure may rebuild the pool once and retry.
    private Connection getConnection(MacDataSource ds, boolean printPoolInfo) {
        if (ds == null) {
            return null;
        }
        CawLib.addJdbcCount();

        if(printPoolInfo) {
            if (CawLib.isLogSqlPoolInfo()) {
                CawLog.info("MacDataSource : " + ds.getInfo().getDbName() + " ActiveConn: " + ds.getActiveConnections());
            }
        }

        try {
            return ds.getConnection();
        } catch (Exception e) {

            // A rebuild is considered only when the pool allows init and the failure is an
            // SQLException itself, its immediate cause, or the source exception that
            // ClassLib.getExceptionSrc finds for deeper wrapping.
            boolean reinit = false;
            if(ds.allowInit()) {
                if (e instanceof SQLException) {
                    //直接判断
                    reinit = true;
                } else if (e.getCause() != null && e.getCause() instanceof SQLException) {
                    //已經包裝一層
                    reinit = true;
                }

                //可能再包裝兩層
                if(!reinit) {
                    Throwable myE = ClassLib.getExceptionSrc(e);
                    if(myE instanceof SQLException){
                        reinit = true;
                    }
                }
            }

            // The pool is rebuilt only when two or fewer connections are active; with more, it is
            // left alone and only logged. If the rebuild or the retried getConnection fails, that
            // error is logged and the original exception is rethrown below.
            if(reinit){
                //few active connections, the pool is likely invalid, reinit it
                if (ds.getActiveConnections() <= 2) {
                    try {
                        this.doDsinit(ds);
                        //new reGet Connection
                        return ds.getConnection();
                    } catch (Exception ce) {
                        CawLog.logException(ce);
                    }
                }else {
                    CawLog.info("MacDataSource init need(but active > 2)");
                    CawLog.info("MacDataSource "+ds.getInfo().getDbName()+" ActiveConn: "+ds.getActiveConnections());
                }
            }
            // Every path that did not return a connection ends here by rethrowing the original
            // failure.
            throw e;
        }
    }


    // Rebuilds a pool while holding the pool's own lock object, so concurrent failing callers do
    // not rebuild it at the same time. allowInit is checked again inside the lock. When it is
    // false nothing is rebuilt, and the thread only pauses briefly before the caller retries
    // getConnection. Errors from close are ignored because the pool is re-initialised right after.
    private  void doDsinit(MacDataSource ds)  throws Exception {
        synchronized (ds.getLockObj()) {

            //good way Real reinit
            if(ds.allowInit()) {
                CawLog.info("MacDataSource init redo");
                CawLog.info("MacDataSource "+ds.getInfo().getDbName()+" ActiveConn: "+ds.getActiveConnections());
                try {
                    ds.close();
                } catch (Exception ex) {
                    //don't print exception
                }
                ds.init();
            }else{
                CawLog.info("MacDataSource init already");
                try{
                    Thread.sleep(432);
                }catch(Exception eEx){
                    //don't print exception
                }
            }
        }
    }


    // Available only means a pool is registered or can be registered now. No connection is opened
    // to test it.
    @Override
    public boolean isDsAvailable(DsType dsType, Serializable key) {
        return isDsAvailable(getRegistedDataSource(dsType, key));
    }

    @Override
    public boolean isDsAvailable(long dsId) {
        return isDsAvailable(getRegistedDataSource(dsId));
    }

    private boolean isDsAvailable(MacDataSource ds) {
        return ds != null;
    }

    // Returns the pool's MacDsInfo typed as DsInfo, or null when no pool is found. The gen*
    // methods below cast the result back to MacDsInfo.
    public DsInfo getDsInfo(DsType dsType, Serializable key) {
        return getDsInfo(getRegistedDataSource(dsType, key));
    }

    @Override
    public DsInfo getDsInfo(long dsId) {
        return getDsInfo(getRegistedDataSource(dsId));
    }

    private DsInfo getDsInfo(MacDataSource ds) {
        if (ds == null) {
            return null;
        }

        return ds.getInfo();
    }

    // Jdbc and File registration takes the read lock so that it waits for driver loading in init,
    // while H2 registration does not. A Caw type, or any type other than Jdbc, File and H2, throws
    // UnsupportedOperationException.
    @Override
    public void register(DsType dsType, Serializable key) throws ScriptException {
        if(dsType == DsType.Jdbc || dsType== DsType.File){
            initLock.readLock().lock();

            try {
                registerWithoutLock(dsType,key);
            }finally {
                initLock.readLock().unlock();
            }
        }else{
            registerWithoutLock(dsType,key);
        }
    }

    // For Jdbc, File and H2 the key must be a Long; any other key type fails with
    // ClassCastException.
    private void registerWithoutLock(DsType dsType, Serializable key) throws ScriptException {

        if (dsType == DsType.Caw) {
            throw new UnsupportedOperationException();
        } else if (dsType == DsType.File || dsType ==DsType.Jdbc) {
            initUserDs(((Long) key).longValue());
        } else if (dsType == DsType.H2) {
            initH2Ds(((Long) key).longValue());
        } else {
            throw new UnsupportedOperationException();
        }
    }



    // Only Jdbc and File pools are removed; calls for other types do nothing. The pool is fetched
    // before removal so that it can be closed when the cache reports the entry existed.
    @Override
    public void unregister(DsType dsType, Serializable key) throws IOException {
        if(dsType == DsType.Jdbc || dsType== DsType.File){
            initLock.readLock().lock();
            try {
                MacDataSource ds;
                ds = (MacDataSource) CawCache.getObject("dataSourceCache", new DsKey(dsType, key));

                boolean isExist = CawCache.remove("dataSourceCache", new DsKey(dsType, key));
                if (isExist) {
                    ds.close();
                }
            }finally {
                initLock.readLock().unlock();
            }
        }
    }


    // Registers one system MySQL pool from a property file, and skips a file without caw.name.
    // That name becomes both the pool name and the cache key under DsType.Caw.
    private void initCawDs(File propFile) throws Exception {
        try (InputStream is = new FileInputStream(propFile)) {
            Properties props = new Properties();
            props.load(is);
            String name = props.getProperty("caw.name");
            if (StringLib.isEmpty(name)) {
                return;
            }
            CawLog.info("init datasource for " + name);

            String facName = props.getProperty("caw.factory");
            if(!StringLib.isEmpty(facName)){
                IBaseDsFactory factory = ClassLib.getNewInstan(facName,IBaseDsFactory.class);
                if(factory != null) {
                    factory.resetDsProp(props);
                }
            }

            String quotedName = null;
            String tempTableName = null;
            String tempTableCreate = null;
            String tempTableCreateBySelect = null;
            String tempTableIndex = null;
            String tempTableInsert = null;
            String tempTableDrop = null;

            //read the caw.* templates and remove the caw.* properties
            Set<String> pKeys = props.stringPropertyNames();
            // Same caw.* template extraction as in getConnection(Properties, boolean); the keys
            // are removed so that only pool settings remain in props.
            for (String key : pKeys) {
                if("caw.commonTplt.quotedName".equals(key)){
                    quotedName = props.getProperty(key);
                }
                if("caw.tempTableTplt.name".equals(key)){
                    tempTableName = props.getProperty(key);
                }
                if("caw.tempTableTplt.create".equals(key)){
                    tempTableCreate = props.getProperty(key);
                }
                if("caw.tempTableTplt.createBySelect".equals(key)){
                    tempTableCreateBySelect = props.getProperty(key);
                }
                if("caw.tempTableTplt.index".equals(key)){
                    tempTableIndex = props.getProperty(key);
                }
                if("caw.tempTableTplt.insert".equals(key)){
                    tempTableInsert = props.getProperty(key);
                }
                if("caw.tempTableTplt.drop".equals(key)){
                    tempTableDrop = props.getProperty(key);
                }

                if(key.startsWith("caw.")){
                    props.remove(key);
                }
            }
            props.setProperty("poolName", name);

            MacDsInfo dsInfo = new MacDsInfo();

            //set DataSource Info
            {
                dsInfo.setDbType(DbType.MySQL);
                dsInfo.setDbName(props.getProperty("dataSource.databaseName",""));
                dsInfo.setSupportTemp(true);
                dsInfo.setQuotedNameTplt(quotedName);
                dsInfo.setTempTableNameTplt(tempTableName);
                dsInfo.setTempTableCreateTplt(tempTableCreate);
                dsInfo.setTempTableCreateBySelectTplt(tempTableCreateBySelect);
                dsInfo.setTempTableIndexTplt(tempTableIndex);
                dsInfo.setTempTableInsertTplt(tempTableInsert);
                dsInfo.setTempTableDropTplt(tempTableDrop);
            }

            // Uses the bundled MySQL driver with pooling on. A second file with the same caw.name
            // maps to the same cache key.
            initDs(new DsKey(DsType.Caw, name),defCawDriverId,props, dsInfo,null, true);

            String dbInfo = props.getProperty("dataSource.serverName","127.0.0.1")+":"+
                    props.getProperty("dataSource.portNumber","3306")+"("+props.getProperty("dataSource.databaseName",CawLib.getCawId())+")";
            if ("caw".equals(name)) {
                CawLib.setCaw_dbInfo(dbInfo);
            } else if ("ebi".equals(name)) {
                CawLib.setEbi_dbInfo(dbInfo);
            } else if("file".equals(name)) {
                CawLib.setFile_dbInfo(dbInfo);

                CawDsInfo.useFileProperties = true;
            }
        }
    }


    // Loads the stored entity and registers its pool under the id. loadDsEntity throws
    // IllegalArgumentException when the entity cannot be read.
    private void initUserDs(long dsId) throws ScriptException {
        initUserDs(dsId, loadDsEntity(dsId), false);
    }
    // Builds a pool from a data source entity: either a user JDBC connection, or a File source
    // stored on the system MySQL server. With isTest, the pool name gets a random suffix so that a
    // test run does not share a pool name with a registered pool. Any other source type throws
    // UnsupportedOperationException.
    private void initUserDs(Serializable key, DataSourceEntity dataSource, boolean isTest) throws ScriptException {

        if (dataSource.getDsType() == DsType.Jdbc) {
            boolean useConnectionPool = false;
            JdbcDriverEntity jdbcDriver = jdbcEjb.loadJdbcDriverEntity(dataSource.getDriverId());
            if (jdbcDriver == null) {
                throw new RuntimeException("No JDBC Driver!");
            }

            List<DsArgInfo> dsArgs = formatDsArgsInfo(jdbcDriver.getParams(), dataSource.getArgs());
            Properties config = new Properties();

            // Example: code sales gives the pool name jdbc_sales, or test_sales_ followed by a
            // random number below 100000000 when testing.
            config.setProperty("poolName", (isTest ? "test_" : "jdbc_") + dataSource.getCode() + (isTest ? "_" + MathLib.nextInt(100000000) : ""));
            // A DataSource-type driver is configured through one dataSource.* property per
            // non-ignored argument and leaves useConnectionPool false. A plain driver gets a JDBC
            // URL rendered from its connection string template with the arguments, and uses the
            // entity's pooling flag.
            if (jdbcDriver.getJdbcType() == JdbcType.DataSource) {
                // setup dataSource
                config.setProperty("dataSourceClassName", jdbcDriver.getClassName());

                for (DsArgInfo dsArg : dsArgs) {
                    if (dsArg.isArgIgnored()) {
                        continue;
                    }
                    config.setProperty("dataSource." + dsArg.getName(), dsArg.getArgValue());
                }
            } else {
                // setup jdbc
                config.setProperty("driverClassName", jdbcDriver.getClassName());

                String connStr = TpltLib.renderText(jdbcDriver.getConnStrTplt(), getDsArgContext(dsArgs));
                config.setProperty("jdbcUrl", connStr);
                useConnectionPool = dataSource.isUseConnectionPool();
            }

            // Credentials are set only when the driver takes them separately. The stored password
            // is AES-encoded and is decoded here.
            if (jdbcDriver.isIndepPw()) {
                config.setProperty("username", dataSource.getUsername());
                config.setProperty("password", EncryptLib.aesDeCode(dataSource.getPassword()));
            }

            if (!StringLib.isEmpty(jdbcDriver.getTestQuery())) {
                config.setProperty("connectionTestQuery", jdbcDriver.getTestQuery());
            }

            // Each pool size is passed only when it is not marked ignored; otherwise no size
            // property is set at all.
            if (!dataSource.isMaxConnNumIgnored()) {
                config.setProperty("maximumPoolSize", ConvertLib.toString(dataSource.getMaxConnNum()));
            }

            if (!dataSource.isMinIdleConnNumIgnored()) {
                config.setProperty("minimumIdle", ConvertLib.toString(dataSource.getMinIdleConnNum()));
            }
            // The db type is derived from the driver class name alone, so an unknown class gives
            // DbType.Others even when the grammar is a known one.
            MacDsInfo dsInfo = new MacDsInfo();

            // init ds
            // set db type
            dsInfo.setDbType(getDbTypeByClass(jdbcDriver.getClassName()));
            dsInfo.setSupportTemp(dataSource.isSupportTemp());

            //set grammar
            switch (jdbcDriver.getGrammarType()) {
                // Built-in grammars take their templates from SqlScriptLib, UDF takes them from
                // the driver entity, and any other grammar is rejected. Temp-table templates are
                // set only when temp support is on. Create-by-select and index templates are not
                // set in this method.
                case MySQL:
                case SQLServer:
                case Oracle:
                    dsInfo.setQuotedNameTplt(SqlScriptLib.getQuotedNameTplt(jdbcDriver.getGrammarType()));
                    if (dsInfo.isSupportTemp()) {
                        dsInfo.setTempTableNameTplt(SqlScriptLib.getTempTableNameTplt(jdbcDriver.getGrammarType()));
                        dsInfo.setTempTableCreateTplt(SqlScriptLib.getTempTableCreateTplt(jdbcDriver.getGrammarType()));
                        dsInfo.setTempTableInsertTplt(SqlScriptLib.getTempTableInsertTplt(jdbcDriver.getGrammarType()));
                        dsInfo.setTempTableDropTplt(SqlScriptLib.getTempTableDropTplt(jdbcDriver.getGrammarType()));
                    }
                    break;
                case UDF:
                    dsInfo.setQuotedNameTplt(jdbcDriver.getQuotedNameTplt());
                    if (dsInfo.isSupportTemp()) {
                        dsInfo.setTempTableNameTplt(jdbcDriver.getTempTableNameTplt());
                        dsInfo.setTempTableCreateTplt(jdbcDriver.getTempTableCreateTplt());
                        dsInfo.setTempTableInsertTplt(jdbcDriver.getTempTableInsertTplt());
                        dsInfo.setTempTableDropTplt(jdbcDriver.getTempTableDropTplt());
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }

            //set user script
            if (dataSource.isOwQuotedNameTplt()) {
                dsInfo.setQuotedNameTplt(dataSource.getQuotedNameTplt());
            }
            // Entity-level overrides replace the grammar templates one at a time. The temp-table
            // overrides apply only when temp support is on.
            if (dsInfo.isSupportTemp()) {
                if (dataSource.isOwTempTableNameTplt()) {
                    dsInfo.setTempTableNameTplt(dataSource.getTempTableNameTplt());
                }
                if (dataSource.isOwTempTableCreateTplt()) {
                    dsInfo.setTempTableCreateTplt(dataSource.getTempTableCreateTplt());
                }
                if (dataSource.isOwTempTableInsertTplt()) {
                    dsInfo.setTempTableInsertTplt(dataSource.getTempTableInsertTplt());
                }
                if (dataSource.isOwTempTableDropTplt()) {
                    dsInfo.setTempTableDropTplt(dataSource.getTempTableDropTplt());
                }
            }


            // The arguments are kept on the info because every template render uses them as its
            // base context.
            dsInfo.setArgs(dsArgs);
            // The database name comes only from an argument named dbName that is present and not
            // ignored. Otherwise dbName stays unset.
            if (jdbcDriver.isWithDbName()) {
                Optional<DsArgInfo> argOptional = dsInfo.getArgs().stream().filter(arg -> arg.getName().equals("dbName")).findAny();
                if (argOptional.isPresent() && !argOptional.get().isArgIgnored()) {
                    dsInfo.setDbName(argOptional.get().getArgValue());
                }
            }

            initDs(new DsKey(DsType.Jdbc, key),dataSource.getDriverId(), config, dsInfo, null, useConnectionPool);
        } else if(dataSource.getDsType()== DsType.File){
            // File sources live in the file database on the system MySQL server, reached through
            // the configured caw.database host and port rather than through a user driver.
            String databaseName = CawDsInfo.getFileSrouce();

            Properties config = new Properties();
            config.setProperty("poolName",  "dsfile_" + dataSource.getCode());
            if(CawLib.isAwsMysql7()){
                config.setProperty("dataSourceClassName", "com.mysql.jdbc.jdbc2.optional.MysqlDataSource");
            }else {
                config.setProperty("dataSourceClassName", "com.mysql.cj.jdbc.MysqlDataSource");
            }
            config.setProperty("dataSource.databaseName", databaseName);
            config.setProperty("dataSource.serverName", CawLib.getConfig("caw.database.ip"));
            config.setProperty("dataSource.portNumber", CawLib.getConfig("caw.database.port"));

            config.setProperty("connectionTestQuery", "SELECT 1");
            // A pool size of 0, or one marked ignored, falls back to 3 connections.
            if(dataSource.isMaxConnNumIgnored() || dataSource.getMaxConnNum() == 0){
                config.setProperty("maximumPoolSize", "3");
            }else {
                config.setProperty("maximumPoolSize", ConvertLib.toString(dataSource.getMaxConnNum()));
            }
            if(!dataSource.isMinIdleConnNumIgnored()){
                config.setProperty("minimumIdle", ConvertLib.toString(dataSource.getMinIdleConnNum()));
            }
            // Each File source logs in as its own database user, named dsfile followed by the id.
            // This is the same user that setUserRight creates and grants SELECT on the imported
            // tables.
            String userName = "dsfile"+dataSource.getId();
            config.setProperty("dataSource.user", userName);
            config.setProperty("dataSource.password", "NP"+userName+"@PASSWORD_PLACEHOLDER");
            //allow multi query
            config.setProperty("dataSource.allowMultiQueries", "true");
            // These MySQL connector options are passed through to the driver as dataSource.*
            // properties, alongside the multi-query option set just above.
            config.setProperty("dataSource.useCursorFetch", "true");
            config.setProperty("dataSource.useServerPrepStmts", "true");
            config.setProperty("dataSource.rewriteBatchedStatements", "true");
            config.setProperty("dataSource.cachePrepStmts", "true");

            config.setProperty("dataSource.allowPublicKeyRetrieval", "true");

            // Templates here always come from the MySQL grammar, with the same per-entity
            // overrides as the JDBC branch.
            MacDsInfo dsInfo = new MacDsInfo();
            dsInfo.setDbType(DbType.MySQL);
            dsInfo.setSupportTemp(dataSource.isSupportTemp());

            //set grammar
            dsInfo.setQuotedNameTplt(SqlScriptLib.getQuotedNameTplt(GrammarType.MySQL));
            if (dsInfo.isSupportTemp()) {
                dsInfo.setTempTableNameTplt(SqlScriptLib.getTempTableNameTplt(GrammarType.MySQL));
                dsInfo.setTempTableCreateTplt(SqlScriptLib.getTempTableCreateTplt(GrammarType.MySQL));
                dsInfo.setTempTableInsertTplt(SqlScriptLib.getTempTableInsertTplt(GrammarType.MySQL));
                dsInfo.setTempTableDropTplt(SqlScriptLib.getTempTableDropTplt(GrammarType.MySQL));
            }

            //set user script
            if (dataSource.isOwQuotedNameTplt()) {
                dsInfo.setQuotedNameTplt(dataSource.getQuotedNameTplt());
            }
            if (dsInfo.isSupportTemp()) {
                if (dataSource.isOwTempTableNameTplt()) {
                    dsInfo.setTempTableNameTplt(dataSource.getTempTableNameTplt());
                }
                if (dataSource.isOwTempTableCreateTplt()) {
                    dsInfo.setTempTableCreateTplt(dataSource.getTempTableCreateTplt());
                }
                if (dataSource.isOwTempTableInsertTplt()) {
                    dsInfo.setTempTableInsertTplt(dataSource.getTempTableInsertTplt());
                }
                if (dataSource.isOwTempTableDropTplt()) {
                    dsInfo.setTempTableDropTplt(dataSource.getTempTableDropTplt());
                }
            }

            // Uses the bundled MySQL driver with pooling on, and is cached under DsType.File.
            initDs(new DsKey(DsType.File, key),defCawDriverId, config, dsInfo,null, true);
        }else {
            throw new UnsupportedOperationException();
        }
    }

    // Merges a driver's parameter list with a data source's stored arguments into one entry per
    // driver parameter, in driver order. Stored arguments that match no parameter are dropped, and
    // among arguments with the same name the first wins. Encrypted values are decoded. An entry is
    // ignored only when the parameter is ignorable and the argument or default asks to ignore it.
    private List<DsArgInfo> formatDsArgsInfo(List<JdbcParam> params, List<DataSourceArg> args) {
        List<DsArgInfo> result = new LinkedList<>();
        for (JdbcParam param : params) {
            DataSourceArg newArg = new DataSourceArg();
            newArg.setName(param.getName());

            boolean useDef = true;
            for (DataSourceArg arg : args) {
                if (arg.getName().equals(param.getName())) {
                    // An argument with useDef set counts as absent, so the default branch below
                    // applies to it. Example: a non-ignorable port parameter whose argument is
                    // marked ignored with value 5432 is kept, not ignored, with value 5432.
                    if (!arg.isUseDef()) {
                        newArg.setArgIgnored(param.isIgnorable() && arg.isArgIgnored());
                        if (newArg.isArgIgnored()) {
                            newArg.setArgValue("");
                        } else if (!StringLib.isEmpty(arg.getArgEncryptValue())) {
                            newArg.setArgValue(EncryptLib.aesDeCode(arg.getArgEncryptValue()));
                        } else {
                            newArg.setArgValue(arg.getArgValue());
                        }
                        useDef = false;
                    }
                    break;
                }

            }

            if (useDef) {
                if (param.isWithDef()) {
                    newArg.setArgIgnored(param.isIgnorable() && param.isDefIgnored());
                    if (newArg.isArgIgnored()) {
                        newArg.setArgValue("");
                    } else if (!StringLib.isEmpty(param.getDefEncryptValue())) {
                        newArg.setArgValue(EncryptLib.aesDeCode(param.getDefEncryptValue()));
                    } else {
                        newArg.setArgValue(param.getDefValue());
                    }
                } else {
                    // A parameter with neither a default nor its own value becomes an empty,
                    // non-ignored entry, so it still appears in the template context and in the
                    // dataSource.* properties.
                    newArg.setArgIgnored(false);
                    newArg.setArgValue("");
                }
            }

            result.add(newArg);
        }
        return result;
    }

    // Maps known JDBC driver and DataSource class names to a DbType; an empty or unknown name
    // gives DbType.Others. The older com.microsoft.jdbc SQL Server driver maps to SQLServer2000,
    // separate from the newer classes.
    private DbType getDbTypeByClass(String className) {
        if (StringLib.isEmpty(className)) {
            return DbType.Others;
        }

        switch (className) {
            case "com.microsoft.sqlserver.jdbc.SQLServerDriver":
            case "com.microsoft.sqlserver.jdbc.SQLServerDataSource":
                return DbType.SQLServer;
            case "com.microsoft.jdbc.sqlserver.SQLServerDriver":
                return DbType.SQLServer2000;
            case "com.mysql.jdbc.Driver":
            case "com.mysql.jdbc.jdbc2.optional.MysqlDataSource":
            case "com.mysql.cj.jdbc.Driver":
            case "com.mysql.cj.jdbc.MysqlDataSource":
                return DbType.MySQL;
            case "oracle.jdbc.OracleDriver":
            case "oracle.jdbc.pool.OracleDataSource":
                return DbType.Oracle;
            case "org.h2.Driver":
            case "org.h2.jdbcx.JdbcDataSource":
                return DbType.H2;
            default:
                return DbType.Others;
        }
    }

    // Builds an H2 pool for one key from the shared h2Config minus its caw.* entries, pointing at
    // the H2Lib URL for that key. Precondition: initSys has loaded h2Config. The lambda passed as
    // the before-init hook lets H2Lib clean the database with the pool's class loader.
    private void initH2Ds(long key) {

        Properties config = new Properties();
        Set<String> names = h2Config.stringPropertyNames();
        for (String name : names) {
            if (!name.startsWith("caw.")) {
                config.setProperty(name, h2Config.getProperty(name));
            }
        }

        String url = H2Lib.getUrl(key);
        config.setProperty("dataSource.url", url);
        config.setProperty("poolName", "h2_" + key);

        MacDsInfo dsInfo = new MacDsInfo();

        // init ds
        dsInfo.setDbType(DbType.H2);
        dsInfo.setDbName("h2_" + key);
        initDs(new DsKey(DsType.H2, key),defH2DriverId, config, dsInfo, classLoader -> H2Lib.cleanH2Ds(key, classLoader), true);
    }

    // Builds a pool for a key through CawCache.putRequestIfAbsent. The request is marked cacheable
    // only after a test connection opens, so an exception or a null connection leaves needCache
    // false. The test connection is closed at once by try-with-resources.
    private void initDs(DsKey key, long driverId, Properties config, MacDsInfo dsInfo,
                ConsumerEx<MacClassLoader, Exception> beforeDsInit, boolean useConnectionPool) {
        CawCache.putRequestIfAbsent("dataSourceCache", key, (CawCacheRequest req) -> {
            req.setNeedCache(false);
            List<String> driverJarList = new LinkedList<>();

            // Driver jars: the MySQL module for the system and file sentinel, the H2 module for
            // the H2 sentinel, and the jars from jdbcEjb for positive user driver ids. Any other
            // id gets no jars.
            if(driverId == defCawDriverId){
                //add Driver
                String mysql_module = "mysql.mysql-connector-java8";
                if(CawLib.isAwsMysql7()){
                    mysql_module = "mysql.mysql-connector-java";
                }
                driverJarList.addAll(ServerUtil.getModuleJars(mysql_module, "main"));
            }else if(driverId == defH2DriverId){
                driverJarList.addAll(ServerUtil.getModuleJars("com.h2database.h2", "main"));
            }else if(driverId > 0){
                driverJarList.addAll(jdbcEjb.loadDriver(driverId));
            }

            MacDataSource ds = new MacDataSource(driverJarList, config, dsInfo, beforeDsInit, useConnectionPool);
            if(driverId == defCawDriverId){
                ds.setConnRetryTimes(2);
            }else if(driverId == defH2DriverId){
                ds.setConnRetryTimes(2);
            }

            try (Connection conn = ds.getConnection()) {
                if (conn == null) {
                    throw new RuntimeException("Can Not Get Connection!");
                }
                req.setValue(ds);
                req.setNeedCache(true);
            }
        });
    }

    // Jdbc and File lookups take the read lock because they can register a pool on the fly, and
    // must wait for driver loading in init.
    private MacDataSource getRegistedDataSource(DsType dsType, Serializable key) {
        if(dsType == DsType.Jdbc || dsType== DsType.File){
            initLock.readLock().lock();

            try {
                return getRegistedDataSourceWithoutLock(dsType,key);
            }finally {
                initLock.readLock().unlock();
            }
        }else{
            return getRegistedDataSourceWithoutLock(dsType,key);
        }
    }

    // Example: id 0 returns the system pool named ebi. Id 42 looks up DsKey(Jdbc, 42), which falls
    // back to the File key and then to on-demand registration.
    private MacDataSource getRegistedDataSource(long dsId) {
        if (dsId == 0) {
            return getRegistedDataSource(DsType.Caw, "ebi");
        }
        MacDataSource ds;
        ds = getRegistedDataSource(DsType.Jdbc, dsId);

        return ds;
    }


    // An empty or null Caw key stands for the main system pool named caw.
    private MacDataSource getRegistedDataSourceWithoutLock(DsType dsType, Serializable key) {
        if (dsType == DsType.Caw && (key == null || key.toString().isEmpty())) {
            key = "caw";
        }

        MacDataSource dataSource;
        dataSource = (MacDataSource) CawCache.getObject("dataSourceCache", new DsKey(dsType, key));
        if (dataSource != null) {
            return dataSource;
        }
        // Jdbc and File share one id space, so a lookup of either type finds a pool cached under
        // the other. If neither is cached, the key is read as a long id, registered and read
        // again. A registration failure is only logged, and the method then returns null.
        if (DsType.File == dsType || DsType.Jdbc ==dsType) {
            dataSource = (MacDataSource) CawCache.getObject("dataSourceCache", new DsKey(DsType.Jdbc, key));
            if(dataSource == null){
                dataSource = (MacDataSource) CawCache.getObject("dataSourceCache", new DsKey(DsType.File, key));
            }

            if(dataSource != null){
                return dataSource;
            }

            long dsId = ConvertLib.toLong(key);
            try {
                initUserDs(dsId);
            } catch (Exception e) {
                CawLog.logException(e);
            }
            dataSource = (MacDataSource) CawCache.getObject("dataSourceCache", new DsKey(DsType.Jdbc, key));

            if(dataSource == null){
                dataSource = (MacDataSource) CawCache.getObject("dataSourceCache", new DsKey(DsType.File, key));
            }
        }
        // Caw and H2 pools are not created here; a lookup for an unregistered one returns null.
        return dataSource;
    }

    // Renders a quoted identifier for origName from the pool's template; the context is the data
    // source arguments plus origName.
    public String genQuotedName(DsType dsType, Serializable key, String origName) throws ScriptException {
        return genQuotedName((MacDsInfo) this.getDsInfo(dsType, key), origName);
    }

    public String genQuotedName(long dsId, String origName) throws ScriptException {
        return genQuotedName((MacDsInfo) this.getDsInfo(dsId), origName);
    }

    // Returns null when the pool is unknown or does not support temp tables, so callers must
    // handle null even for plain quoting.
    private String genQuotedName(MacDsInfo dsInfo, String origName) throws ScriptException {
        if (dsInfo == null) {
            return null;
        }
        if (!dsInfo.isSupportTemp()) {
            return null;
        }
        // The renderer is compiled once per MacDsInfo under its monitor, so two threads do not
        // both compile it; rendering runs outside the lock. Every gen* method below follows this
        // pattern with its own renderer field.
        synchronized (dsInfo) {
            if (dsInfo.getQuotedNameRenderer() == null) {
                dsInfo.setQuotedNameRenderer(TpltLib.compileRenderer(dsInfo.getQuotedNameTplt(), false));
            }
        }
        return TpltLib.renderText(dsInfo.getQuotedNameRenderer(), getQuotedNameContext(dsInfo.getArgs(), origName));
    }

    public String genTempTableName(DsType dsType, Serializable key) throws ScriptException {
        return genTempTableName((MacDsInfo) this.getDsInfo(dsType, key));
    }

    @Override
    public String genTempTableName(long dsId) throws ScriptException {
        return genTempTableName((MacDsInfo) this.getDsInfo(dsId));
    }

    // Renders a temp table name from the template with only the data source arguments as context.
    // Null when the pool is unknown or temp tables are unsupported.
    private String genTempTableName(MacDsInfo dsInfo) throws ScriptException {
        if (dsInfo == null) {
            return null;
        }
        if (!dsInfo.isSupportTemp()) {
            return null;
        }
        synchronized (dsInfo) {
            if (dsInfo.getTempTableNameRenderer() == null) {
                dsInfo.setTempTableNameRenderer(TpltLib.compileRenderer(dsInfo.getTempTableNameTplt(), false));
            }
        }
        return TpltLib.renderText(dsInfo.getTempTableNameRenderer(), getDsArgContext(dsInfo.getArgs()));
    }

    public String genTempTableCreate(DsType dsType, Serializable key, String tableName,
                                     Collection<? extends QueryOutputInfo> columns) throws ScriptException {
        return genTempTableCreate((MacDsInfo) this.getDsInfo(dsType, key), tableName, columns);
    }

    @Override
    public String genTempTableCreate(long dsId, String tableName, Collection<? extends QueryOutputInfo> columns)
            throws ScriptException {
        return genTempTableCreate((MacDsInfo) this.getDsInfo(dsId), tableName, columns);
    }

    // Renders the CREATE text for a temp table. The context adds tableName and a columns list
    // built by getTempTableContext.
    private String genTempTableCreate(MacDsInfo dsInfo, String tableName,
                                      Collection<? extends QueryOutputInfo> columns) throws ScriptException {
        if (dsInfo == null) {
            return null;
        }
        if (!dsInfo.isSupportTemp()) {
            return null;
        }
        synchronized (dsInfo) {
            if (dsInfo.getTempTableCreateRenderer() == null) {
                dsInfo.setTempTableCreateRenderer(TpltLib.compileRenderer(dsInfo.getTempTableCreateTplt(), false));
            }
        }
        return TpltLib.renderText(dsInfo.getTempTableCreateRenderer(),
                getTempTableContext(dsInfo.getArgs(), tableName, columns));
    }

    @Override
    public String genTempTableCreateBySelect(long dsId, String tableName, String selectSql) throws ScriptException {
        return genTempTableCreateBySelect((MacDsInfo) this.getDsInfo(dsId), tableName, selectSql);
    }

    // Renders a create-as-select statement with tableName and selectSql. Within this class only
    // the property-file pools set this template.
    private String genTempTableCreateBySelect(MacDsInfo dsInfo, String tableName, String selectSql) throws ScriptException {
        if (dsInfo == null) {
            return null;
        }
        if (!dsInfo.isSupportTemp()) {
            return null;
        }
        synchronized (dsInfo) {
            if (dsInfo.getTempTableCreateBySelectRenderer() == null) {
                dsInfo.setTempTableCreateBySelectRenderer(TpltLib.compileRenderer(dsInfo.getTempTableCreateBySelectTplt(), false));
            }
        }
        return TpltLib.renderText(dsInfo.getTempTableCreateBySelectRenderer(),
                getTempTableBySelectContext(dsInfo.getArgs(), tableName, selectSql));
    }

    @Override
    public String genTempTableIndex(long dsId, String tableName, String indexCols) throws ScriptException {
        return genTempTableIndex((MacDsInfo) this.getDsInfo(dsId), tableName, indexCols);
    }

    // Renders an index statement with tableName and the caller's indexCols text, which is inserted
    // exactly as given. As with create-by-select, only the property-file pools set this template
    // here.
    private String genTempTableIndex(MacDsInfo dsInfo, String tableName, String indexCols) throws ScriptException {
        if (dsInfo == null) {
            return null;
        }
        if (!dsInfo.isSupportTemp()) {
            return null;
        }
        synchronized (dsInfo) {
            if (dsInfo.getTempTableIndexRenderer() == null) {
                dsInfo.setTempTableIndexRenderer(TpltLib.compileRenderer(dsInfo.getTempTableIndexTplt(), false));
            }
        }
        return TpltLib.renderText(dsInfo.getTempTableIndexRenderer(),
                getTempTableIndexContext(dsInfo.getArgs(), tableName, indexCols));
    }

    public String genTempTableDrop(DsType dsType, Serializable key, String tableName,
                                   Collection<? extends QueryOutputInfo> columns) throws ScriptException {
        return genTempTableDrop((MacDsInfo) this.getDsInfo(dsType, key), tableName, columns);
    }

    @Override
    public String genTempTableDrop(long dsId, String tableName, Collection<? extends QueryOutputInfo> columns)
            throws ScriptException {
        return genTempTableDrop((MacDsInfo) this.getDsInfo(dsId), tableName, columns);
    }

    // Renders DROP text. It receives the same context as create, column list included.
    private String genTempTableDrop(MacDsInfo dsInfo, String tableName,
                                    Collection<? extends QueryOutputInfo> columns) throws ScriptException {
        if (dsInfo == null) {
            return null;
        }
        if (!dsInfo.isSupportTemp()) {
            return null;
        }
        synchronized (dsInfo) {
            if (dsInfo.getTempTableDropRenderer() == null) {
                dsInfo.setTempTableDropRenderer(TpltLib.compileRenderer(dsInfo.getTempTableDropTplt(), false));
            }
        }
        return TpltLib.renderText(dsInfo.getTempTableDropRenderer(),
                getTempTableContext(dsInfo.getArgs(), tableName, columns));
    }

    public String genTempTableInsert(DsType dsType, Serializable key, String tableName,
                                     Collection<? extends QueryOutputInfo> columns) throws ScriptException {
        return genTempTableInsert((MacDsInfo) this.getDsInfo(dsType, key), tableName, columns);
    }

    @Override
    public String genTempTableInsert(long dsId, String tableName, Collection<? extends QueryOutputInfo> columns)
            throws ScriptException {
        return genTempTableInsert((MacDsInfo) this.getDsInfo(dsId), tableName, columns);
    }

    // Renders INSERT text from the table name and the column list.
    private String genTempTableInsert(MacDsInfo dsInfo, String tableName,
                                      Collection<? extends QueryOutputInfo> columns) throws ScriptException {
        if (dsInfo == null) {
            return null;
        }
        if (!dsInfo.isSupportTemp()) {
            return null;
        }

        synchronized (dsInfo) {
            if (dsInfo.getTempTableInsertRenderer() == null) {
                dsInfo.setTempTableInsertRenderer(TpltLib.compileRenderer(dsInfo.getTempTableInsertTplt(), false));
            }
        }
        return TpltLib.renderText(dsInfo.getTempTableInsertRenderer(),
                getTempTableContext(dsInfo.getArgs(), tableName, columns));
    }

    // Builds the base render context: each non-ignored argument under its name. Ignored ones are
    // left out, so templates see them as absent. A later argument with the same name overwrites an
    // earlier one.
    private Map<String, Object> getDsArgContext(Collection<DsArgInfo> args) {
        Map<String, Object> data = new HashMap<>();
        for (DsArgInfo arg : args) {
            if (arg.isArgIgnored()) {
                continue;
            }
            data.put(arg.getName(), arg.getArgValue());
        }
        return data;
    }

    // Example: a column with code amount, data type Numeric, precision 18 and scale 2 becomes a
    // map with code amount, dataType Numeric, precision 18 and scale 2. columns must not be null,
    // and each column needs a data type because name() is called on it.
    private Map<String, Object> getTempTableContext(Collection<DsArgInfo> args, String tableName,
                                                    Collection<? extends QueryOutputInfo> columns) {
        Map<String, Object> data = getDsArgContext(args);

        data.put("tableName", tableName);
        List<Map<String, Object>> columnsList = columns.stream().map(col -> {
            Map<String, Object> colMap = new HashMap<>();
            colMap.put("code", col.getCode());
            colMap.put("dataType", col.getDataType().name());
            colMap.put("precision", col.getPrecision());
            colMap.put("scale", col.getScale());
            return colMap;
        }).collect(Collectors.toList());
        data.put("columns", columnsList);

        return data;
    }

    private Map<String, Object> getTempTableBySelectContext(Collection<DsArgInfo> args, String tableName, String selectSql) {
        Map<String, Object> data = getDsArgContext(args);

        // These are put after the arguments, so tableName and selectSql override any argument with
        // the same name.
        data.put("tableName", tableName);
        data.put("selectSql", selectSql);

        return data;
    }

    private Map<String, Object> getTempTableIndexContext(Collection<DsArgInfo> args, String tableName, String indexCols) {
        Map<String, Object> data = getDsArgContext(args);

        data.put("tableName", tableName);
        data.put("indexCols", indexCols);

        return data;
    }

    private Map<String, Object> getQuotedNameContext(Collection<DsArgInfo> args, String origName) {
        Map<String, Object> data = getDsArgContext(args);

        // origName likewise overrides an argument of the same name.
        data.put("origName", origName);

        return data;
    }



    // Reads a data source entity through the module read endpoint, with read auditing skipped. Id
    // 0 returns null, and an id that cannot be read throws IllegalArgumentException.
    public DataSourceEntity loadDsEntity(long dsId) {
        if (dsId == 0) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("skip_read_audit", true);
        Response resp = module.read("dsDataSource", "dsDataSource", dsId, 0, json.toJSONString());
        if (!RestFulLib.isResponseOK(resp)) {
            throw new IllegalArgumentException("Can not find the datasource with id " + dsId);
        }

        SqlEntity entity = RestFulLib.resolveResponseAsEntity(resp);
        DataSourceEntity result = EntityLib.toObject(entity, DataSourceEntity.class);
        return result;
    }

    // Tests a data source definition by building a throwaway pool under a random UUID key and
    // removing it straight away. Returns null on success, or on failure the cause-chain text from
    // genSqlConnErrStr.
    public String testConnection(DataSourceEntity dataSource) {
        String testKey = UUID.randomUUID().toString();
        try {
            initUserDs(testKey, dataSource, true);
            try {
                // A failure while removing the test pool is only logged, and the test still counts
                // as passed.
                unregister(dataSource.getDsType(), testKey);
            } catch (IOException e) {
                CawLog.logException(e);
            }

            return null;
        } catch (Exception e) {
            CawLog.logException(e);
            return genSqlConnErrStr(e);
        }
    }

    // Runs the sync asynchronously under the same ten-hour transaction timeout, and logs only the
    // result description.
    @Override
    @TransactionTimeout(value = 10, unit = TimeUnit.HOURS)
    @Asynchronous
    public void runSynData_Asyn(long id) {
        CheckMsg msg = runSynData(id);
        CawLog.info("syn data id = " + id + " result = " + msg.getInfo_desc());
    }

    // Imports a file data source's CSV or Excel file into database tables. The syncData column of
    // the datasource row serves as a lock across calls and cluster nodes. The returned message
    // carries the first failure, or success.
    @Override
    @TransactionTimeout(value = 10, unit = TimeUnit.HOURS)
    public CheckMsg runSynData(long id) {
        CheckMsg msg = new CheckMsg();

        //判断是否正在同步数据
        String sql = "select syncData from datasource where id =" + id;
        SqlTable table = CawDs.getSqlResult(sql);
        // If the row is missing, no flag is set and the sync still goes ahead. An already-running
        // sync returns before the try block, so the finally below does not clear the other run's
        // flag.
        if (table != null && table.size() > 0) {
            if (table.getBoolean(1, "syncData")) {
                msg.setPass(false);
                msg.setInfo_desc("This dataSource file is running syncData");
                return msg;
            }
            //获取同步锁
            sql = "update datasource set syncData = 1 where id =" + id;
            try{
                CawDs.runUpdate(sql);
            }catch(SQLException e){
                return CheckMsgLib.createExcepMsg(e,e.getMessage());
            }
        }

        try{
            // The entity is read as the system user, with read auditing skipped.
            CawContext.setUser(CawGlobal.getSysUser());
            JSONObject json = new JSONObject();
            json.put("skip_read_audit", true);
            Response resp = module.read("dsDataSource", "dsDataSource", id, 0, json.toJSONString());
            if (!RestFulLib.isResponseOK(resp)) {
                msg.setPass(false);
                msg.setInfo_desc("Can not find the datasource with id");
                return msg;
            }

            SqlEntity entity = RestFulLib.resolveResponseAsEntity(resp);
            SqlTable mainTable = entity.getMainData();
            String fileType = mainTable.getString(1, "fileType");
            String fileUploadType = mainTable.getString(1,"fileUploadType");
            SqlTable fileTable = entity.getData("datasource_filetable");
            //存储sheet和表名
            Map<String, String> tbNameMap = new HashMap<>();
            //存储sheet对应的表名和fileTable中的行数
            Map<String, Integer> tbRowMap = new HashMap<>();
            // 修改表名的map
            Map<String,String> renameMap = new HashMap<>();
            //获取database
            String dbName = CawDsInfo.getFileSrouce();
            // Header line numbers are 1-based, and 0 or less means the file has no such line; the
            // insert methods apply them.
            int columnNameLine = mainTable.getInteger(1, "columnNameLine");
            int columnMessLine = mainTable.getInteger(1, "columnMessLine");
            int columnTypeLine = mainTable.getInteger(1, "columnTypeLine");
            //获取file文件
            long fileId = 0;
            // The file comes from the uploaded file id or the shared file id, depending on the
            // upload type. Any other type leaves id 0.
            if("file".equals(fileUploadType)){
                fileId = mainTable.getLong(1,"fileId");
            }else if("shareFile".equals(fileUploadType)){
                fileId = mainTable.getLong(1, "shareFileId");
            }

            String filePath = fileEao.getFilePath(fileId);
            File file = FileLib.createJavaFile(filePath);
            if(!file.exists()){
                msg.setPass(false);
                msg.setInfo_desc("DataSource file can not find!");
                return msg;
            }
            //获取需要更新文件表的dto
            CawClusterCacheDto clusterDto = new CawClusterCacheDto();
            // Collects every DdTable created or renamed in this run, so that one cluster event can
            // refresh the fileDDCache on other nodes.
            clusterDto.setName("fileDDCache");
            clusterDto.setCacheClass(DdTable.class);
            //更新文件表结构和缓存数据
            CheckMsg updateTableMsg = updateFileDDTables(fileTable, tbNameMap, tbRowMap,renameMap, dbName,clusterDto);
            if(updateTableMsg != null){
                return updateTableMsg;
            }
            // A fileType other than csv, xls or xlsx reaches handlerExcelFile with a null mode.
            if("csv".equals(fileType)){
                //处理csv
                CheckMsg csvMsg = handlerCsvFile( file, tbNameMap, fileTable,dbName,columnNameLine,columnMessLine,columnTypeLine,id,renameMap);
                if(csvMsg != null){
                    return csvMsg;
                }

            }else {
                //处理excel
                ExcelMode mode = null;
                if("xls".equals(fileType)){
                    mode = ExcelMode.XLS;
                }else if("xlsx".equals(fileType)){
                    mode = ExcelMode.XLSX;
                }
                // After loading, the order matters. Renaming swaps the load tables into their
                // final names and updates the cache map, the broadcast then carries the final
                // names, and grants are issued on the final names.
                CheckMsg returnMsg = handlerExcelFile(file, mode, tbNameMap, tbRowMap, fileTable, dbName, columnNameLine, columnMessLine, columnTypeLine, id,renameMap);
                if(returnMsg != null){
                    return  returnMsg;
                }
            }
            //rename修改表名
            renameTableName(renameMap,dbName,clusterDto);
            //更新表缓存
            CawClusterLib.callCawCacheClusterEvent(clusterDto);
            //为表赋载权限
            setUserRight(id ,tbNameMap,renameMap,dbName);
        }catch (Exception e){
            // Any exception ends the run with its message as the result; the flag is still reset
            // in finally.
            CawLog.logException(e);
            msg.setPass(false);
            msg.setInfo_desc(e.getMessage());
            return msg;
        }finally {
            //最后解锁
            sql = "use "+ CawDsInfo.dbName +";";
            sql += "update datasource set syncData = 0 where id =" + id;
            try{
                CawDs.runUpdate(sql);
            }catch(SQLException e){
                CawLog.logException(e);
            }
        }
        msg.setInfo_desc("file sync success");
        return msg;
    }

    // A CSV file has one target table: the first value of tbNameMap, with the column info from row
    // 1 of fileTable. tbNameMap must not be empty, since iterator().next() would throw. An
    // unreadable or empty file fails, while missing column info skips the load and counts as
    // success.
    private CheckMsg handlerCsvFile( File file, Map<String, String> tbNameMap, SqlTable fileTable,
                                     String dbName,int columnNameLine, int columnMessLine, int columnTypeLine,long id,Map<String,String> renameMap)throws Exception {

        List<String[]> lines = FileLib.readCsvFile(file);
        if(lines == null || lines.size() == 0){
            CheckMsg msg = new CheckMsg();
            msg.setPass(false);
            msg.setInfo_desc("csv file cannot trun to lines");
            return msg;
        }

        String tableName = tbNameMap.values().iterator().next();
        //表结构
        String columnInfo = fileTable.getString(1, "columnInfo");
        if(StringLib.isEmpty(columnInfo)){
            return null;
        }

        SqlTable columnTable = JSON.parseObject(columnInfo, SqlTable.class);

        insertCsvData(lines,columnTable,dbName,tableName,columnNameLine,columnMessLine,columnTypeLine,id,renameMap);

        return null;
    }

    // Loads CSV lines in batches, then writes one datasource_filelog row with timing, final table
    // name, row count and per-batch results. Each column is read from the line position in
    // columnIndex and converted by its DdColumn type. Columns missing from the table definition
    // are skipped.
    private  void insertCsvData (List<String[]> lines, SqlTable columnInfo,
                                   String dbName, String tableName,int columnNameLine,int columnMessLine,
                                   int columnTypeLine, long dsId, Map<String, String> renameMap){

        //获取表名和对应的表结构创建空白表对象;
        DdTable ddTable = DataMaskLib.getFileDDTable(tableName);
        // Selecting with an always-false condition yields an empty SqlTable with the table's
        // columns, which serves as the template for each batch.
        SqlTable emptyTable = getEmptyTable(dbName,tableName);

        //lines 从哪里开始读取  dataSize = 0
        int sheetRow = 0;
        int dataSize = 0;

        //配置excel文件导入日志对象
        SqlTable logTable = sqlTableEao.getEmptyTable("datasource_filelog");
        logTable.addRow();
        logTable.setLong(1, "dsId", dsId);
        logTable.setObject(1,"beginTime", DateLib.getCurTime());
        //存储导入信息，key 0-500这种，value 成功失败
        Map<String, CheckMsg> msgMap = new LinkedHashMap<>();

        // Each pass of the outer loop fills one batch. The inner loop resumes at sheetRow, so
        // every line is read exactly once.
        while(sheetRow < lines.size()){
            //lines从哪里开一次循环开始取,初始值为0
            SqlTable dataTable = emptyTable.genEmptyTable();
            for (; sheetRow < lines.size(); sheetRow ++) {
                String[] rowData = lines.get(sheetRow);
                // Null or zero-length lines are skipped and not counted as rows.
                if (rowData == null || rowData.length == 0) {
                    continue;
                }
                // Header lines are 1-based, so columnNameLine 1 skips line index 0; a value of 0
                // disables that check.
                if( (columnNameLine > 0 && (sheetRow == columnNameLine -1))
                    || (columnMessLine > 0 && sheetRow == columnMessLine -1)
                    || (columnTypeLine > 0 && sheetRow == columnTypeLine -1)){
                    continue;
                }
                int row = dataTable.addRow();

                for(int i : columnInfo){
                    String columnName = columnInfo.getString(i, "columnName");
                    int columnIndex = columnInfo.getInteger(i,"columnIndex");
                    //获取表中列名对应的DDColumn对象
                    DdColumn ddColumn = ddTable.getColumn().get(columnName);
                    if(ddColumn == null){
                        continue;
                    }
                    // A short line gives null for columns beyond its end instead of failing.
                    String dataValue = columnIndex >= 0 && columnIndex < rowData.length ? rowData[columnIndex] : null;
                    // Times are stored in varchar columns that updateFileDDTables marks with the
                    // time pattern. They are treated as Time here so their values are normalised
                    // to HH:mm:ss text.
                    FieldDataType fieldDataType = FieldDataType.getType(ddColumn.getType());
                    //传的表结构中是time类型转化成string 在fileTable中 fieldDataType为time
                    if(FieldDataType.String == fieldDataType && ddColumn.getDefPattern().equals("time")){
                        fieldDataType = FieldDataType.Time;
                    }
                    Object value = null;
                    if(FieldDataType.Boolean == fieldDataType){
                        //获取布尔值
                        value = getBooleanData(dataValue);
                    }else if (FieldDataType.Date == fieldDataType || FieldDataType.DateTime == fieldDataType){
                        //获取时间值
                        value= getDateValue(dataValue);
                    }else if(FieldDataType.Num == fieldDataType || FieldDataType.Numeric == fieldDataType){
                        value = getNumericValue(dataValue);
                    } else if( FieldDataType.Time == fieldDataType){
                        value = getTimeStringValue(dataValue);
                    } else {
                        value = dataValue;
                    }
                    dataTable.setValue(row, columnName, value);
                }
                // The batch is flushed once the row index from addRow reaches 500. sheetRow is
                // advanced by hand because break skips the for-loop increment; without it the same
                // line would open the next batch again.
                if(row == 500){
                    sheetRow ++;
                    break;
                }
            }
            //开始插入数据
            CheckMsg msg = insertSqlTable(dataTable,dbName,tableName);
            // The log key comes from the running row count before and after the batch. For
            // example, a first batch of 300 rows yields a key built from 1 and 300. A batch made
            // only of skipped lines still gets an entry.
            String key = dataSize +1 + "-";
            dataSize += dataTable.size();
            key += "-" + dataSize;
            msgMap.put(key,msg);
            dataTable = null;

        }
        logTable.setObject(1,"endTime", DateLib.getCurTime());
        // The log records the final table name when the load went through a temporary name.
        if (renameMap.containsKey(tableName)) {
            tableName = renameMap.get(tableName);
        }
        logTable.setString(1, "tableName", tableName);
        logTable.setInteger(1, "dataCount", dataSize);
        StringBuilder runInfo = new StringBuilder();
        StringBuilder errorInfo = new StringBuilder();
        // Successful batches go to runInfo and failed ones to errorInfo. A failed batch does not
        // stop the later ones.
        for (Map.Entry<String, CheckMsg> entry : msgMap.entrySet()) {
            CheckMsg msg = entry.getValue();
            if (msg.isPass()) {
                runInfo.append(entry.getKey()).append(":insert success" + " ; ");
            } else {
                errorInfo.append(entry.getKey()).append(": ").append(msg.getInfo_desc());
            }
        }
        logTable.setString(1, "runInfo", runInfo.toString());
        logTable.setString(1, "errorInfo", errorInfo.toString());
        StUpdateParam param = new StUpdateParam();
        param.setTableName("datasource_filelog");
        param.setData(logTable);
        // A failure to save the log row is only logged and does not change the import result.
        try {
            sqlTableEao.save(param);
        } catch (SQLException e) {
            CawLog.logException(e);
        }

    }
    // Loads each sheet named in tbNameMap into its table, using the column info from that sheet's
    // fileTable row. Sheets without column info, or not found in the workbook, are skipped without
    // error; only a workbook that cannot be read fails.
    private CheckMsg handlerExcelFile( File file, ExcelMode mode, Map<String, String> tbNameMap, Map<String, Integer> tbRowMap, SqlTable fileTable,
                                       String dbName,int columnNameLine, int columnMessLine, int columnTypeLine,long id,Map<String,String> renameMap)throws Exception {

        Workbook wb = ExcelLib.fileToWorkbook(file, mode);
        if (wb == null) {
            CheckMsg msg = new CheckMsg();
            msg.setPass(false);
            msg.setInfo_desc("file cannot turn to workbook");
            return msg;
        }

        //遍历tbNameMap key为sheetName value为tableName
        for(Map.Entry<String, String> entry : tbNameMap.entrySet()){
            String sheetName = entry.getKey();
            String tableName = entry.getValue();

            // Every sheet in tbNameMap has a tbRowMap entry, because updateFileDDTables fills both
            // maps together.
            int fileRow = tbRowMap.get(sheetName);
            //表结构
            String columnInfo = fileTable.getString(fileRow, "columnInfo");
            if(StringLib.isEmpty(columnInfo)){
                continue;
            }
            //SqlTable对象中的某几行作为表结构
            SqlTable columnTable = JSON.parseObject(columnInfo, SqlTable.class);

            Sheet sheet = wb.getSheet(sheetName);
            if(sheet == null){
                continue;
            }
            insertExcelData(sheet,columnTable,dbName,tableName,columnNameLine,columnMessLine,columnTypeLine,id,renameMap);
        }
        return null;
    }

    // Makes sure the dsfile<id> database user exists and grants it SELECT on each imported table
    // under its final name. All statements go into one multi-statement update, and a failure is
    // only logged. Example: id 7 and table sales add GRANT SELECT ON `files`.`sales` TO
    // 'dsfile7'@'%' when dbName is files.
    private void setUserRight(long id ,Map<String, String> tbNameMap ,Map<String,String> renameMap,String dbName){
        String userName = "dsfile" + id;
        String sql = "select `User` from mysql.user where `User` =" + "'"+userName+"'";
        SqlTable userTable = CawDs.getSqlResult(sql);
        StringBuilder rightSql = new StringBuilder();
        if(userTable == null || userTable.size() == 0){
            rightSql.append("create user '").append(userName).append("'@'%'").append(" identified by 'NP").
                    append(userName + "@PASSWORD_PLACEHOLDER").append("'");
            rightSql.append("; \n");
        }
        for(String tableName: tbNameMap.values()){
            // tbNameMap values are load names; renameMap turns a temporary load name back into its
            // final name.
            String rename = renameMap.get(tableName);
            if(rename != null){
                tableName = rename;
            }
            rightSql.append(" GRANT SELECT ON ").append(quoteName(dbName)).
                    append(".").append(quoteName(tableName)).append(" TO '").append(userName).append("'@'%'")  ;
            rightSql.append("; \n");
        }
        //跟新用户权限
        try{
            CawDs.runUpdate(rightSql.toString());
        }catch(SQLException E){
            CawLog.logException(E);
        }
    }

    // Swaps each newly loaded table into place. For each temporary-to-final pair, the cached
    // DdTable moves to the final name, both locally and in the cluster map. Two statements are
    // queued: the current final table is renamed to an archive name (final name, date without
    // hyphens, generated key), then the load table takes the final name. The first rename has to
    // come first to free the target name.
    private void renameTableName(Map<String,String> renameMap,String dbName,CawClusterCacheDto clusterDto){
        if(renameMap.isEmpty()){
            return;
        }
        StringBuilder sql = new StringBuilder();
        for(Map.Entry<String,String> entry : renameMap.entrySet()){
            DdTable srcTable = DataMaskLib.getFileDDTable(entry.getKey());
            // setName changes the same DdTable object before it is cached again under the final
            // name, so the cluster map entry is moved rather than duplicated.
            srcTable.setName(entry.getValue());
            DataMaskLib.removeFileDDTable(entry.getKey());
            clusterDto.getCacheMap().remove(entry.getKey());

            DataMaskLib.putFileDDTable(entry.getValue(), srcTable);
            clusterDto.getCacheMap().put(entry.getValue(), srcTable);
            String srcTableName = quoteName(dbName) + "." + quoteName(entry.getKey());
            String tarTableName = quoteName(dbName) + "." + quoteName(entry.getValue());
            String oldTableName = quoteName(dbName) + "." + quoteName(entry.getValue() + "_" + DateLib.dateToString(new Date()).replace("-", "") + "_" +CawLib.genMyKey());

            sql.append("rename table ").append(tarTableName).append(" to ").append(oldTableName);
            sql.append("; \n");

            sql.append("rename table ").append(srcTableName).append(" to ").append(tarTableName);
            sql.append("; \n");
        }
        // A failure is only logged. By then the local cache and the cluster map already use the
        // final names.
        try{
            CawDs.runUpdate(sql.toString());
        }catch(SQLException e){
            CawLog.logException(e);
        }
    }

    // Excel counterpart of insertCsvData, with the same batching, header skipping and log row,
    // plus the sheet name in the log. Cell values come from SheetUtil.getCellValue for the column
    // type. Types other than Boolean, date, number and time keep that value unchanged.
    private void insertExcelData(Sheet sheet, SqlTable columnInfo, String dbName, String tableName,int columnNameLine,int columnMessLine ,
                                 int columnTypeLine, long dsId , Map<String, String> renameMap ){
        //获取表名和对应的表结构创建空白表对象;
        DdTable ddTable = DataMaskLib.getFileDDTable(tableName);
        SqlTable emptyTable = getEmptyTable(dbName,tableName);

        //sheetRow 从哪里开始读取  dataSize = 0
        int sheetRow = 0;
        int dataSize = 0;

        //配置excel文件导入日志对象
        SqlTable logTable = sqlTableEao.getEmptyTable("datasource_filelog");
        logTable.addRow();
        logTable.setLong(1, "dsId", dsId);
        logTable.setObject(1,"beginTime",DateLib.getCurTime());
        //存储导入信息，key 0-500这种，value 成功失败
        Map<String, CheckMsg> msgMap = new LinkedHashMap<>();

        // getLastRowNum is the index of the last row, so <= includes that row.
        while(sheetRow <= sheet.getLastRowNum()){
            //sheetRow从哪里开一次循环开始取,初始值为0
            SqlTable dataTable = emptyTable.genEmptyTable();
            for (; sheetRow <= sheet.getLastRowNum(); sheetRow ++) {
                Row rowData = sheet.getRow(sheetRow);
                // Rows that do not exist in the sheet come back null and are skipped.
                if (rowData == null ) {
                    continue;
                }
                // The same header test as in the CSV loader, written in positive form: a row is
                // loaded only when it is none of the configured header lines.
                if((columnNameLine <= 0 || sheetRow != columnNameLine-1)
                        && (columnMessLine <= 0 || sheetRow != columnMessLine-1)
                        && (columnTypeLine <= 0 || sheetRow != columnTypeLine-1 )){

                    int row = dataTable.addRow();

                    for(int i : columnInfo){
                        String columnName = columnInfo.getString(i, "columnName");
                        int columnIndex = columnInfo.getInteger(i,"columnIndex");
                        //获取表中列名对应的DDColumn对象
                        DdColumn ddColumn = ddTable.getColumn().get(columnName);
                        if(ddColumn == null){
                            continue;
                        }
                        // getCell returns null for an undefined cell, and that null is passed on
                        // to getCellValue as is.
                        Cell dataCell = rowData.getCell(columnIndex);
                        FieldDataType fieldDataType = FieldDataType.getType(ddColumn.getType());
                        if(FieldDataType.String == fieldDataType && ddColumn.getDefPattern().equals("time")){
                            fieldDataType = FieldDataType.Time;
                        }
                        Object cellValue = SheetUtil.getCellValue(dataCell, fieldDataType);
                        Object value = cellValue;
                        if(FieldDataType.Boolean == fieldDataType){
                            //获取布尔值
                            value = getBooleanData(cellValue);
                        }else if (FieldDataType.Date == fieldDataType || FieldDataType.DateTime == fieldDataType){
                            //获取时间值
                            value= getDateValue(cellValue);
                        }else if(FieldDataType.Num == fieldDataType || FieldDataType.Numeric == fieldDataType){
                            value = getNumericValue(cellValue);
                        }else if( FieldDataType.Time == fieldDataType){
                            value = getTimeStringValue(cellValue);
                        }
                        dataTable.setValue(row, columnName, value);
                    }
                    // Same 500-row flush and manual sheetRow advance as in the CSV loader.
                    if(row == 500){
                        sheetRow ++;
                        break;
                    }
                }
            }
            //开始插入数据
            CheckMsg msg = insertSqlTable(dataTable,dbName,tableName);
            String key = dataSize +1 + "-";
            dataSize += dataTable.size();
            key += "-" + dataSize;
            msgMap.put(key,msg);
            dataTable = null;
        }
        logTable.setObject(1,"endTime",DateLib.getCurTime());
        logTable.setString(1, "sheetName", sheet.getSheetName());
        if (renameMap.containsKey(tableName)) {
            tableName = renameMap.get(tableName);
        }
        logTable.setString(1, "tableName", tableName);
        logTable.setInteger(1, "dataCount", dataSize);
        StringBuilder runInfo = new StringBuilder();
        StringBuilder errorInfo = new StringBuilder();
        for (Map.Entry<String, CheckMsg> entry : msgMap.entrySet()) {
            CheckMsg msg = entry.getValue();
            if (msg.isPass()) {
                runInfo.append(entry.getKey()).append(":insert success" + " ; ");
            } else {
                errorInfo.append(entry.getKey()).append(": ").append(msg.getInfo_desc());
            }
        }
        logTable.setString(1, "runInfo", runInfo.toString());
        logTable.setString(1, "errorInfo", errorInfo.toString());
        StUpdateParam param = new StUpdateParam();
        param.setTableName("datasource_filelog");
        param.setData(logTable);
        try {
            sqlTableEao.save(param);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
    }
    // Saves one batch into dbName.tableName. An SQLException is logged and returned as a failed
    // CheckMsg instead of being thrown, so the caller records it and moves on; a default CheckMsg
    // means success.
    private CheckMsg insertSqlTable (SqlTable dataTable,String dbName,String tableName){
        StUpdateParam param = new StUpdateParam();
        param.setData(dataTable);
        param.setDbName(dbName);
        param.setTableName(tableName);
        try{
            sqlTableEao.save(param);
        }catch(SQLException e){
            CawLog.logException(e);
            return CheckMsgLib.createExcepMsg(e, e.getMessage());
        }
        return new CheckMsg();
    }

    // Gives null for null, empty or non-numeric input, so bad values load as NULL rather than
    // failing the batch. Example: 12.5 becomes 12.5 and abc becomes null.
    protected Double getNumericValue(Object value) {
        if (value == null) {
            return null;
        }
        String strValue = String.valueOf(value);
        if (strValue.isEmpty()) {
            return null;
        }
        if (!MathLib.isNumericStr(strValue)) {
            return null;
        }
        return ConvertLib.toDouble(strValue);
    }

    // Normalises a time value to HH:mm:ss text; null or empty input gives an empty string. Text
    // input is parsed with the global date format, so it has to match that format to convert.
    protected String getTimeStringValue(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Date) {
            return DateFormatLib.date2Str((Date) value, "HH:mm:ss");
        }
        String dateStr = ConvertLib.toString(value);
        if (dateStr.isEmpty()) {
            return "";
        }
        String dateFormat = CawGlobal.getGlobalOption().getDateFormat();
        Date date = DateFormatLib.createDate(dateStr, dateFormat);
        return DateFormatLib.date2Str(date, "HH:mm:ss");
    }

    // Null or empty input gives DateLib.getEmptyTime rather than null. A Date passes through
    // unchanged, and text is parsed with the global date format.
    protected Date getDateValue(Object value) {
        if (value == null) {
            return DateLib.getEmptyTime();
        }
        if (value instanceof Date) {
            return (Date) value;
        }
        String dateStr = ConvertLib.toString(value);
        if (dateStr.isEmpty()) {
            return DateLib.getEmptyTime();
        }
        String dateFormat = CawGlobal.getGlobalOption().getDateFormat();
        Date date = DateFormatLib.createDate(dateStr, dateFormat);
        return date;
    }

    // Case-sensitive match against Y, y, YES, yes, TRUE and true, plus the texts
    // SheetUtil.getAllMess returns for yes. Anything else, including null, is false; for example,
    // Yes is false unless getAllMess returns it. The set is rebuilt on each call.
    protected Boolean getBooleanData(Object value) {
        if (value == null) {
            return false;
        }
        Set<String> set = new HashSet<>();
        set.addAll(Arrays.asList(new String[]{"Y","y","YES","yes","TRUE","true"}));
        set.addAll(SheetUtil.getAllMess("yes"));
        return set.contains(value.toString());
    }

    // The condition matches no row, so the result carries only the column layout that the loaders
    // copy for each batch.
    private SqlTable getEmptyTable(String dbName,String tableName){
        String sql = "select * from "+ quoteName(dbName) + "." +quoteName(tableName) + " where 1!=1";
        SqlTable emptyTable = CawDs.getSqlResult(sql,"");

        return emptyTable;
    }

    // Backtick-quotes a MySQL identifier and doubles any embedded backticks. Example: a`b becomes
    // `a``b`, and a null name becomes `null` through String.valueOf.
    private static String quoteName(String name) {
        return "`" + String.valueOf(name).replace("`", "``") + "`";
    }

    // Builds a table definition for each non-ignored fileTable row and caches it both locally and
    // in the cluster dto, then has ddToDdEJB create or update the tables in dbName. Returns null
    // on success, or a failed CheckMsg when the table sync fails.
    private CheckMsg updateFileDDTables(SqlTable fileTable, Map<String, String> tbNameMap,
                                        Map<String, Integer> tbRowMap,Map<String, String> renameMap,String dbName, CawClusterCacheDto clusterDto){
        for(int i: fileTable){
            boolean ignore = fileTable.getBoolean(i,"ignore");
            if(ignore){
                continue;
            }
            String sheetName = fileTable.getString(i, "sheetName");
            //处理表名

            String tableName  = fileTable.getString(i,"tableName");
            String tableMess = fileTable.getString(i,"tableMess");
            // A name already in the file DD cache gets a new load name made of tableName, an
            // underscore and a unique key, and renameMap records load name to final name. Example:
            // sales loads into sales_ followed by a generated key and is swapped in later.
            if(DataMaskLib.getFileDDTable(tableName) != null){
                String key = tableName +"_"+ StringLib.genUqKey();
                renameMap.put(key, tableName);
                tableName = key;
            }
            tbNameMap.put(sheetName, tableName);
            tbRowMap.put(sheetName, i);

            // Every table starts with an identity id column named as its primary key.
            DdTable ddTable = new DdTable();
            ddTable.setName(tableName);
            ddTable.setMess(tableMess);
            ddTable.setPk("id");
            //属于主表
            ddTable.setOnlyInMain(true);
            //添加id列
            DdColumn idColumn = new DdColumn();
            idColumn.setName("id");
            idColumn.setType("int_unsigned");
            idColumn.setMess("core.id");
            idColumn.setIdentity(true);
            idColumn.setDataImport(false);
            ddTable.addColumn(idColumn,true);
            //处理表结构
            String columnInfo = fileTable.getString(i,"columnInfo");
            SqlTable columnTable = JSON.parseObject(columnInfo, SqlTable.class);
            for(int j : columnTable){
                DdColumn ddColumn = new DdColumn();
                String colName = columnTable.getString(j, "columnName");
                // A file column named id empties the primary key name that was set above.
                if("id".equals(colName)){
                    ddTable.setPk("");
                }
                ddColumn.setName(colName);
                ddColumn.setType(columnTable.getString(j, "columnType"));
                ddColumn.setMess(columnTable.getString(j, "columnMess"));
                ddColumn.setLength(columnTable.getInteger(j, "length"));
                ddColumn.setDecimal(columnTable.getInteger( j,"decimal"));
                // time columns are stored as varchar(20) with defPattern time; the loaders use
                // that pattern to convert values to HH:mm:ss text.
                if(ddColumn.getType().equals("time")){
                    ddColumn.setType("varchar");
                    ddColumn.setLength(20);
                    ddColumn.setDefPattern("time");
                }
                ddTable.addColumn(ddColumn,true);
            }

            DataMaskLib.putFileDDTable(tableName,ddTable);
            //添加缓存更新dto对应逻辑
            clusterDto.getCacheMap().put(tableName,ddTable);
        }

        // Only the load names are synced, so existing final tables stay untouched until
        // renameTableName runs.
        boolean sychTable = ddToDdEJB.sychTable("",tbNameMap.values(),dbName);
        if(!sychTable){
            CheckMsg msg = new CheckMsg();
            msg.setPass(false);
            msg.setInfo_desc("synchronize table error");
            return msg;
        }
        return null;
    }
    // Refreshes the stored copy of a shared-file data source. Returns false when the row is not a
    // shareFile source, when shareFile is empty, when saveFile returns the current shareFileId, or
    // when the update fails. Returns true after pointing the row at the new file id.
    @Override
    public boolean shareFileUpdate(long id){
        //查找符合条件的对象
        String sql  = "select code, fileType, fileUploadType, shareFile, shareFileId from datasource "+
                "where fileUploadType='shareFile' and id =" + id;
        SqlTable data = CawDs.getSqlResult(sql);
        //找不到对应的对象
        if(data == null || data.size() == 0){
            return false;
        }
        //获取shareFile转化为对应的fileId
        String fileType = data.getString(1,"fileType");
        String shareFile = data.getString(1,"shareFile");
        long shareFileId = data.getLong(1,"shareFileId");
        String code = data.getString(1,"code");
        //shareFile为空时不更新
        if(StringLib.isEmpty(shareFile)){
            return  false;
        }
        long fileId =  fileEao.saveFile(fileType,shareFile,code);

        if (fileId == shareFileId) {
            return  false;
        } else {
            sql  = "update datasource "+
                    "set shareFileId =" + fileId + " where id =" + id;
            try{
                CawDs.runUpdate(sql);
            }catch(SQLException e){
                CawLog.logException(e);
                return false;
            }
            //清除缓存的实体对象
            String key = "dsDataSource." + id;
            CawCache.remove("com.zaldator.core.share.entity", key);
            CawClusterCacheDto cacheDto = new CawClusterCacheDto();
            cacheDto.setName("com.zaldator.core.share.entity");
            cacheDto.getDeleteKeys().add(key);
            CawClusterLib.callCawCacheClusterEvent(cacheDto);
            return true;
        }
    }

    // Only performs the lookup and does nothing else with the result. For Jdbc and File, that
    // lookup can register the pool as a side effect.
    @Override
    public void reInit(DsType dsType, Serializable key){
        MacDataSource ds = getRegistedDataSource(dsType, key);
        if (ds == null) {
            return;
        }
    }

    // Sends KILL QUERY or KILL CONNECTION for a server connection id through the system ebi pool,
    // and acts only when connectionId is positive and dsId is 0. Example: 123 with killConnection
    // true runs KILL CONNECTION 123. The statement text is logged in finally whether or not it
    // ran, SQL errors are printed, and the method returns false on every path.
    public boolean killDbProcess(long dsId, int connectionId, boolean killConnection){
        if(connectionId > 0 && dsId == 0) {
            try (Connection connection = this.getConnection(dsId)) {
                if (connection != null) {
                    String sql = "KILL ";
                    if(killConnection){
                        sql += "CONNECTION ";
                    }else{
                        sql += "QUERY ";
                    }
                    sql += connectionId;

                    try (PreparedStatement statement = CawDs.prepareStatement_Conn(connection, sql)) {
                        statement.execute();
                        statement.getUpdateCount();
                    } finally {
                        CawLog.info(sql);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

            return false;
    }

}
