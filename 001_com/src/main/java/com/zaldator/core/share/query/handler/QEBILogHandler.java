/*
 * Rewrites the errorMess field of every row to its CawGlobal.getMess message and passes all rows.
 */
package com.zaldator.core.share.query.handler;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.query.QueryRowHandler;
import com.zaldator.core.share.server.CawGlobal;

/**
 *
 * The handler for handling qebiLog.
 *
 */
public class QEBILogHandler extends QueryRowHandler {

    @Override
    protected void init(){

    }

    @Override
    protected boolean pass(SqlTable rowData){
        // Walks every row index the table yields, unlike the login handler, and skips empty
        // messages.
        for(int i : rowData){
            String errorMess = rowData.getString(i, "errorMess");
            if(!StringLib.isEmpty(errorMess))
                rowData.setString(i, "errorMess", CawGlobal.getMess(errorMess));
        }
        return true;
    }
}
