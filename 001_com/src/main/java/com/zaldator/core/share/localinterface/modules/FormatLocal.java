/*
 * Declares format lookups: the default format table per module, and a user-defined format by name,
 * with an option to include private layouts. It also gives a two-level String-keyed FieldRight map
 * for a user and a set of module codes, and a lookup Format by id.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.meta.search.Format;

import java.util.Map;
import java.util.Set;

public interface FormatLocal {

  SqlTable getDefFormatTable(String moduleCode);

  SqlTable getUserDefFormat(String moduleCode, String formatName, boolean canViewPrivateLayout);

  Map<String, Map<String, FieldRight>> getFieldRightMap(long userId, Set<String> moduleCodes);

  Format getLookupFormatById(long formatId);
}
