/*
 * Resolves print format codes to record ids for the "printFormatDs" search type and passes every
 * other type to the parent handler. Codes are first answered from a per-search-name cache kept in
 * lookupCaches. The remaining codes go into a single IN condition, which is run through the search
 * EJB together with a systemFormat condition of 0. Rows found fill both the result and the cache,
 * and the search EJB is looked up lazily and kept in a static field.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class PrintFormatHandler extends EntityHandlerAdapter {

    private static SearchLocal search = null;

    private static void initSearch() {
        if (search == null) {
            try {
                // A failed lookup only prints the stack trace, so search stays null and the next
                // call tries again.
                search = JNDILocator.getInstance().lookupEJB("SearchEJB", SearchLocal.class);
            } catch (NamingException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public Map<String, Long> getIdByCode(String searchType, String moduleType, Collection<String> codeList, long beId,
                                         Map<String, Map<String, Long>> lookupCaches, SqlEntity entity, String tableName,
                                         String fieldName, int sqlTableRow, Map<String, Object> paramMap) {
        if (!"printFormatDs".equals(searchType)) {
            return super.getIdByCode(searchType, moduleType, codeList, beId, lookupCaches, entity, tableName, fieldName,
                    sqlTableRow,paramMap);
        }

        StSearchInfo stSearch = CawGlobal.getSearchInfo("printFormat");
        if (stSearch == null) {
            return null;
        }

        if (codeList == null || codeList.isEmpty()) {
            return null;
        }

        Map<String, Long> cache = null;
        // The cache for a search name is created on first use, so later calls that share
        // lookupCaches reuse it; with null lookupCaches nothing is cached.
        if (lookupCaches != null) {
            cache = lookupCaches.get(stSearch.getName());
            if (cache == null) {
                cache = new HashMap<>();
                lookupCaches.put(stSearch.getName(), cache);
            }
        }

        // LinkedHashMap keeps cache hits first, in codeList order, followed by the search results.
        Map<String, Long> values = new LinkedHashMap<>();

        if (cache != null && !cache.isEmpty()) {
            Long myId;
            for (String cStr : codeList) {
                myId = cache.get(cStr);
                if (myId != null) {
                    values.put(cStr, myId);
                }
            }
        }

        StringBuffer sb = new StringBuffer();
        boolean first = true;
        // loopSize drops by one after each code and resets when it goes below zero, so a line
        // break follows the 101st code and then every further 101 codes.
        int loopSize = 100;
        for (String cStr : codeList) {
            if (values.containsKey(cStr)) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                sb.append(", ");
            }
            // Each code is escaped with StringLib.replaceSqlStr and wrapped as an N'...' literal,
            // so codes A and B give N'A', N'B'.
            sb.append("N'").append(StringLib.replaceSqlStr(cStr)).append("'");
            --loopSize;
            if (loopSize < 0) {
                loopSize = 100;
                sb.append("\n");
            }
        }

        // If first is still true, every code was a cache hit, so no search runs.
        if (first) {
            return values;
        }

        StParameter stParam = new StParameter();
        stParam.setStSearch(stSearch.getName());
        stParam.setNeedShow(true);
        stParam.setBeId(beId);
        stParam.setSrcModule(moduleType);
        stParam.setBindCondSkip(true);
        // This lookup skips the access check and the bound conditions.
        stParam.setCheckAccess(false);

        String code = stSearch.getCodeStr();
        if (StringLib.isEmpty(code)) {
            code = "code";
        }
        FormatCond cond = new FormatCond();
        cond.setLeftField(code);
        cond.setOperator(Operators.IN.getValue());
        cond.setRightField(sb.toString());
        List<FormatCond> conds = new ArrayList<>();
        conds.add(cond);

        cond = new FormatCond();
        cond.setLeftField("systemFormat");
        cond.setRightField("0");
        conds.add(cond);

        stParam.addExtraField(code);
        stParam.setAppendConds(conds);

        initSearch();
        // Without the EJB, only the cache hits are returned.
        if (search == null) {
            return values;
        }

        SearchResult stResult = search.searchData(stParam);
        if (stResult != null) {
            SqlTable data = stResult.getResultTable();
            if (data != null && data.size() > 0) {
                // The code is read from st_code when the result has that column, and from code
                // otherwise.
                String codeField = "st_code";
                if (!data.isFieldExist(codeField)) {
                    codeField = "code";
                }

                String codeValue;
                Long id;
                // SqlTable rows are numbered from 1 to size inclusive.
                for (int i = 1; i <= data.size(); ++i) {
                    codeValue = data.getString(i, codeField);
                    id = data.getLong(i, "id");
                    // A later row with the same code overwrites the earlier id in both values and
                    // cache.
                    values.put(codeValue, id);

                    if (cache != null) {
                        cache.put(codeValue, id);
                    }
                }
            }
        }

        return values;
    }
}
