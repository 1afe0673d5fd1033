/*
 * Serializable settings for how a workflow activity controls form fields: a SqlTable listing the
 * controlled fields and two flags that make every field read-only or hidden at once.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;

public class ActivityFieldCtrlPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private SqlTable ctrlTable;// 所有控制的字段
    /**
     * Both flags default to false, so nothing is forced until a setter turns them on.
     */
    private boolean allReadOnly;// 全部只读
    private boolean allHidden;// 全部隐藏

    public boolean isAllReadOnly() {
        return allReadOnly;
    }

    public boolean isAllHidden() {
        return allHidden;
    }

    public void setAllReadOnly(boolean allReadOnly) {
        this.allReadOnly = allReadOnly;
    }

    public void setAllHidden(boolean allHidden) {
        this.allHidden = allHidden;
    }

    public SqlTable getCtrlTable() {
        return ctrlTable;
    }

    public void setCtrlTable(SqlTable ctrlTable) {
        this.ctrlTable = ctrlTable;
    }
}
