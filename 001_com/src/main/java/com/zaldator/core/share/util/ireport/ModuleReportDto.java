/*
 * Print options for a module record report: titles, which photo, watermark and company logo to
 * print, version and signature flags, and whether attachments print with the record, alone, or not
 * at all.
 */
package com.zaldator.core.share.util.ireport;

public class ModuleReportDto extends ReportBaseDto {

	private static final long serialVersionUID = 1L;
	
	public static final int WARNSIZE = 100;

	private String enTitle;
	private String cnTitle;
	/**
	 * By default the cut photo and every watermark are printed.
	 */
	private int prtPhoto = ReportBaseDto.PrtPhotoType.cutPhoto.getType();
	private int prtWaterMark = ReportBaseDto.PrtWaterMark.allMark.getMark();
	/**
	 * The company-logo option uses the photo-type codes and defaults to the cut type.
	 */
	private int prtComLog = ReportBaseDto.PrtPhotoType.cutPhoto.getType();
	private boolean prtVersion;
	private boolean prtOwnSignature;
	private boolean prtClientSignature;
	private String defaultTitle = "";
	private String workStatus = "";
	private String moduleName = "";
	private String menuCode = "";
	/**
	 * Read by printAttachAndRecord ("yes", the default) and printAttachOnly ("only"); any other
	 * value makes both false.
	 */
	private String printAttach = "yes";
	
	public ModuleReportDto() {
		super();
	}
	
	/**
	 * Always one-row mode, whatever the field values are.
	 */
	@Override
	public boolean isOneRowMode() {
		return true;
	}

	public String getEnTitle() {
		return enTitle;
	}

	public void setEnTitle(String enTitle) {
		this.enTitle = enTitle;
	}

	public String getCnTitle() {
		return cnTitle;
	}

	public void setCnTitle(String zhTitle) {
		this.cnTitle = zhTitle;
	}

	public int getPrtWaterMark() {
		return prtWaterMark;
	}

	public void setPrtWaterMark(int prtRecordMark) {
		this.prtWaterMark = prtRecordMark;
	}

	public int getPrtComLog() {
		return prtComLog;
	}

	public void setPrtComLog(int prtComLog) {
		this.prtComLog = prtComLog;
	}

	public boolean isPrtVersion() {
		return prtVersion;
	}

	public void setPrtVersion(boolean prtVersion) {
		this.prtVersion = prtVersion;
	}

	public boolean isPrtOwnSignature() {
		return prtOwnSignature;
	}

	public void setPrtOwnSignature(boolean prtOwnSignature) {
		this.prtOwnSignature = prtOwnSignature;
	}

	public boolean isPrtClientSignature() {
		return prtClientSignature;
	}

	public void setPrtClientSignature(boolean prtClientSignature) {
		this.prtClientSignature = prtClientSignature;
	}

	public String getDefaultTitle() {
		return defaultTitle;
	}

	public void setDefaultTitle(String defaultTitle) {
		this.defaultTitle = defaultTitle;
	}

	public int getPrtPhoto() {
		return prtPhoto;
	}

	public void setPrtPhoto(int prtPhoto) {
		this.prtPhoto = prtPhoto;
	}
	
	public String getWorkStatus() {
		return workStatus;
	}
	
	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}


	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}


	public String getMenuCode() {
		return menuCode;
	}


	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getPrintAttach() {
		return printAttach;
	}

	public void setPrintAttach(String printAttach) {
		this.printAttach = printAttach;
	}
	
	/**
	 * True only for exactly "yes"; a null value gives false, because the constant is compared
	 * first.
	 */
	public boolean printAttachAndRecord() {
		return "yes".equals(this.getPrintAttach());
	}

	public boolean printAttachOnly() {
		return "only".equals(this.getPrintAttach());
	}

	/**
	 * Always true, whatever printAttach holds.
	 */
	public boolean isEnableAttach() {
		return true;
	}
	
}
