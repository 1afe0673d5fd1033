/*
 * Answers EBI lookup searches by building an id/code/desc result table in memory. The search name
 * picks the source: menus of type EBI, the format rows of one menu, the output columns of a query
 * set, menus linked to a registered module, or a column list sent by the caller. Most branches
 * follow the same steps. They collect candidates, drop those that fail the quick-search pattern or
 * other exclusions, and may sort on the first sort column by code or description. They then copy
 * one page into the table and report the count from before paging. Each row repeats its id, code
 * and description in the matching st_ columns. The ebiMenuFormat branch does not sort.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.modules.EbiLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.query.QuerySetOutputInfo;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Registered as a stateless bean under the SearchSlave local view. Only afterDatalookup is
 * overridden, so any other search hooks come from SearchSlaveAdapter.
 */
@Stateless
@Local(SearchSlave.class)
public class EbiInfoSlave extends SearchSlaveAdapter {

    /**
     * Supplies the per-menu format table read by the ebiMenuFormat branch.
     */
    @EJB
    private EbiLocal ebiEJB;
    
    /**
     * Resolves a query set's output columns for the qsOutCol branch.
     */
    @EJB
    private CombSetLocal combEJB;
    
    @EJB
    public SearchLocal search;

    /**
     * Replaces the lookup result with a fresh table, filled by the branch that matches
     * param.getStSearch(). A search name that is not recognised gets the empty table and a total
     * of 0.
     */
    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        // The table is attached before any branch runs. The early returns in the ebiMenu branch
        // therefore still leave an empty table on the result, but they skip setTotalRows.
        result.setResultTable(sqlTable);

        int totalRow = 0;

        String stSearch = param.getStSearch();

        // quick search
        Pattern pattern = null;
        // The pattern stays null when no quick-search text is given, and every branch treats null
        // as accepting every candidate.
        if (StringLib.isNotEmpty(param.getQuickSearchStr())) {
            pattern = StringLib.getSearchPattern(param.getQuickSearchStr(), true);
        }

        // idMap maps each candidate code to the number written into id and st_id. The ebiMenu
        // branch hands out 1, 2, 3 by post-increment. The qsOutCol and tableColList branches
        // pre-increment, so their first id is 2.
        Map<String, Long> idMap = new HashMap<>();
        long myId = 1L;

        Map<String, Object> params = param.getParams();

        if ("ebiMenu".equals(stSearch)) {

            Set<String> allMenuCodeSet = new HashSet<>();
            // By default every key of the user-defined menu is a candidate.
            allMenuCodeSet.addAll(CawGlobal.getUdfMenu().getMenuKeys());

            // When a formatType is given, the candidates become only the menus that have ebiformat
            // rows of that type, optionally for one uid. If no rows come back, the set stays empty
            // and the method returns.
            if (params.containsKey("formatType")) {
                allMenuCodeSet.clear();

                StringBuffer sb = new StringBuffer();
                sb.append("select distinct menuCode from ebiformat ");
                // Single quotes in the value are doubled so that a quote cannot close the N'...'
                // literal. The uid goes through ConvertLib.toLong before it is appended, so it is
                // numeric text.
                sb.append("where formatType = N'").append(String.valueOf(params.get("formatType")).replace("'", "''")).append("'");

                if (params.containsKey("uid")) {
                    sb.append(" and userId = ").append(ConvertLib.toLong(params.get("uid")));
                }

                SqlTable data = CawDs.getSqlResult(sb.toString());

                if (data != null) {
                    // Iterating the SqlTable yields row indexes, which getString takes together
                    // with a column name.
                    for (int i : data) {
                        allMenuCodeSet.add(data.getString(i, "menuCode"));
                    }
                }
            }

            if (allMenuCodeSet.isEmpty()) {
                return;
            }

            List<MenuItemConfig> showEbiMenus = new ArrayList<>();

            UserRightInfo userRightInfo = null;
            // Rights are checked only when checkRight converts to true. The uid comes from params,
            // or else from the current context user. Without a positive uid, userRightInfo stays
            // null and no menu is filtered by rights.
            if (ConvertLib.toBoolean(params.get("checkRight"))) {
                long uid = 0L;
                if (params.containsKey("uid")) {
                    uid = ConvertLib.toLong(params.get("uid"));
                } else {
                    UserDto userDto = CawContext.getUser();
                    if (userDto != null) {
                        uid = userDto.getUid();
                    }
                }

                if (uid > 0L) {
                    userRightInfo = UserLib.getRight(uid);
                }
            }

            // allMenuCodeSet is a HashSet, so ids are handed out in its iteration order, not in
            // menu order or sort order. Example: with candidates A, B and C, where B is not of
            // type EBI, A and C get ids 1 and 2 in whichever order the set yields them.
            for (String menuCode : allMenuCodeSet) {
                MenuItemConfig menuItemConfig = CawGlobal.getNavMenu(menuCode);
                if (menuItemConfig != null && "EBI".equals(menuItemConfig.getmType())) {

                    if (userRightInfo != null) {
                        // check right
                        FrameRight right = userRightInfo.getFrameRight(menuCode, 0L);

                        // The menu is skipped when the frame right for its code, queried with 0 as
                        // the second argument, does not allow a visit.
                        if (!right.isVisit()) {
                            continue;
                        }
                    }

                    boolean found = true;
                    // A quick search matches either the menu code or its translated message text.
                    if (pattern != null) {
                        // quick search
                        found = StringLib.isContainValue(pattern, menuCode, CawGlobal.getMess(menuItemConfig.getMessCode()));
                    }

                    if (found) {
                        showEbiMenus.add(menuItemConfig);

                        // The id is stored by menu code so the output loop can still find it after
                        // sorting reorders showEbiMenus.
                        idMap.put(menuCode, myId++);
                    }
                }
            }

            if (showEbiMenus.isEmpty()) {
                return;
            }

            // With setType, only menus whose builder code appears in ebibuilder with that
            // qSourceType are kept. The builder code is the menu's srcMenuCode, or its own code
            // when srcMenuCode is empty. If no ebibuilder row matches, every menu is dropped.
            if (params.containsKey("setType")) {

                SqlTable data = CawDs.getSqlResult("select code from ebibuilder where qSourceType = '" + String.valueOf(params.get("setType")).replace("'", "''") + "'");
                if (data != null && data.size() != 0) {
                    Set<String> ebiBuilderCodeSet = new HashSet<>();
                    for (int i : data) {
                        ebiBuilderCodeSet.add(data.getString(i, "code"));
                    }

                    // Walking backwards means remove(i) shifts only entries that have already been
                    // checked.
                    for (int i = showEbiMenus.size() -1; i >= 0; i--) {
                        String ebiBuilderCode = showEbiMenus.get(i).getSrcMenuCode();
                        if (StringLib.isEmpty(ebiBuilderCode)) {
                            ebiBuilderCode = showEbiMenus.get(i).getCode();
                        }
                        if (!ebiBuilderCodeSet.contains(ebiBuilderCode)) {
                            showEbiMenus.remove(i);
                        }
                    }
                } else {
                    showEbiMenus.clear();
                }
            }

            if (showEbiMenus.isEmpty()) {
                return;
            }

            // order by
            Format format = param.getFormat();
            // Only the first sort column counts. "code" compares menu codes and "desc" compares
            // translated messages. Any other name returns 0, and because List.sort is stable, the
            // collected order is kept.
            if (format != null && !format.getSorts().isEmpty()) {
                final String sortName = format.getSorts().get(0).getColName();
                final boolean asc = format.getSorts().get(0).isAscending();
                showEbiMenus.sort(new Comparator<MenuItemConfig>() {
                    @Override
                    public int compare(MenuItemConfig o1, MenuItemConfig o2) {
                        if ("code".equals(sortName)) {
                            if (asc) {
                                return o1.getCode().compareTo(o2.getCode());
                            } else {
                                return o2.getCode().compareTo(o1.getCode());
                            }
                        } else if ("desc".equals(sortName)) {
                            if (asc) {
                                return CawGlobal.getMess(o1.getMessCode()).compareTo(CawGlobal.getMess(o2.getMessCode()));
                            } else {
                                return CawGlobal.getMess(o2.getMessCode()).compareTo(CawGlobal.getMess(o1.getMessCode()));
                            }
                        }
                        return 0;
                    }
                });
            }

            // The bounds are used as 1-based and inclusive. For bounds {11, 20}, the loop reads
            // list indexes 10 through 19.
            int[] rowLimit = StLookupLib.getStartEndRow(param, showEbiMenus.size());

            for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
                MenuItemConfig menu = showEbiMenus.get(i-1);

                int rec = sqlTable.addRow();
                sqlTable.setLong(rec, "id", idMap.get(menu.getCode()));
                sqlTable.setLong(rec, "st_id", idMap.get(menu.getCode()));//st_id

                sqlTable.setString(rec, "code", menu.getCode());
                sqlTable.setString(rec, "st_code", menu.getCode());//st_code

                sqlTable.setString(rec, "desc", CawGlobal.getMess(menu.getMessCode()));
                sqlTable.setString(rec, "st_desc", CawGlobal.getMess(menu.getMessCode()));//st_desc
            }

            // The total is the filtered count, not the size of the page.
            totalRow = showEbiMenus.size();
        } else if ("ebiMenuFormat".equals(stSearch)) {

            long uid = 0L;
            // An absent uid stays 0. A value that is not a valid long makes Long.parseLong throw
            // NumberFormatException.
            if (params.get("uid") != null) {
                uid = Long.parseLong(String.valueOf(params.get("uid")));
            }

            String menuCode = "";
            if (params.get("menuCode") != null) {
                menuCode = String.valueOf(params.get("menuCode"));
            }

            // The ebiFormat type is used when the caller gives none.
            String formatType = "ebiFormat";
            if (params.get("formatType") != null) {
                formatType = String.valueOf(params.get("formatType"));
            }

            // Without a menu code no rows are added, and the total stays 0.
            if (!StringLib.isEmpty(menuCode)) {

                SqlTable resultTable = ebiEJB.getEbiFormatTable(uid, menuCode, formatType, "");

                // Three parallel lists hold the id, code and desc of each matching row at the same
                // index. They keep the order in which the format table returned the rows.
                List<Long> idList = new ArrayList<>();
                List<String> codeList = new ArrayList<>();
                List<String> descList = new ArrayList<>();

                if (resultTable.size() > 0) {
                    // Format-table rows are 1-based. The desc column holds a message code. Quick
                    // search matches it after translation, while the raw code is kept so it is
                    // translated again when the row is written.
                    for (int j = 1; j <= resultTable.size(); j++) {
                        long id = resultTable.getLong(j, "id");
                        String code = resultTable.getString(j, "code");
                        String desc = resultTable.getString(j, "desc");

                        if (pattern != null) {
                            boolean found = StringLib.isContainValue(pattern, code) || StringLib.isContainValue(pattern, CawGlobal.getMess(desc));

                            if (found) {
                                idList.add(id);
                                codeList.add(code);
                                descList.add(desc);
                            }
                        } else {
                            idList.add(id);
                            codeList.add(code);
                            descList.add(desc);
                        }

                    }
                }

                int[] rowLimit = StLookupLib.getStartEndRow(param, idList.size());
                // These are the same 1-based inclusive bounds, shifted down by one to index the
                // lists.
                for (int i = rowLimit[0] - 1 ; i < rowLimit[1]; i++) {
                    int rec = sqlTable.addRow();
                    sqlTable.setLong(rec, "id", idList.get(i));
                    sqlTable.setLong(rec, "st_id", idList.get(i));//st_id
                    sqlTable.setString(rec, "code", codeList.get(i));
                    sqlTable.setString(rec, "st_code", codeList.get(i));//st_code
                    sqlTable.setString(rec, "desc", CawGlobal.getMess(descList.get(i)));
                    sqlTable.setString(rec, "st_desc", CawGlobal.getMess(descList.get(i)));//st_desc
                }
                totalRow = idList.size();
            }
        } else if ("qsOutCol".equals(stSearch)) {
            // qsType must name a SetType constant; Enum.valueOf throws for a null or unknown name.
            SetType qsType = SetType.valueOf((String) params.get("qsType"));
            long qsId = ConvertLib.toLong(params.get("qsId"));
            // A qsId that is not positive yields no rows and a total of 0.
            if (qsId > 0L) {
                // existCol lists codes the caller already has, and those columns are left out.
                List<String> existCol = (List<String>) params.get("existCol");

                List<QuerySetOutputInfo> colList = combEJB.getOutputColumns(qsId, qsType);

                List<QuerySetOutputInfo> resultList = new ArrayList<>();

                // nameMap holds the display name for each column code, used for quick search, desc
                // sorting and output. messcodeMap holds the message code behind that name when one
                // is known, and it fills the extra messCode column.
                Map<String, String> nameMap = new HashMap<>();
                Map<String, String> messcodeMap = new HashMap<>();

                for (QuerySetOutputInfo col : colList) {
                    // Every column gets an id, including hidden or excluded ones, so ids follow
                    // position in the full column list. Example: for columns X (hidden), Y and Z,
                    // the ids are 2, 3 and 4, and the rows for Y and Z keep 3 and 4. A repeated
                    // code overwrites its earlier id.
                    idMap.put(col.getCode(), ++myId);
                    if (!col.isHide() && (existCol == null || !existCol.contains(col.getCode()))) {

                        // The display name comes first from the column's own message code. Failing
                        // that, it comes from the data-dictionary entry for tableName and colName.
                        // Otherwise it is the bare column name, which leaves no messcodeMap entry.
                        if (StringLib.isEmpty(col.getMessCode())) {
                            if (StringLib.isNotEmpty(col.getTableName()) && StringLib.isNotEmpty(col.getColName())) {
                                DdTable ddTable = CawGlobal.getDDTable(col.getTableName());
                                if (ddTable != null && ddTable.getColumn().containsKey(col.getColName())) {
                                    nameMap.put(col.getCode(), CawGlobal.getMess(ddTable.getColumn().get(col.getColName()).getMess()));
                                    messcodeMap.put(col.getCode(), ddTable.getColumn().get(col.getColName()).getMess());
                                }
                            }
                            if (!nameMap.containsKey(col.getCode())) {
                                nameMap.put(col.getCode(), col.getColName());
                            }
                        } else {
                            nameMap.put(col.getCode(), CawGlobal.getMess(col.getMessCode()));
                            messcodeMap.put(col.getCode(), col.getMessCode());
                        }

                        if (pattern != null) {
                            boolean found = StringLib.isContainValue(pattern, col.getCode()) || StringLib.isContainValue(pattern, nameMap.get(col.getCode()));
                            if (found) {
                                resultList.add(col);
                            }
                        } else {
                            resultList.add(col);
                        }
                    }
                }

                // order by
                Format format = param.getFormat();
                if (format != null && !format.getSorts().isEmpty()) {
                    final String sortName = format.getSorts().get(0).getColName();
                    final boolean asc = format.getSorts().get(0).isAscending();
                    resultList.sort(new Comparator<QuerySetOutputInfo>() {
                        @Override
                        public int compare(QuerySetOutputInfo o1, QuerySetOutputInfo o2) {
                            if ("code".equals(sortName)) {
                                if (asc) {
                                    return o1.getCode().compareTo(o2.getCode());
                                } else {
                                    return o2.getCode().compareTo(o1.getCode());
                                }
                            } else if ("desc".equals(sortName)) {
                                if (asc) {
                                    return nameMap.get(o1.getCode()).compareTo(nameMap.get(o2.getCode()));
                                } else {
                                    return nameMap.get(o2.getCode()).compareTo(nameMap.get(o1.getCode()));
                                }
                            }
                            return 0;
                        }
                    });
                }

                if (resultList != null) {
                    // The messCode field is added only when the table lacks it. Rows whose name
                    // fell back to the bare column name leave it unset.
                    if (!sqlTable.isFieldExist("messCode")) {
                        sqlTable.addField(new SqlTableField("messCode", String.class));
                    }

                    // Rows are paged from the sorted resultList with the same 1-based inclusive
                    // bounds.
                    int[] rowLimit = StLookupLib.getStartEndRow(param, resultList.size());

                    for (int i = rowLimit[0] - 1 ; i < rowLimit[1]; i++) {
                        QuerySetOutputInfo col = resultList.get(i);
                        int rec = sqlTable.addRow();
                        sqlTable.setLong(rec, "id", idMap.get(col.getCode()));
                        sqlTable.setLong(rec, "st_id", idMap.get(col.getCode()));//st_id

                        sqlTable.setString(rec, "code", col.getCode());
                        sqlTable.setString(rec, "st_code", col.getCode());//st_code
                        sqlTable.setString(rec, "desc", nameMap.get(col.getCode()));
                        sqlTable.setString(rec, "st_desc", nameMap.get(col.getCode()));//st_desc
                        if (messcodeMap.containsKey(col.getCode())) {
                            sqlTable.setString(rec, "messCode", messcodeMap.get(col.getCode()));
                        }
                    }

                    totalRow = resultList.size();
                }
            }
        } else if ("ebiLinkModule".equals(stSearch)) {
            int allKeySize = 0;

            List<MenuItemConfig> menus = new ArrayList<>();
            // Candidates are menu entries that are not folders and whose module name is set and
            // resolves through CawGlobal.getModule. Menus whose module is not registered are
            // skipped.
            for (String key : CawGlobal.getUdfMenu().getMenuKeys()) {
                MenuItemConfig menu = CawGlobal.getNavMenu(key);
                if (menu != null && !menu.isFolder() && !menu.getModule().isEmpty()) {

                    Module module = CawGlobal.getModule(menu.getModule());
                    if (module == null) {
                        continue;
                    }
                    allKeySize++;

                    if (pattern != null) {
                        boolean found = StringLib.isContainValue(pattern, menu.getCode()) || StringLib.isContainValue(pattern, CawGlobal.getMess(menu.getMessCode()));

                        if (found) {
                            menus.add(menu);
                        }
                    } else {
                        menus.add(menu);
                    }
                }
            }

            // Ids here number the rows within the page and do not come from idMap, so the first
            // row of every page gets 1.
            int id = 1;
            int[] rowLimit = StLookupLib.getStartEndRow(param, menus.size());
            for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
                MenuItemConfig menu = menus.get(i-1);

                int rec = sqlTable.addRow();
                sqlTable.setLong(rec, "id", id);
                sqlTable.setLong(rec, "st_id", id);//st_id

                sqlTable.setString(rec, "code", menu.getCode());
                sqlTable.setString(rec, "st_code", menu.getCode());//st_code

                sqlTable.setString(rec, "desc", CawGlobal.getMess(menu.getMessCode()));
                sqlTable.setString(rec, "st_desc", CawGlobal.getMess(menu.getMessCode()));//st_desc
                id++;
            }

            totalRow = menus.size();
        } else if ("tableColList".equals(stSearch)) {

            // lookupCols may arrive as a JSONArray or as text that fastjson parses into one. Each
            // element is read as an object with code and desc entries.
            Object lookupColsObj = params.get("lookupCols");

            JSONArray lookupColList = null;
            if (lookupColsObj != null) {
                if (lookupColsObj instanceof JSONArray) {
                    lookupColList = (JSONArray) lookupColsObj;
                } else {
                    lookupColList = JSON.parseArray(ConvertLib.toString(lookupColsObj));
                }
            }

            if (lookupColList != null && lookupColList.size() > 0) {

                Set<String> cols = new HashSet<>();
                // selectedCols is a comma-separated list of codes to leave out of the result.
                if (params.containsKey("selectedCols")) {
                    StringLib.split(cols, (String) params.get("selectedCols"), ",");
                }

                JSONArray filterCols = new JSONArray();
                for (int i = 0; i < lookupColList.size(); i++) {
                    JSONObject info = lookupColList.getJSONObject(i);
                    // As in qsOutCol, every entry gets an id before exclusion, starting from 2.
                    idMap.put(info.getString("code"), ++myId);
                    if (cols == null || !cols.contains(info.getString("code"))) {
                        // In this branch the quick search matches only the code, not desc.
                        if (pattern != null) {
                            boolean found = StringLib.isContainValue(pattern, info.getString("code"));
                            if (found) {
                                filterCols.add(info);
                            }
                        } else {
                            filterCols.add(info);
                        }
                    }
                }

                // order by
                Format format = param.getFormat();
                if (format != null && !format.getSorts().isEmpty()) {
                    final String sortName = format.getSorts().get(0).getColName();
                    final boolean asc = format.getSorts().get(0).isAscending();
                    // JSONArray sorts as a list of Object, hence the casts. desc is compared as
                    // stored, without translation.
                    filterCols.sort(new Comparator<Object>() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            JSONObject col1 = (JSONObject) o1;
                            JSONObject col2 = (JSONObject) o2;
                            if ("code".equals(sortName)) {
                                if (asc) {
                                    return col1.getString("code").compareTo(col2.getString("code"));
                                } else {
                                    return col2.getString("code").compareTo(col1.getString("code"));
                                }
                            } else if ("desc".equals(sortName)) {
                                if (asc) {
                                    return col1.getString("desc").compareTo(col2.getString("desc"));
                                } else {
                                    return col2.getString("desc").compareTo(col1.getString("desc"));
                                }
                            }
                            return 0;
                        }
                    });
                }

                // The page is taken from filterCols with the same 1-based inclusive bounds.
                int[] rowLimit = StLookupLib.getStartEndRow(param, filterCols.size());

                for (int i = rowLimit[0] - 1; i < rowLimit[1]; i++) {
                    JSONObject colInfo = filterCols.getJSONObject(i);

                    int rec = sqlTable.addRow();

                    String code = colInfo.getString("code");

                    sqlTable.setLong(rec, "id", idMap.get(code));
                    sqlTable.setLong(rec, "st_id", idMap.get(code));//st_id

                    sqlTable.setString(rec, "code", code);
                    sqlTable.setString(rec, "st_code", code);//st_code

                    sqlTable.setString(rec, "desc", colInfo.getString("desc"));
                    sqlTable.setString(rec, "st_desc", colInfo.getString("desc"));//st_desc
                }

                totalRow = filterCols.size();
            }
        }

        // Every branch reaches this line except the early returns in ebiMenu.
        result.setTotalRows(totalRow);
    }
}
