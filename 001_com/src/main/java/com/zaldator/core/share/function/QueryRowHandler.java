/*
 * Functional callback that receives an output table with its column descriptions and answers a
 * boolean through pass. Implementations can call getColsName to pick out the column codes that are
 * worth reading.
 */
package com.zaldator.core.share.function;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.QueryOutputInfo;

import java.util.List;
import java.util.stream.Collectors;

@FunctionalInterface
public interface QueryRowHandler {
    boolean pass(SqlTable outputData, List<QueryOutputInfo> outputColumns);

    /**
     * Keeps, in input order, the codes of columns with textual, numeric, boolean or temporal H2
     * types, and drops CLOB, BLOB and BINARY columns. Any other type throws
     * UnsupportedOperationException, which fails the whole call. Example: NAME NVARCHAR, PIC BLOB,
     * QTY INT gives {"NAME","QTY"}.
     */
    default String[] getColsName(List<QueryOutputInfo> outputColumns) {
        final List<String> colsName = outputColumns.stream()
                .filter(col -> {
                    switch (col.getDataType()) {
                        case NCHAR:
                        case NVARCHAR:
                        case INT:
                        case BIGINT:
                        case DECIMAL:
                        case BOOLEAN:
                        case REAL:
                        case DOUBLE:
                        case TIME:
                        case DATE:
                        case TIMESTAMP:
                            return true;
                        case CLOB:
                        case BLOB:
                        case BINARY:
                            return false;
                        default:
                            throw new UnsupportedOperationException("Unsupported type!");
                    }
                })
                .map(col -> col.getCode())
                .collect(Collectors.toList());
        // Passing an empty array lets toArray allocate one of exactly the right size.
        return colsName.toArray(new String[0]);
    }
}
