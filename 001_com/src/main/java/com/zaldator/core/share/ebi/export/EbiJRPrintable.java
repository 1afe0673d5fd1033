/*
 * Builds a JasperReports design for a PDF export of an EBI report: the A4 page size and margins, a
 * title, a page header, an optional HTML column header, and regular and last-page footers, all
 * driven by the export context and its PDF setup. prepareReport must run before initDesign,
 * because every band builder lays elements out within contentWidth. The page header is stacked
 * top-down: basic info rows, then report options, turbo filters and the normal filter, each
 * builder taking the current y and returning the height it used. The shared macvar object is
 * declared as a report parameter in initGlobalReport and supplied in getParameter, and field
 * expressions such as $P{macvar}.getMess(...) resolve their text through it.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchField;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ireport.CawJrVar;
import com.zaldator.ir.CawJrCompany;
import com.zaldator.logging.CawLog;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignComponentElement;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRPdfFontLib;
import net.sf.jasperreports.engine.export.PrintFontDto;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.SplitTypeEnum;
import net.sf.jasperreports.engine.type.StretchTypeEnum;

public class EbiJRPrintable  extends FlyJRPrintable {

    public static final int MYHEIGHT = 12;

    /**
     * Margins in points, 20 on every side, so a portrait A4 page of width 595 leaves a content
     * width of 595 - 40 = 555.
     */
    private static final int TOPMARGIN = 20;
    private static final int BOTTOMMARGIN = 20;
    private static final int LEFTMARGIN = 20;
    private static final int RIGHTMARGIN = 20;

    /**
     * Height of every header row; the header builders return heights in multiples of this value.
     */
    public static final int COMMONHEIGHT = 15;
    /**
     * Width reserved at the right of the header's first row for the page label (20) and page
     * number (30) fields, 20 + 30 = 50.
     */
    private static final int PAGENOWIDTH = 50;

    /**
     * Zero until prepareReport sets these page dimensions.
     */
    protected int pageWidth = 0;
    protected int pageHeight = 0;
    protected int contentWidth = 0;

    protected EbiExportContext myContext;
    protected String paramFix = "";
    /**
     * Built once per instance from the user and their language, and passed to the filled report as
     * the "macvar" parameter.
     */
    protected CawJrVar macvar;
    protected EbiExportPdfSetup exportSetup = null;

    /**
     * The context must already carry an export setup with a PDF setup and a user DTO, since both
     * are read here.
     */
    public EbiJRPrintable(EbiExportContext context, String paramFix) {
        this.myContext = context;
        this.paramFix = paramFix;
        exportSetup = myContext.getExportSetup().getPdfSetup();

        macvar = new CawJrVar(myContext.getUserDto(), new CawJrCompany(), null, myContext.getUserDto().getLang());
    }

    /**
     * Uses A4 in points (595 x 842) and swaps the sides for landscape. For example, landscape
     * gives pageWidth 842, pageHeight 595 and contentWidth 842 - 40 = 802.
     */
    @Override
    protected void prepareReport() {

        int a4height = 842;
        int a4width = 595;

        if ("LANDSCAPE".equalsIgnoreCase(exportSetup.getOrientation())) {
            pageWidth = a4height;
            pageHeight = a4width;
        } else {
            pageWidth = a4width;
            pageHeight = a4height;
        }
        contentWidth = pageWidth - LEFTMARGIN - RIGHTMARGIN;
    }


    /**
     * 初始化报表模版
     *
     * @param design 模版对象
     * @throws JRException
     */
    protected void initDesign(JasperDesign design) throws JRException {
        // A design that already has a name is treated as initialised, so a second call adds no
        // second macvar parameter and builds no duplicate bands; an empty report title leaves the
        // name empty, and the guard then does not trip.
        if (StringLib.isNotEmpty(design.getName())) {
            return;
        }

        design.setName(myContext.getReportTitle());
        design.setPageWidth(pageWidth); // PDF 纸的设置
        design.setPageHeight(pageHeight);
        design.setLeftMargin(LEFTMARGIN); // 上下左右的距离设置
        design.setRightMargin(RIGHTMARGIN);
        design.setTopMargin(TOPMARGIN);
        design.setBottomMargin(BOTTOMMARGIN);

        // A single column as wide as the content area, so band coordinates run from 0 to
        // contentWidth.
        design.setColumnCount(1);   //列表展示的列数目
        design.setColumnWidth(contentWidth);
        design.setColumnSpacing(0);

        if ("LANDSCAPE".equalsIgnoreCase(exportSetup.getOrientation())) {
            design.setOrientation(OrientationEnum.LANDSCAPE);
        } else {
            design.setOrientation(OrientationEnum.PORTRAIT);
        }

        // Runs before the bands are built, because their expressions refer to $P{macvar}.
        initGlobalReport(design);

        design.setTitle(createTitle()); // 标题

        design.setPageHeader(createPageHeader()); // 页首

        design.setColumnHeader(createColumnHeader()); // 列首
        // The last-page footer may reuse the regular footer's content; see createPageFooter(true).
        design.setPageFooter(createPageFooter(false));
        design.setLastPageFooter(createPageFooter(true));
    }

    /**
     * 配置报表全局信息, 每个报表都拥有的参数
     *
     * @param jasperReport 模版
     */
    protected void initGlobalReport(JasperDesign jasperReport) throws JRException {

        jasperReport.addParameter(createParameter("macvar", CawJrVar.class));
    }


    /**
     * 标题
     */
    protected JRDesignBand createTitle() {
        // The title spans the whole content width at 20 points high, bold 14pt and centred, and
        // its band has the same height.
        JRDesignStaticText jrText = createStaticText(0, 0, contentWidth, 20, myContext.getReportTitle());
        jrText.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
        jrText.setFontSize(Float.valueOf("14"));
        jrText.setBold(true);
        fixPDFFont(jrText);

        JRDesignBand myBand = new JRDesignBand();
        myBand.setHeight(20);
        myBand.addElement(jrText);

        return myBand;
    }

    /**
     * 页首, 默认显示基础信息和Criterias
     */
    @Override
    public JRDesignBand createPageHeader() throws JRException {

        JRDesignBand headerBand = new JRDesignBand();
        // STRETCH lets the header band split when its stretching filter fields outgrow it.
        headerBand.setSplitType(SplitTypeEnum.STRETCH);

        //页首的实际高度
        int height = 0;
        // 基本信息
        height += createBasicInfo(headerBand);

        //页码
        createPageNumber(headerBand);

        height += createFilters(headerBand, height);

        // 排序条件
        if (exportSetup.isShowSortingKey()) {
            height += createSortInfo(headerBand, height);
        }

        // The declared band height is the sum of the rows. Fields marked
        // RELATIVE_TO_TALLEST_OBJECT may still grow past it when filled.
        headerBand.setHeight(height);

        return headerBand;
    }

    /**
     * 生成基础信息
     *
     * @param headerBand 页首Band
     * @return 实际的高度
     */
    private int createBasicInfo(JRDesignBand headerBand) {
        // Only entries from index 1 onward are laid out; entry 0 of the returned array is never
        // printed by the loops below.
        JSONArray basicInfo = EbiExportUtil.genBasicInfo(myContext.getReportTitle(), myContext.getUserDto().getUsercode());

        int height = 0;

        // The column count must be positive; a zero here makes the division below throw
        // ArithmeticException.
        int colNum = exportSetup.getColumn();
        // Integer division drops the remainder, e.g. contentWidth 555 with 2 columns gives
        // colWidth 277.
        int colWidth = contentWidth / colNum;

        // Holds, per column, the widest title measured plus 5 points of padding, so the colons and
        // values in one column line up.
        int[] keyMaxWidth = new int[colNum];

        // 优先使用默认PDF字体, 否则使用 Dialog 字体
        Font font = null;
        // Text is measured with the font the PDF will use, forced to 10pt plain, falling back to
        // Dialog 10 when no default PDF font is available.
        PrintFontDto fontDto = JRPdfFontLib.defaultFont;
        if (fontDto != null) {
            font = fontDto.getAwtFont();
        }

        if (font == null) {
            font = new Font(Font.DIALOG, Font.PLAIN, 10);
        } else {
            font = font.deriveFont(Font.PLAIN, 10f);
        }
        CawLog.info("--fontName:" + font.getName() + "; size:" + font.getSize());

        // 利用这个标签获得字体的宽度， 需要引入 swing
        FontMetrics calcTextWidth = new JLabel().getFontMetrics(font);
        int width;
        //计算key的最大宽度
        for (int i = 1; i < basicInfo.size(); ++i) {

            // Entries are placed row by row: entry i goes to column (i-1) % colNum and row (i-1) /
            // colNum. With 3 columns, entry 5 lands in column 1, row 1, at y = 15.
            int colIndex = (i - 1) % colNum;

            width = calcTextWidth.stringWidth(basicInfo.getJSONObject(i).getString("infoTitle"));
            CawLog.info("--width:" + width + "; text:" + basicInfo.getJSONObject(i).getString("infoTitle") );

            keyMaxWidth[colIndex] = Math.max(keyMaxWidth[colIndex], width + 5);
        }

        // The colon comes from the same message the report prints, and it is measured once for all
        // rows.
        int colonWidth = calcTextWidth.stringWidth(CawGlobal.getMess("ebi.colon"));

        JRDesignBand band = null;
        for (int i = 1; i < basicInfo.size(); ++i) {
            int colIndex = (i - 1) % colNum;
            int rowIndex = (i - 1) / colNum;

            int x = colWidth * colIndex;
            int y = rowIndex * COMMONHEIGHT;

            //每行新建band
            if (colIndex == 0) {

                band = new JRDesignBand();
                band.setHeight(COMMONHEIGHT);

                headerBand.addElementGroup(band);

                height += COMMONHEIGHT;
            }

            if (null != band) {
                JSONObject info = basicInfo.getJSONObject(i);

                //输出 标题
                JRDesignTextField textField = createTextField(x, y, keyMaxWidth[colIndex], COMMONHEIGHT, JSON.toJSONString(info.getString("infoTitle")), null, PositionTypeEnum.FLOAT, StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT, true, true);

                band.addElement(textField);
                // x moves past the title so that the colon and the value follow it inside the same
                // column.
                x += keyMaxWidth[colIndex];

                //单独计算输出冒号
                textField = createTextField(x, y, colonWidth, COMMONHEIGHT, "$P{macvar}.getMess(\"ebi.colon\")", null, PositionTypeEnum.FLOAT, StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT, true, true);
                band.addElement(textField);
                x += colonWidth;

                // The value takes the rest of the column, and the last column also gives up
                // PAGENOWIDTH. For example, colWidth 277, title width 60 and colon width 4 in the
                // last column give 277 - 4 - 60 - 50 = 163.
                textField = createTextField(x, y, colWidth - colonWidth - keyMaxWidth[colIndex] - (colIndex == (colNum - 1) ? PAGENOWIDTH : 0), COMMONHEIGHT, JSON.toJSONString(info.getString("infoContent")), null, PositionTypeEnum.FLOAT, StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT, true, true);
                band.addElement(textField);
            }
        }

        // The result is the number of rows times 15, e.g. 5 entries in 2 columns give 3 rows and
        // 45.
        return height;
    }

    /**
     * 创建页码信息
     *
     * @param headerBand 页首Band
     */
    private void createPageNumber( JRDesignBand headerBand ) {
        // In portrait the label starts at 555 - 50 = 505 and the number at 525, both on the first
        // header row, printed on every page.
        int x = contentWidth - PAGENOWIDTH;
        JRDesignTextField jrField = createTextField(x, 0, 20, EbiJRPrintable.COMMONHEIGHT, "$P{macvar}.getMess(\"ebi.reportPage\")", "true", PositionTypeEnum.FLOAT, StretchTypeEnum.NO_STRETCH, true, true);
        headerBand.addElement(jrField);

        x += 20;
        jrField = createTextField(x, 0, 30, EbiJRPrintable.COMMONHEIGHT, "$V{PAGE_NUMBER}" , "true", PositionTypeEnum.FLOAT, StretchTypeEnum.NO_STRETCH, true, true);
        headerBand.addElement(jrField);
    }

    /**
     * Builds report options, turbo filters and the normal filter in that order, moving beginY down
     * by each part's height. It returns the total height, which is 0 when nothing is shown.
     */
    private int createFilters(JRDesignBand headerBand, int beginY) {
        int height = 0;

        // 报表条件
        if (exportSetup.isShowReportOption()) {
            height += createReportOption(headerBand, beginY);
            // At this point height holds only the report-option rows, so adding it to beginY gives
            // the next free y.
            beginY += height;
        }

        // 过滤条件
        if (exportSetup.isShowTurboFilter() && myContext.getCriterias() != null && myContext.getCriterias().size() > 0) {
            JSONObject filterJson = myContext.getCriterias().get("custom");
            Map<String, SearchField> fieldMap = null;

            boolean createTitle = true;
            for (Map.Entry<String, JSONObject> entry : myContext.getCriterias().entrySet()) {

                // The "custom" entry holds the report options already printed by
                // createReportOption, so it is skipped here.
                if ("custom".equals(entry.getKey())) {
                    continue;
                } else {
                    filterJson = entry.getValue();
                    if (null == filterJson) {
                        continue;
                    }
                    // Each filter's field definitions are looked up under the same key as its
                    // criteria.
                    fieldMap = myContext.getCriteriaFieldMap().get(entry.getKey());
                }

                int tempHeight = createTurboFilter(filterJson, fieldMap, headerBand, beginY, createTitle);
                // Filters whose text turns out empty return 0 and use no space.
                if (tempHeight > 0) {
                    // 如果有新创建Turbofilter, 则将高度累积且计算新的的beginY
                    // 有多个filter时，若是第一个, 标题高度,加上普通高度; 若非第一个, 直接加上filter高度
                    if (createTitle) {
                        // The first filter with content also printed the shared title row, so it
                        // takes two rows; later ones take one, which matches the 30 or 15 that
                        // createTurboFilter returns.
                        height += EbiJRPrintable.COMMONHEIGHT * 2;
                        beginY += EbiJRPrintable.COMMONHEIGHT * 2;
                    } else {
                        height += EbiJRPrintable.COMMONHEIGHT;
                        beginY += EbiJRPrintable.COMMONHEIGHT;
                    }

                    // The title is printed once, before the first filter that has content.
                    createTitle = false;
                }
            }
        }

        if (exportSetup.isShowNormalFilter()) {
            // 普通查找
            FilterGroupDto normalFilter = myContext.getDataFilter();
            if (normalFilter != null && normalFilter.getCriterias().size() > 0) {

                int tempHeight = createNormalFilter(normalFilter, headerBand, beginY);

                // The caller counts two rows, the title and the content, because
                // createNormalFilter returns only the content row.
                if (tempHeight > 0) {
                    // 如果有新创建Normalfilter, 则将高度累积且计算新的的beginY
                    height += EbiJRPrintable.COMMONHEIGHT * 2;
                    beginY += EbiJRPrintable.COMMONHEIGHT * 2;
                }
            }
        }

        return height;
    }

    /**
     * 创建BeCriteria对象
     */
    private FilterCriteriaDto createBeCriteria() {
        // Builds a synthetic IN criterion on the field "ebiBeList", holding the context's BE ids
        // copied into an array, so that it renders through the same loop as the report options.
        // Callers only use it when the id list is non-empty.
        FilterCriteriaDto beCriteria = new FilterCriteriaDto();
        beCriteria.setField("ebiBeList");
        beCriteria.setOperator(Operators.IN);
        Object[] beArray = new Object[myContext.getBeIds().size()];
        for (int i = 0; i < myContext.getBeIds().size(); ++i) {
            beArray[i] = myContext.getBeIds().get(i);
        }
        beCriteria.setValue(beArray);
        return beCriteria;
    }

    /**
     * 创建报表条件
     *
     * @param headerBand 附在此报表上
     * @param y          当前起始高度
     * @return 实际的高度
     */
    private int createReportOption(JRDesignBand headerBand, int y) {
        int height = 0;
        // 获得实体管理条件对象列表
        List<Long> beList = myContext.getBeIds();
        // 获得报表条件内容
        JSONObject reportOpJson = null;
        // The "custom" criteria carry the report options. Their "criteriaDto" value is cast
        // straight to FilterGroupDto, so it must already be that type, not raw JSON.
        Map<String, JSONObject> criteriaMap = myContext.getCriterias();
        if (null != criteriaMap) {
            reportOpJson = criteriaMap.get("custom");
        }

        // 判断报表条件对象以及报表条件是否有值
        boolean emptyBe = null == beList || beList.isEmpty();
        boolean emptyReportOp = null == reportOpJson || reportOpJson.isEmpty();
        FilterGroupDto filterData = null;
        if (!emptyReportOp) {
            // 报表条件让前端对象转成FilterGroupDto类, 然后获得分组条件列表
            filterData = (FilterGroupDto) reportOpJson.get("criteriaDto");
            if (filterData.getCriterias().size() == 0) {
                emptyReportOp = true;
            }
        }

        //既无报表条件也无实体管理对象, 直接返回0
        if (emptyBe && emptyReportOp) {
            // With neither BE ids nor report-option criteria, no title is printed and the height
            // is 0.
            return height;
        }

        // 打印表头  报表条件
        createFilterTitle(headerBand, y, "ebi.reportOption", true);
        height += COMMONHEIGHT;
        y += COMMONHEIGHT;


        int colNum = exportSetup.getColumn();

        int rowWidth = contentWidth;
        // An odd content width is made even, e.g. 555 becomes 554, so with 2 columns colWidth is
        // 277 and exactly two columns fit before the wrap test fires.
        if (contentWidth % 2 != 0) {
            --rowWidth;
        }
        int colWidth = rowWidth / colNum;

        //有序的BeCriteria和ReportOption
        List<FilterCriteriaDto> criteriaList = ListLib.newList();
        //获得排序
        List<String> reportOptionOrder = exportSetup.getReportOptionOrder();

        //若无排序:
        // - 如果有实体管理条件，首位放实体管理条件
        // - 后面根据报表条件生成多列
        if (reportOptionOrder.isEmpty()) {
            if (!emptyBe) {
                criteriaList.add(createBeCriteria());
            }
            if (null != filterData) {
                for (int i = 0; i < filterData.getCriterias().size(); ++i) {
                    FilterCriteriaDto criteria = (FilterCriteriaDto) filterData.getCriterias().get(i);
                    criteriaList.add(criteria);
                }
            }
        }
        //否则, 根据排序, 选取对应的条件
        else {
            // With an order, listed names are taken first, in that order, each taking only the
            // first criterion whose field matches. Unlisted ones are appended afterwards. For
            // example, order ["b", "ebiBeList"] with criteria a and b gives b, BE, a.
            for (String reportOption : reportOptionOrder) {

                //选取实体管理条件
                if ("ebiBeList".equals(reportOption) && !emptyBe) {
                    criteriaList.add(createBeCriteria());
                    continue;
                }
                //或者选取普通报表条件
                if (null != filterData) {
                    for (int i = 0; i < filterData.getCriterias().size(); ++i) {
                        FilterCriteriaDto criteria = (FilterCriteriaDto) filterData.getCriterias().get(i);

                        if (StringLib.isEqual(reportOption, criteria.getField())) {
                            criteriaList.add(criteria);
                            break;
                        }
                    }
                }
            }
            //剩余的条件放在后面
            if (!emptyBe && !reportOptionOrder.contains("ebiBeList")) {
                criteriaList.add(createBeCriteria());
            }
            if (null != filterData) {
                for (int i = 0; i < filterData.getCriterias().size(); ++i) {
                    FilterCriteriaDto criteria = (FilterCriteriaDto) filterData.getCriterias().get(i);
                    if (!reportOptionOrder.contains(criteria.getField())) {
                        criteriaList.add(criteria);
                    }
                }
            }
        }

        //生成内容
        Map<String, SearchField> fieldMap = myContext.getCriteriaFieldMap().get("custom");
        StringBuilder text = null;
        // The word "value" is replaced with the formatted value, which the styled markup then
        // prints in italic and underlined.
        String valueTplt = "<style isItalic='true' isUnderline='true'>value</style>";  //值使用斜体加下划线样式
        int x = 0;
        JRDesignBand band = new JRDesignBand();
        headerBand.addElementGroup(band);
        for (FilterCriteriaDto criteria: criteriaList) {
            //换行
            if (x + colWidth > rowWidth) {
                x = 0;
                height += COMMONHEIGHT;
                y += COMMONHEIGHT;

                band = new JRDesignBand();
                headerBand.addElementGroup(band);
            }

            text = new StringBuilder();

            String field = criteria.getField();
            Operators operator = criteria.getOperator();
            String valueStr = "";
            // 只需要取出这个字段的的模式
            if ("ebiBeList".equals(field)) {
                text.append(replaceTag(CawGlobal.getMess("core.beId")));

                valueStr = EbiExportUtil.getValueStr(criteria.getValue(), criteria.getFormula(), "beId", false);
            } else {
                SearchField searchField = fieldMap.get(field);
                String pattern = "";
                // A field with no SearchField is labelled with its raw field name and formatted
                // with an empty pattern.
                if (searchField == null) {
                    text.append(replaceTag(field));
                } else {
                    text.append(replaceTag(CawGlobal.getMess(searchField.getMess())));
                    pattern = searchField.getPattern();
                }

                valueStr = EbiExportUtil.getValueStr(criteria.getValue(), criteria.getFormula(), pattern, false);
            }

            // Labels and values are escaped because the field uses styled markup; unescaped angle
            // brackets in user data would be read as style tags.
            valueStr = replaceTag(valueStr);
            if (operator != null) {
                //当是 in和notin的时候, 显示方式是获取后缀: ebi.{in/notIn}, 然后需要代入value
                if (Operators.IN.equals(operator) || Operators.NOTIN.equals(operator)) {

                    String opertorMess = replaceTag(CawGlobal.getMess("ebi." + operator.getKey()));
                    if (opertorMess.contains("%1")) {
                        text.append(opertorMess.replace("%1", valueTplt.replace("value", valueStr)));
                    } else {
                        text.append(" ").append(opertorMess).append(" ").append(valueTplt.replace("value", valueStr));
                    }
                } else {
                    // Other operators print their own message between the label and the styled
                    // value.
                    text.append(" ").append(replaceTag(CawGlobal.getMess(operator.getMess()))).append(" ").append(valueTplt.replace("value", valueStr));
                }
            }


            //条件在第一页打印
            JRDesignTextField textField = createTextField(x, y, colWidth, COMMONHEIGHT, JSON.toJSONString(text.toString()), "$V{PAGE_NUMBER}==1", PositionTypeEnum.FLOAT, StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT, true, true);
            textField.setMarkup("styled");
            band.addElement(textField);

            x += colWidth;
        }

        // The row in progress is counted at the end. For example, 3 criteria in 2 columns give a
        // 15 title, 15 for the wrap and 15 for the final row, 45 in total.
        height += EbiJRPrintable.COMMONHEIGHT;
        return height;
    }

    /**
     * Returns null or empty input unchanged. Only < and > are escaped, which is enough to keep
     * text from being read as a styled tag.
     */
    protected String replaceTag( String str ) {

        if( StringLib.isEmpty(str) ) {
            return str;
        }

        return str.replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * 创建筛选设置
     *
     * @param filterJson  检索条件
     * @param fieldMap    字段设置
     * @param headerBand  页首Band
     * @param beginY      当前起始高度
     * @param createTitle 是否创建标题, 仅第一次创建fitler时需要创建
     * @return 创建filter的高度
     */
    private int createTurboFilter(JSONObject filterJson,
                                  Map<String, SearchField> fieldMap, JRDesignBand headerBand, int beginY, boolean createTitle) {
        //获得filter内容

        StringBuffer contentBuffer = new StringBuffer();
        // createFilterInfo writes the filter's readable text into the buffer, and the "/n/"
        // markers are then removed.
        FilterGroupDto filterData = (FilterGroupDto) filterJson.get("criteriaDto");
        EbiExportUtil.createFilterInfo(filterData, fieldMap, myContext.getExtraOpMap(), contentBuffer, 0);

        String filterStr = contentBuffer.toString().replace("/n/", "");
        //filter内容不存在, 不生成
        if (StringLib.isEmpty(filterStr)) {
            return 0;

        }

        int height = 0;
        String expression = "$V{PAGE_NUMBER}==1";
        //新增band
        JRDesignBand band = new JRDesignBand();
        band.setHeight(COMMONHEIGHT);
        headerBand.addElementGroup(band);
        band.setSplitType(SplitTypeEnum.STRETCH);

        //标题
        if (createTitle) {
            createFilterTitle(headerBand, beginY, "ebi.turboFilter", true);
            height += EbiJRPrintable.COMMONHEIGHT;
            beginY += EbiJRPrintable.COMMONHEIGHT;
        }

        //filter名,
        String filterMess = filterJson.getString("labelMess");
        // The filter label is plain, so it may stretch. It returns its width, which places the
        // content just to its right.
        int x = createFilterTitle(band, beginY, filterMess, false);

        //filter内容 （换行展示）
        JRDesignTextField filterContent = createTextField(x, beginY, contentWidth - x, COMMONHEIGHT, JSON.toJSONString(filterStr), expression, PositionTypeEnum.FLOAT, StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT, true, true);
        filterContent.setItalic(true);
        band.addElement(filterContent);

        height += COMMONHEIGHT;

        // Returns 30 when the title was printed, otherwise 15.
        return height;
    }

    /**
     * 创建普通查找打印
     *
     * @param normalFilter 普通查找条件
     * @param headerBand   页首Band
     * @param beginY       当前起始高度
     * @return 创建filter的高度
     */
    private int createNormalFilter(FilterGroupDto normalFilter, JRDesignBand headerBand, int beginY) {
        StringBuffer contentBuffer = new StringBuffer();
        // Labels come from the field definitions stored under "normalFilter". Unlike the turbo
        // filter, whitespace-only text counts as empty here.
        EbiExportUtil.createFilterInfo(normalFilter, myContext.getCriteriaFieldMap().get("normalFilter"), myContext.getExtraOpMap(), contentBuffer, 0);

        String filterStr = contentBuffer.toString().replace("/n/", "");
        //filter内容不存在, 不生成
        if (StringLib.isEmpty(filterStr.trim())) {
            return 0;
        }

        int height = 0;
        String expression = "$V{PAGE_NUMBER}==1";

        //标题
        createFilterTitle(headerBand, beginY, "ebi.normalFilter", true);
        beginY += COMMONHEIGHT;

        //新增band
        JRDesignBand band = new JRDesignBand();
        band.setHeight(COMMONHEIGHT);
        band.setSplitType(SplitTypeEnum.STRETCH);
        headerBand.addElementGroup(band);
        //filter内容（换行展示）
        JRDesignTextField filterContent = createTextField(0, beginY, contentWidth, COMMONHEIGHT, JSON.toJSONString(filterStr), expression, PositionTypeEnum.FLOAT, StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT, true, true);
        filterContent.setItalic(true);
        band.addElement(filterContent);

        height += COMMONHEIGHT;
        beginY += COMMONHEIGHT;

        // Only the content row is returned; createFilters adds the title row itself.
        return height;
    }

    /**
     * 创建条件标题
     *
     * @param headerBand 附在此Band上
     * @param beginY     当前起始高度
     * @param messCode   标题的国际化字符串
     * @param bold       是否黑体
     * @return 标题的宽度
     */
    private int createFilterTitle(JRDesignBand headerBand, int beginY, String messCode, boolean bold) {
        // Titles print only on the first page, like the filter content they introduce.
        String expression = "$V{PAGE_NUMBER}==1";


        Font font = null;
        PrintFontDto fontDto = JRPdfFontLib.defaultFont;
        if (fontDto != null) {
            font = fontDto.getAwtFont();
        }

        if (font == null) {
            // The text is measured in the weight it will print in, at 10pt, so bold titles get
            // their wider measurement.
            font = new Font(Font.DIALOG, bold ? Font.BOLD : Font.PLAIN, 10);
        } else {
            font = font.deriveFont(bold ? Font.BOLD : Font.PLAIN, 10f);
        }
        FontMetrics calcTextWidth = new JLabel().getFontMetrics(font);
        String text = CawGlobal.getMess(messCode) + CawGlobal.getMess("ebi.colon");
        // Five points of padding are added; the returned width lets callers place content right
        // after the title.
        int width = calcTextWidth.stringWidth(text) + 5;
        //不加粗的情况下才能换行
        StretchTypeEnum type = StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT;
        // Bold section titles keep a fixed height, while plain filter labels may stretch with a
        // tall filter line.
        if (bold) {
            type = StretchTypeEnum.NO_STRETCH;
        }
        JRDesignTextField filterName = createTextField(0, beginY, width, EbiJRPrintable.COMMONHEIGHT, JSON.toJSONString(text), expression, PositionTypeEnum.FLOAT, type, true, true);
        filterName.setBold(bold);
        headerBand.addElement(filterName);

        return width;
    }


    /**
     * 页首信息 / 需要有特殊格式文本
     */
    public JRDesignBand createColumnHeader() {

        // Returns null, which leaves the design without a column header, when the setting is off,
        // the HTML is empty or the configured height is not positive.
        if (!exportSetup.isShowPageHeaderInfo()) {
            return null;
        }

        String pageHeaderInfo = StringLib.handleHtmlImage(exportSetup.getPageHeaderInfo());

        int height = exportSetup.getPageHeaderInfoHeight();
        if (StringLib.isEmpty(pageHeaderInfo) || height <= 0) {
            return null;
        }

        // The band takes the configured height, and the HTML element fills it across the content
        // width, clipping images that do not fit.
        JRDesignBand myBand = createBand(height);
        JRDesignComponentElement designComElement = createHtmlComponentELement(0, 0, contentWidth, height,
                JSON.toJSONString(pageHeaderInfo), "", ScaleImageEnum.CLIP);

        myBand.addElement(designComElement);

        return myBand;
    }

    /**
     * 报表末尾信息, 或者最后一页信息。
     */
    public JRDesignBand createPageFooter(boolean lastPage) {

        // The regular footer is rendered only when it is enabled, has content and has a positive
        // height; otherwise null is returned.
        if (!lastPage) {
            //如果没有页尾信息, 则不显示

            if (!exportSetup.isShowPageFooter()) {
                return null;
            }

            String pageFooter = StringLib.handleHtmlImage(exportSetup.getPageFooter());
            int height = exportSetup.getPageFooterHeight();
            if (StringLib.isEmpty(pageFooter) || height <= 0) {
                return null;
            }

            JRDesignComponentElement designComElement = createHtmlComponentELement(0, 0, contentWidth, height,
                    JSON.toJSONString(pageFooter), "", ScaleImageEnum.CLIP);

            JRDesignBand myBand = new JRDesignBand();
            myBand.addElement(designComElement);
            myBand.setHeight(height);

            return myBand;
        } else {
            //如果没有页尾信息, 则不显示

            if (!exportSetup.isShowLastPageFooter()) {
                //如果没有最后一页的页脚, 则尝试最后一页显示页脚
                if (exportSetup.isShowPageFooter()) {
                    // JasperReports prints the last-page footer in place of the regular page
                    // footer on the last page, so it gets the page footer's band.
                    return createPageFooter(false);
                } else {
                    return null;
                }
            }

            String lastPageFooter = StringLib.handleHtmlImage(exportSetup.getLastPageFooter());
            int height = exportSetup.getLastPageFooterHeight();
            // A last-page footer that is enabled but empty, or has no positive height, yields no
            // band and does not fall back.
            if (StringLib.isEmpty(lastPageFooter) || height <= 0) {
                return null;
            }

            JRDesignComponentElement designComElement = createHtmlComponentELement(0, 0, contentWidth, height,
                    JSON.toJSONString(lastPageFooter), "", ScaleImageEnum.CLIP);

            JRDesignBand myBand = new JRDesignBand();
            myBand.addElement(designComElement);
            myBand.setHeight(height);

            return myBand;
        }
    }

    /**
     * 生成条件信息: 排序
     *
     * @return 实际的高度
     */
    public int createSortInfo(JRDesignBand myBand, int y) {

        return 0;
    }


    /**
     * The "macvar" key must match the parameter declared in initGlobalReport, since field
     * expressions read $P{macvar} when the report is filled.
     */
    public Map<String, Object> getParameter() throws JRException {

        Map<String, Object> params = new HashMap<>();
        params.put("macvar", macvar);

        return params;
    }
}
