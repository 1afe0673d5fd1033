package com.zaldator;

/**
 * The user the current thread works for (the user of the request being served, or the user a job
 * runs as). Set when the work starts and cleared when it ends.
 */
public class CawContext {

  private static final ThreadLocal<UserDto> USER = new ThreadLocal<>();

  private CawContext() {
  }

  /** The current thread's user; null when none is set. */
  public static UserDto getUser() {
    return USER.get();
  }

  /** Sets the current thread's user; null clears it. */
  public static void setUser(UserDto user) {
    if (user == null) {
      USER.remove();
    } else {
      USER.set(user);
    }
  }

  public static void clearUser() {
    USER.remove();
  }
}
