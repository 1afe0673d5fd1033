/*
 * Registers a test user in CawGlobal and makes it the current user in CawContext. removeUser only
 * clears the context user, so entries added to CawGlobal stay there.
 */
package com.zaldator.test;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashSet;
import java.util.Set;

public class TestLib {
  private static Set<String> userKeys = new HashSet<>();

  public static void addUser() {
    final String userKey = "testLib" + CawLib.getUqKey();
    final UserDto user = new UserDto();
    user.setUid(1L);
    user.setKey(userKey);
    user.setLang("en");
    user.setUsername("test");
    CawGlobal.addUser(user);
    CawContext.setUser(user);
    userKeys.add(userKey);
  }

  public static void removeUser() {
    CawContext.clearUser();
  }
}
