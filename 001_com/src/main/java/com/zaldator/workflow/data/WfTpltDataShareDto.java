/*
 * Carries workflow template data through the DsBaseDto data-share type, tagged with module type
 * "wfTplt", together with the users and roles it refers to. Both maps are keyed by id, so adding a
 * lookup whose id is already present replaces the earlier entry.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.HashMap;
import java.util.Map;

public class WfTpltDataShareDto extends DsBaseDto {

    private Map<Long, StLookupDto> userMap = new HashMap<>();
    private Map<Long, StLookupDto> roleMap = new HashMap<>();

    @Override
    public String getModuleType(){
        return "wfTplt";
    }

    public void addUser(StLookupDto user){
        userMap.put(user.getId(), user);
    }

    public void addRole(StLookupDto role){
        roleMap.put(role.getId(), role);
    }

    public Map<Long, StLookupDto> getUserMap() {
        return userMap;
    }

    public void setUserMap(Map<Long, StLookupDto> userMap) {
        this.userMap = userMap;
    }

    public Map<Long, StLookupDto> getRoleMap() {
        return roleMap;
    }

    public void setRoleMap(Map<Long, StLookupDto> roleMap) {
        this.roleMap = roleMap;
    }
}
