/*
 * Groups field-name strings into nested holder classes, one per kind of record, so callers can
 * write BpmFields.WfInstanceFields.APVRECORDID instead of repeating the literal "apvRecordId".
 * Every member is a compile-time String constant except the lists in FormulaField. The compiler
 * inlines such constants into each class that reads them, so changing a value means recompiling
 * those readers. WfInstanceFields, WfTpltFields and ApvSettingFields extend FmFields, so they also
 * expose ID, CODE, DESC and IREV.
 */
package com.zaldator.workflow.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BpmFields {
    /**
     * 传出变量值注意字段名称，如下阶段需要同步record表apvStatus字段
     */
    public static final String NeedSyncApvStatusFieldName = "needSyncWorkflowStatusToRecord";

    /**
     * This is a non-static inner class, but its constants are still reachable as
     * BpmFields.WfTpltAtvtyFields.ID without any instance, because Java allows static final String
     * constants in inner classes.
     */
    public class WfTpltAtvtyFields {
        public static final String ID = "id";
        public static final String WFTPLTID = "wfTpltId";
        public static final String ATVTYKEY = "atvtyKey";
        public static final String ATVTYNAME = "atvtyName";
        public static final String SUBTYPE = "subType";
        public static final String BASECFG = "baseCfg";
        public static final String VALIDATECFG = "validateCfg";
        public static final String ACTIONCFGS = "actionCfgs";
        public static final String TASKCTRLCFG = "taskCtrlCfg";
        public static final String FIELDCTRLCFG = "fieldCtrlCfg";
        public static final String PATORCFG = "patorCfg";
    }

    /**
     * Base holder for the four keys shared by its subclasses, which reach them through
     * inheritance; for example, WfTpltFields.CODE resolves to "code" here.
     */
    public class FmFields {
        public static final String ID = "id";
        public static final String CODE = "code";
        public static final String DESC = "desc";
        /**
         * FormulaField.excludeSysFields repeats the literal "iRev" instead of referring to this
         * constant, so the two only stay equal if both are edited together.
         */
        public static final String IREV = "iRev";
    }

    /**
     * WFINSTANCEID, WFINSTANCECODE, ATVTYKEY and STATUS carry the same values as the constants of
     * the same names in WfInstanceAtvtyFields, but they are separate constants.
     */
    public class WfArchivedJobFields {
        public static final String ID = "id";
        public static final String WFINSTANCEID = "wfInstanceId";
        public static final String WFINSTANCECODE = "wfInstanceCode";
        public static final String ATVTYKEY = "atvtyKey";
        public static final String JOBTYPEJSON = "jobTypeJson";
        public static final String DUETIME = "dueTime";
        public static final String RETRIES = "retries";
        public static final String STATUS = "status";
        public static final String LOGS = "logs";
    }

    public class WfInstanceAtvtyFields {
        public static final String ID = "id";
        public static final String WFINSTANCEID = "wfInstanceId";
        public static final String WFINSTANCECODE = "wfInstanceCode";
        public static final String ATVTYID = "atvtyId";
        public static final String ATVTYKEY = "atvtyKey";
        public static final String JSONDATA = "jsonData";
        public static final String STARTTIME = "startTime";
        public static final String ENDTIME = "endTime";
        public static final String ISEND = "isEnd";
        public static final String STATUS = "status";
        /**
         * The value is "duedateTime", with a lowercase d in "date", unlike DUETIME's "dueTime" in
         * WfArchivedJobFields, so copy the exact literal when building a key by hand.
         */
        public static final String DUEDATETIME = "duedateTime";
        public static final String INVITECOMMENT = "inviteComment";
        public static final String OUTGOING = "outgoing";
        public static final String TODOUIDS = "todoUids";
        public static final String ISCOMMENTPROTECTED = "isCommentProtected";
        public static final String SUBMODULE = "subModule";
        public static final String SUBRECORDID = "subRecordId";
    }

    /**
     * Declares 19 keys of its own and inherits 4 from FmFields, so one instance record can be
     * described with 23 keys in all.
     */
    public class WfInstanceFields extends FmFields {
        public static final String WFTPLTID = "wfTpltId";
        public static final String JSONDATA = "jsonData";
        public static final String STARTTIME = "startTime";
        public static final String ENDTIME = "endTime";
        /**
         * JSONDATA, ISLOCK, LOCKOWNER, LOCKTIME and MONPATOR have the same values as the five
         * entries of FormulaField.excludeCaseFields.
         */
        public static final String ISLOCK = "isLock";
        public static final String LOCKOWNER = "lockOwner";
        public static final String LOCKTIME = "lockTime";

        public static final String INSSTATE = "insState";
        public static final String WFFORMINSTANCEJSON = "wfFormInstanceJson";
        public static final String APVMODULE = "apvModule";
        public static final String APVRECORDCODE = "apvRecordCode";
        public static final String APVVIEWCODE = "apvViewCode";

        public static final String APVRECORDID = "apvRecordId";

        public static final String PARENTCODE = "parentCode";
        public static final String PARENTNODEKEY = "parentNodeKey";

        public static final String MONPATOR = "monPator";
        public static final String SUMMARY = "summary";
        public static final String CHANGENOTECODE = "changenoteCode";
        public static final String ISUPDATEFAILED = "isUpdateFailed";
    }

    public class WfLogsStreamFields {
        public static final String ID = "id";
        public static final String WFINSTANCEID = "wfInstanceId";
        public static final String ATVTYKEY = "atvtyKey";
        public static final String UID = "uid";
        public static final String INFOTYPE = "infoType";
        public static final String ATTACHLINK = "attachLink";
        public static final String INFO = "info";
        public static final String LOGTIME = "logTime";
        public static final String USESEAL = "useSeal";
    }

    /**
     * Unlike most holders here, this class name ends in the singular "Field"; its ATVTYID and
     * ATVTYKEY values match those in WfInstanceAtvtyFields.
     */
    public class WfTodoTaskField {
        public static final String ID = "id";
        public static final String WFINSTANCEID = "wfInstanceId";
        public static final String WFTPLTID = "wfTpltId";
        public static final String ATVTYID = "atvtyId";
        public static final String ATVTYKEY = "atvtyKey";
        public static final String TASKTYPE = "taskType";

        public static final String UID = "uid";
        public static final String FROMUID = "fromUid";
        public static final String BEID = "beId";
        public static final String VIEWCODE = "viewCode";

        public static final String ISMANUALSELECT = "isManualSelect";
    }

    /**
     * Constant names do not always mirror their values: T_ACTIVITYS holds "activitys" and
     * INSTANCEDESCSUMMARY holds "instanceSummary", so search by the value when tracing where a key
     * is read.
     */
    public class WfTpltFields extends FmFields {
        public static final String WFTYPEID = "wfTypeId";
        public static final String POUBLICSHED = "published";
        public static final String PUBLISHER = "publisher";
        public static final String PUBLISHDATE = "publishDate";
        public static final String EFFDATEFROM = "effDateFrom";
        public static final String EFFDATETO = "effDateTo";
        public static final String INSTANCEDESC = "instanceDesc";
        public static final String REMARK = "remark";
        public static final String BPMNXML = "bpmnXml";
        public static final String WFSORCENUM = "wfSourceNum";
        public static final String T_ACTIVITYS = "activitys";

        public static final String MONPATOR = "monPator";
        public static final String STATUSTRIGGER = "statusTrigger";
        public static final String INSTANCEDESCSUMMARY = "instanceSummary";
    }

    /**
     * PATORSOURCE holds "relationSrc" and PATORRELATION holds "relationShip" with a capital S. The
     * two later constants carry their own underscore, so appending a name, say "code", gives
     * "hbuildin_code" or "code_srelafilter" with no extra separator.
     */
    public class WfAtvtyPatorCtrlField {
        public static final String PATORSOURCE = "relationSrc";
        public static final String PATORRELATION = "relationShip";
        public static final String RELATIONFILTER = "relationFilter";
        /**
         * 隐藏系统字段前缀
         */
        public static final String HIDE_BUILDIN_PREFIX = "hbuildin_";
        /**
         * 过滤显示字段的后缀
         */
        public static final String SHOW_FILTER_ENDFIX = "_srelafilter";
    }

    public class WfScriptAtvtyFieldMapField {
        public static final String WFFORMVAR = "wfFormVar";
        public static final String JSVAR = "jsVar";
    }

    /**
     * BEID has the same value, "beId", as WfTodoTaskField.BEID and as an entry in
     * FormulaField.excludeSysLookupFields.
     */
    public class ApvSettingFields extends FmFields {
        public static final String BPMNXML = "bpmnXml";
        public static final String WFTPLTID = "wfTpltId";
        public static final String FITRULE = "fitRule";
        public static final String SKIPAPV = "skipApv";
        public static final String ATVTYJSONMAP = "activitysJsonMap";
        public static final String NEEDAPV = "needApv";
        public static final String MODULETYPE = "moduleType";
        public static final String BEID = "beId";
    }

    /**
     * Holds only a one-character separator; joining "a" and "b" with it gives "a#b".
     */
    public class WfSubField {
        /**
         * Footer字段间的分割符
         */
        public static final String FooterFieldSep = "#";
    }

    /**
     * Unlike the other holders, this class is static, and it is the only one here with list state.
     */
    public static class FormulaField {
        /**
         * 公式中表示使用内置字段
         */
        public static final String BuildIn = "sys_buildIn";
        /**
         * The underscore is part of the prefix, so adding "code" yields "Wf_code".
         */
        public static final String Prefix = "Wf_";
        /**
         * Each list is an ArrayList copied from Arrays.asList, so entries can be added or removed,
         * unlike the fixed-size list Arrays.asList returns. The field is static and not final, so
         * one list instance is shared by every reader in the JVM and any change to it is seen
         * everywhere.
         */
        public static List<String> excludeSysFields = new ArrayList<String>(Arrays.asList("iRev", "printCount",
                "sysJson", "viewCode", "useAccess", "useAccessWl", "useAccessBl", "i18nField", "useAccessAutoCalc"));
        /**
         * Also static and not final, so the same sharing applies: all five entries, "beId" through
         * "expiredUid", are visible to and editable by any caller.
         */
        public static List<String> excludeSysLookupFields = new ArrayList<String>(Arrays.asList("beId", "createUid",
                "lastModifyUid", "lastApproveUid", "expiredUid"));
        /**
         * Final fixes only the reference; the ArrayList itself can still be changed, and any
         * change is visible to every reader.
         */
        public final static List<String> excludeCaseFields = new ArrayList<String>(Arrays.asList("jsonData", "isLock",
                "lockOwner", "lockTime", "monPator"));
    }
}
