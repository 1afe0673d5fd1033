/*
 * Exports and imports the global setting record through the data-share framework, on top of
 * ModuleObjectHandler. On export, fillupDto swaps the placeholder key -1 for the current global
 * option id, and genDsEntry attaches watermark image bytes keyed by photo code, then stores the
 * DTO as JSON with its code-to-file-name map. On import, restoreDsDto uploads those bytes again,
 * rewrites the photo codes, stamps the importing user and time on date formula rows, and raises
 * security and main settings to floor values. Both paths share the image EJB field, which is
 * looked up on first use and cached.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.GlobalSettingObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsEntryByte;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.ge.ImageDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class GlobalSettingObjectHandler extends ModuleObjectHandler {

	@Override
	public String getName() {
		return "globalSetting";
	}

	public String getMenuCode() {
		return "globalSetting";
	}

	@Override
	public String getModuleName() {
		return "globalSetting";
	}

	@Override
	public String getMess() {
		return "globalSetting";
	}

	/**
	 * Stays null until a lookup succeeds; initImageEJB returns early only when it is set, so a
	 * failed lookup is tried again on the next call.
	 */
	private ImageLocal imageEJB = null;

	private void initImageEJB() {
		if (imageEJB != null) {
			return;
		}

		// A NamingException is logged and not rethrown, so the field can still be null after this
		// method.
		try {
			imageEJB = JNDILocator.getInstance().lookupEJB("ImageEJB", ImageLocal.class);
		} catch (NamingException e) {
			CawLog.logException(e);
		}
	}

	@Override
	public Class<? extends DataObjectBaseDto> getDtoClass() {
		return GlobalSettingObjectDto.class;
	}

	public List<String> getInfoMessList() {
		return null;
	}

	@Override
	public boolean isSelectAll() {
		return true;
	}

	@Override
	public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
		// With no selected keys there is nothing to fill, and the superclass is not called either.
		if (dto.getKeys() == null || dto.getKeys().isEmpty()) {
			return;
		}
		// The placeholder -1 key is dropped, and the map is then keyed by the global option id,
		// paired with a lookup whose code is "globalSetting" and whose description is the
		// localized message.
		dto.getKeys().remove(-1L);

		// fill up global setting id
		StLookupDto idDto = new StLookupDto();
		idDto.setId(CawGlobal.getGlobalOption().getId());
		idDto.setCode("globalSetting");
		idDto.setDesc(CawGlobal.getMess("globalSetting"));

		DsExportDto expDto = new DsExportDto(idDto);
		dto.getKeys().put(idDto.getId(), expDto);

		// The superclass runs last, so it sees the real id rather than the placeholder.
		super.fillupDto(dto, dsDto);
	}

	@Override
	public DsEntryObject genDsEntry(DataObjectBaseDto dto) {
		DsEntryObject entryObj = super.genDsEntry(dto);

		if (!(dto instanceof GlobalSettingObjectDto)) {
			return entryObj;
		}

		GlobalSettingObjectDto globalSettingDto = (GlobalSettingObjectDto) dto;

		initImageEJB();
		List<DsEntryByte> byteInfos = entryObj.getByteInfos();
		if (byteInfos == null) {
			byteInfos = new ArrayList<>();
			entryObj.setByteInfos(byteInfos);
		}

		// The entity is fetched by the global option id, the same key that fillupDto puts into the
		// keys map.
		SqlEntity entity = dto.getEntitys().get(CawGlobal.getGlobalOption().getId());
		SqlTable sqlTable = entity.getData("grwatermark");
		// A watermark row adds one byte entry only when its photo code and image path are both
		// non-empty, the code is not already in the map and the file can be read.
		for (int i : sqlTable) {
			String photoCode = sqlTable.getString(i, "photoCode");
			if (StringLib.isEmpty(photoCode)) {
				continue;
			}

			ImageDto imageDto = imageEJB.getImageFile(photoCode, false);

			String filePath = imageDto.getPath();
			if (StringLib.isEmpty(filePath)) {
				continue;
			}

			// The code-name map also serves as the set of codes already exported, so rows that
			// share a photo code add bytes once. A code is entered before its file is read, so a
			// read failure leaves it in the map with no byte entry.
			if (globalSettingDto.getImageCodeNameMap().containsKey(photoCode)) {
				continue;
			}
			globalSettingDto.getImageCodeNameMap().put(photoCode, imageDto.getFileName());

			byte[] byteArray = null;
			try {
				byteArray = FileLib.getBytes(FileLib.createJavaFile(filePath));
			} catch (Exception e) {
				CawLog.logException(e);
				continue;
			}

			String extension = "";
			// The extension keeps its dot: "/img/mark.png" gives ".png", and a path without a dot
			// gives "".
			int index = filePath.lastIndexOf('.');
			if (index > 0) {
				extension = filePath.substring(index);
			}

			if (byteArray != null) {
				DsEntryByte entryByte = new DsEntryByte();
				entryByte.setKey(photoCode);
				entryByte.setValue(byteArray);
				entryByte.setExtension(extension);
				byteInfos.add(entryByte);
			}
		}

		// The value is serialized after the loop so the JSON carries the code-name map filled
		// above.
		entryObj.setValue(JSON.toJSONString(globalSettingDto));
		return entryObj;
	}

	@Override
	protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
		boolean skip = super.skipCodeMappingLookupCol(ddTable, col);
		if (skip) {
			return true;
		}

		// lastModifyUid on globaldateformula is left out of code-mapping lookup; restoreDsDto
		// overwrites it with the importing user.
		if ("globaldateformula".equals(ddTable.getName())) {
			if ("lastModifyUid".equals(col.getName())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
		DataObjectBaseDto dto = super.restoreDsDto(entryObj);

		// process GlobalSettingObjectDto only
		if (!(dto instanceof GlobalSettingObjectDto)) {
			return dto;
		}
		GlobalSettingObjectDto globalSettingDto = (GlobalSettingObjectDto) dto;

		// mapping image photo code
		if (globalSettingDto.getImageCodeNameMap() == null || globalSettingDto.getImageCodeNameMap().isEmpty()) {
			return dto;
		}

		// Byte entries are indexed by photo code so each map entry can find its bytes.
		Map<String, DsEntryByte> byteMap = new HashMap<>();
		for (DsEntryByte entryByte : entryObj.getByteInfos()) {
			byteMap.put(entryByte.getKey(), entryByte);
		}

		initImageEJB();
		// reupload image and get new photo code
		Map<String, String> codeMap = new HashMap<>();
		// Each exported code is uploaded under its original file name, and the new code is
		// recorded; a code with no bytes or a failed upload is left unmapped.
		for (Map.Entry<String, String> entry : globalSettingDto.getImageCodeNameMap().entrySet()) {
			String code = entry.getKey();

			DsEntryByte entryByte = byteMap.get(code);
			if (entryByte == null) {
				continue;
			}

			InputStream inputStream = new ByteArrayInputStream(entryByte.getValue());
			try {
				String photoCode = imageEJB.uploadImage(entry.getValue(), inputStream);
				codeMap.put(code, photoCode);
			} catch (IOException | SQLException e) {
				CawLog.logException(e);
				continue;
			}

		}

		for (SqlEntity entity : dto.getEntitys().values()) {
			// update image photo code
			SqlTable sqlTable = entity.getData("grwatermark");
			for (int i : sqlTable) {
				String photoCode = sqlTable.getString(i, "photoCode");
				if (StringLib.isEmpty(photoCode)) {
					continue;
				}

				// Unmapped codes become "": if "A1" was uploaded as "B7", the row gets "B7", while
				// a code "C2" with no bytes becomes "".
				String code = codeMap.get(photoCode);
				if (StringLib.isEmpty(code)) {
					code = "";
				}
				sqlTable.setString(i, "photoCode", code);
			}

			// update lastModifyUid and lastModifyDate

			SqlTable dateFormula = entity.getData("globaldateformula");
			// One timestamp and one user id are taken per entity and applied to every formula row.
			Date now = DateLib.getCurTime();
			long uId = CawContext.getUser().getUid();

			for (int i : dateFormula) {
				dateFormula.setLong(i, "lastModifyUid", uId);
				dateFormula.setObject(i, "lastModifyDate", now);
			}

			// enforce minimum values of security and main settings
			SqlTable mTable = entity.getMainData();
			SqlTable sTable = entity.getData("globalsecurity");

			// Row 1 is the single security row; values below the floor are raised, so a dayMaxTime
			// of 4 becomes 10, with floors of 3 for userLockMaxTime and 7 for timeInterval.
			if (sTable.getInteger(1, "dayMaxTime") < 10) {
				sTable.setInteger(1, "dayMaxTime", 10);
			}

			if (sTable.getInteger(1, "userLockMaxTime") < 3) {
				sTable.setInteger(1, "userLockMaxTime", 3);
			}

			if (sTable.getInteger(1, "timeInterval") < 7) {
				sTable.setInteger(1, "timeInterval", 7);
			}

			// The main row has a floor of 1 for both counts and for minimalDaysInFirstWeek, so 0
			// becomes 1.
			if (mTable.getInteger(1, "maxDelCount") < 1) {
				mTable.setInteger(1, "maxDelCount", 1);
			}

			if (mTable.getInteger(1, "maxOperationCount") < 1) {
				mTable.setInteger(1, "maxOperationCount", 1);
			}

			if (mTable.getInteger(1, "minimalDaysInFirstWeek") < 1) {
				mTable.setInteger(1, "minimalDaysInFirstWeek", 1);
			}
		}

		return dto;
	}

	@Override
	public List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dsInfoDto) {
		List<DsInstallDto> insList = new ArrayList<>();
		// Only a SqlTable detail yields an install entry; anything else gives an empty list.
		if (!(detail instanceof SqlTable)) {
			return insList;
		}
		SqlTable sqlTable = (SqlTable) detail;

		DsInstallDto dto = new DsInstallDto();
		insList.add(dto);
		// One install entry is built from row 1's source id, code and description and is aimed at
		// the global option id.
		dto.setId(sqlTable.getLong(1, "srcId"));
		dto.setCode(sqlTable.getString(1, "srcCode"));
		dto.setDesc(sqlTable.getString(1, "desc"));
		dto.setEntityId(CawGlobal.getGlobalOption().getId());

		return insList;
	}

	@Override
	public boolean handlerInstallMsg(Map<Long, CheckMsg> insInfo, ObjectImportDto importDto, Object detail) {
		SqlTable sqlTable = (SqlTable) detail;
		// The check message is looked up by srcId, the same id that getInstallDtoList sets; its
		// info and pass flag are copied to importDto, and the pass flag is returned.
		long id = sqlTable.getLong(1, "srcId");
		CheckMsg msg = insInfo.get(id);
		importDto.setInstallInfo(msg.getInfo_desc());
		importDto.setSuccess(msg.isPass());
		return msg.isPass();
	}

}
