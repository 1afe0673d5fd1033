/*
 * Static helpers for user accounts: per-user settings and rights, password policy checks, default
 * password generation, query page sizes, menu and record access checks, and loading an online
 * user. Settings and rights are read from CawCache first, and the user EJB is called only on a
 * cache miss. Every method that calls the EJBs runs initUserEJB first, so the two static EJB
 * references are filled lazily and shared by all callers. The access checks read the current user
 * from CawContext and combine navigation menu, module, frame-right and search metadata from
 * CawGlobal.
 */
package com.zaldator.core.share.lib;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.dto.ge.GlobalSecurity;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.localinterface.general.UserLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.encrypt.SysEncryptor;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.NamingException;

public class UserLib {

    /**
     * Stays null until a JNDI lookup succeeds, and is shared by every static method in the class.
     */
    private static UserLocal userE;
    private static OnlineUserLocal onlineUserEao;

    /**
     * Looks up each reference only while it is null, so later calls cost nothing. A
     * NamingException is logged rather than thrown, which leaves the field null so the next call
     * tries the lookup again.
     */
    private static void initUserEJB() {
        if (userE == null) {
            try {
                userE = JNDILocator.getInstance().lookupEJB("UserEJB", UserLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }

        if (onlineUserEao == null) {
            try {
                onlineUserEao = JNDILocator.getInstance().lookupEJB("OnlineUserEAO", OnlineUserLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
    }

    public static UserSettingDto getSetting(long uid) {
        // Cache hits return at once. A miss goes to the EJB, and this method does not write the
        // cache itself. A null from the EJB becomes a default UserSettingDto, so callers never get
        // null back.
        UserSettingDto dto = (UserSettingDto) CawCache.getObject("userSettingCache", uid);
        if (dto != null) {
            return dto;
        }

        initUserEJB();
        dto = userE.getSetting(uid);
        if (dto == null) {
            dto = new UserSettingDto();
        }
        return dto;
    }

    public static UserRightInfo getRight(long uid) {
        // A cached entry counts only when its frame rights are initialised. Otherwise the EJB is
        // asked to rebuild the cache entry and the cache is read again, so the result depends on
        // cacheUserRight having stored it.
        UserRightInfo info = (UserRightInfo) CawCache.getObject("com.zaldator.core.user.userright", uid);
        if (info != null && info.isFrameRightInited()) {
            return info;
        }

        initUserEJB();
        userE.cacheUserRight(uid);
        info = (UserRightInfo) CawCache.getObject("com.zaldator.core.user.userright", uid);
        return info;
    }

    /**
     * @see #checkPasswordRequired(String, String, long)
     * @deprecated
     */
    @Deprecated
    public static CheckMsg checkPasswordRequired(String password) {
        // Passes an empty user code and uid 0. That skips the per-user exemptions and the
        // user-code check, but the history check still runs, with an empty user code.
        return checkPasswordRequired(password, "", 0);
    }

    /**
     * null : if no error
     */
    public static CheckMsg checkPasswordRequired(String password, String usercode, long uid) {
        // Checks run in a fixed order: empty, over 40 characters, password history, then the
        // strong-password rules. The first failure is returned as a CheckMsg.
        if (StringLib.isEmpty(password)) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.PASSWORD_EMPTY, "Please enter a password");
            return msg;
        }
        if (password.length() > 40) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.PASSWORD_TOOLONG, "Password length cannot overflow 40");
            return msg;
        }

        GlobalSetting gs = CawGlobal.getGlobalOption();
        GlobalSecurity gsy = gs.getSecurity();
        //< Does user exempt from Password History Required?
        UserSettingDto us = null;
        // A history depth of 3, for example, means the new password must differ from the last 3.
        int phe = gsy.getPwdHisEnforce(); // If 0, check pwd his not required, otherwise the number of pwd his checked.
        if (phe > 0) {
            // us is still null at this point, so this really tests uid > 0. A uid of 0 or less
            // means no exemption can apply.
            if (uid > 0 && us == null) {
                us = getSetting(uid);
            }
            if (us != null && us.isPwdHisExempt()) {
                phe = 0;
            }
        }

        //< Does repeat last #n#?
        if (phe > 0) {
            initUserEJB();
            // The password is SHA-hashed and then encoded with the user code, so the EJB compares
            // encoded values and never receives the plain text.
            String enpwd = EncryptLib.encodeUserPwd(usercode, SysEncryptor.encodeString("SHA", password));
            boolean gl = userE.pwdHisEnforce(usercode, enpwd, phe);
            if (gl) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.STRONGPASSWORD_ERROR, "password his enforce");
                // The localized message is formatted with the history depth, for example 3.
                msg.setInfo_desc(String.format(CawGlobal.getMess("pwdHisEnforce"), phe));
                return msg;
            }
        }

        //< Does password required?
        if (!gsy.isPasswordRequired()) {
            // With strong passwords turned off, only the empty, length and history checks apply.
            return null;
        }
        //< Does user exempt from Strong Password Required?
        if (uid > 0 && us == null) {
            // This reuses a setting already loaded by the history step, so the EJB is not called
            // twice.
            us = getSetting(uid);
        }
        if (us != null && us.isPwdReqExempt()) {
            return null;
        }

        //< Does password length exceed the minimum?
        int check = gsy.getPasswordMinLength();
        // A minimum of 0 turns this rule off. With a minimum of 8, "abc12" (5 characters) fails.
        if (check > 0 && check > password.length()) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.STRONGPASSWORD_ERROR, "password not long enough");
            // The message code joins the error message key with the rule key and the required
            // count, and it is then resolved into info_desc.
            msg.setInfoMessCode("#" + CawError.STRONGPASSWORD_ERROR.getMess() + "#:#msg.strongPassword.minLength# " + check);
            msg.setInfo_desc(CawGlobal.getMess(msg.getInfoMessCode()));
            return msg;
        }

        //< Does password contain the user code?
        if (gsy.isPwdWithoutUser() && !StringLib.isEmpty(usercode)) {
            // The match ignores case and finds substrings, so user code "Admin" rejects
            // "myADMIN1".
            if (password.toLowerCase().contains(usercode.toLowerCase())) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.STRONGPASSWORD_ERROR, "password with user.code");
                msg.setInfoMessCode("#" + CawError.STRONGPASSWORD_ERROR.getMess() + "#:#core.pwd.notUser#");
                msg.setInfo_desc(CawGlobal.getMess(msg.getInfoMessCode()));
                return msg;
            }
        }

        //< Does password letter exceed the minimum?
        int lower = 0;
        int upper = 0;
        int symbol = 0;
        int number = 0;
        int letter = 0;
        // Only ASCII ranges are classified, so any other character, including accented letters and
        // spaces, counts as a symbol. For example, "Ab1!x" gives lower 2, upper 1, number 1,
        // symbol 1, letter 3.
        for (int i = 0; i < password.length(); i++) {
            char h = password.charAt(i);
            if (h >= 'a' && h <= 'z') {
                lower++;
            } else if (h >= 'A' && h <= 'Z') {
                upper++;
            } else if (h >= '0' && h <= '9') {
                number++;
            } else {
                symbol++;
            }
        }
        letter = lower + upper;

        // The rules are checked in the order symbol, number, letter, and each minimum is skipped
        // when it is 0.
        check = gsy.getSymbolMinLength();
        if (check > 0 && check > symbol) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.STRONGPASSWORD_ERROR, "symbol not long enough");
            msg.setInfoMessCode("#" + CawError.STRONGPASSWORD_ERROR.getMess() + "#:#msg.strongPassword.symbolMinLength# " + check);
            msg.setInfo_desc(CawGlobal.getMess(msg.getInfoMessCode()));
            return msg;
        }
        check = gsy.getNumberMinLength();
        if (check > 0 && check > number) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.STRONGPASSWORD_ERROR, "number not long enough");
            msg.setInfoMessCode("#" + CawError.STRONGPASSWORD_ERROR.getMess() + "#:#msg.strongPassword.numberMinLength# " + check);
            msg.setInfo_desc(CawGlobal.getMess(msg.getInfoMessCode()));
            return msg;
        }
        check = gsy.getLetterMinLength();
        if (check > 0 && check > letter) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.STRONGPASSWORD_ERROR, "letter not long enough");
            msg.setInfoMessCode("#" + CawError.STRONGPASSWORD_ERROR.getMess() + "#:#msg.strongPassword.letterMinLength# " + check);
            msg.setInfo_desc(CawGlobal.getMess(msg.getInfoMessCode()));
            return msg;
        }

        //valid
        return null;
    }

    public static int getQueryPageSize(String view) {
        // Assumes a user is bound to the current context.
        UserSettingDto userSetting = getSetting(CawContext.getUser().getUid());
        int pageSize = 0;

        if (userSetting != null) {
            // An unrecognised view leaves pageSize at 0, which is then raised to the minimum.
            if (StringLib.isEqual(view, "lookup")) {
                pageSize = userSetting.getLookupPageSize();
            } else if (StringLib.isEqual(view, "searchView")) {
                pageSize = userSetting.getSearchPageSize();
            } else if (StringLib.isEqual(view, "editTable")) {
                pageSize = userSetting.getEditTablePageSize();
            } else if (StringLib.isEqual(view, "mlookup")) {
                pageSize = userSetting.getMlookupPageSize();
            }
        }

        // Fall back to the minimum page size.
        if (pageSize < 10) {
            // A stored size of 5, or an unset 0, becomes 10.
            pageSize = 10;
        }

        return pageSize;
    }

    public static boolean isMenuAccessible(String menuCode, long beId) {
        // Access is denied for an empty code, an unknown menu or no current user.
        if (StringLib.isEmpty(menuCode)) {
            return false;
        }

        MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
        if (menu == null) {
            return false;
        }

        UserDto user = CawContext.getUser();
        if (user == null) {
            return false;
        }

        if (user.getUid() <= 0) {
            // A uid of 0 or less skips the rights lookup entirely and grants access.
            return true;
        }

        UserRightInfo urInfo = UserLib.getRight(user.getUid());

        // Rights are looked up per menu and business entity, so the same menu can be visible under
        // one beId and hidden under another.
        FrameRight frameRight = urInfo.getFrameRight(menuCode, beId);
        if (!frameRight.isVisit()) {
            return false;
        }

        return true;
    }

    public static boolean isRecordAccessible(String menuCode, long id, long beId) {
        return isRecordAccessible(menuCode, id, beId, false);
    }

    public static boolean isRecordAccessible(String menuCode, long id, long beId, boolean skipLog) {
        // Beyond menu visibility, this confirms that the record itself passes the module's search
        // filters for this user, by running a one-row search restricted to its id.
        if (StringLib.isEmpty(menuCode)) {
            return false;
        }

        if (id <= 0) {
            return false;
        }

        MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
        if (menu == null) {
            return false;
        }

        UserDto user = CawContext.getUser();
        if (user == null) {
            return false;
        }

        if (user.getUid() <= 0) {
            return true;
        }

        Module module = CawGlobal.getModule(menu.getModule());
        // For modules with a business-entity option, the record's stored beId decides. A caller
        // beId of 0 adopts the stored one, and a mismatch denies. For example, beId 5 against a
        // stored 7 returns false, and 0 against a stored 0 also returns false.
        if (module != null && module.showBeOption()) {
            initUserEJB();
            String mtName = module.getMainTable();
            long dbBe = userE.getTableBeId(mtName, id);
            if (beId == 0) {
                beId = dbBe;
            } else if (dbBe != beId) {
                return false;
            }
            if (beId == 0) {
                return false;
            }
        }

        UserRightInfo urInfo = UserLib.getRight(user.getUid());
        FrameRight frameRight = urInfo.getFrameRight(menuCode, beId);
        if (!frameRight.isVisit()) {
            return false;
        }

        // The search type comes from the menu's lookup type, or from its module when that is
        // empty.
        String stType = menu.getLookupType();
        if (StringLib.isEmpty(stType)) {
            stType = menu.getModule();
        }
        if (StringLib.isEmpty(stType)) {
            return false;
        }

        // When the type has no search definition, the visit right alone is enough.
        if (CawGlobal.getSearchInfo(stType) == null) {
            return true;
        }

        List<FormatCond> appendConds = new ArrayList<>();
        // The id condition pins the search to the requested record. Any condition returned by
        // getOtherUserRight for this frame right is added on top.
        FormatCond idCond = new FormatCond();
        idCond.setLeftField("id");
        idCond.setRightField(String.valueOf(id));
        appendConds.add(idCond);

        FormatCond openCond = StLookupLib.getOtherUserRight(frameRight, menuCode, beId);
        if (openCond != null) {
            appendConds.add(openCond);
        }

        StParameter param = StLookupLib.getParam(stType, beId, null, appendConds, true, false);
        // Only existence matters, so at most one row and only the id field are fetched.
        param.setStartRow(0);
        param.setEndRow(1);
        param.setModuleSearch(true);
        param.setIdField_only(true);
        if (skipLog) {
            param.setLogSql(false);
        }
        param.setMenu(menuCode);
        param.setFormatCondSkip(true);
        SearchResult sr = StLookupLib.getStResult(param);
        if (sr != null) {
            SqlTable data = sr.getResultTable();
            if (data != null && data.size() > 0) {
                return true;
            } else if (sr.getMessage() != null && sr.getMessage().getId() == CawError.INVALID_PARAM.getErrorId() && sr.getMessage().getInfo().indexOf("StSearchInfo") != -1) {
                return true;
            }
        }

        return false;
    }

    public static String genUserPwd(SqlTable user) {
        // Rows are 1-based, and only the first row of the user table is used.
        if (user != null && user.size() > 0) {
            GlobalSetting gs = CawGlobal.getGlobalOption();
            GlobalSecurity gsy = gs.getSecurity();
            // The configured source takes the form prefix_field, for example "employee_name".
            // Anything that does not split into exactly two parts falls back to the user code.
            String[] fieldNameArray = gsy.getPwdString().split("_");
            String fieldVal = "";
            if (fieldNameArray.length == 2) {
                String fieldPrefix = fieldNameArray[0];
                String fieldName = fieldNameArray[1];
                // A user field missing from the table falls back to the user code. A prefix other
                // than user or employee leaves the value empty.
                if (fieldPrefix.equals("user")) {
                    if (user.isFieldExist(fieldName)) {
                        fieldVal = ConvertLib.toString(user.getValue(1, fieldName));
                    } else {
                        fieldVal = user.getString(1, "code"); // User Code
                    }
                } else if (fieldPrefix.equals("employee")) {
                    long empId = user.getLong(1, "employeeId");
                    // Without a linked employee the value stays empty, so the password is built
                    // from the prefix and suffix alone.
                    if (empId > 0) {
                        DdTable employee = CawGlobal.getDDTable("employee");
                        // The employee field is read through the EJB only when the employee table
                        // defines that column. Otherwise the user code is used.
                        if (employee != null && employee.getColumn().containsKey(fieldName)) {
                            initUserEJB();
                            SqlTable empInfo = userE.getPwdEmpField(empId, fieldName);
                            if (empInfo != null && empInfo.size() > 0) {
                                fieldVal = ConvertLib.toString(empInfo.getValue(1, fieldName));
                            }
                        } else {
                            fieldVal = user.getString(1, "code"); // User Code
                        }
                    }
                }
            } else {
                fieldVal = user.getString(1, "code"); // User Code
            }
            StringBuilder sb = new StringBuilder();
            sb.append(gsy.getPwdPrefix());
            sb.append(fieldVal);
            sb.append(gsy.getPwdSuffix());
            String userPwd = sb.toString();
            // Removes every character outside letters, digits and the listed symbols. For example,
            // "ab c!" becomes "abc".
            userPwd = userPwd.replaceAll("[^a-zA-Z0-9#@~`$%&_=)(\\*\\^\\.\\,-]", "");

            // If nothing survives the filter, the user code becomes the password.
            if (StringLib.isEmpty(userPwd)) {
                userPwd = user.getString(1, "code"); // User Code
            }

            return userPwd;
        }
        // A null or empty user table yields an empty string.
        return "";
    }

    public static void insertUserHisPwd(long uid) {
        initUserEJB();
        userE.insertUserHisPwd(uid);
    }

    public static void resetAdminPwd(boolean resetPwd, String users) {
        initUserEJB();
        userE.resetAdminPwd(resetPwd, users);
    }

    /**
     * read user info, save cache (websocket)
     */
    public static UserDto readTableOnlineUser(String userKey) {
        initUserEJB();
        // Reads the online-user record for this key. Exactly one row that is not kicked produces a
        // UserDto. Zero rows, several rows or a kicked user return null.
        List<String> fields = Arrays.asList("kicked", "uid", "userAcc", "lang", "admin");
        SqlTable onlineUser = onlineUserEao.read(fields, userKey);
        if (onlineUser != null && onlineUser.size() == 1) {
            if (!onlineUser.getBoolean(1, "kicked")) {
                UserDto user = new UserDto();
                user.setUid(onlineUser.getLong(1, "uid"));
                user.setKey(userKey);
                user.setLang(onlineUser.getString(1, "lang"));
                user.setUsercode(onlineUser.getString(1, "userAcc"));
                user.setAdmin(onlineUser.getBoolean(1, "admin"));
                // The key is registered for websocket use and the user is added to the global user
                // registry before it is returned.
                CawLib.UkWsUserSet.add(userKey);
                CawGlobal.addUser(user);
                return user;
            }
        }

        return null;
    }
}
