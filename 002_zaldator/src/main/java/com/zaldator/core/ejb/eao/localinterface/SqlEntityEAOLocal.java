/*
 * Local contract for creating, loading, saving and deleting SqlEntity records, each driven by its
 * own parameter object.
 */
package com.zaldator.core.ejb.eao.localinterface;

import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.entity.SqlEntity;

import java.sql.Connection;

/**
 * Creates, loads, saves and deletes SqlEntity records.
 */
public interface SqlEntityEAOLocal {

  public SqlEntity newEntity(SeCreateParam param);

  public SqlEntity loadEntity(SeReadParam readParam);

  public int getLatestIrev(SeReadParam readParam);

  public long saveEntity(SeSaveParam saveParam);

  /**
   * This save and the second delete take a caller-supplied JDBC Connection, so the work runs on
   * that connection instead of one obtained inside.
   */
  public long saveEntity(SeSaveParam saveParam, Connection cnn);

  public boolean deleteEntity(SeDeleteParam deleteParam);

  public boolean deleteEntity(SeDeleteParam deleteParam, Connection cnn);

}
