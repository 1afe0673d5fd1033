/*
 * Handles print-format data objects: exporting them with their jrxml files attached, and
 * re-importing those files on restore. genDsEntry reads each file referenced by a jrxmlfile row's
 * baseFileId and adds its bytes as a byte entry keyed by that id. restoreDsDto matches the byte
 * entries back to rows by the same key, saves each file once, and rewrites the rows to the new
 * file ids. checkCodeMapping collects provider codes that CawGlobal does not know under
 * jrxml/provider, and skipCodeMappingLookupCol keeps the base lookup off that column. Both export
 * and restore call initFileEao before they use the inherited fileEao.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsEntryByte;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrintFormatObjectHandler extends ModuleObjectHandler {
    @Override
    public String getName() {
        return "printFormat";
    }

    public String getMenuCode() {
        return "printFormat";
    }

    @Override
    public String getModuleName() {
        return "printFormat";
    }

    @Override
    public String getMess() {
        return "core.printFormat";
    }

    @Override
    public String getSearchType() {
        return "printFormatDs";
    }

    public List<String> getInfoMessList() {
        List<String> messList = new ArrayList<>();
        messList.add("dataObject.printFormatInfo1");
        return messList;
    }

    @Override
    public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
        DataObjectBaseDto dto = super.restoreDsDto(entryObj);
        // The base restore has to run first so the entities exist, and initFileEao has to run
        // before fileEao saves any file below.
        initFileEao();

        // restore jrxml file
        for (SqlEntity entity : dto.getEntitys().values()) {
            SqlTable mainData = entity.getMainData();
            // Row 1 of the main table gets an empty md5key and lockby, so the restored record
            // keeps neither value from the exported data.
            mainData.setString(1, "md5key", "");
            mainData.setString(1, "lockby", "");

            SqlTable sqlTable = entity.getData("jrxmlfile");
            if (sqlTable == null) {
                continue;
            }
            // Without any byte entries no file can be restored, so every jrxml row of this entity
            // is cleared.
            if (entryObj.getByteInfos() == null || entryObj.getByteInfos().size() == 0) {
                sqlTable.clear();
                continue;
            }
            // Keys are the string form of the exported baseFileId, written by genDsEntry, and are
            // turned back into longs here to match the row values.
            Map<Long, byte[]> byteMap = new HashMap<>();
            for (DsEntryByte entryByte : entryObj.getByteInfos()) {
                byteMap.put(ConvertLib.toLong(entryByte.getKey()), entryByte.getValue());
            }
            // Rows to drop are only collected here and deleted after the loop, so the table is not
            // changed while it is being iterated.
            Set<Integer> deleteRow = new HashSet<>();
            Map<Long, Long> fileIdMap = new HashMap<>();
            for (Iterator iterator = sqlTable.iterator(); iterator.hasNext();) {
                int row = (Integer) iterator.next();
                long filedataId = sqlTable.getLong(row, "baseFileId");
                byte[] byteArray = byteMap.get(filedataId);
                if (byteArray == null) {
                    deleteRow.add(row);
                    continue;
                }
                // fileIdMap saves each exported file only once: if rows 2 and 5 both have
                // baseFileId 7, row 2 saves the bytes and gets a new id such as 40, and row 5
                // reuses 40.
                Long fileId = fileIdMap.get(filedataId);
                if (fileId == null) {
                    fileId = fileEao.saveFile(".jrxml", byteArray, sqlTable.getString(row, "fileName"));
                }
                // A new id of 0 counts as a failed save and the row is dropped; a cached id is
                // never 0, because only nonzero ids are put in the map.
                if (fileId == 0) {
                    deleteRow.add(row);
                } else {
                    sqlTable.setLong(row, "baseFileId", fileId);
                    // The derived jrxml and jasper file ids are reset to 0, which leaves the new
                    // base file as the row's only file link.
                    sqlTable.setLong(row, "jrxmlFileId", 0L);
                    sqlTable.setLong(row, "jasperFileId", 0L);
                    fileIdMap.put(filedataId, fileId);
                }
            }
            sqlTable.deleteRows(deleteRow);
        }
        return dto;
    }

    @Override
    public DsEntryObject genDsEntry(DataObjectBaseDto dto) {
        DsEntryObject entryObject = super.genDsEntry(dto);
        initFileEao();

        // gen jrxml file
        Set<Long> idSet = new HashSet<>();
        List<DsEntryByte> byteInfos = new ArrayList<>();
        entryObject.setByteInfos(byteInfos);

        for (SqlEntity entity : dto.getEntitys().values()) {
            SqlTable sqlTable = entity.getData("jrxmlfile");
            if (sqlTable == null) {
                continue;
            }
            for (Iterator iterator = sqlTable.iterator(); iterator.hasNext();) {
                int row = (Integer) iterator.next();
                long filedataId = sqlTable.getLong(row, "baseFileId");
                if (idSet.contains(filedataId)) {
                    continue;
                }
                String filePath = fileEao.getFilePath(filedataId);
                byte[] byteArray = null;
                try {
                    byteArray = FileLib.getBytes(FileLib.createJavaFile(filePath));
                } catch (IOException e) {
                    // An unreadable file is logged and skipped without being added to idSet, so a
                    // later row with the same id tries again.
                    CawLog.logException(e);
                    continue;
                }
                // A null read adds no entry, but the id is still marked as done and is not tried
                // again.
                if (byteArray != null) {
                    DsEntryByte entryByte = new DsEntryByte();
                    entryByte.setKey(ConvertLib.toString(Long.valueOf(filedataId)));
                    entryByte.setValue(byteArray);
                    byteInfos.add(entryByte);
                }
                idSet.add(filedataId);
            }
        }

        return entryObject;
    }

    @Override
    public Map<String, Map<String, Set<String>>> checkCodeMapping(long beId, DataObjectBaseDto importDto, DataShareObjectDto dsDto) {
        // The base result is extended in place, so its own table and column entries are kept.
        Map<String, Map<String, Set<String>>> tableColumnMap = super.checkCodeMapping(beId, importDto, dsDto);

        for (SqlEntity entity : importDto.getEntitys().values()) {
            String providerCode = entity.getMainData().getString(1, "provider");
            CawReport report = CawGlobal.getReportByProviderCode(providerCode);
            // Only providers that CawGlobal cannot resolve are collected: with providers A (known)
            // and B (unknown), the map ends up with jrxml → provider → {B}.
            if (report != null) {
                continue;
            }
            Map<String, Set<String>> columnMap = tableColumnMap.get("jrxml");
            if (columnMap == null) {
                columnMap = new HashMap<>();
                tableColumnMap.put("jrxml", columnMap);
            }
            Set<String> codeValSet = columnMap.get("provider");
            if (codeValSet == null) {
                codeValSet = new HashSet<>();
                columnMap.put("provider", codeValSet);
            }
            codeValSet.add(providerCode);
        }

        return tableColumnMap;
    }

    @Override
    protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
        // This column is already filled by checkCodeMapping above, so the generic lookup is
        // skipped only for jrxml.provider and left to the superclass for everything else.
        if ("jrxml".equals(ddTable.getName()) && "provider".equals(col.getName())) {
            return true;
        }
        return super.skipCodeMappingLookupCol(ddTable, col);
    }
}
