package com.zaldator.core.share.meta.module;

/**
 * Names of the caches that hold the business controls of a module (keyed by module name).
 */
public class BusCtrl {

    /**
     * The cache of the ShareControl of each module.
     */
    public static final String ShareControl = com.zaldator.core.share.dto.ge.ShareControl.CACHE_KEY;
}
