package com.zaldator.core.share.ebi;

import java.util.HashMap;
import java.util.Map;

/**
 * One view to export: its setting, the data loaded for it (SqlTable, JSONObject or pivot data,
 * null when the exporter loads it itself), the row offset of that data and named extra data such
 * as "ebiContext" and "dataFilter".
 */
public class EbiExportTask {

	private final EbiViewSetting setting;
	private final Object exportData;
	private final int offset;
	private final Map<String, Object> datas = new HashMap<>();

	public EbiExportTask(EbiViewSetting setting, Object exportData) {
		this(setting, exportData, 0);
	}

	public EbiExportTask(EbiViewSetting setting, Object exportData, int offset) {
		this.setting = setting;
		this.exportData = exportData;
		this.offset = offset;
	}

	public EbiViewSetting getSetting() {
		return setting;
	}

	public EbiViewSetting.EbiViewType getViewType() {
		return setting.getType();
	}

	public Object getExportData() {
		return exportData;
	}

	public int getOffset() {
		return offset;
	}

	public void setData(String key, Object value) {
		datas.put(key, value);
	}

	public Object getData(String key) {
		return datas.get(key);
	}
}
