package com.zaldator.core.share.dataobject;

import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Export runs genEmptyDto, then fillupDto for each data object against the shared
 * DataShareObjectDto, then finishDto once all are filled, then genDsEntry. Import starts from
 * restoreDsDto, then beforeInstall, then getInstallDtoList, whose list is passed back into
 * install. The Map<Long, CheckMsg> that install returns is what handlerInstallMsg receives.
 * codeMappingMap is keyed first by a string and then maps one long id to another. The detailObj
 * passed through these calls is whatever initDetailObject built for the same dto.
 */
public interface DataObjectHandler {
	/**
	 * data object name
	 */
	public String getName();
	/**
	 * dialog menu code
	 */
	public String getMenuCode();
	
	/**
	 * get moduleName
	 */
	public String getModuleName();
	/**
	 * from which searchType
	 */
	public String getSearchType();
	/**
	 * dialog message
	 */
	public String getMess();
	/**
	 * depend lookup field list
	 */
	public Set<String> getDepends();
	/**
	 * before install data to db, use be
	 */
	public boolean isUseBe();
	/**
	 * show option: select all [if true]
	 */
	public boolean isSelectAll();
	/**
	 * show option: select record [if true]
	 */
	public boolean isSelectRecord();
	/**
	 * dialogs info message 
	 */
	public List<String> getInfoMessList();

	/** install option dialog path */
	public String getOptionDialogPath();
	
	/** install detail dialog path */
	public String getInstallDetailDialogPath();
	/** install reset lookup field path */
	public String getInstallResetLookupValuePath();
	
	// ----------------------------- export -----------------------------
	/**
	 * emptyDto, setting dataObjectName 
	 */
	public DataObjectBaseDto genEmptyDto();

	
	/**
	 * fillup dto
	 * @param dto : DataObjectDto
	 * @param allDto : all dataObject DTOs
	 */
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto allDto);
	
	
	/**
	 * after fillup dto
	 */
	public void finishDto(DataShareObjectDto allDto);
	
	/**
	 * self dto to dsEntry object
	 */
	public DsEntryObject genDsEntry(DataObjectBaseDto dto);
	
	// ----------------------------- import -----------------------------
	
	/**
	 * restore dto by dsEntry
	 */
	public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj);
	
	/**
	 * before install
	 * 	- check */
	public boolean beforeInstall(long beId, Object detailObj, ObjectImportDto objDto, DataObjectBaseDto dto);
	
	/**
	 * get install Dto List
	 */
	public List<DsInstallDto> getInstallDtoList(long beId, Object detailObj, DataObjectBaseDto dto);
	
	/**
	 * do install
	 * @param beId
	 * @param dto
	 * @param installDtoList	from getInstallDtoList
	 * @param codeMappingMap	install -- codeMapping
	 * @param detailObj
	 */
	public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dto,
			List<DsInstallDto> installDtoList, Map<String, Map<Long, Long>> codeMappingMap,
			Object detailObj);
	
	/**
	 * handler install mess (lookup reset field)
	 */
	public boolean handlerInstallMsg(Map<Long, CheckMsg> msgMap, ObjectImportDto objDto, Object detailObj);
	
	/**
	 * needShowLookupDialogFields
	 * 	code mapping, show lookup Dialog
	 */
	public Map<String, Set<String>> needShowLookupDialogFields();
	
	/**
	 * check code mapping
	 */
	public Map<String, Map<String, Set<String>>> checkCodeMapping(long beId, DataObjectBaseDto dto, DataShareObjectDto codeDto);
	
	
	/**
	 * init detail object for the dto
	 */
	public Object initDetailObject(DataObjectBaseDto dto, long tmpBeId);
	
	/**
	 * handler export mainIdMap, lookupIdList
	 */
	public boolean handlerExportIds(Map<String, String> displayIdMap, Map<String, List<StLookupDto>> lookupIdMap, 
			Map<String, List<StLookupDto>> allDependMap,
			Map<String, String> stKeyIdMap);
	
	/**
	 * on installDialog, show isExist boolean
	 * 	- for override data
	 */
	public boolean isShowExist();
}
