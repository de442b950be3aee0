/*
 * Runnable that saves a locale string under the key that UserPrefs.getSelectedLocale reads.
 */
package app.session;

public final class LanguageSaveTask implements Runnable {
    public final AppSession appSession;
    public final String locale;

    public LanguageSaveTask(AppSession appSession, String str) {
        this.appSession = appSession;
        this.locale = str;
    }

    @Override
    public final void run() {
        UserPrefs prefs = this.appSession.prefs;
        prefs.editor.putString("global_selected_language_locale", this.locale);
        // apply() writes to disk asynchronously and also saves any other edits pending on this
        // shared editor.
        prefs.editor.apply();
    }
}
