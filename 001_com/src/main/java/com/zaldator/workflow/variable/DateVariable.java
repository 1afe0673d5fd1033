/*
 * Date-picker form variable carrying picker display settings such as format, disabled weekdays,
 * view levels, week start and button toggles. Only currentDateTime affects the value logic:
 * initValue then stamps the current time, and fillValue stores whatever it is given without
 * checks, so the other fields are only stored and read back here.
 */
package com.zaldator.workflow.variable;

import java.util.Date;

public class DateVariable extends BaseVariable {
    private static final long serialVersionUID = -6098280904587068575L;

    // 是否把当前时间设置为默认值
    private boolean currentDateTime;
    // 【时间类型】(支持format):dateFormatter (有空格时需要使用"")
    private String format;
    // 【是否高亮当天日期】
    private boolean todayHighlight;

    // 【信息】:<div class='info'>您的信息</div>
    private String info;

    // 【文本框大小】: <'',sm,lg>
    private String sizeStyle;

    // 【被禁选的星期】 默认0=星期天 可设置为0,1,2,3,4,5,6
    private String daysOfWeekDisabled;

    // 【是否在左侧显示周时间】
    private boolean calendarWeeks;

    // 是否在点击后展示选择器
    private boolean showOnFocus;
    // 方位 left top
    private String orientation;
    // 值查询深度 0:hour 1:day 2:month 3:year 非法0
    private int minView;
    // 默认打卡视图 0:hour 1:day 2:month 3:year 非法2
    private int startView;
    // 一周的第一天 0=星期天 6=星期六
    private int weekStart;
    // 是否显示“Today“按钮
    private boolean todayBtn;

    public DateVariable() {
        super();
        setComponentType(WfFormVarType.DATE.getName());
    }

    @Override
    public void initValue() {

        // Without currentDateTime nothing is set, so defValue is never copied and value stays as
        // it was, null on a fresh instance.
        if (currentDateTime) {
            // new Date() captures the moment initValue runs, so the stamp depends on when the
            // caller invokes it.
            setValue(new Date());
        }
    }

    @Override
    public Object loadValue() {
        return getValue();
    }

    @Override
    public void fillValue(Object value) {
        // No type check here, unlike the Boolean and Number variables; any object, including null
        // or a String, is stored as is.
        setValue(value);
    }

    public boolean isCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(boolean currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public String getFormat() {
        return format;
    }

    public boolean isTodayHighlight() {
        return todayHighlight;
    }

    public String getInfo() {
        return info;
    }

    public String getSizeStyle() {
        return sizeStyle;
    }

    public String getDaysOfWeekDisabled() {
        return daysOfWeekDisabled;
    }

    public boolean isCalendarWeeks() {
        return calendarWeeks;
    }

    public boolean isShowOnFocus() {
        return showOnFocus;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getMinView() {
        return minView;
    }

    public int getStartView() {
        return startView;
    }

    public int getWeekStart() {
        return weekStart;
    }

    public boolean isTodayBtn() {
        return todayBtn;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setTodayHighlight(boolean todayHighlight) {
        this.todayHighlight = todayHighlight;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSizeStyle(String sizeStyle) {
        this.sizeStyle = sizeStyle;
    }

    /**
     * Kept as one string, e.g. 0,6 to block Sundays and Saturdays by the field note; it is not
     * parsed here.
     */
    public void setDaysOfWeekDisabled(String daysOfWeekDisabled) {
        this.daysOfWeekDisabled = daysOfWeekDisabled;
    }

    public void setCalendarWeeks(boolean calendarWeeks) {
        this.calendarWeeks = calendarWeeks;
    }

    public void setShowOnFocus(boolean showOnFocus) {
        this.showOnFocus = showOnFocus;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * No range check is done on this, startView or weekStart; any int, including values outside
     * those the field notes list, is kept and returned by the getters.
     */
    public void setMinView(int minView) {
        this.minView = minView;
    }

    public void setStartView(int startView) {
        this.startView = startView;
    }

    public void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
    }

    public void setTodayBtn(boolean todayBtn) {
        this.todayBtn = todayBtn;
    }


}
