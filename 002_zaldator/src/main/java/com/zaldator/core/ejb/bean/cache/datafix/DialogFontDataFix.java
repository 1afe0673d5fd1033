/*
 * Does no work and always returns 1 as its result.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.share.handler.DataFixAdapter;

public class DialogFontDataFix extends DataFixAdapter {

    @Override
    public int run() {
        return 1;
    }

}
