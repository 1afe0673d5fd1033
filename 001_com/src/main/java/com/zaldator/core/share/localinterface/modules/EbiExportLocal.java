/*
 * Empty interface that declares no methods.
 */
package com.zaldator.core.share.localinterface.modules;

public interface EbiExportLocal {
}
