/*
 * Declares user calls: by user id it gives settings, the UserDto, an employee lookup DTO and
 * password fields. It can also cache a user's rights, record password history, run a history check
 * and reset the admin password.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.meta.search.StLookupDto;

public interface UserLocal {

    UserSettingDto getSetting(long userId);

    UserDto getUser(long userId);

    void cacheUserRight(long userId);

    long getTableBeId(String name, long cawBaseId);

    StLookupDto getEmployeeDto(long userId);

    SqlTable getPwdEmpField(long userId, String pwdField);

    void insertUserHisPwd(long empId);

    boolean pwdHisEnforce(String salt, String passWord, int userId);

    void resetAdminPwd(boolean forBootErr, String sk);
}
