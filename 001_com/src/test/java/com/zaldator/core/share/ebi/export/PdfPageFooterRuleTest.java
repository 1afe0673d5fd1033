/*
 * Seeds the shared cache with a GlobalSetting, fills a PDF setup with a shown page footer of
 * height 30, and asks an EbiChartReportPrintable for the footer band with the flag set to true.
 * The test checks that this band keeps the page footer's height and holds one element, since no
 * separate last-page footer is configured.
 */
package com.zaldator.core.share.ebi.export;

import static org.testng.Assert.assertEquals;

import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.ebi.EbiExportContext;

import net.sf.ehcache.config.ConfigurationFactory;
import net.sf.jasperreports.engine.design.JRDesignBand;

import org.testng.annotations.Test;

/** PDF export (EbiJRPrintable): without a last-page footer of its own, the last page keeps the page footer. */
public class PdfPageFooterRuleTest {

    @Test
    public void theLastPageKeepsThePageFooter() {
        // Cache setup runs first, so the GlobalSetting entry under sysObject.globalSetting is in
        // place before any export object is created.
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        GlobalSetting globalSetting = new GlobalSetting();
        globalSetting.setOutboundURL("http://localhost:8080");
        CawCache.putObject("sysObject", "sysObject.globalSetting", globalSetting);
        EbiExportContext context = new EbiExportContext();
        context.setUserDto(new UserDto());
        context.setExportSetup(new EbiExportSetup());
        // The PDF setup is reached through the export setup, so setExportSetup must come before
        // this call.
        EbiExportPdfSetup pdfSetup = context.getExportSetup().getPdfSetup();
        pdfSetup.setShowPageFooter(true);
        pdfSetup.setPageFooter("Page footer");
        pdfSetup.setPageFooterHeight(30);

        // The empty strings and zeros fill the printable's remaining constructor arguments; only
        // the footer band is examined.
        JRDesignBand lastPageFooter = new EbiChartReportPrintable(context, "", "", 0, 0).createPageFooter(true);
        assertEquals(lastPageFooter.getHeight(), 30);
        assertEquals(lastPageFooter.getElements().length, 1);
    }
}
