/*
 * Plain data holder pairing a numeric format id with a code, an MD5 key string and a lockby value,
 * exposed through getters and setters that do no checks.
 */
package com.zaldator.ireport.base;

public class FormatMd5 {
    private long formatId;
    private String code;
    private String md5Key;
    private String lockby;

    /**
     * The strings start empty rather than null, and formatId keeps its default of 0.
     */
    public FormatMd5() {
        code = "";
        md5Key = "";
        lockby = "";
    }

    public long getFormatId() {
        return formatId;
    }

    public void setFormatId(long formatId) {
        this.formatId = formatId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }

    public String getLockby() {
        return lockby;
    }

    public void setLockby(String lockby) {
        this.lockby = lockby;
    }
}
