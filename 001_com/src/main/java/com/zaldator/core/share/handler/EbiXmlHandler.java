/*
 * Optional hooks, all no-ops by default, for choosing which query, query set, comb set, EBI
 * builder and EBI format items of a project need updating, and then processing them. Each
 * getNeedUpdate method gets the full name set and an output set to add to; each handle method gets
 * the matching entities.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.entity.SqlEntity;

import java.util.List;
import java.util.Set;

public interface EbiXmlHandler {

    default void getNeedUpdateQuery(String pjName, Set<String> allQuery, Set<String> needUpdateQuery){}
    default void getNeedUpdateQuerySet(String pjName, Set<String> allQuerySet, Set<String> needUpdateQuerySet){}
    default void getNeedUpdateCombSet(String pjName, Set<String> allCombSet, Set<String> needUpdateCombSet){}
    default void getNeedUpdateEbiBuilder(String pjName, Set<String> allEbiBuilder, Set<String> needUpdateEbiBuilder){}
    default void getNeedUpdateEbiFormat(String pjName, Set<String> allEbiFormat, Set<String> needUpdateEbiFormat){}



    default void handleQuery(List<SqlEntity> needUpdateQuery){}
    default void handleQuerySet(List<SqlEntity> needUpdateQuerySet){}
    default void handleCombSet(List<SqlEntity> needUpdateCombSet){}
    default void handleEbiBuilder(List<SqlEntity> needUpdateEbiBuilder){}
    default void handleEbiFormat(List<SqlEntity> needUpdateEbiFormat){}

    default String getAppName(){return "";}
}
