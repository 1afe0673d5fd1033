/*
 * Data-share handler for lookup query formats: it uses a non-unique search-type key and skips
 * search types whose info marks the format as hidden.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.zaldator.core.share.meta.search.StSearchInfo;

import java.util.List;

public class LookupQueryObjectHandler extends StKeyObjectHandler {

    @Override
    public String getName() {
        return "lookupQuery";
    }

    public String getMenuCode() {
        return "lookupQuery";
    }

    @Override
    public String getModuleName() {
        return "lookupformat";
    }

    @Override
    public String getMess() {
        return "core.lookupQuery";
    }

    @Override
    public List<String> getInfoMessList() {
        return null;
    }

    @Override
    protected boolean stKeyIsUQ() {
        return false;
    }

    @Override
    protected boolean skipStSearch(StSearchInfo stSearchInfo) {
        // A search type for which isHideFormat() is true is left out of this object type.
        return stSearchInfo.isHideFormat();
    }

}
