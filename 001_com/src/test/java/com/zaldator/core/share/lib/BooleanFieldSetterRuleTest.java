/*
 * Converts a one-object list to a SqlTable and back, checking that a boolean field named isActive
 * keeps its value. Its accessors are isActive() and setActive(), not getter or setter names built
 * from the field name.
 */
package com.zaldator.core.share.lib;

import static org.testng.Assert.assertTrue;

import com.zaldator.core.share.data.SqlTable;

import java.util.Collections;
import java.util.List;

import org.testng.annotations.Test;

/** A boolean field named isX is read through isX() and written through setX(). */
public class BooleanFieldSetterRuleTest {

    public static class Flag {
        /**
         * The field name starts with "is", while the setter drops it, so a mapping that derives
         * the setter from the field name would miss it.
         */
        private boolean isActive;

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }
    }

    @Test
    public void isFieldSurvivesTableRoundTrip() {
        Flag flag = new Flag();
        flag.setActive(true);
        // The value has to survive both directions: object to table, then table to object.
        SqlTable table = SqlTableLib.toTable(Collections.singletonList(flag), Flag.class);
        List<Flag> back = SqlTableLib.toObjectList(table, Flag.class);
        assertTrue(back.get(0).isActive());
    }
}
