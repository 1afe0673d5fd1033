/*
 * Plain data holder for one rule: source and target table/column pairs, three FilterGroupDto
 * conditions, seven boolean switches, a ValueType in vt, the text fields setValue, filedTable,
 * filedColumn, filedLookupColumn and formula, and a numColculation string. Unlike UdfLogic it does
 * not implement Serializable. Every reference field starts null except vt and numColculation, and
 * every boolean starts false. Accessors neither check nor copy values, so getters return null for
 * anything never set.
 */
package com.zaldator.core.share.udflogic;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.util.List;

public class ValueChangeRule {
    /**
     * First of three independent FilterGroupDto conditions; condRule, footerCond and
     * tarFooterCondRule each have their own getter and setter and none is derived from another.
     */
    private FilterGroupDto condRule;
    private String desc;
    private String srcTable;
    private String srcColumn;
    private String tarTable;
    private String tarColumn;
    /**
     * All seven switches from here down start false and are set only through their setters.
     */
    private boolean useChangeInWeb;
    private boolean useChangeInRule;
    private boolean updateWhenEmpty;
    private boolean useInCreate;
    private boolean updateAfterRead;
    private boolean useInSave;
    private boolean updateAfterSave;
    /**
     * Null until setFooterCond is called.
     */
    private FilterGroupDto footerCond;
    /**
     * Null until setTarFooterCondRule is called; the getter name keeps the "Rule" suffix that
     * footerCond lacks.
     */
    private FilterGroupDto tarFooterCondRule;
    /**
     * Starts as ValueType.field, one of str, field, formula and adv; setVt accepts null, after
     * which getVt returns null.
     */
    private ValueType vt = ValueType.field;
    /**
     * A field named setValue, so its accessors read getSetValue and setSetValue.
     */
    private String setValue;
    /**
     * filedTable, filedColumn and filedLookupColumn are three separate strings, each null until
     * set.
     */
    private String filedTable;
    private String filedColumn;
    private String filedLookupColumn;
    private String formula;
    /**
     * Starts as "notCol"; UlUpdateValueDto's field of the same name starts null instead.
     */
    private String numColculation = "notCol";

    /**
     * Deprecated together with its getter and setter; no other member of this class reads it.
     */
    @Deprecated
    private FooterMode fm;
    /**
     * Deprecated list of LookupValue, null by default, used only by its own deprecated accessors.
     */
    @Deprecated
    private List<LookupValue> lvs;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSrcTable() {
        return srcTable;
    }

    public void setSrcTable(String srcTable) {
        this.srcTable = srcTable;
    }

    public String getSrcColumn() {
        return srcColumn;
    }

    public void setSrcColumn(String srcColumn) {
        this.srcColumn = srcColumn;
    }

    public FilterGroupDto getCondRule() {
        return condRule;
    }

    public void setCondRule(FilterGroupDto condRule) {
        this.condRule = condRule;
    }

    public String getTarTable() {
        return tarTable;
    }

    public void setTarTable(String tarTable) {
        this.tarTable = tarTable;
    }

    public String getTarColumn() {
        return tarColumn;
    }

    public void setTarColumn(String tarColumn) {
        this.tarColumn = tarColumn;
    }

    public ValueType getVt() {
        return vt;
    }

    public void setVt(ValueType vt) {
        this.vt = vt;
    }

    public String getSetValue() {
        return setValue;
    }

    public void setSetValue(String setValue) {
        this.setValue = setValue;
    }

    @Deprecated
    public List<LookupValue> getLvs() {
        return lvs;
    }

    @Deprecated
    public void setLvs(List<LookupValue> lvs) {
        this.lvs = lvs;
    }

    @Deprecated
    public FooterMode getFm() {
        return fm;
    }

    @Deprecated
    public void setFm(FooterMode fm) {
        this.fm = fm;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFiledTable() {
        return filedTable;
    }

    public void setFiledTable(String filedTable) {
        this.filedTable = filedTable;
    }

    public String getFiledColumn() {
        return filedColumn;
    }

    public void setFiledColumn(String filedColumn) {
        this.filedColumn = filedColumn;
    }

    public String getFiledLookupColumn() {
        return filedLookupColumn;
    }

    public void setFiledLookupColumn(String filedLookupColumn) {
        this.filedLookupColumn = filedLookupColumn;
    }

    public boolean isUseChangeInWeb() {
        return useChangeInWeb;
    }

    public void setUseChangeInWeb(boolean useChangeInWeb) {
        this.useChangeInWeb = useChangeInWeb;
    }

    public String getNumColculation() {
        return numColculation;
    }

    public void setNumColculation(String numColculation) {
        this.numColculation = numColculation;
    }

    public boolean isUseInCreate() {
        return useInCreate;
    }

    public void setUseInCreate(boolean useInCreate) {
        this.useInCreate = useInCreate;
    }

    public boolean isUseInSave() {
        return useInSave;
    }

    public void setUseInSave(boolean useInSave) {
        this.useInSave = useInSave;
    }

    public FilterGroupDto getFooterCond() {
        return footerCond;
    }

    public void setFooterCond(FilterGroupDto footerCond) {
        this.footerCond = footerCond;
    }

    public boolean isUpdateWhenEmpty() {
        return updateWhenEmpty;
    }

    public void setUpdateWhenEmpty(boolean updateWhenEmpty) {
        this.updateWhenEmpty = updateWhenEmpty;
    }

    public boolean isUpdateAfterRead() {
        return updateAfterRead;
    }

    public void setUpdateAfterRead(boolean updateAfterRead) {
        this.updateAfterRead = updateAfterRead;
    }

    public FilterGroupDto getTarFooterCondRule() {
        return tarFooterCondRule;
    }

    public void setTarFooterCondRule(FilterGroupDto tarFooterCondRule) {
        this.tarFooterCondRule = tarFooterCondRule;
    }

    public boolean isUseChangeInRule() {
        return useChangeInRule;
    }

    public void setUseChangeInRule(boolean useChangeInRule) {
        this.useChangeInRule = useChangeInRule;
    }

    public boolean isUpdateAfterSave() {
        return updateAfterSave;
    }

    public void setUpdateAfterSave(boolean updateAfterSave) {
        this.updateAfterSave = updateAfterSave;
    }

}
