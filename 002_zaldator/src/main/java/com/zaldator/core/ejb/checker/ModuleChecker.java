/*
 * Entity checks for the module CRUD pipeline: each annotated method names its range (BEFORE or
 * AFTER), operation type and optional checkOrder in @EntityCheck, receives the CRUD parameter, and
 * returns null to pass or CheckMsg objects whose MsgLocators point at the failing table, column,
 * id and row. Most checks read or edit row 1 of the entity's main SqlTable and footer tables
 * looked up by name. Checks hand data to each other through the request's JSON parameter:
 * autoGenCode stores a failed code column that checkFieldDataDictSetting skips, and
 * checkCodeChangeOfSaveData stores an old code that updateWorkflowCodeIfNeed applies after save.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.general.AccessControlLib;
import com.zaldator.core.ejb.bean.general.gencode.AutoGenCodeEJB;
import com.zaldator.core.ejb.bean.general.gencode.GenCodeLib;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.bean.search.SearchEJB;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.checker.cache.CcLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.DataDupCheckDto;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FieldRightDto;
import com.zaldator.core.share.dto.RequiredFieldCheckDto;
import com.zaldator.core.share.dto.VersionType;
import com.zaldator.core.share.dto.ge.AccessControl;
import com.zaldator.core.share.dto.ge.AccessRightDto;
import com.zaldator.core.share.dto.ge.ShareControl;
import com.zaldator.core.share.dto.gencode.GenCodeSetting;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.AccessLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.AutoGenCodeLocal;
import com.zaldator.core.share.localinterface.DraftLocal;
import com.zaldator.core.share.localinterface.general.ApvSettingLocal;
import com.zaldator.core.share.localinterface.general.UpdateVersionSettingLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udflogic.UdfLogicLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.message.BpmError;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

public class ModuleChecker {
	/**
	 * JSON parameter key; when present and true, initSysField leaves lastModifyUid unchanged while
	 * still stamping lastModifyDate.
	 */
	public static final String SKIPLASTMODIFIEDUID ="skipLastModifiedUid";
	
	/**
	 * After create, hands the new entity and its module to EntityLib.jsonToI18nField; non-create
	 * params and a null entity are ignored, and it returns null in every case, so it never blocks
	 * the action.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.CREATE, checkOrder = -100)
	public CheckMsg jsonToI18nField_create(SeCurdParam param) {
		if (!(param instanceof SeCreateParam)) {
			return null;
		}
		SqlEntity entity = ((SeCreateParam) param).getSqlEntity();
		if (entity == null) {
			return null;
		}
		EntityLib.jsonToI18nField(entity, param.getModuleInfo());
		return null;
	}
	
	/**
	 * After create, pads each table to its configured initial row count through initEntityByDD
	 * with newEntity true. It then resets lastModifyDate, createDate and statusModifyDate on main
	 * row 1 to DateLib.getEmptyTime() and status to an empty string, each only if that column
	 * exists. initSysField later stamps createDate and status on the first save.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.CREATE, checkOrder = -100)
	public CheckMsg initCreateEntityByDD(SeCurdParam param) {
		if (!(param instanceof SeCreateParam)) {
			return null;
		}
		SqlEntity entity = ((SeCreateParam) param).getSqlEntity();
		if (entity == null) {
			return null;
		}
		Module module = param.getModuleInfo();
		initEntityByDD(entity, module, true);
		
		SqlTable mData = entity.getMainData();
		// The size test is needed because every setter below targets row 1, which only exists when
		// the main table has at least one row.
		if (mData != null && mData.size() > 0) {
			if(mData.isFieldExist("lastModifyDate"))
				mData.setValue(1, "lastModifyDate", DateLib.getEmptyTime());	
			if(mData.isFieldExist("createDate"))
			mData.setValue(1, "createDate", DateLib.getEmptyTime());
			if(mData.isFieldExist("statusModifyDate"))
			mData.setValue(1, "statusModifyDate", DateLib.getEmptyTime());
			if(mData.isFieldExist("status"))
			mData.setString(1, "status", "");
		}
		
		return null;
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.CREATE, checkOrder = -50)
	public CheckMsg initEntityDefValue(SeCurdParam param) {
		return null;
	}

	/**
	 * After create, hands the new entity to StLookupLib.fillEntityDto, but only once
	 * CawLib.isM18Started() is true; non-create params and a null entity are skipped.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.CREATE, checkOrder = -40)
	public CheckMsg fillNewEntitySearchField(SeCurdParam param) {
		if(!(param instanceof SeCreateParam))
			return null;
		if(!CawLib.isM18Started())
			return null;
		
		SqlEntity entity = ((SeCreateParam) param).getSqlEntity();
		if(entity == null)
			return null;
		
		StLookupLib.fillEntityDto(entity,param.getModuleInfo() );
		return null;
	}
	
	/**
	 * Read counterpart of jsonToI18nField_create: applies EntityLib.jsonToI18nField to the loaded
	 * entity and always returns null.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ, checkOrder = -100)
	public CheckMsg jsonToI18nField_read(SeCurdParam param) {
		if (!(param instanceof SeReadParam)) {
			return null;
		}
		SqlEntity entity = ((SeReadParam) param).getSqlEntity();
		if (entity == null) {
			return null;
		}
		EntityLib.jsonToI18nField(entity, param.getModuleInfo());

		return null;
	}

	/**
	 * Read counterpart of initCreateEntityByDD: calls initEntityByDD with newEntity false, so only
	 * tables marked forceInit, or header tables (no cpnType) with initRow 1, get rows added;
	 * system date and status fields are left as loaded.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ, checkOrder = -100)
	public CheckMsg initReadEntityByDD(SeCurdParam param) {
		if (!(param instanceof SeReadParam)) {
			return null;
		}
		SqlEntity entity = ((SeReadParam) param).getSqlEntity();
		if (entity == null) {
			return null;
		}
		Module module = param.getModuleInfo();
		initEntityByDD(entity, module, false);

		return null;
	}
	
	/**
	 * Fills an empty viewCode on main row 1 with the request's menu code, then runs the
	 * "afterRead" UDF update. The viewCode fill happens before the skip test, so it applies even
	 * when UDF logic is skipped.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ, checkOrder = -100)
	public CheckMsg excuteUdfUpdateAfterRead(SeCurdParam param) {
		if (!(param instanceof SeReadParam)) {
			return null;
		}
		SqlEntity entity = ((SeReadParam) param).getSqlEntity();
		if(entity == null)
			return null;
		
		SqlTable data = entity.getMainData();
		if(data == null)
			return null;
		if (data.size() > 0 && data.isFieldExist("viewCode")
				&& StringLib.isEmpty(data.getString(1, "viewCode"))) {
			data.setString(1, "viewCode", param.getMenuCode());
		}
		
		// fastjson's getBooleanValue yields false for a missing key, so the UDF update runs unless
		// the request explicitly sets skipUdfUpdate to true.
		if(param.getJsonParam().getBooleanValue("skipUdfUpdate"))
			return null;
		UdfLogicLib.runUdfUpdate(entity, param.getModule(), "afterRead");
		
		return null;
	}
	
	/**
	 * Only when the request sets checkLookupField, and an entity was loaded, does it return the
	 * message from ExtDataChecker.checkLookupValue; otherwise it passes. It takes SeReadParam
	 * directly instead of testing the type.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ, checkOrder = -99, actionBreaker = true)
	public CheckMsg checkLookupField(SeReadParam param) {
		if (param.getJsonParam().getBooleanValue("checkLookupField")) {
			SqlEntity entity = param.getSqlEntity();
			if (entity != null) {
				return ExtDataChecker.checkLookupValue(param, entity);
			}
		}
		return null;
	}
	
	/**
	 * After read, fills lookup DTOs for the loaded entity; when the read param reports isMir(),
	 * fillEntityDto is called a second time with the extra true argument. Skipped until
	 * CawLib.isM18Started() is true.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ, checkOrder = -40)
	public CheckMsg fillOldEntitySearchField(SeCurdParam param) {
		if(!(param instanceof SeReadParam))
			return null;
		if(!CawLib.isM18Started())
			return null;
		
		SqlEntity entity = ((SeReadParam) param).getSqlEntity();
		if(entity == null)
			return null;
		
		StLookupLib.fillEntityDto(entity,param.getModuleInfo() );
		if(((SeReadParam) param).isMir()){
			StLookupLib.fillEntityDto(entity,param.getModuleInfo(),true );
		}
		return null;
	}

	/************* BeforeSave *************/
	/*--- initSysField ---*/
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder =-9999, actionBreaker = true)
	public CheckMsg initSysField(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		if (entity == null || entity.getMainData() == null || entity.getMainData().size() == 0) {
			return CheckMsgLib.createMsg(CawError.NULL_PARAM, "entity is null");
		}
		SqlTable data = entity.getMainData();
		long id = data.getLong(1, "id");

		long userId = CawContext.getUser().getUid();
		// One timestamp shared by createDate, lastModifyDate and expiredDate, so all fields
		// written by a single save carry exactly the same time.
		Date curTime = DateLib.getCurTime();

		// id 0 marks a record not yet inserted; creation fields are only written then, so an
		// update keeps its original creator and date.
		if (id == 0) {
			data.setLong(1, "createUid", userId);
			data.setObject(1, "createDate", curTime);
			if (StringLib.isEmpty(data.getString(1, "viewCode"))) {
				data.setString(1, "viewCode", param.getMenuCode());
			}
		}
		// Truth table: key absent → uid set; key present but false → uid set; key present and true
		// → stored uid kept.
		if((!param.getJsonParam().containsKey(SKIPLASTMODIFIEDUID)) || (!param.getJsonParam().getBooleanValue(SKIPLASTMODIFIEDUID)) )
		{
		data.setLong(1, "lastModifyUid", userId);
		}
		data.setObject(1, "lastModifyDate", curTime);
		//data change status
		initApvStaus(entity.getModuleType(),id,data,param.getJsonParam().containsKey("from_bpm"));
		// Keeps the expired audit pair consistent with the flag. When expired is true, expiredUid
		// and expiredDate are filled only if still empty (0, or null or the empty time), so the
		// first expiry survives later saves. When false, both are reset to 0 and the empty time.
		if (data.isFieldExist("expired")) {
			if (data.getBoolean(1, "expired")) {
				if (data.isFieldExist("expiredUid") && data.getLong(1, "expiredUid") == 0)
					data.setLong(1, "expiredUid", userId);
				if (data.isFieldExist("expiredDate")
						&& (data.getObject(1, "expiredDate") == null || DateLib.isEqualsDate((Date) data.getObject(1, "expiredDate"), DateLib.getEmptyTime())))
					data.setObject(1, "expiredDate", curTime);
			} else {
				if (data.isFieldExist("expiredUid") && data.getLong(1, "expiredUid") > 0)
					data.setLong(1, "expiredUid", 0l);
				// Rewritten when null or when holding any date other than the empty time; an
				// already empty date is left untouched.
				if (data.isFieldExist("expiredDate") && (data.getObject(1, "expiredDate") == null || !DateLib.isEqualsDate((Date) data.getObject(1, "expiredDate"),DateLib.getEmptyTime())))
					data.setObject(1, "expiredDate", DateLib.getEmptyTime());
			}
		}
		return null;
	}
	/*--- initSysField End ---*/
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -105)
	public CheckMsg useUdfUpdateInSave(SeSaveParam param)
	{
		if(!param.isPass())
			return null;
		if(param.getJsonParam().getBooleanValue("skipUdfUpdate"))
			return null;
		UdfLogicLib.runUdfUpdate(param.getSqlEntity(),param.getModule(), "save");
		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -100)
	public CheckMsg i18FieldToJson_save(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		if (entity == null) {
			return null;
		}
		boolean isImport = false;
		if (param.getJsonParam().containsKey("import_save") || param.getJsonParam().containsKey("import_check"))
			isImport = true;
		if (!isImport && param.getJsonParam().containsKey("USE_SRC.FIELD_AS_I18N.DEF"))
			isImport = true;
		EntityLib.i18nFieldToJson(entity, param.getModuleInfo(),isImport);

		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -100)
	public CheckMsg initHid(SeSaveParam param) {
		SqlEntity entity = param.getSqlEntity();
		SqlTable mData = entity.getMainData();
		long id = mData.getLong(1, "id");
		if (id == 0)
			return null;
		for (SqlTable ft : entity.getSubDatas().values()) {
			if (ft != null && ft.size() != 0 && ft.isFieldExist("hId")) {
				for (int i : ft) {
					if (ft.getLong(i, "hId") == 0)
						ft.setLong(i, "hId", id);
				}
			}

		}
		return null;
	}

	/*---genSysCode*/
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -100)
	public CheckMsg genSysCode(SeSaveParam param) {
		if (!param.getJsonParam().containsKey("SysGenCode"))
			return null;

		Module module = CawGlobal.getModule(param.getModule());
		if (module == null)
			return null;
		String codeCol = EntityLib.getCodeField(module);
		String divCol = param.getJsonParam().getString("SysGenCode_divCol");

		SqlEntity entity = param.getSqlEntity();
		SqlTable mData = entity.getMainData();
		if (!mData.isFieldExist(codeCol))
			return null;
		if (!StringLib.isEmpty(mData.getString(1, codeCol)))
			return null;

		ModuleCheckerUtil.genSysCode(codeCol, module.getMainTable(), divCol, mData);
		return null;
	}
	/*---genSysCode End---*/

	/**
	 * auto generate code
	 * 
	 * @param param
	 * @return
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -99)
	public CheckMsg autoGenCode(SeCurdParam param) {
		// Early exits, each leaving the code untouched: non-save param, unknown module, module
		// without auto gen code, AutoGenCode EJB not found (the naming failure is only logged), or
		// a setting that is null or not isUseAutoGen.
		if (!(param instanceof SeSaveParam))
			return null;
		SeSaveParam saveParam = (SeSaveParam) param;
		SqlEntity entity = saveParam.getSqlEntity();
		SqlTable mData = entity.getMainData();

		Module module = CawGlobal.getModule(param.getModule());
		if (module == null) {
			return null;
		}
		// if don't use auto gen code
		if (!module.isUseAutoGenCode())
			return null;

		AutoGenCodeLocal autoGenCodeEJB = null;
		try {
			autoGenCodeEJB = JNDILocator.getInstance().lookupEJB(AutoGenCodeEJB.class, AutoGenCodeLocal.class);
		} catch (NamingException e) {
			CawLog.logException(e);
		}
		if (autoGenCodeEJB == null)
			return null;
		GenCodeSetting gcs = autoGenCodeEJB.getGenCodeSetting(module.getName());
		if (gcs == null || !gcs.isUseAutoGen()) {
			return null;
		}

		// checkCodeFormatSetup fills the code when it is empty and returns null on success, or the
		// generator's failing message. If it passed but the code column is still empty (the
		// generator produced no code), an EMPTY_CODE message located on that column is built
		// instead.
		CheckMsg msg = this.checkCodeFormatSetup(gcs, saveParam, module);
		String codeColumn = EntityLib.getGenCodeField(module);
		if (msg == null) {
			if (mData.isFieldExist(codeColumn) && StringLib.isEmpty(mData.getString(1, codeColumn))) {
				msg = CheckMsgLib.createMsg(CawError.EMPTY_CODE, "code is empty");
				MsgLocator locator = new MsgLocator(module.getMainTable(), codeColumn);
				msg.addLocators(locator);
			}
		}
		// remember the code column when the check fails
		if (msg != null && !msg.isPass()) {
			// Read later by checkFieldDataDictSetting, which then skips its required test on this
			// column so the same empty column is not flagged a second time as a missing required
			// field.
			param.getJsonParam().put("ModuleChecker.autoGenCode.fc", codeColumn);
		}

		return msg;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	private void updateAttachmentNo(SeSaveParam param){
		//update mainTable's value:attachmentNo
		SqlTable mainTable = param.getSqlEntity().getMainData();
		if(mainTable.isFieldExist("attachmentNo")){
			SqlTable attachment = param.getSqlEntity().getData(param.getSqlEntity().getMainTableName()+"_attach");
			if(attachment == null){
				mainTable.setValue(1, "attachmentNo", 0);
			}else{
				mainTable.setValue(1, "attachmentNo", attachment.size());
			}
		}
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder=123)
	public CheckMsg updateAccessControlInfo(SeCurdParam param){
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		SeSaveParam saveParam = (SeSaveParam)param;
		Module module  = CawGlobal.getModule(param.getModule());
		if(!module.isUseAccess()){
			return null;
		}
		SqlEntity entity = saveParam.getSqlEntity();

		AccessControl ac = AccessLib.getAccessControl(module.getName());
		if (ac == null || !ac.isUseAccess()) 
			return null;
		boolean with_change = false;
		// The white table scan is skipped once both white flags are already set; the black scan
		// below follows the same rule.
		if(!ac.isWhiteListRole_wd() || !ac.isWhiteListUser_wd()){
			String rt=module.getMainTable()+"_white";
			SqlTable data = entity.getData(rt);
			if(data!=null&&data.size()>0){
				for(int i : data){
					if(ac.isUseWhiteListRole()&& !ac.isWhiteListRole_wd()){
						if(data.getLong(i, "roleId")!=0){
							ac.setWhiteListRole_wd(true);
							with_change = true;
						}
					}
						
					if(ac.isUseWhiteListUser()&& !ac.isWhiteListUser_wd()){
						if(data.getLong(i, "userId")!=0){
							ac.setWhiteListUser_wd(true);
							with_change = true;
						}
					}
				}
			}
		}
		if(!ac.isBlackListRole_wd() || !ac.isBlackListUser_wd()){
			String rt=module.getMainTable()+"_black";
			SqlTable data = entity.getData(rt);
			if(data!=null&&data.size()>0){
				for(int i : data){
					if(ac.isUseBlackListRole()&& !ac.isBlackListRole_wd()){
						if(data.getLong(i, "roleId")!=0){
							ac.setBlackListRole_wd(true);
							with_change = true;
						}
					}

					if(ac.isUseBlackListUser()&& !ac.isBlackListUser_wd()){
						if(data.getLong(i, "userId")!=0){
							ac.setBlackListUser_wd(true);
							with_change = true;
						}
					}
				}
			}
		}
		
		if(with_change)
			CawClusterLib.callClusterEvent("accessControl", module.getName());
		return null;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -98)
	public CheckMsg autoGenAccessRight(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		
		SeSaveParam saveParam = (SeSaveParam) param;
		Module module  = CawGlobal.getModule(param.getModule());
		if(!module.isUseAccess()){
			return null;
		}
		
		AccessControl ac = AccessLib.getAccessControl(param.getModule());
		if (!ac.isUseAccess() || !ac.isUseRightRule()) 
			return null;
		
		SqlEntity entity = saveParam.getSqlEntity();
		if(ac.isUseRightRule()){
			if(!ac.isAllowInput()){
				entity.getMainData().setBoolean(1, "useAccessAutoCalc", true);
			}else{
				if(param.getJsonParam().containsKey("ACCESSCONTROL_AUTOCALC"))
					entity.getMainData().setBoolean(1, "useAccessAutoCalc", true);
			}
		}
		
		AccessRightDto dto = AccessControlLib.autoCalcAccess(entity, param.getModule());
		if(dto == null)
			return null;
		AccessRightDto rightDto =EntityHandlerLib.autoCalcAccess(entity, dto, param.getModule(),param.getJsonParam());
		if(rightDto==null)
			rightDto=dto;
		AccessLib.resetAccessValue(entity, rightDto);
		
		return null;
	}
	
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg checkVarcharLength(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		Module module = param.getModuleInfo();

		CheckMsg overflowMsg = CheckMsgLib.createMsg(CawError.LENGTHOVERFLOW_FIELD, "overflow");
		boolean fileOverflow = false;
		for (MdTable mTable : module.getTable().values()) {
			DdTable ddTable = CawGlobal.getDDTable(mTable.getName());
			boolean isFooter = false;
			if (MdTable.cpnType_table.equals(mTable.getCpnType()))
				isFooter = true;
			for (DdColumn col : ddTable.getColumn().values()) {
				if(!col.getType().equals("varchar") && !col.getType().equals("text")){
					continue;
				}
				
				// Fixed limit for text columns, compared in String.length() units: a
				// 65533-character value passes, 65534 overflows.
				int length = 65533;
				SqlTable table = entity.getData(ddTable.getName());
				if (table != null) {
					for (int i : table) {
						String value = table.getString(i, col.getName());
						if (StringLib.isEmpty(value))
							continue;

						boolean overflow = false;
						if (col.getType().equals("varchar")) {
							// A varchar whose dictionary length is 0 or less is never flagged;
							// with length 20, a 21-character value is.
							if (col.getLength() > 0 && value.length() > col.getLength()) {
								overflow = true;
							}
						} else if (col.getType().equals("text")) {
							if (value.length() > length) {
								overflow = true;
							}
							
						} 
						if (overflow) {
							fileOverflow = true;
							MsgLocator locator = new MsgLocator(ddTable.getName(), col.getName());
							locator.setId(table.getLong(i, "id"));
							if (isFooter)
								locator.setRow(i);
							overflowMsg.getLocators().add(locator);
						}
					}
				}

			}
		}
		if (fileOverflow)
			return overflowMsg;
		else
			return null;

	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg checkAccessRight(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		
		Module module  = CawGlobal.getModule(param.getModule());
		if(!module.isUseAccess()){
			return null;
		}
		
		AccessControl ac = AccessLib.getAccessControl(param.getModule());
		if (!ac.isUseAccess()) 
			return null;
			
		SeSaveParam saveParam = (SeSaveParam) param;
		
		SqlEntity entity = saveParam.getSqlEntity();
		SqlTable table = entity.getMainData();
		if(!table.getBoolean(1, "useAccess")){
			return null; //不檢查 
		}
		SqlTable whiteTable = entity.getData(module.getMainTable()+"_white");
		SqlTable blackTable= entity.getData(module.getMainTable()+"_black");
		if(whiteTable.size()==0 && blackTable.size()==0){
			CheckMsg msg = CheckMsgLib.createMsg(CawError.ACCESS_EMPTY,"need to set accessRight");
			MsgLocator loc = new MsgLocator();
			if(ac.isUseWhiteListRole()){
				loc.setTableName(module.getMainTable()+"_white");
				loc.setColName("role");
				msg.addLocators(loc);
			}
			if(ac.isUseWhiteListUser()){
				loc = new MsgLocator();
				loc.setTableName(module.getMainTable()+"_white");
				loc.setColName("user");
				msg.addLocators(loc);
			}
			if(ac.isUseBlackListRole()){
				loc = new MsgLocator();
				loc.setTableName(module.getMainTable()+"_black");
				loc.setColName("role");
				msg.addLocators(loc);
			}
			if(ac.isUseBlackListUser()){
				loc = new MsgLocator();
				loc.setTableName(module.getMainTable()+"_black");
				loc.setColName("user");
				msg.addLocators(loc);
			}
			return msg;
			
		}
		if(whiteTable.size()==0){
			entity.getMainData().setBoolean(1, "useAccessWl", false);
		}else{
			entity.getMainData().setBoolean(1, "useAccessWl", true);
		}
		if(blackTable.size()==0){
			entity.getMainData().setBoolean(1, "useAccessBl", false);
		}else{
			entity.getMainData().setBoolean(1, "useAccessBl", true);
		}
		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public List<CheckMsg> checkAccessAddManual(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		
		SeSaveParam saveParam = (SeSaveParam) param;
		Module module  = CawGlobal.getModule(param.getModule());
		if(!module.isUseAccess()){
			return null;
		}
		
		AccessControl ac = AccessLib.getAccessControl(param.getModule());
		if (!ac.isUseAccess()) 
			return null;


		// Continues only if users or roles use both lists; for example white and black users on,
		// roles off → only the user overlap is reported below.
		if(!(ac.isUseWhiteListUser() && ac.isUseBlackListUser()) 
				&& 
		   !(ac.isUseWhiteListRole() && ac.isUseBlackListRole()))
			return null;

		SqlEntity entity = saveParam.getSqlEntity();
		SqlTable mainTable=entity.getMainData();
		if(mainTable==null)
			return null;
		
		boolean autoCalc= mainTable.getBoolean(1, "useAccessAutoCalc");
		if(autoCalc)
			return null;
		boolean useAccess = mainTable.getBoolean(1, "useAccess");
		if(!useAccess)
			return null;
		String mainTableName = entity.getMainTableName();
		SqlTable whiteTable = entity.getData(mainTableName+"_white");
		SqlTable blackTable = entity.getData(mainTableName+"_black");
		Set<Long> uwIds = new HashSet<>();
		Set<Long> rwIds = new HashSet<>();
		Set<Long> userSame = new HashSet<>();
		Set<Long> roleSame = new HashSet<>();
		// Only positive ids enter the white sets, so a black row holding userId 0 or roleId 0 can
		// never count as an overlap.
		for(int i : whiteTable){
			long userId = whiteTable.getLong(i, "userId");
			if(userId>0)	uwIds.add(userId);
			long roleId = whiteTable.getLong(i, "roleId");
			if(roleId>0)	rwIds.add(roleId);
		}
		
		for(int i : blackTable){
			long userId = blackTable.getLong(i, "userId");
			if(uwIds.contains(userId))
				userSame.add(userId);
			long roleId = blackTable.getLong(i, "roleId");
			if(rwIds.contains(roleId))
				roleSame.add(roleId);
		}
		
		List<CheckMsg> results = new ArrayList<CheckMsg>();
		if(ac.isUseWhiteListUser() && ac.isUseBlackListUser()){
			if(!userSame.isEmpty()){
				// Descriptions for all shared ids are fetched in one call before the per-id getDto
				// loop; they are joined with commas in set iteration order and appended to the
				// message text, e.g. two ids → "descA,descB".
				StLookupLib.fillCacheDto("user", userSame);
				StringBuilder sb = new StringBuilder();
				boolean first = true;
				for(Long id : userSame){
					StLookupDto dto = StLookupLib.getDto("user", id);
					if(first)
						first=false;
					else
						sb.append(",");
					sb.append(dto.getDesc());
				}
				CheckMsg  msg = CheckMsgLib.createMsg(CawError.ACCESS_USER_SAME);
				msg.setInfo_desc(msg.getInfo_desc()+ sb.toString());
				MsgLocator ltor = new MsgLocator();
				ltor.setId(mainTable.getLong(1, "id"));
				ltor.setTableName(mainTableName+"_white");
				ltor.setColName("user");
				msg.addLocators(ltor);
				ltor = new MsgLocator();
				ltor.setId(mainTable.getLong(1, "id"));
				ltor.setTableName(mainTableName+"_black");
				ltor.setColName("user");
				msg.addLocators(ltor);
				results.add(msg);
			}
		}
		
		if(ac.isUseWhiteListRole() && ac.isUseBlackListRole()){
			if(!roleSame.isEmpty()){
				StLookupLib.fillCacheDto("role", roleSame);
				StringBuilder sb = new StringBuilder();
				boolean first = true;
				for(Long id : roleSame){
					StLookupDto dto = StLookupLib.getDto("role", id);
					if(first)
						first=false;
					else
						sb.append(",");
					sb.append(dto.getDesc());
				}
				CheckMsg  msg = CheckMsgLib.createMsg(CawError.ACCESS_ROLE_SAME);
				msg.setInfo_desc(msg.getInfo_desc()+ sb.toString());
				MsgLocator ltor = new MsgLocator();
				ltor.setId(mainTable.getLong(1, "id"));
				ltor.setTableName(mainTableName+"_white");
				ltor.setColName("role");
				msg.addLocators(ltor);
				ltor = new MsgLocator();
				ltor.setId(mainTable.getLong(1, "id"));
				ltor.setTableName(mainTableName+"_black");
				ltor.setColName("role");
				msg.addLocators(ltor);
				results.add(msg);
			}
		}

		return results;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg checkModuleFkey(SeSaveParam param) {
		Module module = param.getModuleInfo();
		SqlEntity entity = param.getSqlEntity();
		long id = param.getEntityId();

		CheckMsg msg = CheckMsgLib.createMsg(CawError.DUP_FOOTTABLE_FKEY_VALUE);
		for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
			MdTable mdTable = entry.getValue();
			if (entry.getKey().equals(module.getMainTable()) || StringLib.isEmpty(mdTable.getCpnType())
					|| StringLib.isEmpty(mdTable.getfKey())) {
				continue;
			}

			String[] fKeyCols = mdTable.getfKey().split(";");
			SqlTable sqlTable = entity.getData(entry.getKey());
			if (sqlTable == null || sqlTable.size() == 0) {
				continue;
			}

			Map<String, List<Integer>> fkIndexMap = SqlTableLib.genSeekIndex(sqlTable, fKeyCols);
			if (fkIndexMap == null) {
				continue;
			}

			for (List<Integer> indexList : fkIndexMap.values()) {
				if(indexList.size() <= 1){
					continue;
				}
				for (Integer index : indexList) {
					for(int j = 0; j < fKeyCols.length; j++) {
						MsgLocator locator = new MsgLocator();
						locator.setTableName(entry.getKey());
						locator.setColName(fKeyCols[j]);
						locator.setRow(index);
						locator.setId(id);
						msg.getLocators().add(locator);
					}
				}
			}
		}

		if (msg.getLocators().size() > 0) {
			return msg;
		}

		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg checkLocked(SeSaveParam param) {
		if (!param.getJsonParam().getBooleanValue("skipCheckLocked")) {
			if (param.getSqlEntity().getMainData().getBoolean(1, "locked")) {
				return CheckMsgLib.createMsg(CawError.DATATRAN_DATALOCKED);
			}
		}
		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 6)
	public CheckMsg checkCodeChangeOfSaveData(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		SqlTable data = entity.getMainData();
		long id = data.getLong(1, "id");
		if (id != 0 && !param.getJsonParam().containsKey("from_bpm")) {
			String codeField = EntityLib.getGenCodeField(param.getModuleInfo());
			if (entity.getMainData().isFieldExist(codeField) 
					&& entity.getMainData().isFieldExist("status")) {
				
				String currentCode = entity.getMainData().getString(1, codeField);
				String status = entity.getMainData().getString(1, "status");
				if (ApvStatus.InProgress.getValue().equals(status) && !StringLib.isEmpty(currentCode)) {
					StringBuilder sql = new StringBuilder();
					sql.append(" select "+ codeField + " from ").append(param.getModuleInfo().getMainTable());
					sql.append(" where id =" ).append(id);
					MacQuery query = new MacQuery();
					query.setQuery(sql.toString());
					SqlTable table = CawDs.getSqlResult(query);
					if (table != null && table.size() > 0 && !currentCode.equals(table.getString(1, codeField))) {
						param.getJsonParam().put("codefield_changed", table.getString(1, codeField));
					}
				}
			}
		}
		return null;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 5)
	public CheckMsg checkIRevOfSaveData(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		SqlTable data = entity.getMainData();
		long id = data.getLong(1, "id");
		int iRev = data.getInteger(1, "iRev");

		if (id == 0) {
			return null;
		}
		
		StringBuilder sql = new StringBuilder();
		sql.append("select iRev from ").append(param.getModuleInfo().getMainTable());
		sql.append(" where id =" ).append(id);
		MacQuery query = new MacQuery();
		query.setQuery(sql.toString());
		query.setPrintSql(false);
		SqlTable table = CawDs.getSqlResult(query);
		if (table != null && table.size() > 0 
				&& iRev < table.getInteger(1, "iRev")) {
			
			CheckMsg msg = CheckMsgLib.createMsg(CawError.VERSION_ERROR, "");

			sql = new StringBuilder();
			sql.append("select a.lastModifyDate, a.lastModifyUid, b.desc from ").append(param.getModuleInfo().getMainTable());
			sql.append(" a inner join user b on(a.lastModifyUid = b.id)");
			sql.append(" where a.id =" ).append(id);
			table = CawDs.getSqlResult(sql.toString());
			if (table != null && table.size() > 0) {
				String userDesc = table.getString(1, "desc");
				// A lookup-cache description, when one exists, replaces the desc read from the
				// user table.
				StLookupDto userDto = StLookupLib.getDto("user", table.getLong(1, "lastModifyUid"));
				if (userDto != null)
					userDesc = userDto.getDesc();

				StringBuilder info = new StringBuilder();
				info.append(CawGlobal.getMess("core.lastModifyUid")).append(" : ").append(userDesc).append(", ");
				info.append(CawGlobal.getMess("core.lastModifyDate")).append(" : ").append(table.getValueStr(1, "lastModifyDate"));
				msg.setInfo_desc(msg.getInfo_desc() + " " + info.toString());
			}

			return msg;
		}
		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 100, actionBreaker = true)
	public List<CheckMsg> checkFieldDataDictSetting(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}

		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		Module module = param.getModuleInfo();
		CheckMsg requiredMsg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "module.required");
		// Starts as passing and only turns failing when a locator is added here or a setting
		// without allowSaving finds an empty value, so allowSaving settings can add locators while
		// the message still passes.
		requiredMsg.setPass(true);

		// Code column stored by autoGenCode when its generation failed in this save; null
		// otherwise.
		String codeField = param.getJsonParam().getString("ModuleChecker.autoGenCode.fc");

		for (MdTable mTable : module.getTable().values()) {
			DdTable ddTable = CawGlobal.getDDTable(mTable.getName());
			boolean isFooter = false;
			if (MdTable.cpnType_table.equals(mTable.getCpnType()))
				isFooter = true;
			boolean isMain = false;
			if (ddTable.getName().equals(module.getMainTable()))
				isMain = true;

			for (DdColumn col : ddTable.getColumn().values()) {
				if (col.isRequired()) {
					SqlTable table = entity.getData(ddTable.getName());
					if (table == null)
						continue;
					//skip the auto generated code column
					if (isMain && col.getName().equals(codeField)) {
						continue;
					}
					// Rows are 1-based; each empty required cell adds one locator with that row's
					// id, and footer tables also carry the row number.
					for (int i = 1; i <= table.size(); i++) {
						Object value = table.getValue(i, col.getName());
						if (DdLib.isNullValue(value, col)) {
							MsgLocator locator = new MsgLocator(ddTable.getName(), col.getName());
							locator.setId(table.getLong(i, "id"));
							if (isFooter)
								locator.setRow(i);
							requiredMsg.getLocators().add(locator);
							requiredMsg.setPass(false);
						}
					}

				} else if (col.isAllowNull()) {

				}
			}
		}
		CheckMsg hiddenRequiredMsg = requiredFieldCheck(param, requiredMsg);
		List<CheckMsg> msgs = new ArrayList<CheckMsg>();

		// Returned whenever it has locators, even if still passing, so warning-only locators from
		// allowSaving settings reach the caller.
		if (!requiredMsg.getLocators().isEmpty()) {
			msgs.add(requiredMsg);
		}
		if (hiddenRequiredMsg != null) {
			msgs.add(hiddenRequiredMsg);
		}
		if (!msgs.isEmpty()) {
			return msgs;
		}
		
		//check 單獨 & 共用
		CheckMsg checkLookupSep = checkLookupSep(param);
		if (checkLookupSep != null) {
			msgs.add(checkLookupSep);
			return msgs;
		}
		
		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 200)
	public CheckMsg checkDupCode(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		
		Module m = CawGlobal.getModule(param.getModule());
		if(m == null)
			return null;
		
		// Skipped during an import check that also carries import_reGenCode.
		if (param.getJsonParam().containsKey("import_check") 
				&& param.getJsonParam().containsKey("import_reGenCode")) {
			return null;
		}

		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		SqlTable data = entity.getMainData();
		long id = data.getLong(1, "id");
		String mainCode = EntityLib.getCodeField(m);
		if(data.getField(mainCode)==null)
			return null;
		String code = data.getString(1, mainCode);
		if (StringLib.isEmpty(code)){
			return null;
		}

		String codeDupLevel = "ALL";
		if (m.isUseBe()) {
			codeDupLevel = m.getCodeDupLevel();
		} else if (m.isFmEditor()) {
			ShareControl sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, m.getName());
			if (sc != null && sc.isSeparate()) {
				codeDupLevel = m.getCodeDupLevel();
			}
		}

		MdTable mdTable = m.getTable().get(m.getMainTable());
		String discriminatorColumn = mdTable.getDiscriminatorColumn();
		String discriminatorValue = "";
		// When the main table has a discriminator column, its value is passed to isFieldDup
		// together with the column.
		if(!StringLib.isEmpty(discriminatorColumn)) {
			discriminatorValue = data.getValueStr(1, discriminatorColumn);
		}

		boolean dup = false;
		boolean diffBeDup = false;
		if ("BE".equals(codeDupLevel)) {
			long beId = data.getLong(1, "beId");
			if (beId == 0) {
				// BE scope needs a nonzero beId; the INVALID_PARAM text names be.tran or
				// be.separate depending on which rule chose BE scope.
				CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "be ==0 " + (m.isUseBe() ? "be.tran": "be.separate"));
				MsgLocator locator = new MsgLocator(entity.getMainTableName(), "beId");
				locator.setId(id);
				msg.getLocators().add(locator);
				return msg;
			}
			dup = ModuleCheckerUtil.isFieldDup(m.getMainTable(), id, beId, mainCode, code, discriminatorColumn, discriminatorValue);

		} else {
			dup = ModuleCheckerUtil.isFieldDup(m.getMainTable(), id, 0, mainCode, code, discriminatorColumn, discriminatorValue);
			if (dup) {
				long beId = data.getLong(1, "beId");
				if (beId != 0) {
					// Example: code A001 stored only under another beId → global check true,
					// same-beId check false → diffBeDup true.
					diffBeDup = !ModuleCheckerUtil.isFieldDup(m.getMainTable(), id, beId, mainCode, code, discriminatorColumn, discriminatorValue);
				}
			}
		}
		if (dup) {
			CheckMsg msg = null;
			if (diffBeDup) {
				msg = CheckMsgLib.createMsg(CawError.DIFFBE_DUP_CODE, null);
				msg.setHtmlMessage(true);
				// point the link in the message to the autoGenCode frame
				Map<String, String> params = new HashMap<String, String>();
				params.put("moduleName", param.getModule());
				// The message template holds an onclickAttr placeholder, replaced with script that
				// sets the top window hash to the autoGenCode frame for this module.
				msg.setInfo_desc(msg.getInfo_desc() 
						.replace("onclickAttr", "top.location.hash='"+CawLib.getFrameHash("autoGenCode",params) +"';"));
			} else {
				msg = CheckMsgLib.createMsg(CawError.DUP_CODE, "mainTable.code is dup");
			}
			MsgLocator locator = new MsgLocator(entity.getMainTableName(), mainCode);
			locator.setId(id);
			msg.getLocators().add(locator);
			return msg;
		}

		return null;
	}

	/**
	 * Applies the module's configurable required field settings (a JSON array of
	 * RequiredFieldCheckDto). Empty values in columns the user's field rights hide produce one
	 * generic passing message, which is returned; other empty values add locators to the caller's
	 * requiredMsg. A matching setting without allowSaving turns requiredMsg failing.
	 */
	private CheckMsg requiredFieldCheck(SeCurdParam param, CheckMsg requiredMsg) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		Module m = CawGlobal.getModule(param.getModule());
		if(m == null)
			return null;

		if(CawGlobal.getDDTable(m.getMainTable()) == null)
			return null;
		

		String settingJson = null;
		Map<String, String> rfsMap = null;
		
		// With SAVE_CHECKER_CACHE the settings come from a shared map keyed by module name; a miss
		// falls back to the database and fills that map.
		if (param.getJsonParam().containsKey("SAVE_CHECKER_CACHE")) {
			rfsMap = CcLib.getRequiredFieldSettingMap();
			if (rfsMap != null) {
				settingJson = rfsMap.get(m.getName());
			}
		}
		
		// A module without a settings row returns null; a null setting is stored as "" so the next
		// cached lookup hits instead of querying again.
		if (settingJson == null) {
			String sql = "select setting from requiredfieldcheck where moduleName='" + m.getName() + "'";
			SqlTable setting = CawDs.getSqlResult(sql);
			if (setting == null || setting.size() == 0) {
				return null;
			}
			settingJson = setting.getString(1, "setting");
			if (settingJson == null) {
				settingJson = "";
			}
			
			if (rfsMap != null) {
				rfsMap.put(m.getName(), settingJson);
			}
		}

		// Strings of five characters or fewer are treated as holding no settings and skipped
		// before parsing.
		if (settingJson.length() <= 5) {
			return null;
		}

		
		// Malformed setting JSON makes fastjson throw here, ending the check with an exception.
		List<RequiredFieldCheckDto> details = JSON.parseObject(settingJson, new TypeReference<List<RequiredFieldCheckDto>>() {
		});

		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		SqlTable mData = entity.getMainData();

		Map<String, Set<String>> tableMap = new HashMap<String, Set<String>>();
		// First pass marks a setting expired when its column is blank, its condition fails for
		// this entity, or its table, column or dictionary table is missing; a blank table name
		// defaults to the main table. The expired flag is the only filter the second pass uses.
		for (RequiredFieldCheckDto dto : details) {
			String colName = dto.getColName();
			if (dto.isExpired()) {
				continue;
			}
			if (StringLib.isEmpty(colName)) {
				dto.setExpired(true);
				continue;
			}
			if (!EntityCalcLib.isConditionPass(entity, dto.getCondition(), dto.getFooterCond())) {
				// expire this setting if condition not pass
				dto.setExpired(true);
				continue;
			}

			String tableName = dto.getTableName();
			if (StringLib.isEmpty(tableName)) {
				tableName = m.getMainTable();
				dto.setTableName(tableName);
			}

			SqlTable data = entity.getData(tableName);
			if (data == null || data.size() == 0) {
				// expire this setting if table data not exists
				dto.setExpired(true);
				continue;
			}

			if (!data.isFieldExist(colName)) {
				// expire this setting if column not exists
				dto.setExpired(true);
				continue;

			}
			
			DdTable ddTable = CawGlobal.getDDTable(tableName);
			if(ddTable == null) {
				dto.setExpired(true);
				continue;
			}
			
			// Keys are tables with live settings; each value starts empty and receives the hidden
			// column names below.
			tableMap.put(tableName, new HashSet<String>());
		}

		if (tableMap.isEmpty()) {
			return null;
		}

		// Field rights are read for the main row's beId and the current user; only columns marked
		// hidden are kept per table.
		List<FieldRightDto> fieldRightList = RightLib.getFieldRight(mData.getLong(1, "beId"), tableMap.keySet(),
				CawContext.getUser().getUid());

		for (FieldRightDto rightDto : fieldRightList) {
			if (FieldRight.hidden.equals(rightDto.getFieldRight())) {
				Set<String> colSet = tableMap.get(rightDto.getTableName());
				if (colSet != null) {
					colSet.add(rightDto.getColumnName());
				}
			}
		}

		CheckMsg hiddenRequiredMsg = null;

		for (RequiredFieldCheckDto dto : details) {
			if (dto.isExpired()) {
				continue;
			}
			String tableName = dto.getTableName();
			String colName = dto.getColName();

			SqlTable data = entity.getData(tableName);
			DdTable ddTable = CawGlobal.getDDTable(tableName);
			Set<String> hiddenColSet = tableMap.get(tableName);
			MdTable mdTable = m.getTable().get(tableName);
			// Any table with a cpnType counts as a footer here, a wider test than the
			// cpnType_table comparison in checkFieldDataDictSetting.
			boolean isFooterTable = mdTable != null && StringLib.isNotEmpty(mdTable.getCpnType());

			// Footer rows are checked only where the setting's footer data condition passes for
			// that row.
			for (int i : data) {
				if (isFooterTable) {
					if (!EntityCalcLib.isTableConditionPass(ddTable, data, i, dto.getFooterDataCond())) {
						continue;
					}
				}

				Object value = data.getValue(i, colName);
				if (DdLib.isNullValue(value, ddTable.getColumn().get(colName))) {
					// hiddenColSet exists for each live setting's table, since the first pass
					// registered it in tableMap.
					if (hiddenColSet.contains(colName)) {
						if (hiddenRequiredMsg == null) {
							hiddenRequiredMsg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "hidden field is empty");
							hiddenRequiredMsg.setInfo_desc(CawGlobal.getMess("requiredFieldCheck.hiddenFieldEmpty"));
							hiddenRequiredMsg.setPass(true);
						}
					} else {
						requiredMsg.addLocators(new MsgLocator(tableName, colName, i));
					}

					// This also applies to hidden columns: a hidden empty field without
					// allowSaving fails requiredMsg while only the generic hidden message
					// describes it.
					if (!dto.isAllowSaving()) {
						// do not allow saving
						requiredMsg.setPass(false);
					}
				}
			}
		}

		return hiddenRequiredMsg;
	}
	
	/**
	 * check 單獨 & 共用，use in search option(lookup)
	 * @param param
	 * @return
	 */
	private CheckMsg checkLookupSep(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		String moduleName = param.getModule();
		Module module = CawGlobal.getModule(moduleName);
		if (module == null) {
			return null;
		}
		
		// Only a shared module is checked; a missing ShareControl is treated the same as separate
		// and passes.
		ShareControl sc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, moduleName);
		if (sc == null || sc.isSeparate()) {
			// 如果 module 本來就是 “單獨”，直接 pass
			return null;
		}
		
		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		SqlTable mainData = entity.getMainData();
		
		DdTable mainTable = CawGlobal.getDDTable(entity.getMainTableName());
		if (mainTable == null)
			return null;

		// Main table: each non-builtin, non-system column with a LookupPattern whose search names
		// an accessModule is tested when its value is nonzero; the first one pointing at a
		// separate module returns ENTITY_SHARE_USE_SEP. An accessModule with no ShareControl is
		// skipped.
		for (DdColumn ddCol : mainTable.getColumn().values()) {
			if (ddCol.isBuildin() || ddCol.isSys() || StringLib.isEmpty(ddCol.getDefPattern())) {
				continue;
			}
			CawPattern pattern = CawGlobal.getPattern(ddCol.getDefPattern());
			if (!(pattern != null && pattern instanceof LookupPattern)) {
				continue;
			}
			// Check search option :accessModule
			StSearchInfo search = CawGlobal.getSearchInfo(ddCol.getDefPattern());
			if (search != null && !StringLib.isEmpty(search.getAccessModule()) 
					&& mainData.getLong(1, ddCol.getName()) != 0) {
				// 因為先前已 Check 當前 module 是 "共用" ，所以 accessModule 是 “單獨" 的話，return msg
				ShareControl searchSc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, 
						search.getAccessModule());
				if (searchSc == null) {
					continue;
				}
				if (searchSc.isSeparate()) {
					CheckMsg msg = CheckMsgLib.createMsg(CawError.ENTITY_SHARE_USE_SEP, "Share module cannot use data of separated module");
					MsgLocator locator = new MsgLocator(module.getMainTable(), ddCol.getName());
					locator.setId(mainData.getLong(1, "id"));
					msg.addLocators(locator);
					return msg;
				}
			}

		}
		
		Map<String, SqlTable> tables = entity.getSubDatas();
		if (tables == null) {
			return null;
		}
		
		// Footer tables use the same column filter, but each row is tested and the first row with
		// a positive value returns, with its row number in the locator.
		for (String table : tables.keySet()) {
			DdTable subTable = CawGlobal.getDDTable(table);
			SqlTable subData = entity.getData(table);
			
			if (subTable == null || subData == null || subData.size() <= 0) {
				continue;
			}
			
			for (DdColumn ddCol : subTable.getColumn().values()) {
				if (ddCol.isBuildin() || ddCol.isSys() || StringLib.isEmpty(ddCol.getDefPattern())) {
					continue;
				}
				CawPattern pattern = CawGlobal.getPattern(ddCol.getDefPattern());
				if (!(pattern != null && pattern instanceof LookupPattern)) {
					continue;
				}
				// check 單獨 & 共用
				StSearchInfo search = CawGlobal.getSearchInfo(ddCol.getDefPattern());
				if (search != null && !StringLib.isEmpty(search.getAccessModule())) {
					// 因為先前已 Check 當前 module 是 "共用" ，所以 accessModule 是 “單獨" 的話，return msg
					ShareControl searchSc = (ShareControl) CawCache.getObject(ShareControl.CACHE_KEY, 
							search.getAccessModule());
					if (searchSc == null) {
						continue;
					}
					if (searchSc.isSeparate()) {
						for (int i : subData) {
							if (subData.getLong(i, ddCol.getName()) > 0) {
								CheckMsg msg = CheckMsgLib.createMsg(CawError.ENTITY_SHARE_USE_SEP, 
										"Share module cannot use data of separated module");
								MsgLocator locator = new MsgLocator(table, ddCol.getName());
								locator.setId(mainData.getLong(1, "id"));
								locator.setRow(i);
								msg.addLocators(locator);
								return msg;
							}
						}
					}
				}
			}
		}
		
		return null;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 250)
	public List<CheckMsg> checkDupFields(SeCurdParam param) {

		if (!(param instanceof SeSaveParam)) {
			return null;
		}

		Module m = CawGlobal.getModule(param.getModule());
		if(m == null)
			return null;
		
		DdTable ddTable = CawGlobal.getDDTable(m.getMainTable());
		if (ddTable == null) {
			return null;
		}

		String settingJson = null;
		Map<String, String> dfsMap = null;
		
		if (param.getJsonParam().containsKey("SAVE_CHECKER_CACHE")) {
			dfsMap = CcLib.getDupFieldSettingMap();
			if (dfsMap != null) {
				settingJson = dfsMap.get(m.getName());
			}
		}
		
		if (settingJson == null) {
			String sql = "select setting from datadupcheck where moduleName='" + m.getName() + "'";
			SqlTable setting = CawDs.getSqlResult(sql);
			if (setting == null || setting.size() == 0) {
				return null;
			}

			settingJson = setting.getString(1, "setting");
			if (settingJson == null) {
				settingJson = "";
			}
			
			if (dfsMap != null) {
				dfsMap.put(m.getName(), settingJson);
			}
		}

		if (settingJson.length() <= 5) {
			return null;
		}

		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		List<DataDupCheckDto> details = JSON.parseArray(settingJson, DataDupCheckDto.class);

		for (DataDupCheckDto detail : details) {
			if(StringLib.isEmpty(detail.getColName())) {
				continue;
			}
			
			if(detail.isExpired()) {
				continue;
			}
			
			// A failing condition expires the setting; the removeIf below then drops it along with
			// blank-column settings.
			if(!EntityCalcLib.isConditionPass(entity, detail.getCondition(), detail.getFooterCond())){
				detail.setExpired(true);
			}
		}

		// drop settings without column or expired
		details.removeIf(dto->StringLib.isEmpty(dto.getColName()) || dto.isExpired());
		if (details.isEmpty()) {
			return null;
		}
		
		List<CheckMsg> msgs = new ArrayList<CheckMsg>();
		SqlTable data = entity.getMainData();
		long id = data.getLong(1, "id");

		// Only groups need to be contiguous; List.sort is stable, so settings inside a group keep
		// their configured order.
		details.sort(new Comparator<DataDupCheckDto>() {
			@Override
			public int compare(DataDupCheckDto o1, DataDupCheckDto o2) {
				if(o1.getGroup() < o2.getGroup()) {
					return -1;
				} if(o1.getGroup() > o2.getGroup()) {
					return 1;
				}
				return 0;
			}
		});
		
		String cond = "";
		String fieldName = "";
		String locatorName = "";
		//Use key value, because the desc may same.
		Map<String, String> dupFields = new HashMap<String, String>();

		boolean passCurGroup = false;
		int passGroup = -1;
		
		UserDto user = CawContext.getUser();
		long userId = 0;
		if(user != null) {
			userId = user.getUid();
		}
		
		Set<String> tableSet = new HashSet<>();
		tableSet.add(m.getMainTable());
		
		// Rights cover the main table only and are keyed by column name; i18n settings look them
		// up by the base column (locatorName).
		List<FieldRightDto> fieldRightList = RightLib.getFieldRight(data.getLong(1, "beId"), tableSet, userId);
		Map<String, FieldRight> fieldRightMap = new HashMap<String, FieldRight>();
		for (FieldRightDto rightDto : fieldRightList) {
			fieldRightMap.put(rightDto.getColumnName(), rightDto.getFieldRight());
		}
		
		CheckMsg hiddenFieldDupMsg = null;
		SearchLocal searchEJB = null;
	
		for(int i = 0; i < details.size(); i++) {
			DataDupCheckDto dto = details.get(i);
			
			// Once an empty value passed a group, the rest of that group is skipped, and the
			// condition and field map are cleared when the next group begins.
			if(passCurGroup) {
				if(dto.getGroup() == passGroup) {
					//skip the rest of the passed group
					continue;
				}
				//reset flag
				passCurGroup = false;
				passGroup = -1;
				cond = "";
				dupFields.clear();
			}
			
			String col = dto.getColName();
			//_i18n_ columns are read from the i18nField json
			String i18nLang = "";
			// Example: _i18n_desc__lang with user language en → col desc_en, locatorName desc,
			// label from thisLang; otherwise the suffix must match a configured language key or
			// the setting is skipped. i18n settings are dropped when the base column does not use
			// i18n, and plain settings are dropped when it does.
			if(col.startsWith("_i18n_")) {
				col = col.substring(6);
				locatorName = "";
				if(col.endsWith("__lang")) {
					locatorName = col.substring(0, col.length() - "__lang".length());
					
					if(user != null) {
						//current user language
						col = locatorName + "_" + user.getLang();
					} else {
						col = locatorName + "_" + "en";
					}
					//thisLang
					i18nLang = CawGlobal.getMess("thisLang");
				} else {
					for (MyMessLang lang : MessLib.getMessInfo().getLangList()) {
						if (col.endsWith(lang.getKey())) {
							locatorName = col.substring(0, col.length() - lang.getKey().length() - 1);
							i18nLang = lang.getDesc();
							break;
						} 
					}
					if(StringLib.isEmpty(i18nLang)) {
						continue;	
					}
				}
				
				if (!MessLib.isUseI18n(m.getMainTable(), locatorName))
					continue;
				//add up json_unquote for varchar field, or json field need to convert to string;
				fieldName = "json_unquote(json_extract(i18nField,'$.\"" + col + "\"'))";
			}else {
				fieldName = col;
				locatorName = col;
				if (MessLib.isUseI18n(m.getMainTable(), locatorName))
					continue;
			}
			
			DdColumn ddCol  = ddTable.getColumn().get(locatorName);
			if(ddCol == null) {
				continue;
			}
			// col must exist in the main data (for i18n settings the language column, e.g.
			// desc_en), and id itself is never checked.
			if(!data.isFieldExist(col) || "id".equals(col)) {
				continue;
			}
			if(ddCol.isBuildin() || ddCol.isSkipLookup()) {
				continue;
			}
			if(StringLib.isNotEmpty(ddCol.getDataDupCheck())) {
				//"false" not check, other check;
				if(!ConvertLib.toBoolean(ddCol.getDataDupCheck())) {
					continue;
				}
			}
			CawPattern pattern = CawGlobal.getPattern(ddCol.getDefPattern());
			if(pattern != null) {
				//an empty value passes the whole group unless checkEmptyVal is set
				if(!dto.isCheckEmptyVal()) {
					// Example: a numeric column holding 0, an empty date or a blank string marks
					// this group passed and skips the rest of it; bit columns never count as
					// empty.
					switch(ddCol.getType()) {
					case "int":
					case "bigint":
					case "int_unsigned":
					case "numeric":
					case "decimal":
						if(data.getValueNum(1, col) == 0) {
							passCurGroup = true;
							passGroup = dto.getGroup();
							continue;
						}
						break;
					case "date":
					case "datetime":
						if(DateLib.isEmptyDate((Date)data.getObject(1, col))) {
							passCurGroup = true;
							passGroup = dto.getGroup();
							continue;
						}
						break;
					case "bit":
						
						break;
					default:
						if(StringLib.isEmpty(data.getString(1, col))) {
							passCurGroup = true;
							passGroup = dto.getGroup();
							continue;
						}
						break;
					}
				}
				
				// desc is an SQL keyword, so the bare column name is backtick-quoted.
				if("desc".equals(fieldName)){
					fieldName = "`desc`";
				}
				
				if(StringLib.isNotEmpty(cond)) {
					cond += " and ";
				}
				
				//Date:add cast  as date to get the date 
				if (Date.class.equals(ddCol.getJavaType())) {
					cond += "CAST(" + fieldName + " as date)";
				} else if(String.class.equals(ddCol.getJavaType()) && !dto.isCaseSensitive()){
					//use upper to case unregarded
					cond += "upper(" + fieldName + ")";
				} else {
					cond += fieldName;
				}
				cond += " = ";
				
				if (Date.class.equals(ddCol.getJavaType())) {
					cond += "CAST('" + ConvertLib.toString(data.getValue(1, col)) + "' as date)";
				}else if(String.class.equals(ddCol.getJavaType())) {
					cond += "N'" + escapeSqlText(dto.isCaseSensitive()? data.getString(1, col) :data.getString(1, col).toUpperCase()) + "'";
				}else if(boolean.class.equals(ddCol.getJavaType())) {
					cond += data.getBoolean(1, col) ? "1" : "0";
				}else {
					cond += ConvertLib.toString(data.getValue(1, col));
				}
				
				//add Advanced condition
				if(!StLookupLib.isEmptyFilter(dto.getConditionB()) ||
					!StLookupLib.isEmptyFilter(dto.getFooterCondB())) {
					StParameter searchParam = new StParameter();
					searchParam.setBeId(data.getLong(1, "beId"));
					MenuItemConfig menuConfig = CawGlobal.getNavMenu(param.getMenuCode());
					
					if(menuConfig != null){
						searchParam.setStSearch(menuConfig.getLookupType());
						if(StringLib.isEmpty(searchParam.getStSearch()) ){
							searchParam.setStSearch(param.getModule());
						}
					}
					
					searchParam.setIdField_only(true);
					searchParam.setMenu(param.getMenuCode());
					searchParam.setSkipForceCond(true);
					
					if(!StLookupLib.isEmptyFilter(dto.getConditionB())) {
						searchParam.setUserConds(StLookupLib.filter2Cond(dto.getConditionB()));
					}
					if(!StLookupLib.isEmptyFilter(dto.getFooterCondB())) {
						searchParam.setFooterConds(StLookupLib.filter2Cond(dto.getFooterCondB()));
					}
					// The search EJB is looked up once per call and reused by later groups.
					if(searchEJB == null) {
						try {
							searchEJB = JNDILocator.getInstance().lookupEJB(SearchEJB.class, SearchLocal.class);
						} catch (NamingException e) {
							CawLog.logException(e);
						}
					}
					String sql = searchEJB.getSelectSql(searchParam, false);
					if(StringLib.isNotEmpty(sql)) {
						cond += " and id in(" + sql + ")";
					}
				}
				
				dupFields.put(locatorName, CawGlobal.getMess(ddCol.getMess()) + (StringLib.isEmpty(i18nLang) ? "" : "(" + i18nLang + ")"));
				
				//if next group is diff with this group then check dup data;
				if(i == details.size() - 1 
						||  dto.getGroup() != details.get(i+1).getGroup()) {
					
					if(ModuleCheckerUtil.isFieldDup(m.getMainTable(), id, data.getLong(1, "beId"), cond)) {
						CheckMsg msg = CheckMsgLib.createMsg(CawError.DUP_TABLE_FIELD, "data is dup");
						String errorFields = "";
						// Hidden fields are reported through one shared generic message and left
						// out of the field list; if every field of a duplicate group is hidden, no
						// per-group message is added.
						for(Map.Entry<String, String> entry: dupFields.entrySet()) {
							FieldRight fieldRight = fieldRightMap.get(entry.getKey());
							if(fieldRight != null && FieldRight.hidden.equals(fieldRight)) {
								// if some are hidden, sent message of it. then continue;
								if(hiddenFieldDupMsg == null) {
									hiddenFieldDupMsg = CheckMsgLib.createMsg(CawError.DUP_TABLE_FIELD, "hidden fields are dup");
									hiddenFieldDupMsg.setInfo_desc(CawGlobal.getMess("dataDupCheck.hiddenFieldDup"));
									msgs.add(hiddenFieldDupMsg);
								}
								continue;
							}
							MsgLocator locator = new MsgLocator(m.getMainTable(), entry.getKey());
							msg.getLocators().add(locator);
							errorFields += entry.getValue() + ", ";
						}
						
						if(StringLib.isNotEmpty(errorFields)) {
							// Trims the trailing ", " and wraps the labels, e.g. <Code, Name>
							// followed by the isDup text.
							msg.setInfo_desc("<" + errorFields.substring(0, errorFields.length() - 2) + "> " + CawGlobal.getMess("core.isDup"));
							msgs.add(msg);
						}
					}
					
					//reset params
					cond = "";
					dupFields.clear();
				}
			}
		}
			
		return msgs;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 999)
	public CheckMsg updateVersion(SeCurdParam param) {
		if (!(param instanceof SeSaveParam)) {
			return null;
		}
		
		JSONObject jp = param.getJsonParam();
		if(jp != null) {
			//don't call to updateVersion, direct pass the check.
			if(ConvertLib.toBoolean(jp.getString("skipUpdateVersion"))) {
				return null;
			}
		}
		
		boolean userUpdateVersion = false;
		if(jp != null) {
			if(ConvertLib.toBoolean(jp.getString("updateRecordVersion"))) {
				userUpdateVersion = true;
			}
		}
		
		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		SqlTable data = entity.getMainData();
		
		//if no rev field, not need to check the update version
		if(data != null && data.size() > 0 && data.getField("rev") != null) {
			String moduleType = entity.getModuleType();
			UpdateVersionSettingLocal ejb = null;
			try {
				ejb = JNDILocator.getInstance().lookupEJB("UpdateVersionSettingEJB", UpdateVersionSettingLocal.class);
			} catch (NamingException e) {
				e.printStackTrace();
			}
			
			if(ejb == null) {
				CheckMsg msg = CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "UpdateVersionSettingEJB is null");
				return msg;
			}
			
			long beId = data.getLong(1, "beId");
			VersionType versionType = ejb.getModuleSetting(beId, moduleType);
			
			String oldVersion = data.getString(1, "rev");
			
			if(oldVersion.isEmpty() 
					|| "AutoUpdate".equals(versionType.getType())) {
				String newVersion = VersionType.getNextSequence(oldVersion, versionType.getSequence());
				data.setString(1, "rev", newVersion);
			}else if ("ManualUpdate".equals(versionType.getType())) {
				//if is manual update, need to check the parameter
				if(userUpdateVersion) {
					String newVersion = VersionType.getNextSequence(oldVersion, versionType.getSequence());
					data.setString(1, "rev", newVersion);
				}
			}
			
			String myRev = data.getString(1, "rev");
			// A rev of five or more characters, e.g. "ABCDE", fails; four or fewer passes.
			if(myRev.length() > 4) {
				CheckMsg msg = CheckMsgLib.createMsg(CawError.ENTITY_MAX_VER, myRev);
				MsgLocator locator = new MsgLocator(entity.getMainTableName(), "rev");
				msg.getLocators().add(locator);
				return msg;
			}
		}

		return null;
	}
	
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg clearEntityCache_save(SeCurdParam param) {
		String key = param.getModule() + "." + param.getEntityId();
		CawCache.remove("com.zaldator.core.share.entity",key);
		StLookupLib.removeModuleDto(param.getModule(), param.getEntityId());
		CawClusterLib.callClusterEvent("moduleCheck", key);
		return null;
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg updateWorkflowCodeIfNeed(SeCurdParam param) {
		if (param.getJsonParam().containsKey("codefield_changed")) {
			String codeField = EntityLib.getGenCodeField(param.getModuleInfo());
			SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
			String currentCode = entity.getMainData().getString(1, codeField);
			Long id = entity.getMainData().getLong(1, "id");
			StringBuilder sql = new StringBuilder();
			sql.append(" update wfinstance set apvRecordCode = '").append(escapeSqlText(currentCode)+ "'");
			sql.append(" where apvModule = '").append(param.getModuleInfo().getName() +"'");
			sql.append(" and insState = 'starting' and apvRecordId = ").append(id);  
			sql.append(" and apvRecordCode = '").append(escapeSqlText(ConvertLib.toString( param.getJsonParam().get("codefield_changed"))) +"'");
			try {
				CawDs.runUpdate(sql.toString());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
	public CheckMsg clearEntityCache_delete(SeCurdParam param) {
		String key = param.getModule() + "." + param.getEntityId();
		CawCache.remove("com.zaldator.core.share.entity",key);
		StLookupLib.removeModuleDto(param.getModule(), param.getEntityId());
		CawClusterLib.callClusterEvent("moduleCheck", key);
		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = -100, actionBreaker = true)
	public CheckMsg checkExistBeforeDelete(SeDeleteParam param) {
		Module module = CawGlobal.getModule(param.getModule());
		if (module != null) {
			String sql = "select id from " + module.getMainTable() + " where id = " + param.getEntityId();
			SqlTable data = CawDs.getSqlResult(sql);
			if (data != null && data.size() == 0) {
				return CheckMsgLib.createMsg(CawError.RECORD_DELETED, null);
			}
		}

		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
	public CheckMsg checkOpeningWf(SeCurdParam param) {
		if (!(param instanceof SeDeleteParam)) {
			return null;
		}
		SqlTable otherWorkflow = WfQueryHelper.getWfInstanceEAO().getExistsWorkflow(param.getModule(), param.getEntityId(), "");
		if (otherWorkflow != null && otherWorkflow.size() > 0) {
			for (int i = 1; i <= otherWorkflow.size(); i++) {
				String state = otherWorkflow.getString(i, "insState");
				if (!StringLib.isEmpty(state) && state.equals("starting")) {
					return CheckMsgLib.createMsg(BpmError.EXISTS_OPENWF, "");
				}
			}
		}
		return null;
	}

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
	public CheckMsg insertSnReuse(SeCurdParam param) {
		if (!(param instanceof SeDeleteParam)) {
			return null;
		}
		AutoGenCodeLocal autoGenCodeEJB = null;
		try {
			autoGenCodeEJB = JNDILocator.getInstance().lookupEJB(AutoGenCodeEJB.class, AutoGenCodeLocal.class);
		} catch (NamingException e) {
			CawLog.logException(e);
		}
		if (autoGenCodeEJB == null)
			return null;
		GenCodeSetting genCodeSetting = autoGenCodeEJB.getGenCodeSetting(param.getModule());
		if(genCodeSetting == null) {
			return null;
		}
		
		SqlEntity entity = param.getJsonParam().getObject("sqlEntity", SqlEntity.class);
		GenCodeLib.markSnReuse(entity, genCodeSetting.isReuseDelSerialNo(), param.getModule(),"1");
		return null;
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
	public CheckMsg deleteDraft(SeCurdParam param) {
		if (!(param instanceof SeDeleteParam)) {
			return null;
		}
		if(StringLib.isEmpty(param.getMenuCode())){
			return null;
		}
		
		DraftLocal ejb = null;
		 
		try {
			ejb = JNDILocator.getInstance().lookupEJB("DraftEJB", DraftLocal.class);
		} catch (NamingException e) {
			e.printStackTrace();
		}
		if (ejb == null)
			return null;
		try {
			ejb.deleteDraftByRecordId(param.getEntityId(),param.getMenuCode());
		} catch (SQLException e) {
			CawLog.logException(e);
		}
		
		return null;
	}

	/**
	 * Pads module tables up to their initRow count: every table when newEntity is true, otherwise
	 * only forceInit tables or header tables (no cpnType) with initRow 1. Existing rows are kept
	 * and only missing rows are added and initialised from the dictionary. Example: initRow 3 with
	 * one row → two rows added, start 2, end 3. Tables absent from the entity are skipped.
	 */
	public void initEntityByDD(SqlEntity entity, Module module, boolean newEntity) {
		if (entity == null || module == null) {
			return;
		}
		for (MdTable mdTable : module.getTable().values()) {
			if (mdTable.getInitRow() <= 0)
				continue;
			if (newEntity || mdTable.isForceInit() || (StringLib.isEmpty(mdTable.getCpnType()) && mdTable.getInitRow() == 1)) {
				SqlTable table = entity.getData(mdTable.getName());
				if (table != null) {
					int endRow = mdTable.getInitRow();
					int initRow = mdTable.getInitRow() - table.size();
					if (initRow > 0) {
						int startRow = table.size() + 1;
						table.addRows(initRow);
						DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
						EntityLib.initSqlTableDDinfo(ddTable, table, startRow, endRow,null);
					}
				}
			}

		}
	}

	/**
	 *	callFrom beforeSave Action
	 * @param moduleType
	 * @param id
	 * @param data
	 * @param fromBpm - for workflow action other than startWf, otherwise it will become toStart again!!!
	 */
	private void initApvStaus(String moduleType, long id, SqlTable data, boolean fromBpm) {

		// Sets status on main row 1. For an approval module needing approval and not chgNoteOnly,
		// a new record becomes ToStart if a rule row matches its beId. An existing ToStart record
		// whose setting needs no approval becomes Approved, and an existing Rejected record
		// needing approval returns to ToStart; fromBpm blocks both. A missing approval EJB or
		// setting returns early without changes.
		Module curModule = CawGlobal.getModule(moduleType);
		if(curModule == null)
			return;
		boolean isSet = false;
		if (curModule.isUseApv()) {
			ApvSettingLocal apvSettingLocal = null;
			try {
				apvSettingLocal = JNDILocator.getInstance().lookupEJB("ApvSettingEJB", ApvSettingLocal.class);
			} catch (NamingException e) {
				e.printStackTrace();
			}
			
			if(apvSettingLocal == null)
				return;

			SqlEntity apvCfg = apvSettingLocal.getApvSetting(moduleType);
			if(apvCfg == null)
				return;
			
			String apvType = apvCfg.getMainData().getString(1, "apvDocSource");
			boolean needApv = apvCfg.getMainData().getBoolean(1, "needApv");

			// Example: rule rows with beId 0 and 7 — a record with beId 7 matches both, beId 3
			// matches the 0 row; any match sets ToStart. When the beId option is hidden every row
			// counts as 0.
			if (needApv && !apvType.equals("chgNoteOnly") && id == 0) {// start workflow
				SqlTable subTable = apvCfg.getData("apvsettingrule");
				if (subTable != null && subTable.size() > 0) {
					for (int i = 1; i <= subTable.size(); i++) {
						// if not show be no need to check
						long checkBeId = 0l;
						if(curModule.showBeOption()) {
							checkBeId = subTable.getLong(i, "beId");
						}
						if (checkBeId == 0 || checkBeId == data.getLong(1, "beId")) {
							data.setString(1, "status", ApvStatus.ToStart.getValue());
							data.setObject(1, "statusModifyDate", DateLib.getCurTime());
							isSet = true;
						}
					}
				}
			} else if (!fromBpm && id > 0
					&& (!needApv || apvType.equals("chgNoteOnly"))
					&& data.getString(1, "status").equals(ApvStatus.ToStart.getValue())) {//no need apv or, chgNoteOnly
				data.setString(1, "status", ApvStatus.Approved.getValue());
				data.setObject(1, "statusModifyDate", DateLib.getCurTime());
				data.setLong(1, "lastApproveUid", CawContext.getUser().getUid());
			} else if (!fromBpm && id > 0 
					&& needApv
					&& !apvType.equals("chgNoteOnly")
					&& data.getString(1, "status").equals(ApvStatus.Rejected.getValue())) {//modified rejected doc translate to tostart.
				data.setString(1, "status", ApvStatus.ToStart.getValue());
				data.setObject(1, "statusModifyDate", DateLib.getCurTime());
			}
		}

		// Any new record not set to ToStart, including modules without approval, ends Approved
		// with the current user as approver.
		if (!isSet && id == 0) {
			data.setString(1, "status", ApvStatus.Approved.getValue());
			data.setObject(1, "statusModifyDate", DateLib.getCurTime());
			data.setLong(1, "lastApproveUid", CawContext.getUser().getUid());
		}

	}

	/**
	 * Generates a code only when the code column exists and is empty. A passing GenCodeLib.genCode
	 * result puts its code (msg.getInfo) into main row 1; if it also carries JSON, that is stored
	 * in the entity's sys JSON under autoGenCode and New_GenCode_Mark is added to the request.
	 * Passing and null results yield null; a failing one is returned.
	 */
	private CheckMsg checkCodeFormatSetup(GenCodeSetting gcs, SeSaveParam param, Module module) {
		String codeColumn = EntityLib.getGenCodeField(module);
		SqlEntity entity = param.getSqlEntity();
		SqlTable mData = entity.getMainData();
		if(mData.getField(codeColumn)==null)
			return null;
		
		//if code is not empty, not use gen code
		if(!mData.getString(1, codeColumn).isEmpty()) {
			return null;
		}

		CheckMsg msg = GenCodeLib.genCode(entity, gcs);
		if (msg != null && msg.isPass()) {
			String code = msg.getInfo();
			if (!StringLib.isEmpty(code)) {
				entity.getMainData().setString(1, codeColumn, code);
				String snOb = msg.getJsonStr();
				if(!StringLib.isEmpty(snOb)) {
					EntityLib.fillSysJson(entity,"autoGenCode", JSON.parseObject(snOb));
					param.getJsonParam().put("New_GenCode_Mark", "");
				}
			}
			return null;
		} else {
			return msg;
		}
	}

	// escapes a value placed inside a quoted SQL string literal
	private static String escapeSqlText(String value) {
		if (value == null)
			return null;
		// Example: it's → it''s and a\b → a\\b; null passes through unchanged.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
