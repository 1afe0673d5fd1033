/*
 * Declares online session tracking. It has create, read and save calls over SqlTable scoped by
 * lists of fm ids, and kick, lock and unlock calls keyed by session string. It also keeps separate
 * counts for web and app users, and returns user ids either across the cluster or for this server.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.OnlineUserDto;
import com.zaldator.core.share.dto.UserOnlineStatic;

import java.util.List;
import java.util.Set;

public interface OnlineUserLocal {

  SqlTable create(List<String> _fmIds);

  SqlTable read(List<String> _fmIds, String _condition);

  long save(List<String> _fmIds, SqlTable _sqlTable);

  UserOnlineStatic getOnlineUserStatic();

  UserDto createAdminUser();

  Set<String> getNewKickedUser(int durationTime);

  void kickOnlineUser(String sessionId);

  /**
   * Batch form of kickOnlineUser, taking a set of session strings in place of one.
   */
  void kickOnlineUser(Set<String> sessionId);

  void updateCount(long count);

  void lockOnlineUser(String sessionCode);

  void unlockOnlineUser(String sessionCode);

  void deleteAllOnline();

  void initClusterOnlineUser();

  void checkLastTime();

  Set<Long> getAllOnlineUser();
  
  Set<Long> getServerOnlineUser();

  int getOnlineWebUserCount();
  
  int getOnlineAppUserCount();

  OnlineUserDto getOnlineUserDto(long userId);

  SqlTable getUserMobileLogin(long entityId);
}
