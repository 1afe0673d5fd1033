/*
 * Prepares and guards EBI format records before save and delete. genSysCode fills an empty code
 * with the next prefix-plus-serial value drawn from the existing rows. checkEmail resets the
 * "ebimailformat" child row to suit its mail type. checkBuiltInBeforeSave blocks changes to
 * built-in formats outside debug mode or XML sync saves. checkDupCode returns null on every call
 * and, like genSysCode, names a ModuleChecker method in its overrideMethod attribute.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.EbiMailHandlerLib;
import com.zaldator.core.share.handler.ebi.EbiMailHandler;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

public class EbiFormatChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 200,overrideMethod = "ModuleChecker.checkDupCode"  )
    public CheckMsg checkDupCode(SeSaveParam param) {
        return null;
    }
    
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE,checkOrder = -99 , overrideMethod = "ModuleChecker.genSysCode")
    public CheckMsg genSysCode(SeSaveParam param) {
        //不需要系统生成编号
        if (!param.getJsonParam().containsKey("SysGenCode")) {
            return null;
        }
        
        // Without a module definition there is no code column or main table to work from, so no
        // code is generated.
        Module module = CawGlobal.getModule(param.getModule());
        if (module==null) {
            return null;
        }
        String codeCol = EntityLib.getCodeField(module);
        
        SqlTable mData = param.getSqlEntity().getMainData();
        
        // A code is generated only when the module has a code column and the submitted code is
        // empty, so a code the user entered is never replaced.
        if (!mData.isFieldExist(codeCol) || !StringLib.isEmpty(mData.getString(1, codeCol))) {
            return null;//not support or return
        }
        String perFix = "EBIFORMAT";
        String formatType = param.getJsonParam().getString("formatType");
        // The prefix defaults to "EBIFORMAT". A formatType such as "report" gives the prefix
        // "REPORT".
        if (!StringLib.isEmpty(formatType)) {
            perFix = formatType.toUpperCase();
        }
        // Takes the highest serial, as a number, after the prefix of the existing codes that start
        // with it, so serial 100 counts above serial 99.
        String sql = "select max(cast(substring("+codeCol+", "+(perFix.length()+1)+") as unsigned)) as myCode from " + 
                     module.getMainTable() + " where " + codeCol + " REGEXP '^" + StringLib.replaceSqlStr(perFix) + "'";
        
        String divCol = param.getJsonParam().getString("SysGenCode_divCol");
        if (!StringLib.isEmpty(divCol)) {
            // divCol narrows the search to rows that share this record's value in that column, so
            // each group keeps its own serials. Because its name is concatenated into the SQL, it
            // must exist as a field and consist of word characters only.
            if (!mData.isFieldExist(divCol) || !divCol.matches("\\w+")) {
                return null;//not support
            }
            sql += " and " + divCol +" = '" + StringLib.replaceSqlStr(mData.getString(1,divCol)) + "'";
        }
        SqlTable data = CawDs.getSqlResult(sql);
        int maxSN = 0;
        if (data != null && data.size() > 0) {
            String myCode = data.getString(1, "myCode");
            if (!StringLib.isEmpty(myCode)) {
                // The highest serial is the last one. For example a highest code of "EBIFORMAT07"
                // gives 7, so the next code is "EBIFORMAT08".
                maxSN = ConvertLib.toInteger(myCode);
            }
        }
        // With no matching rows, maxSN stays 0 and the first code gets serial 1.
        maxSN ++;
        
        boolean fixZero = false;
        // Only serials below 10 get a single leading zero: 1 gives "EBIFORMAT01", 10 gives
        // "EBIFORMAT10" and 124 gives "EBIFORMAT124".
        if (maxSN < 10) {
            fixZero = true;
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append(perFix);
        if (fixZero) {
            sb.append(0);
        }
        sb.append(maxSN);
        
        mData.setString(1, codeCol,sb.toString());
        return null;
    }

    /** 处理Email Format
     * @param param
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public void checkEmail(SeSaveParam param) {
        // Only the first row of the ebimailformat table is reset. A missing or empty table leaves
        // the save untouched.
        SqlTable emailData = param.getSqlEntity().getData("ebimailformat");
        if (emailData==null || emailData.size()==0) {
            return ;
        }
        
        String mailType = emailData.getString(1,"mailType");
        // Each mail type clears the fields it does not use. pdf forces fileType "pdf" and clears
        // fileId; excel and html clear fileType and fileId. html also turns off encryption and
        // clears fileName, and merge clears groupField and turns off encryption for "doc" files.
        if ("pdf".equals(mailType)) {//clear the field of html, excel
            //pdf
            emailData.setString(1, "fileType", "pdf");
            emailData.setLong(1, "fileId", 0l);
            
        }else if ("excel".equals(mailType)) {
            //excel
            emailData.setString(1, "fileType", "");
            emailData.setLong(1, "fileId", 0l);
            
        }else if ("merge".equals(mailType)) {
            //merge
            emailData.setString(1, "groupField", "");
            if ("doc".equals(emailData.getString(1,"fileType"))) {
                emailData.setBoolean(1,"encrypt", false);
            }
        }else if ("html".equals(mailType)) {
            //html
            emailData.setString(1, "fileType", "");
            emailData.setLong(1, "fileId", 0l);
            emailData.setBoolean(1,"encrypt", false);
            emailData.setString(1,"fileName", "");
        }
        
        // This runs after the branches above because html and merge with doc can switch encrypt
        // off, and the stored password must then be cleared too.
        if (emailData.getBoolean(1,"encrypt")==false) {
            emailData.setString(1,"filePassword", "");
        }
        EbiMailHandler handler = EbiMailHandlerLib.getHandler(emailData.getString(1,"emailSourceType"));
        // sysAlert stays on only if a handler for emailSourceType exists and reports that it sends
        // alerts.
        if (handler == null || !handler.isSendAlert()) {
            emailData.setBoolean(1,"sysAlert", false);
        }
    }
    
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -2, actionBreaker = true)
    public CheckMsg checkBuiltInBeforeSave(SeSaveParam saveParam) {
        if (CawLib.isApDebug()) {
            return null;//debug , can save build in entity
        }
        //check build in form
        Object imptSave = saveParam.getJsonParam().get("XML_SYNC_SAVE");
        // Any non-null XML_SYNC_SAVE value skips the check, even a value of false.
        if (imptSave != null) {
            return null;
        }
        SqlTable mainData = saveParam.getSqlEntity().getMainData();
        long id = mainData.getLong(1, "id");
        // For an existing row the buildIn flag is read from the database, so clearing the flag in
        // the submitted data does not unlock a built-in format. A new row is judged by its
        // submitted flag.
        if (id>0) {
            SqlTable sqlTable = CawDs.getSqlResult("select buildIn from ebiformat where buildIn = 1 and id ="+id);
            if (sqlTable!=null && sqlTable.size()>0) {
                return CheckMsgLib.createMsg(CawError.EBI_BUILDIN_SAVEERROR, "build-in EBI entities can only be changed in dev mode");
            }
        }else {
            if (mainData.getBoolean(1, "buildIn")) {
                return CheckMsgLib.createMsg(CawError.EBI_BUILDIN_SAVEERROR, "build-in EBI entities can only be changed in dev mode");
            }
        }
       
        
        return null;
    }
    
    @EntityCheck(range = CheckRange.BEFORE,type = CheckType.DELETE, checkOrder = -1, actionBreaker = true)
    public CheckMsg checkBuiltInBeforeDelete(SeCurdParam curdParam) {
        return QueryDataCheckerUtil.checkBuildInBeforeDelete(curdParam);
    }
}
