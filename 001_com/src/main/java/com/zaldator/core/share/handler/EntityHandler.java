package com.zaldator.core.share.handler;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.dto.ge.AccessRightDto;
import com.zaldator.core.share.emsi.ModuleSenderInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.util.ireport.PdfEmailDto;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Full set of hooks a module handler can implement; EntityHandlerAdapter gives every method a
 * neutral default.
 */
public interface EntityHandler extends
        SearchCodeHandler, DataSwapHandler
        , BeShareHandler, BpmHandler
        , TelescopeHandler, UdfUpdateHandler {

    /***
     * appendEntityDiff is to add the additional EntityDiffDto if particular condition is hit
     *
     * @param module     the name of module
     * @param src        the latest module data
     * @param tar        original module data
     * @param diffDtos   difference list between new original data
     * */
    void appendEntityDiff(String module, SqlEntity src, SqlEntity tar, List<EntityDiffDto> diffDtos);

    /**
     * <h3>autoCalcAccess</h3>
     *  auto calculate access base on business logic
     * @param entity module data
     * @param dto old accessRightDto
     */
    AccessRightDto autoCalcAccess(SqlEntity entity, AccessRightDto dto, JSONObject jsonParam);

    /**
     * Same purpose as dealWithFk, but this method has no default, so every implementation must
     * define it.
     */
    SqlTable dealWithFkWithoutLookup(String moduleName, long id, String table, String col
            , String fk_table, String fk_col, String fk_menu);

    /**
     * deal with the sqltable of a foreign key lookup
     * @return null, means no need to do anything with original result
     */
    default SqlTable dealWithFk(String moduleName, long id, String table, String col
            , String fk_table, String fk_col, String fk_menu){ return null; }

    /**
     * Lets a module change the PDF email before it is sent for the given records.
     */
    void handlePdfEmailDto(PdfEmailDto emailDto, Set<Long> ids, String moduleName, String menuCode, long beId);

    /**
     * Lets a module reorder the rows before a batch delete.
     */
    void sortBatchDeleteData(SqlTable deleteData, String menuCode, String moduleName, long beId);

    /**
     * Called before a batch action on the given records; the map carries a check message for each
     * Long key.
     */
    Map<Long, CheckMsg> beforeBactchAction(String moduleName, String action, Set<Long> ids, long beId);

    /**
     * By default nothing happens after an email is sent.
     */
    default void afterEmailSend(ModuleSenderInfo msi, CheckResult result){}
}
