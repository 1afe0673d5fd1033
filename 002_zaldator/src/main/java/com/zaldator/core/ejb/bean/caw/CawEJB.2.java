package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.FilterDsFile;
import com.zaldator.core.share.dto.UdfNote;
import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.localinterface.modules.UdfNoteLocal;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import javax.ejb.Local;
import javax.ejb.Singleton;

import net.sf.ehcache.Ehcache;

@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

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
        File[] files = (File[]) listDsFiles(dir, new FilterDsFile());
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
                        UdfNote m18Note = (UdfNote) unwrapOptional(optional);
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
            return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ReflectiveInvoker.methodForId(Integer.valueOf((String) name, 32)))
                    .asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            // Linkage failures are wrapped in BootstrapMethodError, as the invokedynamic protocol
            // expects from a bootstrap method.
            throw new BootstrapMethodError(e);
        }
    }

    private static void invokeVoid(Object p0) {
        // Each helper owns one fixed cell number. Reusing a number across helpers would hand one
        // site's target to the other.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-viv72j", voidObjectType()), null);
            } catch (LinkageError error) {
                // A link failure is stored in the same cell in place of a call site.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // bootstrapType must match jV's signature (Object, Object, Object)Object, or
                // findStatic cannot find it.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(CawEJB.class, "jV", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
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
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "306ot4", longNoArgType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType longNoArgType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(long.class, parameters);
    }

    private static boolean invokeBooleanGetter() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-f1b72u", booleanNoArgType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType booleanNoArgType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static String invokeStringLookup(int p0) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1bbp72v", stringIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType stringIntType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invokeStringGetter() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l84ot8", stringNoArgType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType stringNoArgType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static boolean invokeBooleanTest(Object p0) {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qt7729", booleanObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType booleanObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    // same target as invokeStringLookup, linked in its own cell
    private static String repeatStringLookup(int p0) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                // The same name and type as cell 4, but kept in cell 7, so it is linked
                // separately.
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1bbp72v", stringIntType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeObjectConsumer(Object p0) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1rf6otm", voidObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeObjectSink(Object p0) {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fm372b", voidObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // same target as invokeBooleanGetter, linked in its own cell
    private static boolean repeatBooleanGetter() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-f1b72u", booleanNoArgType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
}
