/*
 * Turns a text pattern and a set of fixed-width field codes into a paged, optionally sorted lookup
 * list. The pattern comes from the "pattern" parameter and is resolved through CawGlobal. Its own
 * code is offered first, followed by every UdfChar code longer than the pattern's length and no
 * longer than the "length" parameter. The quick search string filters these candidates into a
 * scratch table. Only the requested page is then copied into the result table, and the total row
 * count reports every match, not just the page.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class UdfPatternSlave extends SearchSlaveAdapter {

    /**
     * Fixed list of width steps, each pairing a numeric width with the code shown to the user;
     * declaration order is ascending by width, which getEffectiveList keeps.
     */
    public enum UdfChar {
        udfChar20(20, "udfChar20"),
        udfChar30(30, "udfChar30"),
        udfChar40(40, "udfChar40"),
        udfChar50(50, "udfChar50"),
        udfChar60(60, "udfChar60"),
        udfChar70(70, "udfChar70"),
        udfChar80(80, "udfChar80"),
        udfChar90(90, "udfChar90"),
        udfChar100(100, "udfChar100"),
        udfChar110(110, "udfChar110"),
        udfChar120(120, "udfChar120"),
        udfChar130(130, "udfChar130"),
        udfChar140(140, "udfChar140"),
        udfChar150(150, "udfChar150"),
        udfChar200(200, "udfChar200"),
        udfChar250(250, "udfChar250"),
        udfChar300(300, "udfChar300"),
        udfChar350(350, "udfChar350"),
        udfChar400(400, "udfChar400");

        private int keyValue;
        private String code;

        UdfChar(int value, String code) {
            this.keyValue = value;
            this.code = code;
        }

        public int getKeyValue() {
            return this.keyValue;
        }

        public String getCode() {
            return this.code;
        }

        /**
         * Linear scan for an exact width match; a width with no constant, such as 25, returns
         * null.
         */
        public static UdfChar getUdfChar(int value) {
            for (UdfChar returnCode : values()) {
                if (returnCode.getKeyValue() == value) {
                    return returnCode;
                }
            }
            return null;
        }

        /**
         * Keeps widths strictly above value and up to max inclusive, in declaration order; value
         * 30 and max 100 give udfChar40 through udfChar100, seven entries.
         */
        public static List<UdfChar> getEffectiveList(int value, int max){
            List<UdfChar> effectiveList = new ArrayList<>();
            for (UdfChar returnCode : values()) {
                if (returnCode.getKeyValue() > value && returnCode.getKeyValue() <= max) {
                    effectiveList.add(returnCode);
                }
            }
            return effectiveList;
        }
    }

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        //get return table
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        // The result is given its empty table before any check, so an early return still leaves a
        // table with no rows.
        result.setResultTable(sqlTable);

        String pattern = ConvertLib.toString(param.getParams().get("pattern"));
        Integer length = ConvertLib.toInteger(param.getParams().get("length"));
        CawPattern cawPattern = CawGlobal.getPattern(pattern);
        // Missing patterns and patterns that are not TextPattern yield no rows; the total row
        // count is not set on this path.
        if (cawPattern == null || ! (cawPattern instanceof TextPattern)) {
            return;
        }
        // The pattern's own length is the exclusive lower bound for the offered widths, so only
        // wider codes are listed.
        TextPattern textPattern = (TextPattern) cawPattern;
        //Do filter in length limit
        List <UdfChar> effectiveList = UdfChar.getEffectiveList(textPattern.getLength(), length);
        String quickSearchStr = param.getQuickSearchStr();
        Pattern p = null;
        // With no quick search text, p stays null and every candidate is kept.
        if (!StringLib.isEmpty(quickSearchStr)) {
            p = StringLib.getSearchPattern(quickSearchStr, true);
        }
        SqlTable allSqlTable = StLookupLib.createEmptyLookupTable();
        // The pattern code itself is the first candidate row, using the same match test as the
        // width codes.
        if (p == null || StringLib.isContainValue(p, new String[]{pattern})) {
            final int index = allSqlTable.addRow();
            allSqlTable.setLong(index, "id", index);//primary key
            allSqlTable.setString(index, "code", pattern);
        }
        for (UdfChar udfChar : effectiveList) {
            if (p != null && !StringLib.isContainValue(p, new String[]{udfChar.getCode()})) {
                continue;
            }
            // The id is the scratch row index, which keeps ids unique within this one lookup.
            final int index = allSqlTable.addRow();//id same as its row index
            allSqlTable.setLong(index, "id", index);//primary key
            allSqlTable.setString(index, "code", udfChar.getCode());
        }

        // The count is taken before paging, so it covers all filtered candidates rather than the
        // returned page.
        final int totalRow = allSqlTable.size();
        //get start/end row
        int[] rowLimit = StLookupLib.getStartEndRow(param, totalRow);
        int startRow = rowLimit[0];
        int endRow = rowLimit[1];
        // The start and end rows are inclusive, and each copied row carries the code into all of
        // code, st_code, desc and st_desc, with id and st_id both taken from the scratch id.
        for (int i = startRow; i <= endRow; i++) {
            final int index = sqlTable.addRow();
            sqlTable.setLong(index, "id", allSqlTable.getLong(i, "id"));
            sqlTable.setLong(index, "st_id", allSqlTable.getLong(i, "id"));
            sqlTable.setString(index, "code", allSqlTable.getString(i, "code"));
            sqlTable.setString(index, "st_code", allSqlTable.getString(i, "code"));
            sqlTable.setString(index, "desc", allSqlTable.getString(i, "code"));
            sqlTable.setString(index, "st_desc", allSqlTable.getString(i, "code"));
        }

        // Only the first sort column of the format is applied, and it reorders only the rows
        // already copied for this page.
        if (sqlTable.size() > 1) {
            Format format = param.getFormat();
            if (format != null && ! format.getSorts().isEmpty()) {
                String sortName = format.getSorts().get(0).getColName();
                SortField sortField = new SortField();
                sortField.setFieldName(sortName);
                sortField.setAscending(format.getSorts().get(0).isAscending());
                List<SortField> sortFields = ListLib.newList();
                sortFields.add(sortField);
                SqlTableLib.sort(sortFields, sqlTable);
            }
        }

        result.setTotalRows(totalRow);
    }
}
