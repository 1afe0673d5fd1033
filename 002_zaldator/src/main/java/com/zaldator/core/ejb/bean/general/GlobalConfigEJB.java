/*
 * Keeps one NLP setup text in the globalconfig table. Both methods read with limit 1, so only the
 * first row returned matters. updateNLP writes the given text into that row's nlpSetup, or inserts
 * a new row when the table is empty. getNLP returns the stored text under the key nlpconfig. When
 * the table is empty it returns a serialized default MobileNLPDto instead.
 */
package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.restful.GlobalConfigRestful;
import com.zaldator.telescope.MobileNLPDto;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({GlobalConfigRestful.class})
public class GlobalConfigEJB implements GlobalConfigRestful {

    @Override
    public Response updateNLP(String configDto) {
        StringBuffer sb = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        sb.append(" select id,nlpSetup from globalconfig limit 1;");
        SqlTable data = CawDs.getSqlResult(sb.toString());
        // escape backslashes and quotes so the value stays inside the SQL string literal
        String safeDto = configDto == null ? null : configDto.replace("\\", "\\\\").replace("'", "''");
        // The update targets the id of the first row returned by the select above.
        if(data!=null && data.size() > 0){
            sb2.append("update globalconfig set nlpSetup = '")
                .append(safeDto).append("' where id = ").append(data.getLong(1,"id"));
        }
        else {
            sb2.append("insert into globalconfig (nlpSetup) values ('"+safeDto+"');");
        }
        // The response carries the SqlTable that CawDs returns for the write statement.
        SqlTable result = CawDs.getSqlResult(sb2.toString());
        return Response.ok(result).build();
    }

    @Override
    public Response getNLP() {
        StringBuffer sb = new StringBuffer();
        sb.append(" select nlpSetup from globalconfig limit 1;");
        SqlTable data = CawDs.getSqlResult(sb.toString());
        JSONObject result = new JSONObject();
        if(data!=null && data.size() > 0){
            result.put("nlpconfig",data.getString(1,"nlpSetup"));
        }
        else {
            // The default is built on each call and never written back, so it keeps being returned
            // until updateNLP stores a row.
            MobileNLPDto mobileNLP = new MobileNLPDto();
            result.put("nlpconfig",JSON.toJSONString(mobileNLP));
        }
        return Response.ok(result).build();
    }

}
