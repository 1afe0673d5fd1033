/*
 * Adds workflow participant sources, relationships and dynamic fields for the employee module.
 * Every member except getExcludedPatorSource acts only while CawLib.isApDebug() is true. The two
 * static keys tie the extend methods to the value methods: the source or ship name announced by an
 * extend method is the one its value method later matches and resolves to user ids. Any other
 * module yields empty collections, and checkBeforeSubmit defers to the adapter except for
 * employee2 in debug mode.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.workflow.data.DynamicField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WfPatorSourceHandler  extends EntityHandlerAdapter {
    /**
     * Announced by extendDynamicPatorSource and matched by getExtendPatorSourceValue, so both must
     * see the same value or the source resolves to no users.
     */
    private static String e_source="hbuildin_extendA";
    /**
     * Plays the same linking role between extendDynamicPatorShip and getExtendPatorShipValue.
     */
    private static String e_ship="hbuildin_extendShip";

    /**
     * Maps the extra source key to the message key of its label.
     */
    @Override
    public Map<String, String> extendDynamicPatorSource(String moduleName) {
        Map<String,String> extendSource=new HashMap<>();
        if("employee".equals(moduleName)&&CawLib.isApDebug()){
            extendSource.put(e_source,"wf.extendA");
        }
        return extendSource;
    }

    @Override
    public Map<String, String> extendDynamicPatorShip(String moduleName) {
        Map<String,String> extendSource=new HashMap<>();
        if("employee".equals(moduleName)&&CawLib.isApDebug()){
            extendSource.put(e_ship,"wf.extendShip");
        }
        return extendSource;
    }

    /**
     * Resolves the extra relationship to the given uid itself. It adds nothing if uid is 0 or
     * less, or if data's module type differs from moduleName.
     */
    @Override
    public Set<Long> getExtendPatorShipValue(String moduleName, SqlEntity data, String ship, long uid, long empId) {
        Set<Long> targetUser=new HashSet<>();
        if("employee".equals(moduleName)&&data.getModuleType().equals(moduleName)&&CawLib.isApDebug()&&e_ship.equals(ship)&&uid>0){
            targetUser.add(uid);
        }
        return targetUser;
    }

    /**
     * Resolves the extra source to the record's creator, read from createUid in row 1 of the main
     * table.
     */
    @Override
    public Set<Long> getExtendPatorSourceValue(String moduleName, SqlEntity data, String srcField) {
        Set<Long> targetUser=new HashSet<>();
        if("employee".equals(moduleName)&&data.getModuleType().equals(moduleName)&&CawLib.isApDebug()&&e_source.equals(srcField)){
          Long publiserId=  data.getMainData().getLong(1,"createUid");
          targetUser.add(publiserId);
        }
        return targetUser;
    }

    /**
     * Ignores debug mode, so for employee the field footer@employeepic_hId is always excluded.
     */
    public Set<String> getExcludedPatorSource(String moduleName){
        Set<String> excluedField=new HashSet<>();
        if("employee".equals(moduleName)){
            excluedField.add("footer@employeepic_hId");
        }
        return excluedField;
    }

    @Override
    public List<DynamicField> extendDynamicField(String moduleName)
    {
        List<DynamicField> ef = new ArrayList<>();
        if("employee".equals(moduleName) && CawLib.isApDebug())
        {
            DynamicField f1 = new DynamicField("fA", "code", "messA");
            DynamicField f2 = new DynamicField("fB", "code", "messB");
            ef.add(f1);
            ef.add(f2);
        }
        return ef;
    }

    /**
     * Returns the same two fields as extendDynamicField, filled with fixed values; data is not
     * read.
     */
    @Override
    public List<DynamicField> dynamicFieldCurrentValue(String moduleName, SqlEntity data)
    {
        List<DynamicField> ef = new ArrayList<>();
        if("employee".equals(moduleName) && CawLib.isApDebug())
        {
            DynamicField f1 = new DynamicField("fA", "code", "messA");
            DynamicField f2 = new DynamicField("fB", "code", "messB");
            f1.setValue("AAAAA");
            f2.setValue("BBBBB");
            ef.add(f1);
            ef.add(f2);
        }
        return ef;
    }

    @Override
    public String checkBeforeSubmit(String moduleName, SqlEntity data)
    {
        //test for cannot submit
        if("employee2".equals(moduleName) && CawLib.isApDebug()) {
            // Returning a message blocks submission for employee2 in debug mode, while all other
            // cases are left to the adapter.
            return CawGlobal.getMess("wf.actionFailInfo2");
        }

        return super.checkBeforeSubmit(moduleName, data);
    }
}
