/*
 * Integration test that gets the CawEntityCurdAction EJB through JNDILocator, loads entity 1 of
 * qQueryTree and exercises EntityLib.getSubTable and replaceSubTable on the
 * querytree_node_combselect child table. It finds two node rows, edits the root node's sub table,
 * writes it back, reads it again to confirm the edits, then checks that the other node has no such
 * rows.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;
import com.zaldator.core.share.util.JNDILocator;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners(CawTestMethodInvokedImpl.class)
public class EntityLibTest {

    @Test
    public void getSubTable() throws Exception {
        // The test relies on this EJB lookup succeeding, so it only runs where that bean can be
        // found.
        CawEntityCurdAction curd = JNDILocator.getInstance().lookupEJB("CawEntityCurdAction",
                CawEntityCurdAction.class);
        SeReadParam readParam = new SeReadParam("qQueryTree");
        readParam.setEntityId(1L);

        EntityResult entityResult = curd.loadEntity(readParam);
        Assert.assertTrue(entityResult.isPass(), "Can not load entity!");

        SqlTable nodeTable = entityResult.getEntity().getData("querytree_node");
        // Both indexes stay 0 if no row matches; with several matches the last one wins because
        // each hit overwrites the index.
        int rootNodeRow = 0, queryNodeRow = 0;
        // SqlTable rows are addressed from 1 up to size() inclusive.
        for (int i = 1; i <= nodeTable.size(); i++) {
            if (nodeTable.getLong(i, "parent") == 0) {
                rootNodeRow = i;
            }
            if ("table1".equals(nodeTable.getString(i, "code"))) {
                queryNodeRow = i;
            }
        }

        // The root node's sub table is expected to hold 3 rows.
        SqlTable nodeCombSelect = EntityLib.getSubTable(entityResult.getEntity(), "querytree_node_combselect", rootNodeRow);
        SqlTableLib.printSqlTable(nodeCombSelect, nodeCombSelect.getFieldsName());
        Assert.assertEquals(nodeCombSelect.size(), 3, "The count of row is wrong");

        // After row 2 is deleted, two rows remain, and the two addRow calls create rows 3 and 4,
        // which is why the later check expects size 4.
        nodeCombSelect.deleteRow(2);
        nodeCombSelect.setString(1, "setOperation", "replace_test1");
        nodeCombSelect.addRow();
        nodeCombSelect.setString(3, "setOperation", "replace_test3");
        nodeCombSelect.addRow();
        nodeCombSelect.setString(4, "setOperation", "replace_test4");
        SqlTableLib.printSqlTable(nodeCombSelect, nodeCombSelect.getFieldsName());

        // Writes the edited rows back into the entity, so the next getSubTable call returns them.
        EntityLib.replaceSubTable(entityResult.getEntity(), "querytree_node_combselect", nodeCombSelect);

        nodeCombSelect = EntityLib.getSubTable(entityResult.getEntity(), "querytree_node_combselect", rootNodeRow);
        SqlTableLib.printSqlTable(nodeCombSelect, nodeCombSelect.getFieldsName());
        Assert.assertEquals(nodeCombSelect.size(), 4, "The count of row is wrong");
        Assert.assertEquals(nodeCombSelect.getString(1, "setOperation"), "replace_test1", "The data of row is wrong");
        Assert.assertEquals(nodeCombSelect.getString(3, "setOperation"), "replace_test3", "The data of row is wrong");
        Assert.assertEquals(nodeCombSelect.getString(4, "setOperation"), "replace_test4", "The data of row is wrong");

        // The node coded table1 is expected to have no rows in this sub table.
        nodeCombSelect = EntityLib.getSubTable(entityResult.getEntity(), "querytree_node_combselect", queryNodeRow);
        SqlTableLib.printSqlTable(nodeCombSelect, nodeCombSelect.getFieldsName());
        Assert.assertEquals(nodeCombSelect.size(), 0, "The count of row is wrong");
    }
}
