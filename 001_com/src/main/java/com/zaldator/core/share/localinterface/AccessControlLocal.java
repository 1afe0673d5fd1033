/*
 * Declares a contract that is given a set of string keys, then returns one AccessControl for each
 * key.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dto.ge.AccessControl;

import java.util.Set;

public interface AccessControlLocal {

  void initAccessCache(Set<String> keys);

  /**
   * get access control cache
   */
  AccessControl getAccessControl(String key);
}
