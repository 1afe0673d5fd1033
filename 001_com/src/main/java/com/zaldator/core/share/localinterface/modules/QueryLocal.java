/*
 * Empty interface that declares no methods for implementations to provide.
 */
package com.zaldator.core.share.localinterface.modules;

public interface QueryLocal {
}
