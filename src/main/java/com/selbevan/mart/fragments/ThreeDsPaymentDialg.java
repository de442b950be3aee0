/*
 * Opens a non-cancelable dialog whose web view loads the redirect address taken from a payment
 * response, then passes page handling to ThreeDsWebViewClient together with the payment id.
 * onCreate copies the param1 JSON out of the arguments and onCreateView parses it, so the
 * arguments must be set before the dialog is shown.
 */
package com.selbevan.mart.fragments;

import com.selbevan.mart.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import app.callbacks.ThreeDsWebViewClient;

public class ThreeDsPaymentDialg extends DialogFragment {


    public String paymentResponseJson, argument2;
    public Boolean argument3;

    public ThreeDsPaymentDialg() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing param3 reads as false, and a missing param1 leaves the JSON string null.
        if (getArguments() != null) {
            paymentResponseJson = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
            argument3 = getArguments().getBoolean("param3");
        }
    }

    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.loading_layout)
    public ConstraintLayout loadingLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Not cancelable, so the dialog stays until code dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131558586, container, false);
        ButterKnife.bind(this, view);

        try {
            // Expects paymentResponse.id and paymentResponse._links.redirect.href. A missing key,
            // malformed JSON or a null string throws, the catch below takes it, and the web view
            // stays unloaded while the view is still returned.
            JSONObject jsonObject = new JSONObject(paymentResponseJson);
            JSONObject paymentResponseObject = jsonObject.getJSONObject("paymentResponse");
            String paymentId = paymentResponseObject.getString("id");
            JSONObject linksJSONObject = paymentResponseObject.getJSONObject("_links");
            JSONObject redirectJSONObject = linksJSONObject.getJSONObject("redirect");
            String redirectUrlString = redirectJSONObject.getString("href");

            webView.loadUrl(redirectUrlString);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // The client receives this dialog and the payment id read above.
            webView.setWebViewClient(new ThreeDsWebViewClient(this, paymentId));

        } catch (Exception ex) {

        }

        return view;
    }
}
