/*
 * Abstract base for radio and check group variables, adding an item map from code to display text
 * plus layout options such as group style, native styling, text position, layout type and column
 * count.
 */
package com.zaldator.workflow.variable;

import java.util.HashMap;
import java.util.Map;

// 分组接口(单选/复选)
public abstract class ItemGroupVariable extends BaseVariable {
    private static final long serialVersionUID = 1L;

    /**
     * String constants for the two text positions named here, left and right.
     */
    public static class TextPos {
        public static final String LEFT = "left";
        public static final String RIGHT = "right";
    }

    private Map<String, String> items;// 标签(code) -> 选择文字(desc)

    private String style_group;

    // 是否使用本地样式
    private boolean nativeAttr;

    // 文字放置位置 left up bottom right
    private String textPos;

    // 类型(div,ul-li)
    private String type;

    // div-(显示列数 （2-6）)
    private int column;

    /**
     * Creates the map on first use, so getItems returns null until an item is added or setItems
     * runs; a repeated label overwrites its earlier text, and HashMap keeps no insertion order.
     */
    public void addItem(String itemLabel, String itemValue) {
        if (items == null) {
            items = new HashMap<>();
        }
        items.put(itemLabel, itemValue);
    }

    public Map<String, String> getItems() {
        return items;
    }

    public String getStyle_group() {
        return style_group;
    }

    public boolean isNativeAttr() {
        return nativeAttr;
    }

    public String getTextPos() {
        return textPos;
    }

    public String getType() {
        return type;
    }

    public int getColumn() {
        return column;
    }

    public void setItems(Map<String, String> items) {
        this.items = items;
    }

    public void setStyle_group(String style_group) {
        this.style_group = style_group;
    }

    public void setNativeAttr(boolean nativeAttr) {
        this.nativeAttr = nativeAttr;
    }

    public void setTextPos(String textPos) {
        this.textPos = textPos;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setColumn(int column) {
        this.column = column;
    }


}
