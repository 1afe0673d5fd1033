/*
 * Stateless local bean that reaches data in two ways: named searches run through SearchLocal, and
 * direct table reads go through SqlTableCurdEAO. The searchData overloads form a chain in which
 * each fills in one default and calls the next, ending in the nine-argument version that builds
 * the StParameter. Starting from the shortest form, the defaults are checkAccess false, id -1 (no
 * id filter), no extra fields, an empty condition list, no extra params, no sorts, loadAll true
 * and skipBindCond false. The searchDataBy* methods each build an StReadParam with a single
 * condition string and return what read gives back.
 */
package com.zaldator.core.ejb.eao.search;

import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.interfaces.local.CawSchSearchLocal;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless(name = "mac_sch/CawSchSearchEJB")
@Local(CawSchSearchLocal.class)
public class CawSchSearchEJB implements CawSchSearchLocal {

    @EJB
    protected SearchLocal search;
    
    @EJB
    protected SqlTableCurdEAO curdEAO;

    public SqlTable searchData(Long beId, String searchName) {
        return searchData(beId, searchName, false);
    }
    
    /**
     * -1 stands for "no id" and results in no id condition further down the chain.
     */
    public SqlTable searchData(Long beId, String searchName, boolean checkAccess) {
        return searchData(beId, searchName, new Long(-1), checkAccess);
    }
    
    public SqlTable searchData(Long beId, String searchName, Long id) {
         return searchData(beId, searchName, id, false);
    }
    
    public SqlTable searchData(Long beId, String searchName, Long id, boolean checkAccess) {
        return searchData(beId, searchName, id, null, checkAccess);
    }
    
    public SqlTable searchData(Long beId, String searchName, Long id, List<String> extraFieldList) {
        return searchData(beId, searchName, id, extraFieldList, false);
    }
    
    /**
     * id is unboxed, so a null id throws NullPointerException. Only a positive id adds a
     * condition; for example, 42 gives leftField "id", operator "in" and rightFieldA "42". An
     * empty list is still passed on and is ignored later.
     */
    public SqlTable searchData(Long beId, String searchName, Long id, List<String> extraFieldList, boolean checkAccess) {
        List<FormatCond> appendConds = new ArrayList<>();
        if (id > 0) {
            FormatCond cond = new FormatCond();
            cond.setLeftField("id");
            cond.setOperator("in");
            cond.setRightFieldA(id + "");
            appendConds.add(cond);
        }
        return searchData(beId, searchName, extraFieldList, appendConds, checkAccess);
    }

    @Override
    public SqlTable searchData(Long beId, String searchName, List<String> extraFieldList, List<FormatCond> appendConds) {
        return searchData(beId, searchName, extraFieldList, appendConds, false);
    }
    
    public SqlTable searchData(Long beId,String searchName,List<String> extraFieldList,List<FormatCond> appendConds, boolean checkAccess) {
        return searchData(beId, searchName, extraFieldList, appendConds, null, checkAccess);
    }
    
    public SqlTable searchData(Long beId,String searchName,List<String> extraFieldList,List<FormatCond> appendConds,Map<String, Object> extraParams) {
        return searchData(beId, searchName, extraFieldList, appendConds, extraParams, false);
    }

    public SqlTable searchData(Long beId, String searchName, List<String> extraFieldList, List<FormatCond> appendConds,
                               Map<String, Object> extraParams, boolean checkAccess) {
        // loadAll defaults to true here, so the expiry, lock and setCheckApv checks stay off
        // unless an overload taking loadAll is called with false.
        return searchData(beId, searchName, extraFieldList, appendConds, extraParams, null, checkAccess, true);
    }

    public SqlTable searchData(Long beId, String searchName, List<String> extraFieldList, List<FormatCond> appendConds,
                               Map<String, Object> extraParams,List<FormatSort> sorts, boolean checkAccess, boolean loadAll) {
        return searchData(beId, searchName, extraFieldList, appendConds, extraParams, sorts, checkAccess, loadAll, false);
    }

    public SqlTable searchData(Long beId, String searchName, List<String> extraFieldList, List<FormatCond> appendConds,
                               Map<String, Object> extraParams,List<FormatSort> sorts, boolean checkAccess, boolean loadAll, boolean skipBindCond) {

        // Every search built here is marked as a module search with needShow set, whatever the
        // caller passes.
        StParameter stParam = new StParameter();
        stParam.setStSearch(searchName);
        stParam.setCheckAccess(checkAccess);
        stParam.setBindCondSkip(skipBindCond);
        stParam.setBeId(beId);
        stParam.setModuleSearch(true);
        stParam.setNeedShow(true);

        // loadAll false switches on the expiry, lock and setCheckApv checks on the search.
        if (!loadAll) {
            stParam.setCheckExpired(true);
            stParam.setCheckLocked(true);
            stParam.setCheckApv(true);
        }

        if (extraFieldList != null && extraFieldList.size() > 0) {
            for (String extraField : extraFieldList) {
                stParam.addExtraField(extraField);
            }
        }
        if (appendConds != null && appendConds.size() > 0) {
            stParam.setAppendConds(appendConds);
        }
        // startRow and endRow must hold Integer values, otherwise the cast throws
        // ClassCastException; quickSearchStr goes through ConvertLib.toString.
        if (extraParams != null && extraParams.size() > 0) {
            extraParams.entrySet().forEach((e) -> {
                if(e.getKey().equals("startRow")){//取开始行数startRow
                    stParam.setStartRow((Integer)e.getValue());
                }
                else if(e.getKey().equals("endRow")){//取结束行数endRow
                    stParam.setEndRow((Integer)e.getValue());
                }
                else if(e.getKey().equals("quickSearchStr")){//取快速查询条件quickSearchStr
                    stParam.setQuickSearchStr(ConvertLib.toString(e.getValue()));
                }
                else{//其它作为用户自定义参数加入st
                    stParam.addParam(e.getKey(), e.getValue());
                }
            });
        }
        // Any non-null sorts list, even an empty one, replaces the format's sorts; a Format is
        // created first if the parameter has none.
        if(sorts!=null){
            if(stParam.getFormat()==null){
                stParam.setFormat(new Format());
            }
            stParam.getFormat().setSorts(sorts);
        }

        // The result table is taken straight from the SearchResult with no null check on it.
        SearchResult stResult = search.searchData(stParam);
        return stResult.getResultTable();
    }

    @Override
    public SqlTable searchDataByCode(String tableName, String code) {
        // escape the literal so the code value cannot break out of the quoted condition
        String safeCode = code == null ? null : code.replace("\\", "\\\\").replace("'", "''");

        StReadParam param = new StReadParam();
        param.setTableName(tableName);
        param.setSimpleCond(" code = '" + safeCode + "'");
        SqlTable table = curdEAO.read(param);
        return table;
    }

    @Override
    public SqlTable searchDataById(String tableName, Long id) {
        StReadParam param = new StReadParam();
        param.setTableName(tableName);
        // id is concatenated unquoted, so a null id yields the condition " id = null".
        param.setSimpleCond(" id = " + id);
        SqlTable table = curdEAO.read(param);
        return table;
    }

    public SqlTable searchDataByCond(String tableName, String cond) {
        // Delegates with rowLimit 0.
        return searchDataByCond(tableName, cond, 0);
    }

    public SqlTable searchDataByCond(String tableName, String cond, int rowLimit) {
        StReadParam param = new StReadParam();
        param.setTableName(tableName);
        // cond is passed verbatim with no escaping, so callers must build it as valid, quoted SQL
        // themselves.
        param.setSimpleCond(cond);
        param.setRowLimit(rowLimit);
        SqlTable table = curdEAO.read(param);
        return table;
    }
}
