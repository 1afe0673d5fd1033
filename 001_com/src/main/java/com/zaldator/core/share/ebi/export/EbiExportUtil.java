/*
 * Turns EBI views into downloadable PDF or Excel files, and renders filter trees as readable text
 * for those files. generateExportTask loads a view's data into an EbiExportTask, and the data's
 * shape depends on the requested file type. exportEbiAsPDF adds one Jasper band per task to a
 * shared JasperDesign, then fills and writes it. exportEbiAsExcel adds one sheet per task to a
 * shared POI workbook. Both write into a new uniquely named directory from createDirectory.
 * createFilterInfo walks a FilterGroupDto recursively, and for each leaf criterion it calls
 * genCriteiraContentStr, which uses getValueStr to turn raw values into display text by field
 * pattern.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.ge.DateFormulaResult;
import com.zaldator.core.share.ebi.EbiChartSetting;
import com.zaldator.core.share.ebi.EbiContext;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.ebi.EbiExportTask;
import com.zaldator.core.share.ebi.EbiFieldFormatUtil;
import com.zaldator.core.share.ebi.EbiPivotSetting;
import com.zaldator.core.share.ebi.EbiTableSetting;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.ebi.EbiViewSetting;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.ExcelLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchField;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.DateFormulaLib;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.core.share.util.ireport.PrintLib;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.type.SplitTypeEnum;
import net.sf.jasperreports.engine.xml.JRXmlWriter;
import net.sf.jasperreports.export.ExporterInput;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

import org.apache.poi.openxml4j.util.ZipSecureFile;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Has only static members and no instance state, so callers use it without constructing it.
 */
public class EbiExportUtil {

    /**
     * Relative folder under the JBoss path from CawLib.getPath_Jboss(). Each export adds a
     * unique-key subfolder to it, so the path starts and ends with a separator.
     */
    public static final String ebiExportPath = File.separator + "ir" + File.separator + "reportPdf" + File.separator + "ebi" + File.separator;

    /**
     * 创建空的文件夹，文件夹名称使用唯一键
     */
    public static File createDirectory() {
        // Holds the current candidate folder. It stays null until the first pass creates a File
        // for a fresh unique key.
        File result = null;
        // Each pass either tries to create the candidate or picks a new key. A new key is picked
        // only when there is no candidate yet or the candidate already exists. If mkdirs fails on
        // a path that does not exist, later passes retry the same path. After 100 passes the
        // method gives up and returns null.
        for(int i = 0; i < 100; i++) {
            if (result != null && !result.exists()) {
                if (result.mkdirs()) {
                    return result;
                }
            } else {
                result = FileLib.createJavaFile(CawLib.getPath_Jboss(), ebiExportPath + StringLib.genUqKey());
            }
        }
        return null;
    }

    /**
     * 在新建的文件夹下生成文件路径，文件夹创建失败时返回空字符串
     * @param fileName 文件名称
     */
    public static String createFilePath(String fileName) {
        // Every call makes a new folder, so two files from separate calls never share a directory.
        File dir = createDirectory();
        if (dir == null) {
            // Returns an empty string, not null, when no folder could be made.
            return "";
        }
        return dir.getPath() + File.separator + fileName;
    }

    /**
     * Index 0 of the returned array is the bare title string. Indexes 1 to 4 are objects with
     * infoTitle (a localized label) and infoContent: title, printing user, print date and print
     * time. Consumers must treat the first element differently from the rest.
     */
    public static JSONArray genBasicInfo(String reportTitle, String userCode) {
        JSONArray basicInfo = new JSONArray();
        basicInfo.add(reportTitle);

        JSONObject rTitle = new JSONObject();
        rTitle.put("infoTitle", CawGlobal.getMess("ebi.reportTitle"));
        rTitle.put("infoContent", reportTitle);
        basicInfo.add(rTitle);

        JSONObject printor = new JSONObject();
        printor.put("infoTitle", CawGlobal.getMess("ebi.printBy"));
        printor.put("infoContent", userCode);
        basicInfo.add(printor);

        JSONObject printDate = new JSONObject();
        printDate.put("infoTitle", CawGlobal.getMess("ebi.printDate"));
        // Date and time come from two separate new Date() calls, so the two values can straddle a
        // second boundary.
        printDate.put("infoContent", EbiFieldFormatUtil.dateToString(new Date(), false));
        basicInfo.add(printDate);

        JSONObject printTime = new JSONObject();
        printTime.put("infoTitle", CawGlobal.getMess("ebi.printTime"));
        printTime.put("infoContent", DateLib.timeToString(new Date()));
        basicInfo.add(printTime);
        return basicInfo;
    }

    /**
     * Appends a readable form of the filter tree to contentBuffer. Level 0 is the top group, and
     * each nested group is rendered at level + 1 inside parentheses. index counts only the
     * criteria actually rendered, because skipped leaves hit continue before index++. This means
     * the and/or connector never follows a skipped criterion.
     */
    public static void createFilterInfo(FilterGroupDto groupDto, Map<String, SearchField> fieldMap,
                                      Map<String, String> extraOpMap, StringBuffer contentBuffer, int level) {
        FilterGroupDto.FilterMode mode = groupDto.getMode();
        // The group's mode chooses a single connector word for every item in this group. Nested
        // groups choose their own.
        String andOrMess = (FilterGroupDto.FilterMode.and.equals(mode)) ? CawGlobal.getMess("ebi.and")
                : CawGlobal.getMess("ebi.or");

        int index = 0;
        for (int i= 0; i < groupDto.getCriterias().size(); i++) {
            FilterCriteria criteria = groupDto.getCriterias().get(i);
            if(criteria instanceof FilterGroupDto) {
                // 子查询
                contentBuffer.append(" /n/ ");
                if(index > 0) {
                    contentBuffer.append(andOrMess);
                }
                contentBuffer.append(" ( ");
                createFilterInfo((FilterGroupDto) criteria, fieldMap, extraOpMap, contentBuffer, level + 1);
                contentBuffer.append(" ) ");
            } else if(criteria instanceof FilterCriteriaDto) {
                FilterCriteriaDto criteriaDto = (FilterCriteriaDto)criteria;
                SearchField field = fieldMap.get(criteriaDto.getField());
                 if(field == null) {
                    //找不到字段忽略
                    continue;
                }
                // Fields without a pattern are formatted as "charMax". genCriteiraContentStr
                // applies the same default.
                String patternCode = "charMax";
                if(!StringLib.isEmpty(field.getPattern())) {
                    patternCode = field.getPattern();
                }
                CawPattern pattern = CawGlobal.getPattern(patternCode);

                // A criterion with no value and no formula is skipped, unless its pattern type is
                // "text". Text fields still show an empty comparison.
                if(criteriaDto.getValue() == null && StringLib.isEmpty(criteriaDto.getFormula())) { //没有选值
                    if(pattern == null || !"text".equals(pattern.getType())) {
                        continue;
                    }
                } else if(!Operators.IN.equals(criteriaDto.getOperator()) && !Operators.NOTIN.equals(criteriaDto.getOperator())) {
                    // For operators other than IN and NOTIN, a value whose string form is empty is
                    // skipped on the same text rule.
                    if(StringLib.isEmpty(String.valueOf(criteriaDto.getValue()))
                            && (pattern == null || !"text".equals(pattern.getType()))) { //没选值
                        continue;
                    }
                } else if(((Object[]) criteriaDto.getValue()).length == 0) { //in/notin 选值为0
                    continue;
                }

                //子查询中，不是第一个条件时要加上and/or
                if(level > 0) {
                    //lv1子查询
                    if( level == 1 && index > 0) {
                        contentBuffer.append(" /n/ ");
                        contentBuffer.append(andOrMess);
                        contentBuffer.append(" ");
                    }
                    //大于lv1子查询需要缩进
                    if(level > 1 && index > 0) {
                        contentBuffer.append(" /n/ ");
                        for (int j = 0; j < level; j++) {
                            //等级缩进
                            contentBuffer.append("    ");
                        }
                        contentBuffer.append(andOrMess);
                        contentBuffer.append(" ");
                    }
                } else if(index > 0 && !" /n/  /n/ ".equals(contentBuffer.toString())){ //主查询中，不是第一个条件时要加上and/or
                    contentBuffer.append(" /n/ ");
                    contentBuffer.append(andOrMess);
                    contentBuffer.append(" ");
                }

                // The field is looked up again inside the callee. That lookup matches the one
                // above, so the field is never missing there.
                genCriteiraContentStr((FilterCriteriaDto) criteria,fieldMap, extraOpMap, contentBuffer);
            }
            index++;
        }
    }

    /**
     * Returns display text for a filter value. addEmbrace quotes text-like values, as in 'a'. A
     * null value or an empty array falls back to evaluating the formula, and with no formula it
     * returns "". Otherwise the value is stringified and refined by the pattern code or type.
     */
    public static String getValueStr(Object value, String formula, String patternCode, boolean addEmbrace) {
        CawPattern pattern = CawGlobal.getPattern(patternCode);
        boolean valueValid = true;
        if(value == null) {
            valueValid = false;
        } else if(value instanceof Object[]) {
            //数组长度为0
            Object[] valueArray = (Object[])value;
            if(valueArray.length == 0) {
                valueValid = false;
            }
        }
        if(!valueValid) {
            if (StringLib.isEmpty(formula)) {
                return "";
            }
            FormulaDto formulaDto = EbiUtil.createFormulaDto(pattern, formula);
            // A formula with a null or empty value is evaluated now and its result is shown as-is,
            // with no pattern formatting or quoting.
            return ConvertLib.toString(FormulaLib.run(formulaDto));

        }
        String result = ConvertLib.toString(value);
        if(pattern == null) {
            // If the pattern code is unknown, the plain string form of the value is returned.
            return result;
        }

        // Array elements are joined with ", ". For text patterns with addEmbrace, ["a","b"]
        // becomes "'a', 'b'" and returns at once, without the outer quotes added at the end.
        // Non-text arrays go on to pattern formatting as the joined string.
        if(value instanceof Object[]) {
            result = "";
            Object[] valueArray = (Object[])value;
            for(int j = 0; j < valueArray.length; j++) {
                if(j > 0) {
                    result = result + ", ";
                }
                if(addEmbrace && "text".equals(pattern.getType())) {
                    result = result + "'";
                }
                result = result + ConvertLib.toString(valueArray[j]);
                if(addEmbrace && "text".equals(pattern.getType())) {
                    result = result + "'";
                }
            }
            if("text".equals(pattern.getType())) {
                return result;
            }
        }


        // Date formatting is chosen by pattern code, not type. The stringified value is parsed
        // back into a Date and then formatted with the time ("datetime") or without it ("date").
        if("datetime".equals(patternCode)) {
            //格式化时间
            result = EbiFieldFormatUtil.dateToString(DateLib.createDate(result, ""), true);
        } else if("date".equals(patternCode)) {
            result = EbiFieldFormatUtil.dateToString(DateLib.createDate(result, ""), false);
        } else if("check".equals(patternCode)) {

            // Check fields become the localized yes or no message, decided by the original value
            // rather than the string.
            if(ConvertLib.toBoolean(value)) {
                result = CawGlobal.getMess("yes");
            } else {
                result = CawGlobal.getMess("no");
            }
            if(addEmbrace) {
                result = "'" + result + "'";
            }
        } else if("lookup".equals(pattern.getType())) {

                // Lookup values are stored ids. They are turned into descriptions by querying the
                // lookup source.
                if(StringLib.isEmpty(result)) {
                    return "";
                }
                StSearchInfo info = CawGlobal.getSearchInfo(pattern.getCode());
                if(info == null) {
                    return "";
                }
                // Only parts that parse as long reach the condition string. If any part is not
                // numeric, the whole value becomes empty.
                String idList = toIdList(result);
                if(StringLib.isEmpty(idList)) {
                    return "";
                }
                List<FormatCond> conds = new ArrayList<>();
                FormatCond idCond = new FormatCond();
                StringBuilder sb = new StringBuilder();
                sb.append("#").append(info.getSrcSt()).append("#.id");
                // Several ids build "#src#.id in(1,2)", and a single id builds "#src#.id = 1",
                // where src is the search info's source table.
                if(idList.contains(",")) {
                    sb.append(" in(" + idList + ")");
                } else {
                    sb.append(" = " + idList);
                }
                idCond.setCondString(sb.toString());
                conds.add(idCond);
                Map<Long, StLookupDto> dtoMap = StLookupLib.getSearchDto(pattern.getCode(), conds, 0L, "", false);
                // If the query finds nothing, result keeps the raw id string. Otherwise every
                // description is joined and the trailing ", " is cut off.
                if(dtoMap.size() > 0) {
                    result = "";
                    for(StLookupDto dto : dtoMap.values()) {
                        if (addEmbrace) {
                            result = result + "'";
                        }
                        result = result + dto.getDesc();
                        if (addEmbrace) {
                            result = result + "'";
                        }
                        result = result + ", ";
                    }
                    // The guard keeps substring from going negative when result is shorter than
                    // two characters.
                    result = result.substring(0, (result.length() - 2 >= 0 ? result.length() - 2 : 0));

                }
        } else if("options".equals(pattern.getType())) {
            // Options values are comma-separated codes, each matched after trimming against the
            // pattern's item values. Codes with no matching item are dropped. With items 1→A and
            // 2→B, "1, 3" gives "A".
            String[] options = result.split(",");
            result = "";
            for(int i = 0; i < options.length; i++) {
                for(OptionItem option : ((OptionsPattern) pattern).getItems()) {
                    if(StringLib.isEqual(options[i].trim() , option.getValue())) {
                        if(addEmbrace) {
                            result = result + "'";
                        }
                        result = result + CawGlobal.getMess(option.getLabel());
                        if(addEmbrace) {
                            result = result + "'";
                        }
                        result = result + ", ";
                    }
                }
            }
            // Removes the trailing ", ". If no code matched, result is already "" and the guard
            // keeps the cut at 0.
            result = result.substring(0, (result.length() - 2 >= 0 ? result.length() - 2 : 0));
        }
        // Only non-array text values get the outer quotes here. Check values were quoted
        // separately above.
        if(addEmbrace && "text".equals(pattern.getType())) {
            return "'" + result + "'";
        }
        return result;
    }

    /**
     * Normalizes a comma-separated id list. Blank parts are skipped and each id is rewritten in
     * parsed form, so " 007, 12" becomes "7,12". The result is "" if any part is not a long.
     */
    private static String toIdList(String value) {
        StringBuilder ids = new StringBuilder();
        for(String part : value.split(",")) {
            String id = part.trim();
            if(id.isEmpty()) {
                continue;
            }
            try {
                long parsed = Long.parseLong(id);
                if(ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(parsed);
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return ids.toString();
    }

    /**
     * Appends one "label operator value" phrase for a single criterion. The label is the field's
     * localized message, or its key if there is none. A criterion whose field is missing adds
     * nothing.
     */
    public static void genCriteiraContentStr(FilterCriteriaDto criteria, Map<String, SearchField> fieldMap,
                                             Map<String, String> extraOpMap, StringBuffer contentBuffer ) {
        SearchField field = fieldMap.get(criteria.getField());
        if(field == null) {
            //找不到字段忽略
            return;
        }
        String patternCode = "charMax";
        if(!StringLib.isEmpty(field.getPattern())) {
            patternCode = field.getPattern();
        }

        String formula = criteria.getFormula();

        String value = "";
        // Date-formula extra operators compute a start and end instant from the stored value
        // instead of formatting the value through getValueStr.
        if(StLookupLib.isUseDateFormula(criteria.getExtraOperator())) { //是使用年/月计算公式

            DateFormulaResult dateFormulaResult = DateFormulaLib.calcDateFormula(ConvertLib.toString(criteria.getValue()));
            if(dateFormulaResult == null) {
                value = "";
            } else {
                String sDate = DateLib.dateTimeToString(dateFormulaResult.getStartDate());
                String eDate = DateLib.dateTimeToString(dateFormulaResult.getEndDate());
                // "within" yields the unquoted pair "S,E", which the within branch below splits on
                // the comma. "before" uses the quoted start and every other formula operator uses
                // the quoted end. A null result leaves the value empty.
                if("within".equalsIgnoreCase(criteria.getExtraOperator())) {
                    value = sDate + "," + eDate;
                } else if("before".equalsIgnoreCase(criteria.getExtraOperator())) {
                    value = "'" + sDate + "'";
                } else {
                    value = "'" + eDate + "'";
                }
            }
        } else {
            value = getValueStr(criteria.getValue(), formula, patternCode, true);
        }
        if(!StringLib.isEmpty(field.getMess())) {
            contentBuffer.append(CawGlobal.getMess(field.getMess()));
        } else {
            contentBuffer.append(field.getKey());
        }
        contentBuffer.append(" ");
        String mess = "";
        Operators operator = criteria.getOperator();
        if(operator != null) {

            String operatorKey = operator.getKey();
            // For IN and NOTIN, the message "ebi.<key>" gets the bracketed list in place of %1, or
            // appended after a space when the message has no %1.
            if(Operators.IN.getKey().equals(operatorKey) || Operators.NOTIN.getKey().equals(operatorKey)) {
                mess = CawGlobal.getMess("ebi." + operatorKey);
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                buffer.append(value);
                buffer.append("]");
                if(mess.contains("%1")) {
                    mess = mess.replace("%1", buffer.toString());
                } else {
                    mess = mess + " " + buffer.toString();
                }
                contentBuffer.append(mess);
            } else {
                // Other operators print as their localized message, a space, then the value.
                contentBuffer.append(CawGlobal.getMess(operator.getMess()));
                contentBuffer.append(" ");
                contentBuffer.append(value);
            }

        } else {
            // With no operator, the extra operator decides the wording. within, before and after
            // use templates, and anything else is looked up in extraOpMap.
            String extraOperator = criteria.getExtraOperator();
            if("within".equalsIgnoreCase(extraOperator)) {
                // For within, %1 takes the part before the first comma and %2 the part after it. A
                // missing second part becomes "", and a template without placeholders gets the
                // parts appended.
                String[] valArray = value.split(",");
                mess = CawGlobal.getMess("ebi.within");
                if(mess.contains("%1")) {
                    mess = mess.replace("%1", valArray[0]);
                } else {
                    mess = mess + " " + valArray[0];
                }
                if(mess.contains("%2")) {
                    mess = mess.replace("%2", valArray.length > 1 ? valArray[1] : "");
                } else {
                    mess = mess + " " + (valArray.length > 1 ? valArray[1] : "");
                }
                contentBuffer.append(mess);
            } else if("before".equalsIgnoreCase(extraOperator)) {
                mess = CawGlobal.getMess("ebi.before");
                // before and after only replace %1. A template without %1 shows no value at all.
                mess = mess.replace("%1", value);
                contentBuffer.append(mess);
            } else if("after".equalsIgnoreCase(extraOperator)) {
                mess = CawGlobal.getMess("ebi.after");
                mess = mess.replace("%1", value);
                contentBuffer.append(mess);
            } else {
                // Unknown extra operators resolve through extraOpMap to a message key. The mapped
                // key is passed to getMess even when it is null.
                contentBuffer.append(CawGlobal.getMess(extraOpMap.get(criteria.getExtraOperator())));
                contentBuffer.append(" ");
                contentBuffer.append(value);
            }
        }

    }

    /**
     * 生成导出任务
     */
    public static EbiExportTask generateExportTask(EbiContext ebiContext, EbiViewSetting setting, long contextId,
                                                   FilterGroupDto dataFilter, String fileType, Map<String, FieldRight> fieldRightMap) {
        // A null setting yields no task. View types not handled in the switch also leave task
        // null.
        if(setting == null) {
            return null;
        }

        EbiExportTask task = null;
        switch (setting.getType()) {
            case table:
                // fileType must not be null here, because equalsIgnoreCase is called on it.
                if(fileType.equalsIgnoreCase("excel")) {
                    //excel导出的表格数据在导出时再取
                    task = new EbiExportTask(setting, null);
                    task.setData("ebiContext", ebiContext);
                    task.setData("dataFilter", dataFilter);
                } else {
                    // PDF table data is loaded now with the fixed arguments 0 and 10000. A null
                    // result means no task.
                    SqlTable tableReportData = EbiUtil.loadTableData(ebiContext, contextId, dataFilter, null, 0, 10000,
                            (EbiTableSetting)setting);
                    if(tableReportData != null) {
                        task = new EbiExportTask(setting, tableReportData);
                        task.setData("ebiContext", ebiContext);
                    }
                }
                break;
            case chart:
                JSONObject chartData = EbiUtil.loadChartData(ebiContext, contextId, dataFilter,
                        (EbiChartSetting)setting, fieldRightMap, true);
                if(chartData != null) {
                    task = new EbiExportTask(setting, chartData);
                }
                break;
            case pivot:
                EbiPivotSetting pivotSetting = (EbiPivotSetting)setting;
                // Pivot views export only when they have at least one calc setting. An empty calc
                // group returns null.
                if (pivotSetting.getCalcGroup() != null && !pivotSetting.getCalcGroup().isEmpty()) {
                    List<EbiPivotSetting.EbiPivotCalcSetting> calcGroup = ((EbiPivotSetting)setting).getCalcGroup();
                    for(EbiPivotSetting.EbiPivotCalcSetting calcSetting : calcGroup) {
                        JSONObject calcSettingJson = calcSetting.getCalcSetting();
                        // Clears the KPI and link settings in place, so the caller's pivot setting
                        // is changed by this call.
                        calcSettingJson.put("kpiSetting", null);
                        calcSettingJson.put("linkSetting", null);
                    }
                    Object pivotData = null;

                    // The data shape follows the file type. Excel expects the EbiPivotTableData
                    // cast in exportEbiAsExcel, and PDF expects a JSONObject holding "pivotData"
                    // for createPivotPrint. A task made for one file type cannot be exported as
                    // the other.
                    if(fileType.equalsIgnoreCase("excel")) {
                        pivotData = EbiUtil.loadPivotTableData(ebiContext, contextId,  dataFilter, pivotSetting);
                    } else {
                        pivotData = EbiUtil.loadPivotData(ebiContext, contextId,  dataFilter, pivotSetting);

                    }
                    if(pivotData != null) {
                        task = new EbiExportTask(setting, pivotData);
                    }
                }
                break;
        }

        return task;
    }

    /**
     * 根据上下文导出PDF文件
     * @throws JRException
     */
    public static File exportEbiAsPDF(EbiExportContext exportContext, List<EbiExportTask> exportTasks) throws JRException {

        // Null or empty task lists produce no file.
        if(exportTasks == null || exportTasks.isEmpty()) {
            return null;
        }
        // Print fonts are initialized before any design element is built.
        PrintLib.initPrintFont();
        Map<String, Object> params = new HashMap<>();

        EbiJRPrintable printable = null, tablePrintable = null;
        Map<String, EbiPivotReportPrintable> pivotPrintable = new HashMap<>();
        JasperDesign myDesign = new JasperDesign();
        // With exactly one task, no page breaks or numbered titles are added. Charts and pivots
        // are each numbered separately, from 0 in the band prefix and from 1 in titles.
        boolean singleView = exportTasks.size() == 1;
        int pivotIndex = 0, chartIndex = 0;

        for(EbiExportTask task : exportTasks) {
            switch (task.getViewType()) {
                case table:
                    printable = createTablePrint(myDesign, exportContext, task);
                    tablePrintable = printable;
                    break;
                case chart:
                    printable = createChartPrint(myDesign, exportContext, task, chartIndex++, singleView);
                    break;
                case pivot:
                    printable = createPivotPrint(myDesign, exportContext, task, pivotIndex++, singleView);
                    EbiPivotReportPrintable pivot = (EbiPivotReportPrintable)printable;
                    // Each source field of a pivot maps to its printable, which the data source
                    // uses to serve that pivot's rows.
                    for(String sourceName : pivot.getSourceFieldNames()) {
                        pivotPrintable.put(sourceName, pivot);
                    }
                    break;
            }
            if(printable != null) {
                // Parameters from all printables go into one map. The chartN_ and pivotN_ prefixes
                // keep their keys apart, but equal keys from later tasks overwrite earlier ones.
                for (Map.Entry<String, Object> entry : printable.getParameter().entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }

        }

        // printable holds the result of the last task only. If that task produced nothing, for
        // example a chart whose image failed, no file is made.
        if(printable == null) {
            return null;
        }
        if(tablePrintable != null) {
            printable = tablePrintable;
        }

        JasperReport jasperReport = JasperCompileManager.compileReport(myDesign);
        if (jasperReport == null) {
            return null;
        }
        PrintLib.setJasperMaxPages(jasperReport);
        // When the flag is on, the compiled template is also written as ebiaptest.jrxml in the
        // temp path for inspection.
        if(CawLib.isEbiExportPdfJrxml()) {
            //test for print template
            JRXmlWriter.writeReport(jasperReport, FileLib.getTmpPath() + File.separator + "ebiaptest.jrxml", "UTF-8");
        }
        // The data source gets the table printable, which is null if there is no table task, plus
        // the pivot map built above.
        EbiPrintDataSource dataSource = new EbiPrintDataSource(tablePrintable, pivotPrintable);
        JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, dataSource);
        File file = null;
        try {
        String fileName = exportContext.getFileName();
        // Only a null name is replaced by a unique key. An empty name is kept and only gets the
        // ".pdf" suffix.
        if(fileName == null) {
            fileName = StringLib.genUqKey();
        }
        fileName = FileLib.resetFileName(fileName);
        if (!fileName.endsWith(".pdf")) {
            fileName = fileName + ".pdf";
        }

        // A JRException while writing is logged and the method returns null.
        file = createFile(jasperPrint, fileName);
        } catch (JRException e) {
            CawLog.logException(e);
        }
        return file;
    }

    /**
     * Calls must follow this order: prepareReport, then initDesign, then createTable into a band
     * 15 high that joins the shared detail section. The task's offset is passed to the printable.
     */
    private static EbiJRPrintable createTablePrint(JasperDesign myDesign, EbiExportContext myContext, EbiExportTask task) throws JRException {
        EbiSimpleReportPrintable tablePrintable = new EbiSimpleReportPrintable(myContext,
                (EbiTableSetting)task.getSetting(),(SqlTable) task.getExportData(), (EbiContext)task.getData("ebiContext"), task.getOffset());
        tablePrintable.prepareReport();
        tablePrintable.initDesign(myDesign);

        JRDesignBand tableBand = FlyJRPrintable.createBand(15);
        tablePrintable.createTable(myDesign, tableBand);
        ((JRDesignSection)myDesign.getDetailSection()).addBand(tableBand);
        return tablePrintable;
    }

    private static EbiJRPrintable createPivotPrint(JasperDesign myDesign, EbiExportContext myContext, EbiExportTask task, int index, boolean singleView) throws JRException {
        // The prefix, such as "pivot0_", namespaces this pivot's fields and parameters within the
        // shared design.
        String paramFix = "pivot"+index + "_";
        EbiPivotReportPrintable pivotPrintable = new EbiPivotReportPrintable(myContext, paramFix,
                (EbiPivotSetting)task.getSetting(), ((JSONObject)task.getExportData()).getJSONObject("pivotData"));
        pivotPrintable.prepareReport();
        pivotPrintable.initDesign(myDesign);
        // Adds an Integer field named with the prefix and "reportIndex" for this pivot's rows.
        myDesign.addField(FlyJRPrintable.createField(Integer.class, paramFix + "reportIndex"));

        JRDesignBand pivotBand = FlyJRPrintable.createBand(15);
        pivotBand.setSplitType(SplitTypeEnum.STRETCH);
        int y = 0;
        // In multi-view exports a page break fills the band's first unit, so the band grows to 16
        // and the table starts at y = 1. The title reads the pivot label followed by index + 1.
        if(!singleView) {
            y = 1;
            //添加分页符
            pivotBand.addElement(FlyJRPrintable.createPageBreak(0, 0, 200, y));
            pivotBand.setHeight(16);
            //添加标题
            pivotPrintable.setTitle(CawGlobal.getMess("ebi.pivotTable") + (index + 1));
        }
        pivotPrintable.createPivotTable(myDesign, pivotBand, y);
        ((JRDesignSection)myDesign.getDetailSection()).addBand(pivotBand);
        return pivotPrintable;
    }

    /**
     * Works like createPivotPrint but embeds a rendered chart image. It returns null, leaving the
     * design untouched, when no image could be produced.
     */
    private static EbiJRPrintable createChartPrint(JasperDesign myDesign, EbiExportContext myContext, EbiExportTask task, int index, boolean singleView) throws JRException {

        JSONObject chartData = (JSONObject)task.getExportData();
        String path = exportChartAsImage(chartData);
        if(StringLib.isEmpty(path)) {
            return null;
        }
        int width = chartData.getJSONObject("chartCfg").getIntValue("width");
        int height = chartData.getJSONObject("chartCfg").getIntValue("height");
        // A missing or non-positive size in chartCfg falls back to 820 by 550. For example, width
        // 0 with height 400 still uses both defaults.
        if(width <= 0 || height <= 0) {
            //使用默认大小
            width = 820;
            height = 550;
        }


        String paramFix = "chart"+index + "_";
        EbiChartReportPrintable chartPrintable = new EbiChartReportPrintable(myContext, paramFix,
                path, width, height);
        chartPrintable.prepareReport();
        chartPrintable.initDesign(myDesign);

        JRDesignBand chartBand = FlyJRPrintable.createBand(15);
        chartBand.setSplitType(SplitTypeEnum.STRETCH);
        int y = 0;
        if(!singleView) {
            y = 1;
            //添加分页符
            chartBand.addElement(FlyJRPrintable.createPageBreak(0, 0, 200, y));
            chartBand.setHeight(16);
            //添加标题
            chartPrintable.setTitle(CawGlobal.getMess("ebi.chart") + (index + 1));
        }
        chartPrintable.createChart(myDesign, chartBand, y);
        ((JRDesignSection)myDesign.getDetailSection()).addBand(chartBand);
        return chartPrintable;
    }

    /**
     * Renders a single chart through EbiExportChartHelper, with the internal URL as base, and
     * returns the first image path. Any export exception is logged and gives null.
     */
    private static String exportChartAsImage(JSONObject chartData) {
        List<String> pathList = new ArrayList<>();
        JSONArray chartDatas = new JSONArray();
        chartDatas.add(chartData);
        String basePath = CawGlobal.getInternalURL();
        EbiExportChartHelper helper = new EbiExportChartHelper(basePath);
        helper.setChartData(chartDatas);
        try {
            pathList = helper.export();
        } catch (Exception e) {
            CawLog.logException(e);
        }
        if(pathList.size() > 0) {
            return pathList.get(0);
        }
        return null;
    }


    /**
     * 生成pdf文件
     * @param print
     * @param fileName 包含后缀如 *.pdf
     */
    public static File createFile(JasperPrint print, String fileName) throws JRException {
        // ok becomes true only after exportReport finishes, so any failure returns null instead of
        // a partial file.
        boolean ok = false;
        // create the JRPdfExporter
        JRPdfExporter exporter = new JRPdfExporter();
        ExporterInput exporterInput = new SimpleExporterInput(print);
        exporter.setExporterInput(exporterInput);

        fileName = FileLib.resetFileName(fileName);
        // The PDF always lands in a new unique folder from createFilePath.
        String path = createFilePath(fileName);
        File file = FileLib.createJavaFile(path);

        OutputStream out = null;
        try {

            out = new FileOutputStream(file);


            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

            exporter.exportReport();
            ok = true;
        }
        catch (Exception e) {
            CawLog.logException(e);
        } finally {
            // The stream is flushed and closed even when export fails. Close errors are logged and
            // do not change the result.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                CawLog.logException(e);
            }
        }
        if(ok) {
            return file;
        }
        return null;
    }

    /**
     * 根据上下文导出Excel文件
     */
    public static File exportEbiAsExcel(EbiExportContext exportContext, List<EbiExportTask> exportTasks) {
        // The number of rows kept in memory starts at the library default and is raised for large
        // pivots. A pivot with 1000 rows needs 1000 × 1.2 + 30 = 1230, and the largest need wins.
        // exportTasks must not be null.
        int max_mrow = ExcelLib.memory_rowAccessWindowSize;
        //根据枢纽表的行数调整内存中保留的行数
        for(EbiExportTask task : exportTasks) {
            if(task.getViewType() == EbiViewSetting.EbiViewType.pivot) {
                // Pivot data must be an EbiPivotTableData, which generateExportTask produces only
                // for the "excel" file type.
                EbiPivotTableData eptd = (EbiPivotTableData)task.getExportData();
                int eptRow = (int)(eptd.getRow()*1.2+30);
                if(eptRow > max_mrow) {
                    max_mrow = eptRow;
                }
            }
        }

        Workbook wb = ExcelLib.newWorkbook(max_mrow);
        EbiExcelExporter excelExporter = null;
        List<String> chartPath = new ArrayList<>();
        int pivotIndex = 0;
        boolean singleView = exportTasks.size() == 1;
        StringBuffer sortInfo = new StringBuffer();
        for(EbiExportTask task : exportTasks) {
            switch (task.getViewType()) {
                case table:
                    excelExporter = createTableExcel(wb, exportContext, task);

                    //获取字段排序信息
                    EbiContext ebiContext = (EbiContext)task.getData("ebiContext");
                    // Sort text accumulates across every table task, as "name(asc) + name(desc)".
                    // Display names are used when the task has a context, and raw field names
                    // otherwise.
                    if(exportContext.getExportSetup().getExcelSetup().isShowSortingKey()) {
                        for (SortField sortField : ((EbiTableSetting) task.getSetting()).getSortFields()) {
                            String fieldName = sortField.getFieldName();
                            boolean asc = sortField.isAscending();
                            if(sortInfo.length() > 0) {
                                sortInfo.append(" + ");
                            }
                            if(ebiContext == null) {
                                sortInfo.append(fieldName).append("(");
                            } else {
                                sortInfo.append(ebiContext.nameField(fieldName)).append("(");
                            }

                            if (asc) {
                                sortInfo.append(CawGlobal.getMess("ebi.asc"));
                            } else {
                                sortInfo.append(CawGlobal.getMess("ebi.desc"));
                            }
                            sortInfo.append(")");

                        }
                    }
                    break;
                case chart:
                    // Charts only produce image paths here. They are placed into the workbook all
                    // together after every other task.
                    String chart = createChartExcel(wb, exportContext, task);
                    if(!StringLib.isEmpty(chart)) {
                        chartPath.add(chart);
                    }
                    break;
                case pivot:
                    excelExporter = createPivotExcel(wb, exportContext, task, pivotIndex++, singleView);
                    break;
            }
        }
        if(chartPath.isEmpty() == false) {
            EbiChartExcelExporter chartExporter = new EbiChartExcelExporter(exportContext, chartPath);

            // When there are charts, the chart exporter becomes the one that writes the info and
            // filter sheets. Otherwise the exporter of the last table or pivot task does.
            wb = chartExporter.export(wb, null);
            excelExporter = chartExporter;
        }

        if(excelExporter != null) {
            excelExporter.createBasicInfoSheet(wb, exportContext.getReportTitle());
            EbiExportExcelSetup exportSetup = exportContext.getExportSetup().getExcelSetup();
            // The filter sheet is added only if at least one of the four display options is on,
            // and it receives the collected sort text.
            if(exportSetup.isShowReportOption() || exportSetup.isShowTurboFilter()
                    || exportSetup.isShowNormalFilter() || exportSetup.isShowSortingKey()) {
                excelExporter.createFilterSheet(wb, CawGlobal.getMess("ebi.criteriaDetail"), sortInfo.toString());
            }
        }

        File file = null;
        boolean ok = false;
        // If no folder can be created, ok stays false and the method returns null, but the
        // workbook is still closed.
        File dir = createDirectory();
        try {
            if(dir != null) {

                String fileName = exportContext.getFileName();
                // An empty or null name becomes a unique key. ".xlsx" is always appended, even if
                // the name already ends with it.
                if(StringLib.isEmpty(fileName)) {
                    fileName = StringLib.genUqKey();
                }
                fileName = FileLib.resetFileName(fileName);
                fileName = fileName + ".xlsx";
                String path = dir.getPath() + File.separator + fileName;
                file = FileLib.createJavaFile(path);
                try (FileOutputStream fos = new FileOutputStream(file)){
                    // ZipSecureFile's minimum inflate ratio is static in POI, so this value stays
                    // in effect for every later POI zip check in the same JVM.
                    ZipSecureFile.setMinInflateRatio(0.001);
                    wb.write(fos);
                    wb.close();
                }
                ok = true;
            }
        } catch (IOException e) {
            CawLog.logException(e);
        } finally {
            try {
                // Closes the workbook on every path, including failed writes. It may already be
                // closed above, and errors from this second close are ignored.
                wb.close();
            } catch (Exception e) {

            }
        }
        if(ok) {
            return file;
        }

        return null;

    }

    private static EbiExcelExporter createTableExcel(Workbook wb, EbiExportContext exportContext, EbiExportTask task) {
        EbiTableExcelExporter tableExporter = null;
        // PDF-style tasks bring their rows. Excel table tasks bring the stored context and filter,
        // and the exporter loads rows itself.
        if(task.getExportData() != null) {
            tableExporter = new EbiTableExcelExporter(exportContext,
                    (EbiTableSetting)task.getSetting(),(SqlTable) task.getExportData());
        } else {
            tableExporter = new EbiTableExcelExporter(exportContext,
                    (EbiTableSetting)task.getSetting(), (EbiContext)task.getData("ebiContext"), (FilterGroupDto)task.getData("dataFilter"));
        }
        tableExporter.export(wb, null);
        return tableExporter;
    }

    private static EbiExcelExporter createPivotExcel(Workbook wb, EbiExportContext exportContext, EbiExportTask task, int pivotIndex, boolean singleView) {
        EbiPivotExcelExporter pivotExporter = new EbiPivotExcelExporter(exportContext,
                (EbiPivotSetting)task.getSetting(), (EbiPivotTableData)task.getExportData());
        // The sheet name is the localized pivot label. In multi-view exports index + 1 is
        // appended, so the second pivot gets the label plus "2".
        pivotExporter.export(wb, CawGlobal.getMess("ebi.pivotTable")+(singleView?"":(pivotIndex+1)));
        return pivotExporter;
    }

    /**
     * Returns only the rendered image path, or null. The chart sheet itself is built later by
     * EbiChartExcelExporter in exportEbiAsExcel.
     */
    private static String createChartExcel(Workbook wb, EbiExportContext exportContext, EbiExportTask task) {
        return exportChartAsImage((JSONObject)task.getExportData());
    }


}
