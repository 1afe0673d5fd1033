package com.zaldator.core.share.ebi;

/**
 * Creates the renderer of a chart type from the class registered for it in EbiChartType.
 */
public class EbiChartFactory {

	/**
	 * A new renderer for chartType ("bar", "pie" ...). An unknown type or a renderer class that
	 * cannot be created throws IllegalArgumentException.
	 */
	public static EbiChartBase createChart(String chartType) {
		EbiChartTypeSetting setting = EbiChartType.getChartSetting(chartType);
		if (setting == null) {
			throw new IllegalArgumentException("unknown chart type: " + chartType);
		}
		try {
			return (EbiChartBase) Class.forName(setting.getChartClass()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot create chart " + setting.getChartClass(), e);
		}
	}
}
