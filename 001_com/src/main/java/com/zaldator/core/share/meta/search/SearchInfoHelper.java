package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

/**
 * Finds the search infos and modules of the global caches by their codes.
 */
public class SearchInfoHelper {

    /**
     * The module of the given code, null when there is none.
     */
    public static Module findModule(String moduleCode) {
        return CawGlobal.getModule(moduleCode);
    }

    /**
     * The (initialised) search info of the given search code, null when there is none.
     */
    public static StSearchInfo findSearchInfo(String searchCode) {
        return CawGlobal.getSearchInfo(searchCode);
    }
}
