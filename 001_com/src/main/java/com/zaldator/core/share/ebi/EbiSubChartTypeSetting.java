/*
 * Plain value holder for a sub-chart: its type, its name, and three flags for multiple series,
 * stacking and multi-stacking.
 */
package com.zaldator.core.share.ebi;

public class EbiSubChartTypeSetting {

    private String subChartType;
    private String subchartName;
    private boolean multiSeries;
    private boolean stacked;
    private boolean multiStacked;

    /**
     * Sets all five fields through the public setters; each can still be changed afterwards.
     */
    public EbiSubChartTypeSetting(String subChartType, String subchartName, boolean multiSeries, boolean stacked, boolean multiStacked) {
        setSubChartType(subChartType);
        setSubchartName(subchartName);
        setMultiSeries(multiSeries);
        setStacked(stacked);
        setMultiStacked(multiStacked);
    }

    public String getSubChartType() {
        return subChartType;
    }

    public void setSubChartType(String subChartType) {
        this.subChartType = subChartType;
    }

    public String getSubchartName() {
        return subchartName;
    }

    public void setSubchartName(String subchartName) {
        this.subchartName = subchartName;
    }

    public boolean isMultiSeries() {
        return multiSeries;
    }

    public void setMultiSeries(boolean multiSeries) {
        this.multiSeries = multiSeries;
    }

    public boolean isStacked() {
        return stacked;
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    public boolean isMultiStacked() {
        return multiStacked;
    }

    public void setMultiStacked(boolean multiStacked) {
        this.multiStacked = multiStacked;
    }
}
