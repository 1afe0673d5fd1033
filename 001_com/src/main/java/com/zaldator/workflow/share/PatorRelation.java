package com.zaldator.workflow.share;

/**
 * Each relation pairs a lower-camel name with a message code. Some codes have the "wf." prefix and
 * others have none.
 */
public enum  PatorRelation {
    Self("self", "wf.self"), // 自己
    DeptManager("deptManager", "deptPic"), // 所在部門的主管
    SupDeptManager("supDeptManager", "supDeptPic"), // 所在部門的上級部門的主管; Immediate Superior
    SubDeptManager("subDeptManager", "subDeptPic"), // 所在部門的下級部門的主管
    DeptManagerTree("deptManagerTree", "wf.deptManagerTree"), // 启动人所在部门 一直向上 寻找部门主管 找到及通知该人

    // 成员只能定位1层
    DeptMember("deptMember", "deptMem"), // 所在部門的成員
    SupDeptMember("supDeptMember", "supDeptMem"), // 所在部門的上級部門的成員
    SubDeptMember("subDeptMember", "subDeptMem"), // 所在部門的下級部門的成員

    EmpManager("empManager", "employeePic"), // Custom Manager - 经由员工字段 Custom Manager获取Manager
    VirGroupManager("virGroupManager", "virDeptPic"), // Virtual Group Manager - 经由部门字段 Manager查询Manager
    VirGroupMember("virGroupMember", "virDeptMem"), // Virtual Group Member - 虚拟部门中的员工

    ;

    public static String ExtendPrefix = "ex@";

    private String name;
    private String mess;

    PatorRelation(String name, String mess) {
        this.name = name;
        this.mess = mess;
    }

    /**
     * This returns the stored lower-camel name, not the constant's name(). For example,
     * DeptManager returns "deptManager".
     */
    public String getName() {
        return name;
    }

    public String getMess() {
        return mess;
    }
}
