/*
 * Sorted map kept as an AVL tree whose nodes are also linked into a circular list through the
 * header node. find walks the tree and, for put, attaches a new leaf and calls rebalance upward.
 * removeInternal swaps a two-child node with its nearest neighbour from the taller side, relinks
 * it, and rebalances from the old parent. rotateLeft and rotateRight rewire parent pointers via
 * replaceInParent, which also updates root. size and modCount change on each insert, removal and
 * clear; the two views are created once and cached.
 */
package app.util2;

import app.tile.SortComparator;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Set;

public final class AvlTreeMap extends AbstractMap implements Serializable {
    /**
     * Sentinel compared by identity in find: when it is the comparator, keys are cast to
     * Comparable and compared directly.
     */
    public static final SortComparator NATURAL_ORDER = new SortComparator(8);
    public final Comparator comparator;
    public int size = 0;
    /**
     * Bumped by inserts, removals and clear, not by put replacing a value.
     */
    public int modCount = 0;
    /**
     * Anchor of a circular list through all nodes; an empty map has it linked to itself, as clear
     * restores.
     */
    public final AvlNode header = new AvlNode();
    public AvlNode root;
    /**
     * Views are created on first request and then cached.
     */
    public EntryView entrySetView;
    public EntryView keySetView;

    // Looks up the node for the key; when create is set, a missing key gets a new node.
    public final AvlNode find(Object key, boolean create) {
        int compareTo;
        AvlNode child;
        Comparator naturalOrder = NATURAL_ORDER;
        Comparator comparator = this.comparator;
        AvlNode nearest = this.root;
        if (nearest != null) {
            // With natural order the key is cast to Comparable once; a non-Comparable key throws
            // ClassCastException here, which get, containsKey and remove turn into a miss.
            Comparable comparable = comparator == naturalOrder ? (Comparable) key : null;
            while (true) {
                Object nearestKey = nearest.key;
                compareTo = comparable != null ? comparable.compareTo(nearestKey) : comparator.compare(key, nearestKey);
                if (compareTo == 0) {
                    return nearest;
                }
                // Descends until the side the key belongs to is empty; nearest is then the parent
                // for a new leaf, and compareTo says which side.
                child = compareTo < 0 ? nearest.left : nearest.right;
                if (child == null) {
                    break;
                }
                nearest = child;
            }
        } else {
            compareTo = 0;
            nearest = null;
        }
        // A lookup-only call returns null for a missing key, including on an empty tree.
        if (!create) {
            return null;
        }
        AvlNode header = this.header;
        if (nearest == null) {
            // With an empty tree no comparison ran, so the Comparable check is done explicitly to
            // reject a bad first key.
            if (comparator == naturalOrder && !(key instanceof Comparable)) {
                throw new ClassCastException(key.getClass().getName().concat(" is not Comparable"));
            }
            child = new AvlNode(nearest, key, header, header.prev);
            this.root = child;
        } else {
            child = new AvlNode(nearest, key, header, header.prev);
            if (compareTo < 0) {
                nearest.left = child;
            } else {
                nearest.right = child;
            }
            // Rebalancing starts at the new leaf's parent in insert mode, which stops after the
            // first rotation or once a height stops growing.
            rebalance(nearest, true);
        }
        // Not reached on a hit, so existing keys leave size and modCount unchanged.
        this.size++;
        this.modCount++;
        return child;
    }

    @Override
    public final void clear() {
        // Dropping root discards every node at once; the header is then relinked to itself to
        // empty the list.
        this.root = null;
        this.size = 0;
        this.modCount++;
        AvlNode header = this.header;
        header.prev = header;
        header.next = header;
    }

    @Override
    public final boolean containsKey(Object key) {
        AvlNode node = null;
        // A null key is reported absent without a lookup, matching put's refusal of null keys.
        if (key != null) {
            try {
                node = find(key, false);
            } catch (ClassCastException ignored) {
            }
        }
        return node != null;
    }

    // Walks up from the node, restoring heights and AVL balance; after an insert one fix is enough.
    public final void rebalance(AvlNode node, boolean insert) {
        // Example, inserting 1, 2, 3 in order: at node 1 the left height is 0 and the right is 2,
        // so delta is -2; its right child 2 has rightDelta -1, so one rotateLeft makes 2 the root.
        // Inserting 1, 3, 2 gives rightDelta +1 at node 3, so rotateRight(3) runs, then
        // rotateLeft(1).
        while (node != null) {
            AvlNode left = node.left;
            AvlNode right = node.right;
            int leftHeight = left != null ? left.height : 0;
            int rightHeight = right != null ? right.height : 0;
            int delta = leftHeight - rightHeight;
            if (delta == -2) {
                AvlNode rightLeft = right.left;
                AvlNode rightRight = right.right;
                int rightRightHeight = rightRight != null ? rightRight.height : 0;
                int rightLeftHeight = rightLeft != null ? rightLeft.height : 0;
                int rightDelta = rightLeftHeight - rightRightHeight;
                // On removal a child with delta 0 takes a single rotation; on insert that case
                // uses the double rotation.
                if (rightDelta == -1 || (rightDelta == 0 && !insert)) {
                    rotateLeft(node);
                } else {
                    rotateRight(right);
                    rotateLeft(node);
                }
                // After an insert, one rotation restores the subtree's former height, so nothing
                // above needs work.
                if (insert) {
                    return;
                }
            } else if (delta == 2) {
                AvlNode leftLeft = left.left;
                AvlNode leftRight = left.right;
                int leftRightHeight = leftRight != null ? leftRight.height : 0;
                int leftLeftHeight = leftLeft != null ? leftLeft.height : 0;
                int leftDelta = leftLeftHeight - leftRightHeight;
                if (leftDelta == 1 || (leftDelta == 0 && !insert)) {
                    rotateRight(node);
                } else {
                    rotateLeft(left);
                    rotateRight(node);
                }
                if (insert) {
                    return;
                }
            } else if (delta == 0) {
                // Equal subtrees: on insert the height did not grow, so ancestors are unchanged;
                // on removal the height may have shrunk, so the walk goes on.
                node.height = leftHeight + 1;
                if (insert) {
                    return;
                }
            } else {
                // A lean of one: on insert the height grew, so the walk continues; on removal this
                // node's height is unchanged, so it stops.
                node.height = Math.max(leftHeight, rightHeight) + 1;
                if (!insert) {
                    return;
                }
            }
            node = node.parent;
        }
    }

    @Override
    public final Set entrySet() {
        EntryView entryView = this.entrySetView;
        if (entryView != null) {
            return entryView;
        }
        // Mode 0 selects the entry view; keySet uses mode 1 of the same EntryView class.
        EntryView newEntryView = new EntryView(this, 0);
        this.entrySetView = newEntryView;
        return newEntryView;
    }

    @Override
    public final Object get(Object key) {
        AvlNode node;
        if (key != null) {
            try {
                node = find(key, false);
            } catch (ClassCastException ignored) {
                node = null;
            }
        } else {
            node = null;
        }
        if (node != null) {
            // A missing, null or incomparable key yields null, the same as a key mapped to null.
            return node.value;
        }
        return null;
    }

    public final void removeInternal(AvlNode node, boolean unlink) {
        // Only the outer call unlinks from the list; the recursive call below passes false because
        // the replacement node stays in the map.
        if (unlink) {
            AvlNode prev = node.prev;
            prev.next = node.next;
            node.next.prev = prev;
        }
        AvlNode left = node.left;
        AvlNode right = node.right;
        AvlNode parent = node.parent;
        if (left != null && right != null) {
            // Replace the node with the nearest node from its taller subtree.
            AvlNode replacement;
            // Takes the predecessor when the left subtree is taller, otherwise the successor,
            // which keeps the tree closer to balance; ties go to the right side.
            if (left.height > right.height) {
                replacement = left;
                for (AvlNode candidate = left.right; candidate != null; candidate = candidate.right) {
                    replacement = candidate;
                }
            } else {
                replacement = right;
                for (AvlNode candidate = right.left; candidate != null; candidate = candidate.left) {
                    replacement = candidate;
                }
            }
            // The recursive call detaches the replacement, rebalances from its old parent and
            // decrements size and modCount, which is why this branch returns without doing so
            // again.
            removeInternal(replacement, false);
            int leftHeight;
            // The node's children are read again because that rebalance may have rotated them.
            AvlNode nodeLeft = node.left;
            if (nodeLeft != null) {
                leftHeight = nodeLeft.height;
                replacement.left = nodeLeft;
                nodeLeft.parent = replacement;
                node.left = null;
            } else {
                leftHeight = 0;
            }
            int rightHeight;
            AvlNode nodeRight = node.right;
            if (nodeRight != null) {
                rightHeight = nodeRight.height;
                replacement.right = nodeRight;
                nodeRight.parent = replacement;
                node.right = null;
            } else {
                rightHeight = 0;
            }
            // The height is recomputed from the adopted children.
            replacement.height = Math.max(leftHeight, rightHeight) + 1;
            replaceInParent(node, replacement);
            return;
        }
        if (left != null) {
            // A node with one child is replaced by that child; a leaf is simply cut off.
            replaceInParent(node, left);
            node.left = null;
        } else if (right != null) {
            replaceInParent(node, right);
            node.right = null;
        } else {
            replaceInParent(node, null);
        }
        // Rebalance runs from the removed node's parent in removal mode, which can climb all the
        // way to the root.
        rebalance(parent, false);
        this.size--;
        this.modCount++;
    }

    /**
     * The left child P rises: P's right subtree moves to the old root's left, P takes the old
     * root's place, and the old root becomes P's right child. The old root's height is computed
     * first because P's height depends on it.
     */
    public final void rotateRight(AvlNode root) {
        AvlNode pivot = root.left;
        AvlNode right = root.right;
        AvlNode pivotLeft = pivot.left;
        AvlNode pivotRight = pivot.right;
        root.left = pivotRight;
        if (pivotRight != null) {
            pivotRight.parent = root;
        }
        // Must run before the old root's parent field is overwritten, since replaceInParent reads
        // it to find the slot for pivot.
        replaceInParent(root, pivot);
        pivot.right = root;
        root.parent = pivot;
        int max = Math.max(right != null ? right.height : 0, pivotRight != null ? pivotRight.height : 0) + 1;
        root.height = max;
        pivot.height = Math.max(max, pivotLeft != null ? pivotLeft.height : 0) + 1;
    }

    /**
     * Mirror image of rotateRight: the right child rises and the old root becomes its left child.
     */
    public final void rotateLeft(AvlNode root) {
        AvlNode left = root.left;
        AvlNode pivot = root.right;
        AvlNode pivotLeft = pivot.left;
        AvlNode pivotRight = pivot.right;
        root.right = pivotLeft;
        if (pivotLeft != null) {
            pivotLeft.parent = root;
        }
        replaceInParent(root, pivot);
        pivot.left = root;
        root.parent = pivot;
        int max = Math.max(left != null ? left.height : 0, pivotLeft != null ? pivotLeft.height : 0) + 1;
        root.height = max;
        pivot.height = Math.max(max, pivotRight != null ? pivotRight.height : 0) + 1;
    }

    @Override
    public final Set keySet() {
        EntryView keyView = this.keySetView;
        if (keyView != null) {
            return keyView;
        }
        EntryView newKeyView = new EntryView(this, 1);
        this.keySetView = newKeyView;
        return newKeyView;
    }

    /**
     * Swaps node out of its parent's child slot, or out of root when it has no parent; node is
     * left without a parent.
     */
    public final void replaceInParent(AvlNode node, AvlNode replacement) {
        AvlNode parent = node.parent;
        node.parent = null;
        if (replacement != null) {
            replacement.parent = parent;
        }
        if (parent != null) {
            // Identity decides which slot node occupied.
            if (parent.left == node) {
                parent.left = replacement;
                return;
            } else {
                parent.right = replacement;
                return;
            }
        }
        this.root = replacement;
    }

    @Override
    public final Object put(Object key, Object value) {
        // Null keys are rejected here; the read methods report them as absent instead.
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        // On an existing key only the value changes, so size and modCount stay the same; the
        // previous value is returned.
        AvlNode node = find(key, true);
        Object oldValue = node.value;
        node.value = value;
        return oldValue;
    }

    @Override
    public final Object remove(Object key) {
        AvlNode node;
        if (key != null) {
            try {
                node = find(key, false);
            } catch (ClassCastException ignored) {
                node = null;
            }
        } else {
            node = null;
        }
        if (node != null) {
            // true unlinks the node from the header list as well as from the tree.
            removeInternal(node, true);
        }
        if (node != null) {
            // The removed node's value is still readable, since removeInternal does not clear it.
            return node.value;
        }
        return null;
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * The default map orders by natural ordering, so every key must be Comparable.
     */
    public AvlTreeMap() {
        this.comparator = NATURAL_ORDER;
    }
}
