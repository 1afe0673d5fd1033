package com.zaldator.core.share.progress;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import org.testng.annotations.Test;

/**
 * Ending a step with the index its start returned (ActionProgress.endProcess): a start that pushed
 * nothing returns -1, and ending it balances the count so later updates apply again.
 */
public class ProgressEndRuleTest {

    @Test
    public void endingAStepThatPushedNothingLetsUpdatesApply() {
        ActionProgress action = new ActionProgress("job", 100);
        action.start();
        int index = action.startGroupProcess("execQuerySet", null);
        assertEquals(index, -1);

        action.endProcess(index);
        assertTrue(action.updateProgress(40));
        assertEquals(action.getProgress(), 40);
    }
}
