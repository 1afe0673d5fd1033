/*
 * Holds nine message strings in three groups of three locales, each looked up through
 * CawGlobal.getMess under "nlpsetup." plus a key. The constructor calls initMobileNLPDto with
 * "dmsDefault", "taskDefault" and "telescopeDefault", so a new instance already carries text for
 * every group. initMobileNLPDto can be called again with another key to overwrite one group, and
 * plain getters and setters expose each field.
 */
package com.zaldator.telescope;

import com.zaldator.core.share.server.CawGlobal;

import java.io.Serializable;

public class MobileNLPDto implements Serializable {

	private static final long serialVersionUID = 1L;
	private String dms_en;
	private String dms_ma;
	private String dms_ca;
	private String task_en;
	private String task_ma;
	private String task_ca;
	private String telescope_en;
	private String telescope_ma;
	private String telescope_ca;

	public MobileNLPDto() {
		initMobileNLPDto("dmsDefault");
		initMobileNLPDto("taskDefault");
		initMobileNLPDto("telescopeDefault");
	}

	/**
	 * The key prefix picks the group: "dms" fills the dms_ fields, "task" the task_ fields and
	 * "telescope" the telescope_ fields. For example, "taskDefault" reads "nlpsetup.taskDefault"
	 * in "en", "zh-CN" and "zh-TW" into task_en, task_ma and task_ca. A key with none of these
	 * prefixes still makes all three lookups but stores nothing. A null key fails with
	 * NullPointerException no later than the first startsWith.
	 */
	public void initMobileNLPDto(String key) {
		final String dmsResult_en = CawGlobal.getMess("en", "nlpsetup." + key);
		if (key.startsWith("dms")) {
			dms_en = dmsResult_en;
		} else if (key.startsWith("task")) {
			task_en = dmsResult_en;
		} else if (key.startsWith("telescope")) {
			telescope_en = dmsResult_en;
		}
		// The "zh-CN" text goes to the _ma field of the chosen group.
		final String dmsResult_ma = CawGlobal.getMess("zh-CN", "nlpsetup." + key);
		if (key.startsWith("dms")) {
			dms_ma = dmsResult_ma;
		} else if (key.startsWith("task")) {
			task_ma = dmsResult_ma;
		} else if (key.startsWith("telescope")) {
			telescope_ma = dmsResult_ma;
		}
		// The "zh-TW" text goes to the _ca field of the chosen group.
		final String dmsResult_ca = CawGlobal.getMess("zh-TW", "nlpsetup." + key);
		if (key.startsWith("dms")) {
			dms_ca = dmsResult_ca;
		} else if (key.startsWith("task")) {
			task_ca = dmsResult_ca;
		} else if (key.startsWith("telescope")) {
			telescope_ca = dmsResult_ca;
		}
	}

	public String getDms_en() {
		return dms_en;
	}

	public void setDms_en(String dms_en) {
		this.dms_en = dms_en;
	}

	public String getDms_ma() {
		return dms_ma;
	}

	public void setDms_ma(String dms_ma) {
		this.dms_ma = dms_ma;
	}

	public String getDms_ca() {
		return dms_ca;
	}

	public void setDms_ca(String dms_ca) {
		this.dms_ca = dms_ca;
	}

	public String getTask_en() {
		return task_en;
	}

	public void setTask_en(String task_en) {
		this.task_en = task_en;
	}

	public String getTask_ma() {
		return task_ma;
	}

	public void setTask_ma(String task_ma) {
		this.task_ma = task_ma;
	}

	public String getTask_ca() {
		return task_ca;
	}

	public void setTask_ca(String task_ca) {
		this.task_ca = task_ca;
	}

	public String getTelescope_en() {
		return telescope_en;
	}

	public void setTelescope_en(String telescope_en) {
		this.telescope_en = telescope_en;
	}

	public String getTelescope_ma() {
		return telescope_ma;
	}

	public void setTelescope_ma(String telescope_ma) {
		this.telescope_ma = telescope_ma;
	}

	public String getTelescope_ca() {
		return telescope_ca;
	}

	public void setTelescope_ca(String telescope_ca) {
		this.telescope_ca = telescope_ca;
	}

}
