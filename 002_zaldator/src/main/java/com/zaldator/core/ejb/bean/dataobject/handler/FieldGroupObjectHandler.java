/*
 * Installs imported field-group data objects and, before passing them to the inherited install,
 * turns on the module and EBI field guards they refer to. install first fetches the EBI codes from
 * a web service. For each incoming field-group entity it then drops column rows whose module,
 * table, column, EBI or EBI field is unknown, and collects the remaining rows into per-entity
 * maps. Those maps drive a second pass that loads or creates one moduleGuard or ebiGuard entity
 * per name, enables the guard and its matching field rows, and saves each one. A failure returns
 * an error keyed by field-group entity id; success ends with the superclass install and a rights
 * reset broadcast to the cluster through resetRight.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.guard.ModuleGuardLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;

/**
 * Handler known as fieldGroup; its name, menu code and module name are all the same literal.
 */
public class FieldGroupObjectHandler extends ModuleObjectHandler {
    @Override
    public String getName() {
        return "fieldGroup";
    }

    public String getMenuCode() {
        return "fieldGroup";
    }

    @Override
    public String getModuleName() {
        return "fieldGroup";
    }

    @Override
    public String getMess() {
        return "core.fieldGroup";
    }

    /**
     * Builds a new one-element list of message keys on each call, so callers get their own list.
     */
    public List<String> getInfoMessList() {
        List<String> infoList = new ArrayList<>();
        infoList.add("dataObject.fgRightSettingInfo2");
        return infoList;
    }

    @Override
    public Set<String> getDepends() {
        // Adds the two UDF names to the set the superclass returns and hands back that same set.
        Set<String> depends = super.getDepends();
        depends.add("udfeditor");
        depends.add("udflayout");
        return depends;
    }

    /**
     * Assigned only by initSqlTableEJB; keeps its previous value if the JNDI lookup throws.
     */
    protected SqlEntityEAOLocal sqlEntityEao;

    private void initSqlTableEJB() {
        // A failed lookup is only logged, so the caller gets no signal that the field was not set.
        try {
            sqlEntityEao = JNDILocator.getInstance()
                    .lookupEJB("SqlEntityEAO", SqlEntityEAOLocal.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
        initEJB();
        Map<Long, CheckMsg> result = new HashMap<>();
        // Entity id to module name to table name to column names, holding only rows that passed
        // the metadata checks below.
        Map<Long, Map<String, Map<String, Set<String>>>> moduleColumnMap = new HashMap<>();
        // Entity id to EBI code to column type to column names, for EBI rows that passed their
        // checks.
        Map<Long, Map<String, Map<String, Set<String>>>> ebiColumnMap = new HashMap<>();

        // One map shared by every getEbiAuthFields call in this install.
        Map<String, JSONObject> ebiFieldMap =new HashMap<>();
        //get ebi setting
        Set<String> allEbis = new LinkedHashSet<>();
        // If this call fails, the install stops with an error once an EBI column row is met. An
        // empty body leaves allEbis empty and every EBI column row is dropped further down.
        boolean ebiNamesLoaded = false;
        WsParameter param = WsLib.createWsParam("ebi/getEbiNames", WsType.get);
		HttpResponse response = WsLib.callWs(param);
		if (WsLib.isResponseOK(response)) {
			ebiNamesLoaded = true;
			String resStr = WsLib.resolveResponse(response);
			if (!StringLib.isEmpty(resStr)) {
				// Each array element is an object whose code field is read as the EBI name; the
				// LinkedHashSet drops repeated codes.
				JSONArray names = JSON.parseArray(resStr);
				for (int i= 0; i<names.size(); i++) {
					JSONObject json = names.getJSONObject(i);
					allEbis.add(json.getString("code"));
				}
			}
		}

        // Quoted, comma-separated names for the SQL IN lists below; modules A then B give 'A',
        // 'B'. A name is added the first time it appears in each entity, so two entities naming
        // the same module add it twice, which an IN list tolerates.
        StringBuilder moduleStr = new StringBuilder();
        StringBuilder ebiStr = new StringBuilder();

        for (Map.Entry<Long, SqlEntity> entry: dsDto.getEntitys().entrySet()) {
            SqlEntity fieldGroupEntity = entry.getValue();
            // Null entries get no map entries, so they take no part in the guard pass.
            if(fieldGroupEntity == null) {
                continue;
            }
            Map<String, Map<String, Set<String>>> entityModuleColumnMap = new HashMap<>();
            moduleColumnMap.put(entry.getKey(), entityModuleColumnMap);
            Map<String, Map<String, Set<String>>> entityEbiColumnMap = new HashMap<>();
            ebiColumnMap.put(entry.getKey(), entityEbiColumnMap);

            fieldGroupEntity.getMainData();

            SqlTable fieldGroupMdColumn = fieldGroupEntity.getData("fieldgroupmdcolumn");
            // Row indexes to drop are collected and deleted after the loop, so the table does not
            // change while its iterator walks it.
            Set<Integer> removeSet = new HashSet<>();
            for (Iterator iterator = fieldGroupMdColumn.iterator(); iterator.hasNext();) {
                int i = (Integer) iterator.next();
                String moduleName = fieldGroupMdColumn.getString(i, "moduleName");
                String tableName = fieldGroupMdColumn.getString(i, "tableName");
                String columnName = fieldGroupMdColumn.getString(i, "columnName");
                // A row survives only if the module exists, the module lists the table, the data
                // dictionary has the table, and that table has the column. Failing any one check
                // drops the row.
                Module module = CawGlobal.getModule(moduleName);
                if(module == null) {
                    removeSet.add(i);
                    continue;
                }
                if(!module.getTable().containsKey(tableName)) {
                    removeSet.add(i);
                    continue;
                }
                DdTable ddTable = CawGlobal.getDDTable(tableName);
                if(ddTable == null) {
                    removeSet.add(i);
                    continue;
                }
                if(!ddTable.getColumn().containsKey(columnName)) {
                    removeSet.add(i);
                    continue;
                }
                Map<String, Set<String>> tableColumnMap = entityModuleColumnMap.get(moduleName);
                if(tableColumnMap == null) {
                    tableColumnMap = new HashMap<>();
                    entityModuleColumnMap.put(moduleName, tableColumnMap);
                    if(moduleStr.length() > 0) {
                        moduleStr.append(", ");
                    }
                    moduleStr.append("'").append(moduleName).append("'");
                }
                Set<String> columnSet = tableColumnMap.get(tableName);
                if(columnSet == null) {
                    columnSet = new HashSet<>();
                    tableColumnMap.put(tableName, columnSet);
                }
                columnSet.add(columnName);
            }
            // These deletions change the entity held in dsDto, which is later passed to
            // super.install, so the installed field group keeps only the columns that passed.
            fieldGroupMdColumn.deleteRows(removeSet);

            removeSet = new HashSet<>();
            SqlTable fieldGroupEbiColumn = fieldGroupEntity.getData("fieldgroupebicolumn");
            for (Iterator iterator = fieldGroupEbiColumn.iterator(); iterator.hasNext();) {
                int i = (Integer) iterator.next();
                String ebiName = fieldGroupEbiColumn.getString(i, "ebiName");
                String columnType = fieldGroupEbiColumn.getString(i, "columnType");
                String columnName = fieldGroupEbiColumn.getString(i, "columnName");
                // An unknown EBI code is dropped only when the name list loaded. Otherwise the
                // first such row ends the whole install with an error for this entity's id, before
                // any guard is touched.
                if(!allEbis.contains(ebiName)) {
					if(!ebiNamesLoaded) {
						CheckMsg msg = new CheckMsg();
						msg.setPass(false);
						msg.setType(MsgType.Error);
						msg.setInfo_desc("Unable to load EBI names.");
						result.put(entry.getKey(), msg);
						return result;
					}
					removeSet.add(i);
					continue;
				}

                // The column must be a key of the auth-field object returned for this EBI and
                // column type, or the row is dropped.
                JSONObject jsonObject = ModuleGuardLib.getEbiAuthFields(ebiName, columnType, ebiFieldMap);
				if(!jsonObject.containsKey(columnName)) {
					removeSet.add(i);
					continue;
				}
                Map<String, Set<String>> typeColumnMap = entityEbiColumnMap.get(ebiName);
                if(typeColumnMap == null) {
                    typeColumnMap = new HashMap<>();
                    entityEbiColumnMap.put(ebiName, typeColumnMap);
                    if(ebiStr.length() > 0) {
                        ebiStr.append(", ");
                    }
                    ebiStr.append("'").append(ebiName).append("'");
                }
                Set<String> columnSet = typeColumnMap.get(columnType);
                if(columnSet == null) {
                    columnSet = new HashSet<>();
                    typeColumnMap.put(columnType, columnSet);
                }
                columnSet.add(columnName);
            }
            fieldGroupEbiColumn.deleteRows(removeSet);

        }

        initSqlTableEJB();

        // One parameter object is reused for every guard save below.
        JSONObject ujp = new JSONObject();
        ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "dataShareImport");
        ujp.put("object_save", true);
        // Taken once, so every field row enabled in this install gets the same modify stamp.
        Date lastModifyDate = DateLib.getCurTime();
        long lastModifyUser = CawContext.getUser().getUid();
        String sql=null;
        Map<String, Long> moduleGuardIdMap = new HashMap<>();
        if(moduleStr.length() > 0) {
            // Maps each existing guard code to its row id. A name missing from the result has no
            // stored moduleGuard, and one is built from the structure below.
            sql = "select id, code from moduleguard where code in( " + moduleStr.toString() + ")";
            SqlTable currentModuleGuard = CawDs.getResult(sql);
            for (Iterator iterator = currentModuleGuard.iterator(); iterator.hasNext();) {
                int i = (Integer) iterator.next();
                moduleGuardIdMap.put(currentModuleGuard.getString(i, "code"), currentModuleGuard.getLong(i, "id"));
            }
        }

        initEJB();
        // One guard entity per module name, shared across field groups, so the columns of all of
        // them are enabled on the same entity and it is saved once.
        Map<String, SqlEntity> moduleEntityMap = new HashMap<>();
        // Records which field-group entity ids used each module, so a failed save can report the
        // error against all of them.
        Map<String, Set<Long>> moduleIdMap = new HashMap<>();
        for (Map.Entry<Long, Map<String, Map<String, Set<String>>>> entry: moduleColumnMap.entrySet()) {
            for (Map.Entry<String, Map<String, Set<String>>> moduleEntry : entry.getValue().entrySet()) {
                String moduleName = moduleEntry.getKey();
                Map<String, Set<String>> tableColumnMap = moduleEntry.getValue();
                Long id = moduleGuardIdMap.get(moduleName);
                SqlEntity entity = moduleEntityMap.get(moduleName);
                // Loads only the first time a module is met and only when a positive id exists;
                // later field groups reuse the cached entity.
                if(entity == null && id != null && id > 0) {
                    SeReadParam readParam = new SeReadParam("moduleGuard");
                    readParam.setEntityId(id);
                    EntityResult entityResult = curdEJB.loadEntity(readParam);
                    // A failed load joins each message's description and trace, one per line, and
                    // reports the result against the current field-group id.
                    if(!entityResult.isPass()) {
                        CheckMsg msg = new CheckMsg();
                        msg.setPass(false);
                        msg.setType(MsgType.Error);
                        StringBuffer sb = new StringBuffer();
                        StringBuffer tranceSb = new StringBuffer();
                        for(CheckMsg myMsg : entityResult.getMsgs()) {
                            sb.append(myMsg.getInfo_desc()).append("\n");
                            tranceSb.append(myMsg.getTrace()).append("\n");
                        }
                        msg.setInfo_desc(sb.toString());
                        msg.setTrace(tranceSb.toString());
                        result.put(entry.getKey(), msg);
                        return result;
                    }
                    entity = entityResult.getEntity();
                    moduleEntityMap.put(moduleName, entity);
                }
                // With no stored guard, starts from the empty moduleGuard structure, sets its code
                // and lets ModuleGuardLib fill its field rows.
                if(entity == null) {
                    entity = this.getStru("moduleGuard");
                    entity.getMainData().setString(1, "code", moduleName);
                    ModuleGuardLib.initModuleGuardField(entity);
                    moduleEntityMap.put(moduleName, entity);
                }
                Set<Long> idSet = moduleIdMap.get(moduleName);
                if(idSet == null) {
                    idSet = new HashSet<>();
                    moduleIdMap.put(moduleName, idSet);
                }
                idSet.add(entry.getKey());

                entity.getMainData().setBoolean(1, "enabledGuard", true);
                SqlTable moduleguardfield = entity.getData("moduleguardfield");
                // Only field rows already on the guard are switched on, so a selected column with
                // no row adds nothing. Rows that are already enabled keep their old modify stamp.
                for (Iterator iterator = moduleguardfield.iterator(); iterator.hasNext();) {
                    int i = (Integer) iterator.next();
                    String tableName = moduleguardfield.getString(i, "tableName");
                    String columnName = moduleguardfield.getString(i, "columnName");
                    Set<String> columnSet = tableColumnMap.get(tableName);
                    if(columnSet != null && columnSet.contains(columnName)) {
                        if(moduleguardfield.getBoolean(i, "enabled")) {
                            continue;
                        }
                        moduleguardfield.setBoolean(i, "enabled", true);
                        moduleguardfield.setLong(i, "lastModifyUid", lastModifyUser);
                        moduleguardfield.setObject(i, "lastModifyDate", lastModifyDate);

                    }
                }
            }
        }
        // Saves run only after all field groups are merged. The first failed save returns at once,
        // so later module guards are not saved, and the EBI pass and super.install never run.
        for (Map.Entry<String, SqlEntity> entry : moduleEntityMap.entrySet()) {
            SqlEntity entity = entry.getValue();

            SeSaveParam saveParam = new SeSaveParam("moduleGuard");
            saveParam.setMenuCode("dataShareImport");
            saveParam.setSqlEntity(entity);
            saveParam.setJsonParam(ujp);
            saveParam.setInsertMir(true);
            // The id is read from the entity's main row, whether the entity was loaded or built
            // from the structure.
            saveParam.setEntityId(entity.getMainData().getLong(1, "id"));
            CheckResult cr = curdEJB.updateEntity(saveParam);
            if(!cr.isPass()) {
                // The same message goes to every field-group id that used this module. Rights are
                // then reset without the reinit step.
                CheckMsg msg = createErrorCheckMsg(cr);
                Set<Long> idSet = moduleIdMap.get(entry.getKey());
                if(idSet != null) {
                    for(Long id: idSet) {
                        result.put(id, msg);
                    }
                }
                resetRight(false);
                return result;
            }
        }

            /***********************************************BiGuard******************************************/
        Map<String, Long> ebiGuardIdMap = new HashMap<>();
        if(ebiStr.length() > 0) {
            // Same lookup as for modules, made against the ebiguard codes.
            sql = "select id, code from ebiguard where code in( " + ebiStr.toString() + ")";
            SqlTable currentEbiGuard = CawDs.getResult(sql);
            for (Iterator iterator = currentEbiGuard.iterator(); iterator.hasNext();) {
                int i = (Integer) iterator.next();
                ebiGuardIdMap.put(currentEbiGuard.getString(i, "code"), currentEbiGuard.getLong(i, "id"));
            }
        }
        // Mirrors the module pass, keyed by EBI code, and matches field rows by column type
        // instead of table name.
        Map<String, SqlEntity> ebiEntityMap = new HashMap<>();
        Map<String, Set<Long>> ebiIdMap = new HashMap<>();
        for (Map.Entry<Long, Map<String, Map<String, Set<String>>>> entry: ebiColumnMap.entrySet()) {
            for (Map.Entry<String, Map<String, Set<String>>> ebiEntry : entry.getValue().entrySet()) {
                String ebiName = ebiEntry.getKey();
                Map<String, Set<String>> typeColumnMap = ebiEntry.getValue();
                Long id = ebiGuardIdMap.get(ebiName);
                SqlEntity entity = ebiEntityMap.get(ebiName);
                if(entity == null && id != null && id > 0) {
                    SeReadParam readParam = new SeReadParam("ebiGuard");
                    readParam.setEntityId(id);
                    EntityResult entityResult = curdEJB.loadEntity(readParam);
                    // Unlike the module pass, a failed load here also resets rights before
                    // returning.
                    if(!entityResult.isPass()) {
                        CheckMsg msg = new CheckMsg();
                        msg.setPass(false);
                        msg.setType(MsgType.Error);
                        StringBuffer sb = new StringBuffer();
                        StringBuffer tranceSb = new StringBuffer();
                        for(CheckMsg myMsg : entityResult.getMsgs()) {
                            sb.append(myMsg.getInfo_desc()).append("\n");
                            tranceSb.append(myMsg.getTrace()).append("\n");
                        }
                        msg.setInfo_desc(sb.toString());
                        msg.setTrace(tranceSb.toString());
                        result.put(entry.getKey(), msg);
                        resetRight(false);
                        return result;
                    }
                    entity = entityResult.getEntity();
                    ebiEntityMap.put(ebiName, entity);
                }
                if(entity == null) {
                    entity = this.getStru("ebiGuard");
                    entity.getMainData().setString(1, "code", ebiName);
                    ModuleGuardLib.initEbiGuardField(entity);
                    ebiEntityMap.put(ebiName, entity);
                }
                Set<Long> idSet = ebiIdMap.get(ebiName);
                if(idSet == null) {
                    idSet = new HashSet<>();
                    ebiIdMap.put(ebiName, idSet);
                }
                idSet.add(entry.getKey());

                entity.getMainData().setBoolean(1, "enabledGuard", true);

                // As with modules, only existing rows are enabled, and rows already enabled keep
                // their stamp.
                SqlTable ebiguardfield = entity.getData("ebiguardfield");
                for (Iterator iterator = ebiguardfield.iterator(); iterator.hasNext();) {
                    int i = (Integer) iterator.next();
                    String columnType = ebiguardfield.getString(i, "columnType");
                    String columnName = ebiguardfield.getString(i, "columnName");
                    Set<String> columnSet = typeColumnMap.get(columnType);
                    if(columnSet != null && columnSet.contains(columnName)) {
                        if(ebiguardfield.getBoolean(i, "enabled")) {
                            continue;
                        }
                        ebiguardfield.setBoolean(i, "enabled", true);
                        ebiguardfield.setLong(i, "lastModifyUid", lastModifyUser);
                        ebiguardfield.setObject(i, "lastModifyDate", lastModifyDate);
                    }
                }

            }
        }
        // Same save order and failure handling as for module guards.
        for (Map.Entry<String, SqlEntity> entry : ebiEntityMap.entrySet()) {
            SqlEntity entity = entry.getValue();
            SeSaveParam saveParam = new SeSaveParam("ebiGuard");
            saveParam.setMenuCode("dataShareImport");
            saveParam.setSqlEntity(entity);
            saveParam.setJsonParam(ujp);
            saveParam.setInsertMir(true);
            saveParam.setEntityId(entity.getMainData().getLong(1, "id"));
            CheckResult cr = curdEJB.updateEntity(saveParam);
            if(!cr.isPass()) {
                CheckMsg msg = createErrorCheckMsg(cr);
                Set<Long> idSet = ebiIdMap.get(entry.getKey());
                if(idSet != null) {
                    for(Long id: idSet) {
                        result.put(id, msg);
                    }
                }
                resetRight(false);
                return result;
            }
        }
        // Reached only when every guard has saved; the superclass result replaces the map, which
        // is still empty at this point.
        result = super.install(beId, dsDto, insList, depMapping, detail);
        // A true reInit asks RightLib for a full re-init after the successful install.
        resetRight(true);
        return result;
    }

    /**
     * Fires the fieldGroup right-change event, then broadcasts a cluster event that carries the
     * menu code. When reInit is set, it also calls RightLib.resetInit locally and adds the
     * reInitFieldGroup flag to the payload.
     */
    private void resetRight(boolean reInit) {
        RightLib.changeRightEvent("fieldGroup", null);
        JSONObject jo = new JSONObject();
        if(reInit) {
            jo.put("reInitFieldGroup", true);
            RightLib.resetInit();
        }
        jo.put("menuCode", "fieldGroup");
        CawClusterLib.callClusterEvent("filedGroup", jo.toJSONString());
    }

}
