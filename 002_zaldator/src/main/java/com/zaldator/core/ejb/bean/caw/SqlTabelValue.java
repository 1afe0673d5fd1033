package com.zaldator.core.ejb.bean.caw;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;

/**
 * A table handed on as one value (the row CawEJB writes to cawjboss at boot).
 */
public class SqlTabelValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private final SqlTable table;

    public SqlTabelValue(SqlTable table) {
        this.table = table;
    }

    public SqlTable getTable() {
        return table;
    }
}
