package app.broadcast;

import android.content.BroadcastReceiver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener that sets the broadcast result and finishes the broadcast. (If success is
 * false, the broadcast is just finished.)
 */
public final class ResultCompletionListener implements OnCompleteListener {
    public final boolean success;
    public final BroadcastReceiver.PendingResult pendingResult;

    public ResultCompletionListener(boolean success, BroadcastReceiver.PendingResult pendingResult) {
        this.success = success;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onComplete(Task task) {
        // The result code is set only when success is true; otherwise the broadcast finishes with
        // whatever result code it already had.
        if (success) {
            // 500 when the task did not succeed
            pendingResult.setResultCode(
                    task.isSuccessful() ? ((Integer) task.getResult()).intValue() : 500);
        }
        // Called in every case, so the pending broadcast is always finished.
        pendingResult.finish();
    }
}
