/*
 * Builds a JasperReports subreport that prints one chart image, optionally under a one-line title.
 * createChart places a subreport element in the master report's band whose report expression reads
 * the parameter paramFix + "chartReport"; getParameter designs and compiles the chart report and
 * stores it under that same key, so the two names must stay in step. The image itself is fetched
 * at fill time through $P{macvar}.getImage(path), which is why macvar is passed down to the
 * subreport. setTitle must be called before getParameter for the title band to appear.
 */
package com.zaldator.core.share.ebi.export;

import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.lib.StringLib;

import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignSubreport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;

public class EbiChartReportPrintable extends EbiJRPrintable {

    private String path = "";
    private String title;
    private int imageWidth;
    private int imageHeight;

    public EbiChartReportPrintable(EbiExportContext context, String paramFix,
                                   final String path, int imageWidth, int imageHeight) {
        super(context, paramFix);

        // The path is embedded inside a Java string literal in the image expression, where a
        // backslash would start an escape; for example "C:\tmp\a.png" becomes "C:/tmp/a.png".
        this.path = path.replaceAll("\\\\", "/");

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * 创建图片表
     */
    public void createChart(JasperDesign masterReport, JRDesignBand chartBand, int startY) throws JRException {
        // This parameter name must match the key that getParameter fills with the compiled chart
        // report.
        masterReport.addParameter(createParameter(paramFix + "chartReport", JasperReport.class));
        JRDesignSubreport subReport = new JRDesignSubreport(null);
        subReport.setExpression(new JRDesignExpression("$P{" + paramFix + "chartReport}"));
        // A JREmptyDataSource built with no arguments supplies a single record, so the detail band
        // holding the image prints exactly once.
        subReport.setDataSourceExpression(new JRDesignExpression(
                "new net.sf.jasperreports.engine.JREmptyDataSource()"));

        subReport.addParameter(createSubreportParameter("macvar", "$P{macvar}"));
        subReport.setX(0);
        subReport.setY(startY);
        subReport.setWidth(contentWidth);
        // With FLOAT positioning, the subreport moves down when elements above it stretch, rather
        // than overlapping them.
        subReport.setHeight(15);

        subReport.setPositionType(PositionTypeEnum.FLOAT);

        chartBand.addElement(subReport);

    }

    @Override
    public Map<String, Object> getParameter() throws JRException {
        Map<String, Object> params = super.getParameter();

        JasperDesign jasperDesign = designChartReport();
        // The chart report is designed and compiled again on each call.
        JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
        params.put(paramFix + "chartReport", jasperReport);

        return params;
    }

    /**
     * 创建图片报表
     */
    private JasperDesign designChartReport() throws JRException {
        JasperDesign myDesign = new JasperDesign();
        myDesign.setName("chartReport");
        // The page is exactly the master's content width with zero margins, so the subreport fills
        // the space it is given in the master band.
        myDesign.setPageWidth(contentWidth);
        myDesign.setPageHeight(pageHeight);

        if ("LANDSCAPE".equalsIgnoreCase(exportSetup.getOrientation())) {
            myDesign.setOrientation(OrientationEnum.LANDSCAPE);
        } else {
            myDesign.setOrientation(OrientationEnum.PORTRAIT);
        }

        myDesign.setLeftMargin(0);
        myDesign.setRightMargin(0);
        myDesign.setTopMargin(0);
        myDesign.setBottomMargin(0);

        myDesign.setColumnCount(1);
        myDesign.setColumnWidth(contentWidth);
        myDesign.setColumnSpacing(0);

        initGlobalReport(myDesign);

        JRDesignBand titleBand = createTitle();
        // The title band is set only when the title is non-empty, because createTitle returns null
        // otherwise.
        if (titleBand != null) {
            myDesign.setTitle(createTitle());
        }

        createContent(myDesign);
        return myDesign;
    }

    @Override
    protected JRDesignBand createTitle() {
        if (StringLib.isEmpty(title)) {
            return null;
        }

        JRDesignStaticText jrText = createStaticText(0, 0, contentWidth, 15, title);
        fixPDFFont(jrText);

        JRDesignBand titleBand = createBand(15);
        titleBand.addElement(jrText);

        return titleBand;
    }

    private void createContent(final JasperDesign myDesign) {
        JRDesignBand chartBand = createBand(0);

        // The image element always spans contentWidth. Only a wider image has its height scaled to
        // keep its aspect ratio; for example 1000x500 with contentWidth 500 gives 500 * (500 /
        // 1000) = 250. Note that the imageHeight field itself is overwritten.
        if (imageWidth > contentWidth) {
            imageHeight = (int) (imageHeight * (contentWidth * 1.0 / imageWidth));
        }
        chartBand.setHeight(imageHeight);

        // The path is spliced into the expression text between quotes and is evaluated by
        // JasperReports at fill time.
        JRDesignImage image = createImage(myDesign, "$P{macvar}.getImage(\"" + path + "\")", 0, 0, contentWidth, imageHeight);
        chartBand.addElement(image);

        ((JRDesignSection) myDesign.getDetailSection()).addBand(chartBand);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
