/*
 * Builds the report parameter objects used for printing. A class named by dtoName is loaded and
 * instantiated by reflection, and may be filled from a stored print setting fetched through the
 * PrintSettingEJB. A stored setting comes back as a JSON table: the "settingInfo" text in row 1 is
 * parsed into the named class, and its "reportcode" is copied onto the result. When nothing usable
 * comes back, a blank instance is created instead, and module reports then get localized titles.
 * The EJB reference sits in a static field that each lookup method fills lazily through initEJB,
 * and one more method resolves a menu's default provider code.
 */
package com.zaldator.core.share.util;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.restful.PrintSettingRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ireport.IreportParam;
import com.zaldator.core.share.util.ireport.JRFileType;
import com.zaldator.core.share.util.ireport.ModuleReportDto;
import com.zaldator.core.share.util.ireport.ReportBaseDto;
import com.zaldator.logging.CawLog;

import java.util.List;

import javax.naming.NamingException;
import javax.ws.rs.core.Response;

/**
 * 
 * 
 * 打印共用類。
 * 
 * 
 */
public class PrintUtil {

    /**
     * Public key-name constant; the parameters and the local variable named provider below shadow
     * it, so none of these methods read it.
     */
    public static final String provider = "provider";

    /**
     * <h1>获取空白的打印Dto</h1>
     * 
     * @param dtoName
     * @return
     */
    public static IreportParam initReportDtoByName(String dtoName) {
        IreportParam reportDto = null;
        // Any exception from loading, instantiating or casting the class is only logged, and the
        // method then returns null, so callers must handle a null result.
        try {
            reportDto = (IreportParam) ClassLib.forName(dtoName).newInstance();
            // Only module reports carry the default and localized titles that initTitle fills in.
            if (reportDto instanceof ModuleReportDto) {
                ModuleReportDto moduleReportDto = (ModuleReportDto) reportDto;
                initTitle(moduleReportDto);
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }

        return reportDto;
    }

    /**
     * Cached EJB proxy shared by every method here; it stays null while the JNDI lookup fails, so
     * each later call through initEJB tries the lookup again.
     */
    private static PrintSettingRestful psrf = null;

    private static void initEJB() {
        // Looks the EJB up once and then reuses it; a NamingException is only logged, and callers
        // check psrf for null before use.
        if (psrf == null) {
            try {
                psrf = JNDILocator.getInstance().lookupEJB("PrintSettingEJB", PrintSettingRestful.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }

        }

    }

    public static ReportBaseDto initReportDtoBySettingId(String dtoName, long settingId) {

        ReportBaseDto reportDto = null;

        try {
            initEJB();
            // Without the EJB, the stored setting is skipped and the blank-instance fallback below
            // is used.
            if (psrf != null) {

                Response resp = psrf.loadFormatById(settingId);
                String rstr = RestFulLib.resolveResponse(resp);
                // An empty response means there is no setting for this id, and it also leads to
                // the fallback.
                if (!StringLib.isEmpty(rstr)) {
                    SqlTable data = JSON.parseObject(rstr, SqlTable.class);
                    if (data.size() > 0) {
                        // The settingInfo text is a serialized DTO and is deserialized straight
                        // into the class named by dtoName.
                        String settingInfo = data.getString(1, "settingInfo");
                        reportDto = (ReportBaseDto) JSON.parseObject(settingInfo, ClassLib.forName(dtoName));
                        if (reportDto != null) {
                            // The report code comes from the table row, not from the JSON, so it
                            // is set after parsing.
                            reportDto.setReportCode(data.getString(1, "reportcode"));
                        }
                    }
                }

            }

            // Fallback when the EJB is missing, the response is empty, the table has no rows, or
            // parsing gave null.
            if (reportDto == null) {
                reportDto = (ReportBaseDto) ClassLib.forName(dtoName).newInstance();
            }

            // Titles are recomputed on every path, so when a default title is present, any titles
            // stored in the setting JSON are replaced.
            if (reportDto instanceof ModuleReportDto) {
                ModuleReportDto moduleReportDto = (ModuleReportDto) reportDto;
                initTitle(moduleReportDto);
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }

        return reportDto;
    }

    /**
     * 
     * @param dtoName
     * @param reportDto
     * @param reportCode
     * @return
     */
    public static ReportBaseDto initReportDtoBySettingInfoJSON(String dtoName, ReportBaseDto reportDto, String reportCode) {
        // Passes a null menu code, which leaves any menu code already on the DTO unchanged.
        return initReportDtoBySettingInfoJSON(dtoName, reportDto, reportCode, null);
    }

    /**
     * 
     * @param dtoName
     * @param reportDto
     * @param reportCode
     * @param menuCode
     * @return
     */
    public static ReportBaseDto initReportDtoBySettingInfoJSON(String dtoName, ReportBaseDto reportDto, String reportCode,
            String menuCode) {

        try {

            // Reuses the caller's object when one is given; only a null one triggers reflective
            // creation from dtoName.
            if (reportDto == null) {
                reportDto = (ReportBaseDto) ClassLib.forName(dtoName).newInstance();
            }
            // The report code is overwritten in every case, even with null.
            reportDto.setReportCode(reportCode);
            if (reportDto instanceof ModuleReportDto) {
                ModuleReportDto moduleReportDto = (ModuleReportDto) reportDto;
                // Null means keep the existing menu code rather than clear it.
                if (menuCode != null) {
                    moduleReportDto.setMenuCode(menuCode);
                }
                initTitle(moduleReportDto);
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }

        return reportDto;
    }

    @Deprecated
    public static ReportBaseDto initReportDtoByDefault(String dtoName, long beId, String module, String provider) {
        UdfMenu udfMenu = CawGlobal.getUdfMenu();
        // Derives the menu code from the module through the global UdfMenu, then delegates to the
        // five-argument overload.
        String menuCode = udfMenu.getMenu(module);
        return initReportDtoByDefault(dtoName, beId, module, provider, menuCode);
    }

    public static ReportBaseDto initReportDtoByDefault(String dtoName, long beId, String module, String provider, String menuCode) {
        ReportBaseDto reportDto = null;

        try {
            initEJB();
            if (psrf != null) {
                // Looks up the default stored format for this business entity, module, provider
                // and menu, rather than a format by setting id.
                Response resp = psrf.loadFormatByDef(beId, module, provider, menuCode);
                String rStr = RestFulLib.resolveResponse(resp);
                if (!StringLib.isEmpty(rStr)) {
                    SqlTable data = JSON.parseObject(rStr, SqlTable.class);
                    // A null or empty table leaves reportDto null, which leads to a blank instance
                    // below.
                    if (data != null && data.size() > 0) {
                        String settinginfo = data.getString(1, "settingInfo");
                        reportDto = (ReportBaseDto) JSON.parseObject(settinginfo, ClassLib.forName(dtoName));
                        if (reportDto != null) {
                            reportDto.setReportCode(data.getString(1, "reportcode"));
                        }
                    }
                }

            }

            if (reportDto == null) {
                reportDto = (ReportBaseDto) ClassLib.forName(dtoName).newInstance();
            } else {
                reportDto.getIdListMap().clear();
                reportDto.setBeId(0);
                reportDto.setProgressKey("");
                reportDto.setFileType(JRFileType.pdf);
            }
            // Module name and menu code are set from the arguments, replacing what the stored
            // setting carried, before the titles are derived.
            if (reportDto instanceof ModuleReportDto) {
                ModuleReportDto moduleReportDto = (ModuleReportDto) reportDto;
                moduleReportDto.setModuleName(module);
                moduleReportDto.setMenuCode(menuCode);
                initTitle(moduleReportDto);
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }

        return reportDto;
    }

    /**
     * Fills localized titles from the default title used as a message key. Example: with langCode
     * "zh-TW", cnTitle is first set from the zh-CN message and then replaced by the zh-TW one, and
     * enTitle comes from the "en" message. With a null or empty default title, nothing changes.
     */
    private static void initTitle(ModuleReportDto moduleReportDto) {
        if (moduleReportDto.getDefaultTitle() != null && !moduleReportDto.getDefaultTitle().isEmpty()) {

            moduleReportDto.setCnTitle(CawGlobal.getMess("zh-CN", moduleReportDto.getDefaultTitle()));
            if ("zh-TW".equals(moduleReportDto.getLangCode()))
                moduleReportDto.setCnTitle(CawGlobal.getMess("zh-TW", moduleReportDto.getDefaultTitle()));

            moduleReportDto.setEnTitle(CawGlobal.getMess("en", moduleReportDto.getDefaultTitle()));
        }
    }

    /**
     * 
     * 获取当前menuCode的默认打印模版
     * 
     * @param menuCode
     * @return
     */
    public static String getDefaultProviderCode(String menuCode) {
        // Business entity id 0 is passed when the caller has none.
        return getDefaultProviderCode(menuCode, 0);
    }

    /**
     * 
     * 获取当前menuCode的默认打印模版
     * 
     * @param menuCode
     * @param beId
     * @return 返回打印模版providerCode
     */
    public static String getDefaultProviderCode(String menuCode, long beId) {
        // This local shadows the class constant; it starts empty, so a missing EJB counts as
        // having no stored default.
        String provider = "";
        initEJB();
        if (psrf != null) {
            Response resp = psrf.getDefaultProvider(beId, menuCode);
            provider = RestFulLib.resolveResponse(resp);
        }

        // Fallback: take the first provider registered for the module of this navigation menu.
        // Example: with no stored default and providers [A, B] for the module, the result is A; an
        // unknown menu or an empty provider list leaves the result empty.
        if (StringLib.isEmpty(provider)) {
            MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
            if (menu != null) {
                List<String> providerList = CawGlobal.getProviderCodeByModule(menu.getModule());
                if (providerList != null && !providerList.isEmpty()) {
                    provider = providerList.get(0);
                }

            }
        }

        return provider;
    }
}
