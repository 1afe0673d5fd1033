package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectInstallResultDto;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.List;
import java.util.Map;

/**
 * Server methods for DataObjectHandler
 */
public interface DataObjectLocal {

  /**
   * Generate Data share object file
   *
   * @param dataShareId id for data share
   * @param fileName file name
   * @param sourceLicKeyMap maps of lookup per module
   * @return file path
   */
  String genObjFile(long dataShareId, String fileName, Map<String, List<StLookupDto>> sourceLicKeyMap,
      Map<String, String> sourceVerMap);

  /**
   * Builds the data share object back from the file path returned by genObjFile.
   */
  DataShareObjectDto restoreDto(String filePath);

  /**
   * idMapsMap nests three levels: two string keys, then a map from one long id to another.
   */
  ObjectInstallResultDto installObject(long dataShareId, String filePath,
      Map<String, Map<String, Map<Long, Long>>> idMapsMap);
}
