package com.zaldator.core.ejb.bean.datashare;

import com.zaldator.core.share.datashare.DataShareDto;
import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.message.CheckMsg;

import java.util.List;
import java.util.Map;

/**
 * Older handler contract built on DsBaseDto and DataShareDto; DataObjectEJB works through
 * DataObjectHandler.
 */
@Deprecated
public interface DataShareHandler {

    /**
     * @return Empty DsBaseDto
     */
    DsBaseDto genEmptyDto();

    /**
     * Reverse of genDsEntry.
     * @param beId be id
     * @param entry data of the entry
     * @return Restore DsBaseDto from Entry
     */
    DsBaseDto restoreDsDto(long beId, DsEntryObject entry);

    /**
     * Reverse of restoreDsDto.
     * @param dto dto of handler
     * @return Generate Entry from DsBaseDto
     */
    DsEntryObject genDsEntry(DsBaseDto dto);

    /**
     * Fills up the dto, which holds only the selected ids, with its data and depends.
     * @param dto Empty dto
     * @param dsDto dto of DataShareDto
     */
    void fillupDto(DsBaseDto dto, DataShareDto dsDto);

    /**
     * Finish or Complete the dto after all handlers have filled up theirs.
     *
     * @param dsDto dto of DataShareDto
     */
    void finishDto(DataShareDto dsDto);

    /**
     * Install the dto.
     *
     * @param beId target beId
     * @param dto source of DataObject
     * @param insList list of the ids of DataObject
     * @param depMapping map<name, <sourceId, targetId>>
     * @return map<sourceId, CheckMessage>
     */
    Map<Long, CheckMsg> install(long beId, DsBaseDto dto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping);
}
