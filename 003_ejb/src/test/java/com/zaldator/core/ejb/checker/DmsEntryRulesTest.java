/*
 * Tests DmsChecker's methods one at a time on a docmanage entity built by entry. entry fills one
 * row with the given id, title and fileid, pid 1 and an empty code. Read, save and delete params
 * are built around that entity, some carrying a JSON param with updateDMS false or system true.
 * Each test asserts the returned value and the fields the checker wrote. In these tests id 0
 * stands for an entry not yet saved, and a non-zero fileid for a file rather than a folder.
 */
package com.zaldator.core.ejb.checker;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;

import org.testng.annotations.Test;

/** The rules DmsChecker applies to a DMS entry (docmanage) before it is read, saved or deleted. */
public class DmsEntryRulesTest {

    private static SqlEntity entry(long id, String title, long fileid) {
        SqlTable docManage = new SqlTable("docmanage");
        docManage.addField(new SqlTableField("id", Long.class));
        docManage.addField(new SqlTableField("pid", Long.class));
        docManage.addField(new SqlTableField("fileid", Long.class));
        docManage.addField(new SqlTableField("code", String.class));
        docManage.addField(new SqlTableField("desc", String.class));
        docManage.addField(new SqlTableField("title", String.class));
        docManage.addField(new SqlTableField("udfAccess", Boolean.class));
        docManage.addRow();
        docManage.setLong(1, "id", id);
        docManage.setLong(1, "pid", 1);
        docManage.setLong(1, "fileid", fileid);
        // Code starts empty, so the tests can see what the checker writes into it.
        docManage.setString(1, "code", "");
        docManage.setString(1, "title", title);
        SqlEntity entity = new SqlEntity();
        entity.setMainTableName("docmanage");
        entity.setMainData(docManage);
        return entity;
    }

    private static SeSaveParam save(SqlEntity entity) {
        SeSaveParam param = new SeSaveParam("dms");
        param.setSqlEntity(entity);
        return param;
    }

    @Test
    public void readEntryShowsItsIdAsCode() {
        SeReadParam param = new SeReadParam("dms");
        param.setSqlEntity(entry(42, "report", 0));

        // loadCode writes id 42 into code as the text "42".
        assertNull(new DmsChecker().loadCode(param));
        assertEquals(param.getSqlEntity().getMainData().getString(1, "code"), "42");
    }

    @Test
    public void savedEntryTakesIdAsCodeAndTitleAsDesc() {
        SeSaveParam param = save(entry(7, "contracts", 0));

        // For id 7, the entity id becomes 7, code becomes "7", and desc copies the title.
        assertNull(new DmsChecker().checkEntityId(param));
        assertEquals(param.getEntityId(), 7L);
        assertEquals(param.getSqlEntity().getMainData().getString(1, "code"), "7");
        assertEquals(param.getSqlEntity().getMainData().getString(1, "desc"), "contracts");
    }

    @Test
    public void newEntriesGetDistinctGeneratedCodes() {
        SeSaveParam first = save(entry(0, "a", 0));
        SeSaveParam second = save(entry(0, "b", 0));

        // Two new entries (id 0) each get a code. The codes are non-empty, not "0", and different
        // from each other, and the entity id stays 0.
        new DmsChecker().checkEntityId(first);
        new DmsChecker().checkEntityId(second);

        String code = first.getSqlEntity().getMainData().getString(1, "code");
        assertFalse(code.isEmpty());
        assertNotEquals(code, "0");
        assertNotEquals(code, second.getSqlEntity().getMainData().getString(1, "code"));
        assertEquals(first.getEntityId(), 0L);
    }

    @Test
    public void loopCheckIsOnlyForMovedFolders() {
        // a new entry and a file never ask the DMS bean (a folder with an id would)
        assertNull(new DmsChecker().checkLoop(save(entry(0, "new folder", 0))));
        // A fileid of 15 makes this a file. Even with entity id 9 set, checkLoop returns null.
        SeSaveParam file = save(entry(9, "a.txt", 15));
        file.setEntityId(9);
        assertNull(new DmsChecker().checkLoop(file));
    }

    @Test
    public void updateDmsFalseSkipsValidityChecks() {
        // With updateDMS false, checkValid, checkDeleteValid and updateAttachmentTable all return
        // null for entity 5.
        JSONObject noUpdate = new JSONObject();
        noUpdate.put("updateDMS", false);

        SeSaveParam saveParam = save(entry(5, "x", 0));
        saveParam.setEntityId(5);
        saveParam.setJsonParam(noUpdate);
        assertNull(new DmsChecker().checkValid(saveParam));

        SeDeleteParam deleteParam = new SeDeleteParam("dms");
        deleteParam.setEntityId(5);
        deleteParam.setJsonParam(noUpdate);
        assertNull(new DmsChecker().checkDeleteValid(deleteParam));
        assertNull(new DmsChecker().updateAttachmentTable(saveParam));
    }

    @Test
    public void systemSaveSkipsValidityCheck() {
        JSONObject system = new JSONObject();
        // The system flag alone also makes checkValid return null.
        system.put("system", true);
        SeSaveParam param = save(entry(5, "x", 0));
        param.setEntityId(5);
        param.setJsonParam(system);

        assertNull(new DmsChecker().checkValid(param));
    }

    @Test
    public void accessListIsCheckedOnlyWithOwnAccess() {
        SqlEntity entity = entry(3, "hr", 0);
        SqlTable docAccess = new SqlTable("docaccess");
        docAccess.addField(new SqlTableField("userId", Long.class));
        docAccess.addField(new SqlTableField("roleId", Long.class));
        // Two user rows (role 0) and two role rows (user 0), with no pair repeated.
        for (long[] userRole : new long[][] { { 11, 0 }, { 12, 0 }, { 0, 5 }, { 0, 6 } }) {
            int row = docAccess.addRow();
            docAccess.setLong(row, "userId", userRole[0]);
            docAccess.setLong(row, "roleId", userRole[1]);
        }
        entity.getSubDatas().put("docaccess", docAccess);

        // With udfAccess false, checkDupAccess returns null. With true, it returns a list, which
        // is empty because the rows are distinct.
        entity.getMainData().setBoolean(1, "udfAccess", false);
        assertNull(new DmsChecker().checkDupAccess(save(entity)));

        entity.getMainData().setBoolean(1, "udfAccess", true);
        assertTrue(new DmsChecker().checkDupAccess(save(entity)).isEmpty());
    }
}
