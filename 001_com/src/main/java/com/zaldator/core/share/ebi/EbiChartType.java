/*
 * Keeps a static registry of chart types, keyed by type code in registration order, each naming
 * its chart group, message key, implementing class and list of sub-chart settings. A second static
 * table maps each chart group to its drill-down fields, so lookups go from type code to group via
 * getDrillDownType and then into getDrillDownFields. Both maps and all lists are shared by every
 * caller and handed out directly, not copied.
 */
package com.zaldator.core.share.ebi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EbiChartType {

	/**
	 * Each list is a single shared instance; EbiChartTypeSetting stores the reference as given, so
	 * changes through getSubChartTypeList reach every user of that type.
	 */
	private static List<EbiSubChartTypeSetting> barSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Column2D", "Column2D", false, false, false));
		}
	};

	private static List<EbiSubChartTypeSetting> msbarSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("MSColumn2D", "MSColumn2D", true, false, false));
		}
	};

	private static List<EbiSubChartTypeSetting> stkbarSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("StackedColumn2D", "StackedColumn2D", true, true, false));
		}
	};

	private static List<EbiSubChartTypeSetting> lineSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Line", "Line", false, false, false));
			add(new EbiSubChartTypeSetting("MSLine", "MSLine", true, false, false));
			add(new EbiSubChartTypeSetting("StackedArea2D", "StackedArea2D", true, true, false));
		}
	};

	/**
	 * Holds the same three entries as the line list, as separate instances.
	 */
	private static List<EbiSubChartTypeSetting> areaSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Line", "Line", false, false, false));
			add(new EbiSubChartTypeSetting("MSLine", "MSLine", true, false, false));
			add(new EbiSubChartTypeSetting("StackedArea2D", "StackedArea2D", true, true, false));
		}
	};

	private static List<EbiSubChartTypeSetting> pieSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Pie2D", "Pie2D", false, false, false));
		}
	};

	private static List<EbiSubChartTypeSetting> gaugeSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Gauge", "Gauge", false, false, false));
		}
	};

	private static List<EbiSubChartTypeSetting> scatterSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Scatter", "Scatter", false, false, false));
		}
	};

	/**
	 * Holds the same single Scatter entry as the scatter list.
	 */
	private static List<EbiSubChartTypeSetting> bubbleSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Scatter", "Scatter", false, false, false));
		}
	};

	private static List<EbiSubChartTypeSetting> radarSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Radar", "Radar", false, false, false));
			add(new EbiSubChartTypeSetting("MSRadar", "MSRadar", true, false, false));
		}
	};

	private static List<EbiSubChartTypeSetting> funnelSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Funnel", "Funnel", false, false, false));
		}
	};

	private static List<EbiSubChartTypeSetting> mapSubChartTypes = new ArrayList<EbiSubChartTypeSetting>() {
		{
			add(new EbiSubChartTypeSetting("Map", "Map", false, false, false));
			add(new EbiSubChartTypeSetting("MSMap", "MSMap", true, false, false));
		}
	};

	/**
	 * Keyed by chart group, not type code: msbar, stkbar, area and bubble have no entry and are
	 * reached through their group. Each inner pair names a dataOpt axis key and a second name;
	 * gauge maps to an empty array, so it has no drill-down fields.
	 */
	private static Map<String, String[][]> drillDownFields = new HashMap<String, String[][]>() {
		{
			put("bar", new String[][] { { "xAxisField", "name" }, { "zAxisField", "seriesName" } });
			put("line", new String[][] { { "xAxisField", "name" }, { "zAxisField", "seriesName" } });
			put("pie", new String[][] { { "xAxisField", "name" } });
			put("gauge", new String[][] {  });
			put("scatter", new String[][] { { "xAxisField", "name" }, { "zAxisField", "seriesName" } });
			put("radar", new String[][] { { "zAxisField", "seriesName" } });
			put("funnel", new String[][] { { "xAxisField", "name" } });
			put("map", new String[][] { { "xAxisField", "name" } });
		}
	};

	/**
	 * A LinkedHashMap, so getChartSettings iterates from bar to map in the order shown. Arguments
	 * are type code, group, message key, implementing class name, an empty web config path and the
	 * sub-chart list; bar, msbar and stkbar share EbiBarChart, and line and area share
	 * EbiLineChart.
	 */
	private static Map<String, EbiChartTypeSetting> chartTypeMap = new LinkedHashMap<String, EbiChartTypeSetting>() {
		{
			put("bar", new EbiChartTypeSetting("bar", "bar", "ebi.bar", "com.zaldator.core.share.ebi.EbiBarChart", "",
					barSubChartTypes));
			put("msbar", new EbiChartTypeSetting("msbar", "bar", "ebi.msbar",
					"com.zaldator.core.share.ebi.EbiBarChart", "", msbarSubChartTypes));
			put("stkbar", new EbiChartTypeSetting("stkbar", "bar", "ebi.stkbar",
					"com.zaldator.core.share.ebi.EbiBarChart", "", stkbarSubChartTypes));
			put("line", new EbiChartTypeSetting("line", "line", "ebi.line", "com.zaldator.core.share.ebi.EbiLineChart",
					"", lineSubChartTypes));
			put("area", new EbiChartTypeSetting("area", "line", "ebi.area",
					"com.zaldator.core.share.ebi.EbiLineChart", "", areaSubChartTypes));
			put("pie", new EbiChartTypeSetting("pie", "pie", "ebi.pie", "com.zaldator.core.share.ebi.EbiPieChart", "",
					pieSubChartTypes));
			put("gauge", new EbiChartTypeSetting("gauge", "gauge", "ebi.gauge",
					"com.zaldator.core.share.ebi.EbiGaugeChart", "", gaugeSubChartTypes));
			put("scatter", new EbiChartTypeSetting("scatter", "scatter", "ebi.scatter",
					"com.zaldator.core.share.ebi.EbiScatterChart", "", scatterSubChartTypes));
			put("bubble", new EbiChartTypeSetting("bubble", "scatter", "ebi.bubble",
					"com.zaldator.core.share.ebi.EbiScatterChart", "", bubbleSubChartTypes));
			put("radar", new EbiChartTypeSetting("radar", "radar", "ebi.radar",
					"com.zaldator.core.share.ebi.EbiRadarChart", "", radarSubChartTypes));
			put("funnel", new EbiChartTypeSetting("funnel", "funnel", "ebi.funnel",
					"com.zaldator.core.share.ebi.EbiFunnelChart", "", funnelSubChartTypes));
			put("map", new EbiChartTypeSetting("map", "map", "ebi.map", "com.zaldator.core.share.ebi.EbiMapChart", "",
					mapSubChartTypes));
		}
	};

	/**
	 * Maps a type code to its group, for example "area" to "line", which is then a key of
	 * drillDownFields; an unknown code makes get return null and the call throws
	 * NullPointerException.
	 */
	public String getDrillDownType(String chartType) {
		return chartTypeMap.get(chartType).getChartGroup();
	}

	/**
	 * Returns the live registry, so changes made by callers affect all later lookups.
	 */
	public static Map<String, EbiChartTypeSetting> getChartSettings() {
		return chartTypeMap;
	}

	/**
	 * Returns null for an unknown type code.
	 */
	public static EbiChartTypeSetting getChartSetting(String chartType) {
		return chartTypeMap.get(chartType);
	}

	public static Map<String, String[][]> getDrillDownFields() {
		return drillDownFields;
	}

	/**
	 * Replaces the shared table for every later caller of getDrillDownFields.
	 */
	public static void setDrillDownFields(Map<String, String[][]> drillDownFields) {
		EbiChartType.drillDownFields = drillDownFields;
	}

}
