/*
 * Holds the mapping from a sync key to a database table and column, with Lombok generating
 * accessors. The column's pattern and data type are resolved lazily from its column definition and
 * kept once found.
 */
package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SyncColMapDto {

    private String key;
    private String dbKey;
    private boolean canUse = false;
    private String realTable;
    private String realCol;
    private boolean isI18nField;

    private DdColumn ddColumn;
    private CawPattern pattern;
    /**
     * No setter, so getDataType is the only writer of this field.
     */
    @Setter(AccessLevel.NONE)
    private FieldDataType dataType;

    public CawPattern getPattern() {
        if (pattern != null) {
            return pattern;
        }

        if (ddColumn == null) {
            return null;
        }

        // The pattern is cached once found; a null result is looked up again on the next call.
        this.pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
        return pattern;
    }

    public FieldDataType getDataType() {
        if (dataType != null) {
            return dataType;
        }
        if (ddColumn == null) {
            // Without a column definition String is returned but not stored, so a column set later
            // is still consulted.
            return FieldDataType.String;
        }
        this.dataType = FieldDataType.getType(ddColumn.getType());
        return this.dataType;
    }
}
