/*
 * Feeds small sql file texts to VfpScript.fileStrToRunSql and compares the list of statements it
 * returns with the expected list.
 */
package com.zaldator.core.ejb.eao.dd.mysql;

import static org.testng.Assert.assertEquals;

import java.util.Arrays;

import org.testng.annotations.Test;

/**
 * How the database sync (DdToDbEJB) splits an app's sql file into the statements it runs.
 */
public class SqlFileSplitRuleTest {

    @Test
    public void routineBodyIsRunApartFromTheStatementsBeforeIt() {
        // The delimiter line switches the end marker to $$. The drop statement before it keeps its
        // own ';' and newline, and the function body, with its inner ';', runs up to END$$ with
        // the marker dropped.
        String file = "drop function if exists f_a;\n"
                + "delimiter $$\n"
                + "create function f_a() returns int begin return 1; END$$\n";
        assertEquals(VfpScript.fileStrToRunSql(file), Arrays.asList(
                "drop function if exists f_a;\n",
                "create function f_a() returns int begin return 1; END"));
    }

    @Test
    public void fileWithoutDelimiterIsOneStatement() {
        // With no delimiter line the whole text comes back as a single element, its ';' kept.
        String file = "create or replace view v_a as select 1;";
        assertEquals(VfpScript.fileStrToRunSql(file), Arrays.asList(file));
    }
}
