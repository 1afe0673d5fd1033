/*
 * Holds one set of permission flags as boolean fields, all false after construction, along with a
 * set of extra right names and a two-level map of FieldRight entries. Callers either read a flag
 * through its accessor or ask withRight with a right name. withRight first matches the name
 * against the fields gathered once by reflection into ClassFiled and converts that field's value
 * with ConvertLib.toBoolean. Only if no field has that name does it look for the name in
 * otherRight. The field names therefore double as the right strings callers pass, so renaming a
 * field changes which string grants it.
 */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FrameRight implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean menuAdminInit;
    private boolean visit;
    /** edit other people's records */
    private boolean open_other;
    /** save/save in progress/approve */
    private boolean save;
    /** save as new record */
    private boolean save_new;
    /** save other people's records */
    private boolean save_other;
    /** approve/reject */
    private boolean save_apv;
    //used with save, 2 rights one button
    private boolean save_inprogress;

    private boolean saveAs;
    /**rename(canel) completed order */
    private boolean rename;
    private boolean saveAs_other;
    private boolean delete;
    /** delete other people's records */
    private boolean delete_other;
    /**delete(cancel)  completed order */
    private boolean delete_apv;
    /** view historical records */
    private boolean viewOld;
    /** view other people's historical records */
    private boolean viewOld_other;
    private boolean print;
    /** preview order report */
    private boolean preview;
    /** upload attachment */
    private boolean attachUpd;
    /** view attachments */
    private boolean attachView;
    /**delete attachment */
    private boolean attachDel;
    /** create external access rights */
    private boolean access;
    /** create column settings */
    private boolean udfLayout;
    /** create user defined fields */
    private boolean udfField;
    private boolean delete_udfField;
    private boolean udfUpdate;
    /** import data */
    private boolean dataImport;
    /** export data */
    private boolean dataExport;
    /** export with template */
    private boolean ebi_format;
    /** run data duplicate check */
    private boolean dataDupCheck;
    /** check required field */
    private boolean requiredFieldCheck;

    private boolean update;

    private boolean saveAsTemplate;
    private boolean updateOtherTemplate;
    private boolean deleteTemplate;

    /**
     * Right names that have no boolean field of their own; withRight grants a name found here only
     * on an exact, case-sensitive String.equals match. setOtherRight stores the given reference as
     * is, so it must not be null when withRight reaches its second loop.
     */
    private Set<String> otherRight;
    /**
     * Two-level string-keyed map ending in FieldRight values; no method here looks inside it, and
     * the getter hands back the stored map itself, so callers change it in place.
     */
    private Map<String,Map<String,FieldRight>> fieldRights;


    /**
     * Assigning false matches Java's defaults anyway; the two collections are what matter, so a
     * fresh instance has an empty otherRight for withRight to iterate and non-null containers from
     * the getters.
     */
    public FrameRight(){
        menuAdminInit = false;
        visit = false;
        open_other = false;
        save = false;
        save_new = false;
        save_other = false;
        save_apv = false;
        save_inprogress = false;
        saveAs = false;
        rename = false;
        saveAs_other = false;
        delete = false;
        delete_other = false;
        delete_apv = false;
        viewOld = false;
        viewOld_other = false;
        print = false;
        preview = false;
        attachUpd = false;
        attachView = false;
        attachDel = false;
        access = false;
        udfLayout = false;
        udfField = false;
        delete_udfField = false;
        udfUpdate = false;

        dataImport = false;
        dataExport = false;
        ebi_format = false;
        dataDupCheck = false;
        requiredFieldCheck = false;
        update = false;
        saveAsTemplate = false;
        updateOtherTemplate = false;
        deleteTemplate = false;
        otherRight = new HashSet<>();
        fieldRights = new HashMap<>();
    }

    public boolean isVisit() {
        return visit;
    }

    public void setVisit(boolean visit) {
        this.visit = visit;
    }

    /**
     * Returns save_new, the same value as isSave_new; no field is named create, so
     * withRight("create") finds no field and only succeeds if otherRight holds that string.
     */
    @Deprecated
    public boolean isCreate() {
        return save_new;
    }

    public boolean isOpen_other() {
        return open_other;
    }

    public void setOpen_other(boolean open_other) {
        this.open_other = open_other;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean isSave_other() {
        return save_other;
    }

    public void setSave_other(boolean save_other) {
        this.save_other = save_other;
    }

    public boolean isSave_apv() {
        return save_apv;
    }

    public void setSave_apv(boolean save_apv) {
        this.save_apv = save_apv;
    }

    public boolean isSaveAs() {
        return saveAs;
    }

    public void setSaveAs(boolean saveAs) {
        this.saveAs = saveAs;
    }

    public boolean isSaveAs_other() {
        return saveAs_other;
    }

    public void setSaveAs_other(boolean saveAs_other) {
        this.saveAs_other = saveAs_other;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isDelete_other() {
        return delete_other;
    }

    public void setDelete_other(boolean delete_other) {
        this.delete_other = delete_other;
    }

    public boolean isDelete_apv() { return delete_apv; }

    public void setDelete_apv(boolean delete_apv) { this.delete_apv = delete_apv; }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    /**
     * Returns attachView, the same value as isAttachView; attach is not a field name, so
     * withRight("attach") does not reach this flag.
     */
    public boolean isAttach() {
        return attachView;
    }

    public Set<String> getOtherRight() {
        return otherRight;
    }

    public void setOtherRight(Set<String> otherRight) {
        this.otherRight = otherRight;
    }

    public boolean isAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public boolean isEbi_format() {
        return ebi_format;
    }

    public void setEbi_format(boolean ebi_format) {
        this.ebi_format = ebi_format;
    }

    public boolean isRename() {
        return rename;
    }

    public void setRename(boolean rename) {
        this.rename = rename;
    }

    public boolean isDataImport() {
        return dataImport;
    }

    public void setDataImport(boolean dataImport) {
        this.dataImport = dataImport;
    }

    public boolean isDataExport() {
        return dataExport;
    }

    public void setDataExport(boolean dataExport) {
        this.dataExport = dataExport;
    }

    public boolean isUdfLayout() {
        return udfLayout;
    }

    public void setUdfLayout(boolean udfLayout) {
        this.udfLayout = udfLayout;
    }

    public boolean isMenuAdminInit() {
        return menuAdminInit;
    }

    public void setMenuAdminInit(boolean menuAdminInit) {
        this.menuAdminInit = menuAdminInit;
    }

    public boolean isViewOld() {
        return viewOld;
    }

    public void setViewOld(boolean viewOld) {
        this.viewOld = viewOld;
    }

    public boolean isViewOld_other() {
        return viewOld_other;
    }

    public void setViewOld_other(boolean viewOld_other) {
        this.viewOld_other = viewOld_other;
    }

    public boolean isAttachUpd() {
        return attachUpd;
    }

    public void setAttachUpd(boolean attachUpd) {
        this.attachUpd = attachUpd;
    }

    public boolean isAttachView() {
        return attachView;
    }

    public void setAttachView(boolean attachView) {
        this.attachView = attachView;
    }

    public boolean isAttachDel() {
        return attachDel;
    }

    public void setAttachDel(boolean attachDel) {
        this.attachDel = attachDel;
    }

    public Map<String, Map<String, FieldRight>> getFieldRights() {
        return fieldRights;
    }

    public void setFieldRights(Map<String, Map<String, FieldRight>> fieldRights) {
        this.fieldRights = fieldRights;
    }

    public boolean isDelete_udfField() {
        return delete_udfField;
    }

    public void setDelete_udfField(boolean delete_udfField) {
        this.delete_udfField = delete_udfField;
    }

    public boolean isSave_new() {
        return save_new;
    }

    public void setSave_new(boolean save_new) {
        this.save_new = save_new;
    }

    public boolean isUdfField() {
        return udfField;
    }

    public void setUdfField(boolean udfField) {
        this.udfField = udfField;
    }

    public boolean isUdfUpdate() {
        return udfUpdate;
    }

    public void setUdfUpdate(boolean udfUpdate) {
        this.udfUpdate = udfUpdate;
    }

    public boolean isDataDupCheck() {
        return dataDupCheck;
    }

    /**
     * The field is dataDupCheck, so that, not the parameter name, is the string withRight matches
     * for this right.
     */
    public void setDataDupCheck(boolean dataDuplicateCheck) {
        this.dataDupCheck = dataDuplicateCheck;
    }

    public boolean isSave_inprogress() {
        return save_inprogress;
    }

    public void setSave_inprogress(boolean save_inprogress) {
        this.save_inprogress = save_inprogress;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isRequiredFieldCheck() {
        return requiredFieldCheck;
    }

    public void setRequiredFieldCheck(boolean requiredFieldCheck) {
        this.requiredFieldCheck = requiredFieldCheck;
    }

    public boolean isSaveAsTemplate() {
        return saveAsTemplate;
    }

    public void setSaveAsTemplate(boolean saveAsTemplate) {
        this.saveAsTemplate = saveAsTemplate;
    }

    public boolean isUpdateOtherTemplate() {
        return updateOtherTemplate;
    }

    public void setUpdateOtherTemplate(boolean updateOtherTemplate) {
        this.updateOtherTemplate = updateOtherTemplate;
    }

    public boolean isDeleteTemplate() {
        return deleteTemplate;
    }

    public void setDeleteTemplate(boolean deleteTemplate) {
        this.deleteTemplate = deleteTemplate;
    }

    /**
     * Computed once when the class loads and shared by every instance, so withRight does no field
     * discovery per call; which fields it holds is decided by ClassLib.getAllFields.
     */
    private static final Set<Field> ClassFiled = ClassLib.getAllFields(FrameRight.class);

    /**
     * Returns false for null. Example: with print set true, withRight("print") matches the print
     * field and returns true; with print false it returns false even if otherRight also contains
     * "print", because a field match returns at once. A name with no field, such as "custom", is
     * true only when otherRight holds exactly that string.
     */
    public boolean withRight(String rightStr) {
        if (rightStr == null) {
            return false;
        }
        for (Field f : ClassFiled) {
            if (rightStr.equals(f.getName())) {
                // The value is read reflectively as an Object and turned into a boolean by
                // ConvertLib.toBoolean, so the result for a matched name that is not a boolean
                // flag depends on that conversion.
                return ConvertLib.toBoolean(ClassLib.getValueByField(this, f));
            }
        }
        //other
        for (String rs : otherRight) {
            if (rightStr.equals(rs)) {
                return true;
            }
        }
        // Reached when the name matches neither a field nor an otherRight entry, so any unknown
        // right is denied.
        return false;
    }
}
