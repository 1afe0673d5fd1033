/*
 * Static hooks that adjust a search parameter for particular table and column pairs. Each is
 * tagged with InitStSearchParam and has exactly the signature that StSearchHandlerLib.setStParam
 * looks up and invokes reflectively. Each hook returns at once unless both the table and the
 * column match its own pair.
 */
package com.zaldator.core.share.modulestsearch;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.StParameter;

public class InitStParam {

    @InitStSearchParam(moduleName = "dept", stSearch = "dept")
    public static void initDeptSupDeptParam(StParameter param, SqlEntity entity, String tableName, String colName, int row) {
        if (!"dept".equals(tableName) || !"supDept".equals(colName)) {
            return;
        }
    }

    @InitStSearchParam(moduleName = "dept", stSearch = "picType", order = 1, batchCheck = true)
    public static void initDeptManageTypeParam(StParameter param, SqlEntity entity, String tableName, String colName, int row) {
        if (!"deptpic".equals(tableName) || !"picTypeId".equals(colName)) {
            return;
        }

        // Appends a FormatCond to the parameter's bind conditions that requires field code to be
        // UNEQUAL to a fixed right-hand pattern.
        FormatCond cond = new FormatCond();
        param.getApBindConds().add(cond);
        cond.setLeftField("code");
        cond.setOperator(Operators.UNEQUAL.getValue());
        cond.setRightField("A*9^^9*A***");
    }

}
