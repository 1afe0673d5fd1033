/*
 * Before an entity is imported, cleans the module's attachment rows. Rows with no file data, or
 * whose file cannot be found, are dropped. Rows that are new or lack a size get the current user
 * as creator and a size read from the file on disk. The file service is looked up through JNDI on
 * first use and kept in an instance field for later calls.
 */
package com.zaldator.core.share.handler;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.naming.NamingException;

public class AttachmentHandler extends EntityHandlerAdapter {
    /**
     * Cached FileLocal service; it stays null until initFileEJB finds it, and a failed lookup
     * leaves it null.
     */
    private FileLocal fileEJB;

    @Override
    public void handlerEntityBeforeImport(SqlEntity entity, boolean save, long beId, DataImportConfig dataImportConfig) {
        String moduleName = entity.getModuleType();
        if (StringLib.isEmpty(moduleName)) {
            return;
        }

        Module module = CawGlobal.getModule(moduleName);
        if (module == null) {
            return;
        }
        if (!module.isUseAttach()) {
            // not useAttach
            return;
        }

        // Attachment rows live in a table named after the module's main table, so a main table
        // named order gives order_attach.
        String attachName = module.getMainTable() + "_attach";
        SqlTable sqlTable = entity.getData(attachName);
        if (sqlTable == null || sqlTable.size() == 0) {
            return;
        }

        // remove rows without filedata
        UserDto user = CawContext.getUser();
        // Row indexes to drop are collected here and deleted only after the loop, so the rows
        // being iterated do not change while the loop runs.
        Set<Integer> removeSet = new HashSet<>();
        initFileEJB();
        for (int i : sqlTable) {
            long id = sqlTable.getLong(i, "id");
            long filedataId = sqlTable.getLong(i, "filedataId");
            long size = sqlTable.getLong(i, "fileSize");

            if (filedataId == 0) {
                removeSet.add(i);
                continue;
            }

            // A row with id 7 and fileSize 2048 is left untouched, while id 0 or fileSize 0 sends
            // it through the file lookup below.
            if (id == 0 || size == 0) {
                // skip when id != 0 && size !=0
                sqlTable.setLong(i, "createUid", user.getUid());
                // complete size
                String filePath = fileEJB.getFilePath(filedataId);
                if (StringLib.isEmpty(filePath)) {
                    // filedata not exist
                    removeSet.add(i);
                    continue;
                }
                File file = FileLib.createJavaFile(filePath);
                if (!file.exists()) {
                    removeSet.add(i);
                    continue;
                }
                sqlTable.setLong(i, "fileSize", file.length());
            }
        }
        sqlTable.deleteRows(removeSet);
    }

    private void initFileEJB() {
        if (fileEJB == null) {
            try {
                fileEJB = JNDILocator.getInstance().lookupEJB("FileEJB", FileLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
    }
}
