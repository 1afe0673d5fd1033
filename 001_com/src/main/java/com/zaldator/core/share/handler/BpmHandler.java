/*
 * Hooks a module can supply to extend workflow processing: extra dynamic pator sources and ships
 * with the ids they resolve to for an entity, sources to exclude, an identifier for an entity,
 * extra dynamic fields and their current values, a check on change-note approval, and a pre-submit
 * check.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.workflow.data.DynamicField;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface BpmHandler {
    Map<String, String> extendDynamicPatorSource(String moduleName);

    Map<String, String> extendDynamicPatorShip(String moduleName);

    Set<Long> getExtendPatorSourceValue(String moduleName, SqlEntity data, String srcField);

    Set<Long> getExtendPatorShipValue(String moduleName, SqlEntity data, String ship, long uid, long empId);

    Set<Long> getExtendPatorShipValue(String moduleName, SqlEntity data, String ship, long uid, long empId, long reportingLineId);

    /**
     * Adding a source argument changes nothing by default, because this overload drops source and
     * calls the six-argument version.
     */
    default Set<Long> getExtendPatorShipValue(String moduleName, SqlEntity data, String ship, long uid, long empId, long reportingLineId, String source){
        return getExtendPatorShipValue(moduleName, data, ship, uid, empId, reportingLineId);
    }

    Set<String> excludeDynamicPatorSource(String moduleName);

    String getEntityIdentify(String moduleName, SqlEntity src);

    List<DynamicField> extendDynamicField(String moduleName);

    List<DynamicField> dynamicFieldCurrentValue(String moduleName, SqlEntity data);

    boolean changeNoteApproved(String moduleName, SqlEntity origin, SqlEntity changeNote, String changeNoteCode);

    /**
     * validation before submit transaction to runBpm
     * @param moduleName module name
     * @param data data for ready-to-submit transaction
     * @return "" if pass, otherwise the prompt msg
     */
    String checkBeforeSubmit(String moduleName, SqlEntity data);

    /**
     * Returns an empty string unless a handler supplies its own extra description for a workflow
     * to-do widget.
     */
    default String getWfTodoWidgetExtendDesc(String module,long recordId,long beId){
        return "";
    }
}
