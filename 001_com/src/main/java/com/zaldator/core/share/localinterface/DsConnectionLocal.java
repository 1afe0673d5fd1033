/*
 * Contract for registering and unregistering data sources by type and key, and for getting JDBC
 * connections either by that pair or by a numeric id.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.ds.DsType;

import java.io.Serializable;
import java.sql.Connection;

/**
 * MAC DataSource interface  
 */
public interface DsConnectionLocal {

    void register(DsType type, Serializable key) throws Exception;

    void unregister(DsType type, Serializable key);

    Connection getConnection(DsType type, Serializable key);

    Connection getConnection(long id);


}
