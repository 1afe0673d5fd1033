/*
 * Static helpers over SqlTable: emptiness tests, building CalcFields, distinct selection and
 * duplicate detection through TableGroupSelectAdapter, joining tables, sorting on several fields,
 * finding a matching row, and copying. Rows are numbered from 1. Each group of overloads feeds one
 * full form that fills in defaults: key arrays, ascending order, the same field names on both
 * sides, or target row 1. The helpers share no state. Some return new tables, while changeOrder
 * acts on the table it is given.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.data.ITableAppend;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.TableAppendAuto;
import com.zaldator.core.share.data.TableGroupSelectAdapter;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.data.sort.SortField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SchSqlTableLib {
    /**
     * Null and zero-row tables both count as empty, so callers need no separate null check.
     */
    public static boolean isEmptyTable(SqlTable tab) {
        if (tab == null || tab.size() == 0)
            return true;
        return false;
    }

    /**
     * Only AVG, COUNT and SUM are given the Num field type; any other GroupType passes a null
     * field type. A null type throws, because equals is called on it.
     */
    public static CalcField genCalcField(String calcField, GroupType type, String fieldName) {
        SqlClassType fieldType = null;
        if (type.equals(GroupType.AVG) || type.equals(GroupType.COUNT) || type.equals(GroupType.SUM))
            fieldType = SqlClassType.Num;

        return genCalcField(calcField, type, fieldType, fieldName);
    }

    public static CalcField genCalcField(String calcField, GroupType type, SqlClassType fieldType, String fieldName) {
        CalcField c = new CalcField();
        c.setCalcField(calcField);
        c.setCalcType(type);
        c.setFieldName(fieldName);
        c.setFieldType(fieldType);
        return c;
    }

    public static SqlTable selectDistinctTable(SqlTable src, String keyField) {
        return selectDistinctTable(src, new String[]{keyField});
    }

    public static SqlTable selectDistinctTable(SqlTable src, String[] keyFields) {
        return selectDistinctTable(src, keyFields, false);
    }

    /**
     * Returns null, not an empty table, when no key fields are given. Rows that
     * SqlTableLib.isEmptyRow reports as empty on the key fields are left out. Each remaining
     * distinct key combination becomes one result row.
     */
    public static SqlTable selectDistinctTable(SqlTable src, String[] keyFields, boolean retainAllFields) {
        if (ListLib.isEmptyArray(keyFields))
            return null;
        List<String> fields = Arrays.asList(keyFields);
        TableGroupSelectAdapter adapter = new TableGroupSelectAdapter(src) {
            @Override
            public boolean condition() {
                return !SqlTableLib.isEmptyRow(src, srcRow, fields);
            }

            @Override
            public void adjustResultStru(SqlTable result) {
                // With retainAllFields, every source column that the grouped result lacks is
                // added, so non-key values can be copied into it.
                if (retainAllFields) {
                    for (String name : src.getFieldsName()) {
                        if (!result.isFieldExist(name)) {
                            result.addField(src.getField(name));
                        }
                    }
                }
            }

            @Override
            public void groupReuslt(SqlTable result, int row) {
                if (retainAllFields) {
                    List<String> fields = result.getFieldsName();
                    // The adapter's count column is removed from the list so it is not
                    // overwritten. Every other column that also exists in the source takes its
                    // value from the source row being grouped.
                    fields.remove("tgsa_caw_count");
                    for (String name : fields) {
                        if (src.isFieldExist(name))
                            result.setValue(row, name, src.getValue(srcRow, name));
                    }
                }
            }
        };
        adapter.setGroupFields(fields);
        return adapter.action();
    }

    /**
     * The result copies the structure of the first table but none of its rows. Then every table's
     * rows, the first's included, are appended in argument order. Null or no arguments give null.
     */
    public static SqlTable joinDbf(SqlTable... tableSource) {
        if (tableSource == null || tableSource.length <= 0)
            return null;
        SqlTable tar = tableSource[0].genEmptyTable();
        for (SqlTable t : tableSource) {
            ITableAppend auto = new TableAppendAuto(tar, t) {
            };
            auto.action();
        }
        return tar;
    }

    public static void changeOrder(SqlTable searchTable, String fieldName) {
        changeOrder(searchTable, fieldName, true);
    }

    public static void changeOrder(SqlTable searchTable, String fieldName, boolean ascending) {
        changeOrder(searchTable, new String[]{fieldName}, new Boolean[]{ascending});
    }

    public static void changeOrder(SqlTable searchTable, String[] fieldNameList) {
        changeOrder(searchTable, fieldNameList, true);
    }

    /**
     * One direction applies to every field; for example, {"a","b"} with false sorts both
     * descending.
     */
    public static void changeOrder(SqlTable searchTable, String[] fieldNameList, boolean ascending) {
        Boolean[] ascendingList = new Boolean[fieldNameList.length];

        for (int i = 0; i < fieldNameList.length; i++) {
            ascendingList[i] = ascending;
        }

        changeOrder(searchTable, fieldNameList, ascendingList);
    }

    /**
     * Does nothing for a null table, or when the field and direction arrays differ in length.
     * Otherwise it pairs each field name with the direction at the same index and sorts the given
     * table through SqlTableLib.sort.
     */
    public static void changeOrder(SqlTable searchTable, String[] fieldNameList, Boolean[] ascendingList) {
        if (searchTable == null) {
            return;
        }
        if (fieldNameList.length != ascendingList.length) {
            return;
        }

        List<SortField> sortList = new ArrayList<>();

        int j = 0;
        SortField sortField;

        for (String fieldName : fieldNameList) {
            sortField = new SortField();
            sortField.setFieldName(fieldName);
            sortField.setAscending(ascendingList[j]);
            sortList.add(sortField);
            j++;
        }
        SqlTableLib.sort(sortList, searchTable);

    }

    /**
     * Compares against row 1 of tar, using the same field names on both sides.
     */
    public static int seek(SqlTable src, String[] srcFields, SqlTable tar) {
        return seek(src, srcFields, tar, srcFields);
    }

    public static int seek(SqlTable src, String[] srcFields, SqlTable tar, String[] tarFields) {
        return seek(src, srcFields, tar, tarFields, 1);
    }

    public static int seek(SqlTable src, String[] srcFields, SqlTable tar, int tarRow) {
        return seek(src, srcFields, tar, srcFields, tarRow);
    }

    /**
     * Scans src rows from 1 upward and returns the first row whose srcFields all equal tar's
     * tarFields at tarRow. Fields are paired by index and compared as strings via
     * ConvertLib.toString. Returns -1 when nothing matches, when either table is null, or when the
     * arrays differ in length. For example, src rows (A,1),(B,2) against tar (B,2) return 2.
     */
    public static int seek(SqlTable src, String[] srcFields, SqlTable tar, String[] tarFields, int tarRow) {
        if (src == null || tar == null || srcFields.length != tarFields.length) {
            return -1;
        } else {
            boolean bIsFound = false;
            String srcValue;
            String tarValue;

            for (int i = 1; i <= src.size(); ++i) {
                bIsFound = true;

                for (int j = 0; j < srcFields.length; ++j) {
                    if (bIsFound) {
                        srcValue = ConvertLib.toString(src.getValue(i, srcFields[j]));
                        tarValue = ConvertLib.toString(tar.getValue(tarRow, tarFields[j]));
                        if (!srcValue.equals(tarValue)) {
                            bIsFound = false;
                            break;
                        }
                    } else
                        break;
                }

                if (bIsFound) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Unlike the array overload, this form defers to SqlTableLib.isEmptyRow, so what counts as
     * empty follows that method.
     */
    public static boolean isEmptyCompulsoryRow(SqlTable table, int i, String compulsoryField) {
        return SqlTableLib.isEmptyRow(table, i, Arrays.asList(compulsoryField));
    }

    /**
     * A row number outside 1..size counts as empty. Otherwise the row is empty if any listed field
     * holds null, an empty string, an Integer, Long or Double zero, false, or a date that
     * DateLib.isEmptyDate accepts. Fields of other types count as empty only when they are null.
     */
    public static boolean isEmptyCompulsoryRow(SqlTable table, int i, String[] compulsoryFields) {
        if (i > 0 && i <= table.size()) {
            String[] fields = compulsoryFields;
            int length = compulsoryFields.length;

            for (int index = 0; index < length; ++index) {
                String fieldName = fields[index];
                Object val = table.getValue(i, fieldName);
                if (val == null) {
                    return true;
                }

                Class<?> fieldClass = table.getField(fieldName).getFieldClass();
                if (ClassLib.isStringType(fieldClass)) {
                    if (val.equals("")) {
                        return true;
                    }
                } else if (ClassLib.isNumberType(fieldClass)) {
                    if (val.equals(0) || val.equals(0.0D) || val.equals(0L)) {
                        return true;
                    }
                } else if (ClassLib.isBooleanClass(fieldClass)) {
                    if (!((Boolean) val)) {
                        return true;
                    }
                } else if (ClassLib.isDateType(fieldClass)) {
                    if (DateLib.isEmptyDate((Date) val)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static SqlTable copyTable(SqlTable currSqlTable) {
        return ClassLib.copyObject(currSqlTable);
    }

    /**
     * Copies each field definition, then rewinds src and copies every row into the new table. This
     * moves src's record cursor, so a caller that is iterating src must reset it.
     */
    public static CawReportSqlTable copyTable(CawReportSqlTable src) {
        CawReportSqlTable tar = new CawReportSqlTable();
        for (SqlTableField field : src.getFields())
            tar.addField(field.getCopy());

        src.resetToFirst();
        while (src.next()) {
            SqlTableLib.copyRow(src.thisRec(), src, tar);
        }
        return tar;
    }

    /**
     * Groups on fiedltList, skipping rows that are empty in ignoreEmptyFields when that array is
     * given, and keeps only groups whose tgsa_caw_count exceeds 1. For example, values A, B, A
     * give group A a count of 2, so the result is true.
     */
    public static boolean hasDuplicatedValue(SqlTable src, String[] ignoreEmptyFields, String[] fiedltList) {
        TableGroupSelectAdapter adapter = new TableGroupSelectAdapter(src) {
            @Override
            public boolean condition() {
                return ListLib.isEmptyArray(ignoreEmptyFields) ? true : !SqlTableLib.isEmptyRow(src, srcRow, Arrays.asList(ignoreEmptyFields));
            }

            @Override
            public boolean having(SqlTable result, int row) {
                if (result.getDouble(row, "tgsa_caw_count") > 1.0)
                    return true;
                else
                    return false;
            }
        };
        adapter.setGroupFields(Arrays.asList(fiedltList));

        SqlTable dupLot = adapter.action();
        if (dupLot.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Only a zero value with ignoreEmpty false is refused: (0,false) gives false, while (0,true)
     * and (5,false) give true.
     */
    public static boolean canOverWrite(long value, boolean ignoreEmpty) {
        if (!ignoreEmpty && value == 0)
            return false;
        return true;
    }

    /**
     * Follows the same rule for text: a value that StringLib.isNotEmpty rejects is refused unless
     * ignoreEmpty is true.
     */
    public static boolean canOverWrite(String value, boolean ignoreEmpty) {
        if (!ignoreEmpty && !StringLib.isNotEmpty(value))
            return false;
        return true;
    }
}
