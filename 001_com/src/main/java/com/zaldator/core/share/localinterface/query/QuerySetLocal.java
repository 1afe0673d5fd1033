/*
 * Declares lookup of a query set's input params and output columns by its id.
 */
package com.zaldator.core.share.localinterface.query;

import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.entities.QueryInputParam;

import java.util.List;

public interface QuerySetLocal {

    List<QueryInputParam> getInputParams(long querySetId);

    List<QuerySetOutputColumn> getOutputColumns(long querySetId);

}
