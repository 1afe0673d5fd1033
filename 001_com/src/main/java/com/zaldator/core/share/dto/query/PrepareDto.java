/*
 * Gathers the inputs for preparing a query over one set: its id and set type, an optional combined
 * set, argument values, the columns to select and index, formula expressions, a progress key, an
 * optional group-by setup and an untyped handler object. The three column getters never return
 * null, because each replaces a null field with a new empty collection on read. Reading the select
 * columns depends on the group-by setup, so that setup should be in place before getSelectCols is
 * called.
 */
package com.zaldator.core.share.dto.query;

import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.ebi.EbiGroupbySetup;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.entities.CombSetEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrepareDto {
    private long id = 0L;     //reportSet/FormSet/ChartSet/SqlBuilder Id
    private SetType setType = SetType.Unsupported;
    private CombSetEntity combSet = null;
    private Map<String, Object> argMap = new HashMap<>();
    private Set<String> selectCols = new HashSet<>();
    private Set<String> indexCols = new HashSet<>();   //index by outputCode
    private Collection<SqlExpression> formulaCols = new LinkedList<>();   //Group Calc Fields & Calc Fields
    private String progressKey = "";
    private EbiGroupbySetup groupbySetup = null;
    private Object ebiHandler = null;

    public PrepareDto() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public SetType getSetType() {
        return setType;
    }

    public void setSetType(SetType setType) {
        this.setType = setType;
    }

    public Map<String, Object> getArgMap() {
        return argMap;
    }

    public void setArgMap(Map<String, Object> argMap) {
        this.argMap = argMap;
    }

    /**
     * Changes the stored set on each call instead of building a copy. When a group-by setup is
     * present, its pre-group-by field names and the calcField of each pre-group-by result are
     * added. Because the target is a set, repeated calls add no duplicates: selectCols {a} with
     * pre-group-by fields [b] and one calc field c gives {a, b, c} every time. Names merged in
     * stay after the setup is cleared, and a set passed to setSelectCols must accept add calls.
     */
    public Set<String> getSelectCols() {
        if (this.selectCols == null) {
            this.selectCols = new HashSet<>();
        }
        if (this.groupbySetup != null) {
            List<String> preGroupByFields = this.groupbySetup.getPreGroupbyFields();
            if (preGroupByFields != null) {
                this.selectCols.addAll(preGroupByFields);
            }
            List<CalcField> preGroupbyResult = this.groupbySetup.getPreGroupbyResult();
            if (preGroupbyResult != null) {
                for (CalcField calcField : preGroupbyResult) {
                    this.selectCols.add(calcField.getCalcField());
                }
            }
        }
        return selectCols;
    }

    public void setSelectCols(Set<String> selectCols) {
        this.selectCols = selectCols;
    }

    public Set<String> getIndexCols() {
        // A null field is replaced by a fresh empty set that is kept, so later calls and callers
        // all see the same set.
        if (this.indexCols == null) {
            this.indexCols = new HashSet<>();
        }
        return indexCols;
    }

    public void setIndexCols(Set<String> indexCols) {
        this.indexCols = indexCols;
    }

    public Collection<SqlExpression> getFormulaCols() {
        if (this.formulaCols == null) {
            this.formulaCols = new LinkedList<>();
        }
        return formulaCols;
    }

    public void setFormulaCols(Collection<SqlExpression> formulaCols) {
        this.formulaCols = formulaCols;
    }

    public String getProgressKey() {
        return progressKey;
    }

    public void setProgressKey(String progressKey) {
        this.progressKey = progressKey;
    }

    public CombSetEntity getCombSet() {
        return combSet;
    }

    public void setCombSet(CombSetEntity combSet) {
        this.combSet = combSet;
    }

    public EbiGroupbySetup getGroupbySetup() {
        return groupbySetup;
    }

    public void setGroupbySetup(EbiGroupbySetup groupbySetup) {
        this.groupbySetup = groupbySetup;
    }

    public Object getEbiHandler() {
        return ebiHandler;
    }

    public void setEbiHandler(Object ebiHandler) {
        this.ebiHandler = ebiHandler;
    }
}
