/*
 * Rebuilds the moduleGuard and ebiGuard entities from the fieldgroupmdcolumn and
 * fieldgroupebicolumn tables in one run. A single batch of four queries fetches the existing
 * guards whose codes appear in those tables, plus all of their column rows. Each existing guard is
 * loaded, its field child table is cleared and its guard flag is enabled. Each column row is then
 * appended to the guard for its name, and a new enabled guard is created where none was loaded.
 * All touched entities are saved at the end and their count is returned; initEntityEAO must run
 * before any load or save.
 */
package com.zaldator.core.ejb.dataguard;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlEntityEAO;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldGroupDataFix extends DataFixAdapter {

    /**
     * Set only by initEntityEAO; if that lookup fails, the exception is logged and this stays
     * null, so any later use in run throws a NullPointerException.
     */
    private SqlEntityEAOLocal entityEao;

    @Override
    public int run() {
        StringBuilder sql = new StringBuilder();
        // The four statements are sent as one batch, and the result list is read by position, so
        // their order must match the get(0) to get(3) calls below.
        sql.append("select id,`code` from moduleguard where `code` in (select moduleName from fieldgroupmdcolumn);");
        sql.append(" select moduleName,tableName, columnName from fieldgroupmdcolumn;");
        sql.append(" select id,`code` from ebiguard where `code` in (select ebiName from fieldgroupebicolumn);");
        sql.append(" select ebiName,columnType,columnName from fieldgroupebicolumn;");
        List<SqlTable> tableList = CawDs.getResults(sql.toString());
        if (tableList == null || tableList.size() == 0) {
            // Returns -1 when the batch gives no result at all, which is distinct from 0 when no
            // guard was touched.
            return -1;
        }
        SqlTable moduleGuard = tableList.get(0);
        SqlTable fieldGroupmdColumn = tableList.get(1);
        SqlTable ebiGuard = tableList.get(2);
        SqlTable fieldGroupEbiColumn = tableList.get(3);
        Map<String, SqlEntity> moduleEntity = new HashMap<>();
        Map<String, SqlEntity> ebiEntity = new HashMap<>();
        initEntityEAO();
        // Update ModuleGuard
        for (int i : moduleGuard) {
            String moduleName = moduleGuard.getString(i, "code");
            long id = moduleGuard.getLong(i, "id");
            SeReadParam param = new SeReadParam("moduleGuard");
            param.setEntityId(id);
            SqlEntity entity = entityEao.loadEntity(param);
            if (entity != null) {
                // Clearing the child rows first means the field list is rebuilt entirely from
                // fieldgroupmdcolumn rather than added to the old list.
                entity.getData("moduleguardfield").clear();
                entity.getMainData().setBoolean(1, "enabledGuard", true);
                // A guard that fails to load is left out of the map, so the creation loop below
                // makes a fresh guard for that code.
                moduleEntity.put(moduleName, entity);
            }
        }
        // Create ModuleGuard
        for (int i : fieldGroupmdColumn) {
            String moduleName = fieldGroupmdColumn.getString(i, "moduleName");
            SqlEntity entity = moduleEntity.get(moduleName);
            // Only the first column row for a name creates the guard; later rows with that name
            // reuse it from the map, so three rows for one module give one guard with three field
            // rows.
            if (entity == null) {
                SeCreateParam param = new SeCreateParam("moduleGuard");
                entity = entityEao.newEntity(param);
                // A new entity may come without a main row; one is added so that row 1 can hold
                // the code and the flag.
                if (entity.getMainData().size() == 0) {
                    entity.getMainData().addRow();
                }
                entity.getMainData().setString(1, "code", moduleName);
                entity.getMainData().setBoolean(1, "enabledGuard", true);
                moduleEntity.put(moduleName, entity);
            }
            SqlTable moduleguardfield = entity.getData("moduleguardfield");
            // addRow returns the new row's index, which is used to fill that row's three columns.
            int row = moduleguardfield.addRow();

            moduleguardfield.setString(row, "moduleName", moduleName);
            moduleguardfield.setString(row, "tableName", fieldGroupmdColumn.getString(i, "tableName"));
            moduleguardfield.setString(row, "columnName", fieldGroupmdColumn.getString(i, "columnName"));
        }
        // Update EbiGuard
        for (int i : ebiGuard) {
            String ebiName = ebiGuard.getString(i, "code");
            long id = ebiGuard.getLong(i, "id");
            SeReadParam param = new SeReadParam("ebiGuard");
            param.setEntityId(id);
            SqlEntity entity = entityEao.loadEntity(param);
            if (entity != null) {
                entity.getData("ebiguardfield").clear();
                entity.getMainData().setBoolean(1, "enabledGuard", true);
                ebiEntity.put(ebiName, entity);
            }
        }
        // Create EbiGuard
        for (int i : fieldGroupEbiColumn) {
            String ebiName = fieldGroupEbiColumn.getString(i, "ebiName");
            SqlEntity entity = ebiEntity.get(ebiName);
            if (entity == null) {
                SeCreateParam param = new SeCreateParam("ebiGuard");
                entity = entityEao.newEntity(param);
                if (entity.getMainData().size() == 0) {
                    entity.getMainData().addRow();
                }
                entity.getMainData().setString(1, "code", ebiName);
                entity.getMainData().setBoolean(1, "enabledGuard", true);
                ebiEntity.put(ebiName, entity);
            }
            SqlTable ebiguardfield = entity.getData("ebiguardfield");
            int row = ebiguardfield.addRow();
            ebiguardfield.setString(row, "ebiName", ebiName);
            ebiguardfield.setString(row, "columnType", fieldGroupEbiColumn.getString(i, "columnType"));
            ebiguardfield.setString(row, "columnName", fieldGroupEbiColumn.getString(i, "columnName"));
        }
        // Save SqlEntity
        for (SqlEntity entity : moduleEntity.values()) {
            SeSaveParam param = new SeSaveParam("moduleGuard");
            param.setSqlEntity(entity);
            entityEao.saveEntity(param);
        }
        for (SqlEntity entity : ebiEntity.values()) {
            SeSaveParam param = new SeSaveParam("ebiGuard");
            param.setSqlEntity(entity);
            entityEao.saveEntity(param);
        }
        // Counts loaded and newly created guards together, so 2 loaded module guards, 1 new module
        // guard and 3 ebi guards return 6.
        int updateSize = moduleEntity.size() + ebiEntity.size();
        return updateSize;
    }

    private void initEntityEAO() {
        try {
            entityEao
                    = JNDILocator.getInstance().lookupEJB(SqlEntityEAO.class, SqlEntityEAOLocal.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

}
