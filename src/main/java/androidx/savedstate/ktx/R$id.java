/*
 * Holds the view_tree_saved_state_registry_owner id, equal to the viewmodel.savedstate package's
 * value.
 */
package androidx.savedstate.ktx;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131363862;
}
