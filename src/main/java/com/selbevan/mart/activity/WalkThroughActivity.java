/*
 * Runs the first-run walkthrough as a ViewPager of pages from WalkThroughPagerAdapter, with a Next
 * button that moves one page at a time, a Skip label and a sign-in link built from spans. The
 * page-change listener and the Next button both read the adapter's page count, so the button label
 * and the exit point follow however many pages the adapter returns. The last Next and Skip both
 * end in openNextScreen, which replaces this screen with the location picker.
 */
package com.selbevan.mart.activity;

import com.selbevan.mart.R;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selbevan.mart.AppController;

import app.listeners.WalkThroughSignInSpan;
import app.listeners2.WalkThroughPagerAdapter;
import app.session.CrashReporter;

/**
 * First-run walkthrough, opened by SelectLanguageActivity: three pages of WalkThroughFragment,
 * Next/Skip to the location picker, and a sign-in link. The first-run flag is cleared later by
 * HomeActivity, not here.
 */
public class WalkThroughActivity extends BaseActivity {

    public ViewPager viewPager;
    public TextView tvSkip;
    public Button btnNext;
    public TextView tvLblLogin;
    public WalkThroughPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);

        viewPager = findViewById(R.id.view_pager);
        tvSkip = findViewById(R.id.tvSkip);
        btnNext = findViewById(R.id.btnNext);
        tvLblLogin = findViewById(R.id.tvLblLogin);

        pagerAdapter = new WalkThroughPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps the button label in step with swipes as well as with Next taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton(position);
            }
        });
        // The listener fires only when the page changes, so the label for the first page is set
        // here.
        updateNextButton(0);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNextScreen();
            }
        });

        // "Ready to order? Sign in": only the sign-in part is clickable, through WalkThroughSignInSpan.
        String prompt = getString(R.string.walkthrough_ready_to_order);
        String signIn = getString(R.string.walkthrough_sign_in);
        SpannableString text = new SpannableString(prompt + " " + signIn);
        // The span starts after the prompt and the joining space; with a 17-character prompt it
        // covers index 18 to the end of the text.
        int start = prompt.length() + 1;
        text.setSpan(new WalkThroughSignInSpan(this), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.span_color)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLblLogin.setText(text);
        // Without a link movement method, clickable spans in a TextView receive no taps.
        tvLblLogin.setMovementMethod(LinkMovementMethod.getInstance());

        // Which event is pushed depends on the stored walkthrough flag; this screen only reads
        // that flag and never changes it.
        if (appSession.prefs.isWalkThroughShown())
            AppController.getInstance().pushCustomEvent("FirstTimeScreenVisited", "WalkThroughScreen");
        else
            AppController.getInstance().pushCustomEvent("ScreenVisited", "WalkThroughScreen");
    }

    /**
     * The last page turns Next into "Get started".
     */
    public void updateNextButton(int position) {
        // With three pages, position 2 is the last one and shows Get started; an adapter with no
        // pages would show it too, since 0 >= -1.
        if (position >= pagerAdapter.getCount() - 1)
            btnNext.setText(getString(R.string.walkthrough_get_started));
        else
            btnNext.setText(getString(R.string.next));
    }

    public void onNext() {
        int current = viewPager.getCurrentItem();
        // On the last page Next leaves the walkthrough instead of moving; with three pages,
        // current 2 is not below 2, so openNextScreen runs.
        if (current < pagerAdapter.getCount() - 1)
            viewPager.setCurrentItem(current + 1);
        else
            openNextScreen();
    }

    /**
     * After the walkthrough the user picks a delivery location; the location screen then opens
     * HomeActivity.
     */
    public void openNextScreen() {
        startActivity(ChangeLocationActivity.newIntent(this));
        // Finishing takes the walkthrough off the back stack, so Back from the location screen
        // does not return here.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the walkthrough counts as another screen view.
        AppController.getInstance().trackScreen("WalkThroughScreen");
        CrashReporter.getInstance().logMessage("Walk Through View");
    }
}
