/*
 * Declares fetching the LookupSetupInfo for a single module id.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.meta.search.LookupSetupInfo;

public interface LookupSetupLocal {

  LookupSetupInfo getLookupSetup(String moduleId);
}
