/*
 * Orders row numbers of a SqlTable by a list of sort fields, so a collection of Integer row
 * indexes can be sorted without touching the table itself. Fields are tried in list order, each
 * passed to tableData.compare with direction 1 for ascending or -1 for descending, and the first
 * nonzero result decides. Null rows sort before all others.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.isg.DataPartField;
import com.zaldator.core.share.data.isg.GroupField;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class DlComparator implements Comparator<Integer>, Serializable {
    private static final long serialVersionUID = 1L;

    List<GroupField> sortFields;
    SqlTable tableData;

    public DlComparator(List<GroupField> sortFields, SqlTable tableData) {
        this.sortFields = sortFields;
        this.tableData = tableData;
    }

    @Override
    public int compare(Integer o1, Integer o2) {

        if (o1 == null && o2 == null)
            return 0;
        if (o1 == null)
            return -1;
        if (o2 == null)
            return 1;
        if (o1.equals(o2))
            return 0;

        try {
            for (int i = 0; i < sortFields.size(); i++) {
                GroupField gField = sortFields.get(i);
                DataPartField field = gField.getField();
                int result = tableData.compare(field.getDataKey(), o1, o2,
                        gField.isAscending() ? 1 : -1);
                if (result != 0) {
                    return result;
                }
            }
        } catch (Exception ex) {
            // Any exception from a field lookup or comparison makes the pair count as equal, so
            // the sort carries on instead of aborting.
            return 0;
        }
        return 0;
    }
}
