/*
 * String keys collected as constants, with no state or methods. All values are distinct, so a
 * value stored under one constant cannot be read back through another. Several values differ from
 * their field names in case or wording, so callers should compare against the constant rather than
 * retype its text.
 */
package com.zaldator.core.share.dto;

public class SeCurdKey {
    /** saveE0Bean, whether to skip audit log */
    public static final String SKIP_READ_AUDIT = "skip_read_audit";
    public static final String CHECK_ENTITY_RIGHT = "check_entity_right";
    public static final String SKIP_UPDATE_VERSION = "skipUpdateVersion";
    public static final String UPDATE_RECORD_VERSION = "updateRecordVersion";
    public static final String ALLFILETYPES = "allFileTypes";
    public static final String SYSGENCODE = "SysGenCode";
    public static final String SYSGENCODE_DIVCOL = "SysGenCode_divCol";
    public static final String SQLENTITY = "sqlEntity";
    public static final String IMPORT_CHECK = "import_check";
    /** complete last step of import, E0Index form */
    public static final String IMPORT_SAVE = "import_save";
    public static final String OBJECT_SAVE = "object_save";
    /** regenerate valid code, don't save */
    public static final String IMPORT_REGENCODE = "import_reGenCode";
    public static final String IMPORT_EXTERNALDATA = "import_exteralData";
    /**
     * Two separate keys rather than one key with two values, so code can see either, both or
     * neither set.
     */
    public static final String EXTDATE_SKIP_CHECK = "EXTDATE_SKIP_CHECK";
    public static final String EXTDATE_RUN_CHECK = "EXTDATE_RUN_CHECK";
    public static final String ACCESSCONTROL_AUTOCALC = "ACCESSCONTROL_AUTOCALC";
    public static final String NEW_GENCODE_MARK = "New_GenCode_Mark";
    /**
     * The value contains dots but is still one opaque key; nothing here splits it into parts.
     */
    public static final String USE_SRCFIELD_I18N = "USE_SRC.FIELD_AS_I18N.DEF";
    /** do not need or do not want to cache some entity data  */
    public static final String SKIP_ENTITY_CACHE = "skip_entity_cache";

    public static final String FROM_BPM = "from_bpm";
    public static final String CHANGENOTE_APPROVED = "changenote_approved";
    public static final String CHANGENOTE_SAVED = "changenote_saved";

    public static final String CODEFIELD_CHANGED = "codefield_changed";
    public static final String PRINTFORMAT_SYS = "printFormat_sys";
    public static final String AUDIT_ACTION = "audit_action";
    public static final String JUST_RETURN_ONE_TABLE = "just_return_one_table";
    public static final String ENTITY_UNESCAPE = "entity_unescape";

    public static final String SKIP_CHECK_LOCKED = "skipCheckLocked";

    public static final String ACTION_MENU = "actionMenu";

    public static final String RUNEXTDATACHECKER_CHECKLOOKUP = "runExtDataChecker_checkLookup";
}
