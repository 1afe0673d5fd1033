/*
 * TestNG tests that build the same two-tree shape from a pair list and from a table, then check
 * parent links and child sets. Two further tests walk a tree and assert the exact visit order. One
 * walk uses a callback that reshapes the tree mid-walk; the other returns Reset and Stop. The
 * shared nodeCount field indexes each expected path and is zeroed before each walk.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.function.SyncVar;
import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners(CawTestMethodInvokedImpl.class)
public class TreeLibTest {

    /**
     * This is a field rather than a local because the traversal lambdas must increment it.
     */
    private int nodeCount = 0;

    @Test
    public void collectionToTrees() {
        // Each pair is {id, parentId}, with 0 marking a root, and some children are listed before
        // their parents. Expected shape: 1 has 2 and 3, 3 has 4, 6 and 7, 4 has 11, 6 has 10 and
        // 12, and 5 has 8 and 9.
        List<int[]> data = new LinkedList<>();
        data.add(new int[]{7, 3});
        data.add(new int[]{8, 5});
        data.add(new int[]{9, 5});
        data.add(new int[]{10, 6});
        data.add(new int[]{11, 4});
        data.add(new int[]{12, 6});
        data.add(new int[]{1, 0});
        data.add(new int[]{2, 1});
        data.add(new int[]{3, 1});
        data.add(new int[]{4, 3});
        data.add(new int[]{5, 0});
        data.add(new int[]{6, 3});

        Collection<TreeLib.TreeNode<int[]>> trees = TreeLib.collectionToTrees(data,
                (parent, child) -> (parent == null && child[1] == 0) || (parent != null && child[1] == parent[0]));
        // The builder works on a copy, so the caller's list keeps all 12 pairs.
        Assert.assertEquals(data.size(), 12, "Expect data not be changed: ");
        Assert.assertEquals(trees.size(), 2, "Expect get two trees: ");
        checkTrees(trees, curNode -> curNode.getElement()[0]);
    }

    @Test
    public void tableToTrees() {
        SqlTable table = new SqlTable();
        table.addField(new SqlTableField("parent", Integer.class));
        // Rows are numbered 1 to 12, and each row's parent column plays the role of the pair's
        // second value.
        table.addRows(12);
        table.setInteger(7, "parent", 3);
        table.setInteger(8, "parent", 5);
        table.setInteger(9, "parent", 5);
        table.setInteger(10, "parent", 6);
        table.setInteger(11, "parent", 4);
        table.setInteger(12, "parent", 6);
        table.setInteger(1, "parent", 0);
        table.setInteger(2, "parent", 1);
        table.setInteger(3, "parent", 1);
        table.setInteger(4, "parent", 3);
        table.setInteger(5, "parent", 0);
        table.setInteger(6, "parent", 3);

        Collection<TreeLib.TreeNode<Integer>> trees = TreeLib.tableToTrees(table,
                (sqlTable, parentIndex, childIndex) -> sqlTable.getInteger(childIndex, "parent") == parentIndex);
        Assert.assertEquals(table.size(), 12, "Expect data not be changed: ");
        Assert.assertEquals(trees.size(), 2, "Expect get two trees: ");
        checkTrees(trees, curNode -> curNode.getElement());
    }

    @Test
    public void traversal() {
        List<int[]> data = new LinkedList<>();
        data.add(new int[]{7, 3});
        data.add(new int[]{10, 6});
        data.add(new int[]{11, 4});
        data.add(new int[]{12, 6});
        data.add(new int[]{1, 0});
        data.add(new int[]{2, 1});
        data.add(new int[]{3, 1});
        data.add(new int[]{4, 3});
        data.add(new int[]{6, 3});

        // The walk runs pre-order down to 4, where the callback moves 4's child 11 under the root
        // and re-sets 4's element. As a result, 4 is visited twice, and 11 comes last as the
        // root's newest child.
        int[] path = new int[]{1, 2, 3, 7, 4, 4, 6, 10, 12, 11};

        TreeLib.TreeNode<int[]> root = TreeLib.collectionToTree(data,
                (parent, child) -> (parent == null && child[1] == 0) || (parent != null && child[1] == parent[0]));
        nodeCount = 0;
        // Limits the reshaping to the first visit of 4, since 4 is visited again.
        SyncVar<Boolean> hasModify = new SyncVar<>(false);
        TreeLib.traversal(root, node -> {
            if (node.getElement()[0] == 4 && !hasModify.get()) {
                for (TreeLib.TreeNode<int[]> childNode : node.getChildren()) {
                    root.addChild(childNode);
                }
                node.setElement(node.getElement());
                hasModify.set(true);
            }
            Assert.assertEquals(node.getElement()[0], path[nodeCount], "Node traversal data check:");
            nodeCount++;
        });
    }

    @Test
    public void traversalControl() {
        List<int[]> data = new LinkedList<>();
        data.add(new int[]{7, 3});
        data.add(new int[]{10, 6});
        data.add(new int[]{11, 4});
        data.add(new int[]{12, 6});
        data.add(new int[]{1, 0});
        data.add(new int[]{2, 1});
        data.add(new int[]{3, 1});
        data.add(new int[]{4, 3});
        data.add(new int[]{6, 3});

        // Reset on the third visit (node 3) replays 1, 2, 3. Stop on the eleventh visit (node 10)
        // ends the walk before 12 is reached; here 4 keeps child 11.
        int[] path = new int[]{1, 2, 3, 1, 2, 3, 7, 4, 11, 6, 10};

        TreeLib.TreeNode<int[]> root = TreeLib.collectionToTree(data,
                (parent, child) -> (parent == null && child[1] == 0) || (parent != null && child[1] == parent[0]));
        nodeCount = 0;
        TreeLib.traversal(root, node -> {
            Assert.assertEquals(node.getElement()[0], path[nodeCount], "Node traversal data check:");
            nodeCount++;
            if (nodeCount == 3) return TreeLib.TraversalControl.Reset;
            if (nodeCount == 11) return TreeLib.TraversalControl.Stop;
            return TreeLib.TraversalControl.Continue;
        });
    }

    /**
     * Compares the built trees with the expected shape level by level; fn extracts a node's id,
     * which is the first pair value or the row number.
     */
    private <T> void checkTrees(Collection<TreeLib.TreeNode<T>> trees, Function<TreeLib.TreeNode<T>, Integer> fn) {
        checkChildren(null, trees, Arrays.asList(1, 5), fn);
        for (TreeLib.TreeNode<T> curNode1 : trees) {
            if (fn.apply(curNode1) == 1) {
                checkChildren(curNode1, curNode1.getChildren(), Arrays.asList(2, 3), fn);
                for (TreeLib.TreeNode<T> curNode2 : curNode1.getChildren()) {
                    if (fn.apply(curNode2) == 3) {
                        checkChildren(curNode2, curNode2.getChildren(), Arrays.asList(4, 6, 7), fn);
                        for (TreeLib.TreeNode<T> curNode3 : curNode2.getChildren()) {
                            if (fn.apply(curNode3) == 4) {
                                checkChildren(curNode3, curNode3.getChildren(), Arrays.asList(11), fn);
                            } else if (fn.apply(curNode3) == 6) {
                                checkChildren(curNode3, curNode3.getChildren(), Arrays.asList(10, 12), fn);
                            }
                        }
                    }
                }
            } else if (fn.apply(curNode1) == 5) {
                checkChildren(curNode1, curNode1.getChildren(), Arrays.asList(8, 9), fn);
            }
        }
    }

    /**
     * Each child must point back to parent, and the ids must match values exactly: an unexpected
     * or repeated id fails the contains check, and a missing one leaves valSet non-empty.
     */
    private <T> void checkChildren(TreeLib.TreeNode<T> parent, Collection<TreeLib.TreeNode<T>> children, Collection<Integer> values, Function<TreeLib.TreeNode<T>, Integer> fn) {
        Set<Integer> valSet = new HashSet<>(values);
        for (TreeLib.TreeNode<T> child : children) {
            Assert.assertEquals(child.getParent(), parent, "Node parent check:");
            Integer val = fn.apply(child);
            Assert.assertTrue(valSet.contains(val), "Node data check:");
            valSet.remove(val);
        }
        Assert.assertTrue(valSet.isEmpty(), "Node data check:");
    }
}
