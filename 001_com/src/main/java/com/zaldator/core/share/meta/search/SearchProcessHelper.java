package com.zaldator.core.share.meta.search;

/**
 * Finds what the processing of a search works on.
 */
public class SearchProcessHelper {

    /**
     * The source of the search formats of a search type: its condition, sort and show fields.
     */
    public static SearchFormatSrc findSearchSource(String stSearch) {
        return StLookupLib.getFormatSrc(stSearch);
    }
}
