/*
 * Comparator over SqlTable row indexes, driven by IsortField keys. Each field name goes to
 * data.compare with 1 for ascending and -1 otherwise, and the first non-zero result decides. A
 * null index sorts before any non-null one.
 */
package com.zaldator.core.share.data.sort;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class SqlTableComparator implements Comparator<Integer>, Serializable {
	private static final long serialVersionUID = 1L;

	List<? extends IsortField> sortFields;
	SqlTable data;

	public SqlTableComparator(List<? extends IsortField> sortFields, SqlTable data) {
		super();
		this.sortFields = sortFields;
		this.data = data;
	}

	@Override
	public int compare(Integer src, Integer tar) {
		if (src == null && tar == null) {// 都为空, 相等
			return 0;
		}
		if (src == null) {// 空小, 在有值的前面
			return -1;
		}
		if (tar == null) {// 空小, 在有值的前面
			return 1;
		}

		if (src.equals(tar)) {
			return 0;
		}
		// A null field list makes all distinct rows compare equal, so a stable sort keeps them in
		// their existing order.
		if (sortFields == null) {
			return 0;
		}
		for (int i = 0; i < sortFields.size(); i++) {
			IsortField field = sortFields.get(i);

			int result = data.compare(field.getFieldName(), src, tar,
					field.isAscending() ? 1 : -1);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}
}
