/*
 * Answers a file lookup only for file ids passed as append conditions, fetching their details
 * through FileCurdEao rather than running a query. It extends the standard lookup table with
 * fileName, extension and fileUnKey columns and fills one row per returned file. There is no
 * paging here, so the reported total is simply the number of rows added.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class FileDataSlave extends SearchSlaveAdapter {

    @EJB
    FileCurdEao fileEao;

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        sqlTable.addField(new SqlTableField("fileName", String.class));
        sqlTable.addField(new SqlTableField("extension", String.class));
        sqlTable.addField(new SqlTableField("fileUnKey", String.class));

        // Only conditions on the id field count, and their right side is a comma list, so
        // "12,0,15,12" yields {12, 15}: zero fails the positive check and the set drops the
        // repeat.
        Set<Long> fileIdSet = new HashSet<>();
        if(param.getAppendConds().size() > 0) {
            for(FormatCond fcond : param.getAppendConds()) {
                if(!fcond.getLeftField().equals("id")) continue;
                String[] idStrArray = fcond.getRightField().split(",");
                for(String idStr : idStrArray) {
                    Long id = ConvertLib.toLong(idStr);
                    if(id != null && id > 0) {
                        fileIdSet.add(id);
                    }
                }
            }
        }

        // With no usable id, the empty extended table and a zero total are still set on result,
        // and the file service is not called with an empty set.
        if(fileIdSet.size() == 0) {
            result.setResultTable(sqlTable);
            result.setTotalRows(0);
            return;
        }
        List<FileInfoDto> dtoList = fileEao.getFileInfos(fileIdSet);
        for(FileInfoDto dto : dtoList) {
            int rec = sqlTable.addRow();
            // The file name serves as both code columns; desc and st_desc are left unset for file
            // rows.
            sqlTable.setLong(rec, "id", dto.getFileId());
            sqlTable.setLong(rec, "st_id", dto.getFileId());
            sqlTable.setString(rec, "code", dto.getFileName());
            sqlTable.setString(rec, "st_code", dto.getFileName());
            sqlTable.setString(rec, "fileName", dto.getFileName());
            sqlTable.setString(rec, "extension", dto.getExtension());
            sqlTable.setString(rec, "fileUnKey", dto.getFileUnKey());
        }
        result.setResultTable(sqlTable);
        result.setTotalRows(sqlTable.size());
    }
}
