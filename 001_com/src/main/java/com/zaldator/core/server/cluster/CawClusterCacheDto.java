package com.zaldator.core.server.cluster;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A change of a CawCache sent to the other nodes: keys to remove and entries (of cacheClass) to put.
 */
public class CawClusterCacheDto implements Serializable {

  private static final long serialVersionUID = 1L;

  // the cache name
  private String name;

  private Class<?> cacheClass;

  private Map<Serializable, Object> cacheMap = new HashMap<>();

  private List<Serializable> deleteKeys = new ArrayList<>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Class<?> getCacheClass() {
    return cacheClass;
  }

  public void setCacheClass(Class<?> cacheClass) {
    this.cacheClass = cacheClass;
  }

  public Map<Serializable, Object> getCacheMap() {
    return cacheMap;
  }

  public void setCacheMap(Map<Serializable, Object> cacheMap) {
    this.cacheMap = cacheMap;
  }

  public List<Serializable> getDeleteKeys() {
    return deleteKeys;
  }

  public void setDeleteKeys(List<Serializable> deleteKeys) {
    this.deleteKeys = deleteKeys;
  }
}
