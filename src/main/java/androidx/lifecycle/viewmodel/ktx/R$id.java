/*
 * Holds the view_tree_view_model_store_owner id, with the same value as the savedstate package.
 */
package androidx.lifecycle.viewmodel.ktx;

public final class R$id {
    public static final int view_tree_view_model_store_owner = 2131363863;
}
