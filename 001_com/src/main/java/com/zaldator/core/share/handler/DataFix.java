/*
 * A data-fix task: run does the work and returns an int, and getRange picks its phase,
 * After_Db_StruFix unless overridden.
 */
package com.zaldator.core.share.handler;

public interface DataFix {
    int run();

    default RangeType getRange(){
        return RangeType.After_Db_StruFix;
    }

    public static enum RangeType{
        Before_Db_StruFix,
        After_Db_StruFix,
        After_Jboss_StartUp,
        @Deprecated After_Jboss_Sync,
        After_Jboss_Async
    }
}
