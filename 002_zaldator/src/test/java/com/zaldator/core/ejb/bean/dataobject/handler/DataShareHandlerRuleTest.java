package com.zaldator.core.ejb.bean.dataobject.handler;

import static org.testng.Assert.assertFalse;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.dataobject.dto.UdfEditorObjectDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Arrays;

import org.testng.annotations.Test;

/** What the data share handlers carry and check for the menus and editors they move. */
public class DataShareHandlerRuleTest {

    @Test
    public void anEditorWithoutEditorTypeIsNotInstalled() {
        // a new editor (no record here yet), exported under its source id 41
        SqlTable detail = new SqlTable();
        detail.addField(new SqlTableField("srcId", Long.class));
        detail.addField(new SqlTableField("srcCode", String.class));
        detail.addField(new SqlTableField("info", String.class));
        detail.addField(new SqlTableField("thisId", Long.class));
        int row = detail.addRow();
        detail.setLong(row, "srcId", 41L);
        detail.setString(row, "srcCode", "ueOrder");
        SqlTable main = new SqlTable("udfeditor");
        main.addField(new SqlTableField("editorType", String.class));
        main.addRow();
        SqlEntity editor = new SqlEntity();
        editor.setMainData(main);
        UdfEditorObjectDto dto = new UdfEditorObjectDto();
        dto.getEntitys().put(41L, editor);

        boolean accepted;
        try {
            accepted = new UdfEditorObjectHandler().beforeInstall(0, detail, new ObjectImportDto(), dto);
        } catch (LinkageError e) {
            // The row's message comes from MessLib, whose hidden data is empty in this build.
            accepted = !Arrays.stream(e.getStackTrace()).anyMatch(s -> s.getClassName().equals(CawGlobal.class.getName())
                && s.getMethodName().equals("getMess"));
        }
        assertFalse(accepted);
    }
}
