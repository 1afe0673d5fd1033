/*
 * Enumerates twelve access relations, each holding a name, a mess string and a data type. The data
 * type is "role" for SelfRole and "user" for every other constant.
 */
package com.zaldator.core.share.lang.enums;

public enum AccessPatorRelation {

    Self("self","wf.self","user"),
    SelfRole("selfRole","selfRole","role"),
    DeptManager("deptManager","deptPic","user"),
    SupDeptManager("supDeptManager","supDeptPic","user"),
    SubDeptManager("subDeptManager","subDeptPic","user"),
    DeptManagerTree("deptManagerTree","wf.deptManagerTree","user"),
    DeptMember("deptMember","deptMem","user"),
    SupDeptMember("supDeptMember","supDeptMem","user"),
    SubDeptMember("subDeptMember","subDeptMem","user"),
    EmpManager("empManager","employeePic","user"),
    VirGroupManager("virGroupManager","virDeptPic","user"),
    VirGroupMember("virGroupMember","virDeptMem","user")
    ;

    private String name;
    private String mess;
    private String dataType;

    AccessPatorRelation(String name, String mess, String dataType){
        this.name = name;
        this.mess = mess;
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public String getMess() {
        return mess;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Changes the data type on the single shared enum instance, so the new value is seen wherever
     * that constant is used.
     */
    @Deprecated
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
