/*
 * TestNG tests for the table adapters. They use TableAppendAuto to append one SqlTable to another,
 * TableDeleteAdapter to remove rows, and TableGroupSelectAuto to group with calculated fields,
 * conditions and having filters. getInitData builds six inputs: the full eight-field table, a
 * table with the first half of its fields, a subSelect of that table by the full table's
 * second-half names, a table from getDiffSqlTable, an empty table, and null. The append provider
 * pairs the full table with each other input, and the group provider passes every input on its
 * own. Each test copies its tables with subSelect first and compares them afterwards to see which
 * ones changed.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.data.BaseSqlTableTest;
import com.zaldator.core.share.data.ITableAppend;
import com.zaldator.core.share.data.ITableDelete;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.TableAppendAuto;
import com.zaldator.core.share.data.TableDeleteAdapter;
import com.zaldator.core.share.data.TableGroupSelectAuto;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.test.lib.CawTestLib;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.testng.Assert;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

public class SqlLibAdapterTest extends BaseSqlTableTest {
    private static final String appendData = "appendTableData";
    private static final String groupData = "grouTablepData";

    /**
     * Index 0 must stay the full table, because getAppendDatas pairs it with every other entry.
     */
    private Object[] getInitData() {
        SqlTable tableA = getSqlLibTable();
        List<SqlTableField> fields = tableA.getFields();
        int fieldCountA = tableA.getFieldCount();

        SqlTable tableB = new SqlTable();
        // With eight fields, subList(0, 4) takes id, iRev, description and imgCount; the same
        // field objects are added to tableB.
        tableB.getFields().addAll(
                fields.subList(0, fieldCountA / 2)
        );
        addValueToTable(tableB, 1, defaultRow);

        SqlTable tableC = SqlTableLib.subSelect(
                tableB,
                tableA.getFieldsName().subList(fieldCountA / 2, fieldCountA)
        );

        SqlTable tableD = getDiffSqlTable(tableA);
        return new Object[]{
                tableA,
                tableB,
                tableC,
                tableD,
                new SqlTable().genEmptyTable(),
                null
        };
    }

    @DataProvider(name = appendData)
    public Object[][] getAppendDatas() {
        Object[] initDatas = getInitData();
        // Six inputs give five pairs, index 0 against 1 to 5, so the last pair has a null target.
        Object[][] datas = new Object[initDatas.length - 1][];
        for (int i = 1; i < initDatas.length; i++) {
            datas[i - 1] = new Object[]{
                    initDatas[0],
                    initDatas[i]
            };
        }
        return datas;
    }

    @DataProvider(name = groupData)
    public Object[][] getGroupDatas() {
        Object[] initDatas = getInitData();
        // All six inputs, null included, are run one at a time.
        Object[][] datas = new Object[initDatas.length][];
        for (int i = 0; i < initDatas.length; i++) {
            datas[i] = new Object[]{
                    initDatas[i]
            };
        }
        return datas;
    }

    private SqlTable getSqlLibTable() {
        SqlTable table = new SqlTable();
        table.addField(new SqlTableField("id", Long.class)); //0
        table.addField(new SqlTableField("iRev", Integer.class)); //1
        table.addField(new SqlTableField("description", String.class)); //2
        table.addField(new SqlTableField("imgCount", Short.class)); //3
        table.addField(new SqlTableField("shared", Boolean.class)); //4
        table.addField(new SqlTableField("max", Double.class)); //5
        table.addField(new SqlTableField("date", Date.class)); //6
        table.addField(new SqlTableField("img", Object.class)); //7

        addValueToTable(table, 1, defaultRow);
        return table;
    }

    @Test(
            dataProvider = appendData
    )
    public void appendDeleteAdapter(
            SqlTable src,
            SqlTable tar
    ) {
        // A null input, or a table with no fields, ends the test early without any assertion.
        if (src == null || src.getFields().isEmpty()) {
            return;
        }
        if (tar == null || tar.getFields().isEmpty()) {
            return;
        }
        // Appended rows are checked from o_srcSize + 1 onward, with rows counted from 1 as in all
        // the loops here.
        int o_srcSize = src.size();

        SqlTable copySrc = SqlTableLib.subSelect(src, src.getFieldsName());
        SqlTable copyTar = SqlTableLib.subSelect(tar, tar.getFieldsName());

        /**
         * 将tar添加到src中
         */
        ITableAppend append = new TableAppendAuto(src, tar) {

            // Every field is skipped, so appended rows receive no copied values; the checks after
            // action look at those rows through CawTestLib.getEmptyRowInfo.
            @Override
            public boolean isFieldSkip(String tarFieldName) { //强制跳过添加
                return true;
            }

            //追加incRow的偶数行
            @Override
            public boolean condition() {
                // Only even target rows pass. A five-row target adds rows 2 and 4, which matches
                // the assertion appendRowCount == tar.size() / 2 == 2.
                if (incRow % 2 == 0) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isNeedAutoAppend() {
                return false; //全都只考虑手动添加
            }
        };

        append.action();
        int appendRowCount = append.getAddRowCount();

        // A one-row target adds nothing, because row 1 is odd, so the positive-count check is made
        // only for larger targets.
        if (tar.size() > 1) {
            Assert.assertTrue(appendRowCount > 0); //添加了纪录
        }
        Assert.assertEquals(appendRowCount, tar.size() / 2);
        Assert.assertEquals(src.size(), o_srcSize + appendRowCount);
        for (int i = 1; i <= appendRowCount; i++) {
            CawTestLib.getEmptyRowInfo(
                    src,
                    i + o_srcSize,
                    src.getFieldsName()
            );
        }

        // Fields present in both tables but with different classes are collected for an extra
        // check on the appended rows.
        List<SqlTableField> srcFields = src.getFields();
        List<String> diffColumns = new ArrayList<>();
        for (SqlTableField srcField : srcFields) {
            SqlTableField tarField = tar.getField(srcField.getName());
            if (tarField != null && !tarField.getFieldClassName().equals(
                    srcField.getFieldClassName()
            )) {
                diffColumns.add(srcField.getName());
            }
        }
        if (diffColumns.size() > 0) {
            for (int i = o_srcSize + 1; i < src.size(); i++) {
                CawTestLib.getEmptyRowInfo(
                        src,
                        i,
                        diffColumns
                );
            }
        }

        //tar保持原样
        Assert.assertFalse(SqlTableLib.isTableDiff(tar, copyTar, tar.getFieldsName(), tar.getFieldsName()));

        /**
         * 将src中多余的部分删除
         */
        ITableDelete delete = new TableDeleteAdapter(src) {

            @Override
            public boolean condition() {
                // Deletes every row past the original count, which are exactly the appended rows,
                // so the deleted count must equal the appended count and src must match its copy
                // again.
                if (srcRow > o_srcSize) {
                    return true;
                }
                return false;
            }
        };
        delete.action();

        int deleteRowCount = delete.getDeletedRow();

        Assert.assertEquals(appendRowCount, deleteRowCount);
        Assert.assertEquals(src.size(), o_srcSize);
        CawTestLib.getTableDiff(
                src,
                copySrc,
                src.getFieldsName(),
                src.getFieldsName()
        );
    }

    /**
     * 将tar追加到src中
     */
    @Test(
            dataProvider = appendData
    )
    public void appendAdapter(
            SqlTable src,
            SqlTable tar
    ) {
        if (src == null || src.getFields().isEmpty()) {
            return;
        }
        if (tar == null || tar.getFields().isEmpty()) {
            return;
        }
        int o_srcRowCount = src.size();

        //为src添加一个类型不同的字段, 研究手动处理的情况
        SqlTableField firstField = tar.getFields().get(0);
        String firstClassName = firstField.getFieldClassName();
        // The added src field takes the first tar field's name, then '^', then its class name, and
        // gets that field's class, so the first tar field's values can be routed to it.
        final String diffFieldName = firstField.getName() + "^" + firstClassName;
        src.addField(new SqlTableField(diffFieldName, firstField.getFieldClass()));

        // The copy is taken after the new field is added, so the later comparison includes that
        // column.
        SqlTable copySrc = SqlTableLib.subSelect(src, src.getFieldsName());

        //非空验证 + 不完全相同表结构添加
        ITableAppend append = new TableAppendAuto(src, tar) {

            @Override
            public boolean isFieldSkip(String srcFieldName) {
                return false;
            }

            @Override
            public String getSrcFieldName(String fieldName) {
                // Sends the first tar field to the added column when the incoming field's class
                // name matches the one read earlier; every other field keeps its own name.
                if (fieldName.equals(firstField.getName())) {
                    if (firstClassName.equals(
                            getIncData().getField(fieldName).getFieldClassName()
                    )) {
                        return diffFieldName; //追加到新增的这个字段上
                    }
                }
                return fieldName;
            }

            @Override
            public boolean isNeedAutoAppend() {
                // Even target rows are copied automatically and odd rows go to manualAppend. The
                // loop after action checks even rows against the target and odd rows for being
                // non-empty.
                if (incRow % 2 == 0) { //只有偶数行自动追加
                    return true;
                }
                return false;
            }

            @Override
            public void manualAppend() {
                // addNotEmptyValueToTable comes from the base test class and writes into src at
                // srcRow, the row being filled for this incRow.
                if (incRow % 2 != 0) { //奇数行就手动追加一个值
                    SqlLibAdapterTest.this.addNotEmptyValueToTable(
                            src, srcRow, 1
                    );
                }
            }

        };

        append.action();

        int addSrcRowCount = append.getAddRowCount();

        // Every target row is expected to be appended here, either automatically or by hand.
        Assert.assertEquals(tar.size(), addSrcRowCount);
        Assert.assertEquals(src.size(), addSrcRowCount + o_srcRowCount);
        SqlTableLib.printSqlTable(src, src.getFieldsName());

        for (int i = 1; i <= addSrcRowCount; i++) {
            if (i % 2 == 0) { //自动追加
                Assert.assertEquals(
                        src.getValue(i + o_srcRowCount, diffFieldName),
                        tar.getValue(i, firstField.getName())
                );
            } else { //手动追加
                Assert.assertFalse(
                        SqlTableLib.isEmptyRow(src, i + o_srcRowCount, src.getFieldsName())
                );
            }
        }

        // The appended rows make src differ from its copy; the null last argument is passed to
        // isTableDiff as it is.
        if (src.size() > 0) {
            //src除非有新增记录, 不然就一直不被修改
            Assert.assertTrue(SqlTableLib.isTableDiff(src, copySrc, src.getFieldsName(), null));
        }
    }

    @Test(
            dataProvider = groupData
    )
    public void groupAdpter(
            SqlTable src
    ) {
        if (src == null || src.getFields().isEmpty()) {
            return;
        }
        // Group types are picked at random, so runs may exercise different calculations on the
        // same columns.
        GroupType[] groupTypes = GroupType.values();
        SqlTable copySrc = SqlTableLib.subSelect(src, src.getFieldsName());
        List<String> fieldNames = src.getFieldsName();

        List<String> groups = new ArrayList<>();
        List<IcalcField> calcFields = new ArrayList<>();

        for (int i = 0; i < fieldNames.size(); i++) {
            String fieldName = fieldNames.get(i);
            // The first three fields become calculated columns, named by the field plus the type
            // name in brackets, and the rest become group columns; the four-field input therefore
            // keeps one group column.
            if (i < 3) { //前3个都是计算列
                GroupType type = groupTypes[MathLib.nextInt(groupTypes.length)]; //随机一种
                calcFields.add(
                        getCalcField(
                                fieldName,
                                type,
                                fieldName + "(" + type.name() + ")"
                        )
                );
            } else {
                groups.add(fieldName); //分组列
            }
        }

        // Three groupings share the same calc and group lists: a plain one, one whose having keeps
        // only the first and last result rows, and one whose condition drops the first and last
        // source rows. Each removes tgsa_caw_count, this one in selectReuslt and the other two in
        // adjustResultStru.
        TableGroupSelectAuto srcGroup = new TableGroupSelectAuto(src) {

            @Override
            public void selectReuslt(SqlTable result, int row) {//删除tgsa_caw_count这一个字段
                result.deleteField("tgsa_caw_count");
            }
        };
        srcGroup.setCalcFields(calcFields);
        srcGroup.setGroupFields(groups);
        SqlTable groupSrc = srcGroup.action();

        TableGroupSelectAuto havingGroup = new TableGroupSelectAuto(src) {

            @Override
            public void adjustResultStru(SqlTable result) {//同上
                result.deleteField("tgsa_caw_count");
            }

            @Override
            public boolean having(SqlTable result, int row) {
                // Result rows are counted from 1, so with three or more groups two rows are kept,
                // and with exactly one group that single row is kept.
                if (row != 1 && row != result.size()) { //只要第1行和最后一行
                    return false;
                }
                return true;
            }
        };
        havingGroup.setCalcFields(calcFields);
        havingGroup.setGroupFields(groups);
        SqlTable groupHaving = havingGroup.action();

        TableGroupSelectAuto conditionGroup = new TableGroupSelectAuto(src) {
            @Override
            public void adjustResultStru(SqlTable result) {//同上
                result.deleteField("tgsa_caw_count");
            }

            @Override //where条件同上
            public boolean condition() {
                // Source rows where srcRow is 1 or equals src.size() are excluded.
                if (srcRow != 1 && srcRow != this.src.size()) {
                    return true;
                }
                return false;
            }
        };
        conditionGroup.setCalcFields(calcFields);
        conditionGroup.setGroupFields(groups);
        SqlTable groupCondition = conditionGroup.action();

        Assert.assertFalse(groupSrc.isFieldExist("tgsa_caw_count"));
        Assert.assertFalse(groupHaving.isFieldExist("tgsa_caw_count"));
        Assert.assertFalse(groupCondition.isFieldExist("tgsa_caw_count"));
        // With more than two source rows, both filtered results must differ from the plain one;
        // with more than one, the filtered results must differ from each other, and having must
        // leave exactly two rows.
        if (src.size() > 2) {
            Assert.assertTrue(SqlTableLib.isTableDiff(groupSrc, groupCondition, groupSrc.getFieldsName(), groupSrc.getFieldsName()));
            Assert.assertTrue(SqlTableLib.isTableDiff(groupSrc, groupHaving, groupSrc.getFieldsName(), groupSrc.getFieldsName()));
        }
        if (src.size() > 1) {
            Assert.assertTrue(SqlTableLib.isTableDiff(groupHaving, groupCondition, groupHaving.getFieldsName(), groupHaving.getFieldsName()));
            Assert.assertEquals(groupHaving.size(), 2);
        }

        // Grouping must leave the source table unchanged.
        Assert.assertFalse(SqlTableLib.isTableDiff(src, copySrc, src.getFieldsName(), src.getFieldsName()));
    }


}
