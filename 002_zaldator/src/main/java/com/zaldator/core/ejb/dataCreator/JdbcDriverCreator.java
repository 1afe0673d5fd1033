/*
 * Seeds the JDBC driver module with four driver records, coded UCanAccess, MySQL, SQLServer and
 * Oracle, but only while the module's table has no nonzero id. For each driver, init asks the
 * module EJB for a new entity and maps it onto a JdbcDriverEntity. It then fills in the code,
 * class name, grammar, connection-string template, jar files and parameter list, merges the object
 * back into the entity and saves it. Jars are read from server module paths and stored through the
 * file EAO, so each record refers to saved file ids. Parameters come in two kinds: plain ones with
 * a name and description, and advanced ones that also carry a default.
 */
package com.zaldator.core.ejb.dataCreator;

import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.server.util.ServerUtil;
import com.zaldator.core.share.ds.GrammarType;
import com.zaldator.core.share.ds.JdbcType;
import com.zaldator.core.share.ds.entities.JdbcDriverEntity;
import com.zaldator.core.share.ds.entities.JdbcJar;
import com.zaldator.core.share.ds.entities.JdbcParam;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.util.JNDILocator;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.naming.NamingException;

public class JdbcDriverCreator extends BaseDataCreator {

    /**
     * Looked up once in the constructor; uploadJars uses it to store each jar and get back its
     * file id.
     */
    private FileCurdEao fileEao;

    /**
     * Creates a new instance of JdbcDriverCreator.
     */
    public JdbcDriverCreator() {
        try {
            // Runs after the BaseDataCreator constructor has looked up the module EJB; a failed
            // lookup here is also rethrown unchecked.
            fileEao = JNDILocator.getInstance().lookupEJB("FileCurdEao", FileCurdEao.class);
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void init() {
        // Prevents seeding twice: once any driver row exists, none of the four records is created
        // again.
        if (hasEntityData()) return;

        // accsee
        SqlEntity entity;
        entity = create();
        // Each driver follows the same order: create the entity, convert it to the typed object,
        // set fields, merge the object back, then save the entity.
        final JdbcDriverEntity accseeDriver = EntityLib.toObject(entity, JdbcDriverEntity.class);
        accseeDriver.setCode("UCanAccess");
        accseeDriver.setDesc("UCanAccess");
        accseeDriver.setJdbcType(JdbcType.Driver);
        accseeDriver.setClassName("net.ucanaccess.jdbc.UcanaccessDriver");
        accseeDriver.setGrammarType(GrammarType.UDF);
        accseeDriver.setIndepPw(true);
        accseeDriver.setWithDbName(false);
        // The name inside the template token, dataFilePath, matches the single parameter generated
        // below; withDbName is false here, unlike the other three drivers.
        accseeDriver.setConnStrTplt("jdbc:ucanaccess://${[@D_dataFilePath]};memory=false");
        // The jars listed for the server module are read, stored and turned into JdbcJar entries,
        // which are appended to the driver's jar list.
        accseeDriver.getJars().addAll(uploadJars(ServerUtil.getModuleJars("net.sf.ucanaccess", "main")));
        accseeDriver.getParams().addAll(genParams(new String[]{"dataFilePath"}, new String[]{"dataFilePath"}));
        EntityLib.mergeToEntity(accseeDriver, entity);
        // The boolean from update is not checked, so a failed save does not stop the next driver
        // from being created.
        update(entity);

        //mysql
        String mysql_module = "mysql.mysql-connector-java8";
        // When CawLib.isAwsMysql7() returns true, the jars come from the mysql-connector-java
        // module instead of the java8 one; the driver class name stays the same either way.
        if (CawLib.isAwsMysql7()) {
            mysql_module = "mysql.mysql-connector-java";
        }

        entity = create();
        final JdbcDriverEntity mysqlDriver = EntityLib.toObject(entity, JdbcDriverEntity.class);
        mysqlDriver.setCode("MySQL");
        mysqlDriver.setDesc("MySQL");
        mysqlDriver.setJdbcType(JdbcType.Driver);
        mysqlDriver.setClassName("com.mysql.jdbc.Driver");
        mysqlDriver.setGrammarType(GrammarType.MySQL);
        mysqlDriver.setIndepPw(true);
        mysqlDriver.setWithDbName(true);
        // Besides the three basic tokens, the template carries six option tokens, each named like
        // an advanced parameter generated below.
        mysqlDriver.setConnStrTplt("jdbc:mysql://${[@D_serverIP]}:${[@D_serverPort]}/${[@D_dbName]}"
                + "?allowMultiQueries=${[@D_allowMultiQueries]}&useCursorFetch=${[@D_useCursorFetch]}&useServerPrepStmts=${[@D_useServerPrepStmts]}"
                + "&rewriteBatchedStatements=${[@D_rewriteBatchedStatements]}&useSSL=${[@D_useSSL]}&autoReconnect=${[@D_autoReconnect]}");
        mysqlDriver.getJars().addAll(uploadJars(ServerUtil.getModuleJars(mysql_module, "main")));
        mysqlDriver.getParams().addAll(genParams(new String[]{"serverIP", "serverPort", "dbName"}, new String[]{"serverIP", "serverPort", "dbName"}));
        // The three arrays are parallel: index i gives the name, description and default, so
        // allowMultiQueries defaults to "true" and useSSL, at index 4, to "false".
        mysqlDriver.getParams().addAll(genAdvParams(new String[]{"allowMultiQueries", "useCursorFetch", "useServerPrepStmts", "rewriteBatchedStatements", "useSSL", "autoReconnect"},
                new String[]{"allowMultiQueries", "useCursorFetch", "useServerPrepStmts", "rewriteBatchedStatements", "useSSL", "autoReconnect"},
                new String[]{"true", "true", "true", "true", "false", "true"}));
        EntityLib.mergeToEntity(mysqlDriver, entity);
        update(entity);

        //sqlServer
        entity = create();
        final JdbcDriverEntity mssqlDriver = EntityLib.toObject(entity, JdbcDriverEntity.class);
        mssqlDriver.setCode("SQLServer");
        mssqlDriver.setDesc("SQL Server (Above 2000)");
        mssqlDriver.setJdbcType(JdbcType.Driver);
        mssqlDriver.setClassName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        mssqlDriver.setGrammarType(GrammarType.SQLServer);
        mssqlDriver.setIndepPw(true);
        mssqlDriver.setWithDbName(true);
        mssqlDriver.setConnStrTplt("jdbc:sqlserver://${[@D_serverIP]}:${[@D_serverPort]};DatabaseName=${[@D_dbName]}");
        mssqlDriver.getJars().addAll(uploadJars(ServerUtil.getModuleJars("com.sqlserver", "main")));
        mssqlDriver.getParams().addAll(genParams(new String[]{"serverIP", "serverPort", "dbName"}, new String[]{"serverIP", "serverPort", "dbName"}));
        EntityLib.mergeToEntity(mssqlDriver, entity);
        update(entity);

        //oracle
        entity = create();
        final JdbcDriverEntity oracleDriver = EntityLib.toObject(entity, JdbcDriverEntity.class);
        oracleDriver.setCode("Oracle");
        oracleDriver.setDesc("Oracle");
        oracleDriver.setJdbcType(JdbcType.Driver);
        oracleDriver.setClassName("oracle.jdbc.OracleDriver");
        oracleDriver.setGrammarType(GrammarType.Oracle);
        oracleDriver.setIndepPw(true);
        oracleDriver.setWithDbName(true);
        oracleDriver.setConnStrTplt("jdbc:oracle:thin:@${[@D_serverIP]}:${[@D_serverPort]}:${[@D_dbName]}");
        oracleDriver.getJars().addAll(uploadJars(ServerUtil.getModuleJars("com.oracle.ojdbc", "main")));
        oracleDriver.getParams().addAll(genParams(new String[]{"serverIP", "serverPort", "dbName"}, new String[]{"serverIP", "serverPort", "dbName"}));
        EntityLib.mergeToEntity(oracleDriver, entity);
        update(entity);
    }

    /**
     * Returns one JdbcJar per path, in input order; an empty path list gives an empty list.
     */
    private List<JdbcJar> uploadJars(final List<String> jarsPath) {
        final List<JdbcJar> result = new LinkedList<JdbcJar>();

        for (final String jarPath : jarsPath) {
            final File jarFile = FileLib.createJavaFile(jarPath);

            try {
                final byte[] data = FileLib.getBytes(jarFile);

                // Stores the raw bytes with the .jar extension under the jar's own file name; the
                // returned id links the stored file to the driver record.
                final long fileId = this.fileEao.saveFile(".jar", data, jarFile.getName());

                final JdbcJar jar = new JdbcJar();
                jar.setFileId(fileId);
                jar.setFileName(jarFile.getName());
                // Size is the number of bytes read, so a 1,000,000-byte jar gets size 1000000.
                jar.setSize(data.length);
                result.add(jar);
            } catch (final Exception e) {
                // Any read or save failure aborts the rest of init with an unchecked exception,
                // after earlier drivers may already have been saved.
                throw new RuntimeException(e);
            }
        }

        return result;
    }

    /**
     * Builds plain parameters from parallel name and description arrays; descs must be at least as
     * long as params, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private List<JdbcParam> genParams(final String[] params, final String[] descs) {
        final List<JdbcParam> result = new LinkedList<JdbcParam>();

        for (int i = 0; i < params.length; i++) {
            final JdbcParam p = new JdbcParam();
            p.setName(params[i]);
            p.setDesc(descs[i]);
            result.add(p);
        }

        return result;
    }

    private List<JdbcParam> genAdvParams(final String[] params, final String[] descs, final String[] defs) {
        final List<JdbcParam> result = new LinkedList<JdbcParam>();

        for (int i = 0; i < params.length; i++) {
            final JdbcParam p = new JdbcParam();
            // Advanced parameters are flagged as such and marked as having a default, which is
            // taken from defs at the same index.
            p.setAdvParam(true);
            p.setName(params[i]);
            p.setDesc(descs[i]);
            p.setWithDef(true);
            p.setDefValue(defs[i]);
            result.add(p);
        }

        return result;
    }
}
