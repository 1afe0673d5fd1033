/*
 * Adds editor print options to the module report parameters: company logo, watermark,
 * end-of-output mark, current-language flag and text format. The constructor turns on
 * own-signature and version printing. setModuleName then turns the logo and version off when
 * isFmModule holds, so calls that set those flags after setModuleName win. The derived getters are
 * marked to stay out of fastjson output.
 */
package com.zaldator.core.share.util.ireport;

import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;

/**
 * UdfEditorModule 编辑相关参数
 */
public class UdfEditorModuleJrDto extends ModuleReportDto {

	private static final long serialVersionUID = 2450871386698399190L;

	private boolean useCurrentLanguage;

	private boolean printCompanyLogo = true;
	private boolean printWatermark;
	/**
	 * Separate from the inherited prtEofMark; both default to true.
	 */
	private boolean printEOE = true;   //是否打印末行/页尾标识

	public UdfEditorModuleJrDto() {
		this.setPrtOwnSignature(true);
		this.setPrtVersion(true);
	}

	public boolean isPrintWatermark() {
		return printWatermark;
	}

	public void setPrintWatermark(boolean printWatermark) {
		this.printWatermark = printWatermark;
	}

	public boolean isPrintCompanyLogo() {
		return printCompanyLogo;
	}

	public void setPrintCompanyLogo(boolean printCompanyLogo) {
		this.printCompanyLogo = printCompanyLogo;
	}

	@Override
	public boolean isInitCompany() {
		// Requires a positive beId and a module for which isFmModule is false.
		return getBeId()>0 && !isFmModule();
	}

	@Override
	public void setModuleName(final String moduleName) {
		super.setModuleName(moduleName);

		// The check runs only when the name is set, so a later setPrintCompanyLogo(true) is not
		// undone.
		if (isFmModule()) {
			if (printCompanyLogo) {
				this.printCompanyLogo = false;
			}
			if (this.isPrtVersion()) {
				this.setPrtVersion(false);
			}
		}
	}

	@JSONField(serialize=false)
	public boolean isFmModule() {
		Module module = CawGlobal.getModule(this.getModuleName());
		// A name that getModule does not resolve (null) also counts as an FM module.
		return module == null || (module != null && module.isFmEditor());
	}

	@JSONField(serialize=false)
	public String getTitle() {
		// An explicit title wins. Otherwise the menu's message is translated into langCode, and if
		// no menu config is found the empty title itself is returned.
		if (StringLib.isEmpty(this.getReportTitle())) {
			MenuItemConfig menuConfig = CawGlobal.getNavMenu(this.getMenuCode());
			if (menuConfig != null) {
				return CawGlobal.getMess(this.getLangCode(), menuConfig.getMessCode());
			}
		}

		return this.getReportTitle();
	}
	/**
	 * 是否使用当前语言获取服务端翻译
	 *
	 * @return true 使用当前语言
	 */
	public boolean isUseCurrentLanguage() {
		return useCurrentLanguage;
	}

	public void setUseCurrentLanguage(boolean useCurrentLanguage) {
		this.useCurrentLanguage = useCurrentLanguage;
	}

    private String printTextFormat = "richText";

	public String getPrintTextFormat() {
		return printTextFormat;
	}

	public void setPrintTextFormat(String printTextFormat) {
		this.printTextFormat = printTextFormat;
	}

	@JSONField(serialize=false)
	public String getPrintTextFormatInfo(){
		// A null printTextFormat makes this switch throw NullPointerException; any value other
		// than the two named ones maps to the third info key.
		switch (this.printTextFormat) {
		case "plainText":
			return "core.printTextFormatInfo1";
		case "richText":
			return "core.printTextFormatInfo2";
		default:
			return "core.printTextFormatInfo3";
		}
	}

	public boolean isPrintEOE() {
		return printEOE;
	}

	public void setPrintEOE(boolean printEOE) {
		this.printEOE = printEOE;
	}
}
