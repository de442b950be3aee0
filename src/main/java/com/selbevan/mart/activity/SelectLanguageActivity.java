/*
 * Lets the user pick English or Urdu: onCreate loads the session and logs whether a locale was
 * already stored, and either tap saves the language through AppUtils, records it for analytics and
 * opens the walkthrough. A shared localeChanged flag means only the first tap does anything.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;

import app.session.AppSession;
import app.session.AppUtils;

public class SelectLanguageActivity extends BaseActivity {

    @BindView(R.id.mtvEnglish)
    public AppCompatTextView mtvEnglish;
    @BindView(R.id.mtvUrdu)
    public AppCompatTextView mtvUrdu;

    /**
     * Set after the first language tap; it lives only in this instance, so a recreated activity
     * starts again with false.
     */
    public Boolean localeChanged =  false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558458);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Must be assigned before the locale check below and before either click handler passes it
        // to setAppLanguage.
        appSession = AppSession.initialize(this);
        // An empty stored locale marks a first visit: a fresh install logs FirstTimeScreenVisited,
        // while a saved code such as "ur" logs ScreenVisited.
        if (appSession.prefs.getSelectedLocale().isEmpty()){
            AppController.getInstance().pushCustomEvent("FirstTimeScreenVisited", "LanguageSelected");
        }
        else{
            AppController.getInstance().pushCustomEvent("ScreenVisited", "LanguageSelected");

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
    }

    @OnClick(R.id.mtvEnglish)
    public void changeLocaleToEnglish() {
        // Guards against a double launch: after one tap, a second tap, even on the other language,
        // does nothing, and this activity stays open.
        if (!localeChanged){
            AppUtils.getInstance().setAppLanguage("en", this, appSession);
            AppController.getInstance().setCustomDimension("en", 3);
            Intent intent = new Intent(SelectLanguageActivity.this, WalkThroughActivity.class);
            startActivity(intent);
            localeChanged = true;

        }

    }

    @OnClick(R.id.mtvUrdu)
    public void changeLocaleToUrdu() {
        if (!localeChanged){
            AppUtils.getInstance().setAppLanguage("ur", this, appSession);
            AppController.getInstance().setCustomDimension("ur", 3);
            Intent intent = new Intent(SelectLanguageActivity.this, WalkThroughActivity.class);
            startActivity(intent);
            localeChanged = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
