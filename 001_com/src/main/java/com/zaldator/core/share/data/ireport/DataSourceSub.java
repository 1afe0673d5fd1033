/*
 * Feeds a subreport from a fixed list of row numbers in one table of the shared data set. A
 * non-empty subName picks the table; otherwise the main alias stays. Each next moves that table to
 * the next listed row. A null list gives no rows.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.lib.StringLib;

import java.util.List;

import net.sf.jasperreports.engine.JRException;

public class DataSourceSub extends DataSourceBaseImpl {

    private List<Integer> subRepIndexs;

    public DataSourceSub(CawReportDataSet result, String subName) {
        super(result);
        if (!StringLib.isEmpty(subName)) {
            tableAlias = subName;
        }
    }

    @Override
    public boolean next() throws JRException {
        if (dataSet == null || subRepIndexs == null) {
            return false;
        }
        index++;
        // For the list [3, 7], the table moves to row 3 and then to row 7, and the third call
        // returns false.
        if (index > subRepIndexs.size() - 1) {
            return false;
        } else {
            int row = subRepIndexs.get(index);
            CawReportTable crt = dataSet.getMacReportTable(tableAlias);
            if (crt != null) {
                crt.moveTo(row);
            }

            return true;
        }
    }

    public List<Integer> getSubRepIndexs() {
        return subRepIndexs;
    }

    public void setSubRepIndexs(List<Integer> subRepIndexs) {
        this.subRepIndexs = subRepIndexs;
    }
}
