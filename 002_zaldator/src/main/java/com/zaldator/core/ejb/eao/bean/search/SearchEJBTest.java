/*
 * Calls searchData on a SearchEJB built with new rather than by the container, for search
 * "bSearch", rows 0 to 10, with a count requested; it passes whenever no exception is thrown.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import org.testng.annotations.Test;

public class SearchEJBTest {

  @Test
  public void searchData() {
    StParameter stParam = new StParameter();
    stParam.setStSearch("bSearch");
    stParam.setStartRow(0);
    stParam.setEndRow(10);
    stParam.setNeedCount(true);
    SearchEJB search = new SearchEJB();
    SearchResult result = search.searchData(stParam);
    if (result != null) {
      result.getResultTable();
    }

  }
}
