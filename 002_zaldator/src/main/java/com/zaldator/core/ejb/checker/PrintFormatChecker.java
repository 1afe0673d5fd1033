/*
 * Guards and side effects for saving and deleting print formats built from jrxml file rows. Before
 * a save, the rows are checked and each file is compiled through a remote EJB found by JNDI, with
 * the returned file ids written back into the row. Other checks block deleting a format that a
 * print setting uses, and block deleting or saving a system format. After a successful save or
 * delete, the format's code is evicted from the local jrXmlDto cache, and a cluster event asks
 * other nodes to evict it as well.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.ireport.base.CawJrXmlEJB;
import com.zaldator.ireport.base.JrXmlFileInfo;
import com.zaldator.logging.CawLog;

import java.util.HashSet;
import java.util.Set;

import net.sf.jasperreports.engine.JRException;

public class PrintFormatChecker {
    /**
     * Looked up once by initEJB and then shared by every instance of this class.
     */
    private static CawJrXmlEJB jrXmlEJB;

    /**
     * Rows are checked in order from 1, and the method returns at the first problem, so rows
     * before a failing row have already been uploaded and had their ids written. Example: mainFile
     * set on rows 1 and 3 returns the duplicate-main-file message located at row 3. A table with
     * no main file reaches the end and returns the no-main-file message.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkMainFileAndUploadjasper(SeSaveParam param) {

        SqlEntity sqlEntity = param.getSqlEntity();
        SqlTable subTable = sqlEntity.getSubDatas().get("jrxmlfile");

        if (subTable.size() == 0) {
            return CheckMsgLib.createMsg(CawError.PRINTFORMAT_EMPTYJRXMLFILE, "");
        }
        boolean existMainFile = false;
        // Must run before the loop, because uploadJasper calls the shared EJB for every row.
        this.initEJB();
        Set<String> fileNameSet = new HashSet<>();
        for (int i = 1; i <= subTable.size(); i++) {
            if (existMainFile && subTable.getBoolean(i, "mainFile")) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.PRINTFORMAT_DUPMAINFILE, "");
                MsgLocator locator = new MsgLocator();
                locator.setTableName("jrxmlfile");
                locator.setColName("mainFile");
                locator.setRow(i);
                msg.addLocators(locator);
                return msg;

            }
            if (!existMainFile && subTable.getBoolean(i, "mainFile")) {
                existMainFile = true;
            }
            String fileName = subTable.getString(i, "fileName");
            // File names must be unique within the format, and the repeat is located at its own
            // row, not at the first occurrence.
            if (fileNameSet.contains(fileName)) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.PRINTFORMAT_DUPFILENAME, "");
                MsgLocator locator = new MsgLocator();
                locator.setTableName("jrxmlfile");
                locator.setColName("fileName");
                locator.setRow(i);
                msg.addLocators(locator);
                return msg;
            }
            fileNameSet.add(fileName);
            // A null result or a passing message means the row compiled and its ids were stored.
            CheckMsg msg = this.uploadJasper(subTable, i);
            if (msg != null && !msg.isPass()) {
                return msg;
            }
        }

        if (!existMainFile) {
            return CheckMsgLib.createMsg(CawError.PRINTFORMAT_NOMAINFILE, "");
        }
        return null;
    }

    /**
     * The failure message is built up front with the file name appended, so one message serves
     * both a thrown compile error and a result without usable ids. Any zero id counts as failure.
     * Only on success are jrxmlFileId and jasperFileId set on the row and null returned.
     */
    private CheckMsg uploadJasper(SqlTable subTable, int rowNo) {
        long baseFileId = subTable.getLong(rowNo, "baseFileId");
        JrXmlFileInfo info = null;
        CheckMsg msg = CheckMsgLib.createMsg(CawError.PRINTFORMAT_COMPILEJASPERERROR, "");
        msg.setInfo_desc(msg.getInfo_desc() + ":" + subTable.getString(rowNo, "fileName"));
        try {
            info = jrXmlEJB.uploadByPathThrowException(baseFileId);
        } catch (JRException e) {
            e.printStackTrace();
            // Puts the compiler's own message into the info and forces the detail to be shown.
            msg.setInfo(e.getMessage());
            msg.setForceRenderDetail(true);
        }
        if (info == null || info.getJrxmlId() == 0L || info.getJasperFileId() == 0L) {
            return msg;
        }

        subTable.setLong(rowNo, "jrxmlFileId", info.getJrxmlId());
        subTable.setLong(rowNo, "jasperFileId", info.getJasperFileId());
        return null;

    }

    private void initEJB() {
        if (jrXmlEJB == null) {
            try {
                jrXmlEJB = JNDILocator.getInstance().lookupEJB("CawJrXmlEJB", CawJrXmlEJB.class);
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }

    }

    /**
     * Runs only when the save passed, and the eviction key is the code in the first main-data row.
     */
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg saveCleanJrxmlCache(SeSaveParam param) {
        if (!param.isPass())
            return null;
        SqlEntity entity =  param.getSqlEntity();
        String code = entity.getMainData().getString(1,"code");
        CawCache.remove("jrXmlDto",code);

        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName("jrXmlDto");
        dto.getDeleteKeys().add(code);
        // The local removal covers only this node; the event carries the same cache name and key
        // to the rest of the cluster.
        CawClusterLib.callCawCacheClusterEvent(dto);
        return null;

    }
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
    public CheckMsg deleteCleanJrxmlCache(SeDeleteParam param) {
        if (!param.isPass())
            return null;
        // The deleted entity is read from the JSON parameter under the key sqlEntity.
        SqlEntity entity = (SqlEntity) param.getJsonParam().get("sqlEntity");
        String code = entity.getMainData().getString(1,"code");
        CawCache.remove("jrXmlDto",code);

        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName("jrXmlDto");
        dto.getDeleteKeys().add(code);
        CawClusterLib.callCawCacheClusterEvent(dto);
        return null;

    }

    /**
     * Finds print settings whose reportcode equals the code of the format being deleted. Only the
     * first row whose module resolves to a known Module is described, and then the loop stops.
     * Rows with unknown modules are skipped, and if none resolve, the delete is allowed.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
    public CheckMsg checkUsedBeforeDelete(SeDeleteParam param) {
        StringBuilder sb = new StringBuilder();
        sb.append("select a.module , a.`desc` from printsetting a where a.reportcode in(select b.`code` from jrxml b where b.id = ");

        sb.append(param.getEntityId()).append(" )");

        SqlTable sqlTable = CawDs.getSqlResult(sb.toString());
        if (sqlTable == null || sqlTable.size() == 0)
            return null;

        StringBuilder sbInfo = new StringBuilder();
        for (Integer i : sqlTable) {

            String moduleName = sqlTable.getString(i, "module");
            Module module = CawGlobal.getModule(moduleName);
            if (module != null) {

                String desc = sqlTable.getString(i, "desc");
                sbInfo.append(CawGlobal.getMess("moduleName")).append(": ").append(CawGlobal.getMess(module.getMess()))
                        .append(", ");
                sbInfo.append(CawGlobal.getMess("#ebi.prtDataSetting# #core.desc#")).append(": ").append(desc);
                break;

            }

        }

        if (sbInfo.length() == 0)
            return null;

        CheckMsg msg = CheckMsgLib.createMsg(CawError.PRINTFORMAT_USEDBYPRINTSETTING);
        msg.setInfo_desc(msg.getInfo_desc() + " " + sbInfo.toString());
        return msg;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
    public CheckMsg checkSysBeforeDelete(SeDeleteParam param) {
        StringBuilder sb = new StringBuilder();
        sb.append("select id from jrxml where systemFormat = 1 and  id = ").append(param.getEntityId());

        SqlTable sqlTable = CawDs.getResult(sb.toString());
        if (sqlTable.size() > 0)
            return CheckMsgLib.createMsg(CawError.PRINTFORMAT_SYSTEMFORMAT);

        return null;

    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkSysBeforeSave(SeSaveParam param) {
        // A save whose JSON parameter carries the printFormat_sys key skips this check, so that
        // key lets a system format be changed. Any other save of such a format is refused.
        if (param.getJsonParam().containsKey("printFormat_sys"))
            return null;
        StringBuilder sb = new StringBuilder();
        sb.append("select id from jrxml where systemFormat = 1 and  id = ").append(param.getEntityId());

        SqlTable sqlTable = CawDs.getResult(sb.toString());
        if (sqlTable.size() > 0)
            return CheckMsgLib.createMsg(CawError.PRINTFORMAT_CANNOTMODIFYSYSTEMFORMAT);
        return null;

    }

}
