package com.zaldator.core.share.meta.search;

import java.io.Serializable;

import com.zaldator.core.share.data.SqlTable;

import lombok.Getter;
import lombok.Setter;

/**
 * The lookup setup of a search type (stKey): the lookupdefsetup rows of its stdefsetup record.
 * Kept in the cache CACHE_KEY by stKey.
 */
@Getter
@Setter
public class LookupSetupInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String CACHE_KEY = LookupSetupInfo.class.getSimpleName();

    private String stKey = "";

    /**
     * null when the search type has no lookup setup rows.
     */
    private SqlTable lookupdefsetup;
}
