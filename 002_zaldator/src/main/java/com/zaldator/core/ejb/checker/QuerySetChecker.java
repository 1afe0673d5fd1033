/*
 * Checks a query set entity before save and delete. The builder and foreign-key checks pass the
 * whole parameter to QueryDataCheckerUtil. The other save checks read the two child tables,
 * queryset_extquery and querysetextlookup, directly. Aliases may not be MAIN and must be unique
 * across both tables, every extra query needs at least one join, and repeated lookupType and
 * mainCol pairs in the lookup table are reported. checkInvalidExtLookup (checkOrder 90) empties
 * the lookup table when the main row has a positive dsId; checkExtLookup uses checkOrder 110. Each
 * message gathers MsgLocator entries that name the table, column and row behind it.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.query.entities.ExtQuery;
import com.zaldator.core.share.query.entities.QuerySetEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuerySetChecker {

    /**
     * The result comes from QueryDataCheckerUtil. Its checkOrder of -2 is the lowest in this
     * class, below the builder delete check's -1.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -2, actionBreaker = true)
    public List<CheckMsg> checkBuilderInBeforeSave(SeCurdParam curdParam) {
        return QueryDataCheckerUtil.checkBuildInBeforeSave(curdParam);
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = -1, actionBreaker = true)
    public CheckMsg checkBuilderInBeforeDelete(SeCurdParam curdParam) {
        return QueryDataCheckerUtil.checkBuildInBeforeDelete(curdParam);
    }

    /**
     * The foreign-key result also comes from QueryDataCheckerUtil, and this check has no
     * checkOrder set.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, actionBreaker = true)
    public List<CheckMsg> checkFkBeforeDelete(SeCurdParam curdParam) {
        return QueryDataCheckerUtil.checkEbiBuilderFk(curdParam);
    }

    /**
     * Returns at most two messages. QUERY_ALIAS_MAIN locates every row in either table whose alias
     * is MAIN, and QUERY_ALIAS_DUP locates every row whose alias repeats. Example: extquery
     * aliases A, A, B and lookup aliases B, C flag both A rows and the B row in each table, while
     * C is not flagged.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public List<CheckMsg> checkAlias(SeSaveParam saveParam) {
        List<CheckMsg> checkMsgs = ListLib.newList();
        CheckMsg mainAliasError = null;
        CheckMsg dupAliasMsg = null;
        // Maps each non-MAIN alias to the rows that carry it in queryset_extquery. An alias read
        // as null is grouped under a null key like any other value, so two such rows count as a
        // duplicate.
        Map<String,List<Integer>>queryAliasMap = new HashMap<>();
        SqlTable extQuery = saveParam.getSqlEntity().getData("queryset_extquery");
        for(Integer r: extQuery){
            int i = r;
            String alias = extQuery.getString(i, "alias");
            if ("MAIN".equals(alias)) {
                // The message is created and added to the list once. Later MAIN rows, including
                // those found in the lookup loop, only add locators to it.
                if (mainAliasError == null) {
                    mainAliasError = CheckMsgLib.createMsg(CawError.QUERY_ALIAS_MAIN);
                    checkMsgs.add(mainAliasError);
                }
                mainAliasError.addLocators(new MsgLocator( "queryset_extquery","alias",i));
            } else{
                if(!queryAliasMap.containsKey(alias)){
                    queryAliasMap.put(alias, ListLib.newList());
                }
                queryAliasMap.get(alias).add(i);
            }
        }
        Map<String,List<Integer>>lookupAliasMap = new HashMap<>();
        SqlTable extLookup = saveParam.getSqlEntity().getData("querysetextlookup");
        for(Integer r: extLookup){
            int i = r;
            String alias = extLookup.getString(i, "alias");
            if ("MAIN".equals(alias)) {
                if (mainAliasError == null) {
                    mainAliasError = CheckMsgLib.createMsg(CawError.QUERY_ALIAS_MAIN);
                    checkMsgs.add(mainAliasError);
                }
                mainAliasError.addLocators(new MsgLocator( "querysetextlookup","alias",i));
            } else{
                if(!lookupAliasMap.containsKey(alias)){
                    lookupAliasMap.put(alias, ListLib.newList());
                }
                lookupAliasMap.get(alias).add(i);
            }
        }
        // The union of both key sets lets each alias be judged once. HashSet iteration order makes
        // locator order follow hashing, not row order.
        Set<String> aliasSet = new HashSet<>();
        aliasSet.addAll(queryAliasMap.keySet());
        aliasSet.addAll(lookupAliasMap.keySet());
        for(String alias: aliasSet){
            // An alias present in both tables is a duplicate even when it occurs once in each, so
            // every row holding it in either table is located.
            if(queryAliasMap.containsKey(alias) && lookupAliasMap.containsKey(alias)){
                if(dupAliasMsg == null){
                    dupAliasMsg = CheckMsgLib.createMsg(CawError.QUERY_ALIAS_DUP);
                    checkMsgs.add(dupAliasMsg);
                }
                for(Integer i: queryAliasMap.get(alias)){
                    dupAliasMsg.addLocators(new MsgLocator( "queryset_extquery","alias",i));
                }
                for(Integer i: lookupAliasMap.get(alias)){
                    dupAliasMsg.addLocators(new MsgLocator( "querysetextlookup","alias",i));
                }
            }else if(queryAliasMap.containsKey(alias)){
                // Within a single table, only an alias found on more than one row counts.
                if(queryAliasMap.get(alias).size()>1){
                    if(dupAliasMsg == null){
                        dupAliasMsg = CheckMsgLib.createMsg(CawError.QUERY_ALIAS_DUP);
                        checkMsgs.add(dupAliasMsg);
                    }
                    for(Integer i: queryAliasMap.get(alias)){
                        dupAliasMsg.addLocators(new MsgLocator( "queryset_extquery","alias",i));
                    }
                }
            } else if(lookupAliasMap.containsKey(alias)){
                if(lookupAliasMap.get(alias).size()>1){
                    if(dupAliasMsg == null){
                        dupAliasMsg = CheckMsgLib.createMsg(CawError.QUERY_ALIAS_DUP);
                        checkMsgs.add(dupAliasMsg);
                    }
                    for(Integer i: lookupAliasMap.get(alias)){
                        dupAliasMsg.addLocators(new MsgLocator( "querysetextlookup","alias",i));
                    }
                }
            }
        }
        return checkMsgs;
    }

    /**
     * Returns one QUERYSET_JOIN_EMPTY message, with no locator, for the first extra query whose
     * join list is empty. It returns null when every extra query has joins or there are none.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkExtQueryJoinField(SeSaveParam saveParam) {
        QuerySetEntity querySetEntity = EntityLib.toObject(saveParam.getSqlEntity(), QuerySetEntity.class);
        for (int i = 0; i < querySetEntity.getExtQueries().size(); i++) {
            ExtQuery extQuery = querySetEntity.getExtQueries().get(i);
            if (extQuery.getJoins().isEmpty()) {
                return CheckMsgLib.createMsg(CawError.QUERYSET_JOIN_EMPTY);
            }
        }


        return null;
    }

    /**
     * Changes the entity instead of reporting anything. A dsId above 0 on main row 1 removes every
     * querysetextlookup row, and a dsId of 0 or below leaves the rows as they are.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 90)
    public void checkInvalidExtLookup(SeSaveParam saveParam) {
        if (saveParam.getSqlEntity().getMainData().getLong(1, "dsId") > 0) {
            saveParam.getSqlEntity().getData("querysetextlookup").clear();
        }
    }


    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 110)
    public List<CheckMsg> checkExtLookup(SeSaveParam saveParam) {
        List<CheckMsg> checkMsgs = ListLib.newList();
        SqlTable extLookup = saveParam.getSqlEntity().getData("querysetextlookup");
        CheckMsg dupMsg = null;
        // The map returned by genSeekIndex is read as lookupType and mainCol combinations mapped
        // to the rows that hold them. Any entry with more than one row is a duplicate, and both
        // columns of each such row are located.
        Map<String,List<Integer>>seekIndexMap = SqlTableLib.genSeekIndex(extLookup, new String[]{"lookupType", "mainCol"});
        for(Map.Entry<String,List<Integer>>entry: seekIndexMap.entrySet()){
            if(entry.getValue().size()>1){
                if(dupMsg == null){
                    dupMsg = CheckMsgLib.createMsg(CawError.QUERYSET_EXTLOOKUP_DUP);
                    checkMsgs.add(dupMsg);
                }
                for(Integer i: entry.getValue()){
                    dupMsg.addLocators(new MsgLocator("querysetextlookup","lookupType",i));
                    dupMsg.addLocators(new MsgLocator("querysetextlookup","mainCol",i));
                }
            }
        }
        return checkMsgs;
    }
}
