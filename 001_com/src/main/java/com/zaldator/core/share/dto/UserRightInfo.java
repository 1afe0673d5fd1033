package com.zaldator.core.share.dto;

import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Per-user cache of frame rights, looked up by menu code and BE without calling the server.
 * Nothing here is read until frameRightInited is set to true.
 */
public class UserRightInfo implements Serializable {
	/**
	 * One instance shared by every UserRightInfo and returned whenever no right applies. Its visit
	 * flag is set to false once, in the static block below.
	 */
	public static final FrameRight noRight = new FrameRight();
	
	private static final long serialVersionUID = 1L;
	
    /**
     * bypass all user right and menu right
     */
	private final FrameRight visitRight = new FrameRight();
	
	/**
	 * Keys are the bare menu code for menus whose module ignores BE. Per-BE rights use menu code,
	 * "+" and BE id, so menu "abc" with BE 7 is stored as "abc+7".
	 */
	private Map<String, FrameRight> frameRights = new HashMap<String, FrameRight>();
	
	private boolean frameRightInited = false;
	
	/**
	 * When true, withFrameRight grants every right, and getFrameRight creates and widens cached
	 * rights on demand.
	 */
	private boolean menuAdmin = false;
	
	/**
	 * Only withFrameRight reads this set, to try each BE key in turn. An empty set means no right
	 * on any BE module.
	 */
	private Set<Long> beIds = new HashSet<>();
	
	static {
		noRight.setVisit(false);
	}
	
	public UserRightInfo() {
		// bypass permission check
		visitRight.setVisit(true);
	}
	
	public Map<String, FrameRight> getFrameRights() {
		return frameRights;
	}
	
	public void setFrameRights(Map<String, FrameRight> frameRights) {
		this.frameRights = frameRights;
	}

	/**
	 * @return the frameRightInited
	 */
	public boolean isFrameRightInited() {
		return frameRightInited;
	}

	/**
	 * @param frameRightInited the frameRightInited to set
	 */
	public void setFrameRightInited(boolean frameRightInited) {
		this.frameRightInited = frameRightInited;
	}
	
	public boolean isMenuAdmin() {
		return menuAdmin;
	}
	
	public void setMenuAdmin(boolean menuAdmin) {
		this.menuAdmin = menuAdmin;
	}
	
	/**
	 * get v_frame right cache for client to call this function multiple time and no worry performance of call server.<br>
	 * this function find from cache of UserRightInfo.
	 * 
	 * @param menuCode
	 * @param beId [if module considered be] 0 = consider all be which the user in<br>
	 * [if module not consider be] be is ignored
	 */
	public FrameRight getFrameRight(String menuCode, long beId) {
		// Until the cache is filled, every menu reads as having no right, even for a menu admin.
		if (!frameRightInited) {
			return noRight;	
		}
		
		boolean beModule = false;
		long thisBe = beId;
		
		MenuItemConfig menuInfo = CawGlobal.getNavMenu(menuCode);
		// A menu code with no nav menu config gets this instance's visit-only right, not noRight.
		if (menuInfo == null) {
			return visitRight;
		}
		
		// check module consider be or not 
		Module module = CawGlobal.getModule(menuInfo.getModule());
		// A module is treated as BE-aware only when it is found and shows the BE option. Otherwise
		// any beId passed in is replaced by 0.
		if (module != null && module.showBeOption()) {
			beModule = true;
		}
		
		// be is ignored when module does not consider be
		if (!beModule) {
			thisBe = 0;
		}
		
		// this Menu / BE to get right frame from cache
		FrameRight right = null;
		if (beModule) {
			// BE 0 means "any BE of the user". A non-admin gets the right stored under the bare
			// menu code, not a per-BE key.
			if (thisBe == 0) {
				if (this.menuAdmin) {
					// Be Admin has full right on all be
					return visitRight;
				} else {
					// find one of current user be, or no right
					right = this.frameRights.get(menuCode);
					if (right == null) {
						return noRight;
					}
					return right;
				}
			} else {
				// create a visit right for Be Admin if none is cached
				right = this.frameRights.get(menuCode + "+" + thisBe);
				if (right == null && this.menuAdmin) {
					right = new FrameRight();
					right.setVisit(true);
					// Cached so later calls return the same object and initAdminMenu runs only
					// once for this key.
					this.frameRights.put(menuCode + "+" + thisBe, right);
				}
				if (right == null) {
					return noRight;
				} else {
					if (this.menuAdmin) {
						// Applies to assigned rights too, adding the menu's functions on top of
						// them.
						initAdminMenu(right, menuInfo);
					}
					return right;
				}
			}
		} else {
			// no be module
			right = this.frameRights.get(menuCode);
			if (right == null) {
				if (this.menuAdmin) {
					// create a visit right for BE Admin if no right assign
					right = new FrameRight();
					right.setVisit(true);
					// Stored under the bare menu code so the admin's right is reused on later
					// calls.
					this.frameRights.put(menuCode, right);
				} else {
					return noRight;
				}
				
			}
			if (this.menuAdmin) {
				initAdminMenu(right, menuInfo);
			}
			return right;
		}
	}
	
	/**
	 * Only ever turns flags on, never off. After the first call on a right, later calls change
	 * nothing, even if the menu config differs.
	 */
	private void initAdminMenu(FrameRight right, MenuItemConfig menuInfo) {
		if (!right.isMenuAdminInit()) {
			right.setMenuAdminInit(true);
			
			// grant only the functions defined in the menu config, others keep their original value
			if (menuInfo.withFunc(ModuleFuncRight.OPEN_OTHERUSER))			right.setOpen_other(true);
			if (menuInfo.withFunc(ModuleFuncRight.SAVE))					right.setSave(true);
			if (menuInfo.withFunc(ModuleFuncRight.SAVE_NEW))				right.setSave_new(true);
			if (menuInfo.withFunc(ModuleFuncRight.SAVE_OTHERUSER))			right.setSave_other(true);
			if (menuInfo.withFunc(ModuleFuncRight.SAVE_APPROVED))			right.setSave_apv(true);
			if (menuInfo.withFunc(ModuleFuncRight.SAVE_INPROGRESS))			right.setSave_inprogress(true);
			if (menuInfo.withFunc(ModuleFuncRight.SAVEAS))					right.setSaveAs(true);
			if (menuInfo.withFunc(ModuleFuncRight.RENAME))					right.setRename(true);
			if (menuInfo.withFunc(ModuleFuncRight.SAVEAS_OTHERUSER))		right.setSaveAs_other(true);
			if (menuInfo.withFunc(ModuleFuncRight.DELETE))					right.setDelete(true);
			if (menuInfo.withFunc(ModuleFuncRight.DELETE_OTHERUSER))		right.setDelete_other(true);
			if (menuInfo.withFunc(ModuleFuncRight.DELETE_APPROVED))			right.setDelete_apv(true);
			if (menuInfo.withFunc(ModuleFuncRight.VIEWOLD))					right.setViewOld(true);
			if (menuInfo.withFunc(ModuleFuncRight.VIEWOLD_OTHERUSER))		right.setViewOld_other(true);
			if (menuInfo.withFunc(ModuleFuncRight.ATTACHUPD))				right.setAttachUpd(true);
			if (menuInfo.withFunc(ModuleFuncRight.ATTACHVIEW))				right.setAttachView(true);
			if (menuInfo.withFunc(ModuleFuncRight.ATTACHDEL))				right.setAttachDel(true);
			if (menuInfo.withFunc(ModuleFuncRight.PRINT))					right.setPrint(true);
			if (menuInfo.withFunc(ModuleFuncRight.PREVIEW))					right.setPreview(true);
			if (menuInfo.withFunc(ModuleFuncRight.ACCESS))					right.setAccess(true);
			if (menuInfo.withFunc(ModuleFuncRight.UDFLAYOUT))				right.setUdfLayout(true);
			if (menuInfo.withFunc(ModuleFuncRight.UDFFIELD))				right.setUdfField(true);
			if (menuInfo.withFunc(ModuleFuncRight.DELETE_UDFFIELD))			right.setDelete_udfField(true);
			if (menuInfo.withFunc(ModuleFuncRight.UDFUPDATE))				right.setUdfUpdate(true);
			if (menuInfo.withFunc(ModuleFuncRight.DATAIMPORT))				right.setDataImport(true);
			if (menuInfo.withFunc(ModuleFuncRight.DATAEXPORT))				right.setDataExport(true);
			if (menuInfo.withFunc(ModuleFuncRight.EBI_FORMAT))				right.setEbi_format(true);
			if (menuInfo.withFunc(ModuleFuncRight.DATADUPCHECK))			right.setDataDupCheck(true);
			if (menuInfo.withFunc(ModuleFuncRight.REQUIREDFIELDCHECK))		right.setRequiredFieldCheck(true);
			if (menuInfo.withFunc(ModuleFuncRight.UPDATE))					right.setUpdate(true);
			if (menuInfo.withFunc(ModuleFuncRight.SAVEASTEMPLATE))			right.setSaveAsTemplate(true);
			if (menuInfo.withFunc(ModuleFuncRight.UPDATEOTHERTEMPLATE))		right.setUpdateOtherTemplate(true);
			if (menuInfo.withFunc(ModuleFuncRight.DELETETEMPLATE))			right.setDeleteTemplate(true);
		}
	}
	
	/**
	 * Per-instance right with only visit set, also returned by getFrameRight for unknown menus and
	 * for BE admins with BE 0.
	 */
	public FrameRight getVisitRight() {
		return visitRight;
	}

	/**
	 * @return the beIds
	 */
	public Set<Long> getBeIds() {
		return beIds;
	}

	/**
	 * @param beIds the beIds to set
	 */
	public void setBeIds(Set<Long> beIds) {
		this.beIds = beIds;
	}
	
	/**
	 * get v_frame right cache for client to call this function multiple time and no worry performance of call server.<br>
	 * this function find from cache of UserRightInfo.
	 * 
	 * @param menuCode
	 * @param rightStr [SV] save, [VO] viewOld, [AU] attachUpd, [AV] attachView, [AD] attachDel, [DE] delete, [AC] access, [OU] other, [PR] print / export, [FD] userDefField,
	 * 						[UL] udfLayout, [EBI] ebi, [SAT] saveAsTemplate, [UOT] updateOtherTemplate, [DT] deleteTemplate, [DUC] dupCheckData, [RFC] requiredFieldCheck, [MS] menuSetting
	 */
	public boolean withFrameRight(String menuCode, String rightStr) {
		if (!frameRightInited) {
			return false;	
		}
		
		// Returns true before the menu lookup, so a menu admin passes even for a menu code with no
		// config.
		if (menuAdmin) {
			return true;
		}
		
		MenuItemConfig menuInfo = CawGlobal.getNavMenu(menuCode);
		// Unlike getFrameRight, an unknown menu denies here.
		if (menuInfo == null) {
			return false;
		}
		
		boolean beModule = false;
		// check module consider be or not 
		Module module = CawGlobal.getModule(menuInfo.getModule());
		if (module != null && module.showBeOption()) {
			beModule = true;
		}
		
		FrameRight right = null;
		if (beModule) {
			// Any single BE that grants the right is enough. The bare menu code key is never
			// consulted for BE modules.
			for (Long thisBe : beIds) {
				right = this.frameRights.get(menuCode + "+" + thisBe);
				if (right != null && right.withRight(rightStr)) {
					return true;
				}
			}
			return false;
		} else {
			right = this.frameRights.get(menuCode);
			if (right == null) {
				return false;
			}
			if (right.withRight(rightStr)) {
				return true;
			}
			
			return false;
		}
	}
	
}
