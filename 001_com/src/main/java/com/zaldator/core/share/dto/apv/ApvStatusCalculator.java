/*
 * Derives approval-related status keys from the first row of a record's main data. It also
 * registers the watermark entries for those keys in each language. calc passes a chain of early
 * exits and then adds at most one key: "expired", "locked", or the approval status name, with "_F"
 * appended for in-progress or to-start rows flagged for workflow sync. appendStatusInfo adds eight
 * entries per language whose keys match everything calc can add. StatusCalcLib can then turn a
 * status set into an image.
 */
package com.zaldator.core.share.dto.apv;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.WatermarkInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.util.List;
import java.util.Set;

public class ApvStatusCalculator extends StatusCalculatorAdapter {

    @Override
    public void calc(String menuCode, SqlEntity entity, Set<String> status) {
        // Nothing is added for a null entity, a missing module type or empty main data. Nothing is
        // added either for a known module with approval turned off, or for an unsaved row whose id
        // is 0.
        if (entity == null) {
            return;
        }

        SqlTable mData = entity.getMainData();
        String module = entity.getModuleType();
        if (StringLib.isEmpty(module) || mData == null || mData.size() == 0) {
            return;
        }

        Module moduleInfo = CawGlobal.getModule(module);
        // An unknown module, where moduleInfo is null, does not stop here. It does skip the
        // expired and locked checks below.
        if (moduleInfo != null && !moduleInfo.isUseApv()) {
            return;
        }

        long id = mData.getLong(1, "id");

        if (id == 0) {//新建,保存新建
            return;
        }

        // Expired is checked before locked and before the approval status, and each of these
        // returns after adding its key, so only one key is ever added.
        if (moduleInfo != null && mData.isFieldExist("expired") && mData.getBoolean(1, "expired")) {
            status.add("expired");
            return;
        }

        if (moduleInfo != null && moduleInfo.isUseChangenote() && mData.isFieldExist("locked") && mData.getBoolean(1, "locked")) {
            status.add("locked");
            return;
        }

        // The approval status is reported only when the row has a status field and a menu code is
        // given. That menu must also exist and offer the SAVE_NEW function.
        if (!mData.isFieldExist("status") || StringLib.isEmpty(menuCode)) {
            return;
        }

        MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
        if (menu == null || !menu.withFunc(ModuleFuncRight.SAVE_NEW.getValue())) {
            return;
        }

        String myStatus = mData.getString(1, "status");
        if (StringLib.isEmpty(myStatus)) {
            return;
        }
        // A status string that ApvStatus.getStatus does not recognise yields null and adds
        // nothing.
        ApvStatus astaus = ApvStatus.getStatus(myStatus);
        if (astaus == null){
            return;
        }
        // For example, InProgress with the sync flag set adds "InProgress_F", while Approved with
        // the flag set still adds "Approved".
        if (mData.isFieldExist("needSyncWorkflowStatusToRecord") && mData.getBoolean(1, "needSyncWorkflowStatusToRecord")
                && (astaus.name().equals(ApvStatus.InProgress.name()) || astaus.name().equals(ApvStatus.ToStart.name()))) {
            status.add(astaus.name() + "_F");
        } else
            status.add(astaus.name());
    }

    @Override
    public void appendStatusInfo(List<WatermarkInfo> infos) {
        // The default language set is MessLib.sysMess.
        appendStatusInfo(infos, MessLib.sysMess);
    }

    @Override
    public void appendStatusInfo(List<WatermarkInfo> infos, Set<String> langs) {
        // getClass() gives the runtime class, so a subclass in another package looks its images up
        // in its own package.
        String packageName = this.getClass().getPackage().getName();

        for (String langKey : langs) {
            // Languages outside sysMess get an empty image path. StatusCalcLib then falls back
            // along the sub-language chain to find an image.
            final boolean isSysLang = MessLib.sysMess.contains(langKey);
            String expiredPath = isSysLang ? FileLib.getResPackagePath(packageName, "inactive_" + langKey + ".png") : "";
            String toStartPath = isSysLang ? FileLib.getResPackagePath(packageName, "draft_" + langKey + ".png") : "";
            String approvedPath = isSysLang ? FileLib.getResPackagePath(packageName, "approved_" + langKey + ".png") : "";
            String inprogressPath = isSysLang ? FileLib.getResPackagePath(packageName, "inprogress_" + langKey + ".png") : "";
            String rejectedPath = isSysLang ? FileLib.getResPackagePath(packageName, "rejected_" + langKey + ".png") : "";
            String lockedPath = isSysLang ? FileLib.getResPackagePath(packageName, "locked_" + langKey + ".png") : "";
            String finprogressPath = isSysLang ? FileLib.getResPackagePath(packageName, "finprogress_" + langKey + ".png") : "";
            String fdraftPath = isSysLang ? FileLib.getResPackagePath(packageName, "fdraft_" + langKey + ".png") : "";
            // The keys in these eight entries must stay in step with the keys calc adds, or no
            // watermark will match.
            infos.add(new WatermarkInfo("expired", langKey, "core.expired", expiredPath, 1));
            infos.add(new WatermarkInfo("locked", langKey, "core.locked", lockedPath, 2));
            infos.add(new WatermarkInfo(ApvStatus.ToStart.name(), langKey, "wf.toStart", toStartPath, 3));
            infos.add(new WatermarkInfo(ApvStatus.Approved.name(), langKey, "wf.approved", approvedPath, 4));
            infos.add(new WatermarkInfo(ApvStatus.InProgress.name(), langKey, "wf.inprogress", inprogressPath, 5));
            infos.add(new WatermarkInfo(ApvStatus.Rejected.name(), langKey, "wf.rejected", rejectedPath, 6));
            infos.add(new WatermarkInfo(ApvStatus.InProgress.name() + "_F", langKey, "wf.inprogressFail", finprogressPath, 7));
            infos.add(new WatermarkInfo(ApvStatus.ToStart.name() + "_F", langKey, "wf.toStartFail", fdraftPath, 8));
        }
    }
}
