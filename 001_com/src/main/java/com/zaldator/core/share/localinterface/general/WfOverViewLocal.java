/*
 * Declares lookups of module codes and be ids. getAvailableBe takes a list of module codes, while
 * getWithDataBe takes a single String.
 */
package com.zaldator.core.share.localinterface.general;

import java.util.List;
import java.util.Set;

public interface WfOverViewLocal {

    Set<String> getOutStandingModules();

    Set<Long> getAvailableBe(List<String> moduleCodes);


    Set<Long> getWithDataBe(String moduleCodes);
}
