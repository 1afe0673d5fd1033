/*
 * Entity checks for the user record, each marked with @EntityCheck to run before or after a save
 * or delete. Before-save checks validate and normalise the main user row and its sub-tables
 * (usercontrol, userdevlist, useremailbook, useremailsender, useriplist and the access lists);
 * checkOrder fixes the order of those that set it. After-save and after-delete checks evict the
 * settings cache, raise rights and cluster events, manage the unlock job, send device-approval
 * email and record password history. Each method returns null when it has nothing to report, and
 * otherwise a CheckMsg whose locators point at the table, column and row at fault. State passes
 * from before to after checks through the apvDeviceList and pwdChanged fields and through the
 * "isNewCreated" key in the JSON param.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.UnlockUserJob;
import com.zaldator.core.ejb.eao.bean.UserEAO;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.ITableDelete;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.TableDeleteAdapter;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.CordchatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.encrypt.SysEncryptor;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.NamingException;

/**
 * Both fields are instance state, so a before-save check and an after-save check share their
 * values only when both run on the same UserChecker instance.
 */
public class UserChecker {
    /**
     * regInfo strings of devices approved during this save, added by checkUserType(SeCurdParam)
     * and read by sendEmailAfterDevApv to send one email per entry.
     */
    private ArrayList<String> apvDeviceList = new ArrayList<String>();
    /**
     * Set true by encryptionPassword (import path) or checkPwdChanged (normal path);
     * insertHisUserPwd writes password history only while it is true.
     */
    private boolean pwdChanged = false;

    @EntityCheck
    (
            range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 101
    )
    public  CheckMsg checkUserType( SeCurdParam param ) {
        if( !( param instanceof SeSaveParam ) ) {
            return null;
        }
        SqlEntity entity = ( (SeSaveParam) param ).getSqlEntity();
        SqlTable mainTable = entity.getMainData();
        // An id of 0 marks an unsaved user. The after-save sendCordchatInvite reads this flag
        // instead of the id to know the user was created in this save.
        if( mainTable.getLong(1,"id") ==0 ) {//new create
            param.getJsonParam().put("isNewCreated",true);
        }
        // User type "1" must link to an employee. For example, userType "1" with employeeId 0
        // returns USERTYPE_ERROR, located at user.employeeId for this record's id.
        if( "1".equals( mainTable.getString( 1, "userType" ) ) && mainTable.getLong( 1, "employeeId" ) == 0 ) {
            CheckMsg msg = CheckMsgLib.createMsg( CawError.USERTYPE_ERROR,
                    "module.required" );
            MsgLocator locator = new MsgLocator( "user", "employeeId" );
            locator.setId( mainTable.getLong( 1, "id" ) );
            msg.getLocators().add( locator );
            return msg;
        }
        // Every other user type has its employee link set to 0, so an old employeeId is never
        // saved with it.
        if( !"1".equals( mainTable.getString( 1, "userType" ) ) ) {
            mainTable.setLong( 1, "employeeId", 0L );
        }
        long uid = entity.getMainData().getLong(1,"id");
        // A new user starts with no device rows; any rows submitted with it are dropped.
        if( uid == 0L ) {
            entity.getData( "userdevlist" ).clear();
        }
        SqlTable uc = entity.getData( "usercontrol" );
        // Admins are never device-restricted: the flag is forced off and the device list is not
        // processed.
        if( uc.getBoolean( 1, "admin" ) ) {
            uc.setBoolean( 1, "restrictDevice", false );
        }
        else if( uc.getBoolean( 1, "restrictDevice" ) ) {
            SqlTable udlist = entity.getData( "userdevlist" );
            // Iterating a SqlTable yields row indexes. An approved row with no approver is stamped
            // with the current user and time. A row approved now but not before (apv true, oriApv
            // false) has its regInfo queued for email. For example, apv=true, oriApv=false,
            // apvUid=0 is both stamped and queued; apv=true, oriApv=true is not queued.
            for( int i : udlist ) {
                if( udlist.getLong( i, "apvUid" ) == 0 && udlist.getBoolean( i, "apv" ) ) {
                    udlist.setLong( i, "apvUid", CawContext.getUser().getUid() );
                    udlist.setObject( i, "apvDate", DateLib.getCurTime() );
                }
                if( udlist.getBoolean( i, "apv" ) && !udlist.getBoolean( i, "oriApv" ) ) {
                    apvDeviceList.add( udlist.getString( i, "regInfo" ) );
                }
            }
        }
        return  null;
    }

    @EntityCheck
    (
            range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 102
    )
    public  CheckMsg cleanUserSubscribeAncm( SeCurdParam param ) {
        if( !( param instanceof SeSaveParam ) ) {
            return null;
        }
        SqlEntity entity = ( (SeSaveParam) param ).getSqlEntity();
        // Map lookup gives null when the entity carries no such sub-table; the check is then
        // skipped.
        final SqlTable ancmsubkeyword = entity.getSubDatas().get( "ancmsubkeyword" );
        if( ancmsubkeyword != null ) {
            // condition() is the per-row test, reading the current row index from srcRow; action()
            // carries out the delete for the rows it selects.
            ITableDelete delete = new TableDeleteAdapter( ancmsubkeyword ) {
                @Override
                public boolean condition() {
                    String keyword = ancmsubkeyword.getString( srcRow, "keyword" );
                    return StringLib.isEmpty( keyword );
                }
            };
            delete.action();
        }
        return  null;
    }

    @EntityCheck
    (
            range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 103
    )
    public  CheckMsg checkEmpPic(SeCurdParam param) {
        if( !(param instanceof SeSaveParam ) ) {
            return null;
        }
        SqlEntity entity = ((SeSaveParam)param).getSqlEntity();
        long uid =  entity.getMainData().getLong(1,"id");
        long empId = entity.getMainData().getLong(1,"employeeId");
        if(uid==0||empId==0){
            return null;
        }
        String sql = "select A.id from user A where A.id = " + uid + " and A.employeeId != " + empId
                + " and A.id in (select B.userId from employeepic B where B.hId =" + empId + " )";
        SqlTable table = CawDs.getSqlResult(sql);
        if(table!=null&&table.size()>0){
            return CheckMsgLib.createMsg(CawError.PIC_NOSELF,null);
        }
        return null;
    }

    @EntityCheck
            (
                    range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 104
            )
    public  CheckMsg checkEmail( SeCurdParam param ) {
        if( !(param instanceof SeSaveParam) ) {
            return null;
        }
        CheckMsg msg = null;
        SqlEntity entity = ((SeSaveParam)param).getSqlEntity();
        String email = entity.getMainData().getString(1,"email");
        if(StringLib.isNotEmpty(email)){
            String[] emailAddrArray = email.split(";");
            for(String item:emailAddrArray){
                email = item.trim();
                if(!StringLib.isEmpty(email)&&!StringLib.isValidEmailAddress(email)){
                    msg = CheckMsgLib.createMsg(CawError.EMAILFORMATERROR,null);
                    msg.addLocators(new MsgLocator("user","email"));
                    break;
                }
            }
        }
        // The email book shares one message with the main field. Each invalid row adds a locator
        // with its row index, and the inner break limits each row to one locator.
        SqlTable emailbook = entity.getData("useremailbook");
        if(emailbook!=null) {
            for(int i:emailbook){
                email = emailbook.getString(i,"email");
                if(StringLib.isEmpty(email)){continue;}
                String[] emailAddrArray = email.split(";");
                for(String item:emailAddrArray){
                    email = item.trim();
                    if(!StringLib.isEmpty(email)&&!StringLib.isValidEmailAddress(email)){
                        if(msg==null) {
                            msg = CheckMsgLib.createMsg(CawError.EMAILFORMATERROR,null);
                        }
                        msg.addLocators(new MsgLocator("useremailbook","email",i));
                        break;
                    }
                }
            }
        }

        return msg;
    }

    @EntityCheck
    (
            range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 105
    )
    public  CheckMsg checkEmailSender( SeCurdParam param ) {
        if( !(param instanceof SeSaveParam) ) {
            return null;
        }
        CheckMsg msg = null;
        SqlEntity entity = ( (SeSaveParam) param ).getSqlEntity();
        SqlTable emailSender = entity.getData("useremailsender");
        if(emailSender!=null) {
            for(int i:emailSender){
                if( StringLib.isEmpty( emailSender.getString( i, "mailUser" ) ) ){
                    if( msg==null ){
                        msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD,null);
                    }
                    msg.addLocators( new MsgLocator( "useremailsender", "mailUser", i ) );
                }

                if( StringLib.isEmpty( emailSender.getString( i, "mailAccount" ) ) ){
                    if( msg==null ){
                        msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD,null);
                    }
                    msg.addLocators( new MsgLocator( "useremailsender", "mailAccount", i ) );
                }
            }
        }
        return  msg;
    }

    @EntityCheck
    (
            range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 106
    )
    public  CheckMsg checkAdminExpired( SeCurdParam param ) {
        SqlEntity entity = ( (SeSaveParam) param ).getSqlEntity();
        if( entity.getMainData().getBoolean( 1, "expired" ) ) {
            if( entity.getData( "usercontrol" ).getBoolean( 1, "admin" ) ) {
                CheckMsg msg = CheckMsgLib.createMsg( CawError.ADMIN_EXPIRED );
                msg.addLocators( new MsgLocator( "user", "expired" ) );
                return  msg;
            }
        }
        return  null;
    }

    @EntityCheck
    (
            range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 110
    )
    public  CheckMsg addCurrentUserAccess( SeCurdParam param ) {
        Module module = CawGlobal.getModule( param.getModule() );
        if( !module.isUseAccess() ) {
            return  null;
        }
        if( !(param instanceof SeSaveParam) ) {
            return  null;
        }
        SqlEntity entity = ( (SeSaveParam) param ).getSqlEntity();
        if( !entity.getMainData().getBoolean( 1, "useAccess" ) ) {
            return  null;
        }
        // needAdd becomes true only when the whitelist is on. A white row matching one of the
        // user's roles or the user's id clears it, because the user already has access.
        boolean needAdd = false;
        UserDto currentUser = CawContext.getUser();
        if( currentUser != null ) {
            UserEAO userEAO = null;
            try {
                // A failed lookup is logged and the check is skipped without error.
                userEAO = JNDILocator.getInstance().lookupEJB( UserEAO.class );
            } catch (Exception e) {
                CawLog.logException( e );
            }
            if( userEAO == null ) {
                return null;
            }
            SqlTable userRole = userEAO.getUserRole( currentUser.getUid() );
            Set<Long> roleSet = new HashSet<Long>();
            // Role ids of the current user, kept in a set for matching list rows. Rows whose
            // roleId or userId is 0 match nothing because of the > 0 guards.
            for( int i :userRole ) {
                roleSet.add(  userRole.getLong( i, "roleId" ) );
            }
            // white
            if( entity.getMainData().getBoolean( 1, "useAccessWl" ) ) {
                needAdd = true;
                SqlTable accessWhite = entity.getData( module.getMainTable() +"_white" );
                for( int i : accessWhite ) {
                    if( accessWhite.getLong( i, "roleId" ) > 0 ) {
                        if( roleSet.contains( accessWhite.getLong( i, "roleId" ) ) ) {
                            needAdd = false;
                            break;
                        }
                    }
                    if( accessWhite.getLong( i, "userId" ) > 0 ){
                        if( accessWhite.getLong( i, "userId" ) == currentUser.getUid() ) {
                            needAdd = false;
                            break;
                        }
                    }
                }
            }

            // A blacklisted user is never added. For example: whitelist on, white rows hold role
            // 5, the user has role 3, blacklist off, so a new white row with the user's id is
            // added. With the blacklist on and a black row holding the user's id, nothing is
            // added.
            if( needAdd && entity.getMainData().getBoolean( 1, "useAccessBl" ) ) {

                SqlTable accessBlack = entity.getData( module.getMainTable() +"_black" );
                for( int i : accessBlack ) {
                    if( accessBlack.getLong( i, "roleId" ) > 0 ) {
                        if( roleSet.contains( accessBlack.getLong( i, "roleId" ) ) ) {
                            needAdd = false;
                            break;
                        }
                    }
                    if( accessBlack.getLong( i, "userId" ) > 0 ) {
                        if( accessBlack.getLong( i, "userId" ) == currentUser.getUid() ) {
                            needAdd = false;
                            break;
                        }
                    }
                }

            }

            if( needAdd ) {
                SqlTable accessWhite = entity.getData( module.getMainTable() +"_white" );
                // addRow returns the new row's index; only userId is set on it.
                int row = accessWhite.addRow();
                accessWhite.setLong( row, "userId", currentUser.getUid() ) ;
            }
        }
        return  null;
    }


    @EntityCheck
            (
                    range = CheckRange.AFTER, type = CheckType.SAVE
            )
    public  CheckMsg sendCordchatInvite(SeCurdParam param){
        if(!(param instanceof SeSaveParam)||!param.isPass()){return null;}
        SeSaveParam saveParam = (SeSaveParam)param;
        long empId = saveParam.getSqlEntity().getMainData().getLong(1, "employeeId");
        if(empId ==0 && param.getJsonParam().getBooleanValue("isNewCreated")) {
            CordchatLib.handleSendInvite(saveParam.getSqlEntity());
        }
        return null;
    }

    @EntityCheck
            (
                    range = CheckRange.AFTER, type = CheckType.DELETE
            )
    public  CheckMsg kickCordchatOff(SeDeleteParam param){
        // The deleted entity is read from the JSON param under "sqlEntity"; users with no employee
        // link are passed to CordchatLib.handleKickOff.
        SqlEntity entity = (SqlEntity) param.getJsonParam().get("sqlEntity");
        long empId = entity.getMainData().getLong(1, "employeeId");
        if(empId ==0) {
            CordchatLib.handleKickOff(entity);
        }
        return null;
    }




    @EntityCheck
    (
            range = CheckRange.AFTER, type = CheckType.SAVE
    )
    public  CheckMsg cleanInfoAfterSave( SeCurdParam param ) {
        if( !(param instanceof SeSaveParam) ) {
            return null;
        }
        if( !param.isPass() ) {
            return  null;
        }
        SeSaveParam saveParam = ( (SeSaveParam) param );
        long uid = saveParam.getSqlEntity().getMainData().getLong( 1, "id" );
        cleanInfoCache( uid );
        List<Long> uids = new ArrayList<Long>();
        uids.add( uid );
        RightLib.changeRightEvent( "user", uids );
        //普通集群(适用于非kafka消息通信)
        JSONObject jo = new JSONObject();
        jo.put("uid",uid);
        jo.put("action","update");
        CawClusterLib.callClusterEvent("user",jo.toJSONString());
        return null;
    }

    @EntityCheck
    (
            range = CheckRange.AFTER, type = CheckType.DELETE
    )
    public  CheckMsg cleanInfoAfterDelete( SeDeleteParam param ) {
        // Same eviction and cluster event for a delete, with the id from getEntityId and action
        // "delete"; no rights event is raised here.
        cleanInfoCache( param.getEntityId() );
        //普通集群(适用于非kafka消息通信)
        JSONObject jo = new JSONObject();
        jo.put("uid",param.getEntityId());
        jo.put("action","delete");
        CawClusterLib.callClusterEvent("user",jo.toJSONString());
        return null;
    }

    /**
     * Removes the entry keyed by the user id from the "userSettingCache" cache; used by both
     * after-save and after-delete checks.
     */
    public static void cleanInfoCache( long uid ) {
        CawCache.remove( "userSettingCache", uid );
    }

    @EntityCheck
    (
            range = CheckRange.BEFORE, type = CheckType.DELETE
    )
    public  CheckMsg checkAdminBeforeDelete( SeDeleteParam param ) {
        // Joins user to usercontrol on hId. Any row with admin = 1 for this id blocks the delete
        // with NOT_ALLOW_DELETE_ADMIN.
        String sql = "select A.code from user A inner  join usercontrol B on(A.id= B.hId) "
                + "where  B.admin = 1 and A.id ="+param.getEntityId();
        SqlTable table = CawDs.getSqlResult(sql);
        if(table!= null && table.size() > 0){
            return CheckMsgLib.createMsg( CawError.NOT_ALLOW_DELETE_ADMIN, null );
        }
        return null;
    }

    @EntityCheck
    (
            range = CheckRange.BEFORE, type = CheckType.DELETE
    )
    public  CheckMsg checkAuditTrailBeforeDelete( SeDeleteParam param ) {
        // A user with any audit trail row cannot be deleted; limit 1 is enough because only
        // existence is tested.
        String sql = "select id from audittrail where uid = " + param.getEntityId() + " limit 1;";
        SqlTable table = CawDs.getSqlResult(sql);
        if(table!= null && table.size() > 0){
            return CheckMsgLib.createMsg( CawError.NOT_ALLOW_DELETE_USER, null );
        }
        return null;
    }

    @EntityCheck( range = CheckRange.BEFORE,type = CheckType.SAVE)
    public  CheckMsg encryptionPassword( SeSaveParam param ) {
        if(!param.getJsonParam().containsKey("import_exteralData") ) {
            return null;
        }
        SqlEntity entity = param.getSqlEntity();
        SqlTable table = entity.getMainData();
        String password = table.getString(1,"password");

        //用户登陆校验成功则不再校验密码复杂度
        UserEAO userEAO = null;
        try {
            userEAO = JNDILocator.getInstance().lookupEJB(UserEAO.class);
        } catch (Exception e) {
            CawLog.logException( e );
        }
        if( userEAO == null ) {
            return null;
        }
        // checkUserPwd yields a user id above 0 when the code and password match.
        long id = userEAO.checkUserPwd(table.getString(1,"code"),password);
        if(id > 0) {
            return null;
        }

        // An empty imported password is replaced by one from UserLib.genUserPwd, and that value
        // then goes through the same complexity check.
        if(StringLib.isEmpty(password)) {
            password = UserLib.genUserPwd(table);
        }
        // The complexity rule is applied to the plain text, before it is hashed.
        CheckMsg msg = UserLib.checkPasswordRequired(password,table.getString(1,"code"),table.getLong(1,"id"));
        if(msg!=null) {
            return msg;
        }

        // Stored form: the SHA digest of the plain password, passed with the user code to
        // EncryptLib.encodeUserPwd. The change date is stamped and pwdChanged is set for
        // insertHisUserPwd.
        password = EncryptLib.encodeUserPwd(table.getString(1,"code"),SysEncryptor.encodeString("SHA",password));
        table.setString(1,"password",password);
        table.setObject(1,"passwordLmDate", DateLib.getCurTime());
        pwdChanged = true;
        return null;
    }

    @EntityCheck( range = CheckRange.BEFORE,type = CheckType.SAVE)
    public  CheckMsg encryptionFilePassword( SeSaveParam param ) {
        if(!param.getJsonParam().containsKey("import_exteralData") ) {
            return null;
        }
        SqlEntity entity = param.getSqlEntity();
        SqlTable table = entity.getMainData();
        String filePassword = table.getString(1,"filePassword");
        if(StringLib.isEmpty(filePassword)) {return null;}
        // Both values pass through escapeSqlLiteral before they are placed inside quotes.
        String sql = "SELECT id FROM user WHERE code = '"+ escapeSqlLiteral(table.getString(1,"code"))+"' and filePassword='"+escapeSqlLiteral(filePassword)+"' ;";
        SqlTable data = CawDs.getSqlResult(sql);
        if(data == null || data.size() == 0) {
            String pwd = EncryptLib.aesEnCode(filePassword);
            table.setString(1,"filePassword",pwd);
        }

        return null;
    }

    // Escapes a value for use inside a single-quoted SQL literal
    private static String escapeSqlLiteral( String value ) {
        // For example, O'Brien\x becomes O''Brien\\x. A null value is returned unchanged.
        if( value == null ) {
            return null;
        }
        return value.replace( "\\", "\\\\" ).replace( "'", "''" );
    }

    @EntityCheck( range = CheckRange.BEFORE,type = CheckType.SAVE)
    public  CheckMsg updateUserErrorLock( SeSaveParam param ) {
        if(!param.isPass()) {return null;}
        SqlEntity entity = param.getSqlEntity();
        SqlTable table = entity.getData("usercontrol");
        String sql = "select  errorLock from usercontrol where hId =" + param.getEntityId();
        SqlTable sqlTable = CawDs.getSqlResult(sql);
        if(sqlTable ==null || sqlTable.size() <= 0) {return null;}
        if(sqlTable.getBoolean(1,"errorLock") && !table.getBoolean(1,"errorLock") ) {
            //把错误登入次数字段值改为0
            table.setInteger(1,"errorLoginCount",0);
        }else if(!sqlTable.getBoolean(1,"errorLock") && table.getBoolean(1,"errorLock")) {
            table.setObject(1,"lockDate",DateLib.getCurTime());
        }


        return null;

    }

    @EntityCheck( range = CheckRange.AFTER,type = CheckType.SAVE)
    public  CheckMsg checkUserErrorLock( SeSaveParam param ) {
        if(!param.isPass()) {return null;}
        SqlEntity entity = param.getSqlEntity();
        SqlTable table = entity.getData("usercontrol");
        if(!table.getBoolean(1,"errorLock")) {
            CawJobDto dto = new CawJobDto("caw.user",param.getEntityId(), UnlockUserJob.class);
            CawJobLib.deleteJob(dto);
        }
        return null;
    }

    @EntityCheck( range = CheckRange.AFTER,type = CheckType.DELETE)
    public  CheckMsg deleteUserErrorLockJob( SeDeleteParam param ) {
        if(!param.isPass()) {return null;}
        CawJobDto dto = new CawJobDto("caw.user",param.getEntityId(), UnlockUserJob.class);
        CawJobLib.deleteJob(dto);
        return null;
    }


    @EntityCheck( range = CheckRange.BEFORE,type = CheckType.SAVE)
    public CheckMsg checkNamedUserLimit(SeSaveParam param){
        if(!param.isPass()){ return null;}
        int limit = Ec.getNamedUserLimit();
        if(limit<=0){return null;}
        SqlEntity entity = param.getSqlEntity();
        SqlTable table = entity.getMainData();
        long uid = table.getLong(1,"id");
        if(uid>0){return null;}
        String sql = "select count(1) as userCount from user where expired = 0 and id != 0";
        SqlTable data = CawDs.getSqlResult(sql);
        if(data!=null&&data.size()>0){
            int uc = ConvertLib.toInteger(data.getValueNum(1,"userCount"));
            if(uc>=limit){
                CheckMsg msg = CheckMsgLib.createMsg(CawError.USER_OVERNAMEDUSERLIMIT,"userCount ="+uc +" limit ="+limit);
                return msg;
            }
        }
        return null;

    }

    @EntityCheck( range = CheckRange.BEFORE,type = CheckType.SAVE)
    public CheckMsg checkUserType(SeSaveParam param){
        if(param.getEntityId()==0){return null;}
        SqlEntity sqlEntity = param.getSqlEntity();
        String sql = "select id, userType from user where id = "+ param.getEntityId();
        SqlTable data = CawDs.getSqlResult(sql);
        if(data==null||data.size()==0){
            return null;
        }
        if(sqlEntity.getMainData().getString(1,"userType").equals(data.getString(1,"userType"))){
            return null;
        }
        CheckMsg msg = CheckMsgLib.createMsg(CawError.USER_CANNOTCHANGEUSERTYPE);
        MsgLocator ltor = new MsgLocator();
        ltor.setId(param.getEntityId());
        ltor.setTableName("user");
        ltor.setColName("userType");
        msg.addLocators(ltor);
        return msg;

    }
    @EntityCheck( range = CheckRange.BEFORE,type = CheckType.SAVE,checkOrder = 200)
    public CheckMsg checkIpAddress(SeSaveParam param){
        SqlEntity entity = param.getSqlEntity();
        SqlTable mainTable = entity.getMainData();
        CheckMsg msg = null;

        SqlTable ipList = entity.getData("useriplist");
        if( mainTable.getBoolean(1,"ipRange" ) ) {
            msg = ModuleCheckerUtil.checkIpList(param, ipList, "user", "useriplist");
        }
        else {
            mainTable.setBoolean( 1, "ipEmptyControl", false );
            if( ipList != null && ipList.size() > 0 ) {
                ipList.clear();
            }
        }

        return msg;
    }


    @EntityCheck
            (
                    range = CheckRange.AFTER, type = CheckType.SAVE
            )
    public  CheckMsg sendEmailAfterDevApv( SeCurdParam param ) {
        if( !(param instanceof SeSaveParam) ) {
            return null;
        }
        if( !param.isPass() ) {
            return  null;
        }
        SqlEntity entity = ( (SeSaveParam) param ).getSqlEntity();
        SqlTable mainTable = entity.getMainData();
        GlobalSetting gs = CawGlobal.getGlobalOption();
        if (!gs.isSendRegApvEmail()) {
            return null;
        }
        if (StringLib.isEmpty(mainTable.getString(1, "email")) || ListLib.isEmpty(apvDeviceList)) {
            return null;
        }

        for (String devName : apvDeviceList) {
            sendDevApvEmail(mainTable.getString(1, "email"), mainTable.getString(1, "desc"), devName);
        }
        return  null;
    }

    @EntityCheck( range= CheckRange.BEFORE, type = CheckType.SAVE )
    public CheckMsg checkPwdChanged(SeSaveParam param){
        if(param.getJsonParam().containsKey("import_exteralData")){return null;}
        SqlEntity entity = param.getSqlEntity();
        SqlTable table = entity.getMainData();
        String password = table.getString(1,"password");
        UserEAO userEAO = null;
        try {
            userEAO = JNDILocator.getInstance().lookupEJB(UserEAO.class);
        } catch (Exception e) {
            CawLog.logException( e );
        }
        if( userEAO == null ) {
            return null;
        }
        long id = userEAO.checkUserPwd(table.getString(1,"code"),password);
        if(id ==0){
            //登录检测不通过，尝试修改更新了密码
            pwdChanged = true;
        }
        return null;
    }

    @EntityCheck( range= CheckRange.AFTER, type = CheckType.SAVE )
    public CheckMsg insertHisUserPwd(SeCurdParam param){
        if( !(param instanceof SeSaveParam) ) {
            return null;
        }
        if( !param.isPass() ) {
            return  null;
        }
        if(!pwdChanged){return null;}
        SeSaveParam saveParam = ( (SeSaveParam) param );
        long uid = saveParam.getSqlEntity().getMainData().getLong( 1, "id" );
        UserLib.insertUserHisPwd(uid);
        return null;
    }

    /**
     * Skips silently when the address, name or device is empty. A failed lookup of the email EJB
     * is logged, and no email is sent.
     */
    private void sendDevApvEmail(String emailAddr, String userName, String devName) {
        if (StringLib.isEmpty(emailAddr) || StringLib.isEmpty(userName) || StringLib.isEmpty(devName)) {
            return;
        }
        MacEmailSenderLocal emailSender = null;
        try {
            emailSender = JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class);
        } catch (NamingException e) {
            CawLog.error(e.getMessage());
        }
        if (emailSender == null) {
            CawLog.error("Send device approved email alert failed.");
        } else {
            Set<String> toAddress = new HashSet<String>();
            toAddress.add(emailAddr);
            String webUrl = CawLib.getWebUrl();
            // The base URL is given a trailing slash when it has none, so that "login.faces" is
            // appended as a path segment.
            if (!webUrl.endsWith("/")) {
                webUrl = webUrl + "/";
            }
            StringBuilder content = new StringBuilder();
            content.append("<p>").append("Dear ").append(userName).append(",").append(" </p> ");
            content.append("<p>You can login to ").append(webUrl).append("login.faces");
            content.append(" now using your ").append(devName).append(". </p>");
            content.append("<p>Best Regards, </p> ");
            content.append("<p>M18 System Administrator </p>");

            MacEmail alertEmail = new MacEmail();
            alertEmail.setSubject("Your device " + devName + " is registered. ");
            alertEmail.setContent(content.toString());
            // The message goes to a one-address recipient set and has an HTML body naming the
            // device.
            alertEmail.setTo(toAddress);
            emailSender.sendEmail(alertEmail);
        }
    }
}
