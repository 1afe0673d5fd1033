/*
 * Declares syncs that return boolean, either for the whole database or for a collection of table
 * names. A table sync may also take a database name and fmId, or a cawBoId with a DdTable map.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.meta.dd.DdTable;

import java.util.Collection;
import java.util.Map;

public interface DdToDbLocal {

  boolean sychDB() throws Exception;

  boolean sychTable(Collection<String> tableName);

  boolean sychTable(String dbName, Collection<String> tableNames, String fmId);

  boolean sychFileDB() throws Exception;

  boolean sychTable(Collection<String> tableNames, String cawBoId, Map<String, DdTable> boTableMap) throws Exception;

}
