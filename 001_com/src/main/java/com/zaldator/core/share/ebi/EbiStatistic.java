/*
 * Serializable description of one statistic: the source field and its key, how it is aggregated,
 * display settings, KPI settings and links. setCalcName parses a calculation name into an
 * EbiCalcType. getCalcKey derives a result key from the field's data key and that type, and caches
 * it on first use.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.isg.DataPartField;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.WebLink;

import java.io.Serializable;
import java.util.List;

public class EbiStatistic implements Serializable {

    private static final long serialVersionUID = 1L;

    private DataPartField fieldKey;
    private SqlTableField field;
    private EbiCalcType calcType;
    private boolean withLink = false;
    private int rowNo;
    private boolean withKpi = false;
    private JSONObject kpiSetting;
    /**
     * Cache for getCalcKey; once set, it is never recomputed.
     */
    private String statisticKey;
    private String style;
    private String pattern;
    private String fieldLabel;
    private CawPattern udfPattern = null;
    private List<WebLink> links = null;
    private int width = 0;

    public SqlTableField getField() {
        return field;
    }

    public void setField(SqlTableField field) {
        this.field = field;
    }

    /**
     * Only the text before the first semicolon is looked up, so "T ; x" becomes "T". Any exception
     * falls back to COUNT, including the NullPointerException that a null name raises at indexOf.
     */
    public void setCalcName(String calcName) {
        try {
            String typeStr = calcName;
            if (typeStr.indexOf(';') != -1) {
                typeStr = macSplitSem(typeStr)[0];
            }
            this.setCalcType(EbiCalcType.getBiCalcType(typeStr));
        } catch (Exception e) {
            this.setCalcType(EbiCalcType.COUNT);
        }
    }

    /**
     * Returns null for null or empty text. Otherwise spaces around each semicolon are dropped
     * before splitting, so "a ; b" gives [a, b] and text without a semicolon gives a one-element
     * array. String.split drops trailing empties, so "a;" gives [a].
     */
    public String[] macSplitSem(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        text = text.replaceAll("\\s*;\\s*", ";");
        if (text.contains(";")) {
            return text.split(";");
        } else {
            return new String[]{text};
        }
    }

    public EbiCalcType getCalcType() {
        return calcType;
    }

    public void setCalcType(EbiCalcType calcType) {
        this.calcType = calcType;
    }

    public DataPartField getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(DataPartField fieldKey) {
        this.fieldKey = fieldKey;
    }

    public boolean isWithLink() {
        return withLink;
    }

    public void setWithLink(boolean withLink) {
        this.withLink = withLink;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    /**
     * The first call fixes the key. A null or COUNT type yields the field's data key alone; any
     * other type appends an underscore and the type's name, e.g. key k with a type named T gives
     * k_T. Later changes to fieldKey or calcType do not change the result, and fieldKey must be
     * set before the first call.
     */
    public String getCalcKey() {
        if (statisticKey != null) return statisticKey;
        if (calcType != null && !calcType.equals(EbiCalcType.COUNT))
            statisticKey = fieldKey.getDataKey() + "_" + calcType.name();
        else
            statisticKey = fieldKey.getDataKey();
        return statisticKey;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public boolean isWithKpi() {
        return withKpi;
    }

    public void setWithKpi(boolean withKpi) {
        this.withKpi = withKpi;
    }

    public CawPattern getUdfPattern() {
        return udfPattern;
    }

    public void setUdfPattern(CawPattern udfPattern) {
        this.udfPattern = udfPattern;
    }

    public JSONObject getKpiSetting() {
        return kpiSetting;
    }

    public void setKpiSetting(JSONObject kpiSetting) {
        this.kpiSetting = kpiSetting;
    }

    public List<WebLink> getLinks() {
        return links;
    }

    public void setLinks(List<WebLink> links) {
        this.links = links;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
