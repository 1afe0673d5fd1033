/*
 * Plain holder of one online-user entry: two numeric ids, a key, a system type, an account string
 * and an admin flag. Strings start as empty strings and the ids start at zero, so an unset
 * instance reads as blank rather than null. It has only accessors and does not implement
 * Serializable.
 */
package com.zaldator.core.share.dto;

public class OnlineUserDto {
    private long onlineUserId;
    private String onlineUserKey="";
    private String sysType="";
    private long userId;
    private String userAcc="";
    private boolean admin;

    public long getOnlineUserId() {
        return onlineUserId;
    }

    public void setOnlineUserId(long onlineUserId) {
        this.onlineUserId = onlineUserId;
    }

    public String getOnlineUserKey() {
        return onlineUserKey;
    }

    public void setOnlineUserKey(String onlineUserKey) {
        this.onlineUserKey = onlineUserKey;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserAcc() {
        return userAcc;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
