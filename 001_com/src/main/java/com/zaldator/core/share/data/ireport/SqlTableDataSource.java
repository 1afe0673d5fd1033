/*
 * Gives JasperReports the rows of a CawReportDataSet. Each next() call moves the main query's
 * cursor forward one row. getFieldValue reads fields named "alias.column" from the table that the
 * alias picks, at that table's current record. A progress key, when set, lets a progress EJB stop
 * the fill early. One-row mode makes next() give a single row and then report the end.
 */
package com.zaldator.core.share.data.ireport;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ProgressHanderLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 *
 * <p>
 * 报表专用JRNI数据源
 *
 */
public class SqlTableDataSource implements JRDataSource {
    /**
     * May be null; every method then acts as if there were no data.
     */
    private final CawReportDataSet dataSet;
    /**
     * Found on first use and kept for later checks; setPhLocal can supply it instead.
     */
    private ProgressHanderLocal phLocal = null;
    private String progressKey = "";

    /**
     * Zero-based position of the last row handed out; it starts at -1 so the first next() moves to
     * row 0.
     */
    private int index = -1;

    public SqlTableDataSource(CawReportDataSet inDataSet) {
        super();
        this.dataSet = inDataSet;
    }

    public SqlTableDataSource(CawReportDataSet inDataSet, String progressKey) {
        this(inDataSet);
        this.progressKey = progressKey;

    }

    @Override
    public Object getFieldValue(JRField field) throws JRException {
        if (dataSet == null)
            return null;

        // Splits at the first dot, so "main.code" gives table "main" and column "code", and
        // "a.b.c" gives "a" and "b.c"; a name with no dot yields null.
        String fieldName = field.getName();
        int dotPos = fieldName.indexOf('.');
        if (dotPos < 0)
            // 如果字段命令没有表名称作为前缀不可以
            return null;

        String tableAlias = fieldName.substring(0, dotPos);
        String columnName = fieldName.substring(dotPos + 1);
        CawReportSqlTable myTable = dataSet.getSqlResult(tableAlias);
        if (myTable == null)
            return null;
        // A current record number below 1 means the table is not on a row, so there is no value to
        // return.
        if (myTable.thisRec() < 1) {
            return null;
        }

        Object returnValue = null;
        returnValue = myTable.getValue(columnName);

        return returnValue;
    }

    /**
     * oneRowMode_SkipNext records that one row has already been given in one-row mode.
     */
    private boolean oneRowMode = false;
    private boolean oneRowMode_SkipNext = false;

    public void setOneRowMode(boolean flag) {
        this.oneRowMode = flag;
    }

    @Override
    public boolean next() throws JRException {
        // In one-row mode the calls alternate. The first sets the flag and reads a row. The second
        // clears the flag and returns false, so each pass over the data sees one row.
        if (oneRowMode_SkipNext) {
            if (oneRowMode)
                oneRowMode_SkipNext = false;
            return false;
        } else {
            if (oneRowMode)
                oneRowMode_SkipNext = true;
            else
                oneRowMode_SkipNext = false;
        }

        // The interrupt check runs only when index is 0, 100, 200 and so on. On the first call
        // index is -1 and -1 % 100 is -1, so that call skips the check.
        if (index % 100 == 0 && isProgressInterrupt())
            return false;
        if (this.dataSet == null)
            return false;
        index++;

        String mainQryTable = this.dataSet.getMainQueryAlias();
        // Example: with reccount 3, index 0, 1 and 2 each move the cursor and return true; index 3
        // is greater than 2, so the call returns false.
        if (index > this.dataSet.reccount(mainQryTable) - 1) {
            return false;
        } else {
            this.dataSet.getMainData().moveToNext();
        }

        return true;
    }

    private boolean isProgressInterrupt() {
        // With no progress key the fill is never interrupted.
        if (StringLib.isEmpty(progressKey)) {
            return false;
        } else {
            if (this.phLocal == null) {
                try {
                    // If the lookup fails, the error is logged and false is returned so the fill
                    // goes on; phLocal stays null, so the lookup is tried again at the next check.
                    this.phLocal = JNDILocator.getInstance().lookupEJB("ProgressHanderEJB", ProgressHanderLocal.class);
                } catch (Exception ex) {
                    CawLog.logException(ex);
                    return false;
                }
            }

            if (phLocal.isInterrupt(progressKey)) {
                return true;
            }
        }

        return false;

    }

    /**
     * 报表打印框图的Data soruce应该拿CawReportDataSet作为主数据表
     *
     * @return true 数据为空
     */
    public boolean isDataSetEmpty() {
        if (this.dataSet == null || this.dataSet.getAllData().isEmpty())
            return true;

        return false;
    }

    /**
     * 为报表本地化准备的数据
     */
    public JSONArray getFileNames(boolean preview) {
        // Returns null when there is no main table, and an empty array when the table has no rows.
        if (this.dataSet != null && this.dataSet.getMainData() != null && this.dataSet.getMainData().getData() != null) {
            JSONArray fileNames = new JSONArray();
            CawReportSqlTable mainTable = this.dataSet.getMainData().getData();

            // Rows are numbered from 1, so the loop runs from 1 to size inclusive.
            for (int i = 1; i <= mainTable.size(); i++) {
                String code = mainTable.getString(i, "code");
                String desc = mainTable.getString(i, "desc");
                int iRev = mainTable.getInteger(i, "iRev");
                // Example: code "A01", desc "Plan" and iRev 2 give "A01_Plan_2".
                String fileName = code + "_" + desc + "_" + iRev;
                JSONObject ob = new JSONObject();
                ob.put("id", mainTable.getLong(i, "id"));
                ob.put("fileName", fileName);
                ob.put("preview", preview);
                fileNames.add(ob);
            }
            return fileNames;
        }

        return null;
    }

    /**
     * @return the phLocal
     */
    public ProgressHanderLocal getPhLocal() {
        return phLocal;
    }

    /**
     * @param phLocal the phLocal to set
     */
    public void setPhLocal(ProgressHanderLocal phLocal) {
        this.phLocal = phLocal;
    }

    /**
     * @return the progressKey
     */
    public String getProgressKey() {
        return progressKey;
    }

    /**
     * @param progressKey the progressKey to set
     */
    public void setProgressKey(String progressKey) {
        this.progressKey = progressKey;
    }

}
