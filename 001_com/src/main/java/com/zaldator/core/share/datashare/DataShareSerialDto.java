/*
 * A Java-serializable holder for a list of DsEntryObject values. The list starts empty instead of
 * null.
 */
package com.zaldator.core.share.datashare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataShareSerialDto  implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<DsEntryObject> values = new ArrayList<>();


	public List<DsEntryObject> getValues() {
		return values;
	}

	public void setValues(List<DsEntryObject> values) {
		this.values = values;
	}

}
