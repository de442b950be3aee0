/*
 * Lazily created singleton that forwards log messages and caught throwables to Firebase
 * Crashlytics, which attaches logged messages to later crash and non-fatal reports.
 */
package app.session;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {
    public static CrashReporter instance;

    public static CrashReporter getInstance() {
        if(instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void recordError(Throwable exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
        exception.getMessage();
    }
}
