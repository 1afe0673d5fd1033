/*
 * Holds the settings of one report format on top of the inherited context object. The constructor
 * first stores the be list and then copies the first row of the format table, which holds the
 * menu, builder code, type, code, description, title and be ids. Last, it copies the first row of
 * the builder table, which holds the be option and query source. This order matters because the
 * format step filters its be ids against the list stored first. The table, analytic, export,
 * group-by and handler settings stay null, and formatId stays 0, until their setters are called.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ebi.export.EbiExportSetup;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import java.util.List;

public class EbiFormatContext extends EbiContextObject {

    private static final long serialVersionUID = 6511134675104638423L;

    /**
     * Remains 0 until setFormatId is called; the constructor never reads an id from the format
     * row.
     */
    private long formatId = 0L;
    private String formatType = "";
    private String formatCode = "";
    private String reportTitle = "";
    private String description = "";
    /**
     * None of these five is set by the constructor; callers fill them in through the setters.
     */
    private EbiTableSetting tableSetting = null;
    private List<EbiViewSetting> analyticSettings = null;
    private EbiExportSetup exportSetup = null;
    private EbiGroupbySetup preGroupbySetup = null;
    private EbiHandler ebiHandler = null;

    public EbiFormatContext(SqlTable formatData, SqlTable ebiBuilderData, List<Long> beList) {
        this.setBeList(beList);
        // init format
        this.initFormatSetup(formatData, beList);
        // init ebi builder setup
        this.initEbiBuilerSetup(ebiBuilderData);
    }

    private void initFormatSetup(SqlTable formatData, List<Long> beList) {
        // Only the row at index 1 is read, and any further rows are ignored.
        this.setMenuCode(formatData.getString(1, "menuCode"));
        this.setBuilderCode(formatData.getString(1, "ebiBuilderCode"));
        this.setFormatType(formatData.getString(1, "formatType"));
        this.setFormatCode(formatData.getString(1, "code"));
        this.setDescription(formatData.getString(1, "desc"));
        this.setReportTitle(formatData.getString(1, "reportTitle"));

        // beIds is a comma-separated list, and only ids already in beList are added, so "3,7" with
        // beList [7] adds only 7. An empty or missing string adds nothing.
        String beIdStr = formatData.getString(1, "beIds");
        if (StringLib.isNotEmpty(beIdStr)) {
            for (String idStr : beIdStr.split(",")) {
                long beId = ConvertLib.toLong(idStr);
                if (beList.contains(beId)) {
                    this.addOrgBe(beId);
                }
            }
        }
    }

    private void initEbiBuilerSetup(SqlTable ebiBuilderData) {
        // use be
        boolean useBe = ebiBuilderData.getBoolean(1, "useBe");

        // If moduleCode names a module that CawGlobal can find, that module's showBeOption
        // overrides the builder row's useBe value.
        final String moduleCode = ebiBuilderData.getString(1, "moduleCode");
        if (StringLib.isNotEmpty(moduleCode)) {
            Module module = CawGlobal.getModule(moduleCode);
            if (module != null) {
                useBe = module.showBeOption();
            }
        }

        this.setUseBe(useBe);

        // query
        this.setQueryType(ebiBuilderData.getString(1, "qSourceType"));
        // The query source type and id come from qSourceType and qSourceId in the same first row.
        this.setQueryId(ebiBuilderData.getLong(1, "qSourceId"));
    }

    public long getFormatId() {
        return formatId;
    }

    public void setFormatId(long formatId) {
        this.formatId = formatId;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public void setFormatCode(String formatCode) {
        this.formatCode = formatCode;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public EbiTableSetting getTableSetting() {
        return tableSetting;
    }

    public void setTableSetting(EbiTableSetting tableSetting) {
        this.tableSetting = tableSetting;
    }

    public List<EbiViewSetting> getAnalyticSettings() {
        return analyticSettings;
    }

    public void setAnalyticSettings(List<EbiViewSetting> analyticSettings) {
        this.analyticSettings = analyticSettings;
    }

    public EbiExportSetup getExportSetup() {
        return exportSetup;
    }

    public void setExportSetup(EbiExportSetup exportSetup) {
        this.exportSetup = exportSetup;
    }

    public EbiGroupbySetup getPreGroupbySetup() {
        return preGroupbySetup;
    }

    public void setPreGroupbySetup(EbiGroupbySetup preGroupbySetup) {
        this.preGroupbySetup = preGroupbySetup;
    }

    public EbiHandler getEbiHandler() {
        return ebiHandler;
    }

    public void setEbiHandler(EbiHandler ebiHandler) {
        this.ebiHandler = ebiHandler;
    }
}
