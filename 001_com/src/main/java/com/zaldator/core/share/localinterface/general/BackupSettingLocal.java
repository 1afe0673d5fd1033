/*
 * Declares backup calls: running a backup, manual or not, under an execute id; copying one for a
 * job; reading its log as a SqlTable; listing backups as integers; deleting by execute id; and
 * status queries.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckMsg;

import java.util.ArrayList;

public interface BackupSettingLocal {

    CheckMsg doBackup(boolean isManual, String executeId);

    void copyBackupForJob(int qjobId, String qlogFileName, String qschedule);

    SqlTable getBackupLog(int jobId, String executeId);

    boolean isUsuOk();

    boolean isFileDBSeparate();

    int getDbFreeSize();

    ArrayList<Integer> getBackupList();

    boolean deleteBackup(String executeId);
}
