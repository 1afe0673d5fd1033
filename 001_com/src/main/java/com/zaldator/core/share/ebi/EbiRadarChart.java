/*
 * Builds radar chart options from a SqlTable: the x field gives the indicator axes, the y field
 * gives the values, and an optional z field splits rows into one data entry per legend value.
 * beforeGenSeriesOpt runs genRadarOpt first, which puts the indicator list into chartOpt;
 * genSeriesOpt then reads it back when grouping by z. The grouped branch also expects chartOpt's
 * legend to already hold dataValue and data arrays. init clears both axis flags because the radar
 * draws its own axes.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;

/**
 * Radar chart.
 */
public class EbiRadarChart extends EbiChartBase {

	@Override
	public void init() {
		super.init();
		// Both flags are cleared so the base setup treats this chart as having neither an x axis
		// nor a y axis.
		needXAxis = false;
		needYAxis = false;
	}

	@Override
	protected void genTooltipOpt(JSONObject chartCfg, SqlTable data) {
		// An empty tooltip object is used here instead of one built from chartCfg and the data.
		chartOpt.put("tooltip", new JSONObject());
	}

	/**
	 * generate series option for radar
	 */
	@Override
	protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {
		JSONArray series = new JSONArray();
		JSONObject serie = new JSONObject();
		JSONArray calcDataArray = new JSONArray();
		String xAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("xAxisField").getString("name");
		String yAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField").getString("name");
		String yAxisFieldMess = getEbiContext().nameField(yAxisField);

		JSONObject zAxis = chartCfg.getJSONObject("dataOpt").getJSONObject("zAxisField");

		// For pattern format number
		JSONObject yFieldSetting = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField");
		CawPattern yPattern = null;
		// A user-defined pattern takes precedence over the Count rule. With neither, yPattern
		// stays null and values go through the context's field formatting.
		if (yFieldSetting.getBooleanValue("useUdfPattern")) {
			yPattern = EbiUtil.getEbiNumPattern(
					yFieldSetting.getIntValue("decimal"), yFieldSetting.getBooleanValue("noSep"));
		} else if (StringLib.isEqual("Count", yFieldSetting.getString("calcType"))) {
			yPattern = EbiUtil.getEbiNumPattern(0, false);
		}

		// Without a z field the whole table becomes one data entry, with value, formatValue and
		// xName as parallel arrays holding one element per row, in row order starting at row 1.
		if (zAxis == null || zAxis.isEmpty()) {
			JSONArray formatValue = new JSONArray();
			JSONArray xAxisValues = new JSONArray();
			for (int j = 1; j <= data.size(); j++) {
				calcDataArray.add(data.getValue(j, yAxisField));
				xAxisValues.add(getEbiContext().formatField(xAxisField, data.getValue(j, xAxisField)));
				if (null == yPattern) {
					formatValue.add(getEbiContext().formatField(yAxisField, data.getValue(j, yAxisField)));
				} else {
					formatValue.add(EbiFieldFormatUtil.formatByPattern(data.getValue(j, yAxisField), yPattern));
				}
			}

			JSONObject dataObj = new JSONObject();
			dataObj.put("value", calcDataArray);
			dataObj.put("formatValue", formatValue);
			JSONArray dataArray = new JSONArray();
			dataArray.add(dataObj);

			// xName can be added after dataObj is already in dataArray, because the array holds
			// the same object.
			dataObj.put("xName", xAxisValues);

			serie.put("name", yAxisFieldMess);
			serie.put("type", chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));
			serie.put("data", dataArray);
			serie.put("label", getSeriesLabel(chartCfg.getJSONObject("displayOpt")));
			series.add(serie);
		} else {
			// Grouped branch: for each legend value the indicators are walked in order, and the
			// first row matching both the legend value on z and the indicator's realValue on x
			// supplies the value. This keeps each group's value array aligned with the indicator
			// list.
			String zAxisField = zAxis.getString("name");
			JSONObject legend = chartOpt.getJSONObject("legend");
			JSONArray legendDatas = legend.getJSONArray("dataValue");
			JSONArray legendFormatDatas = legend.getJSONArray("data");

			JSONArray indicator = chartOpt.getJSONObject("radar").getJSONArray("indicator");
			JSONArray dataArray = new JSONArray();
			for (int i = 0; i < legendDatas.size(); i++) {
				// 行
				serie = new JSONObject();
				JSONArray yAxisValues = new JSONArray();
				JSONArray formatValue = new JSONArray();
				JSONArray xAxisValues = new JSONArray();

				//组内
				Object legendData = legendDatas.get(i);
				//当前行对应的index
				int index = 0;
				for (int j = 0; j < indicator.size(); j++) {
					Object indName = indicator.getJSONObject(j).get("realValue");
					boolean find = false;
					for (int k = 1; k <= data.size(); k++) {
						if (isEqual(data.getValue(k, zAxisField), legendData)
								&& isEqual(data.getValue(k, xAxisField), indName)) {
							index = k;
							yAxisValues.add(data.getValue(k, yAxisField));
							xAxisValues.add(getEbiContext().formatField(xAxisField, data.getValue(k, xAxisField)));
							if (null == yPattern) {
								formatValue.add(getEbiContext().formatField(yAxisField, data.getValue(k, yAxisField)));
							} else {
								formatValue.add(EbiFieldFormatUtil.formatByPattern(data.getValue(k, yAxisField), yPattern));
							}

							find = true;
							break;
						}
					}
					// 当前series下找不到某个indicator值则补0
					if (!find) {
						yAxisValues.add(0);
						if (null == yPattern) {
							formatValue.add(getEbiContext().formatField(yAxisField, 0));
						} else {
							formatValue.add("0");
						}
					}
				}
				serie.put("type", chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));

				JSONObject dataObj = new JSONObject();

				dataObj.put("value", yAxisValues);
				dataObj.put("formatValue", formatValue);
				dataObj.put("xName", xAxisValues);
				JSONArray links = resolveLinkURL(data, index, chartCfg.getString("linkSetting"));
				if (links != null) {
					dataObj.put("links", links);
				}
				dataObj.put("name", legendFormatDatas.get(i));
				dataArray.add(dataObj);
				// Every group is appended to the one shared dataArray, and only the final serie is
				// added to series. The result is a single series with one data entry per legend
				// value. With no legend values, the empty serie created at the start is added.
				serie.put("data", dataArray);
				serie.put("label", getSeriesLabel(chartCfg.getJSONObject("displayOpt")));
			}
			series.add(serie);
		}
		chartOpt.put("series", series);
	}

	/**
	 * Builds chartOpt's radar entry: the indicator list sharing one min/max scale and, when
	 * xAxisShow is present, the visibility of axis names and lines.
	 */
	protected void genRadarOpt(JSONObject chartCfg, SqlTable data) {
		JSONObject radar = new JSONObject();
		JSONArray indicator = new JSONArray();
		JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
		JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
		String xAxisField = dataOpt.getJSONObject("xAxisField").getString("name");
		String yAxisField = dataOpt.getJSONObject("yAxisField").getString("name");
		JSONObject zAxis = dataOpt.getJSONObject("zAxisField");

		long min = 0, max = 0;
		boolean hasMin = false, hasMax = false;

		if (displayOpt.containsKey("min")) {
			min = chartCfg.getJSONObject("displayOpt").getLong("min");
			hasMin = true;
		}

		if (displayOpt.containsKey("max")) {
			max = chartCfg.getJSONObject("displayOpt").getLong("max");
			hasMax = true;
		}

		long minVal = 0;
		long maxVal = 0;

		// Any bound missing from displayOpt is derived from the y values read as longs. minVal and
		// maxVal start at 0, so 0 always lies in the scanned range. For example, values 20, 50 and
		// 100 give min = 0 - 100*0.2 = -20 and max = 100. Values from -10 to 40 give min = -10 -
		// 50*0.2 = -20. The cast truncates toward zero, so a range of 7 gives min -1.
		if (!hasMin || !hasMax) {
			for (int i = 1; i <= data.size(); i++) {

				long val = ConvertLib.toLong(data.getValue(i, yAxisField));
				if (val < minVal) {
					minVal = val;
				}
				if (val > maxVal) {
					maxVal = val;
				}
			}

			if (!hasMin) {
				min = (long) (minVal - (maxVal - minVal) * 0.2);
			}

			if (!hasMax) {
				max = maxVal;
			}
		}

		// With a z field, only rows whose z value equals the first row's z value add indicators,
		// so the first group's x values define the axes. realValue keeps the raw x value for
		// matching in genSeriesOpt.
		if (zAxis != null && !zAxis.isEmpty()) {
			String zAxisField = zAxis.getString("name");

			Object firstZAxisValue = null;
			for (int i = 1; i <= data.size(); i++) {
				Object xValue = data.getValue(i, xAxisField);
				Object zValue = data.getValue(i, zAxisField);
				String formatValue = getEbiContext().formatField(xAxisField, xValue);
				if (i == 1) {
					firstZAxisValue = zValue;
					JSONObject temp = new JSONObject();
					temp.put("name", formatValue);
					temp.put("realValue", xValue);
					temp.put("min", min);
					temp.put("max", max);
					indicator.add(temp);
				} else if (isEqual(firstZAxisValue, zValue)) {
					JSONObject temp = new JSONObject();
					temp.put("name", formatValue);
					temp.put("realValue", xValue);
					temp.put("min", min);
					temp.put("max", max);
					indicator.add(temp);
				}
			}
		} else {
			// Without a z field every row adds an indicator, with no realValue stored.
			for (int i = 1; i <= data.size(); i++) {
				JSONObject temp = new JSONObject();
				temp.put("name", getEbiContext().formatField(xAxisField, data.getValue(i, xAxisField)));
				temp.put("min", min);
				temp.put("max", max);
				indicator.add(temp);
			}
		}

		radar.put("indicator", indicator);

		// Name and axis line visibility both follow xAxisShow; when the key is absent, neither is
		// set.
		if (displayOpt.containsKey("xAxisShow")) {
			JSONObject nameOpt = new JSONObject();
			nameOpt.put("show", displayOpt.getBooleanValue("xAxisShow"));
			radar.put("name", nameOpt);

			JSONObject axisLine = new JSONObject();
			axisLine.put("show", displayOpt.getBooleanValue("xAxisShow"));
			radar.put("axisLine", axisLine);
		}

		chartOpt.put("radar", radar);
	}

	@Override
	protected void beforeGenSeriesOpt(JSONObject chartCfg, SqlTable data) {
		// Running this before series generation puts the indicator list into chartOpt before
		// genSeriesOpt reads it.
		genRadarOpt(chartCfg, data);
	}

}
