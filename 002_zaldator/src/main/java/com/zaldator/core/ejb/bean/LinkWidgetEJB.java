/*
 * Reads the linkwidget rows for one widget name and user id and returns them as a SqlTable
 * response.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.LinkWidgetRestful;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({
        LinkWidgetRestful.class
})
public class LinkWidgetEJB implements LinkWidgetRestful {

    @EJB
    private SqlTableCurdEAO curdEAO;

    public Response read(String widgetName, long uid) {
        StReadParam param = new StReadParam();
        param.setTableName("linkwidget");
        // Quotes are doubled and N'' marks a Unicode literal; a null name becomes the text 'null'
        // through string concatenation.
        String cond = " widgetName=N'" + (widgetName == null ? null : widgetName.replace("'", "''")) + "'" + " and uid=" + uid;
        param.setSimpleCond(cond);

        SqlTable data = this.curdEAO.read(param);
        return CheckMsgLib.getSqlTableRespBuilder(data).build();
    }


}
