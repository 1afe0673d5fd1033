/*
 * Base for TestNG tests of SqlTable. Its data providers supply in-memory tables, tables read
 * through qm, empty and null tables, and sort and group specifications. Expected tables come from
 * SQL strings that each begin by copying up to defaultRow rows of test.Employee into a temporary
 * T_EMP table, then select, order or group from it, and qm.getSqlResult runs them against "test".
 * In-memory tables get their columns from getWrittenSqlTable or getDiffSqlTable and their rows
 * from addValueToTable. addValueToTable fills every field by type from fixed value arrays through
 * setValueToTable.
 */
package com.zaldator.core.share.data;

import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.test.CawTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.testng.Assert;
import org.testng.annotations.DataProvider;

public abstract class BaseSqlTableTest extends CawTest{

    /**
     * Used both as the LIMIT of the T_EMP copy and as the generated row count, and sizeData
     * expects it from both kinds of table. It must therefore not exceed the Employee rows with id
     * != 0.
     */
    protected static int defaultRow = 10;
    protected static final String tableDataProvider = "genTableData";
    protected static final String sizeTestDataProvider = "sizeTestData";
    protected static final String appendDataProvider = "appendData";
    protected static final String sortDataProvider = "sortData";
    protected static final String groupDataProvider = "groupData";

    @DataProvider(name = tableDataProvider)
    public Object[][] genTableData() {
        SqlTable table = getWrittenSqlTable();
        return new Object[][]{
                {table},
                {getConnectSqlTable()},
                {getEmptyTable()},
                {getNullSqlTable()},
                {table.genEmptyTable()}
        };
    }

    @DataProvider(name = sizeTestDataProvider)
    public Object[][] sizeData() {
        // Each row pairs the expected size with a table, and the empty table must report 0.
        return new Object[][]{
                {defaultRow, getWrittenSqlTable()},
                {defaultRow, getConnectSqlTable()},
                {0, getEmptyTable()}
        };
    }

    // 表格对, 用于测试append
    @DataProvider(name = appendDataProvider)
    public Object[][] appendData() {
        // This instance is reused only as the source for getDiffSqlTable in the first pair, so
        // those two tables share field names but hold separately generated values.
        SqlTable table = getWrittenSqlTable();
        return new Object[][]{
                // 字段名相同, 数值型字段的类型不同
                {table, getDiffSqlTable(table)},

                // 表格中字段的类型是部分相同的
                {getWrittenSqlTable(), getConnectSqlTable()},

                // append的表为空的
                {getWrittenSqlTable(), getEmptyTable()},

                // 被append的表为空的
                {getEmptyTable(), getWrittenSqlTable()},

                // 字段不完全相同
                {getConnectSqlTable(), getWrittenSqlTable()},

                // 数值型字段的类型不同
                {getDiffSqlTable(table), getWrittenSqlTable()},
        };
    }

    @DataProvider(name = sortDataProvider)
    public Object[][] sortData() {
        String numberName = "id";
        String dateName = "createDate";
        String strName = "description";
        String boolName = "shared";

        // Passed as isAsc, so every *Desc field sorts descending; the one-argument getSortField
        // sorts ascending.
        boolean desc = false;

        SortField numberDesc = getSortField(numberName, desc);
        SortField number = getSortField(numberName);
        SortField dateDesc = getSortField(dateName, desc);
        SortField date = getSortField(dateName);
        SortField strDesc = getSortField(strName, desc);
        SortField str = getSortField(strName);
        SortField boolDesc = getSortField(boolName, desc);
        SortField bool = getSortField(boolName);

        List<SortField> numberDescSorts = new ArrayList<>();
        numberDescSorts.add(numberDesc);

        List<SortField> numberSorts = new ArrayList<>();
        numberSorts.add(number);

        List<SortField> dateDescSorts = new ArrayList<>();
        dateDescSorts.add(dateDesc);

        List<SortField> dateSorts = new ArrayList<>();
        dateSorts.add(date);

        List<SortField> strDescSorts = new ArrayList<>();
        strDescSorts.add(strDesc);

        List<SortField> strSorts = new ArrayList<>();
        strSorts.add(str);

        List<SortField> boolDescSorts = new ArrayList<>();
        boolDescSorts.add(boolDesc);

        List<SortField> boolSorts = new ArrayList<>();
        boolSorts.add(bool);


        // Two-key case: description descending, then createDate ascending.
        List<SortField> strDateSorts = new ArrayList<>();
        strDateSorts.add(strDesc);
        strDateSorts.add(date);

        // Holds description ascending, then createDate ascending; list order is the order of the
        // sort keys.
        List<SortField> dateStrSorts = new ArrayList<>();
        dateStrSorts.add(str);
        dateStrSorts.add(date);

        // Each getConnectSqlTable call runs the query again, so every case gets a table of its
        // own.
        return new Object[][]{
                {numberDescSorts, getConnectSqlTable()},
                {numberSorts, getConnectSqlTable()},
                {dateDescSorts, getConnectSqlTable()},
                {dateSorts, getConnectSqlTable()},
                {strDescSorts, getConnectSqlTable()},
                {strSorts, getConnectSqlTable()},
                {boolDescSorts, getConnectSqlTable()},
                {boolSorts, getConnectSqlTable()},
                {strDateSorts, getConnectSqlTable()},
                {dateStrSorts, getConnectSqlTable()}

        };
    }

    @DataProvider(name = groupDataProvider)
    public Object[][] groupData() {
        // One case, grouping by createUid with five aggregates; each third argument becomes the
        // result column's alias in getGroupSql.
        List<CalcField> fields = new ArrayList<>();
        CalcField countField = getCalcField("createDate", GroupType.COUNT,"count");
        CalcField avgField = getCalcField("iRev", GroupType.AVG,"avg");
        CalcField sumField = getCalcField("id", GroupType.SUM,"sum");
        CalcField minField = getCalcField("createDate",GroupType.MIN,"min");
        CalcField maxField = getCalcField("description",GroupType.MAX,"max");
        fields.add(countField);
        fields.add(avgField);
        fields.add(sumField);
        fields.add(minField);
        fields.add(maxField);
        List<String> groupFields = Arrays.asList("createUid");
        return new Object[][]{
                {getConnectSqlTable(), groupFields, fields}
        };
    }


    protected SortField getSortField(String name) {
        return getSortField(name, true);
    }

    protected SortField getSortField(String name, boolean isAsc) {
        SortField sortField = new SortField();
        sortField.setFieldName(name);
        sortField.setAscending(isAsc);
        return sortField;
    }

    /**
     * AVG, COUNT and SUM results are typed Num, matching the decimal casts in getGroupSql; MIN and
     * MAX keep a null field type.
     */
    protected CalcField getCalcField(String calcField, GroupType type, String fieldName) {
        SqlClassType fieldType = null;
        if (type.equals(GroupType.AVG) || type.equals(GroupType.COUNT) || type.equals(GroupType.SUM)) {
            fieldType = SqlClassType.Num;
        }
        return getCalcField(calcField, type, fieldType, fieldName);
    }

    private CalcField getCalcField(String calcField, GroupType type, SqlClassType fieldType, String fieldName) {
        CalcField field = new CalcField();
        field.setCalcField(calcField);
        field.setCalcType(type);
        field.setFieldName(fieldName);
        field.setFieldType(fieldType);
        return field;
    }

    protected String getSelectSql() {
        // Passing nulls skips the order by clause, so this is the plain select used by
        // getConnectSqlTable.
        return getOrderSql(null, null);
    }

    /**
     * The order by clause is added only when both arrays are non-null, non-empty and of equal
     * length; otherwise the rows stay in query order. Example: {"id","createDate"} with
     * {true,false} ends in "select * from T_EMP order by id, createDate desc;". Each ascs element
     * is unboxed, so none may be null.
     */
    protected String getOrderSql(String[] orderFields, Boolean[] ascs) {
        StringBuffer sql = new StringBuffer();
        genSqlTable(sql);
        sql.append("select * from T_EMP");
        boolean append = false;
        int fieldLen = 0;
        if (orderFields != null && ascs != null) {
            fieldLen = orderFields.length;
            int ascLen = ascs.length;
            if (fieldLen != 0 && ascLen == fieldLen) {
                append = true;
            }
        }

        if (append) {
            sql.append(" order by ");
            for (int i = 0; i < fieldLen; i++) {
                if (i != 0) {
                    sql.append(", ");
                }
                sql.append(orderFields[i]);
                boolean asc = ascs[i];
                if (!asc) {
                    sql.append(" desc");
                }
            }
        }
        sql.append(";");
        return sql.toString();
    }

    // select a, b ,sum(c) from T_EMP group by a, b;
    protected String getGroupSql(List<String> groups, Collection<? extends IcalcField> calcFields) {
        // groupSql is built separately so the same column list can be reused after group by.
        // Example: groups [createUid] with a COUNT on createDate aliased count gives "select
        // createUid, cast(T(createDate) as decimal(38,16)) as count from T_EMP group by
        // createUid;", where T is the GroupType's toString().
        StringBuffer sql = new StringBuffer();
        genSqlTable(sql);
        sql.append("select ");
        StringBuffer groupSql = new StringBuffer();
        int groupSize = groups.size();
        for (int i = 0; i < groupSize; i += 1) {
            groupSql.append(" ");
            groupSql.append(groups.get(i));
            if(i != groups.size() -1){
                groupSql.append(",");
            }
        }
        sql.append(groupSql);

        for (IcalcField field : calcFields) {
            GroupType calcType = field.getCalcType();
            sql.append(", ");
            // COUNT and SUM are cast around the whole aggregate, while AVG casts its argument
            // before averaging. Example: an AVG on iRev aliased avg gives "T(cast(iRev as
            // decimal(38,16))) as avg". MIN and MAX are left uncast.
            if (calcType.equals(GroupType.COUNT) || calcType.equals(GroupType.SUM)) {
                sql.append("cast(");
            }
            sql.append(calcType.toString());
            sql.append("(");
            if(calcType.equals(GroupType.AVG)){
                sql.append("cast(");
            }
            sql.append(field.getCalcField());
            if(calcType.equals(GroupType.AVG)){
                sql.append(" as decimal(38,16))");
            }
            if (calcType.equals(GroupType.COUNT) || calcType.equals(GroupType.SUM)) {
                sql.append(") as decimal(38,16)");
            }
            sql.append(") as ");
            String fieldName = field.getFieldName();
            // An empty alias falls back to the source column name.
            if(!fieldName.isEmpty()){
                sql.append(fieldName);
            }else {
                sql.append(field.getCalcField());
            }
        }
        sql.append(" from T_EMP");
        // The group by clause is added only when groups is non-empty, reusing the column list with
        // its leading spaces.
        if (groupSize > 0) {
            sql.append(" group by");
            sql.append(groupSql);
        }
        sql.append(";");
        return sql.toString();
    }

    /**
     * Prefixes every query with a statement that copies up to defaultRow Employee rows with id !=
     * 0 into temporary table T_EMP, so the select that follows reads only those rows. The
     * resulting text holds two semicolon-terminated statements.
     */
    private void genSqlTable(StringBuffer sb){
        sb.append("\n");
        sb.append("create temporary table T_EMP select")
                .append(" id,iRev,code,companyId,createUid,createDate,shared,description from test.Employee where id != 0 limit ").append(defaultRow);
        sb.append(";\n");
    }

    protected SqlTable getConnectSqlTable() {
        // Only this helper asserts qm before use; the sort and group helpers call it directly.
        Assert.assertNotNull(qm, "Cannot find Query Manager : ");
        SqlTable table = qm.getSqlResult(getSelectSql(), "test");
        return table;
    }

    /**
     * The sort overloads all end in the array form, which feeds getOrderSql, so a single field or
     * a list gives the same SQL as the matching arrays.
     */
    protected SqlTable getSortSqlTable(IsortField sortField) {
        return getSortSqlTable(sortField.getFieldName(), sortField.isAscending());
    }

    protected SqlTable getSortSqlTable(List<? extends IsortField> sortFields){
        int size = sortFields.size();
        String[] fieldName = new String[size];
        Boolean[] asc = new Boolean[size];
        // Names and directions are copied position by position, keeping the list's key order.
        for(int i = 0; i< size; i+=1){
            IsortField field = sortFields.get(i);
            fieldName[i] = field.getFieldName();
            asc[i] = field.isAscending();
        }
        return getSortSqlTable(fieldName, asc);
    }

    protected SqlTable getSortSqlTable(String orderField) {
        return getSortSqlTable(orderField, true);
    }

    protected SqlTable getSortSqlTable(String orderField, boolean isAsc) {
        return getSortSqlTable(new String[]{orderField}, new Boolean[]{isAsc});
    }

    protected SqlTable getSortSqlTable(String[] orderFields, Boolean[] ascs) {
        SqlTable orderTable = qm.getSqlResult(getOrderSql(orderFields, ascs), "test");
        return orderTable;
    }

    protected SqlTable getGroupSqlTable(List<String> groupFields, Collection<? extends IcalcField> calcFields) {
        SqlTable groupTable = qm.getSqlResult(getGroupSql(groupFields, calcFields), "test");
        return groupTable;
    }

    /**
     * No fields and no rows, the size-0 case.
     */
    protected SqlTable getEmptyTable() {
        return new SqlTable();
    }

    /**
     * Supplies the null case for genTableData.
     */
    protected SqlTable getNullSqlTable() {
        return null;
    }

    /**
     * Ten fields are added first because addValueToTable fills only the fields already present.
     * They are the eight T_EMP columns plus "double" and "obj", and defaultRow rows are then
     * generated from row 1.
     */
    protected SqlTable getWrittenSqlTable() {
        SqlTable table = new SqlTable();
        table.addField(new SqlTableField("id", Long.class));
        table.addField(new SqlTableField("iRev", Integer.class));
        table.addField(new SqlTableField("code", String.class));
        table.addField(new SqlTableField("companyId", Long.class));
        table.addField(new SqlTableField("createUid", Long.class));
        table.addField(new SqlTableField("createDate", Date.class));
        table.addField(new SqlTableField("shared", Boolean.class));
        table.addField(new SqlTableField("description", String.class));
        table.addField(new SqlTableField("double", Double.class));
        table.addField(new SqlTableField("obj",Object.class));


        addValueToTable(table, 1, defaultRow);
        return table;
    }

    /**
     * Only field names are copied, with changed classes; values are generated afresh for
     * defaultRow rows rather than copied from srcTable.
     */
    protected SqlTable getDiffSqlTable(SqlTable srcTable) {
        SqlTable table = new SqlTable();
        List<SqlTableField> srcFields = srcTable.getFields();
        for (SqlTableField field : srcFields) {
            Class<?> clazz = field.getFieldClass();
            if (ClassLib.isNumberType(clazz)) {
                if (ClassLib.isLongClass(clazz)) {
                    // 将源表的Long型字段更换为String类型
                    table.addField(new SqlTableField(field.getName(), String.class));
                } else {
                    // 将其它数值型字段改为Long类型
                    table.addField(new SqlTableField(field.getName(), Long.class));
                }
            } else {
                // 其它字段不变
                table.addField(new SqlTableField(field.getName(), clazz));
            }
        }
        addValueToTable(table, 1, defaultRow);
        return table;
    }

    protected void addNotEmptyValueToTable(SqlTable table, int startRow, int addRow){
        addValueToTable(table, startRow, addRow, true);
    }

    protected void addValueToTable(SqlTable table, int startRow, int addRow) {
        addValueToTable(table, startRow, addRow, false);
    }

    protected void addValueToTable(SqlTable table, int startRow, int addRow, boolean notEmpty) {

        // A non-positive count adds nothing.
        if (addRow <= 0) {
            return;
        }
        int index = table.size() + 1; // index为可用的下一行

        // Rows are 1-based, and a start past the next free row is pulled back to it so no gap
        // appears. Example: a table with 3 rows and startRow 10 starts at row 4.
        if (index < startRow) startRow = index;
        // Fields are filled in turn: the first appends the new rows through setValueToTable, and
        // later fields overwrite those same rows. The type checks are tried in order, and a class
        // matched by none gets string values. The date setter takes no notEmpty flag because its
        // values are never null.
        for (SqlTableField field : table.getFields()) {

            Class<?> clazz = field.getFieldClass();
            String fieldName = field.getName();
            if (ClassLib.isDoubleType(clazz)) {
                setDoubleToTable(table, fieldName, startRow, addRow, notEmpty);
            } else if (ClassLib.isIntegerClass(clazz)) {
                setIntegerToTable(table, fieldName, startRow, addRow, notEmpty);
            } else if (ClassLib.isLongClass(clazz)) {
                setLongToTable(table, fieldName, startRow, addRow, notEmpty);
            } else if (ClassLib.isShortClass(clazz)) {
                setShortToTable(table, fieldName, startRow, addRow, notEmpty);
            } else if (ClassLib.isBooleanClass(clazz)) {
                setBooleanToTable(table, fieldName, startRow, addRow, notEmpty);
            } else if (ClassLib.isUtilDateClass(clazz)) {
                setDateToTable(table, fieldName, startRow, addRow);
            } else {
                setStringToTable(table, fieldName, startRow, addRow, notEmpty);
            }
        }
    }

    /**
     * startRow must lie in 1..size+1, or nothing is written. A row equal to size+1 is appended
     * first, an existing row is overwritten, and a row past the end is skipped, so the table grows
     * one row at a time at its end. Example: an empty table with startRow 1 and addRow 3 gets rows
     * 1, 2 and 3. Each value is taken from values at index MathLib.nextInt(lenth).
     */
    protected void setValueToTable(SqlTable table, String fieldName, int startRow, int addRow, Object[] values) {
        if (startRow <= 0 || startRow > (table.size() + 1)) {
            return;
        }
        int lenth = values.length;
        for (int i = 0; i < addRow; i++) {
            int rec = startRow + i;
            if (rec == table.size() + 1) {
                // When addRow returns -1, that row's value is left unset.
                if (table.addRow(rec) != -1) {
                    table.setValue(rec, fieldName, values[MathLib.nextInt(lenth)]);
                }
            }else if(rec <= table.size()){
                table.setValue(rec, fieldName, values[MathLib.nextInt(lenth)]);
            }
        }
    }

    /**
     * Each type's setters come in three forms: a notEmpty wrapper, a default wrapper, and the flag
     * form that chooses the value array.
     */
    protected void setNotEmptyDoubleToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setDoubleToTable(table, fieldName, startRow, addRow, true);
    }

    protected void setDoubleToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setDoubleToTable(table, fieldName, startRow, addRow, false);
    }

    protected void setDoubleToTable(SqlTable table, String fieldName, int startRow, int addRow, boolean notEmpty) {
        // The default array covers null, zero and the extremes; the notEmpty array drops null and
        // 0.0 but keeps MIN_VALUE, MAX_VALUE and NaN.
        Double[] values = new Double[]{null, Double.MIN_VALUE, 0.0, 1.0, 10.0, 1024.0, Double.MAX_VALUE, Double.NaN};
        if(notEmpty){
            values = new Double[]{Double.MIN_VALUE, 1.0, 10.0, 1024.0, Double.MAX_VALUE, Double.NaN};
        }
        setValueToTable(table, fieldName, startRow, addRow, values);
    }

    protected void setNotEmptyIntegerToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setIntegerToTable(table, fieldName, startRow, addRow, true);
    }

    protected void setIntegerToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setIntegerToTable(table, fieldName, startRow, addRow, false);

    }

    protected void setIntegerToTable(SqlTable table, String fieldName, int startRow, int addRow, boolean notEmpty) {
        // With notEmpty, null and 0 are dropped while both extremes stay.
        Integer[] value = new Integer[]{null, Integer.MIN_VALUE, 0, 10, 200, 1, Integer.MAX_VALUE, 4};
        if(notEmpty){
            value = new Integer[]{Integer.MIN_VALUE, 10, 200, 1, Integer.MAX_VALUE, 4};
        }
        setValueToTable(table, fieldName, startRow, addRow, value);
    }

    protected void setNotEmptyLongToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setLongToTable(table, fieldName, startRow, addRow, true);
    }

    protected void setLongToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setLongToTable(table, fieldName, startRow, addRow, false);
    }

    protected void setLongToTable(SqlTable table, String fieldName, int startRow, int addRow, boolean notEmpty) {
        // With notEmpty, null and 0L are dropped while both extremes stay.
        Long[] values = new Long[]{null, Long.MIN_VALUE, 0L, 100L, 2000L, 1L, Long.MAX_VALUE};
        if(notEmpty){
            values = new Long[]{Long.MIN_VALUE, 100L, 2000L, 1L, Long.MAX_VALUE};
        }
        setValueToTable(table, fieldName, startRow, addRow, values);
    }

    protected void setNotEmptyBooleanToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setBooleanToTable(table, fieldName, startRow, addRow, true);
    }

    protected void setBooleanToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setBooleanToTable(table, fieldName, startRow, addRow, false);
    }

    protected void setBooleanToTable(SqlTable table, String fieldName, int startRow, int addRow, boolean notEmpty) {
        Boolean[] values = new Boolean[]{null, true, false, false, true};
        if(notEmpty){
            // With notEmpty only true remains, so false is treated like an empty value here.
            values = new Boolean[]{true, true, true};
        }
        setValueToTable(table, fieldName, startRow, addRow, values);
    }

    protected void setNotEmptyShortToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setShortToTable(table, fieldName, startRow, addRow, true);
    }

    protected void setShortToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setShortToTable(table, fieldName, startRow, addRow, false);
    }

    protected void setShortToTable(SqlTable table, String fieldName, int startRow, int addRow, boolean notEmpty) {
        // With notEmpty, null and 0 are dropped while both extremes stay.
        Short[] values = new Short[]{null, Short.MAX_VALUE, (short) 0, (short) 20, (short) 80, (short) 1, Short.MIN_VALUE};
        if(notEmpty){
            values = new Short[]{Short.MAX_VALUE, (short) 20, (short) 80, (short) 1, Short.MIN_VALUE};
        }
        setValueToTable(table, fieldName, startRow, addRow, values);
    }

    protected void setDateToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        // Three dates around the current time, one 10 ms earlier and one 100 ms later, with no
        // null, so this setter has no notEmpty form.
        long millTimes = System.currentTimeMillis();
        Date[] values = new Date[]{new Date(), new Date(millTimes - 10), new Date(millTimes + 100)};
        setValueToTable(table, fieldName, startRow, addRow, values);
    }

    protected void setNotEmptyStringToTable(SqlTable table, String fieldName, int startRow, int addRow){
        setStringToTable(table, fieldName, startRow, addRow, true);
    }

    protected void setStringToTable(SqlTable table, String fieldName, int startRow, int addRow) {
        setStringToTable(table, fieldName, startRow, addRow, false);
    }

    protected void setStringToTable(SqlTable table, String fieldName, int startRow, int addRow, boolean notEmpty) {
        String[] values = new String[]{null, " ", "a", "hi", "Hi", "", "zc", "Za"};
        if(notEmpty){
            // With notEmpty, null and the zero-length string are dropped, but the single space
            // stays.
            values = new String[]{" ", "a", "hi", "Hi", "zc", "Za"};
        }
        setValueToTable(table, fieldName, startRow, addRow, values);
    }

    /**
     * Overrides CawTest's hook with an empty body, so it does nothing here.
     */
    @Override
    protected void getModuleEJB() {

    }
}
