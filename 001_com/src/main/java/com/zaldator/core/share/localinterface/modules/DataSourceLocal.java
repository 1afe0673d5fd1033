package com.zaldator.core.share.localinterface.modules;

/**
 * Data Source interface (for Local access interface)
 */
public interface DataSourceLocal {
}
