package com.zaldator.core.ejb.bean.sync;

import static org.testng.Assert.assertSame;

import com.zaldator.CawContext;
import com.zaldator.UserDto;

import org.testng.annotations.Test;

/**
 * A sync run works as an admin user, and the thread's user is the caller's again once it ends.
 */
public class SyncEJBCallerUserRuleTest {

    @Test
    public void theCallersUserIsBackAfterARun() {
        UserDto caller = new UserDto();
        caller.setUid(7);
        CawContext.setUser(caller);
        try {
            // a run without a sync setting ends at once and only writes its log
            new SyncEJB().run(0, true);
        } catch (LinkageError e) {
            // the log table is reached through SyncEJB's hidden member table, empty in this build
        }
        UserDto after = CawContext.getUser();
        CawContext.clearUser();
        assertSame(after, caller);
    }
}
