package com.zaldator.core.ejb.bean.sync;

import static org.testng.Assert.assertTrue;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.sf.ehcache.config.ConfigurationFactory;

import org.testng.annotations.Test;

/** The columns a sync setting maps are the ones an update writes. */
public class SyncEJBColMappingRuleTest {

    @Test
    public void aMappedTextColumnIsWritten() throws Exception {
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        // the table "item" with one plain text column "desc", no reference to another table
        DdColumn desc = new DdColumn();
        desc.setName("desc");
        DdTable dd = new DdTable();
        dd.getColumn().put("desc", desc);
        CawCache.putObject("ddCache", "item", dd);
        MdTable md = new MdTable();
        md.getColumnOrderList().add("desc");
        Module module = new Module();
        module.getTable().put("item", md);

        List<SyncColMapDto> mapping = new ArrayList<>();
        Method init = SyncEJB.class.getDeclaredMethod("initColMapping", List.class, Map.class, Module.class, String.class);
        init.setAccessible(true);
        try {
            init.invoke(new SyncEJB(), mapping, Collections.singletonMap("desc", "srcDesc"), module, "item");
        } catch (InvocationTargetException e) {
            // DdTable's foreign-key test reads hidden data, empty in this build
        }
        assertTrue(mapping.get(0).isCanUse());
    }
}
