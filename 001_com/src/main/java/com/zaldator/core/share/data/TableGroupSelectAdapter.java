/*
 * Builds a grouped summary table from src, in the manner of an SQL group by. action first checks
 * the group and calc field settings, then builds a result table with a row count column, the group
 * columns and one column per calc field. Each src row that condition accepts is routed through a
 * tree of group keys to its result row, where the count and aggregates are updated. Finally, rows
 * that having rejects are deleted. Subclass hooks read the shared srcRow index while the scan
 * runs.
 */
package com.zaldator.core.share.data;

import com.zaldator.core.share.data.group.GroupIexCell;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.logging.CawLog;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is a base Adapter of table Group by class.
 */
public abstract class TableGroupSelectAdapter implements ITableGroupSelect {

    protected SqlTable src = null;
    /**
     * 1-based index of the source row being processed; condition, createGroupRow and the result
     * hooks read it during action.
     */
    protected int srcRow;

    /**
     * Counts rows accepted by condition across all action calls, including rows later skipped for
     * a null group value; it is never reset.
     */
    private int groupedRow;

    protected List<String> groupFields = null;
    protected Collection<? extends IcalcField> calcFields = null;

    /**
     * Name of the Double column holding each group's row count; a group or calc field with this
     * name is skipped when the result structure is built.
     */
    public static final String countFieldName = "tgsa_caw_count";

    public TableGroupSelectAdapter(SqlTable src) {
        this.src = src;
    }

    @Override
    public int getGroupedRow() {
        return groupedRow;
    }

    public void setCalcFields(Collection<? extends IcalcField> calcFields) {
        this.calcFields = calcFields;
    }

    public void setGroupFields(List<String> fieldList) {
        groupFields = fieldList;
    }

    /**
     * When true, each row's group key comes from getGroupbyStr instead of groupFields.
     */
    public boolean useUserGroup() {
        return false;
    }

    public String getGroupbyStr() {
        return "";
    }

    //for prepare targer and parameter;
    public void init() {
    }

    public void adjustResultStru(SqlTable result) {
    }

    //if return true,it will include this row;
    public boolean condition() {
        return true;
    }

    public void selectReuslt(SqlTable result, int row) {
    }

    public void groupReuslt(SqlTable result, int row) {
    }

    public boolean having(SqlTable res, int row) {
        return true;
    }

    @Override
    public SqlTable action() {
        if (src == null) return null;

        init();

        // Any invalid setting makes action return null: group fields must exist in src and be
        // unique, and each calc field needs a name, a calc type and an existing source column that
        // is not also a group field.
        if (groupFields != null || calcFields != null) {
            Set<String> fieldSet = new HashSet<>();
            if (groupFields != null) {
                for (String fieldName : groupFields) {
                    if (!src.isFieldExist(fieldName)) return null;
                    if (!fieldSet.add(fieldName)) return null;
                }
            }

            if (calcFields != null) {
                for (IcalcField cField : calcFields) {
                    if (cField.getFieldName().isEmpty()) return null;
                    if (cField.getCalcType() == null) return null;
                    if (cField.getCalcField().isEmpty()) return null;
                    if (!src.isFieldExist(cField.getCalcField())) return null;

                    if (fieldSet.contains(cField.getCalcField())) return null;
                }
            }
        }

        SqlTable result = new SqlTable();
        SqlTableField countField = new SqlTableField(countFieldName, Double.class);
        result.addField(countField);

        if (groupFields != null) {
            for (String fieldName : groupFields) {
                if (result.isFieldExist(fieldName)) continue;
                SqlTableField field = src.getField(fieldName);
                if (field != null) {
                    result.addField(field);
                }
            }
        }

        if (calcFields != null) {
            for (IcalcField cField : calcFields) {
                // The first calc field with a given result name adds the column; later ones with
                // that name add none.
                if (result.isFieldExist(cField.getFieldName())) continue;

                SqlTableField srcField = src.getField(cField.getCalcField());
                SqlClassType type = cField.getFieldType();
                Class<?> fieldClass = null;
                // AVG always yields Double. Otherwise the declared type picks the class, so Str
                // gives String; with no declared type, or an unmatched one, the source column's
                // class is used.
                if (cField.getCalcType() == GroupType.AVG)
                    fieldClass = Double.class;
                else if (type != null) {
                    switch (type) {
                        case Num:
                            fieldClass = Double.class;
                            break;
                        case Date:
                            fieldClass = Date.class;
                            break;
                        case DateTime:
                            fieldClass = Date.class;
                            break;
                        case Str:
                            fieldClass = String.class;
                            break;
                        default:
                            fieldClass = null;
                            break;
                    }
                }

                if (fieldClass == null)
                    fieldClass = srcField.getFieldClass();

                // If no class can be found, the whole action returns null.
                if (fieldClass == null) return null;

                SqlTableField field = new SqlTableField(cField.getFieldName(), fieldClass);
                result.addField(field);
            }
        }

        adjustResultStru(result);

        // Each tree level holds one group field's string values. Only cells at the last level, or
        // the root when there is no grouping, carry a result row index.
        GroupIexCell root = new GroupIexCell();//root only
        for (srcRow = 1; srcRow <= src.size(); srcRow++) {

            if (!condition()) continue;
            groupedRow++;
            GroupIexCell thisCell = getThisIexCell(result, root, 0);

            // A null cell means the row had a null group value; the row is logged and skipped but
            // was already counted in groupedRow.
            if (thisCell == null) {
                CawLog.error("thsi is error");
                continue;
            }

            int row = thisCell.getIexRow();
            {//calc
                // The count is updated before any aggregate, so FIRST sees count == 1 only on a
                // group's first row, and AVG divides by a count that includes this row.
                double count = result.getDouble(row, countFieldName);
                count++;
                result.setDouble(row, countFieldName, count);

                if (calcFields != null) {
                    for (IcalcField cField : calcFields) {

                        GroupType calcType = cField.getCalcType();
                        // FIRST writes only on a group's first row; LAST overwrites on every row,
                        // so the last accepted row's value remains.
                        if ((calcType == GroupType.FIRST && count == 1d) ||
                                calcType == GroupType.LAST) {
                            result.setValue(row, cField.getFieldName(), src.getValue(srcRow, cField.getCalcField()));
                        } else if (calcType == GroupType.COUNT) {
                            result.setValue(row, cField.getFieldName(), count);
                        } else if (calcType == GroupType.MAX ||
                                calcType == GroupType.MIN) {
                            Object value = result.getValue(row, cField.getFieldName());
                            Object sValue = src.getValue(srcRow, cField.getCalcField());

                            // An empty result cell takes the source value as is. After that, a
                            // failed comparison, such as between unrelated types, is ignored and
                            // leaves the current extreme.
                            if (value == null) {
                                result.setValue(row, cField.getFieldName(), sValue);
                            } else if (sValue != null && sValue instanceof Comparable) {
                                try {
                                    int c = ((Comparable) sValue).compareTo(value);
                                    if (c > 0 && calcType == GroupType.MAX) {
                                        result.setValue(row, cField.getFieldName(), sValue);
                                    } else if (c < 0 && calcType == GroupType.MIN) {
                                        result.setValue(row, cField.getFieldName(), sValue);
                                    }
                                } catch (Exception e) {
                                }
                            }

                        } else if (calcType == GroupType.SUM) {
                            double value = result.getDouble(row, cField.getFieldName());
                            double sValue = src.getValueNum(srcRow, cField.getCalcField());
                            double newValue = value + sValue;
                            result.setDouble(row, cField.getFieldName(), newValue);
                        } else if (calcType == GroupType.AVG) {
                            double value = result.getDouble(row, cField.getFieldName());
                            double sValue = src.getValueNum(srcRow, cField.getCalcField());
                            // Running mean: with a mean of 4 after one row and a new value of 8,
                            // count is 2 and the mean becomes 4 + (8 - 4) / 2 = 6.
                            double newValue = value + (sValue - value) / count;
                            result.setDouble(row, cField.getFieldName(), newValue);
                        }
                    }
                }

                // Runs after every accepted row, once the aggregates are updated.
                groupReuslt(result, row);
            }
        }

        {//drop the result rows rejected by having
            // Failing rows are gathered first and removed in one call, so the loop's 1-based
            // indexes refer to the unchanged result.
            Set<Integer> removeIndexs = new HashSet<>();
            for (int i = 1; i <= result.size(); i++) {

                if (having(result, i)) continue;
                removeIndexs.add(i);
            }
            result.deleteRows(removeIndexs);
        }

        return result;
    }


    /**
     * Returns the tree cell for the current srcRow, creating cells and result rows the first time
     * a key is seen; useUserGroup takes precedence over groupFields.
     */
    private GroupIexCell getThisIexCell(SqlTable result, GroupIexCell pCell, int level) {

        if (useUserGroup()) {
            //only two levels
            String subIexStr = getGroupbyStr();
            GroupIexCell subCell = pCell.getSubCell(subIexStr);
            if (subCell == null) {
                subCell = new GroupIexCell();
                subCell.setIexStr(subIexStr);
                createGroupRow(result);
                subCell.setIexRow(result.size());
                pCell.addSubCell(subCell);
            }
            return subCell;
        } else if (groupFields != null && !groupFields.isEmpty()) {
            // Past the last group field, the leaf reached so far is the answer.
            if (level >= groupFields.size()) return pCell;

            String fieldName = groupFields.get(level);
            // Grouping compares string forms, so values with equal text share a group.
            String fieldValue = src.getValueStr(srcRow, fieldName);
            if (fieldValue == null) return null;

            // For groupFields [city, kind], a row (A, X) builds root to A to X and creates a
            // result row; a later row (A, Y) reuses cell A and adds a leaf Y with its own row.
            GroupIexCell subCell = pCell.getSubCell(fieldValue);

            if (subCell == null) {
                subCell = new GroupIexCell();
                subCell.setIexStr(fieldValue);
                pCell.addSubCell(subCell);
                // Only the leaf level gets a result row. Its index is result.size() because
                // createGroupRow appends at the end.
                if (level + 1 == groupFields.size()) {
                    createGroupRow(result);
                    subCell.setIexRow(result.size());
                }
            }

            return getThisIexCell(result, subCell, level + 1);
        } else {

            // With no grouping, the root cell maps to a single result row, created on the first
            // accepted row.
            if (result.size() == 0) {
                createGroupRow(result);
                pCell.setIexRow(result.size());
            }
            return pCell;
        }
    }


    //result auto add one row.
    public void createGroupRow(SqlTable result) {
        // Fills the group columns from the group's first source row, so srcRow must point at that
        // row; selectReuslt then sees the new row.
        result.addRow();
        int row = result.size();
        if (groupFields != null) {
            for (String fieldName : groupFields) {
                result.setValue(row, fieldName, src.getValue(srcRow, fieldName));
            }
        }

        selectReuslt(result, row);
    }

}
