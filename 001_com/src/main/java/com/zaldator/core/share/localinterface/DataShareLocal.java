package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.datashare.DataShareDto;
import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.List;
import java.util.Map;

/**
 * The interface Data share local.
 */
public interface DataShareLocal {

  /**
   * Gen object file string.
   *
   * @param clientId the client id
   * @param fileName the file name
   * @param sourceLicKeyMap the source lic key map
   * @return the string
   */
  String genObjFile(long clientId, String fileName, Map<String, List<StLookupDto>> sourceLicKeyMap);

  /**
   * Restore dto.
   *
   * @param clientId the client id
   * @param objFile the obj file
   * @return the data share dto
   */
  DataShareDto restoreDto(long clientId, String objFile);

  /**
   * Install object checked.
   *
   * @param dataShareId the data share id
   * @param base the base
   * @param installs the installs
   * @param idMapsMap the id maps map
   * @return the object checked
   */
  Map<Long, CheckMsg> install(long dataShareId, DsBaseDto base, List<DsInstallDto> installs, Map<String, Map<Long, Long>> idMapsMap);

}
