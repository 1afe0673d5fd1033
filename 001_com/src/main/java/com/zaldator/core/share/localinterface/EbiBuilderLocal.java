package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.List;

/**
 * Interface of local data builder
 */
public interface EbiBuilderLocal {

  /**
   * Get list of EBI
   *
   * @return list of data builder
   */
  List<StLookupDto> getEbiList();

  /**
   * Get requested output info for data builder
   *
   * @param id record id of data builder
   * @return output info
   */
  SqlTable getOutputInfo(String id);


  /**
   * Load local data builder for data builder
   *
   * @param boName the bo name
   * @return data of data builder
   */
  SqlTable loadEbiBuilder(String boName);

  /**
   * Get data all build-in data builder without app
   *
   * @return sql table
   */
  SqlTable getBuildInEbiWithoutApp();

  /**
   * Delete local data builder without app reference
   *
   * @param fmId file manager id
   */
  boolean deleteBuildInEbiWithoutApp(String fmId);
}
