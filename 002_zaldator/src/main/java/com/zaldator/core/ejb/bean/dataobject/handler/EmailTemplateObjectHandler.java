/*
 * Handles email template data objects and carries the images their HTML refers to through an
 * export and an import. genDsEntry gathers image codes from the htmlContent of each entity's main
 * row, reads each image file through the image EJB, attaches the bytes as DsEntryByte entries
 * keyed by code, and records code -> file name in the DTO's imageCodeNameMap. restoreDsDto uploads
 * each carried image under its file name, receives a new code, and rewrites every entity's
 * htmlContent to the new codes. Both methods look up the EJB through initImageEJB before doing any
 * image work.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.EmailTemplateObjectDto;
import com.zaldator.core.share.datashare.DsEntryByte;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.dto.ge.ImageDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class EmailTemplateObjectHandler extends ModuleObjectHandler {
	/**
	 * Set by initImageEJB inside genDsEntry and restoreDsDto; the constructor does not set it.
	 */
	protected ImageLocal imageEJB;
	public EmailTemplateObjectHandler() {
	}
	
	@Override 
	public String getName() {
		return "emailFormat";
	}

	public String getMenuCode() {
		return "emailFormat";
	}
	
	@Override
	public String getModuleName() {
		return "emailFormat";
	}	
	
	@Override
	public String getMess() {
		return "core.emailFormat";
	}
	
	public List<String> getInfoMessList() {
		return null;
	}
	
	@Override
	public Class<? extends DataObjectBaseDto> getDtoClass() {
		return EmailTemplateObjectDto.class;
	}
	
	
	/**
	 * JNDI lookup; on failure the exception is logged and the field keeps its previous value.
	 */
	protected void initImageEJB() {
		try {
			imageEJB = JNDILocator.getInstance().lookupEJB("ImageEJB",ImageLocal.class);
		}catch (Exception e) {
			CawLog.logException(e);
		}
	}
	
	@Override
	public DsEntryObject genDsEntry(DataObjectBaseDto dto) {
		DsEntryObject entryObj = super.genDsEntry(dto);
		
		if(dto.getKeys() == null || dto.getKeys().isEmpty()) {
			return entryObj;
		}
		
		// Other DTO classes get only the parent's entry, with no image bytes.
		if(!(dto instanceof EmailTemplateObjectDto)) {
			return entryObj;
		}
		EmailTemplateObjectDto emailTemplateDto =(EmailTemplateObjectDto) dto;
		
		Set<String> allCodeSet = new HashSet<>();
		for(SqlEntity entity: dto.getEntitys().values()) {
			// Row 1 of each entity's main data is read as the template row.
			String htmlContent = entity.getMainData().getString(1, "htmlContent");
			allCodeSet.addAll(StringLib.getHtmlImageCodeSet(htmlContent));
		}
		// Cleared even when no images are found, so names from an earlier export do not carry
		// over.
		emailTemplateDto.getImageCodeNameMap().clear();
		if(allCodeSet.size() == 0) {
			return entryObj;
		}
		
		List<DsEntryByte> byteInfos = entryObj.getByteInfos();
		if(byteInfos == null) {
			byteInfos = new ArrayList<>();
			entryObj.setByteInfos(byteInfos);
		}
		
		initImageEJB();
		
		for(String code: allCodeSet) {
			ImageDto imageDto = imageEJB.getImageFile(code, false);
			String filePath = imageDto.getPath(); 
			if(StringLib.isEmpty(filePath)) {
				continue;
			}
			// The name is recorded before the bytes are read; if the read fails, the code stays in
			// the map without a byte entry, and restoreDsDto skips it.
			emailTemplateDto.getImageCodeNameMap().put(code, imageDto.getFileName());
			byte[] byteArray = null;
			try {
				byteArray = FileLib.getBytes(FileLib.createJavaFile(filePath));
			} catch (IOException e) {
				continue;
			}
			
			String extension = "";
			// The extension keeps its dot: "/img/logo.png" gives ".png", and a path with no dot
			// gives "".
			int index = filePath.lastIndexOf('.');
			if(index > 0) {
				extension = filePath.substring(index);
			}
			
			if(byteArray != null) {
				DsEntryByte entryByte = new DsEntryByte();
				entryByte.setKey(code);
				entryByte.setValue(byteArray);
				entryByte.setExtension(extension);
				byteInfos.add(entryByte);
			}	
		}
		
		// Serializes the DTO again so that the filled imageCodeNameMap is part of the entry value.
		entryObj.setValue(JSON.toJSONString(emailTemplateDto));
		
		return entryObj;
	}

	@Override
	public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
		DataObjectBaseDto dto = super.restoreDsDto(entryObj);
		if(!(dto instanceof EmailTemplateObjectDto)) {
			return dto;
		}
		
		EmailTemplateObjectDto emailTemplateDto = (EmailTemplateObjectDto) dto;
		if(emailTemplateDto.getImageCodeNameMap() == null || emailTemplateDto.getImageCodeNameMap().isEmpty()) {
			return dto;
		}
		
		Map<String, DsEntryByte> byteMap = new HashMap<>();
		// Indexes the byte entries by code for the lookups below.
		for(DsEntryByte entryByte: entryObj.getByteInfos()) {
			byteMap.put(entryByte.getKey(), entryByte);
		}
		
		initImageEJB();
		
		Map<String, String> codeMap = new HashMap<>();
		for(Entry<String, String> entry: emailTemplateDto.getImageCodeNameMap().entrySet()) {
			String code = entry.getKey();
			DsEntryByte entryByte = byteMap.get(code);
			if(entryByte == null) {
				continue;
			}
			
			InputStream inputStream = new ByteArrayInputStream(entryByte.getValue());
			
			try {
				// Upload returns the new code, stored as old -> new; on failure the code is logged
				// and left out of codeMap.
				String photoCode = imageEJB.uploadImage(entry.getValue(), inputStream);
				codeMap.put(code, photoCode);
			}catch (IOException | SQLException e) {
				CawLog.logException(e);
				continue;
			}
		}
		
		for(SqlEntity entity: dto.getEntitys().values()) {
			String htmlContent = entity.getMainData().getString(1, "htmlContent");
			// Only codes present in codeMap are given new values here.
			htmlContent = StringLib.replateHtmlImageCode(htmlContent, codeMap);
			entity.getMainData().setString(1, "htmlContent", htmlContent);
		}
		
		return dto;
	}
	
}
