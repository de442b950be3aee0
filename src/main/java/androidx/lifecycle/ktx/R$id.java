/*
 * Holds a single integer view id, view_tree_lifecycle_owner, for this package.
 */
package androidx.lifecycle.ktx;

public final class R$id {
    public static final int view_tree_lifecycle_owner = 2131363861;
}
