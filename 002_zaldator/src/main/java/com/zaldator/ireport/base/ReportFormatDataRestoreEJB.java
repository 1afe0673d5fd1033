package com.zaldator.ireport.base;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.checker.UdfEditorChecker;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.ireport.ReportHandlerLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.pr.CawReportFormat;
import com.zaldator.core.share.meta.pr.CawReportJrxml;
import com.zaldator.core.share.util.ireport.ReportResourceHandler;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import net.sf.ehcache.Ehcache;

import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Uploads the system report formats found in reportCache into printFormat entities. Formats whose
 * content hash is unchanged are skipped.
 */
@SuppressWarnings("deprecation")
@Stateless
@Local
public class ReportFormatDataRestoreEJB {
    @EJB
    private FileCurdEao fileEao;

    @EJB
    private CawJrXmlEJB jrejb;
    @EJB(beanName = "SqlEntityEAO")
    private SqlEntityEAOLocal entityEao;
    @EJB
    private CawEntityCurdAction entityCurd;

    public ReportFormatDataRestoreEJB() {
    }

    /**
     * Both steps run in one call, under a 30 minute transaction timeout.
     */
    @TransactionTimeout(value = 30, unit = TimeUnit.MINUTES)
    public void updateFormat() {
        CawLog.info("startup upload report format!");
        long start = System.currentTimeMillis();
        restoreUdfEditorReportFormat();
        upload();
        long end = System.currentTimeMillis();
        CawLog.info("end upload report format for time " + (end - start) + "ms");

    }

    private void restoreUdfEditorReportFormat() {
        String sql = "select `code`, editorMess, `desc` from udfeditor where expired = 0 and editorType in ('tran','fm')";
        SqlTable udfEditor = CawDs.getReportResult(sql);
        if (udfEditor == null || udfEditor.size() == 0) {
            return;
        }
        // Iterating a SqlTable yields its row indexes.
        for (int i : udfEditor) {
            UdfEditorChecker.addUdfEditorReport(udfEditor, i);
        }
    }

    @SuppressWarnings("unchecked")
    private void upload() {
        if (CawLib.isSkipUploadFormat()) {
            return;
        }
        // With no reportCache, or an empty one, nothing is uploaded.
        Ehcache reportCache = CawCache.getCache("reportCache");
        if (reportCache == null) {
            return;
        }
        Map<String, CawReport> cawReports = new HashMap<>();
        List<String> keys = reportCache.getKeys();
        for (String key : keys) {
            cawReports.put(key, (CawReport) reportCache.get(key).getObjectValue());
        }
        if (cawReports.isEmpty()) {
            CawLog.info("Have no report format!");
            return;
        }
        // beforeUploadFormat fills this map from format code to provider code.
        Map<String, String> provider = new HashMap<>();
        Collection<CawReportFormat> legalFormat = beforeUploadFormat(cawReports.values(), provider);
        if (legalFormat == null || legalFormat.isEmpty()) {
            CawLog.error("Have no legal report format!");
            return;
        }

        // This is a per-run scratch folder for jrxml copies, under the JBoss path at
        // ir/jrxml/jar/<date key>. It is deleted once all saves are done.
        File directory = FileLib.createJavaFile(CawLib.getPath_Jboss(),
                "ir" + File.separator + "jrxml" + File.separator + "jar" + File.separator
                + CawLib.getDateUqKey());
        boolean mk = true;
        if (!directory.exists()) {
            mk = directory.mkdirs();
        }
        if (!mk) {
            CawLog.error("ReportFormatDataRestore:create directory \"" + directory.getPath() + "\" failed!");
            return;
        }
        SeCreateParam createParam = new SeCreateParam("printFormat");
        SqlEntity entityStru = entityEao.newEntity(createParam);
        if (entityStru == null) {
            CawLog.error("can't create empty printFormat.entity");
            return;
        }
        // The empty entity is serialized once and parsed again for every format, so each format
        // edits its own copy.
        String pfEntityStr = JSON.toJSONString(entityStru);
        // Key "formatCode@_@jrxmlName" maps to the MD5 of that jrxml's content. Files whose hash
        // is already known come back in jrInfos and are reused instead of uploaded again.
        Map<String, String> unKeyMap = genUnKeyMap(legalFormat);
        Set<String> codeSet = new HashSet<>();

        Map<String, JrXmlFileInfo> jrInfos = jrejb.genIdByUnKey(unKeyMap);

        if (jrInfos == null) {
            jrInfos = new HashMap<>();
        }

        List<SqlEntity> entitys = new ArrayList<>();
        for (CawReportFormat format : legalFormat) {
            SqlEntity entity = JSON.parseObject(pfEntityStr, SqlEntity.class);
            SqlTable mainTable = entity.getMainData();
            // The template may come without a main row.
            if (mainTable.size() == 0) {
                mainTable.addRow();
            }
            mainTable.setString(1, "code", format.getCode());
            codeSet.add(format.getCode());
            String desc = format.getDescription();
            if (desc == null || desc.isEmpty()) {
                mainTable.setString(1, "desc", format.getCode());
            } else {
                mainTable.setString(1, "desc", format.getDescription());
            }
            mainTable.setString(1, "provider", provider.get(format.getCode()));
            mainTable.setString(1, "remark", format.getRemark());
            mainTable.setBoolean(1, "systemFormat", true);
            mainTable.setBoolean(1, "expired", format.isExpired());

            SqlTable jxFileTable = entity.getSubDatas().get("jrxmlfile");
            // i is the next jrxmlfile row to fill. Template rows are reused before new ones are
            // appended.
            int i = 1;
            boolean hasMain = false;
            for (CawReportJrxml jrxml : format.getJrxml().values()) {
                if (jxFileTable.size() < i) {
                    jxFileTable.addRow();
                }
                String code = format.getCode() + "@_@" + jrxml.getName();
                JrXmlFileInfo info = jrInfos.get(unKeyMap.get(code));
                if (info != null) {
                    jxFileTable.setLong(i, "size", info.getSize());
                    jxFileTable.setLong(i, "baseFileId", info.getSrcFileId());
                    jxFileTable.setLong(i, "jrxmlFileId", info.getJrxmlId());
                    jxFileTable.setLong(i, "jasperFileId", info.getJasperFileId());
                } else {
                    String path = getLoadPath(directory, format.getPackageName(), format.getCode(), jrxml.getName());
                    File file = FileLib.createJavaFile(path);
                    jxFileTable.setLong(i, "size", file.length());
                    long fileId = jrejb.uploadByPath(path);
                    // A zero file id means the upload failed. i is not advanced, so the next jrxml
                    // is written at the same index.
                    if (fileId == 0) {
                        jxFileTable.deleteRow();
                        continue;
                    }
                    jxFileTable.setLong(i, "baseFileId", fileId);
                }

                jxFileTable.setString(i, "fileName", jrxml.getName());
                if (!hasMain) {
                    hasMain = jrxml.isMain();
                }
                jxFileTable.setBoolean(i, "mainFile", jrxml.isMain());
                i++;
            }
            // When no jrxml is flagged main, the largest file becomes main and ties keep the
            // earlier row. For example, sizes 10, 40, 40 make row 2 main.
            if (!hasMain) {
                long size = 0;
                i = 1;
                for (int j = 1; j <= jxFileTable.size(); j++) {
                    if (jxFileTable.getLong(j, "size") > size) {
                        i = j;
                        size = jxFileTable.getLong(j, "size");
                    }
                }
                jxFileTable.setBoolean(i, "mainFile", true);
            }

            // This is cleared before the hash is taken.
            mainTable.setString(1, "i18nField", null);

            // The hash covers the entity before md5key, lockby, id and iRev are set, so the same
            // content gives the same key on every run.
            ReportHandlerLib.resetReportEntity(format.getCode(), entity);
            String md5Src = JSON.toJSONString(entity);
            md5Src = CawLib.getMd5Str(md5Src);
            mainTable.setString(1, "md5key", md5Src);
            entitys.add(entity);
        }
        Map<String, FormatMd5> oldInfo = getOldFormatMd5(codeSet);
        SeReadParam readParam = new SeReadParam("printFormat");
        for (SqlEntity entity : entitys) {
            String jrCode = entity.getMainData().getString(1, "code");
            FormatMd5 fmd5 = oldInfo.get(jrCode);
            if (fmd5 != null) {
                // Same stored hash means the format is unchanged and is not saved.
                if (!StringLib.isEmpty(fmd5.getMd5Key()) && fmd5.getMd5Key().equals(entity.getMainData().getString(1, "md5key"))) {
                    continue;
                }
                String thisJbossId = CawLib.getJbossId_host();
                // A lock held by another host blocks the overwrite. getOldFormatMd5 already blanks
                // locks older than the lock-hour limit.
                if (!StringLib.isEmpty(fmd5.getLockby()) && !thisJbossId.equals(fmd5.getLockby())) {
                    CawLog.error("can't Override the locked report for code = " + jrCode + " lockby = " + fmd5.getLockby());
                    continue;
                }
                readParam.setEntityId(fmd5.getFormatId());
                SqlEntity oldEntity = entityEao.loadEntity(readParam);
                if(oldEntity == null){
                    CawLog.error("can't read exists Entity for code = " + jrCode);
                    continue;
                }
                // This host takes the lock on the format it overwrites.
                entity.getMainData().setString(1, "lockby", thisJbossId);

                SqlTable newjxFileTable = entity.getSubDatas().get("jrxmlfile");
                SqlTable oldjxFileTable = oldEntity.getSubDatas().get("jrxmlfile");
                // jrxml rows are matched by fileName so their existing id and hId carry over. The
                // save then updates those rows rather than adding new ones.
                for (int i = 1; i <= newjxFileTable.size(); i++) {
                    for (int j = 1; j <= oldjxFileTable.size(); j++) {
                        if (newjxFileTable.getString(i, "fileName").equals(oldjxFileTable.getString(j, "fileName"))) {
                            newjxFileTable.setLong(i, "id", oldjxFileTable.getLong(j, "id"));
                            newjxFileTable.setLong(i, "hId", oldjxFileTable.getLong(j, "hId"));
                        }
                    }
                }

                // Copying id and iRev makes the save target the stored record at its current
                // revision.
                entity.getMainData().setLong(1, "id", oldEntity.getMainData().getLong(1, "id"));
                entity.getMainData().setInteger(1, "iRev", oldEntity.getMainData().getInteger(1, "iRev"));
            }
            SeSaveParam param = new SeSaveParam("printFormat");
            if (fmd5 != null) {
                param.setInsertMir(true);
            }
            param.getJsonParam().put("printFormat_sys", true);

            param.setSqlEntity(entity);

            // Each save runs with a fresh blank UserDto as the context user.
            UserDto user = new UserDto();
            CawContext.setUser(user);

            CheckResult result = entityCurd.updateEntity(param);
            if (result.isPass()) {
                CawLog.info("info:create report format (" + jrCode + ") successfully!\n" );
            } else {
                CawLog.error("info:create report format (" + jrCode + ") fail!\n");
            }
        }

        FileLib.deleteFolder(directory.getAbsolutePath(), true);
    }

    /**
     * Keeps only formats whose report has a code, a provider code and a reportDto, and whose
     * report's own code is among its formats. Each format also needs a code and a package name and
     * must not already be collected, judged by CawReportFormat.equals.
     */
    private Collection<CawReportFormat> beforeUploadFormat(Collection<CawReport> reports, Map<String, String> provider) {
        long start = System.currentTimeMillis();
        Collection<CawReportFormat> legals = new ArrayList<>();
        // 1-based report counter, used only in log messages.
        int i = 0;
        InputStream in;
        for (CawReport report : reports) {
            ++i;
            if (report.getCode() == null || report.getCode().isEmpty()) {
                CawLog.info("Warn:The " + i + "th Report's  Code Is Null, Not Be Uploaded!\n");
                continue;
            }
            if (report.getProviderCode() == null || report.getProviderCode().isEmpty()) {
                CawLog.info("Warn:The Provider of Report  (" + report.getCode() + ") Is Null,{0} Not Be Uploaded!\n");
                continue;
            }

            if (report.getReportDto() == null || report.getReportDto().isEmpty()) {
                CawLog.info("Warn:The reportDto of Report  (" + report.getCode() + ") Is Null,{0} Not Be Uploaded!\n");
                continue;
            }
            if (!report.getFormat().containsKey(report.getCode())) {
                CawLog.info("Warn:The code of Report  (" + report.getCode() + ") Is Not Exist In the Formats,(" +
                        report.getCode() + ") Not Be Uploaded!\n");
                continue;
            }
            for (CawReportFormat format : report.getFormat().values()) {
                if (format.getCode() == null || format.getCode().isEmpty()) {
                    CawLog.info("Warn:The " + i + "th Report's Format Code Is Null," +
                            report.getCode() + " Not Be Uploaded!\n");
                    continue;
                }
                if (legals.contains(format)) {
                    CawLog.info("Warn:The " + i + "th Report's Format Code Is duplicate," +
                            report.getCode() + " Not Be Uploaded!\n");
                    continue;
                }
                if (format.getPackageName() == null || format.getPackageName().isEmpty()) {
                    CawLog.info("Warn:The packageName Of Format (" + format.getCode() + ") Is Null,{0} Not Be Uploaded!\n");
                    continue;
                }
                for (CawReportJrxml jrxml : format.getJrxml().values()) {
                    in = ReportResourceHandler.getResource(format.getPackageName(), jrxml.getName());
                    if (in == null) {
                        CawLog.info("Warn:The Jrxml File of Format (" + format.getCode() + ")  not find , " +
                                format.getCode() + " Not Be Uploaded!\n");
                        break;
                    } else {
                        try {
                            in.close();
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                }
                legals.add(format);
                provider.put(format.getCode(), report.getProviderCode());
            }
        }
        CawLog.info("beforeUploadFormat_exe_ms: " + (System.currentTimeMillis() - start));
        return legals;
    }

    private Map<String, String> genUnKeyMap(Collection<CawReportFormat> formats) {
        long start = System.currentTimeMillis();
        Map<String, String> returnMap = new HashMap<String, String>();
        String code;
        String unkey;
        for (CawReportFormat format : formats) {
            code = format.getCode();
            for (CawReportJrxml jrxml : format.getJrxml().values()) {
                unkey = getUnKey(format.getPackageName(), jrxml.getName());
                if (unkey != null) {
                    returnMap.put(code + "@_@" + jrxml.getName(), unkey);
                }
            }
        }
        CawLog.info("ReportFormatDataRestore_genUnKeyMap_exe_ms: " + (System.currentTimeMillis() - start));
        return returnMap;
    }

    /**
     * Returns null when the resource is missing and "" when no MD5 digest is available. Otherwise
     * it returns the digest of the bytes read in 8 KB chunks. A read error is logged and the
     * digest of the bytes read so far is returned.
     */
    private String getUnKey(String packageName, String name) {
        InputStream in = ReportResourceHandler.getResource(packageName, name);
        if (in == null) {
            return null;
        }
        MessageDigest md5 = CawLib.getMd5();
        if (md5 == null) {
            return "";
        }
        byte[] buf = new byte[8*1024];
        int size = 0;
        try {
            while ((size = in.read(buf)) != -1) {
                CawLib.updateMd5Info(buf, 0, size, md5);
            }
        } catch (Exception e) {
            CawLog.logException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    //do nothing
                }
            }
        }

        return CawLib.md5ToStr(md5);
    }

    /**
     * Copies the resource into directory as "formatCode@_@name" and returns that path. Returns
     * null when the resource is missing. A copy error is logged and the path is still returned.
     */
    public static String getLoadPath(File directory, String packageName, String formatCode, String name) {
        File temp = FileLib.createJavaFile(directory, formatCode + "@_@" + name);
        InputStream in = ReportResourceHandler.getResource(packageName, name);
        if (in == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(temp)) {
            byte[] buf = new byte[8*1024];
            int size = 0;
            while ((size = in.read(buf)) != -1) {
                out.write(buf, 0, size);
            }
        } catch (Exception e) {
            CawLog.error("Exception getLoadPath(formatCode:" + formatCode + ",jrxmlName:" + name + "):" + e.getMessage() + "\n");

        } finally {
            try {
                in.close();
            } catch (Exception e) {
                //do nothing
            }
        }

        return temp.getPath();
    }

    private Map<String, FormatMd5> getOldFormatMd5(Set<String> codeSet) {
        // Lock lifetime in hours, 3 when unset or not positive. With 3, a row last modified 4
        // hours ago reports an empty lockhost, so its lock no longer blocks.
        int lockedHour = Ec.c_int("caw.report.format.lockhour");
        if (lockedHour <= 0) {
            lockedHour = 3;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("select id, code, md5key, CASE when TIMESTAMPDIFF(HOUR,lastModifyDate,now()) > ").append(lockedHour);
        // Only system formats with a positive id are read.
        sb.append(" then '' else lockby end as 'lockhost' from jrxml A where A.systemFormat = 1 and A.id > 0 and A.code in(");
        boolean first = true;
        for (String code : codeSet) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            // escape backslashes and quotes so the code stays inside its string literal
            sb.append("'").append(code.replace("\\", "\\\\").replace("'", "''")).append("'");
        }
        sb.append(")");
        SqlTable data = CawDs.getSqlResult(sb.toString());
        Map<String, FormatMd5> result = new HashMap<>();
        if (data == null || data.size() == 0) {
            return result;
        }

        FormatMd5 fmd5;
        for (int i = 1; i <= data.size(); i++) {
            fmd5 = new FormatMd5();
            fmd5.setFormatId(data.getLong(i, "id"));
            fmd5.setCode(data.getString(i, "code"));
            fmd5.setMd5Key(data.getString(i, "md5key"));
            // On AWS SaaS lockby stays empty, so locks never block an overwrite there.
            if (!CawLib.isAwsSaas()) {
                fmd5.setLockby(data.getString(i, "lockhost"));
            }
            // Rows sharing a code overwrite each other, and the last one read is kept.
            result.put(fmd5.getCode(), fmd5);
        }
        return result;
    }
}
