/*
 * Helpers for per-record access control. resetAccessValue copies an AccessRightDto's flags and its
 * role and user white and black lists into an entity's main row and its "<main>_white" and
 * "<main>_black" child tables. initModuleAccessDatadict sets the import, export and easy flags on
 * the matching data-dictionary columns and module tables from the module's AccessControl settings.
 * AccessControl objects are read from CawCache first; otherwise they come from an EJB that is
 * looked up lazily and held in a static field, which initAccessCache can also ask to preload. A
 * static list of AcSrcInfo entries is seeded with four sources, can be extended through
 * addCalcSrc, and is indexed by srcst in a map that getSrcMap rebuilds on demand.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.ITableDelete;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.TableDeleteAdapter;
import com.zaldator.core.share.dto.ge.AcSrcInfo;
import com.zaldator.core.share.dto.ge.AccessControl;
import com.zaldator.core.share.dto.ge.AccessRightDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.AccessControlLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccessLib {
	/**
	 * Set once by initAcEJB and shared by all callers; it stays null if the JNDI lookup fails, so
	 * the next call tries the lookup again.
	 */
	private static AccessControlLocal acEJB  = null;
	
	/**
	 * Syncs the entity with the DTO: row 1 of the main table gets useAccess, useAccessWl and
	 * useAccessBl, and each list table is reconciled to hold exactly the requested ids, keeping
	 * rows already present instead of recreating them. The entity must have child tables named
	 * after its main table with the _white and _black suffixes.
	 */
	public static void resetAccessValue(SqlEntity entity, AccessRightDto rightDto) {
		String mainTableName = entity.getMainTableName();
		entity.getMainData().setBoolean(1, "useAccess", rightDto.isUseAccess());
		
		SqlTable whiteTable = entity.getData(mainTableName + "_white");
		SqlTable blackTable = entity.getData(mainTableName + "_black");
		
		// With access turned off, both list tables are emptied and both list flags are cleared,
		// whatever the DTO lists contain.
		if (!rightDto.isUseAccess()) {
			whiteTable.clear();
			blackTable.clear();
			entity.getMainData().setBoolean(1, "useAccessWl", false);
			entity.getMainData().setBoolean(1, "useAccessBl", false);
			return;
		}
		
		List<Long> roleList = rightDto.getRoleWhiteList();
		List<Long> userList = rightDto.getUserWhiteList();
		SqlTable table = whiteTable;
		// A null list counts the same as an empty one; the whitelist is dropped only when both its
		// role and user lists are empty.
		if ((roleList == null || roleList.isEmpty()) && (userList == null || userList.isEmpty())) {
			table.clear();
			entity.getMainData().setBoolean(1, "useAccessWl", false);
		} else {
			entity.getMainData().setBoolean(1, "useAccessWl", true);
			// The sets merge duplicate ids, so an id listed twice yields a single row.
			final Set<Long> roleIdSet = new HashSet<Long>();
			final Set<Long> userIdSet = new HashSet<Long>();
			if (roleList != null) {
				roleIdSet.addAll(roleList);
			}
			if (userList != null) {
				userIdSet.addAll(userList);
			}
			
			// Deletes each existing row whose roleId is not requested and whose userId is not
			// requested either; a row matching on either column survives.
			ITableDelete delete = new TableDeleteAdapter(table) {
				@Override
				public boolean condition() {
					if (roleIdSet.contains(src.getLong(srcRow, "roleId"))) {
						return false;
					} else if (userIdSet.contains(src.getLong(srcRow, "userId"))) {
						return false;
					}
					
					return true;
				}
			};
			
			delete.action();
			
			// Ids already held by surviving rows (1-based) are struck from the sets, so only
			// missing ids are appended below. Example: requested roles {1,2} and a table with rows
			// for roles 2 and 5 give this result: row 5 is deleted, 2 leaves the set, and one row
			// for role 1 is added.
			for (int i = 1; i <= table.size(); ++i) {
				roleIdSet.remove(table.getLong(i, "roleId"));
				userIdSet.remove(table.getLong(i, "userId"));
			}
			
			// Role ids and user ids go into separate rows, and each new row sets only its own
			// column.
			for (long id : roleIdSet) {
				int i = table.addRow();
				table.setLong(i, "roleId", id);
			}
			
			for (long id : userIdSet) {
				int i = table.addRow();
				table.setLong(i, "userId", id);
			}
		}
		
		// The blacklist is reconciled the same way as the whitelist above, into the _black table
		// and the useAccessBl flag.
		roleList = rightDto.getRoleBlackList();
		userList = rightDto.getUserBlackList();
		table = blackTable;
		if ((roleList == null || roleList.isEmpty()) && (userList == null || userList.isEmpty())) {
			table.clear();
			entity.getMainData().setBoolean(1, "useAccessBl", false);
		} else {
			entity.getMainData().setBoolean(1, "useAccessBl", true);
			final Set<Long> roleIdSet = new HashSet<Long>();
			final Set<Long> userIdSet = new HashSet<Long>();
			if (roleList != null) {
				roleIdSet.addAll(roleList);
			}
			if (userList != null) {
				userIdSet.addAll(userList);
			}
			
			ITableDelete delete = new TableDeleteAdapter(table) {
				@Override
				public boolean condition() {
					if (roleIdSet.contains(src.getLong(srcRow, "roleId"))) {
						return false;
					} else if (userIdSet.contains(src.getLong(srcRow, "userId"))) {
						return false;
					}
					
					return true;
				}
			};
			
			delete.action();
			
			for (int i = 1; i <= table.size(); ++i) {
				roleIdSet.remove(table.getLong(i, "roleId"));
				userIdSet.remove(table.getLong(i, "userId"));
			}
			
			for (long id : roleIdSet) {
				int i = table.addRow();
				table.setLong(i, "roleId", id);
			}
			
			for (long id : userIdSet) {
				int i = table.addRow();
				table.setLong(i, "userId", id);
			}
		}
	}

	/**
	 * Adjusts data-dictionary flags for a module's access fields and returns nothing. It returns
	 * without changes in any of these cases: the name is empty, the module is unknown or does not
	 * use access, no AccessControl exists, or a needed table or column is missing (the main
	 * table's useAccess or useAccessAutoCalc, either list table, or any roleId or userId column).
	 */
	public static void initModuleAccessDatadict(String moduleName) {
		if (StringLib.isEmpty(moduleName)) {
			return;
		}
		Module module = CawGlobal.getModule(moduleName);
		if (module == null) {
			return;
		}
		
		if (!module.isUseAccess()) {
			return;
		}
		
		AccessControl ac = getAccessControl(moduleName);
		if (ac == null) {
			return;
		}
		
		String bName = module.getMainTable() + "_black";
		String wName = module.getMainTable() + "_white";
		MdTable mt_black = module.getTable().get(bName);
		MdTable mt_white = module.getTable().get(wName);
		
		DdTable mt = CawGlobal.getDDTable(module.getMainTable());
		if (mt_black == null || mt_white == null || mt == null) {
			return;
		}
		
		DdColumn useAccess = mt.getColumn().get("useAccess");
		DdColumn useAccessAutoCalc = mt.getColumn().get("useAccessAutoCalc");
		if (useAccess == null || useAccessAutoCalc == null) {
			return;
		}
		
		if (ac.isUseAccess()) {
			DdTable t_black = CawGlobal.getDDTable(bName);
			DdTable t_white = CawGlobal.getDDTable(wName);
			if (t_black == null || t_white == null) {
				return;
			}
			DdColumn w_roleId = t_white.getColumn().get("roleId");
			DdColumn w_userId = t_white.getColumn().get("userId");
			DdColumn b_roleId = t_black.getColumn().get("roleId");
			DdColumn b_userId = t_black.getColumn().get("userId");
			if (w_roleId == null || w_userId == null || b_roleId == null || b_userId == null) {
				return;
			}
			
			// Both useAccess flags start enabled. useAccessAutoCalc is exposed only when right
			// rules apply. When rules apply but manual input is not allowed, both columns stay
			// exportable but lose their import and easy flags.
			useAccess.setDataImport(true);
			useAccess.setDataExport(true);
			useAccess.setDataEasy(true);
			if (ac.isUseRightRule()) {
				useAccessAutoCalc.setDataImport(true);
				useAccessAutoCalc.setDataExport(true);
				useAccessAutoCalc.setDataEasy(true);
				if (!ac.isAllowInput()) {
					useAccess.setDataImport(false);
					useAccess.setDataEasy(false);
					useAccessAutoCalc.setDataImport(false);
					useAccessAutoCalc.setDataEasy(false);
				}
			} else {
				useAccessAutoCalc.setDataImport(false);
				useAccessAutoCalc.setDataExport(false);
				useAccessAutoCalc.setDataEasy(false);
			}
			
			// A list table is imported and exported only if its role list or its user list is in
			// use, and import is dropped again when right rules apply without manual input. Each
			// id column's three flags then follow its own list setting.
			if (!ac.isUseWhiteListRole() && !ac.isUseWhiteListUser()) {
				mt_white.setDataImport(false);
				mt_white.setDataExport(false);
			} else {
				mt_white.setDataImport(true);
				mt_white.setDataExport(true);
				if (ac.isUseRightRule() && !ac.isAllowInput()) {
					mt_white.setDataImport(false);
				}
				if (ac.isUseWhiteListRole()) {
					w_roleId.setDataImport(true);
					w_roleId.setDataExport(true);
					w_roleId.setDataEasy(true);
				} else {
					w_roleId.setDataImport(false);
					w_roleId.setDataExport(false);
					w_roleId.setDataEasy(false);
				}
				if (ac.isUseWhiteListUser()) {
					w_userId.setDataImport(true);
					w_userId.setDataExport(true);
					w_userId.setDataEasy(true);
				} else {
					w_userId.setDataImport(false);
					w_userId.setDataExport(false);
					w_userId.setDataEasy(false);
				}
			}
			
			// Same rules as the whitelist, applied to the _black table and its id columns.
			if (!ac.isUseBlackListRole() && !ac.isUseBlackListUser()) {
				mt_black.setDataImport(false);
				mt_black.setDataExport(false);
			} else {
				mt_black.setDataImport(true);
				mt_black.setDataExport(true);
				if (ac.isUseRightRule() && !ac.isAllowInput()) {
					mt_black.setDataImport(false);
				}
				if (ac.isUseBlackListRole()) {
					b_roleId.setDataImport(true);
					b_roleId.setDataExport(true);
					b_roleId.setDataEasy(true);
				} else {
					b_roleId.setDataImport(false);
					b_roleId.setDataExport(false);
					b_roleId.setDataEasy(false);
				}
				if (ac.isUseBlackListUser()) {
					b_userId.setDataImport(true);
					b_userId.setDataExport(true);
					b_userId.setDataEasy(true);
				} else {
					b_userId.setDataImport(false);
					b_userId.setDataExport(false);
					b_userId.setDataEasy(false);
				}
			}
		} else {
			// With access off in the AccessControl, both list tables and both main-table columns
			// lose import, export and easy entry; the id columns keep whatever flags they had.
			mt_black.setDataImport(false);
			mt_black.setDataExport(false);
			mt_white.setDataImport(false);
			mt_white.setDataExport(false);
			useAccess.setDataImport(false);
			useAccess.setDataExport(false);
			useAccess.setDataEasy(false);
			useAccessAutoCalc.setDataImport(false);
			useAccessAutoCalc.setDataExport(false);
			useAccessAutoCalc.setDataEasy(false);
		}
	}
	
	/**
	 * Resolves AccessControlEJB through JNDI only while acEJB is unset; a lookup failure is logged
	 * and leaves acEJB null.
	 */
	private static void initAcEJB() {
		if (acEJB != null) {
			return;
		}
		try {
			acEJB = JNDILocator.getInstance().lookupEJB("AccessControlEJB", AccessControlLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}
	
	
	/**
	 * Returns the cached AccessControl for the module or, on a cache miss, the one the EJB
	 * supplies; an empty name gives null. This method returns the EJB result as is and does not
	 * put it into CawCache itself.
	 */
	public static AccessControl getAccessControl(String moduleName) {
		if (StringLib.isEmpty(moduleName)) {
			return null;
		}
		
		AccessControl ac = (AccessControl)CawCache.getObject(AccessControl.CACHE_KEY, moduleName);
		if (ac != null) {
			return ac;
		}
		
		initAcEJB();
		ac = acEJB.getAccessControl(moduleName);
		
		return ac;
	}
	
	/**
	 * Asks the EJB to load only the modules not yet in CawCache under AccessControl.CACHE_KEY. It
	 * does nothing when the set is null or empty, when every module is already cached, or when the
	 * EJB cannot be found.
	 */
	public static void initAccessCache(Set<String> modules) {
		if (modules == null || modules.isEmpty()) {
			return;
		}
		
		Set<String> initSet = new HashSet<String>();
		for (String module : modules) {
			if (!CawCache.contains(AccessControl.CACHE_KEY, module)) {
				initSet.add(module);
			}
		}
		
		if (initSet.isEmpty()) {
			return;
		}
		
		initAcEJB();
		if (acEJB == null) {
			return;
		}
		acEJB.initAccessCache(initSet);
	}
	
	/**
	 * Registry of calculation sources, held statically without synchronization; the static block
	 * and addCalcSrc fill it.
	 */
	private static List<AcSrcInfo> srcList = new ArrayList<AcSrcInfo>();
	/**
	 * Index of srcList by srcst, built lazily by getSrcMap.
	 */
	private static Map<String, AcSrcInfo> srcMap = null;
	
	public static void addCalcSrc(AcSrcInfo e) {
		srcList.add(e);
	}
	
	/*
	 * rebuilds the map whenever sources were added since the last call
	 */
	public static Map<String, AcSrcInfo> getSrcMap() {
		// The rebuild test compares only the two sizes; while building, a later source with the
		// same srcst overwrites an earlier one in the map.
		if (srcMap == null || srcMap.size() != srcList.size()) {
			Map<String, AcSrcInfo> map = new HashMap<String, AcSrcInfo>();
			for (AcSrcInfo e : srcList) {
				map.put(e.getSrcst(), e);
			}
			srcMap = map;
		}
		
		return srcMap;
	}
	
	static {
		// Seeds the four built-in sources. user and simpleUser carry no SQL, while employee and
		// staff carry SQL that selects user ids and ends in "= ", so that SQL is not complete
		// without a value after it.
		AcSrcInfo e = new AcSrcInfo();
		e.setSrcst("user");
		srcList.add(e);
		
		e = new AcSrcInfo();
		e.setSrcst("simpleUser");
		srcList.add(e);
		
		e = new AcSrcInfo();
		e.setSrcst("employee");
		e.setSql("select a.id from user a where a.employeeId = ");
		srcList.add(e);
		
		e = new AcSrcInfo();
		e.setSrcst("staff");
		e.setSql("select a.id from user a, staff b where a.employeeId = b.employeeId and b.employeeId != 0 and b.id = ");
		srcList.add(e);
	}
}
