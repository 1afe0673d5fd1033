package com.zaldator.core.ejb.eao.localinterface;

/**
 * User data table: userId + type + key + data
 */
public interface UserDataLocal {

  public long saveData(long userId, String type, String key, String dataJson);

  public String readData(long userId, String type, String key);

}
