/*
 * Declares adding a login trail from a list of string parameters and a SqlTable, returning a
 * boolean.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.SqlTable;

import java.util.List;

public interface CawLoginTrailLocal {

  boolean addLoginTrail(List<String> param, SqlTable data);
}
