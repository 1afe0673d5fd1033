/*
 * Builds parent-linked trees from a flat collection, or from table row numbers, using a caller's
 * parent/child test, and walks them depth-first in pre-order. Each TreeNode carries two dirty
 * flags: setting its element raises its element flag, and any structural change raises the subtree
 * flag on every ancestor. The walk reads these flags so its callback may edit the tree: changed
 * elements are revisited, flagged subtrees are re-entered from the root, and finished ones are
 * skipped.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.function.ChildTester;
import com.zaldator.core.share.function.ConsumerEx2;
import com.zaldator.core.share.function.FunctionEx2;
import com.zaldator.core.share.function.TableChildTester;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public class TreeLib {

    /**
     * Callback result: Continue goes on, Reset forgets all visits and restarts at the root, Stop
     * ends the walk.
     */
    public static enum TraversalControl {
        Continue,
        Stop,
        Reset;
    }

    public static class TreeNode<T> {
        private TreeNode<T> parent = null;
        private Collection<TreeNode<T>> children = new LinkedList<>();
        private T element = null;

        /**
         * Set when this node's children, or anything below it, change; traversal clears it once
         * the subtree has nothing left to visit.
         */
        private boolean subNodeChanged = false;
        /**
         * Set by setElement; traversal clears it just before the callback runs, so a setElement
         * made by the callback causes a revisit.
         */
        private boolean elementChanged = false;

        /**
         * True propagates to every ancestor; false clears only this node.
         */
        protected void setSubNodeChanged(boolean subNodeChanged) {
            this.subNodeChanged = subNodeChanged;
            if (subNodeChanged && this.parent != null) {
                this.parent.setSubNodeChanged(true);
            }
        }

        /**
         * A changed element raises only the ancestors' subtree flags, so traversal descends toward
         * this node without revisiting those ancestors.
         */
        protected void setElementChanged(boolean elementChanged) {
            this.elementChanged = elementChanged;
            if (elementChanged && this.parent != null) {
                this.parent.setSubNodeChanged(true);
            }
        }

        public void addChild(TreeNode<T> child) {
            // A node has one parent, so it is detached from its old one first; re-adding an
            // existing child moves it to the end.
            if (child.parent != null) {
                child.parent.removeChild(child);
            }
            this.children.add(child);
            child.parent = this;
            this.setSubNodeChanged(true);
        }

        public void addChildren(Collection<TreeNode<T>> children) {
            for (TreeNode<T> child : children) {
                addChild(child);
            }
        }

        public boolean removeChild(TreeNode<T> child) {
            if (this.children.remove(child)) {
                child.parent = null;
                this.setSubNodeChanged(true);
                return true;
            }
            return false;
        }

        public void clearChildren() {
            for (TreeNode<T> child : this.children) {
                child.parent = null;
            }
            this.children.clear();
            this.setSubNodeChanged(true);
        }

        public TreeNode<T> getParent() {
            return parent;
        }

        public Collection<TreeNode<T>> getChildren() {
            // Read-only view of the live list; edits must go through addChild or removeChild to
            // keep parent links and flags in step.
            return Collections.unmodifiableCollection(children);
        }

        public void setChildren(Collection<TreeNode<T>> children) {
            this.clearChildren();
            this.addChildren(children);
        }

        public T getElement() {
            return element;
        }

        public void setElement(T element) {
            this.element = element;
            setElementChanged(true);
        }

        public boolean isSubNodeChanged() {
            return subNodeChanged;
        }

        public boolean isElementChanged() {
            return elementChanged;
        }
    }

    /**
     * Roots are the elements the tester accepts under a null parent; a null argument gives an
     * empty result, and elements unreachable from a root are dropped.
     */
    public static <T> Collection<TreeNode<T>> collectionToTrees(Collection<T> collection,
                                            ChildTester<T> childTester) {
        if (collection == null || childTester == null) {
            return new LinkedList<>();
        }
        // Works on a copy because findChildren removes the elements it claims; the caller's
        // collection stays untouched.
        return findChildren(null, new LinkedList<>(collection), childTester);
    }

    /**
     * Claims every element accepted under parentElement, in collection order, then recurses into
     * each claimed child over what remains. Claimed elements are removed, so each lands in at most
     * one place; an element that two parents would accept goes to whichever recursion reaches it
     * first.
     */
    private static <T> Collection<TreeNode<T>> findChildren(T parentElement, Collection<T> collection,
                                                            ChildTester<T> childTester) {
        Collection<TreeNode<T>> children = new LinkedList<>();

        Iterator<T> it = collection.iterator();
        while (it.hasNext()) {
            T element = it.next();
            if (childTester.test(parentElement, element)) {
                TreeNode<T> child = new TreeNode<>();
                // New nodes start with the element flag set, and setChildren sets the subtree
                // flags, so a fresh tree reads as fully changed.
                child.setElement(element);
                children.add(child);

                it.remove();
            }
        }

        for (TreeNode<T> child : children) {
            child.setChildren(findChildren(child.getElement(), collection, childTester));
        }
        return children;
    }

    public static <T> TreeNode<T> collectionToTree(Collection<T> collection,
                                                   ChildTester<T> childTester) {
        Collection<TreeNode<T>> trees = collectionToTrees(collection, childTester);
        return trees.isEmpty() ? null : trees.iterator().next();
    }

    public static Collection<TreeNode<Integer>> tableToTrees(SqlTable table, TableChildTester childTester) {
        if (table == null || childTester == null) {
            return new LinkedList<>();
        }
        // Elements are 1-based row numbers: a 12-row table yields 1 to 12.
        Integer[] indexArray = new Integer[table.size()];
        for (int i = 0; i < table.size(); i++) {
            indexArray[i] = i + 1;
        }

        return collectionToTrees(Arrays.asList(indexArray),
                (parentIndex, childIndex) -> {
                    // A root search passes a null parent, which reaches the tester as index 0.
                    if (parentIndex == null) parentIndex = 0;
                    return childTester.test(table, parentIndex, childIndex);
                });
    }

    public static TreeNode<Integer> tableToTree(SqlTable table, TableChildTester childTester) {
        Collection<TreeNode<Integer>> trees = tableToTrees(table, childTester);
        return trees.isEmpty() ? null : trees.iterator().next();
    }

    /**
     * Visited nodes go into traversed, so the callback sees a node again only after a Reset or
     * when its element flag is set. Exceptions E1 and E2 thrown by the callback propagate out.
     */
    public static <T, E1 extends Throwable, E2 extends Throwable> void traversal(TreeNode<T> root,
                                    FunctionEx2<TreeNode<T>, TraversalControl, E1, E2> action) throws E1, E2 {
        HashSet<TreeNode<T>> traversed = new HashSet<>();

        TreeNode<T> curNode= root;
        while (curNode != null) {
            // A visited, unchanged node is only passed through, into the first child in order that
            // is unvisited or has a flagged subtree.
            if (traversed.contains(curNode) && !curNode.isElementChanged()) {
                TreeNode<T> validChildNode = null;
                for (TreeNode<T> childNode : curNode.getChildren()) {
                    if (!traversed.contains(childNode) || curNode.isElementChanged() || childNode.isSubNodeChanged()) {
                        validChildNode = childNode;
                        break;
                    }
                }
                if (validChildNode != null) {
                    curNode = validChildNode;
                } else {
                    // Clearing the flag once a subtree is finished keeps later descents out of it.
                    // The walk ends when it climbs past the given root.
                    curNode.setSubNodeChanged(false);
                    curNode = curNode == root ? null : curNode.getParent();
                }
            } else {
                // Cleared before the callback so that a setElement made inside it shows
                // afterwards.
                curNode.setElementChanged(false);

                TraversalControl control = action.apply(curNode);
                if (control == TraversalControl.Continue) {
                    // The callback changed this node's element: restart from the root. The node is
                    // left out of traversed, so the descent visits it again.
                    if (curNode.isElementChanged()) {
                        curNode = root;
                    } else {
                        traversed.add(curNode);

                        // A flagged root, as in a fresh tree or after the callback reshapes it,
                        // sends the walk back to the root; the descent skips visited subtrees
                        // whose flag is clear.
                        if (root.isSubNodeChanged()) {
                            curNode = root;
                        } else {
                            TreeNode<T> validChildNode = null;
                            for (TreeNode<T> childNode : curNode.getChildren()) {
                                if (!traversed.contains(childNode) || curNode.isElementChanged() || childNode.isSubNodeChanged()) {
                                    validChildNode = childNode;
                                    break;
                                }
                            }
                            if (validChildNode != null) {
                                curNode = validChildNode;
                            } else {
                                curNode.setSubNodeChanged(false);
                                curNode = curNode == root ? null : curNode.getParent();
                            }
                        }
                    }
                } else if(control == TraversalControl.Reset) {
                    // Forgets every visit, so all nodes are handed to the callback again.
                    traversed.clear();
                    curNode = root;
                } else if (control == TraversalControl.Stop){
                    break;
                } else {
                    // Reached only by a null result.
                    throw new UnsupportedOperationException();
                }
            }
        }
    }

    /**
     * Returns Continue after each action, so the walk runs to its end while still revisiting nodes
     * whose element the action sets.
     */
    public static <T, E1 extends Throwable, E2 extends Throwable> void traversal(TreeNode<T> root,
                                            ConsumerEx2<TreeNode<T>, E1, E2> action) throws E1, E2 {
        TreeLib.<T, E1, E2>traversal(root, treeNode -> {
            action.accept(treeNode);
            return TraversalControl.Continue;
        });
    }
}
