package com.zaldator.core.ejb.bean;

import static org.testng.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;

import javax.ws.rs.core.Response;

import net.sf.ehcache.config.ConfigurationFactory;

import org.testng.annotations.Test;

/**
 * The layout of an edit table that EditTableCfgEJB gives a user who has none of his own: a new
 * copy of the default user's, owned by the user who asked, so that saving it stores his own row.
 */
public class EditTableCfgOwnerRuleTest {

    static SqlTable layouts(long... owners) {
        SqlTable table = new SqlTable("edittablecfg");
        table.addField(new SqlTableField("id", Long.class));
        table.addField(new SqlTableField("ownerUid", Long.class));
        for (long owner : owners) {
            int row = table.addRow();
            table.setLong(row, "id", 30 + owner);
            table.setLong(row, "ownerUid", owner);
        }
        return table;
    }

    @Test
    public void theDefaultUsersLayoutIsCopiedForTheUserWhoAsked() {
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        // user 7 has no layout of the table, its default user 5 has one (as cached after a read)
        CawCache.putObject("editTableFormat", "so^v^sot^v^0^v^7", layouts());
        CawCache.putObject("editTableFormat", "so^v^sot^v^0^v^5", layouts(5));
        CawCache.putObject("editTableFormatUser", "so^v^sot^v^0", 5L);

        Response resp = new EditTableCfgEJB().getConfigList("so", "sot", 0, 7);
        SqlTable copy = JSON.parseObject(JSON.parseObject((String) resp.getEntity()).getString("data"), SqlTable.class);

        assertEquals(copy.size(), 1);
        assertEquals(copy.getLong(1, "id"), 0L);
        assertEquals(copy.getLong(1, "ownerUid"), 7L);
    }
}
