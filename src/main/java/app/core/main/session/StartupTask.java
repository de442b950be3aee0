package app.core.main.session;

import android.os.AsyncTask;

import com.selbevan.mart.activity.SplashActivity;

/**
 * Background start-up step of the splash screen, run once from onStart. The code gives it no work
 * beyond holding its arguments: the splash keeps no result from it and nothing reads resultHolder.
 */
public class StartupTask extends AsyncTask<Void, Void, Void> {
    public final SplashActivity activity;
    public final String[] resultHolder;

    /**
     * Both arguments are only stored.
     */
    public StartupTask(SplashActivity activity, String[] resultHolder) {
        this.activity = activity;
        this.resultHolder = resultHolder;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Returns at once, and no onPostExecute is overridden, so running the task changes nothing
        // on screen.
        return null;
    }
}
