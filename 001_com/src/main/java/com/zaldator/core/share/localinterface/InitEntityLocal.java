/*
 * Declares initializing entities for one module id.
 */
package com.zaldator.core.share.localinterface;

public interface InitEntityLocal {

  void initModuleEntity(String moduleId);

}
