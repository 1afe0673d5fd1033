/*
 * Drop-down form variable with a label-to-value item map and options for multi-select, live
 * search, info text and size. The multiple flag decides how values are handled: single mode stores
 * defValue or the incoming value unchecked, while multi mode demands a List, turning null into an
 * empty ArrayList and throwing InvalidValueException otherwise.
 */
package com.zaldator.workflow.variable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboVariable extends BaseVariable {
    private static final long serialVersionUID = -1522457379406985610L;
    /**
     * Created lazily by addItem; keyed by label, so adding the same label twice keeps only the
     * last value.
     */
    private Map<String, Object> items;

    // 【是否多选】
    private boolean multiple;
    // 【是否展示搜索框】
    private boolean liveSearch;
    // 【信息】:<div class='info'>您的信息</div>
    private String info;

    // 【下拉框大小】: <'',sm,lg>
    private String sizeStyle;

    public ComboVariable() {
        super();
        setComponentType(WfFormVarType.COMBO.getName());
    }


    @Override
    public void initValue() {

        // multiple must be set before this call because it is read here; in multi mode a non-List
        // default such as a String "a" throws.
        if (!multiple) {
            setValue(getDefValue());
        } else {
            //defValue 必须标记为List 否则无法回显/保存
            Object defValue = getDefValue();
            if (defValue == null) {
                setValue(new ArrayList<>());
            } else if (defValue instanceof List) {
                setValue(defValue);
            } else {
                throw new InvalidValueException(String.format("Invalid List Value %s -- %s", defValue, defValue.getClass().getName()));
            }
        }
    }

    @Override
    public Object loadValue() {
        return getValue();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void fillValue(Object value) {
        // In single mode null is stored as null, unlike multi mode where it becomes an empty list.
        if (!multiple) {
            setValue(value);
        } else {
            if (value == null) {
                setValue(new ArrayList<>());
            } else if (value instanceof List) {
                setValue(value);
            } else {
                throw new InvalidValueException(String.format("Invalid List Value %s -- %s", value, value.getClass().getName()));
            }
        }
    }

    public void addItem(String itemLabel, Object itemValue) {
        if (items == null) {
            items = new HashMap<>();
        }
        items.put(itemLabel, itemValue);
    }

    public Map<String, Object> getItems() {
        return items;
    }

    public void setItems(Map<String, Object> items) {
        this.items = items;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public boolean isLiveSearch() {
        return liveSearch;
    }

    public String getInfo() {
        return info;
    }

    public String getSizeStyle() {
        return sizeStyle;
    }

    /**
     * Changing this after initValue leaves any value already stored in its old shape.
     */
    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public void setLiveSearch(boolean liveSearch) {
        this.liveSearch = liveSearch;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSizeStyle(String sizeStyle) {
        this.sizeStyle = sizeStyle;
    }
}
