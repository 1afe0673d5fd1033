/*
 * Declares data-source operations addressed either by a long dsId or by a DsType plus a
 * Serializable id: loading the stored entity, availability checks, registering and unregistering,
 * connection testing, data sync and killing a process.
 */
package com.zaldator.core.share.localinterface.ds;

import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.ds.entities.DataSourceEntity;
import com.zaldator.core.share.message.CheckMsg;

import java.io.IOException;
import java.io.Serializable;

import javax.script.ScriptException;

public interface DataSourceLocal {

  DataSourceEntity loadDsEntity(long dsId);

  boolean isDsAvailable(DsType dsType, Serializable dsId);

  boolean isDsAvailable(long dsId);

  void register(DsType dsType, Serializable dsId) throws ScriptException;

  void unregister(DsType dsType, Serializable dsId) throws IOException;

  String testConnection(DataSourceEntity dsEntity);

  CheckMsg runSynData(long dsId);

  /**
   * Counterpart of runSynData that returns void, so no CheckMsg reaches the caller.
   */
  void runSynData_Asyn(long dsId);

  boolean shareFileUpdate(long dsId);

  boolean killDbProcess(long dsId, int processId, boolean forAllAdmin);
}
