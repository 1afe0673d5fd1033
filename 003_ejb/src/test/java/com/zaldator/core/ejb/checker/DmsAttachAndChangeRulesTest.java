/*
 * Exercises AttachmentChecker and DmsChangeChecker on entities built in memory. record makes a
 * main table with one row holding the given id. When uuids are passed, it also adds an
 * <main>_attach table with one row per uuid, each with pid 30. save wraps the entity in an
 * SeSaveParam for a module. Each test calls one checker method, asserts its result (mostly null),
 * and then looks at how the tables or the param were changed.
 */
package com.zaldator.core.ejb.checker;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;

import org.testng.annotations.Test;

/**
 * Attachments of a module record are kept in the DMS under a uuid (AttachmentChecker); a document
 * change request (dmsChange) moves a DMS entry once approved (DmsChangeChecker).
 */
public class DmsAttachAndChangeRulesTest {

    private static SqlEntity record(String mainTable, long id, String... uuids) {
        SqlTable main = new SqlTable(mainTable);
        main.addField(new SqlTableField("id", Long.class));
        main.addField(new SqlTableField("docId", Long.class));
        main.addField(new SqlTableField("newpid", Long.class));
        main.addField(new SqlTableField("status", String.class));
        main.addRow();
        main.setLong(1, "id", id);
        SqlEntity entity = new SqlEntity();
        entity.setMainTableName(mainTable);
        entity.setMainData(main);
        // With no uuids no attachment table is added, which lets a test check that such a record
        // is left alone.
        if (uuids.length > 0) {
            SqlTable attach = new SqlTable(mainTable + "_attach");
            attach.addField(new SqlTableField("uuid", String.class));
            attach.addField(new SqlTableField("pid", Long.class));
            for (String uuid : uuids) {
                int row = attach.addRow();
                attach.setString(row, "uuid", uuid);
                // Every row starts at pid 30, so a test can tell whether the checker reset it to 0
                // or kept it.
                attach.setLong(row, "pid", 30);
            }
            entity.getSubDatas().put(mainTable + "_attach", attach);
        }
        return entity;
    }

    private static SeSaveParam save(String module, SqlEntity entity) {
        SeSaveParam param = new SeSaveParam(module);
        param.setSqlEntity(entity);
        return param;
    }

    @Test
    public void attachmentsOfNewRecordGetFreshUuidsAndNoFolder() {
        // Id 0 makes this a new record. It has one uuid copied from elsewhere and one empty uuid.
        SqlEntity entity = record("invoice", 0, "copied-uuid", "");

        assertNull(new AttachmentChecker().updateAttachTableUUID(save("invoice", entity)));

        SqlTable attach = entity.getData("invoice_attach");
        // Iterating the table yields its row numbers.
        for (int row : attach) {
            assertEquals(attach.getLong(row, "pid"), 0L);
            assertFalse(attach.getString(row, "uuid").isEmpty());
            assertNotEquals(attach.getString(row, "uuid"), "copied-uuid");
        }
        // Both rows got fresh uuids, and the two differ from each other.
        assertNotEquals(attach.getString(1, "uuid"), attach.getString(2, "uuid"));
    }

    @Test
    public void attachmentsOfSavedRecordKeepTheirUuids() {
        // Id 12 makes this a saved record. The filled uuid and its pid 30 stay as they are, and
        // only the empty uuid gets filled.
        SqlEntity entity = record("invoice", 12, "kept-uuid", "");

        new AttachmentChecker().updateAttachTableUUID(save("invoice", entity));

        SqlTable attach = entity.getData("invoice_attach");
        assertEquals(attach.getString(1, "uuid"), "kept-uuid");
        assertEquals(attach.getLong(1, "pid"), 30L);
        assertFalse(attach.getString(2, "uuid").isEmpty());
        // a record without an attachment table is left alone
        assertNull(new AttachmentChecker().updateAttachTableUUID(save("invoice", record("invoice", 12))));
    }

    @Test
    public void dmsRecordsAreNotSyncedAsAttachments() {
        // For module dms, both updateAttach and delAttach return null.
        assertNull(new AttachmentChecker().updateAttach(save("dms", record("docmanage", 4, "u1"))));
        SeDeleteParam delete = new SeDeleteParam("dms");
        delete.setEntityId(4);
        assertNull(new AttachmentChecker().delAttach(delete));
    }

    @Test
    public void changeRequestTakesIdOfSavedRecord() {
        SeSaveParam param = save("dmsChange", record("docchange", 8));

        // checkEntityId copies the main row's id 8 onto the param.
        assertNull(new DmsChangeChecker().checkEntityId(param));
        assertEquals(param.getEntityId(), 8L);
    }

    @Test
    public void firstSaveOfChangeRequestIsFlagged() {
        SeSaveParam param = save("dmsChange", record("docchange", 0));
        // The JSON param is cleared, so the assertion below shows that checkValid creates one and
        // sets firstSave in it.
        param.setJsonParam(null);

        // docId 0: no DMS entry to check, but the first save is still marked
        assertNull(new DmsChangeChecker().checkValid(param));
        assertTrue(param.getJsonParam().getBooleanValue("firstSave"));
        // checkLoop on the same first-save param reports nothing either.
        assertNull(new DmsChangeChecker().checkLoop(param));
    }

    @Test
    public void unapprovedChangeDoesNotTouchTheEntry() {
        SqlEntity entity = record("docchange", 8);
        // Status "N" is not approved, so updateDmsEntry returns null even though firstSave is set.
        entity.getMainData().setString(1, "status", "N");
        SeSaveParam param = save("dmsChange", entity);
        param.getJsonParam().put("firstSave", true);

        assertNull(new DmsChangeChecker().updateDmsEntry(param));
    }
}
