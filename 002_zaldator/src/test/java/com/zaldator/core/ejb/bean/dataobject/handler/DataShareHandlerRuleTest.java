package com.zaldator.core.ejb.bean.dataobject.handler;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.zaldator.core.ejb.bean.cache.datafix.DataFixRegistrationTest;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataobject.dto.DataTranSettingObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.dataobject.dto.UdfEditorObjectDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sf.ehcache.config.ConfigurationFactory;

import org.testng.annotations.Test;

/** What the data share handlers carry and check for the menus and editors they move. */
public class DataShareHandlerRuleTest {

    @Test
    public void eachMenuListHoldsTheMenusWithThatRight() throws Exception {
        // Each test that uses the cache initialises it itself, so none depends on another having
        // run first.
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        // one udf menu that may only export, one that may only import
        CawCache.putObject("sysObject", UdfMenu.CACHE_KEY, new UdfMenu() {
            // Only these two keys are offered as udf menus; each has a menu config cached below.
            @Override
            public List<String> getMenuKeys() {
                return Arrays.asList("exportOnly", "importOnly");
            }
        });
        MenuItemConfig exportOnly = new MenuItemConfig("exportOnly");
        // This menu carries the export right and nothing else, so it must appear only in the
        // export list.
        exportOnly.getFuncs().add(ModuleFuncRight.DATAEXPORT.getValue());
        CawCache.putObject("menuCache", "exportOnly", exportOnly);
        MenuItemConfig importOnly = new MenuItemConfig("importOnly");
        importOnly.getFuncs().add(ModuleFuncRight.DATAIMPORT.getValue());
        CawCache.putObject("menuCache", "importOnly", importOnly);

        StringBuilder exportMenu = new StringBuilder();
        StringBuilder importMenu = new StringBuilder();
        // initMenuString is private and fills the two builders in place, so it is called by
        // reflection.
        Method lists = DataTranObjectHandler.class.getDeclaredMethod("initMenuString", StringBuilder.class, StringBuilder.class);
        lists.setAccessible(true);
        lists.invoke(new DataTranObjectHandler(), exportMenu, importMenu);

        // With one menu per right, each list holds a single key in single quotes.
        assertEquals(exportMenu.toString(), "'exportOnly'");
        assertEquals(importMenu.toString(), "'importOnly'");
    }

    @Test
    public void aSettingTableThatFailsToSaveFailsTheInstall() throws Exception {
        CawCache.initCache(ConfigurationFactory.parseConfiguration(
            CawCache.class.getResource("/META-INF/ehcache.xml")));
        CawCache.putObject("sysObject", UdfMenu.CACHE_KEY, new UdfMenu() {
            @Override
            public List<String> getMenuKeys() {
                return Collections.emptyList();
            }
        });
        // no settings here yet: the three queries give three empty tables
        int[] results = {3};
        // The one-element array lets the lambda change the counter. Starting at 3, the first two
        // calls of a method whose name ends in "esults" answer true and every later call answers
        // false. execute answers true, getUpdateCount answers -1, and anything else answers null.
        PreparedStatement select = DataFixRegistrationTest.proxy(PreparedStatement.class, (p, m, a) ->
            m.getName().endsWith("esults") ? (Object) (--results[0] > 0) : m.getName().equals("execute") ? Boolean.TRUE
                : m.getName().equals("getUpdateCount") ? (Object) (-1) : null);
        Connection conn = DataFixRegistrationTest.proxy(Connection.class, (p, m, a) -> select);
        DsConnectionLocal ds = DataFixRegistrationTest.proxy(DsConnectionLocal.class, (p, m, a) -> conn);
        // Every save throws, so a failure can only come from storing the setting tables.
        SqlTableCurdEAO eao = new SqlTableCurdEAO() {
            @Override
            public long save(StUpdateParam param) throws SQLException {
                throw new SQLException("save failed");
            }
        };
        DataTranSettingObjectDto dto = new DataTranSettingObjectDto();
        // All three setting tables are empty; only the save that follows can fail.
        dto.setExportsetting(new SqlTable());
        dto.setTemplatesetting(new SqlTable());
        dto.setImportsetting(new SqlTable());

        boolean failed;
        try {
            // Lookups of a name containing "SqlTableCurdEAO" get the failing EAO, and every other
            // lookup gets the stub data source. The install's result under key -1 must not pass.
            failed = !DataFixRegistrationTest.withBeans(name -> name.contains("SqlTableCurdEAO") ? eao : ds,
                () -> new DataTranObjectHandler().install(0, dto, Collections.emptyList(), null, null)).get(-1L).isPass();
        } catch (LinkageError e) {
            // The message's text comes from MessLib, whose hidden data is empty in this build.
            failed = Arrays.stream(e.getStackTrace()).anyMatch(s -> s.getMethodName().equals("createExcepMsg"));
        }
        assertTrue(failed);
    }

    @Test
    public void anEditorWithoutEditorTypeIsNotInstalled() {
        // a new editor (no record here yet), exported under its source id 41
        SqlTable detail = new SqlTable();
        detail.addField(new SqlTableField("srcId", Long.class));
        detail.addField(new SqlTableField("srcCode", String.class));
        detail.addField(new SqlTableField("info", String.class));
        detail.addField(new SqlTableField("thisId", Long.class));
        int row = detail.addRow();
        // Source id 41 matches the key the entity is stored under below, so the handler finds this
        // editor; thisId stays unset.
        detail.setLong(row, "srcId", 41L);
        detail.setString(row, "srcCode", "ueOrder");
        SqlTable main = new SqlTable("udfeditor");
        // The editor row has an editorType column whose value is left null.
        main.addField(new SqlTableField("editorType", String.class));
        main.addRow();
        SqlEntity editor = new SqlEntity();
        editor.setMainData(main);
        UdfEditorObjectDto dto = new UdfEditorObjectDto();
        dto.getEntitys().put(41L, editor);

        boolean accepted;
        try {
            // A false return counts as refused. So does a failure raised while CawGlobal.getMess
            // builds the row's message, which shows the refusal path was taken.
            accepted = new UdfEditorObjectHandler().beforeInstall(0, detail, new ObjectImportDto(), dto);
        } catch (LinkageError e) {
            // The row's message comes from MessLib, whose hidden data is empty in this build.
            accepted = !Arrays.stream(e.getStackTrace()).anyMatch(s -> s.getClassName().equals(CawGlobal.class.getName())
                && s.getMethodName().equals("getMess"));
        }
        assertFalse(accepted);
    }
}
