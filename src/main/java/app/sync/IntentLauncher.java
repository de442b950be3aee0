/*
 * Opens an intent from the application context as a fresh task stack, putting the parent
 * activities declared for the target ahead of it.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;

import com.selbevan.mart.AppController;

import androidx.core.app.TaskStackBuilder;

import com.onesignal.OneSignal;

public class IntentLauncher implements OneSignal.NotificationOpenedHandler {

    public void launchInNewTask(Intent intent) {
        // setFlags replaces any flags the caller had set with SINGLE_TOP and CLEAR_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Context applicationContext = AppController.getInstance().getApplicationContext();
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(applicationContext);
        taskStackBuilder.addNextIntentWithParentStack(intent);
        // The stack is started at once, with the parents first and the given intent on top.
        Intent[] intentArr = taskStackBuilder.getIntents();
        AppController.getInstance().getApplicationContext().startActivities(intentArr);
    }

}
