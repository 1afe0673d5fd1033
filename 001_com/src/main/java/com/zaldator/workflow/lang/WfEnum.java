/*
 * Collects string constants in static nested holders grouped by topic, such as time units,
 * variable sources and data types, activity and node types, event action kinds, log kinds,
 * instance states and job kinds. The class holds no state, and each value is a compile-time String
 * constant that readers inline. Several values repeat literals found elsewhere; for example,
 * ActivityType.USERTASK equals the "UserTask" that EventType.getSupportEvent tests.
 */
package com.zaldator.workflow.lang;

public class WfEnum {
    /**
     * The constant names are camel-case, but both values are all lowercase, as in "lastwfcomment".
     */
    public final static String lastWfComment = "lastwfcomment";
    public final static String isThisChangeNote = "isthischangenote";

    /**
     * SR ends with an underscore and SR_FOLDER does not, so SR + "x" gives "sr_x".
     */
    public final static String SR = "sr_";
    public final static String SR_FOLDER = "sr";

    /**
     * Inside WfEnum the simple name TimeUnit means this nested class, not
     * java.util.concurrent.TimeUnit; code that imports both must qualify one of them.
     */
    public static class TimeUnit {
        public static final String SECOND = "second";
        public static final String MINUTE = "minute";
        public static final String HOUR = "hour";
        public static final String DAY = "day";
        public static final String WEEK = "week";
        public static final String MONTH = "month";
    }

    public static class VarDataSource {
        public static final String MANUAL = "manual";
        public static final String LOOKUP = "lookup";
        public static final String COMMON = "common";
    }

    /**
     * These values start with a capital letter, and one is "Num" rather than a longer word, so
     * exact comparison must use these literals.
     */
    public static class VarDataType {
        public static final String STRING = "String";
        public static final String NUM = "Num";
        public static final String BOOLEAN = "Boolean";
        public static final String DATE = "Date";
        public static final String IMAGE = "Image";
    }

    /**
     * Holds the same values as BpmNodeType for seven types, but has SUBPROCESS where BpmNodeType
     * has CallActivity.
     */
    public static class ActivityType {
        public static final String START = "StartEvent";
        public static final String END = "EndEvent";
        public static final String EGATEWAY = "ExclusiveGateway";
        public static final String PGATEWAY = "ParallelGateway";
        public static final String SCRIPTTASK = "ScriptTask";
        public static final String SENDTASK = "SendTask";
        public static final String USERTASK = "UserTask";
        public static final String SERVICETASK = "ServiceTask";
        public static final String SUBPROCESS = "SubProcess";
    }

    public static class WsParaSource {
        public static final String VALUE = "value";
        public static final String VARIABLE = "variable";
    }

    public static class WfEventActionType {
        public static final String EMAIL = "emailAction";
        public static final String WS = "wfRestfulAction";
        public static final String SYSALERT = "sysAlertAction";
    }

    public static class BpmGlobalKey {
        public static final String MYSQLCONFIG = "MysqlConfig";
    }

    /**
     * getSupportEvent handles "SubProcess" but not "CallActivity", so a CallActivity node gets
     * only [Starting, Ended].
     */
    public static class BpmNodeType {
        public static final java.lang.String StartEvent = "StartEvent";
        public static final java.lang.String EndEvent = "EndEvent";
        public static final java.lang.String CallActivity = "CallActivity";
        public static final java.lang.String ExclusiveGateway = "ExclusiveGateway";
        public static final java.lang.String ParallelGateway = "ParallelGateway";
        public static final java.lang.String ScriptTask = "ScriptTask";
        public static final java.lang.String SendTask = "SendTask";
        public static final java.lang.String UserTask = "UserTask";
        public static final java.lang.String ServiceTask = "ServiceTask";
    }

    public static class WsParaType {
        public static final String FullForm = "FullForm";
        public static final String Partial = "Partial";
        public static final String Empty = "Empty";
    }

    public static class BpmLogType {
        public static final java.lang.String EVENT = "event";
        public static final java.lang.String ACTION = "action";
        public static final java.lang.String INFO = "info";
        public static final java.lang.String COMMENT = "comment";
    }

    /**
     * STARTING and ENDED equal the getName() values of EventType.Starting and EventType.Ended, and
     * REJECTED equals ExtendWorkState.STATE_REJECTED.
     */
    public static class WfInsState {
        public static final java.lang.String UNSTART = "unstart";
        public static final java.lang.String STARTING = "starting";
        public static final java.lang.String ENDED = "ended";
        public static final java.lang.String TERMINATE = "terminate";
        public static final java.lang.String REJECTED = "rejected";
        public static final java.lang.String ARCHIEVED = "archieved";
    }

    public static class WfUpdate {
        public static final String UPDATE_FAILED = "updateDocFailed";
    }

    public static class ExtendWorkState {
        public static final String STATE_REJECTED = "rejected";
        public static final String STATE_CLOSED = "closed";
        public static final String STATE_FAILED = "failed";
    }

    /**
     * The values are camel-case, such as "dueDate" and "autoProxy", while the constant names vary
     * in style.
     */
    public static class TaskJobType {
        public static final String DueDate = "dueDate";
        public static final String Remind = "remind";
        public static final String AutoProxy = "autoProxy";
    }

    /**
     * Holds a single topic value, "bpmEvent".
     */
    public static class WfTopic {
        public static final String BpmEvent = "bpmEvent";
    }

}
