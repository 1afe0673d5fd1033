/*
 * Declares caching the rights of one user and handling role changes for a set of user ids.
 */
package com.zaldator.core.share.localinterface;

import java.util.Set;

public interface RightCacheLocal {

  void cacheUserRight(long userId);

  void changeUserRole(Set<Long> userIds);
}
