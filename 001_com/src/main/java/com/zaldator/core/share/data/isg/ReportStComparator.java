/*
 * Orders SqlTable row indexes by a list of GroupField sort keys. A null index sorts before any
 * non-null one. For two distinct indexes, the data key of each group field is passed in turn to
 * tableData.compare, with 1 for ascending and -1 for descending, and the first non-zero result
 * decides.
 */
package com.zaldator.core.share.data.isg;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class ReportStComparator implements Comparator<Integer>, Serializable {

    private static final long serialVersionUID = 1L;

    List<GroupField> sortFields;
    SqlTable tableData;

    public ReportStComparator(List<GroupField> sortFields, SqlTable tableData) {
        super();
        this.sortFields = sortFields;
        this.tableData = tableData;
    }

    @Override
    public int compare(Integer o1, Integer o2) {
        if (o1 == null && o2 == null) {// 都为空, 相等
            return 0;
        }
        if (o1 == null) {// 空小, 在有值的前面
            return -1;
        }
        if (o2 == null) {// 空小, 在有值的前面
            return 1;
        }

        // The same row index compares equal without reading the table.
        if (o1.equals(o2)) {
            return 0;
        }

        for (int i = 0; i < sortFields.size(); i++) {
            GroupField gField = sortFields.get(i);
            DataPartField field = gField.getField();
            int result = tableData.compare(field.getDataKey(), o1, o2, gField.isAscending() ? 1 : -1);
            if (result != 0) {
                return result;
            }
        }

        // When every sort field ties, or the list is empty, the two rows count as equal.
        return 0;
    }

}
