/*
 * Carries one user's preferences and flags as a serializable bean, mostly plain get/set pairs
 * whose starting values come from the field initializers. The raw settings live in the setting
 * JSON object. getLayoutInfo turns its "layout" string into a LayoutInfoDto once and keeps the
 * result in settingMap, so later calls reuse that object. getDefLangGroup and getDefActionGroup
 * parse their stored JSON-array strings on every call, falling back to built-in lists when the
 * string is empty. The deprecated single-id accessor reads the first entry of defBeIds.
 */
package com.zaldator.core.share.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.email.EmailBookDto;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSettingDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private long uid;
	
	private boolean admin;
	
	private String themeCode;
	
	private String langGroup;
	
	private String actionGroup;
	
	private String formatOption;
	
	private long themeId;
	
	/**
	 * Starts as an empty object, so on a fresh instance getString("layout") yields nothing and
	 * getLayoutInfo falls back to a default LayoutInfoDto.
	 */
	private JSONObject setting = new JSONObject();
	
	private boolean overwriteDraft;
	
	private boolean overwriteAutoSaveDraft;
	
	private int autoSaveInterval;
	
	private boolean autoSave;
	
	/**
	 * first login / last save in success login
	 */
	private boolean defaultTp;
	
	/**
	 * cache of parsed settings to avoid multiple parse at Client Side
	 */
	private Map<String, Object> settingMap = new HashMap<String, Object>();
	
	/**
	 * The three page sizes are ints that start at 0 until a setter runs; this class applies no
	 * minimum or range check.
	 */
	private int searchPageSize;
	
	private int lookupPageSize;
	
	private int mlookupPageSize;
	
	/**
	 * 1 for always show, 2 for always hide
	 */
	private int showLookupFilter = 0;
	
	private boolean enterApprovalTabFromBPM = true;
	
	/**
	 * Order matters: the deprecated getDefBeId returns only the element at index 0.
	 */
	private List<Long> defBeIds = new ArrayList<>();
	
	private boolean deleteMyDraft = false;
	
	private boolean deleteOtherDraft = false;
	
	/**
	 * time out to show lock screen, in minute, 0 = unlimited, i.e. never lock
	 */
	private int timeOutToLock = 0;
	
	/**
	 * time out to forced logout, in minute, 0 = unlimited, i.e. never forced logout
	 */
	private int timeOutToLogout = 0;
	
	private long desktop;
	
	private String defLangKey;
	
	private boolean followBE = true;
	
	/**
	 * true = auto scale to fit paper, false= default scale 1:1
	 */
	private boolean excelScale = false;
	
	/**
	 * rerun EBI before export
	 */
	private boolean rerunEBIBeforeExport = true;
	
	/**
	 * Stays null until setBookmarkJson is called, unlike setting, which starts as an empty object.
	 */
	private JSONObject bookmarkJson = null;
	
	private List<EmailBookDto> emailBook = new ArrayList<EmailBookDto>();
	
	private boolean autoNewAfterSave = false;
	
	private boolean autoNewAfterSaveNew = false;
	
	private boolean autoNewAfterSaveAs = false;
	
	private boolean enableEditTablePaging = true;
	
	private int editTablePageSize;
	
	private boolean editTableColSetup = true;
	
	private boolean editTableColSetupLoadOther = true;
	
	private boolean editTableColSetupApplyToOther = true;
	
	private boolean editTableColSetupSetAsDefault = true;
	
	private boolean skipAccessCheckUserOption = false;
	
	/**
	 * Null until set, so callers of getEmailSender must handle the null case themselves.
	 */
	private SqlTable emailSender = null;
	
	/**
	 * A map of Long keys to Long lists, starting empty; the class only stores and returns it.
	 */
	private Map<Long, List<Long>> userBes = new HashMap<Long, List<Long>>();
	
	private boolean runLookupWithId = true;
	
	private boolean runLookup = true;
	
	private boolean viewSysStatus = false;
	
	private boolean pwdHisExempt = false; // Exempt from Password History Restrictions
	
	private boolean pwdReqExempt = false; //Exempt from Password Requirements
	
	/**
	 * The four download flags all start true, so every format is on until a setter turns it off.
	 */
	private boolean downloadPdf = true;
	
	private boolean downloadExcel = true;
	
	private boolean downloadHtml = true;
	
	private boolean downloadRtf = true;
	
	private boolean disableShortcut;
	
	/**
	 * Only calls super(); every field keeps its declared initial value, so the booleans
	 * initialised to true start enabled.
	 */
	public UserSettingDto() {
		super();
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
	
	public boolean isAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}
	
	/**
	 * Returns the same cached object on repeated calls, so changes a caller makes to it persist in
	 * this instance until the "layout" entry in settingMap is replaced.
	 */
	public LayoutInfoDto getLayoutInfo() {
		// settingMap holds Object values, so if other code puts a non-LayoutInfoDto under "layout"
		// this cast throws ClassCastException.
		LayoutInfoDto layoutInfo = (LayoutInfoDto) this.settingMap.get("layout");
		// Null covers both a first call and a missing cache entry; only then is the JSON string
		// read and parsed.
		if (layoutInfo == null) {
			String layout = this.setting.getString("layout");
			// A null or empty string skips parsing entirely, leaving layoutInfo null for the
			// fallback below.
			if (!StringLib.isEmpty(layout)) {
				try {
					layoutInfo = JSON.parseObject(layout, LayoutInfoDto.class);
				} catch (Exception e) {
					// A malformed layout string is logged and swallowed rather than thrown, so the
					// caller still gets a usable default object.
					CawLog.logException(e);
				}
			}
			// Reached when the string was empty or parsing failed; a new LayoutInfoDto with its
			// own defaults is used instead.
			if (layoutInfo == null) {
				layoutInfo = new LayoutInfoDto();
			}
			// The default is cached too, so a bad or empty layout is not parsed again on later
			// calls.
			this.settingMap.put("layout", layoutInfo);
		}
		return layoutInfo;
	}

	public JSONObject getSetting() {
		return setting;
	}

	/**
	 * Replacing the JSON does not clear settingMap, so a layout already cached by getLayoutInfo
	 * keeps being returned after this call.
	 */
	public void setSetting(JSONObject setting) {
		this.setting = setting;
	}

	/**
	 * Returns the live map, not a copy, so entries a caller adds or removes here change what
	 * getLayoutInfo returns.
	 */
	public Map<String, Object> getSettingMap() {
		return settingMap;
	}

	public int getAutoSaveInterval() {
		return autoSaveInterval;
	}

	public void setAutoSaveInterval(int autoSaveInterval) {
		this.autoSaveInterval = autoSaveInterval;
	}

	public boolean isOverwriteDraft() {
		return overwriteDraft;
	}

	public void setOverwriteDraft(boolean overwriteDraft) {
		this.overwriteDraft = overwriteDraft;
	}

	public boolean isDefaultTp() {
		return defaultTp;
	}

	public void setDefaultTp(boolean defaultTp) {
		this.defaultTp = defaultTp;
	}
	
	@Deprecated
	public boolean isShowLookupFilter() {
		// Only the value 1 gives true; 0 and 2 both give false, so this boolean getter cannot tell
		// the default apart from hide.
		return showLookupFilter == 1;
	}

	public int getShowLookupFilter() {
		return showLookupFilter;
	}

	public void setShowLookupFilter(int showLookupFilter) {
		this.showLookupFilter = showLookupFilter;
	}

	@Deprecated
	public long getDefBeId() {
		// Guards both a null list (possible after setDefBeIds(null)) and an empty one, returning 0
		// in either case.
		if (defBeIds == null || defBeIds.size() < 1) {
			return 0;
		}
		// For a list [7, 3] this returns 7; a null first element would fail on unboxing to long.
		return getDefBeIds().get(0);
	}

	@Deprecated
	public void setDefBeId(long defBeId) {
	}

	public int getLookupPageSize() {
		return lookupPageSize;
	}

	public void setLookupPageSize(int lookupPageSize) {
		this.lookupPageSize = lookupPageSize;
	}

	public int getSearchPageSize() {
		return searchPageSize;
	}

	public void setSearchPageSize(int searchPageSize) {
		this.searchPageSize = searchPageSize;
	}

	/**
	 * @return the overwriteAutoSaveDraft
	 */
	public boolean isOverwriteAutoSaveDraft() {
		return overwriteAutoSaveDraft;
	}

	/**
	 * @param overwriteAutoSaveDraft the overwriteAutoSaveDraft to set
	 */
	public void setOverwriteAutoSaveDraft(boolean overwriteAutoSaveDraft) {
		this.overwriteAutoSaveDraft = overwriteAutoSaveDraft;
	}

	/**
	 * @return the defBeIds
	 */
	public List<Long> getDefBeIds() {
		return defBeIds;
	}

	/**
	 * @param defBeIds the defBeIds to set
	 */
	public void setDefBeIds(List<Long> defBeIds) {
		this.defBeIds = defBeIds;
	}

	/**
	 * @return the deleteMyDraft
	 */
	public boolean isDeleteMyDraft() {
		return deleteMyDraft;
	}

	/**
	 * @param deleteMyDraft the deleteMyDraft to set
	 */
	public void setDeleteMyDraft(boolean deleteMyDraft) {
		this.deleteMyDraft = deleteMyDraft;
	}

	/**
	 * @return the deleteOtherDraft
	 */
	public boolean isDeleteOtherDraft() {
		return deleteOtherDraft;
	}

	/**
	 * @param deleteOtherDraft the deleteOtherDraft to set
	 */
	public void setDeleteOtherDraft(boolean deleteOtherDraft) {
		this.deleteOtherDraft = deleteOtherDraft;
	}

	/**
	 * @return the themeCode
	 */
	public String getThemeCode() {
		return themeCode;
	}

	/**
	 * @param themeCode the themeCode to set
	 */
	public void setThemeCode(String themeCode) {
		this.themeCode = themeCode;
	}

	public long getThemeId() {
		return themeId;
	}

	public void setThemeId(long themeId) {
		this.themeId = themeId;
	}
	
	public boolean isAutoSave() {
		return autoSave;
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}

	/**
	 * @return the timeOutToLock
	 */
	public int getTimeOutToLock() {
		return timeOutToLock;
	}

	/**
	 * @param timeOutToLock the timeOutToLock to set
	 */
	public void setTimeOutToLock(int timeOutToLock) {
		this.timeOutToLock = timeOutToLock;
	}

	/**
	 * @return the timeOutToLogout
	 */
	public int getTimeOutToLogout() {
		return timeOutToLogout;
	}

	/**
	 * @param timeOutToLogout the timeOutToLogout to set
	 */
	public void setTimeOutToLogout(int timeOutToLogout) {
		this.timeOutToLogout = timeOutToLogout;
	}

	public long getDesktop() {
		return desktop;
	}

	public void setDesktop(long desktop) {
		this.desktop = desktop;
	}

	public String getActionGroup() {
		return actionGroup;
	}

	public void setActionGroup(String actionGroup) {
		this.actionGroup = actionGroup;
	}

	public String getLangGroup() {
		return langGroup;
	}

	public void setLangGroup(String langGroup) {
		this.langGroup = langGroup;
	}

	public String getFormatOption() {
		return formatOption;
	}

	public void setFormatOption(String formatOption) {
		this.formatOption = formatOption;
	}

	/**
	 * An empty stored value falls back to a three-entry list; otherwise the stored string must be
	 * a JSON array of strings, for example a value of ["en"] gives a one-element list. Parse
	 * errors are not caught here and reach the caller.
	 */
	public List<String> getDefLangGroup() {
		String defLang = this.getLangGroup();
		if (StringLib.isEmpty(defLang)) {
			defLang = "[\"en\", \"zh-CN\", \"zh-TW\"]";
		}
		// Parsed fresh on each call, so every caller gets a new list and changing it does not
		// touch langGroup.
		return JSON.parseArray(defLang, String.class);
	}
	/**
	 * Same pattern as getDefLangGroup: an empty actionGroup yields the seven built-in row actions,
	 * and a stored value must be a JSON array of strings. The result is rebuilt on every call.
	 */
	public List<String> getDefActionGroup() {
		String defAction = this.getActionGroup();
		if (StringLib.isEmpty(defAction)) {
			defAction = "[\"addBeforeRow\",\"addRow\",\"delRow\",\"dupRow\",\"copyParseRow\",\"upRow\",\"downRow\"]";
		}
		return JSON.parseArray(defAction, String.class);
	}

	public String getDefLangKey() {
		return defLangKey;
	}

	public void setDefLangKey(String defLangKey) {
		this.defLangKey = defLangKey;
	}

	public boolean isFollowBE() {
		return followBE;
	}

	public void setFollowBE(boolean followBE) {
		this.followBE = followBE;
	}

	public JSONObject getBookmarkJson() {
		return bookmarkJson;
	}

	public void setBookmarkJson(JSONObject bookmarkJson) {
		this.bookmarkJson = bookmarkJson;
	}
	
	public List<EmailBookDto> getEmailBook() {
		return emailBook;
	}

	public void setEmailBook(List<EmailBookDto> emailBook) {
		this.emailBook = emailBook;
	}

	public boolean isExcelScale() {
		return excelScale;
	}

	public void setExcelScale(boolean excelScale) {
		this.excelScale = excelScale;
	}
	
	public boolean isAutoNewAfterSave() {
		return autoNewAfterSave;
	}

	public void setAutoNewAfterSave(boolean autoNewAfterSave) {
		this.autoNewAfterSave = autoNewAfterSave;
	}

	public boolean isAutoNewAfterSaveNew() {
		return autoNewAfterSaveNew;
	}

	public void setAutoNewAfterSaveNew(boolean autoNewAfterSaveNew) {
		this.autoNewAfterSaveNew = autoNewAfterSaveNew;
	}

	public SqlTable getEmailSender() {
		return emailSender;
	}

	public void setEmailSender(SqlTable emailSender) {
		this.emailSender = emailSender;
	}

	public boolean isAutoNewAfterSaveAs() {
		return autoNewAfterSaveAs;
	}

	public void setAutoNewAfterSaveAs(boolean autoNewAfterSaveAs) {
		this.autoNewAfterSaveAs = autoNewAfterSaveAs;
	}

	public boolean isEnterApprovalTabFromBPM() {
		return enterApprovalTabFromBPM;
	}

	public void setEnterApprovalTabFromBPM(boolean enterApprovalTabFromBPM) {
		this.enterApprovalTabFromBPM = enterApprovalTabFromBPM;
	}

	public boolean isEnableEditTablePaging() {
		return enableEditTablePaging;
	}

	public void setEnableEditTablePaging(boolean enableEditTablePaging) {
		this.enableEditTablePaging = enableEditTablePaging;
	}

	/**
	 * Starts at 0 while enableEditTablePaging starts true; this class sets no page size of its
	 * own.
	 */
	public int getEditTablePageSize() {
		return editTablePageSize;
	}

	public void setEditTablePageSize(int editTablePageSize) {
		this.editTablePageSize = editTablePageSize;
	}

	public boolean isEditTableColSetup() {
		return editTableColSetup;
	}

	public void setEditTableColSetup(boolean editTableColSetup) {
		this.editTableColSetup = editTableColSetup;
	}

	public boolean isEditTableColSetupLoadOther() {
		return editTableColSetupLoadOther;
	}

	public void setEditTableColSetupLoadOther(boolean editTableColSetupLoadOther) {
		this.editTableColSetupLoadOther = editTableColSetupLoadOther;
	}

	public boolean isEditTableColSetupApplyToOther() {
		return editTableColSetupApplyToOther;
	}

	public void setEditTableColSetupApplyToOther(boolean editTableColSetupApplyToOther) {
		this.editTableColSetupApplyToOther = editTableColSetupApplyToOther;
	}

	public boolean isEditTableColSetupSetAsDefault() {
		return editTableColSetupSetAsDefault;
	}

	public void setEditTableColSetupSetAsDefault(boolean editTableColSetupSetAsDefault) {
		this.editTableColSetupSetAsDefault = editTableColSetupSetAsDefault;
	}

	public Map<Long, List<Long>> getUserBes() {
		return userBes;
	}

	public void setUserBes(Map<Long, List<Long>> userBes) {
		this.userBes = userBes;
	}

	public boolean isViewSysStatus() {
		return viewSysStatus;
	}

	public void setViewSysStatus(boolean viewSysStatus) {
		this.viewSysStatus = viewSysStatus;
	}

	public boolean isSkipAccessCheckUserOption() {
		return skipAccessCheckUserOption;
	}

	public void setSkipAccessCheckUserOption(boolean skipAccessCheckUserOption) {
		this.skipAccessCheckUserOption = skipAccessCheckUserOption;
	}

	public boolean isRunLookupWithId() {
		return runLookupWithId;
	}

	public void setRunLookupWithId(boolean runLookupWithId) {
		this.runLookupWithId = runLookupWithId;
	}

	public boolean isRunLookup() {
		return runLookup;
	}

	public void setRunLookup(boolean runLookup) {
		this.runLookup = runLookup;
	}

	public boolean isPwdHisExempt() {
		return pwdHisExempt;
	}

	public void setPwdHisExempt(boolean pwdHisExempt) {
		this.pwdHisExempt = pwdHisExempt;
	}

	public boolean isPwdReqExempt() {
		return pwdReqExempt;
	}

	public void setPwdReqExempt(boolean pwdReqExempt) {
		this.pwdReqExempt = pwdReqExempt;
	}

	public boolean isDownloadPdf() {
		return downloadPdf;
	}

	public void setDownloadPdf(boolean downloadPdf) {
		this.downloadPdf = downloadPdf;
	}

	public boolean isDownloadExcel() {
		return downloadExcel;
	}

	public void setDownloadExcel(boolean downloadExcel) {
		this.downloadExcel = downloadExcel;
	}

	public boolean isDownloadHtml() {
		return downloadHtml;
	}

	public void setDownloadHtml(boolean downloadHtml) {
		this.downloadHtml = downloadHtml;
	}

	public boolean isDownloadRtf() {
		return downloadRtf;
	}

	public void setDownloadRtf(boolean downloadRtf) {
		this.downloadRtf = downloadRtf;
	}

	public boolean isDisableShortcut() {
		return disableShortcut;
	}

	public void setDisableShortcut(boolean disableShortcut) {
		this.disableShortcut = disableShortcut;
	}

	public int getMlookupPageSize() {
		return mlookupPageSize;
	}

	public void setMlookupPageSize(int mlookupPageSize) {
		this.mlookupPageSize = mlookupPageSize;
	}

	public boolean isRerunEBIBeforeExport() {
		return rerunEBIBeforeExport;
	}

	public void setRerunEBIBeforeExport(boolean rerunEBIBeforeExport) {
		this.rerunEBIBeforeExport = rerunEBIBeforeExport;
	}
	
}
