/*
 * Rewrites the four white and black list columns of accesscontrolrule from JSON arrays of lookup
 * objects to JSON arrays of their ids. Rows with at least one non-empty list are read into a
 * SqlTable and edited in place. The whole table is then written back through SqlTableCurdEAO. run
 * returns -1 when the query yields no table or the save fails, and 0 otherwise, including when no
 * row matches.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

public class AccessRuleDataFix extends DataFixAdapter {


    @Override
    public int run() {
        StringBuilder sql = new StringBuilder("select a.id, a.userWhiteList, a.roleWhiteList, a.userBlackList, " +
                "a.roleBlackList from accesscontrolrule as a");
        sql.append(" where a.userWhiteList != N'' or a.roleWhiteList != N'' or a.userBlackList != N'' or a.roleBlackList != N''");

        // A null table returns -1 and an empty one returns 0, so only the failed query is reported
        // as a failure.
        SqlTable data = CawDs.getResult(sql.toString());
        if(data == null) {
            return -1;
        } else if(data.size() == 0) {
            return 0;
        }

        // convert lookup dto lists into plain id lists
        List<Long> ids = new ArrayList<>();
        // One ids list is reused for every column and cleared before each parse, so ids from an
        // earlier column or row never leak into the next. For example, [{"id":5,...},{"id":9,...}]
        // becomes [5,9].
        for(int i : data) {
            String userWhiteList = data.getString(i, "userWhiteList");
            // Empty columns keep their stored value, and the save still writes them back as they
            // were read.
            if(StringLib.isNotEmpty(userWhiteList)) {
                ids.clear();
                List<StLookupDto> dtos = JSON.parseArray(userWhiteList, StLookupDto.class);
                for(StLookupDto dto : dtos) {
                    ids.add(dto.getId());
                }
                data.setString(i, "userWhiteList", JSON.toJSONString(ids));
            }

            String roleWhiteList = data.getString(i, "roleWhiteList");
            if(StringLib.isNotEmpty(roleWhiteList)) {
                ids.clear();
                List<StLookupDto> dtos = JSON.parseArray(roleWhiteList, StLookupDto.class);
                for(StLookupDto dto : dtos) {
                    ids.add(dto.getId());
                }
                data.setString(i, "roleWhiteList", JSON.toJSONString(ids));
            }

            String userBlackList = data.getString(i, "userBlackList");
            if(StringLib.isNotEmpty(userBlackList)) {
                ids.clear();
                List<StLookupDto> dtos = JSON.parseArray(userBlackList, StLookupDto.class);
                for(StLookupDto dto : dtos) {
                    ids.add(dto.getId());
                }
                data.setString(i, "userBlackList", JSON.toJSONString(ids));
            }

            String roleBlackList = data.getString(i, "roleBlackList");
            if(StringLib.isNotEmpty(roleBlackList)) {
                ids.clear();
                List<StLookupDto> dtos = JSON.parseArray(roleBlackList, StLookupDto.class);
                for(StLookupDto dto : dtos) {
                    ids.add(dto.getId());
                }
                data.setString(i, "roleBlackList", JSON.toJSONString(ids));
            }
        }

        try {
            // The EAO is looked up by JNDI name on each run. The field list names id and the four
            // lists, which are all the columns the query selected.
            SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO",SqlTableCurdEAO.class);
            StUpdateParam param = new StUpdateParam();
            List<String> fields = new ArrayList<>();
            fields.add("id");
            fields.add("userWhiteList");
            fields.add("roleWhiteList");
            fields.add("userBlackList");
            fields.add("roleBlackList");
            param.setTableName("accesscontrolrule");
            param.setData(data);
            param.setFields(fields);
            sqlTableEao.save(param);
        } catch (NamingException | SQLException e) {
            // A lookup or save failure is logged and run returns -1, the same as for a failed
            // query.
            CawLog.logException(e);
            return -1;
        }

        return 0;
    }
}
