/*
 * Describes a chart view, where unitKey doubles as the view key and chartCfg holds the chart's
 * JSON configuration. The fields a chart needs are read from the axis entries of chartCfg.dataOpt,
 * and the view counts as empty until dataOpt has at least one entry.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.StringLib;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EbiChartSetting extends EbiViewSetting {
	private static final long serialVersionUID = -6296026875384440888L;

	private String unitKey; // chart

	private JSONObject chartCfg;
	
	public String getUnitKey() {
		return unitKey;
	}

	public void setUnitKey(String unitKey) {
		this.unitKey = unitKey;
	}

	public JSONObject getChartCfg() {
		return chartCfg;
	}

	public void setChartCfg(JSONObject chartCfg) {
		this.chartCfg = chartCfg;
	}

	@Override
	public EbiViewType getType() {
		return EbiViewType.chart;
	}

	@Override
	public Set<String> getDataFields() {
		Set<String> fields = new HashSet<>();
		if(chartCfg != null && chartCfg.containsKey("dataOpt")){
			JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
			for(Map.Entry<String, Object> entry : dataOpt.entrySet()){
				if(entry.getKey().contains("AxisField")){
					JSONObject opt = (JSONObject) entry.getValue();
					if(!StringLib.isEmpty(opt.getString("name")))
						fields.add(opt.getString("name"));
				}
			}
		}
		return fields;
	}

	@Override
	public String getViewKey() {
		return unitKey;
	}
	
	@Override
	public boolean isEmpty() {
		if(chartCfg == null) return true;
		JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
		return dataOpt == null || dataOpt.isEmpty();
	}

}
