/*
 * Serves REST-style entity operations for a module: create, read, save, delete, their batch forms,
 * quick save, id lookup by code, old-version and deletion info, history-table pruning and module
 * rights. Each operation builds an Se*Param object and hands it to the injected CRUD bean. Create
 * and read share an entity cache in CawCache under the "com.zaldator.core.share.entity" region,
 * keyed by module name, a dot and the entity id. A cached read is served only while its iRev
 * matches the latest one. Save, read and delete paths first pass wsapi_checkright. quickSave
 * chains create or read into save, so it inherits their cache use and right checks.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.general.gencode.GenCodeLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.lib.EaoLib;
import com.zaldator.core.ejb.localinterface.ModuleLocal;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.OnlineUserDto;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.dto.geua.HvDelDto;
import com.zaldator.core.share.entity.EntityCacheInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.progress.ProcessStatus;
import com.zaldator.core.share.progress.ProgressUtil;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udflogic.UdfLogicLib;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Registered under both the REST interface and the local interface, so in-process callers and HTTP
 * callers reach the same methods. The only fields are the injected beans, so no per-call state is
 * kept between calls.
 */
@Stateless
@Local({ModuleRestful.class, ModuleLocal.class})
public class ModuleEJB implements ModuleRestful, ModuleLocal{

	// Does the actual create, load, update and delete work. Every public entity operation here
	// ends in one of its calls.
	@EJB
	CawEntityCurdAction curdEJB;
	// Used by checkAccessRight and getIdByCode to test visibility by running a search narrowed to
	// one id or one code.
	@EJB(beanName = "SearchEJB")
	SearchLocal searchEJB;
	// Supplies the caller's online session so wsapi_checkright can read its sys type.
	@EJB(beanName = "OnlineUserEAO")
	OnlineUserLocal onlineUserEao;
	/**
	 * restful api接口
	 * @param module           模块名称
	 * @param menuCode            菜单名称。
	 * @param jsonParam        配置参数，为 Json 格式字符串。
	 */
	@Override
	public Response create(String module, String menuCode, String jsonParam) {
		
		// When no JSON is given, the param keeps whatever JSON object SeCreateParam provides by
		// default.
		SeCreateParam param = new SeCreateParam(module);
		param.setMenuCode(menuCode);
		// Caching starts enabled. Only the presence of the "skip_entity_cache" key turns it off;
		// its value is ignored.
		boolean useCache = true;
		if(!StringLib.isEmpty(jsonParam)){
			try {
				// Malformed JSON ends the call with an exception response before any cache lookup
				// or create work happens.
				param.setJsonParam(JSON.parseObject(jsonParam));
				
			} catch (Exception e) {
				return CheckMsgLib.createExcepResp(e, e.getMessage());
			}

			if(param.getJsonParam().containsKey("skip_entity_cache")){
				useCache = false;
			}
		}
		
		if(useCache){
			Module m = param.getModuleInfo();
			// A module that is unknown, or that does not enable cache-on-create, also disables the
			// cache for this call.
			if(m == null || !m.isUseCacheWhenCreate()){
				useCache = false;
			}
			
			if(useCache){
				// A blank new entity has no id, so it is cached under id 0. For example, module
				// "abc" uses the key "abc.0".
				String key = module + ".0";
				EntityCacheInfo eci = (EntityCacheInfo) CawCache.getObject("com.zaldator.core.share.entity", key);
				if(eci != null){
					String entityStr = eci.getEntityStr();
					if(!StringLib.isEmpty(entityStr)){
						// A hit returns the stored JSON string as is and skips createEntity.
						// Callers therefore get the template built by the call that filled the
						// cache.
						Response.ResponseBuilder builder = Response.ok(entityStr);
						builder.type("application/json");
						return builder.build(); 
					}
				}
			}
		}
		
		EntityResult result = curdEJB.createEntity(param);
		
		// The builder takes its status from the result. The body is replaced with the entity JSON
		// only when an entity came back.
		Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(result);
		if(result.getEntity() != null){
			String entityStr = JSON.toJSONString(result.getEntity());
			
			// The cache is filled only after a fresh create with caching still enabled. The entry
			// gets no id or iRev, unlike the entries that read stores.
			if(useCache){
				if(!StringLib.isEmpty(entityStr)){
					String key = module + ".0";
					EntityCacheInfo eci = new EntityCacheInfo();
					eci.setModule(module);
					eci.setEntityStr(entityStr);
					CawCache.putObject("com.zaldator.core.share.entity", key, eci);
				}
			}

			builder.entity(entityStr);
		}
		
		return builder.build();
	}
	
	
	@Override
	public Response save(String module, String menuCode, String entityJson,
						String jsonParam, String entity_in_entity) {

		// entity_in_entity is a fallback source for the entity body, used only when entityJson is
		// empty.
		if(StringLib.isEmpty(entityJson)){
			entityJson = entity_in_entity;
		}
		SqlEntity entity = JSON.parseObject(entityJson, SqlEntity.class);
		// A null parse, or an entity whose module type differs from the path's module, is
		// rejected. An entity of one module therefore cannot be saved through another module's
		// endpoint.
		if(!(entity!=null && module.equals(entity.getModuleType()))){
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty save data!");
		}
		SeSaveParam param = new SeSaveParam(module);
		param.setMenuCode(menuCode);
		param.setSqlEntity(entity);
		param.setInsertMir(true);

		// Row 1 of the main data is the header. Only a positive id is copied to the param;
		// otherwise the param's entity id keeps its default.
		long thisEntityId = entity.getMainData().getLong(1, "id");
		if(thisEntityId > 0){
			param.setEntityId(thisEntityId);
		}

		if(!StringLib.isEmpty(jsonParam)){
			try {
				param.setJsonParam(JSON.parseObject(jsonParam));
			} catch (Exception e) {
				return CheckMsgLib.createExcepResp(e, e.getMessage());
			}
		}

		long beId = entity.getMainData().getLong(1, "beId");
		long id = entity.getMainData().getLong(1, "id");

		// The action is "update" for a positive id and "create" otherwise. The checkright argument
		// is forced to "true" when the JSON has "import_check"; otherwise it is the "checkright"
		// string, which may be null. This line relies on getJsonParam being non-null even when no
		// JSON was passed.
		boolean canSave = wsapi_checkright(id > 0?"update":"create", module, menuCode, beId, id, param.getJsonParam().containsKey("import_check")?"true":param.getJsonParam().getString("checkright"));
		if(!canSave) {
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT_SAVE));
		}

		CheckResult result = curdEJB.updateEntity(param);
		Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(result);
		// On success the response body is only the saved entity id, not the entity.
		if(result != null && result.isPass()){
			builder.entity(result.getEntityId());
		}else if(param.getJsonParam().containsKey("New_GenCode_Mark")){
			// 如果保存失败，将生成的单据号重新设置为可用
			// 单据号的创建使用的CODE，如果数据库事务回滚，会导致单号丢失。
			GenCodeLib.markSnReuse(entity,true,module,"2");
		}

		return builder.build();
	}

	@Override
	public <T extends Collection<Long>> T checkAccessRight(String moduleType,long beId,long entityId,T userIds) {
		if(userIds == null || userIds.size() == 0) {
			return userIds;
		}
		if(StringLib.isEmpty(moduleType) || entityId == 0) {
			return null;
		}
		Module module = CawGlobal.getModule(moduleType);
		if(module == null)
			return null;
		String lookuptype = moduleType;
		
		@SuppressWarnings("unchecked")
		T result =  ClassLib.copyObject(userIds);
		result.clear();
		
		// userIdrun drops repeated ids, so each user is searched and added once even when T is a
		// list. For example, [5,7,5] where only 5 can see the record gives [5].
		Set<Long> userIdrun = new HashSet<Long>();
		for(long userId:userIds) {
			if(userIdrun.contains(userId))
				continue;
			userIdrun.add(userId);
			// The search runs as that user, with the access check on and the approval, expiry and
			// lock checks off, so only access rules decide the outcome.
			StParameter param = new StParameter();
			param.setStSearch(lookuptype);
			param.setCheckAccess(true);
			param.setBindCondSkip(true);
			param.addExtraField("id");
			param.setCheckApv(false);
			param.setCheckExpired(false);
			param.setCheckLocked(false);
			param.setBeId(beId);
			param.setUid(userId);
			
			// An id-equals-entityId condition narrows the search to the one record. Any returned
			// row means the user passes.
			FormatCond cond = new FormatCond();
			cond.setLeftField("id");
			cond.setOperator(Operators.EQUAL.getValue());
			cond.setRightField(ConvertLib.toString(entityId));
			param.getAppendConds().add(cond);
			SearchResult sreuslt = searchEJB.searchData(param);
			SqlTable resultTable = sreuslt.getResultTable();
			if(resultTable !=null && resultTable.size() > 0){
				result.add(userId);
			}
		}
		return result;
	}

	// Returns true, meaning allowed, whenever the rules cannot be determined. Those cases are: a
	// false isM18Started, an admin user, no online session, a checkright value that needs no
	// check, a session whose sys type is not "WS", an unknown module, no menu config, or no
	// dictionary table. Only past all of these does it load the record and test frame rights.
	private boolean wsapi_checkright(String action,String moduleName,String menuCode,long beId,long id,String checkright) {
		UserDto userDto = CawContext.getUser();

		if(!CawLib.isM18Started()) {
			return true;
		}
		if(userDto.isAdmin()) {
			return true;
		}
		
		OnlineUserDto dto = onlineUserEao.getOnlineUserDto(userDto.getOnlineUserId());
		if(dto == null) {
			return true;
		}
		// The checkright string comes from callers, for example "true" when the save JSON carries
		// "import_check".
		if(!CawLib.isNeedCheckRight(checkright))
				return true;
		if(!"WS".equals(dto.getSysType())) {
			return true;
		}
		
		Module module = CawGlobal.getModule(moduleName);
		if(module == null) {
			return true;
		}

		if(StringLib.isEmpty(menuCode)){
			// An empty menu code is replaced by the menu the UDF menu registers for this module.
			menuCode = CawGlobal.getUdfMenu().getMenu(moduleName);
		}
		MenuItemConfig menuConfig = CawGlobal.getNavMenu(menuCode);
		if(menuConfig == null) {
			return true;
		}
		DdTable ddTable = CawGlobal.getDDTable(module.getMainTable());
		if(ddTable  == null)
			return true;
		
		//获取单据信息
		long createUid = 0;
		String apvStatus = "";
		// For an existing record, the owner, status and beId are read from the main table. Status
		// is read only when the module uses approval and has that column. A stored beId replaces
		// the caller's, so rights are judged against the record's own business entity. If no row
		// is found, createUid stays 0 and apvStatus stays "".
		if(id > 0) {
			StringBuilder sql = new StringBuilder();
			sql.append(" select createUid");
			if(module.isUseApv() && ddTable.getColumn().containsKey("status")) {
				sql.append(", status");
			}
			if(ddTable.getColumn().containsKey("beId")) {
				sql.append(", beId");
			}
			
			sql.append(" from ").append(module.getMainTable()).append(" where id =").append(id);
			SqlTable sqlTable = CawDs.getSqlResult(sql.toString());
			if(sqlTable.size() > 0) {
				createUid = sqlTable.getLong(1, "createUid");
				if(module.isUseApv() && ddTable.getColumn().containsKey("status")) {
					apvStatus = sqlTable.getString(1,"status");
				}
				if(ddTable.getColumn().containsKey("beId")) {
					beId = sqlTable.getLong(1,"beId");
				}
			}
		}
		//获取用户权限
		UserRightInfo userRight =  UserLib.getRight(userDto.getUid());
		// Frame rights are looked up per menu code and beId.
		FrameRight right = userRight.getFrameRight(menuCode, beId);
		if(!right.isVisit()) {//哪怕新增时，也要判断是否有访问权限
			return false;
		}
		// When the row was not found, createUid is 0, so for any positive id the record counts as
		// another user's here.
		if(id > 0 && userDto.getUid() != createUid) {//他人的记录
			//打开他人单据
			if(menuConfig.withFunc(ModuleFuncRight.OPEN_OTHERUSER) && !right.isOpen_other()) {
				return false;//没有打开他人单据的权限
			}
		}
		
		// "read" and any unrecognised action need only the visit and open-other checks above.
		switch (action) {
		case "create":
			if(!right.isSave_new()) {
				return false;
			}
			break;
		case "update":
			// Save callers pass "create" whenever the id is 0, so this shortcut applies only when
			// "update" arrives with id 0.
			if(right.isSave_new() && id == 0) {//新增单据不用校验
				return true;
			}
			if(!right.isSave()) {
				return false;
			}
			// Unlike the open-other check, this one needs createUid > 0, so a record whose owner
			// was not found is not blocked here.
			if(menuConfig.withFunc(ModuleFuncRight.SAVE_OTHERUSER) && createUid > 0&& userDto.getUid() != createUid && !right.isSave_other()) {//保存他人记录
				return false;
			}
			// apvStatus "" matches neither InProgress nor Approved, so these checks never block
			// when the status column was not read.
			if(module.isUseApv()) {
				if(menuConfig.withFunc(ModuleFuncRight.SAVE_INPROGRESS) && ApvStatus.InProgress.getValue().equals(apvStatus) && !right.isSave_inprogress()) {
					return false;
				}
				if(menuConfig.withFunc(ModuleFuncRight.SAVE_APPROVED) && ApvStatus.Approved.getValue().equals(apvStatus) && !right.isSave_apv()) {
					return false;
				}
			}
			break;

		case "delete":
			if(!right.isDelete()) {
				return false;
			}
			if(createUid > 0 && userDto.getUid() != createUid && !right.isDelete_other()) {//删除他人记录
				return false;
			}
			if(module.isUseApv() && menuConfig.withFunc(ModuleFuncRight.DELETE_APPROVED) && ApvStatus.Approved.getValue().equals(apvStatus) && !right.isDelete_apv()) {
				return false;
			}
			break;			
		case "read":
		default:
			break;
		}
		return true;
	}
	
	
	
	@SuppressWarnings({ "static-access" })
	@Override
	public Response read(String module, String menuCode, long id, int iRev, String jsonParamStr) {
		
		SeReadParam param = new SeReadParam(module);
		param.setMenuCode(menuCode);
		param.setEntityId(id);
		param.setIrev(iRev);
		
		// actionMenu comes from the "actionMenu" key, or falls back to menuCode. It is used only
		// for the audit entry written on a cache hit.
		String actionMenu = "";
		boolean useCache = true;
		JSONObject jsonParam = null;
		if(!StringLib.isEmpty(jsonParamStr)){
			try {
				jsonParam = JSON.parseObject(jsonParamStr);
			} catch (Exception e) {
				return CheckMsgLib.createExcepResp(e, e.getMessage());
			}
			param.setJsonParam(jsonParam);

			if(jsonParam.containsKey("skip_entity_cache")){
				useCache = false;
			}

			actionMenu = jsonParam.getString("actionMenu");
		}
		if(StringLib.isEmpty(actionMenu)){
			actionMenu = menuCode;
		}
		
		// From here on, jsonParam is the param's own object, so the getString and containsKey
		// calls below also work when no JSON was passed.
		jsonParam = param.getJsonParam();
		if(useCache){
			// Past revisions (iRev not 0) and modules with update-after-read UDF logic always
			// bypass the cache.
			if(iRev != 0){
				useCache = false;
			}else if(UdfLogicLib.existUpdateAfterRead(module)){
				useCache = false;
			}
		}
		// The separate record-access check runs only when "check_entity_right" is present and the
		// current revision is requested.
		if(iRev == 0 && 
				jsonParam.containsKey("check_entity_right")) {//独立检查，iRev>0时，已经不是够检查了
			boolean erPass = UserLib.isRecordAccessible(menuCode, id, 0L);

			if(!erPass) {
				return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT_OR_DELETED));
			}
		}

		// beId 0 is passed here, but wsapi_checkright replaces it with the record's beId when the
		// main table has that column.
		if(!wsapi_checkright("read", module, menuCode, 0L, id, jsonParam.getString("checkright"))) {
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT));
		}
		
		if(useCache){
			Module m = param.getModuleInfo();
			if(m == null || !m.isUseCache()){
				useCache = false;
			}
			
			if(useCache){
				String key = module + "." + id;
				EntityCacheInfo eci = (EntityCacheInfo) CawCache.getObject("com.zaldator.core.share.entity", key);
				if(eci != null){
					String entityStr = eci.getEntityStr();
					if(!StringLib.isEmpty(entityStr)){
						// A hit still asks for the latest iRev. For example, cached iRev 3 against
						// latest 4 falls through to loadEntity, which then re-caches at 4.
						int latestIrev = curdEJB.getLatestIrev(param);
						if(latestIrev == eci.getiRev()){
							// loadEntity is skipped on a hit, so the audit record for the load is
							// written here instead.
							addLoadEnityCacheAuditTrail(actionMenu, module, entityStr, jsonParam);

							String returnTableName = jsonParam.getString("just_return_one_table");
							Response.ResponseBuilder builder = null;
							// With "just_return_one_table", only that table is returned. If the
							// table name is not in the entity, the whole entity is returned.
							if(!StringLib.isEmpty(returnTableName)){
								SqlEntity entity = JSON.parseObject(entityStr, SqlEntity.class);
								SqlTable sqlTable = entity.getData(returnTableName);
								if(sqlTable != null) {
									builder = Response.ok(JSON.toJSON(sqlTable));
								}
							}
							if(builder == null){
								// Unescaping applies to the whole entity string and only when the
								// full entity is returned.
								if(jsonParam.containsKey("entity_unescape")){
									entityStr = StringEscapeUtils.unescapeJava(entityStr);
								}
								builder = Response.ok(entityStr);
							}
							builder.type("application/json");
							return builder.build(); 
						}
					}
				}
			}
		}
		
		EntityResult result = curdEJB.loadEntity(param);
		Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(result);
		if(result.getEntity() != null){

			String entityStr = JSON.toJSONString(result.getEntity());
			if(useCache){
				if(!StringLib.isEmpty(entityStr)){

					SqlTable mainTable = result.getEntity().getMainData();
					// Only an entity with a header row is cached. Its iRev is taken from row 1 so
					// later reads can compare it.
					if(mainTable.size() > 0){
						String key = module + "." + id;
						EntityCacheInfo eci = new EntityCacheInfo();
						eci.setModule(module);
						eci.setId(id);
						eci.setiRev(mainTable.getInteger(1, "iRev"));
						eci.setEntityStr(entityStr);
						CawCache.putObject("com.zaldator.core.share.entity", key, eci);
					}
				}
			}
			
			// A found table gets a fresh ok response in place of the check-result builder.
			// Otherwise the full entity follows the same unescape rule as the cache path.
			String returnTableName = jsonParam.getString("just_return_one_table");
			if(!StringLib.isEmpty(returnTableName)){
				SqlEntity entity = JSON.parseObject(entityStr, SqlEntity.class);
				SqlTable sqlTable = entity.getData(returnTableName);
				if(sqlTable != null) {
					builder = Response.ok(JSON.toJSON(sqlTable));
				}else{
					if(jsonParam.containsKey("entity_unescape")){
						entityStr = StringEscapeUtils.unescapeJava(entityStr);
					}
					builder.entity(entityStr);
				}
			}else{
				if(jsonParam.containsKey("entity_unescape")){
					entityStr = StringEscapeUtils.unescapeJava(entityStr);
				}
				builder.entity(entityStr);
			}
		}
		return builder.build();
	}
	
	// Writes one "core.load" entry for a cache hit, with a fixed exeTime of 10 and operation info
	// "cache". Nothing is written when "skip_read_audit" is present. Code and description columns
	// come from the module metadata, and the values come from row 1 of the main table.
	private void addLoadEnityCacheAuditTrail(String actionMenu, String moduleName, String entityStr, JSONObject jsonParam){
		if(jsonParam.containsKey("skip_read_audit")){
			return;
		}
		List<AuditTrailData> datas = new ArrayList<AuditTrailData>();

		AuditTrailData data = new AuditTrailData();
		data.setOperationDesc("loadSuccess");
		data.setOperation("core.load");// 需要审计追踪
		data.setExeTime(10L);
		data.setMenuCode(actionMenu);
		data.setModuleName(moduleName);
		data.setOperationInfo("cache");
		
		SqlEntity entity = JSON.parseObject(entityStr, SqlEntity.class);
		if(entity != null) {
			SqlTable table = entity.getMainData();
			if(table !=  null){
				Module module = CawGlobal.getModule(moduleName);
				String codeCol = EntityLib.getCodeField(module);
				String descCol = EntityLib.getDescField(module);
				
				data.setCode(table.getString(1, codeCol));
				data.setDesc(table.getString(1, descCol));
				data.setEntityId(table.getLong(1, "id"));
				data.setiRev(table.getInteger(1, "iRev"));
				data.setRev(table.getString(1, "rev"));
				data.setBeId(table.getLong(1, "beId"));
			}
		}
		
		datas.add(data);
		AuditTrailLib.addAuditTrail(datas);
		return;
	}
	/**
	 * restful api接口
	 * @param module           // 模块名称
	 * @param menuCode            // 菜单名称。
	 * @param idjson        // id 列表，为 Json 格式字符串。
	 * @param jsonParam        // 配置参数，为 Json 格式字符串。
	 * @return
	 */
	public Response readMulti(String module, String menuCode, String idjson, String jsonParam) {
		// An empty id list string yields a null response, not an error response.
		if(StringLib.isEmpty(idjson)){
			return null;
		}
		List<Long> ids = JSON.parseArray(idjson, Long.class);
		List<EntityResult> result = new ArrayList<EntityResult>();
		
		// Ids are handled in list order and go straight to loadEntity, with no cache, revision or
		// record-access step. The first JSON or right failure ends the call, and results already
		// loaded are not returned.
		for(long id:ids) {
			
			SeReadParam param = new SeReadParam(module);
			param.setMenuCode(menuCode);
			param.setEntityId(id);
			param.setIrev(0);
			if(!StringLib.isEmpty(jsonParam)){
				try {
					// The JSON is reparsed for each id, so every param holds its own object.
					param.setJsonParam(JSON.parseObject(jsonParam));
				} catch (Exception e) {
					return CheckMsgLib.createExcepResp(e, e.getMessage());
				}
			}
			if(!wsapi_checkright("read", module, menuCode, 0L, id, param.getJsonParam().getString("checkright"))) {
				return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT));
			}
			EntityResult cr = curdEJB.loadEntity(param);
			result.add(cr);		
		}
		// The response is the list of EntityResult objects in the same order as the ids.
		return CheckMsgLib.returnObject(result);		
	}
	
	/**
	 * restful api接口
	 * @param module           // 模块名称
	 * @param menuCode            // 菜单名称。
	 * @param entityJsons        // 单据列表，为 Json 格式字符串。
	 * @param jsonParam        // 配置参数，为 Json 格式字符串。
	 * @return
	 */
	public Response saveMulti(String module, String menuCode, String entityJsons,
							 String jsonParam, String entitys_in_entity) {
		
		if(StringLib.isEmpty(entityJsons)){
			entityJsons = entitys_in_entity;
		}
		
		if(StringLib.isEmpty(entityJsons)){
			return null;
		}
		// The body is a JSON array of strings, each holding one entity's JSON.
		List<String> entityJsonArray = JSON.parseArray(entityJsons, String.class);
		
		List<CheckResult> result = new ArrayList<CheckResult>();
		// Entities are saved in order. The first invalid entity, bad JSON or right denial ends the
		// call with that error, and the results of earlier iterations are not returned. Unlike
		// save, a failed update here is only collected in the results.
		for(String entityJson:entityJsonArray) {
			SqlEntity entity = JSON.parseObject(entityJson, SqlEntity.class);
			if(!(entity!=null && module.equals(entity.getModuleType()))){
				return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty save data!");
			}
			
			SeSaveParam param = new SeSaveParam(module);
			param.setMenuCode(menuCode);
			param.setSqlEntity(entity);
			param.setInsertMir(true);

			long thisEntityId = entity.getMainData().getLong(1, "id");
			if(thisEntityId > 0){
				param.setEntityId(thisEntityId);
			}
			
			if(!StringLib.isEmpty(jsonParam)){
				try {
					param.setJsonParam(JSON.parseObject(jsonParam));
				} catch (Exception e) {
					return CheckMsgLib.createExcepResp(e, e.getMessage());
				}
			}

			long beId = entity.getMainData().getLong(1, "beId");
			boolean canSave = wsapi_checkright(thisEntityId > 0?"update":"create", module, menuCode, beId, thisEntityId, param.getJsonParam().containsKey("import_check")?"true":param.getJsonParam().getString("checkright"));
			if(!canSave) {
				return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT_SAVE));
			}

			CheckResult cr = curdEJB.updateEntity(param);
			result.add(cr);		
		}
		return CheckMsgLib.returnObject(result);		
	}
	
	// Deletes each id in order. Any JSON or right failure stops the loop and returns only that
	// error.
	public Response deleteMulti(String module, String menuCode, String idjson, String jsonParam) {
		
		if(StringLib.isEmpty(idjson)){
			return null;
		}
		List<Long> ids = JSON.parseArray(idjson, Long.class);
		List<CheckResult> result = new ArrayList<CheckResult>();
		
		for(long id:ids) {
			
			SeDeleteParam param = new SeDeleteParam(module);
			param.setMenuCode(menuCode);
			param.setEntityId(id);
			param.setInsertMir(true);
			
			if(!StringLib.isEmpty(jsonParam)){
				try {
					param.setJsonParam(JSON.parseObject(jsonParam));
				} catch (Exception e) {
					return CheckMsgLib.createExcepResp(e, e.getMessage());
				}
			}

			if(!wsapi_checkright("delete", module, menuCode, 0L, id, param.getJsonParam().getString("checkright"))) {
				return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT_DELETE));
			}

			CheckResult cr = curdEJB.deleteEntity(param);
			// The id is set on each result so the caller can match results to the ids it sent.
			cr.setEntityId(id);
			result.add(cr);		
		}
		return CheckMsgLib.returnObject(result);		
	}
	
	/**
	 * restful api接口
	 * @param module           // 模块名称
	 * @param menuCode            // 菜单名称。
	 * @return
	 */
	@Override
	public Response delete(String module, String menuCode, long id, String jsonParam) {
		
		SeDeleteParam param = new SeDeleteParam(module);
		param.setMenuCode(menuCode);
		param.setEntityId(id);
		param.setInsertMir(true);
		
		if(!StringLib.isEmpty(jsonParam)){
			try {
				param.setJsonParam(JSON.parseObject(jsonParam));
			} catch (Exception e) {
				return CheckMsgLib.createExcepResp(e, e.getMessage());
			}
		}

		// The delete check reads the record's owner and status, so delete-other and
		// delete-approved rules apply.
		if(!wsapi_checkright("delete", module, menuCode, 0L, id,param.getJsonParam().getString("checkright"))) {	
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT_DELETE));
		}
		
		CheckResult result = curdEJB.deleteEntity(param);
		Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(result);
		
		return builder.build();
	}

	
	/**
	 * 根据模块code获取一条id
	 * restful api接口
	 * @param moduleType           // 模块名称
	 * @param menuCode            // 菜单名称。
	 * @param code

	 * @return
	 */	
	public Response getIdByCode(String moduleType, String menuCode, String code,long beId) {
		// Unknown modules are rejected before any menu or rights work.
		Module module = CawGlobal.getModule(moduleType);
		if(module == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module == null");
		String lookupType = null;
		MenuItemConfig menuConfig = null;
		FrameRight frameRight = null;
		// The search type is the menu's lookup type, then the menu's module, then, when no menu
		// code is given, the module type itself.
		if(!StringLib.isEmpty(menuCode)) {
			menuConfig = CawGlobal.getNavMenu(menuCode);
			if(menuConfig == null)
				return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "menu == null");			
			lookupType = menuConfig.getLookupType();
			if(StringLib.isEmpty(lookupType))
				lookupType = menuConfig.getModule();
		}else {
			lookupType = moduleType;
		}
		if(StringLib.isEmpty(lookupType))
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "stType == null");
		
		// Frame rights are loaded only when a menu is known. Without one, frameRight stays null
		// and no owner restriction is added.
		if(menuConfig != null) {
			UserRightInfo userRightInfo = UserLib.getRight(CawContext.getUser().getUid());
			if(userRightInfo == null)
				return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with out right");			
			frameRight =userRightInfo.getFrameRight(menuCode, beId);
		}
		
		//有权限的记录
		StParameter stParam = getSearchParamGetIdByCode(module,menuConfig,lookupType,beId,frameRight,code,true);
		SearchResult searchResult = searchEJB.searchData(stParam);
		if(searchResult.getTotalRows() > 0) {
			long dataId = searchResult.getResultTable().getLong(1, "id");
			JSONObject result = new JSONObject();
			result.put("id", String.valueOf(dataId));
			result.put("withRight", true);
			// The id is returned as a string. withMulti is true when more than one row matched.
			result.put("withMulti", searchResult.getTotalRows()>1?true:false);
			return CheckMsgLib.returnJson(result);
		}else {
			//无权限的记录
			stParam = getSearchParamGetIdByCode(module,menuConfig,lookupType,beId,frameRight,code,false);
			searchResult = searchEJB.searchData(stParam);
			if(searchResult.getTotalRows() > 0) {
				long dataId = searchResult.getResultTable().getLong(1, "id");
				JSONObject result = new JSONObject();
				result.put("id", String.valueOf(dataId));
				result.put("withRight", false);
				result.put("withMulti", searchResult.getTotalRows()>1?true:false);
				
				return CheckMsgLib.returnJson(result);
			}else {
				// 搜索不到
				
				JSONObject result = new JSONObject();
				// An id of "0" signals that no record with this code exists in either pass.
				result.put("id", String.valueOf(0));
				result.put("withRight", false);
				result.put("withMulti", false);
				return CheckMsgLib.returnJson(result);
			}
		}

	}
	
	// Builds a search over rows 1 to 2, which is enough to tell one match from several, without a
	// count and without expiry or lock filters.
	private StParameter getSearchParamGetIdByCode(Module module,MenuItemConfig menuConfig,String lookupType,long beId,FrameRight frameRight,String code,boolean checkAccess) {
		StParameter result = new StParameter();
		result.setStSearch(lookupType);
		result.setStartRow(1);
		result.setEndRow(2);
		result.setNeedCount(false);
		result.setCheckExpired(false);
		result.setCheckLocked(false);
		result.setBeId(beId);
		result.setSrcModule(module.getName());
		result.setModuleSearch(true);
		result.setFormat(new Format());
		result.setCheckAccess(checkAccess);
		// Bind conditions are skipped only in the unrestricted second pass.
		if(!checkAccess)
			result.setBindCondSkip(true);
		FormatCond codeCond = new FormatCond();
		// Matches the module's code field against the given code.
		codeCond.setLeftField(EntityLib.getCodeField(module));
		codeCond.setRightField(code);
		result.getAppendConds().add(codeCond);		
		
		if(module.showBeOption() && beId == 0) { //不依赖于be时
			// This always-false condition makes a BE-option module with beId 0 match nothing, so
			// getIdByCode answers with id 0.
			FormatCond cond = new FormatCond();
			cond.setCondString(" 1<>1 ");
			result.getAppendConds().add(cond);
		}
		
		// In the access pass, a user lacking the open-other right on a menu that has that function
		// sees only records they created.
		if(menuConfig != null && checkAccess) {
			if(menuConfig.withFunc(ModuleFuncRight.OPEN_OTHERUSER.getValue()) && frameRight != null && !frameRight.isOpen_other()) {
				FormatCond cond = new FormatCond();
				cond.setLeftField("createUid");
				cond.setRightField(String.valueOf(CawContext.getUser().getUid()));
				result.getAppendConds().add(cond);
			}
		}
		
		return result;
	}
	/** 获取旧版本列表
	 * @param moduleName
	 * @param id
	 * @return
	 */
	public Response getOldVersionList(String moduleName,long id){
		Module module = CawGlobal.getModule(moduleName);
		if(module == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module == null");
		
		// Lists the version rows of the record from the module's main table, with BE handling when
		// the module uses it.
		String sql = EaoLib.getSql_oldVersionList(module.getMainTable(),id,module.isUseBe());
		SqlTable data = CawDs.getSqlResult(sql);
		if(data == null)
			return CheckMsgLib.createErrorResp(CawError.NULL_EXCEPTION, "sql load error");
		
		return Response.ok(JSON.toJSONString(data)).build();
	}
	/** 加载删除记录
	 * @param moduleName
	 * @param id
	 * @return
	 */
	public Response getDeletedInfo(String moduleName,long id){
		Module module = CawGlobal.getModule(moduleName);
		if(module == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module == null");
		// A record still present in the main table is reported as "not deleted".
		String  selectSql = "select id from "+module.getMainTable()+" where id = "+id;
		SqlTable  data = CawDs.getSqlResult(selectSql);
		if(data != null && data.size()>0)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "not deleted");
		// Returns who deleted the record and when, taken from audit entries whose operation
		// contains "core.delete". A null result becomes an empty table.
		selectSql = "select uid, operationTime from audittrail where moduleName ='"+moduleName+"' and operation like N'%core.delete%' and entityId = "+id;
		data = CawDs.getSqlResult(selectSql);
		if(data == null)
			data = new SqlTable();
		return Response.ok(JSON.toJSONString(data)).build();
	}
	
	/** 快捷保存
	 * 快速保存的数据结构，从前端生成，没有经过系统转换，所以没有IDs
	 * 在调用快速保存时，需要先加载单头，然后插入数据lise，然后再保存
	 */
	public Response quickSave(String module, String menuCode, String entityJson, String jsonParam,
			String entity_in_entity) {
		if(StringLib.isEmpty(entityJson)){
			entityJson = entity_in_entity;
		}
		
		Module moduleDto = CawGlobal.getModule(module);
		if(moduleDto == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module == null");
		if(StringLib.isEmpty(entityJson))
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "entity.str == null");
		///需要兼容批量保存
		CawLog.info( entityJson);
		
		// The body is first treated as one entity object. A ClassCastException or JSONException,
		// such as from an array body, falls through to batch handling.
		try {
			JSONObject obj = JSON.parseObject(entityJson);
			Response resp = quickSaveCore(obj,moduleDto,menuCode,jsonParam);
			return resp;
		} catch (ClassCastException e) {
			CawLog.info(e.getMessage());
		} catch (JSONException e) {
			CawLog.info(e.getMessage());
		}

		
		// Anything that is neither an object nor an array is rejected.
		if( !entityJson.startsWith("[") )
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "entity.str is't json");
		//批量
		JSONArray arrayEntity = JSON.parseArray(entityJson);
		// Holds one entry per item: "0;" for a failure, or the saved id followed by ";". For
		// example, a first item saved as 12 and a failed second item give "12;0;", sent in the
		// "entityId" header.
		StringBuffer isSb = new StringBuffer();
		List<CheckMsg> msgs = new ArrayList<CheckMsg>();
		for(int i = 0;i<arrayEntity.size();i++){
			JSONObject obj = arrayEntity.getJSONObject(i);
			Response resp = quickSaveCore(obj,moduleDto,menuCode,jsonParam);
			// A status of 400 or above counts as failure. The first message is kept, or a
			// placeholder "unknow" is used when none could be read.
			if(resp != null && resp.getStatus()>=400){//失败
				isSb.append("0;");
				List<CheckMsg>  smsgs = RestFulLib.getMsgs(resp);
				if(smsgs != null && (!smsgs.isEmpty())){
					msgs.add(smsgs.get(0));
				}else{
					CheckMsg msg = new CheckMsg();
					msg.setPass(false);
					msg.setInfo_desc("unknow");
					msgs.add(msg);
				}
			}else{//成功
				isSb.append(ConvertLib.toLong(RestFulLib.resolveResponse(resp))).append(";");
				// An empty CheckMsg for each success keeps msgs aligned with the input items.
				msgs.add(new CheckMsg());
			}
		}
		Response  allResp = CheckMsgLib.returnCheckMsgs(msgs);
		allResp.getHeaders().add("entityId", isSb.toString());
		return allResp ;
	}
	
	/** 快速保存的核心方法
	 * @param jsonEntity
	 * @param module
	 * @param menuCode
	 * @param jsonParam
	 * @return
	 */
	private Response quickSaveCore(JSONObject jsonEntity,Module module,String menuCode,String jsonParam){
		
	
		// 取主表中的数据
		JSONObject mainTableObject = jsonEntity.getJSONObject(module.getMainTable());
		if(mainTableObject == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty main data!");

		JSONArray valuesArray = mainTableObject.getJSONArray("values");
		if(valuesArray == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty main data values!");
		// 取主表当中，详细数据
		JSONObject mainValue = valuesArray.getJSONObject(0);
		if(mainValue == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty main data values!");
		// 取id值
		long id = mainValue.getLongValue("id");
		
		SqlEntity entity = null;
		Response resp = null;
		// Id 0 starts from the blank template of create. Any other id loads the current revision
		// through read, so both paths use the cache and right checks.
		if(id == 0){// 新建
			resp = create(module.getName(), menuCode, jsonParam);
			
		}else{// 加载
			resp = read(module.getName(), menuCode, id,0,jsonParam);			
		}
		// Any non-200 response from create or read is returned unchanged. The body is read as the
		// entity JSON string.
		if(resp.getStatus() == 200){//200 成功
			// 成功获取单头SqlEntity
			String entityStr = (String)resp.getEntity();
			entity = JSON.parseObject(entityStr, SqlEntity.class);
			//循环, 需要遍历所有的表
			for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
				String tableName = entry.getKey();
				JSONObject tableObject = jsonEntity.getJSONObject(tableName);
				if(tableObject == null){
					continue;
				}
				SqlTable sqlTable = entity.getData(tableName);
				if(sqlTable == null){
					continue;
				}
				JSONArray valueArray= tableObject.getJSONArray("values");
				if(valueArray == null || valueArray.isEmpty()){// 如果valuseArray为空，直接跳过
					continue;
				}
				MdTable mdTable = entry.getValue();
				// A table without a cpnType takes only the first input row. It fills row 1 if
				// present; otherwise it adds a row initialised from dictionary defaults and then
				// fills it.
				if(StringLib.isEmpty(mdTable.getCpnType())){
					// 非附件表，也是最标准的
					if(sqlTable.size()>0){//含有数据，更新数据
						SqlTableLib.setJsonValToTable(sqlTable, valueArray.getJSONObject(0), true, 1);
					}else{
						int newRowIndex = sqlTable.addRow();
						EntityLib.initSqlTableDDinfo(CawGlobal.getDDTable(tableName),sqlTable, newRowIndex, newRowIndex,null);
						SqlTableLib.setJsonValToTable(sqlTable, valueArray.getJSONObject(0), true, newRowIndex);
					}
				}else{// 附件
					if(sqlTable.size()>0){
						// When editing, component rows are cleared and all input rows appended,
						// since the client sends the full set.
						if(id > 0){//编辑，需要清除原来的数据，因为前端上来的是全量数据
							sqlTable.clear();
						}else{
							// For a new entity, template rows and input rows are paired one to
							// one. Extra template rows stay untouched when the input is shorter.
							int i = 1;
							//一一对应的更新，有则更新，没有需要新增行
							for (;i<=sqlTable.size() && i<= valueArray.size();i++){
								SqlTableLib.setJsonValToTable(sqlTable, valueArray.getJSONObject(i-1), true, i);
							}
							if(valueArray.size()>sqlTable.size()){
								// valueArray数据值循环中结束时，i会++。所以这里-1，处理错位的行数
								i--;
								int startRow = sqlTable.size()+1;
								for (int j = i;j<valueArray.size();j++){
									sqlTable.addRow();
								}
								EntityLib.initSqlTableDDinfo(CawGlobal.getDDTable(mdTable.getName()),sqlTable,
										startRow, sqlTable.size(),null);
								for(;i<valueArray.size();i++){//多的行初始化默认值
									SqlTableLib.setJsonValToTable(sqlTable, valueArray.getJSONObject(i), true, startRow);
									startRow++;
								}
							}
							// Skips the general append below, which would otherwise add every
							// input row again.
							continue;
						}
					}
					// Reached for an empty table or one just cleared. Every input row is appended
					// after the dictionary defaults are set.
					int startRow = sqlTable.size()+1;
					for (int i = 0;i<valueArray.size();i++){
						sqlTable.addRow();
					}

					EntityLib.initSqlTableDDinfo(CawGlobal.getDDTable(mdTable.getName()),sqlTable,
							startRow, sqlTable.size(),null);
					for (int i = 0;i<valueArray.size();i++){
						SqlTableLib.setJsonValToTable(sqlTable, valueArray.getJSONObject(i), true, startRow);
						startRow ++;
					}
				}
			}//for
			// The merged entity goes through save, which applies the right check and returns the
			// entity id on success.
			resp = save(module.getName(),menuCode,JSON.toJSONString(entity), jsonParam,null);
			return resp;
		}else{
			return resp;
		}
	}

	/** 删除历史版本
	 * @param modules           // 模块名称，以逗号分隔
	 * @param endDate            // 删除截止日期yyyy-MM-dd
	 * @return 删除成功和失败的模块
	 */
	public Response deleteHistoricalVersion(String modules, String endDate) {
		/* delete from v table where docno in (select id from main table_v where lastModifyDate < endDate limit 3000) */
		if(modules == null || endDate == null || endDate.contains("'")){
			// Missing arguments, or an end date containing a quote, give a null response.
			return null;
		}
		List<AuditTrailData> trails = new ArrayList<AuditTrailData>();

		JSONArray success = new JSONArray();
		JSONArray failed = new JSONArray();

		// Module names are comma-separated. Unknown names are skipped.
		String[] moduleArray = modules.split(",");

		// Progress starts at 4, then runs from 5 toward 95 across tasks. For example, 10 tasks
		// report 5, 14, 23 and so on up to 86.
		ProgressUtil.updateProcessStatus(4, "init");

		List<HvDelDto> hvlist = new ArrayList<HvDelDto>();
		for(String moduleName : moduleArray) {
			Module module = CawGlobal.getModule(moduleName);
			if(module == null){
				continue;
			}

			// Child tables are queued before the main table of each module. The main table, tables
			// with a discriminator column, and tables with no dictionary entry or marked
			// only-in-main are skipped.
			for (MdTable mdTable : module.getTable().values()){
				if(StringLib.isEqual(module.getMainTable(), mdTable.getName())){
					continue;
				}
				if(StringLib.isNotEmpty(mdTable.getDiscriminatorColumn())){
					continue;
				}
				DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
				if(ddTable == null || ddTable.isOnlyInMain()){
					continue;
				}
				HvDelDto dto = new HvDelDto();
				dto.setModule(module.getName());
				dto.setTable(ddTable.getName());
				// Child version rows are removed where their header key points to main version
				// rows older than endDate. Each statement is capped at 3000 rows.
				dto.setConditionstr(" where "+mdTable.getHpk()+ " in(select id from "+module.getMainTable()+"_v"+ " where lastModifyDate"+ " < '"+ endDate +"') limit 3000;");
				hvlist.add(dto);
			}//main table last
			HvDelDto dto = new HvDelDto();
			dto.setModule(module.getName());
			dto.setTable(module.getMainTable());
			dto.setConditionstr(" where lastModifyDate < '"+ endDate +"' limit 3000;");
			dto.setMainTable(true);
			hvlist.add(dto);
		}
		Map<String,Long> startTimeMap = new HashMap<String,Long>();
		Set<String> failedModuleSet = new HashSet<String>();

		for(int i = 0;i<hvlist.size();i++) {
			HvDelDto dto = hvlist.get(i);

			Module module = CawGlobal.getModule(dto.getModule());

			ProcessStatus ps = ProgressUtil.updateProcessStatus(5+i*90/hvlist.size(), CawGlobal.getMess(module.getMess())+":"+dto.getTable());
			// An interrupt stops the remaining tasks, but the audit entries for finished modules
			// are still written.
			if(ps == ProcessStatus.INTERRUPTED) {
				break;
			}

			// The start time is taken at a module's first task, so the main-table audit covers all
			// of that module's tables.
			if(!startTimeMap.containsKey(dto.getModule())){
				startTimeMap.put(dto.getModule(), DateLib.getCurTime().getTime());
			}

			String sql_loop = "delete from "+dto.getTable()+ "_v " + dto.getConditionstr();
			boolean with_exception = false;
			try {
				// The delete repeats until no rows are affected or 10000 rounds have run. For
				// example, 7000 old rows run as 3000, 3000, 1000 and then 0.
				int loop = 10000;
				int count = 0;
				do
				{
					count = 0;
					loop -- ;
					count =  CawDs.runUpdate(sql_loop);
				} while (count!=0 && loop > 0);

			} catch (SQLException e) {
				CawLog.logException(e);
				with_exception = true;
				failedModuleSet.add(dto.getModule());
			}

			// Only the main-table task records the outcome. A failure on any earlier child table
			// marks the module failed through failedModuleSet.
			if(dto.isMainTable()){
				long startTime = startTimeMap.get(dto.getModule());
				AuditTrailData trailData = new AuditTrailData();
				trailData.setMenuCode("deleteHistoricalVersion");
				trailData.setModuleName(dto.getModule());
				trailData.setOperation("core.delete");
				trailData.setExeTime(DateLib.getCurTime().getTime() - startTime);
				trailData.setOperationInfo(endDate);
				if(with_exception || failedModuleSet.contains(dto.getModule())){
					failed.add(dto.getModule());
					trailData.setOperationDesc("deleteFail");
				}else{
					success.add(dto.getModule());
					trailData.setOperationDesc("deleteSuccess");
				}
				trails.add(trailData);
			}
		}
		AuditTrailLib.addAuditTrail(trails);

		JSONObject result = new JSONObject();
		result.put("success", success);
		result.put("failed", failed);

		// Returns the lists of successful and failed modules. A module interrupted before its main
		// table appears in neither list.
		return Response.ok(result.toJSONString()).build();
	}
	
	/** 获取模块权限
	 * @param module
	 * @param beId
	 * @return
	 */
	public Response moduleRight(String module,long beId) {
		UserDto udto = CawContext.getUser();
		UserRightInfo userRight =  UserLib.getRight(udto.getUid());
		// The frame right is looked up by the given name and beId for the current user. A null
		// right gives an error response.
		FrameRight right = userRight.getFrameRight(module, beId);
		if(right == null)
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "right == null");
		return CheckMsgLib.returnObject(right);
	}
	
	

}
