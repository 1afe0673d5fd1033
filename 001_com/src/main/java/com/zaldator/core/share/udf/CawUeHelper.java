/*
 * Turns one row of a user-defined editor table into runtime metadata and registers it in the
 * caches. handleUdfEditor checks the row and gets a Module from hanlderModuleCreate. It then
 * builds and caches a data dictionary for each of the module's tables that is not yet cached.
 * After that it runs halderModuleAfterDD, caches the module and sets up search info.
 * initModuleInfo, hanlderDataDictCreate, initDataDictInfo, hanlderSearchCreate, initSearchInfo,
 * initMenuInfo and checkModifyAllow do nothing or return null here, so the fallback paths in
 * handleUdfEditor apply unless they are overridden. handleMenu grants a fixed set of function
 * rights on a menu entry.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.app.ModuleTemplate;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.ShareControl;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.MdChecker;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuFuncUtil;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.server.ModuleProcessor;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.util.Set;
import java.util.regex.Pattern;

//### 从 udfEditor 自动创建 module,datadict.
public class CawUeHelper implements UdfEditorHelper {
	private static final long serialVersionUID = 1L;
	
	//-- 验证模式
	public static final Pattern mPattern = Pattern.compile("^udf[a-z\\d]+$");
	
	// 方法说明:	已过程化的处理
	@Override
	public boolean handleUdfEditor(SqlTable ue, int row) {
        if(ue == null || ue.size() == 0){
            return false;
        }

        // Rows are numbered from 1, so a table of 3 rows accepts rows 1 to 3 and rejects 0 and 4.
        if(row <= 0 || row > ue.size()){
            return false;
        }

        if(ue.getLong(row, "id") == 0){
	    	return false;
	    }
	    
	    String moduleName = ue.getString(row, "code");
		if(!mPattern.matcher(moduleName).find()){
			return false;
		}
		
		Module module = CawGlobal.getModule(moduleName);
		// A module already registered under this code is rebuilt only if it was itself made from a
		// user-defined editor. An unknown code is let through and a new module is built.
		if(module != null){
			if(!module.isUdfEditor()){  //-- 不是 udfModule 不处理
				return false;
			}
		}
		
	    String ueMess = ue.getString(row, "editorMess");
	    // The type is resolved through the app template, so it names the template module to copy
	    // rather than the raw editor type.
	    String ueType = this.getUeType(ue, row);
	    
	    //-- 处理 Module 
	    module = this.hanlderModuleCreate(ue, row);
	    if(module == null){
	    	return false;
	    }
	    
	    //-- 处理 Datadict 
	    for (MdTable mdTable : module.getTable().values()) {
		    String tableName = mdTable.getName();
		    
		    //-- 忽略缓存已经存在的元数据
		    DdTable ddTable = CawGlobal.getDDTable(tableName);
		    // Tables that already have a cached dictionary keep it unchanged and are not rebuilt.
		    if(ddTable != null){
	    	    continue;
		    }
		    
		    //-- 根据 UdfEdidtor 信息创建 metadata 资料 
		    ddTable = this.hanlderDataDictCreate(ue,row,module,tableName);
		    
		    //-- 自动创建资料表
		    if(ddTable == null && !StringLib.isEmpty(mdTable.getTpl())){
		    	ddTable = CawGlobal.getDDTable(mdTable.getTpl());
		    	if(ddTable != null){
		    		ddTable = ddTable.getRefCopy(mdTable.getName());
		    		ddTable.setVirtual(false);
		    		ddTable.setName(tableName);
		    		ddTable.setMess(ueMess);
		    	}
		    }
		    
		    // Failing here returns false for the whole call. Dictionaries cached for earlier
		    // tables in this loop stay cached, but the module itself is not cached.
		    if(ddTable == null){
		    	return false;
		    }
		    
		    //-- 初始化资料表的信息
		    this.initDataDictInfo(ue, row, module, ddTable);
		    
		    MessLib.hanleI18n(ddTable, null);
		    
		    CawCache.putObject("ddCache", tableName, ddTable);
		    
	    }

	    this.halderModuleAfterDD(ue, row, module);
	    
	    CawCache.putObject("moduleCache",module.getName(),module);
	    
	    // A share control is added only for fm-editor modules that have none yet, so an existing
	    // entry is never overwritten.
	    if (module.isFmEditor() && !CawCache.getCache(ShareControl.CACHE_KEY).isKeyInCache(module.getName())) {
	    	ShareControl sc = new ShareControl();
	    	sc.setModuleName(module.getName());
	    	sc.setSeparate(false);
			CawCache.putObject(ShareControl.CACHE_KEY, sc.getModuleName(), sc);
	    }
	    
	    //-- 处理搜索
	    StSearchInfo ssInfo = this.hanlderSearchCreate(ue, row, module);
	    // The fallback copies the cached search of the editor type and renames it to the module.
	    // Every @module@ in its original default condition is replaced by the main table, so
	    // udfsales for example replaces @module@. A lookup pattern under the same name is cached
	    // alongside it.
	    if(ssInfo == null){
	    	//-- 通过 CACHE 定义查找对象
	        ssInfo = (StSearchInfo)CawCache.getObject(StSearchInfo.CACHE_KEY,ueType);
	        if(ssInfo != null){
	        	ssInfo = ClassLib.copyObject(ssInfo);
	        	if(ssInfo != null){
			        ssInfo.setName(module.getName());
			        ssInfo.setMess(ueMess);
			        ssInfo.setSrcSt(module.getMainTable());
			        ssInfo.setAccessModule(module.getName());
			        ssInfo.setDefCond(ssInfo.getOrgDefCond().replace("@module@", module.getMainTable()));
			        ssInfo.setSupportDeletedData(true);
			        ssInfo.setStKey("");
		    	    ssInfo.resetInit();
		    	    CawCache.putObject(StSearchInfo.CACHE_KEY, ssInfo.getName(), ssInfo);
		    	    
		    	    //lookup
		    	    LookupPattern pattern = new LookupPattern();
		    	    pattern.setCode(ssInfo.getName());
		    	    pattern.setType("lookup");
		    	    CawCache.putObject("patternCache", ssInfo.getName(), pattern);
		    	}
	        }
	    }
	    
	    // This runs even when no search info was found, so ssInfo may be null here.
	    this.initSearchInfo(ue, row, module, ssInfo);
	    
	    return true;
	}


	// 方法说明:	获取 udfEditor 类型
	public String getUeType(SqlTable ue , int row){
		// If the template for the editor type names a module, that module name is returned;
		// otherwise the raw editorType value is returned.
		String ueType = ue.getString(row, "editorType");
		ModuleTemplate vt = (ModuleTemplate)CawAppConfig.getTemplate(ueType);
        	 if(vt != null && !StringLib.isEmpty(vt.getModule())){
        		 ueType = vt.getModule();
        	}
	    return ueType;
	}

	
	//方法说明:	通过 UdfEditor 信息创建一个 Module
	public Module hanlderModuleCreate(SqlTable ue ,int row){
		String moduleName = ue.getString(row,"code");
		String ueMess = ue.getString(row,"editorMess");
		String ueType = this.getUeType(ue,row);

		//当前 Module 不存在, 需要创建
	    Module smodule = CawGlobal.getModule(ueType);
	    
	    Module module = new Module();
	    
	    // With no template, the module gets a single table named after the code, with the template
	    // table Iz_tpl_01, key code and one initial row, plus two checkers.
	    if(smodule == null){  //-- 找不到原来的定义,需要自动创建 module 对象
		    module.setName(moduleName);
		    module.setMainTable(moduleName);
		    
		    MdTable mdTable = new MdTable();
		    mdTable.setName(moduleName);  //-- 原 module 的结构, 指向 VI 的原表
		    mdTable.setTpl("Iz_tpl_01");
		    mdTable.setKey("code");
		    mdTable.setInitRow(1);
		    module.addTable(mdTable);
		    
		    //添加到 entity 对象类定义
		    EntityLib.newAddTable(moduleName, moduleName);

		    //-- 最少要加一个 checker
		    MdChecker c1 = new MdChecker();
		    c1.setCheckClass("com.zaldator.core.ejb.checker.ModuleChecker");
		    module.addChecker(c1);
		    
		    MdChecker c2 = new MdChecker();
		    c2.setCheckClass("com.zaldator.core.ejb.checker.ExtDataChecker");
		    module.addChecker(c2);
	    }else{
	    	//原来的 module 存在,使用已有的 module 定义进行复制
	    	module = ClassLib.copyObject(smodule);
			module.setName(moduleName);
			module.setTemplet(false);
			// The main table and every table name have @module@ replaced by the code; for example,
			// @module@_d becomes udfsales_d. The table and checker maps are cleared first, so the
			// result holds only the tables rebuilt below.
			module.setMainTable(module.getMainTable().replace("@module@", moduleName));
			module.getTable().clear();
			module.getChecker().clear();
			
	    	for (MdTable mdTable : smodule.getTable().values()) {
	    		mdTable = ClassLib.copyObject(mdTable);
	    		mdTable.setName(mdTable.getName().replace("@module@", moduleName));
	    		module.addTable(mdTable);
	    		
	    		//添加到 entity 对象类定义
			    EntityLib.newAddTable(mdTable.getName(), moduleName);
			}
	    	for (MdChecker checker : smodule.getChecker().values()) {
	    		module.addChecker(checker);
			}
	    }	
	    
	    //-- 通用配置
	    module.setName(moduleName);
	    module.setMess(ueMess);
	    module.setUdfEditor(true);
	    module.setUseAccess(true);
	    module.setUseApv(true);
	    module.setUseChangenote(true);
	    module.setCodeDupLevel("ALL");
	    
	    this.initModuleInfo(ue, row, module);
	    return module;
	}
	
	//方法说明::初始化 Module(MdTable,MdChecker)
	public void initModuleInfo(SqlTable ue ,int row,Module module){
		
	}
	
	//方法说明:	自动创建资料字典的方法
	public DdTable hanlderDataDictCreate(SqlTable ue ,int row,Module module,String table){
		return null;
	}
	
	//方法说明:	初始化资料字典的方法 设置表主键,按字段顺序 
	public void initDataDictInfo(SqlTable ue ,int row,Module module,DdTable dTable){
		
	}
	
	//方法说明:	生成 datadict 资料后续处理
	public void halderModuleAfterDD(SqlTable ue ,int row,Module module){
		//-- 处理另外业务 : Module Init
		if(module.isUseAccess()){
			ModuleProcessor.handleAccess(module,null,null);
		}
		if(module.isUseAttach()){
			ModuleProcessor.handleAttach(module, null);
			// component_attachment no
			if (CawLib.isEnableAttachNo()) {
				DdTable mainTable = CawGlobal.getDDTable(module.getMainTable());
				if (mainTable != null && !mainTable.getColumn().containsKey("attachmentNo")) {
					mainTable.addColumn(AttachLib.createAttachmentNo(), false);
				}
			}
		}
	}
	
	//方法说明:	创建 搜索对象
	public StSearchInfo hanlderSearchCreate(SqlTable ue ,int row,Module module){
		return null;
	}

	
	//方法说明:	初始化搜索对象
	public void initSearchInfo(SqlTable ue ,int row,Module module,StSearchInfo ssInfo)
	{
	}


	// 方法说明:	删除 udfEditor 检查 是否可以删除当前 UdfEditor
	@Override
	public CheckMsg checkModifyAllow(SqlEntity ue) {
	    return null;
	}

	/**
	 * Rights are added only when the menu's module is registered. Attachment rights depend on
	 * useAttach, the access right on useAccess, and print and preview only on editorType tran or
	 * fm. initMenuInfo and resetMenuFunc run even when the module is not found.
	 */
	@Override
	public void handleMenu(MenuItemConfig smenu, SqlTable ue, int row) {
        Module module = CawGlobal.getModule(smenu.getModule());
        if(module != null){
        	Set<String> menuFunctionSet = smenu.getFuncs();
            menuFunctionSet.add(ModuleFuncRight.OPEN_OTHERUSER.getValue());
            menuFunctionSet.add(ModuleFuncRight.SAVE.getValue());
            menuFunctionSet.add(ModuleFuncRight.SAVE_OTHERUSER.getValue());
            menuFunctionSet.add(ModuleFuncRight.SAVE_APPROVED.getValue());
            menuFunctionSet.add(ModuleFuncRight.SAVE_INPROGRESS.getValue());
            menuFunctionSet.add(ModuleFuncRight.SAVE_NEW.getValue());
            menuFunctionSet.add(ModuleFuncRight.SAVEAS.getValue());
            menuFunctionSet.add(ModuleFuncRight.RENAME.getValue());
            menuFunctionSet.add(ModuleFuncRight.SAVEAS_OTHERUSER.getValue());
            menuFunctionSet.add(ModuleFuncRight.DELETE.getValue());
            menuFunctionSet.add(ModuleFuncRight.DELETE_OTHERUSER.getValue());
            menuFunctionSet.add(ModuleFuncRight.DELETE_APPROVED.getValue());
            menuFunctionSet.add(ModuleFuncRight.VIEWOLD.getValue());
            menuFunctionSet.add(ModuleFuncRight.VIEWOLD_OTHERUSER.getValue());
            if(module.isUseAttach()){
                menuFunctionSet.add(ModuleFuncRight.ATTACH.getValue());
                menuFunctionSet.add(ModuleFuncRight.ATTACHUPD.getValue());
                menuFunctionSet.add(ModuleFuncRight.ATTACHVIEW.getValue());
                menuFunctionSet.add(ModuleFuncRight.ATTACHDEL.getValue());
            }
            if(module.isUseAccess()){
                menuFunctionSet.add(ModuleFuncRight.ACCESS.getValue());
            }
            menuFunctionSet.add(ModuleFuncRight.UDFLAYOUT.getValue());
            menuFunctionSet.add(ModuleFuncRight.UDFFIELD.getValue());
            menuFunctionSet.add(ModuleFuncRight.DELETE_UDFFIELD.getValue());
            menuFunctionSet.add(ModuleFuncRight.UDFUPDATE.getValue());
            menuFunctionSet.add(ModuleFuncRight.DATAIMPORT.getValue());
            menuFunctionSet.add(ModuleFuncRight.DATAEXPORT.getValue());
            menuFunctionSet.add(ModuleFuncRight.DATADUPCHECK.getValue());
            menuFunctionSet.add(ModuleFuncRight.REQUIREDFIELDCHECK.getValue());

            String editorType = ue.getString(row, "editorType");
            if(editorType.equals("tran") 
            		|| editorType.equals("fm") ) {
            	menuFunctionSet.add(ModuleFuncRight.PRINT.getValue());
                menuFunctionSet.add(ModuleFuncRight.PREVIEW.getValue());
            }

            menuFunctionSet.add(ModuleFuncRight.UPDATE.getValue());
            menuFunctionSet.add(ModuleFuncRight.SAVEASTEMPLATE.getValue());
            menuFunctionSet.add(ModuleFuncRight.UPDATEOTHERTEMPLATE.getValue());
            menuFunctionSet.add(ModuleFuncRight.DELETETEMPLATE.getValue());
        }
        initMenuInfo(ue, row, smenu);
        MenuFuncUtil.resetMenuFunc(smenu);
	}

	/**
	 * 方法说明:初始化菜单信息
	 */
	public void initMenuInfo(SqlTable ue, int row, MenuItemConfig smenu) {
	    return;
	}
}
