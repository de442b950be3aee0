package app.sync;

import android.content.Context;
import android.content.Intent;

import com.selbevan.mart.AppController;

import m.i.a.v_2;

import q.p.f2;

public class IntentLauncher implements f2.l_2 {

    public void launchInNewTask(Intent intent) {
        // setFlags replaces every flag the caller set on this intent. The activities are started
        // from the application context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Context applicationContext = AppController.getInstance().getApplicationContext();
        v_2 taskStackBuilder = new v_2(applicationContext);
        taskStackBuilder.a(intent);
        Intent[] intentArr = taskStackBuilder.c();
        AppController.getInstance().getApplicationContext().startActivities(intentArr);
    }

}
