/*
 * Guards announcement records around save and delete. Before a delete, and before a save that is
 * not an unpublish, the stored announced flag in table ancm blocks the change. Before a save, the
 * expiry date is normalised, the expired flag is set and recipient rows without a business entity
 * are dropped. After a save, AncmUtil publishes announcements at once or creates a date-based
 * publish job, depending on the method and approval setting; the JSON key PUBLISH_TRIGGER_SKIP
 * turns off both after-save publish steps.
 */
package com.zaldator.core.ejb.checker;

import com.ibm.icu.util.Calendar;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.localinterface.general.ApvSettingLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.util.AncmUtil;
import com.zaldator.core.share.util.JNDILocator;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AncmChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = 99)
    public CheckMsg checkIsPublishedNoDelete(SeCurdParam param) {
        if (!(param instanceof SeDeleteParam)) {
            return null;
        }
        // The published state comes from the stored ancm row for this id, read straight from the
        // database.
        long entityId = param.getEntityId();
        String publishStatus = "select * from ancm where id = " + entityId + ";";
        SqlTable ancmTbl = CawDs.getSqlResult(publishStatus);

        // A null result lets the delete go ahead; otherwise only row 1's announced value decides.
        if (ancmTbl != null) {

            boolean isAncmPublished = ConvertLib.toBoolean(ancmTbl.getValue(1, "announced"));
            if (isAncmPublished) { //for announcement that already published, not allow to delete
                CheckMsg msg = CheckMsgLib.createMsg(CawError.ANCM_PUBLISHED_NO_DELETE, "This announcement is published, not allow to be deleted");
                return msg;
            }
        }

        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg updateExpired(SeCurdParam param) {
        // Does nothing once the param no longer passes.
        if (!param.isPass()) {
            return null;
        }
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        SeSaveParam saveParam = (SeSaveParam) param;

        // A null expiredDate leaves the expired flag and expiredUid untouched.
        Object expDateObj = saveParam.getSqlEntity().getMainData().getObject(1, "expiredDate");
        if (expDateObj != null) {
            Date expDate = (Date) expDateObj;
            SqlTable mainTable = saveParam.getSqlEntity().getMainData();
            // A set expiry whose day difference from now is zero or negative marks the record
            // expired and copies lastModifyUid into expiredUid; any other date, including an empty
            // date, sets expired to false.
            if (!DateLib.isEmptyDateTime(expDate) && DateLib.dateDiff(new Date(), expDate, "day") <= 0) {
                // expired
                mainTable.setBoolean(1, "expired", true);
                mainTable.setLong(1, "expiredUid", mainTable.getLong(1, "lastModifyUid"));
            } else {
                // not expired
                mainTable.setBoolean(1, "expired", false);
            }
        }
        return null;
    }


    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 99) // save only
    public CheckMsg checkBeList(SeCurdParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        SeSaveParam sparam = (SeSaveParam) param;
        SqlEntity entity = sparam.getSqlEntity();

        // The recipient list is the ancmrecbe sub-table, and beId holds each row's business
        // entity.
        SqlTable ancmrecbe = entity.getSubDatas().get("ancmrecbe");
        // The empty test runs before blank rows are removed, and again after they are removed on
        // a normal save.
        if (ancmrecbe == null || ancmrecbe.size() == 0) {
            return beListEmptyMsg();
        }

        // On an unpublish, the list only has to be non-empty; rows with beId 0 are kept.
        Object isUnPublishObj = sparam.getJsonParam().get("unpublish");
        boolean isUnPublishAction = ConvertLib.toBoolean(isUnPublishObj);

        if (isUnPublishAction) { //no need to do anything when unpublish the announcement

            return null;
        } else {//on normal save, remove rows without a business entity
            // Row indexes with beId 0 are collected first and deleted together after the loop, so
            // the table is not changed while it is being iterated.
            Set<Integer> beRowSet = new HashSet<Integer>();
            for (Integer i : ancmrecbe) {
                long beId = ancmrecbe.getLong(i, "beId");
                if (beId == 0) {
                    beRowSet.add(i);
                }
            }
            ancmrecbe.deleteRows(beRowSet);//delete invalid row
            if (ancmrecbe.size() == 0) {
                return beListEmptyMsg();
            }
        }

        return null;
    }

    /**
     * Shared by both empty tests: a REQUIRED_FIELD message located at column beId of row 1 of
     * ancmrecbe.
     */
    private static CheckMsg beListEmptyMsg() {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "Be List is Empty");
        MsgLocator ltor = new MsgLocator();
        ltor.setTableName("ancmrecbe");
        ltor.setColName("beId");
        ltor.setRow(1);
        msg.addLocators(ltor);
        return msg;
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 98)
    public CheckMsg checkAncmApprSetting(SeCurdParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        SeSaveParam sparam = (SeSaveParam) param;
        SqlEntity entity = sparam.getSqlEntity();
        long entityId = sparam.getEntityId();

        String method = entity.getMainData().getString(1, "ancmMethod");

        boolean isAncmPublished = ConvertLib.toBoolean(entity.getMainData().getValue(1, "announced"));
        boolean isSkipPublishTrigger = ConvertLib.toBoolean(sparam.getJsonParam().get("PUBLISH_TRIGGER_SKIP"));


        // Applies only to the afterApprove method on an unannounced record whose publish trigger
        // is not skipped. A failed EJB lookup is swallowed and yields the same NULL_EXCEPTION
        // message as a missing setting.
        if ("afterApprove".equals(method) && !isAncmPublished && !isSkipPublishTrigger) {//check if need to publish when import
            ApvSettingLocal apvEJB = null;
            try {
                apvEJB = JNDILocator.getInstance().lookupEJB("ApvSettingEJB", ApvSettingLocal.class);
            } catch (Exception e) {
            }

            if (apvEJB == null) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,
                        "Ancm is not published immediately. Please pubilsh again.");
                return msg;
            }

            SqlEntity apvSetting = apvEJB.getApvSetting("ancm");

            if (apvSetting == null) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.NULL_EXCEPTION,
                        "Ancm is not published immediately. Please pubilsh again.");
                return msg;
            } else {
                // When the ancm approval setting needs no approval, the announcement is published
                // now with the current date. A message from AncmUtil.publishAncm is returned;
                // otherwise null.
                if (!apvSetting.getMainData().getBoolean(1, "needApv")) { //publish directly
                    Date ancmDate = new Date();
                    CheckMsg msg = AncmUtil.publishAncm(entityId, ancmDate, true);
                    if (msg != null) {
                        return msg;
                    }
                }
            }

        }

        return null;
    }

    /**
     * Sets expiredDate to the start of its day, for example 14:35:20 becomes 00:00:00, and clears
     * milliseconds. It then blocks saving an announcement already published, unless
     * the save is an unpublish.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 99) // save only
    public CheckMsg checkIsPublished(SeCurdParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        SeSaveParam sparam = (SeSaveParam) param;
        long entityId = sparam.getEntityId();

        //format expiredDate
        Date expDate = (Date) sparam.getSqlEntity().getMainData().getObject(1, "expiredDate");
        if (!DateLib.isEmptyDate(expDate)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(expDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            sparam.getSqlEntity().getMainData().setObject(1, "expiredDate", cal.getTime());
        }

        // A missing unpublish key means a normal save; when the key is present, its value is cast
        // to Boolean.
        Object isUnPublishObj = sparam.getJsonParam().get("unpublish");
        boolean isUnPublishAction = false;
        if (isUnPublishObj != null) {
            isUnPublishAction = ((Boolean) isUnPublishObj).booleanValue();
        }

        // Uses the same stored-row lookup as checkIsPublishedNoDelete, but here an unpublish save
        // still passes a published record.
        String publishStatus = "select * from ancm where id = " + entityId + ";";
        SqlTable ancmTbl = CawDs.getSqlResult(publishStatus);
        if (ancmTbl != null) {

            boolean isAncmPublished = ConvertLib.toBoolean(ancmTbl.getValue(1, "announced"));
            if (isAncmPublished && !isUnPublishAction) { //for announcement that already published, not allow to be modified
                CheckMsg msg = CheckMsgLib.createMsg(CawError.NOTALLOW_SAVE, "This announcement is published, not allow to be modified");
                return msg;
            }
        }
        return null;
    }


    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 101)
    public CheckMsg publishAncmJob(SeCurdParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        SeSaveParam sparam = (SeSaveParam) param;
        SqlEntity entity = sparam.getSqlEntity();

        boolean announced = entity.getMainData().getBoolean(1, "announced");
        String method = entity.getMainData().getString(1, "ancmMethod");
        boolean isSkipPublishTrigger = ConvertLib.toBoolean(sparam.getJsonParam().get("PUBLISH_TRIGGER_SKIP"));
        // isAppr is true only when status is exactly "Y"; null or any other status leaves the job
        // uncreated.
        boolean isAppr = entity.getMainData().getString(1, "status") != null && entity.getMainData().getString(1, "status").equals("Y");

        // A job is created only for an unannounced, approved announcement using the date method
        // whose trigger is not skipped. Any message from AncmUtil.publishDateAncmJob is returned.
        if (!announced && method != null && method.equals("date") && !isSkipPublishTrigger && isAppr) { //when the ancm is unpublished, need to recreate the job

            CheckMsg msg = AncmUtil.publishDateAncmJob(entity);
            if (msg != null) {
                return msg;
            }
        }

        return null;
    }


}
