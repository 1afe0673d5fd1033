/*
 * A file filter that accepts only existing, readable regular files whose names end in
 * ".properties". ifOkFile does the existence, type and read checks alone and can be called without
 * the name check.
 */
package com.zaldator.core.share.ds;

import java.io.File;
import java.io.FileFilter;

public class FilterDsFile implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        // The suffix check is case-sensitive, so "db.PROPERTIES" is rejected.
        if (null == pathname || ! pathname.getName().endsWith(".properties"))
            return false;

        return ifOkFile(pathname);
    }

    public boolean ifOkFile(File pathname) {
        boolean res = null != pathname && pathname.exists() && pathname.isFile() && pathname.canRead();
        return res;
    }
}
