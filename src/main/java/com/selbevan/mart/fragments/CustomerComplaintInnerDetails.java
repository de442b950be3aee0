/*
 * Shows one complaint tag as a page of the complaint flow. In Report a problem mode
 * (AppSession.feedbackPageCount is 0) it asks a yes/no question; in rating mode the product list
 * opens at once, and Back, Next and Submit are chosen from the page's position. When the item
 * adapter requests a photo, an image picker opens, and onActivityResult encodes the picked image
 * as base64 PNG and uploads it through PhotoUploadCallback. Next and Submit first run
 * validateSelection, then saveDetails stores the page's item ids, image tokens and comment in
 * session.notificationHolders under the tag title. Back and Next only send "broadcast" intents,
 * while Submit passes the session to FeedbackSubmitter.
 */
package com.selbevan.mart.fragments;

import retrofit2.Call;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.ReportItemsAdapter;
import com.selbevan.mart.models.ComplaintSingleModel;
import com.selbevan.mart.models.Product;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.AnswerChangeListener;
import app.callbacks.PhotoUploadCallback;
import app.api.ApiService;
import app.api.ApiClient;
import app.callbacks.InnerDetailsListener;
import app.callbacks.ReportItemsListener;
import app.callbacks.InnerDetailsScrollListener;
import app.session.AppSession;
import app.session.CrashReporter;
import app.session.AppUtils;
import app.session.DialogHelper;
import app.session.FeedbackSubmitter;
import app.listeners3.ScreenCallback;
import com.google.gson.JsonObject;

import com.github.dhaval2404.imagepicker.ImagePicker;

import okhttp3.ResponseBody;

public class CustomerComplaintInnerDetails extends Fragment implements ReportItemsAdapter.UploadListener {
    /**
     * Zero serves both as the empty selection count and as the feedbackPageCount value for Report
     * a problem mode.
     */
    public static final int DEFAULT_COUNT = 0;
    @BindView(R.id.progress)
    public ProgressBar progressBar;
    /**
     * Request code given to the picker. onActivityResult does not check requestCode, so it treats
     * any result delivered to this fragment as a picked photo.
     */
    private static final int REQUEST_IMAGE = 2404;
    public ArrayList<Product> productList = new ArrayList<>();
    public ReportItemsAdapter itemsAdapter;
    public TextView photoStatusView;
    @BindView(R.id.lblQuestion)
    public TextView lblQuestion;
    @BindView(R.id.lblItems)
    public TextView lblItems;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroupYesNo;
    @BindView(R.id.radioButtonYes)
    public RadioButton radioButtonYes;
    @BindView(R.id.radioButtonNo)
    public RadioButton radioButtonNo;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(R.id.selectionGroup)
    public Group groupLower;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerViewItemLists;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.ltDownArrow)
    public LottieAnimationView ltDownArrow;
    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.btnNext)
    public Button btnNext;
    @BindView(R.id.margin)
    public View margin;
    public ApiService apiService;
    /**
     * Set by onUploadRequested because the picker answers later. selectedPosition then picks the
     * product in onActivityResult, and it stays -1 until the first request.
     */
    public ReportItemsAdapter.ItemViewHolder selectedHolder;
    public ComplaintSingleModel complaint;
    @BindView(R.id.textView122)
    public EditText etComments;
    public ProgressDialog uploadDialog;
    @BindView(R.id.textView119)
    public TextView labelComments;
    public int itemPosition;
    public AppSession session;
    /**
     * Filled by the adapter's listeners rather than here. For reasons that need photos,
     * validateSelection passes only when both hold the same number of entries, and saveDetails
     * joins the token values in the HashMap's own order.
     */
    public ArrayList<String> selectedItemIds = new ArrayList<>();
    public HashMap<String, String> imageTokens = new HashMap<>();
    public int selectedPosition = -1;
    public Call<ResponseBody> uploadCall;
    public Boolean answered = false;
    /**
     * Guards against a second submit while one is in progress; see submit for when it is cleared.
     */
    public boolean submitting = false;

    /**
     * Records the requesting row, its position and its status label before opening the picker,
     * because onActivityResult needs all three once the image returns.
     */
    @Override
    public void onUploadRequested(ReportItemsAdapter.ItemViewHolder holder, int position, TextView viewWithStatus) {
        selectedHolder = holder;
        selectedPosition = position;
        String tag = complaint.getTag().title;
        AppController.getInstance().trackEvent("Help Center", tag + " " + "item photo" + " " + "tap", tag + " " + "image " + " " + "tap");
        photoStatusView = viewWithStatus;
        String[] mimeTypes = new String[]{"image/png", "image/jpg", "image/jpeg"};
        // Image limits: 500 KB, 740 by 1024 pixels. The picker asks camera or gallery first.
        ImagePicker.with(this)
                .galleryMimeTypes(mimeTypes)
                .compress(500)
                .maxResultSize(740, 1024)
                .start(REQUEST_IMAGE);
    }

    /**
     * Dismisses only a dialog that is showing, and only while the activity is not finishing. Any
     * exception, including one from a detached fragment where getActivity() is null, goes to
     * CrashReporter instead of propagating.
     */
    public void dismissUploadDialog() {
        try {
            if (uploadDialog != null && uploadDialog.isShowing()) {
                if (!getActivity().isFinishing()) {
                    uploadDialog.dismiss();
                }
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    public CustomerComplaintInnerDetails() {
    }

    /**
     * Going back neither validates nor saves. It only sends the "broadcast" action, which
     * CustomerComplaintFragment's receiver listens for.
     */
    @OnClick(R.id.btnBack)
    public void clickOnBack() {
        AppUtils.getInstance().hideKeyboard(getActivity());
        AppController.getInstance().trackEvent("Help Center", "Back tap", complaint.getTag().title + "tab");
        Intent intent = new Intent("broadcast");
        intent.putExtra("broadcastMsg", "back");
        getActivity().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Logs the raw comment text as an analytics label, then sends "next".
     */
    public void sendNextBroadcast() {
        AppUtils.getInstance().hideKeyboard(getActivity());
        AppController.getInstance().trackEvent("Help Center", "Next tap", complaint.getTag().title + "tab");
        AppController.getInstance().trackEvent("Help Center", complaint.getTag().title + " " + "issue comment", etComments.getText().toString());
        Intent intent = new Intent("broadcast");
        intent.putExtra("broadcastMsg", "next");
        getActivity().getApplicationContext().sendBroadcast(intent);
    }

    /**
     * In Report a problem mode details are saved only when Yes is checked, while every rating-mode
     * page saves. Example: with count 0 and No checked, the page adds no entry but still sends
     * "next"; if its item section is GONE, validateSelection has already removed any earlier entry
     * for the tag.
     */
    @OnClick(R.id.btnNext)
    public void clickOnNext() {
        if (validateSelection()) {
            if (AppSession.feedbackPageCount == DEFAULT_COUNT && radioButtonYes.isChecked()) {
                saveDetails();
            } else if (AppSession.feedbackPageCount > DEFAULT_COUNT) {
                saveDetails();
            }
            sendNextBroadcast();
        }
    }

    @OnClick(R.id.ltDownArrow)
    public void moveToBottom() {
        scrollToBottom();
    }

    /**
     * Scrolls only when there is content below. The scroll is posted 200 ms later through a
     * Handler on the calling thread's looper rather than run at once.
     */
    public final void scrollToBottom() {
        if (nestedScrollView.canScrollVertically(1)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 200);
        }
    }

    /**
     * Returns true when the page may move on, and shows the matching dialog otherwise. A GONE item
     * section always passes, after its saved entry is dropped. Example: a visible section with two
     * items selected, an empty comment and tag "different" fails with the comment-mandatory
     * dialog. With a comment, a tag accepted by isComplaintReason and one image token for those
     * two items, it fails with the photo dialog; with two tokens it passes.
     */
    public final boolean validateSelection() {
        // Clear the saved details when the item section is hidden
        if (groupLower.getVisibility() == View.GONE) {
            session.notificationHolders.remove(complaint.getTag().title);
        }

        // Condition, If the item section is shown, no items are selected and comment is empty then error
        if (groupLower.getVisibility() == View.VISIBLE && selectedItemIds.size() == DEFAULT_COUNT && etComments.getText().toString().trim().isEmpty()) {
            showErrorDialog("Select Items!", getString(R.string.error_dialog_select_message));
            return false;
        }

        // Condition, If the item section is shown and count is 0 then error
        if (groupLower.getVisibility() == View.VISIBLE && selectedItemIds.size() == DEFAULT_COUNT) {
            showErrorDialog("Select Items!", getString(R.string.error_dialog_select_message));
            return false;
        }

        // The remaining checks only apply when items are selected and the item section is not hidden
        if (selectedItemIds.size() != 0 && groupLower.getVisibility() != View.GONE) {
            // Condition, If no items are selected and comment is empty then error
            if (selectedItemIds.size() <= DEFAULT_COUNT && etComments.getText().toString().trim().isEmpty()) {
                showErrorDialog("Add Details!", "Please select the item or add your comments.");
                return false;
            }

            // Condition,
            // If issue is different and comment is empty then
            // comment is mandatory, so show error.
            if (complaint.getTag().title.equalsIgnoreCase("different") && etComments.getText().toString().trim().isEmpty()) {
                showErrorDialog("Provide Details!", getString(R.string.error_dialog_comment_mandatory));
                return false;
            }

            // Condition, If photos are mandatory for this reason and
            // Selected items count is equal to number of photos uploaded then return true,
            // Else
            // Show photo is mandatory error
            if(AppUtils.getInstance().isComplaintReason(complaint.getTag().title)) {
                if ((selectedItemIds.size() == imageTokens.size())) {
                    return true;
                } else {
                    showErrorDialog("Upload Photo!", getString(R.string.error_dialog_photo_mandatory));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * For the "different" tag, whose comment is mandatory, the OK button also scrolls to the
     * bottom before dismissing.
     */
    public void showErrorDialog(String title, String msg) {
        DialogHelper.getInstance().showMessageDialog(getActivity(), title, msg, getActivity().getString(R.string.ok), new DialogHelper.ButtonClickCallback() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (complaint.getTag().title.equalsIgnoreCase("different")) {
                    scrollToBottom();
                }
                dialogInterface.dismiss();
            }
        }, true, false);
    }

    /**
     * Builds one object per page and stores it under the tag title, replacing that tag's earlier
     * entry; keys are added only when non-empty. Example: items "11" and "14" with no photos and
     * no comment give {"order_item_id":"11,14"}. An entry with no keys is still stored and makes
     * notificationHolders non-empty, which is what CustomerComplaintFragment's back handler checks
     * before asking for confirmation.
     */
    public final void saveDetails() {
        etComments.clearFocus();
        JsonObject notificationParams = new JsonObject();
        String ids = "";
        String comma = ",";
        if (selectedItemIds.size() > 0) {
            ids = TextUtils.join(comma, selectedItemIds);
        }
        String tokens = "";
        if (this.imageTokens.size() > 0) {
            tokens = TextUtils.join(comma, this.imageTokens.values());
        }
        if (!ids.isEmpty()) {
            notificationParams.addProperty("order_item_id", ids);
        }
        if (!tokens.isEmpty()) {
            notificationParams.addProperty("image_tokens", tokens);
        }
        // The comment is not trimmed, so a whitespace-only comment is stored even though
        // validateSelection treats it as empty.
        if (!etComments.getText().toString().isEmpty()) {
            notificationParams.addProperty("comments", etComments.getText().toString());
        }
        session.notificationHolders.put(complaint.getTag().title, notificationParams);
    }

    /**
     * The status label is hidden and the progress dialog shown before the result code is read. A
     * failed pick or a failed bitmap read shows the label again and dismisses the dialog, while a
     * successful pick leaves the dialog up during the upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoStatusView.setVisibility(View.GONE);
        try {
            if (uploadDialog == null) {
                uploadDialog = new ProgressDialog(getActivity());
            }
            uploadDialog.setMessage("Uploading Photo ...");
            if (!uploadDialog.isShowing()) {
                uploadDialog.show();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }

        if (resultCode == Activity.RESULT_OK) {
            Uri pickedImageUri = data.getData();
            Bitmap bitmap = null;
            try {
                // getBitmap reads the whole image into memory; an IOException ends the attempt
                // with the label visible again.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), pickedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
                photoStatusView.setVisibility(View.VISIBLE);
                dismissUploadDialog();
                return;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality of 100. The size was already
            // bounded to 740 by 1024 by the picker.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT wraps the output with line breaks.
            String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

            JsonObject uploadParams = new JsonObject();
            uploadParams.addProperty("order_id", complaint.getOrderId());
            uploadParams.addProperty("base64image", encoded);
            // selectedPosition, set in onUploadRequested, must still index productList when the
            // result arrives.
            uploadParams.addProperty("order_item_id", productList.get(selectedPosition).getOrderItemId());
            uploadParams.addProperty("tag", complaint.getTag().title);

            uploadCall = apiService.uploadTicketImage(uploadParams);
            uploadCall.enqueue(new PhotoUploadCallback(CustomerComplaintInnerDetails.this, bitmap));
        } else if (resultCode != Activity.RESULT_OK) {
            photoStatusView.setVisibility(View.VISIBLE);
            dismissUploadDialog();
        } else if (resultCode == 64) {
            Activity activity = requireActivity();
            String error = null;
            if (data != null) {
                error = data.getStringExtra("extra.error");
            }
            Toast.makeText(activity, error == null ? "Unknown Error!" : error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireActivity(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Arguments are read before super.onCreate. onViewCreated treats itemPosition as the page's
     * 1-based place in the flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            itemPosition = getArguments().getInt(AppSession.complainScreenNumberKey);
            complaint = (ComplaintSingleModel) getArguments().getSerializable("data_bundle");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_complaint_inner_details, container,
                false);
        ButterKnife.bind(this, view);
        session = AppSession.initialize(getActivity());
        // Created non-cancelable here. onActivityResult makes a new one, with default settings,
        // only if this is null.
        uploadDialog = new ProgressDialog(getActivity());
        uploadDialog.setCancelable(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        // These are the Report a problem buttons, which the rating block below overrides by
        // position. The "missing" tag, compared ignoring case, gets no Back button.
        if (complaint.getTag().title.equalsIgnoreCase("missing")) {
            btnBack.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.button_text_next));
            margin.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.button_text_next));
            margin.setVisibility(View.VISIBLE);
        }

        if (AppSession.feedbackPageCount > 0) {
            answered = true; // from a rating the question is not asked: the items are open at once
            lblQuestion.setVisibility(View.GONE);
            radioGroupYesNo.setVisibility(View.GONE);
            groupLower.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.button_text_next));

            // skipped counts the pages after this one, and current equals itemPosition. Example
            // with count 3: page 3 gives skipped 0 and shows Submit plus Back; page 1 gives
            // skipped 2 and current 1 and shows Next alone; page 2 shows Back and Next. With count
            // 1, the single page shows Submit alone.
            int skipped = AppSession.feedbackPageCount - itemPosition;
            if (skipped == 0) {
                btnNext.setVisibility(View.GONE);
                margin.setVisibility(View.GONE);
                btnBack.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                if (AppSession.feedbackPageCount > 1) {
                    margin.setVisibility(View.VISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
                }
            } else if (skipped >= 1) {
                btnSubmit.setVisibility(View.GONE);
                margin.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);

                int current = AppSession.feedbackPageCount - skipped;
                if (current == 1) {
                    margin.setVisibility(View.GONE);
                    btnBack.setVisibility(View.GONE);
                }
            }
        }

        // The asterisk marks the comment as required, matching the check in validateSelection.
        if (complaint.getTag().title.equalsIgnoreCase("different")) {
            labelComments.setText(requireActivity().getResources().getString(R.string.wallet_text_comments) +" "+"*");
        } else {
            labelComments.setText(requireActivity().getResources().getString(R.string.wallet_text_comments));
        }
        // The model's list replaces the empty default, and onActivityResult indexes this same list
        // by selectedPosition.
        productList = complaint.getProductList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Measured before the list has an adapter; the scroll listener added below receives this
        // fragment for later changes.
        updateDownArrow();
        itemsAdapter = new ReportItemsAdapter(productList, getContext(), 1, complaint.getTag().title, CustomerComplaintInnerDetails.this, new InnerDetailsListener(CustomerComplaintInnerDetails.this), new ReportItemsListener(CustomerComplaintInnerDetails.this));

        recyclerViewItemLists.setLayoutManager(layoutManager);
        recyclerViewItemLists.setAdapter(itemsAdapter);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new InnerDetailsScrollListener(CustomerComplaintInnerDetails.this));

        radioGroupYesNo.setOnCheckedChangeListener(new AnswerChangeListener(CustomerComplaintInnerDetails.this));
        lblQuestion.setText(complaint.getTag().question.question);
        lblItems.setText(complaint.getTag().question.checkItems);
    }

    /**
     * Shows the animated arrow only while the scroll view has content below.
     */
    public final void updateDownArrow() {
        if (nestedScrollView.canScrollVertically(1)) {
            ltDownArrow.setVisibility(View.VISIBLE);
        } else {
            ltDownArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Runs validation before the re-entry guard, then stores this page's details. submitting ends
     * up as fillDeliveryRequest's result. False clears the guard and shows the generic error; true
     * keeps further taps out until ScreenCallback.onShow clears it, and onHide only hides the
     * progress bar.
     */
    @OnClick(R.id.btnSubmit)
    public void submit() {
        if (!validateSelection()) {
            return;
        }
        if (submitting) {
            return;
        }
        saveDetails();
        submitting = true;
        submitting = AppUtils.fillDeliveryRequest(session, "");
        if (submitting) {
            // FeedbackSubmitter.instance is created on first use and reused afterwards.
            if (FeedbackSubmitter.instance == null) {
                FeedbackSubmitter.instance = new FeedbackSubmitter();
            }
            FeedbackSubmitter submitter = FeedbackSubmitter.instance;
            progressBar.setVisibility(View.VISIBLE);
            submitter.submitFeedback(session, requireContext(), new ScreenCallback() {
                @Override
                public void onShow() {
                    progressBar.setVisibility(View.GONE);
                    submitting = false;
                }

                @Override
                public void onHide() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            showErrorDialog(getString(R.string.error_dialog_title), getString(R.string.error_dialog_msg));
        }
    }
}
