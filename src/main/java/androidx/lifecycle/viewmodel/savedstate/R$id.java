/*
 * Holds both view-tree owner ids, with values equal to those in the viewmodel.ktx and
 * savedstate.ktx packages.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131363862;

    public static final int view_tree_view_model_store_owner = 2131363863;
}
