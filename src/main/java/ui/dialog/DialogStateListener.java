package ui.dialog;

/**
 * Told the outcome of a dialog, with the dialog it concerns.
 */
public interface DialogStateListener {
    /**
     * state carries the dialog and whether it should close.
     */
    void onResult(DialogState state);
}
