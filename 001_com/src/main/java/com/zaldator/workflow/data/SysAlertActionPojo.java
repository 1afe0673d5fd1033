/*
 * Holds the settings of a workflow alert action: a subject and content, recipient users and roles
 * as lookup entries, and the toPator, withAction and pushToApp flags. Recipient lists are filled
 * either whole through their setters or one entry at a time through addUser and addRole, which
 * skip an id that is already present. Subject and content also have per-language copies in two
 * JSON objects. The langKey field picks which copy the i18n accessors read and write, and "--"
 * stands for the plain subject and content fields. A caller sets langKey first and then uses the
 * i18n accessors.
 */
package com.zaldator.workflow.data;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SysAlertActionPojo extends RecepActionPojo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String subject;
    private String content;
    private boolean toPator = false;
    private List<StLookupDto> userList;
    private List<StLookupDto> roleList;
    private boolean withAction = false;
    private boolean pushToApp = false;
    /**
     * Keyed by language key, each value being the text for that language; created empty so the
     * i18n accessors find an object to use.
     */
    private JSONObject subjectMultiLang = new JSONObject();
    private JSONObject contentMultiLang = new JSONObject();
    /**
     * The "--" default sends the i18n accessors to the plain subject and content fields instead of
     * the JSON maps.
     */
    private String langKey = "--";
    private String subjectColor;

    /**
     * Sets the action type through the inherited setter, so every new instance reports
     * "sysAlertAction" without the caller setting it.
     */
    public SysAlertActionPojo(){
        setActionType("sysAlertAction");
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isToPator() {
        return toPator;
    }

    public void setToPator(boolean toPator) {
        this.toPator = toPator;
    }

    public List<StLookupDto> getUserList() {
        return userList;
    }

    public void setUserList(List<StLookupDto> userList) {
        this.userList = userList;
    }

    /**
     * Creates the list on first use and appends the user only if no entry already has its id, so
     * the first entry added for an id is kept. Each call rebuilds the id set, so the cost grows
     * with the size of the list.
     */
    public void addUser(StLookupDto user){
        if(userList == null){
            userList = new ArrayList<>();
        }
        if(!getUserIds().contains(user.getId())){
            userList.add(user);
        }
    }

    public List<StLookupDto> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<StLookupDto> roleList) {
        this.roleList = roleList;
    }

    public void addRole(StLookupDto role){
        if(roleList == null){
            roleList = new ArrayList<>();
        }
        if(!getRoleIds().contains(role.getId())){
            roleList.add(role);
        }
    }

    /**
     * Builds a new set from the list on every call and returns it empty when the list is null;
     * changing the set leaves userList untouched.
     */
    public Set<Long> getUserIds(){
        Set<Long> ids = new HashSet<>();
        if(userList == null){
            return ids;
        }
        for(StLookupDto dto: userList){
            ids.add(dto.getId());
        }
        return ids;
    }

    /**
     * Same as getUserIds but over roleList; addRole relies on it to skip duplicate ids.
     */
    public Set<Long> getRoleIds(){
        Set<Long> ids = new HashSet<>();
        if(roleList == null){
            return ids;
        }
        for(StLookupDto dto: roleList){
            ids.add(dto.getId());
        }
        return ids;
    }

    public boolean isWithAction() {
        return withAction;
    }

    public void setWithAction(boolean withAction) {
        this.withAction = withAction;
    }

    public boolean isPushToApp() {
        return pushToApp;
    }

    public void setPushToApp(boolean pushToApp) {
        this.pushToApp = pushToApp;
    }

    /**
     * The getter is kept out of serialization and the setter out of deserialization, so the
     * selected language is never written to or read from JSON and a freshly parsed object starts
     * at the "--" default.
     */
    @JSONField(serialize = false)
    public String getLangKey() {
        return langKey;
    }

    @JSONField(deserialize = false)
    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    /**
     * With langKey "--" this returns subject; otherwise it looks up langKey in subjectMultiLang. A
     * language with no entry gives null, and "" comes back only when the map itself is null.
     * Example: langKey "en" and subjectMultiLang {"en":"Hi"} yields "Hi".
     */
    @JSONField(serialize = false)
    public String getI18nSubject(){
        if ("--".equals(langKey)){
            return getSubject();
        }
        if(subjectMultiLang != null){
            return subjectMultiLang.getString(langKey);
        }
        return "";
    }

    /**
     * Writes to the same place the getter reads from: subject for "--", otherwise the langKey
     * entry of subjectMultiLang, creating the map if it was set to null. This pair is excluded
     * from JSON, so only subject and subjectMultiLang carry the text when serialized.
     */
    @JSONField(deserialize = false)
    public void setI18nSubject(String i18nSubject){
        if ("--".equals(langKey)){
            setSubject(i18nSubject);
        } else {
            if(subjectMultiLang == null){
                subjectMultiLang = new JSONObject();
            }
            subjectMultiLang.put(langKey, i18nSubject);
        }
    }

    /**
     * Same lookup as getI18nSubject, applied to content and contentMultiLang.
     */
    @JSONField(serialize = false)
    public String getI18nContent(){
        if ("--".equals(langKey)){
            return getContent();
        }
        if(contentMultiLang != null){
            return contentMultiLang.getString(langKey);
        }
        return "";
    }

    /**
     * Mirrors setI18nSubject for content. With langKey "fr", a call leaves content unchanged and
     * puts the text under "fr".
     */
    @JSONField(deserialize = false)
    public void setI18nContent(String i18nContent){
        if ("--".equals(langKey)){
            setContent(i18nContent);
        } else {
            if(contentMultiLang == null){
                contentMultiLang = new JSONObject();
            }
            contentMultiLang.put(langKey, i18nContent);
        }
    }

    public JSONObject getSubjectMultiLang(){
        return subjectMultiLang;
    }

    /**
     * Accepts null; the i18n getter then returns "" and the i18n setter builds a new map.
     */
    public void setSubjectMultiLang(JSONObject subjectMultiLang){
        this.subjectMultiLang = subjectMultiLang;
    }

    public JSONObject getContentMultiLang(){
        return contentMultiLang;
    }

    public void setContentMultiLang(JSONObject contentMultiLang){
        this.contentMultiLang = contentMultiLang;
    }

    public String getSubjectColor() {
        return subjectColor;
    }

    public void setSubjectColor(String subjectColor) {
        this.subjectColor = subjectColor;
    }
}
