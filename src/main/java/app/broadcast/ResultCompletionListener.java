package app.broadcast;

import android.content.BroadcastReceiver;

import q.k.a.e.o.e;
import q.k.a.e.o.j_2;

/**
 * Completion listener that sets the broadcast result and finishes the broadcast. (If success is
 * false, the broadcast is just finished.)
 */
public final class ResultCompletionListener implements e {
    public final boolean success;
    public final BroadcastReceiver.PendingResult pendingResult;

    public ResultCompletionListener(boolean success, BroadcastReceiver.PendingResult pendingResult) {
        this.success = success;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onComplete(j_2 task) {
        // The result code is set only when success is true; otherwise the broadcast finishes with
        // whatever result code it already had.
        if (success) {
            // 500 when the task did not succeed
            pendingResult.setResultCode(
                    task.t() ? ((Integer) task.p()).intValue() : 500);
        }
        // Called in every case, so the pending broadcast is always finished.
        pendingResult.finish();
    }
}
