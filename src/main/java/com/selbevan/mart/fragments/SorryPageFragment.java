/*
 * Shows a page with two actions, opening the support tickets screen or closing the page, and both
 * remove this fragment from the host's fragment manager. Closing also hides the keyboard and sends
 * a refresh broadcast carrying "back". Each time the page resumes, it is logged to analytics and
 * the crash reporter.
 */
package com.selbevan.mart.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.MySupportTickets;

import app.session.AppUtils;
import app.session.CrashReporter;

public class SorryPageFragment extends Fragment {


    public SorryPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131558585, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick()
    public void supportTickets() {

        AppController.getInstance().trackEvent("Help Center", "customer_service", "My Support Tickets Tap From SorryVC");
        Intent intent = new Intent(requireActivity(), MySupportTickets.class);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commit only schedules the removal, so getActivity still returns the host when
        // startActivity runs below.
        fragmentTransaction.remove(SorryPageFragment.this);
        fragmentTransaction.commit();

        getActivity().startActivity(intent);
    }

    @OnClick()
    public void clossFragment() {
        // Sent through the application context with action broadcastRefresh; receivers read the
        // value "back" under broadcastMsg.
        Intent intent = new Intent("broadcastRefresh");
        intent.putExtra("broadcastMsg", "back");
        AppUtils.getInstance().hideKeyboard(getActivity());
        getActivity().getApplicationContext().sendBroadcast(intent);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(SorryPageFragment.this);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackSearch("SorryScreen");
        CrashReporter.getInstance().logMessage("Sorry page for customer issues");
    }
}
