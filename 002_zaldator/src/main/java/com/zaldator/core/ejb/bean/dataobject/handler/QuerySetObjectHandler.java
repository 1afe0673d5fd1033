/*
 * Carries query sets through data-share export and install together with the queries they use. On
 * export, fillupDto loads each main and extra query a query set points at and records the queries,
 * and their data sources, as dependencies of the exported objects. On install, the handler first
 * saves those queries into the target, matching them by code. It then rewrites each query set's
 * query id columns to the target ids and passes the remaining items to the parent install. The
 * QuerySetObjectDto is the shared state: export fills its queryEntityMap (code to loaded query)
 * and its sysAddDependce "qQuery" list, and install reads both back.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.QuerySetObjectDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuerySetObjectHandler extends ModuleObjectHandler {

    @Override
    public String getName() {
        return "qQuerySet";
    }

    public String getMenuCode() {
        return "qQuerySet";
    }

    @Override
    public String getMess() {
        return "q.querySet";
    }

    @Override
    public String getModuleName() {
        return "qQuerySet";
    }

    @Override
    public Class<? extends DataObjectBaseDto> getDtoClass() {
        return QuerySetObjectDto.class;
    }

    public List<String> getInfoMessList() {
        List<String> infoList = new ArrayList<>();
        infoList.add("dataObject.querySetInfo1");
        infoList.add("dataObject.querySetInfo2");
        infoList.add("dataObject.querySetInfo3");
        return infoList;
    }

    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        super.fillupDto(dto, dsDto);
        if (dto.getKeys() == null || dto.getKeys().isEmpty()
                || !(dto instanceof QuerySetObjectDto)) {
            return;
        }
        QuerySetObjectDto querySetObjectDto = (QuerySetObjectDto) dto;
        // queryIdSet holds each query id once, however many query sets point at it. querySetDsMap
        // maps a query set id to a data source id.
        Set<Long> queryIdSet = new HashSet<>();
        Map<Long, Long> querySetDsMap = new HashMap<>();
        for (Map.Entry<Long, SqlEntity> entry : querySetObjectDto.getEntitys().entrySet()) {
            SqlEntity entity = entry.getValue();
            SqlTable mainTable = entity.getMainData();
            long queryId = mainTable.getLong(1, "mainQueryId");
            this.handlerQueryEntity(entry.getKey(), queryIdSet, queryId, querySetObjectDto, querySetDsMap);
            SqlTable extQuery = entity.getData("queryset_extquery");
            for (int i : extQuery) {
                queryId = extQuery.getLong(i, "extQueryId");
                this.handlerQueryEntity(entry.getKey(), queryIdSet, queryId, querySetObjectDto, querySetDsMap);
            }
        }
        // At most one data source is kept per query set, because a later put for the same query
        // set id replaces the earlier one.
        if (querySetDsMap.size() > 0) {
            // Fills the lookup cache for all collected data source ids in one call, ahead of the
            // per-id getDto lookups below.
            StLookupLib.fillCacheDto("dsDataSource", querySetDsMap.values());
            for (Map.Entry<Long, Long> entry : querySetDsMap.entrySet()) {
                long querySetId = entry.getKey();
                DsExportDto exportDto = querySetObjectDto.getKeys().get(querySetId);
                if (exportDto == null) {
                    continue;
                }
                List<StLookupDto> dsList = new ArrayList<>();
                // Replaces any existing "dsDataSource" list on this entry with a fresh one holding
                // just the single mapped data source.
                exportDto.getDepends().put("dsDataSource", dsList);
                long dsId = entry.getValue();
                StLookupDto lookupDto = StLookupLib.getDto("dsDataSource", dsId);
                dsList.add(lookupDto);
            }
        }
        StLookupLib.fillCacheDto("qQuery", queryIdSet);
        List<StLookupDto> queryList = new ArrayList<>();
        // install reads this "qQuery" list back under the same key to translate the source query
        // ids into codes.
        dto.getSysAddDependce().put("qQuery", queryList);
        for (Long id : queryIdSet) {
            StLookupDto lookupDto = StLookupLib.getDto("qQuery", id);
            queryList.add(lookupDto);
        }
    }

    /**
     * Skips id 0, ids already in queryIdSet, and queries that fail to load. An id is added to
     * queryIdSet only after a successful load, so a failed id is tried again if another query set
     * references it. The entity is stored under its code, so two queries with the same code leave
     * only the last one in the map.
     */
    private void handlerQueryEntity(long querySetId, Set<Long> queryIdSet, long queryId,
                                    QuerySetObjectDto querySetObjectDto, Map<Long, Long> querySetDsMap) {
        if (queryId == 0) {
            return;
        }
        if (queryIdSet.contains(queryId)) {
            return;
        }
        SqlEntity queryEntity = getQueryEntity(queryId);
        if (queryEntity == null) {
            return;
        }
        queryIdSet.add(queryId);
        SqlTable mainData = queryEntity.getMainData();
        String code = mainData.getString(1, "code");
        querySetObjectDto.getQueryEntityMap().put(code, queryEntity);
        long dsId = mainData.getLong(1, "dsId");
        // A dsId of 0 or less means the query has no data source, so nothing is recorded for it.
        if (dsId > 0) {
            querySetDsMap.put(querySetId,dsId);
        }
    }

    /**
     * Loads one qQuery entity through curdEJB under the dataShareImport menu code, passing the
     * skip_read_audit flag. Returns null when the load does not pass, which the caller treats as
     * "skip this query".
     */
    private SqlEntity getQueryEntity(long id) {
        JSONObject rjp = new JSONObject();
        rjp.put("skip_read_audit", "dataShareImport");
        SeReadParam param = new SeReadParam("qQuery");
        param.setMenuCode("dataShareImport");
        param.setEntityId(id);
        param.setJsonParam(rjp);
        // initEJB runs before every use of curdEJB.
        initEJB();
        EntityResult result = curdEJB.loadEntity(param);
        if (result.isPass()) {
            return result.getEntity();
        }
        return null;
    }

    @Override
    public boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
        boolean skip = super.skipCodeMappingLookupCol(ddTable, col);
        if (skip) {
            return true;
        }
        if ("queryset".equals(ddTable.getName())
                && "mainQueryId".equals(col.getName())) {
            return true;
        }
        if ("queryset_extquery".equals(ddTable.getName()
        ) && "extQueryId".equals(col.getName())) {
            return true;
        }
        if ("ebiTeamProjectId".equals(col.getName())) {
            return true;
        }
        return false;
    }

    @Override
    public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
        DataObjectBaseDto baseDto = super.restoreDsDto(entryObj);
        for (SqlEntity entity : baseDto.getEntitys().values()) {
            entity.getMainData().setInteger(1, "ebiTeamProjectId", 0);
        }
        return baseDto;
    }



    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
        if (!(dsDto instanceof QuerySetObjectDto)) {
            return super.install(beId, dsDto, insList, depMapping, detail);
        }
        Map<Long, CheckMsg> result = new HashMap<>();
        QuerySetObjectDto querySetObjectDto = (QuerySetObjectDto) dsDto;
        // A missing "qQuery" list is treated as empty, so no query id can be mapped to a code.
        List<StLookupDto> queryList = dsDto.getSysAddDependce().get("qQuery");
        if (queryList == null) {
            queryList = new ArrayList<>();
        }
        List<DsInstallDto> newInsList = new ArrayList<>();
        if (insList != null && insList.size() > 0) {
            // Maps each source query id to its code, the only key shared with the target database.
            Map<Long, String> queryIdCodeMap = new HashMap<>();
            for (StLookupDto stDto : queryList) {
                queryIdCodeMap.put(stDto.getId(), stDto.getCode());
            }
            // updateMap goes from query code to the ids of install items that use it. The SQL
            // in-list gets each code once, escaped with replaceSqlStr; the first flag stops a
            // comma from being written before the first code.
            Map<String, Set<Long>> updateMap = new HashMap<>();
            StringBuilder sql = new StringBuilder();
            sql.append("select buildIn,code,id, iRev, status, statusModifyDate, createDate, createUid, printCount, sysJson from query where code in(");
            boolean first = true;
            for (DsInstallDto insDto : insList) {
                SqlEntity entity = dsDto.getEntitys().get(insDto.getId());
                if (entity == null) {
                    continue;
                }
                long queryId = entity.getMainData().getLong(1, "mainQueryId");
                String code = queryIdCodeMap.get(queryId);
                if (StringLib.isEmpty(code)) {
                    continue;
                }
                // A new code opens a set and extends the in-list. A repeated code only adds the
                // item id to its existing set.
                Set<Long> idSet = updateMap.get(code);
                if (idSet == null) {
                    if (first) {
                        first = false;
                    } else {
                        sql.append(",");
                    }
                    idSet = new HashSet<>();
                    updateMap.put(code, idSet);
                    sql.append(" '").append(StringLib.replaceSqlStr(code)).append("'");
                }
                idSet.add(insDto.getId());
                SqlTable extQuery = entity.getData("queryset_extquery");
                for (int i : extQuery) {
                    queryId = extQuery.getLong(i, "extQueryId");
                    if (queryId == 0) {
                        continue;
                    }
                    code = queryIdCodeMap.get(queryId);
                    if (StringLib.isEmpty(code)) {
                        continue;
                    }
                    idSet = updateMap.get(code);
                    if (idSet == null) {
                        if (first) {
                            first = false;
                        } else {
                            sql.append(",");
                        }
                        idSet = new HashSet<>();
                        updateMap.put(code, idSet);
                        sql.append(" '").append(StringLib.replaceSqlStr(code)).append("'");
                    }
                    idSet.add(insDto.getId());
                }
            }
            sql.append(")");
            Map<String, Long> queryCodeMap = new HashMap<>();
            // The query is run only when at least one code was collected, so an empty "in()" list
            // is never sent.
            SqlTable queryInfoSqlTable = updateMap.isEmpty() ? null : CawDs.getResult(sql.toString());
            Map<String, Integer> existCodeIdmap = new HashMap<>();
            if (queryInfoSqlTable != null && queryInfoSqlTable.size() > 0) {
                // For a target query flagged buildIn, its target id is used as-is and the query is
                // not saved over it. existCodeIdmap keeps the result row index for every code
                // found in the target.
                for (int i : queryInfoSqlTable) {
                    boolean buildIn = queryInfoSqlTable.getBoolean(i, "buildIn");
                    String code = queryInfoSqlTable.getString(i, "code");
                    if (buildIn) {
                        long id = queryInfoSqlTable.getLong(i, "id");
                        queryCodeMap.put(code, id);
                    }
                    existCodeIdmap.put(code, i);
                }
            }
            Module queryModule = CawGlobal.getModule("qQuery");
            boolean returnResult = false;
            // Each code that is not built-in in the target is saved. For example, code "A" found
            // at row 2 updates the target query held in row 2. A code missing from the target gets
            // a null index, and saveQuery inserts it as a new query.
            for (Map.Entry<String, Set<Long>> entry : updateMap.entrySet()) {
                String code = entry.getKey();
                if (queryCodeMap.containsKey(code)) {
                    continue;
                }
                SqlEntity entity = querySetObjectDto.getQueryEntityMap().get(code);
                clearEntityInfo(entity, queryModule);
                entity.getMainData().setLong(1, "ebiTeamProjectId", 0L);
                Integer index = existCodeIdmap.get(code);
                CheckResult checkResult = saveQuery(entity, queryInfoSqlTable, index);
                // A passing result with entity id 0 means no query id was obtained, so the code
                // maps to 0. Its messages then go as one notice to every install item that uses
                // this code.
                if (checkResult.isPass()) {
                    queryCodeMap.put(code, checkResult.getEntityId());
                    if (checkResult.getEntityId() == 0) {
                        CheckMsg msg = new CheckMsg();
                        StringBuffer sb = new StringBuffer();
                        StringBuffer tranceSb = new StringBuffer();
                        for (CheckMsg myMsg : checkResult.getMsgs()) {
                            sb.append(myMsg.getInfo_desc()).append("\n");
                            tranceSb.append(myMsg.getTrace()).append("\n");
                        }
                        msg.setInfo_desc(CawGlobal.getMess("q.query") + ":" + sb.toString());
                        msg.setTrace(tranceSb.toString());
                        for (long id : entry.getValue()) {
                            result.put(id, msg);
                        }
                    }
                } else {
                    // A failed save marks the run for early return and gives each dependent
                    // install item an error that joins the save messages.
                    returnResult = true;
                    CheckMsg msg = new CheckMsg();
                    msg.setPass(false);
                    msg.setType(MsgType.Error);
                    StringBuffer sb = new StringBuffer();
                    StringBuffer tranceSb = new StringBuffer();
                    for (CheckMsg myMsg : checkResult.getMsgs()) {
                        sb.append(myMsg.getInfo_desc()).append("\n");
                        tranceSb.append(myMsg.getTrace()).append("\n");
                    }
                    msg.setInfo_desc(CawGlobal.getMess("q.query") + ":" + sb.toString());
                    msg.setTrace(tranceSb.toString());
                    for (long id : entry.getValue()) {
                        result.put(id, msg);
                    }
                }
            }
            // On any save failure, only the messages are returned and no query set is installed.
            // Queries saved earlier in the loop stay saved.
            if (returnResult&&!result.isEmpty()) {
                return result;
            }

            // Looks up which of the incoming query set codes are already built-in in the target.
            Set<String> buildInSet=getBuilderInQuerySet(insList);


            // One message instance is shared by every item skipped as built-in in the target.
            CheckMsg doneMsg=new CheckMsg();
            doneMsg.setInfo_desc(CawGlobal.getMess("cannotUpdateBuildIn"));
            for (DsInstallDto dto : insList) {
                // Items that already have a message, whether an error or a zero-id notice, are
                // left out of the install.
                if (result.containsKey(dto.getId())) {
                    continue;
                }
                if(buildInSet.contains(dto.getCode())){
                    result.put(dto.getId(),doneMsg);
                    continue;
                }
                SqlEntity entity = dsDto.getEntitys().get(dto.getId());
                if (entity == null) {
                    continue;
                }
                // A query set flagged buildIn in the source is not installed and gets a passing
                // Info message naming its code. The changes made after the put still apply,
                // because the map holds the same object.
                if (entity.getMainData().getBoolean(1, "buildIn")) {
                    CheckMsg msg=CheckMsgLib.createMsg(CawError.DATAOBJECT_CANNOTCREATEBUILDINQUERYSET);
                    msg.setInfo_desc(msg.getInfo_desc() + ":" + entity.getMainData().getString(1, "code"));
                    result.put(dto.getId(), msg);
                    msg.setPass(true);
                    msg.setType(MsgType.Info);
                    continue;
                }
                newInsList.add(dto);
                // Remaps the main query id: source id to code, then code to target id. Both an
                // unknown code and a code with no saved id become 0.
                long queryId = entity.getMainData().getLong(1, "mainQueryId");
                String code = queryIdCodeMap.get(queryId);
                if (!StringLib.isEmpty(code)) {
                    Long id = queryCodeMap.get(code);
                    if (id == null) {
                        id = 0L;
                    }
                    entity.getMainData().setLong(1, "mainQueryId", id);
                } else {
                    entity.getMainData().setLong(1, "mainQueryId", 0L);
                }
                SqlTable extQuery = entity.getData("queryset_extquery");
                // Extra query rows are remapped the same way. Rows whose source id has no known
                // code are set to 0, and rows already at 0 are left alone.
                for (int i : extQuery) {
                    queryId = extQuery.getLong(i, "extQueryId");
                    if (queryId == 0) {
                        continue;
                    }
                    code = queryIdCodeMap.get(queryId);
                    if (StringLib.isEmpty(code)) {
                        extQuery.setLong(i, "extQueryId", 0L);
                        continue;
                    }
                    Long id = queryCodeMap.get(code);
                    if (id == null) {
                        id = 0L;
                    }
                    extQuery.setLong(i, "extQueryId", id);
                }
            }
        }
        // Only filtered, remapped items reach the parent install, and its messages are merged over
        // the ones gathered here.
        if (newInsList.size() > 0) {
            Map<Long, CheckMsg> superResult = super.install(beId, dsDto, newInsList, depMapping, detail);
            result.putAll(superResult);
        }
        return result;
    }

    /**
     * Builds one in-list from every install item's escaped code and returns the codes that the
     * target queryset table marks as buildIn. The caller checks beforehand that insList is not
     * empty, so the list is never empty.
     */
    private Set<String> getBuilderInQuerySet(List<DsInstallDto> insList) {
        StringBuilder sql=new StringBuilder();
        sql.append("select code from queryset where code in(");
        boolean first=true;
        for(DsInstallDto dto: insList){
            if(first){
                first=false;
            }else{
                sql.append(",");
            }
            String code= StringLib.replaceSqlStr(dto.getCode());
            sql.append(" '").append(code).append("'");
        }
        sql.append(") and buildIn = 1");
        SqlTable result = CawDs.getResult(sql.toString());
        Set<String> querySet=new HashSet<>();
        if(result!=null&&result.size()>0){
            for(int i: result){
                String code=result.getString(i,"code");
                querySet.add(code);
            }
        }
        return querySet;
    }

    /**
     * Saves one query through curdEJB.updateEntity under dataShareImport, with the two import
     * flags in the JSON parameter. A source query flagged buildIn is not saved; instead a passing
     * Info result naming its code is returned, which carries no entity id.
     */
    private CheckResult saveQuery(SqlEntity entity, SqlTable queryInfoSqlTable, Integer index) {
        JSONObject ujp = new JSONObject();
        ujp.put("EXTDATE_RUN_CHECK", "dataShareImport");
        ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "dataShareImport");

        SeSaveParam param = new SeSaveParam("qQuery");
        param.setMenuCode("dataShareImport");
        param.setSqlEntity(entity);
        param.setInsertMir(true);
        param.setJsonParam(ujp);
        if(entity.getMainData().getBoolean(1, "buildIn")){
            CheckResult nr=new CheckResult();
            CheckMsg msg=CheckMsgLib.createMsg(CawError.DATAOBJECT_CANNOTCREATEBUILDINQUERY);
            msg.setInfo_desc(msg.getInfo_desc() + ":" + entity.getMainData().getString(1, "code"));
            msg.setPass(true);
            msg.setType(MsgType.Info);
            nr.appendCheckMsg(msg);
            return nr;
        }
        SqlTable mData = entity.getMainData();
        // A null or 0 index means the code is not in the target. The id and system fields are then
        // reset so the save creates a new query, and both dates are set to the current time.
        if (index == null || index == 0) {
            mData.setLong(1, "id", 0L);
            mData.setInteger(1, "iRev", 0);
            mData.setString(1, "status", "");
            mData.setObject(1, "statusModifyDate", new Date());
            mData.setObject(1, "createDate", new Date());
            mData.setLong(1, "createUid", 0L);
            mData.setInteger(1, "printCount", 0);
            mData.setString(1, "sysJson", "");
        }else{
            // When the code exists in the target, the id, revision, status, dates, creator, print
            // count and sysJson are copied from that target row. The save therefore updates the
            // existing query and keeps its system fields.
            param.setEntityId(queryInfoSqlTable.getLong(index,"id"));
            param.setInsertMir(true);
            mData.setLong(1, "id", param.getEntityId());
            mData.setInteger(1, "iRev", queryInfoSqlTable.getInteger(index,"iRev"));
            mData.setString(1, "status", queryInfoSqlTable.getString(index,"status"));
            mData.setObject(1, "statusModifyDate", queryInfoSqlTable.getObject(index,"statusModifyDate"));
            mData.setObject(1, "createDate", queryInfoSqlTable.getObject(index,"createDate"));
            mData.setLong(1, "createUid", queryInfoSqlTable.getLong(index,"createUid"));
            mData.setInteger(1, "printCount", queryInfoSqlTable.getInteger(index,"printCount"));
            mData.setString(1, "sysJson", queryInfoSqlTable.getString(index,"sysJson"));
        }
        initEJB();
        try {
            CheckResult nr=curdEJB.updateEntity(param);
            return nr;
        }catch (Exception e){
            CheckResult nr=new CheckResult();
            CheckMsg msg=CheckMsgLib.createExcepMsg(e, "'new' fail in dataShare");
            nr.appendCheckMsg(msg);
            return nr;
        }
    }
}
