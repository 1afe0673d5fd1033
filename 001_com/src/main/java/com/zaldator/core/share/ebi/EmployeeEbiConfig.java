/*
 * Defines the employee fields on offer: 22 top-level fields, each with a name, a label, a data
 * type and a pattern key. Every label is looked up through CawGlobal.getMess each time
 * initEbiFields runs, because getEbiFields rebuilds the list on every call.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.ebi.enumeration.EbiDataType;
import com.zaldator.core.share.server.CawGlobal;

public class EmployeeEbiConfig extends EbiConfig {
    private static final long serialVersionUID = 4314199295787521487L;

    @Override
    public void initEbiFields() {
        // Every field is passed a null parent, so the list is flat; the text returned by getMess
        // is stored as the field's message code.
        addEbiField("id", CawGlobal.getMess("core.id"), EbiDataType.Number, "id", null);
        addEbiField("code", CawGlobal.getMess("employee.code"), EbiDataType.String, "code", null);
        addEbiField("desc", CawGlobal.getMess("employee.desc"), EbiDataType.String, "desc", null);
        addEbiField("enrollDate", CawGlobal.getMess("enrollDate"), EbiDataType.Datetime, "date", null);
        addEbiField("birthday", CawGlobal.getMess("birthday"), EbiDataType.Datetime, "date", null);
        addEbiField("resignDate", CawGlobal.getMess("resignDate"), EbiDataType.Datetime, "date", null);
        addEbiField("dept", CawGlobal.getMess("dept"), EbiDataType.String, "dept", null);
        addEbiField("workStatus", CawGlobal.getMess("workStatus"), EbiDataType.String, "workStatus", null);
        addEbiField("sex", CawGlobal.getMess("sex"), EbiDataType.String, "gender", null);
        addEbiField("marital", CawGlobal.getMess("marital"), EbiDataType.String, "marital", null);
        addEbiField("academic", CawGlobal.getMess("academic"), EbiDataType.String, "qualification", null);
        addEbiField("polity", CawGlobal.getMess("polity"), EbiDataType.String, "polity", null);
        addEbiField("weight", CawGlobal.getMess("weight"), EbiDataType.Number, "number5_2", null);
        addEbiField("height", CawGlobal.getMess("height"), EbiDataType.Number, "number5_2", null);
        addEbiField("email", CawGlobal.getMess("email"), EbiDataType.String, "char100", null);
        addEbiField("tel", CawGlobal.getMess("tel"), EbiDataType.String, "char100", null);
        addEbiField("msn", CawGlobal.getMess("msn"), EbiDataType.String, "char100", null);
        addEbiField("qq", CawGlobal.getMess("qq"), EbiDataType.String, "char100", null);
        addEbiField("weibo", CawGlobal.getMess("weibo"), EbiDataType.String, "char100", null);
        addEbiField("facebook", CawGlobal.getMess("facebook"), EbiDataType.String, "char100", null);
        addEbiField("twitter", CawGlobal.getMess("twitter"), EbiDataType.String, "char100", null);
        addEbiField("google", CawGlobal.getMess("google"), EbiDataType.String, "char100", null);
    }
}
