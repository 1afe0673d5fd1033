/*
 * Holds the settings of a workflow email action: recipients (the activity's approvers, chosen
 * users and roles, fixed and dynamic addresses), subject and content, the mail format, the
 * action-link language and which attachments go with the mail. The constructor fixes the action
 * type, the setters store values without checks, and getUserIds and getRoleIds reduce the two
 * lookup lists to sets of ids.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Email action: whom to mail (approvers, users, roles, fixed and dynamic addresses), what and with which attachments.
 */
public class EmailActionPojo extends RecepActionPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    public EmailActionPojo() {
        // Each new instance reports "emailAction" as its type unless setActionType changes it
        // later.
        setActionType("emailAction");
    }

    private String subject;

    private String content;

    // mail the approvers of the activity
    private boolean toPator = false;

    /**
     * May stay null. getUserIds treats null as an empty list.
     */
    private List<StLookupDto> userList;

    /**
     * May stay null. getRoleIds treats null as an empty list.
     */
    private List<StLookupDto> roleList;

    // fixed addresses, separated by ";"
    private String to;

    // addresses (may hold formulas), separated by ";"
    private String dynamicTo;

    // the format: "udf" (formatId), "no", or the built-in one
    private String tpltFrom;

    /**
     * A primitive, so it reads 0 when never set.
     */
    private long formatId;

    // the language of the action link texts
    private String actionLang;

    // approvers get pass/reject links
    private boolean withAction = false;

    // the record printed as pdf is attached
    private boolean recordAsAttach = false;

    // the attachments of the record are attached
    private boolean withRecordAttach = false;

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

    public List<StLookupDto> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<StLookupDto> roleList) {
        this.roleList = roleList;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDynamicTo() {
        return dynamicTo;
    }

    public void setDynamicTo(String dynamicTo) {
        this.dynamicTo = dynamicTo;
    }

    public String getTpltFrom() {
        return tpltFrom;
    }

    public void setTpltFrom(String tpltFrom) {
        this.tpltFrom = tpltFrom;
    }

    public long getFormatId() {
        return formatId;
    }

    public void setFormatId(long formatId) {
        this.formatId = formatId;
    }

    public String getActionLang() {
        return actionLang;
    }

    public void setActionLang(String actionLang) {
        this.actionLang = actionLang;
    }

    public boolean isWithAction() {
        return withAction;
    }

    public void setWithAction(boolean withAction) {
        this.withAction = withAction;
    }

    public boolean isRecordAsAttach() {
        return recordAsAttach;
    }

    public void setRecordAsAttach(boolean recordAsAttach) {
        this.recordAsAttach = recordAsAttach;
    }

    public boolean isWithRecordAttach() {
        return withRecordAttach;
    }

    public void setWithRecordAttach(boolean withRecordAttach) {
        this.withRecordAttach = withRecordAttach;
    }

    /**
     * Builds a new HashSet from the id of each entry in userList, so duplicates collapse: users
     * with ids 5, 5 and 9 give {5, 9}. A null list gives an empty set, and changing the returned
     * set leaves userList as it was.
     */
    public Set<Long> getUserIds() {
        Set<Long> ids = new HashSet<>();
        // Without this check a null list would throw in the loop, so callers always get a set
        // back.
        if (userList == null) {
            return ids;
        }
        for (StLookupDto dto : userList) {
            ids.add(dto.getId());
        }
        return ids;
    }

    /**
     * Works as getUserIds does, but over roleList: roles with ids 2 and 2 give {2}, and a null
     * list gives an empty set.
     */
    public Set<Long> getRoleIds() {
        Set<Long> ids = new HashSet<>();
        if (roleList == null) {
            return ids;
        }
        for (StLookupDto dto : roleList) {
            ids.add(dto.getId());
        }
        return ids;
    }
}
