/*
 * Shows a single reused order-rating dialog and sends the user's rating to the server. getInstance
 * replaces the static context, session and review manager on every call, and show then builds a
 * fresh non-cancelable dialog with the order total and date, a star bar and a feedback list.
 * Ratings of 4 or 5 are sent as soon as Submit is tapped. A rating of 1 to 3 first moves the
 * dialog into an animated feedback step, and the next Submit sends the rating with the selected
 * feedback ids joined by commas. Close sends the chosen rating if there is one, or a decline
 * request if not, and then dismisses. submitRating disables both buttons while a request is
 * pending and resetSubmitButton restores them, while the button listener classes read the static
 * context and session kept here.
 */
package app.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.FeedbackListAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import com.selbevan.mart.models.Feedback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;

/**
 * Rating System implementation for Android
 */
public class RatingDialog implements FeedbackListAdapter.FeedbackClickListener {

    /**
     * The one shared object; its view fields and selections outlive each dialog, so show resets
     * them every time.
     */
    public static RatingDialog instance;
    /**
     * Replaced on each getInstance call; the snooze and never-ask listeners write the reminder
     * time through its inner prefs.
     */
    public static AppSession prefs;

    public static boolean isEnabled;

    public static boolean isDismissed;

    /**
     * Static and overwritten by getInstance; show, the click handlers and the market listener all
     * use it for windows, strings and intents.
     */
    public static Context appContext;
    public Dialog dialog;
    public ResultListener callback;
    /**
     * 0 means no star picked yet; every other value is a whole star count, because the bar
     * listener rounds up.
     */
    public int rating = 0;
    /**
     * Rebuilt on every getInstance call from the application context when one exists.
     */
    public static com.google.android.play.core.review.ReviewManager networkClient;

    public static boolean isDialogShowing;
    public TextView amountText;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout ratingLayout, feedbackLayout, headerLayout;
    /**
     * Set when Close is tapped and cleared again by show.
     */
    public boolean isCancelled = false;
    /**
     * Once true, the rating is frozen, the bar ignores touches, and Submit sends the rating with
     * feedback instead of opening the feedback step.
     */
    public boolean isShowingFeedback = false;
    /**
     * Picks the submit label (thanks message or loader, Next or unchanged) and which analytics
     * label a feedback-step Submit reports.
     */
    public boolean isLastStep;
    public AppCompatRatingBar ratingBar;
    public View divider, fadeView;
    public View lineLeft, lineRight;
    public Button closeButton, submitButton;
    public ImageView bigIcon, targetIcon;
    public TextView dateText;
    public List<Feedback> feedbacks;
    public RecyclerView feedbackList;
    /**
     * Cleared at the start of each show and turned into the request's comma-separated id string by
     * joinFeedbackIds.
     */
    public List<String> selectedFeedbackIds = new ArrayList<String>();


    /**
     * Returns the single shared instance, but replaces the static context, session and network
     * client on every call. The context must be an Activity, because dismiss and show cast it.
     */
    public static RatingDialog getInstance(final Context context) {
        // Created only on the first call; later calls reuse the object but still overwrite the
        // static fields below.
        if (instance == null)
            instance = new RatingDialog();

        appContext = context;
        prefs = AppSession.initialize(context);

        // Prefers the application context for the review manager and falls back to the given
        // context when that is null.
        Context cntx = context.getApplicationContext();
        if (cntx == null) {
            cntx = context;
        }

        networkClient = com.google.android.play.core.review.ReviewManagerFactory.create(cntx);

        return instance;
    }


    /**
     * Closes the dialog only when it exists, is on screen and its Activity is not finishing; an
     * exception from dismiss is reported rather than thrown, and isDismissed is reset either way.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing() && !((Activity) appContext).isFinishing()) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
                CrashReporter.getInstance().recordError(ex);
            }
        }
        isDismissed = false;
    }


    /**
     * Static, so it takes the dialog explicitly. It relabels and locks the buttons, then sends
     * rating_declined 0 with the rating and feedback id string. orderDisplayId is not put in the
     * request and is only passed on to the callback.
     */
    public static void submitRating(final RatingDialog rating_dialog, final int orderId, final int rating, final String orderDisplayId, final String feedback) {
        CrashReporter.getInstance().logMessage("Rating Dialog Submit Tapped");

        if (rating_dialog.isLastStep) {
            rating_dialog.submitButton.setText(appContext.getString(R.string.all_your_feedbacks_are_valuable_for_us));
        } else {
            rating_dialog.submitButton.setText(appContext.getString(R.string.submitting_loader));
        }
        // Locking both buttons stops a second submit or a close while the request is pending;
        // resetSubmitButton unlocks them.
        rating_dialog.submitButton.setEnabled(false);
        rating_dialog.closeButton.setEnabled(false);

        JsonObject params = new JsonObject();
        params.addProperty("order_id", orderId);
        params.addProperty("rating_declined", 0);
        params.addProperty("rating", rating);
        params.addProperty("feedbackIds", feedback);

        // The request runs asynchronously; RatingSubmitCallback gets the same values to handle the
        // reply.
        ApiClient.getInstance().retrofit.create(ApiService.class).submitOrderRating(params).enqueue(new RatingSubmitCallback(rating_dialog, orderId, rating, orderDisplayId, feedback));
    }

    /**
     * Undoes the label and disabled state that submitRating sets; it needs show to have assigned
     * the buttons first.
     */
    public final void resetSubmitButton() {
        //reset submit button text
        submitButton.setText(appContext.getString(R.string.submit));
        submitButton.setEnabled(true);
        closeButton.setEnabled(true);
    }

    /**
     * Joins the ids with a comma between each pair and none at the end; for example ["4","9","12"]
     * gives "4,9,12", one id gives just that id, an empty list gives "", and duplicates are kept.
     */
    public final String joinFeedbackIds() {
        String feedbackIds = "";
        int size = selectedFeedbackIds.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                feedbackIds += selectedFeedbackIds.get(i);
                if ((i != size - 1)) {
                    feedbackIds += ",";
                }
            }
        }
        return feedbackIds;
    }

    /**
     * Presents the rating dialog
     */
    public void show(final int orderId, double total, final String orderDisplayId, final String orderDate, boolean isLastStep, final List<Feedback> feedbacks, final ResultListener callback) {
        // Every call starts from a new Dialog and clears the rating, step flags and selections,
        // because the shared instance keeps them from the last showing.
        this.callback = callback;
        this.dialog = new Dialog(appContext);
        this.rating = 0;
        this.isLastStep = isLastStep;

        // The platform requires window features to be requested before setContentView, so this
        // must stay above the inflate.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background lets the inflated layout's own shape show at the edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.selectedFeedbackIds.clear();
        this.isCancelled = false;
        this.isShowingFeedback = false;


        LayoutInflater inflater = LayoutInflater.from(appContext);
        final View view = inflater.inflate(R.layout.dialog_rating, null);
        dialog.setContentView(view);

        //dialog configurations
        dialog.setCancelable(false);

        amountText = view.findViewById(R.id.order_total);
        titleText = view.findViewById(R.id.title_header);
        subtitleText = view.findViewById(R.id.dialog_message);
        ratingLayout = view.findViewById(R.id.rating_layout);
        feedbackLayout = view.findViewById(R.id.feedback_layout);
        headerLayout = view.findViewById(R.id.header_layout);
        LinearLayout footerLayout = view.findViewById(R.id.footer_layout);
        RelativeLayout sliderLayout = view.findViewById(R.id.sliderLayout);
        divider = view.findViewById(R.id.divider);
        lineLeft = view.findViewById(R.id.line_left);
        lineRight = view.findViewById(R.id.line_right);
        ImageView mainIcon = view.findViewById(R.id.dialog_icon);
        bigIcon = view.findViewById(R.id.emoji_icon);
        // Keeps the emoji drawn above its siblings while it animates across them.
        bigIcon.bringToFront();
        targetIcon = view.findViewById(R.id.emoji_target_icon);
        fadeView = view.findViewById(R.id.rating_feedback_fade_in);
        dateText = view.findViewById(R.id.date_text);
        closeButton = view.findViewById(R.id.closeButton);
        submitButton = view.findViewById(R.id.submitButton);

        amountText.setText("Rs " + AppUtils.getInstance().formatWithThousands(total) + "");

        // This local shadows the dateText field; it stays empty if parsing fails, so the label is
        // then blank.
        String dateText = "";
        try {
            // show the order date as "Today", "Tomorrow" or "dd MMM yyyy"
            Locale locale = Locale.US;
            // orderDate must match "yyyy-MM-dd HH:mm:ss"; null or any other shape throws here and
            // is reported below. Locale.US keeps the month abbreviations in English.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).parse(orderDate);
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", locale);
            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();
            // Taken after today has been captured, so the calendar now holds the same time one day
            // later.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Date tomorrow = calendar.getTime();
            String todayText = displayFormat.format(today);
            String tomorrowText = displayFormat.format(tomorrow);
            dateText = displayFormat.format(date);
            // Comparing the formatted strings compares only day, month and year, so any order time
            // on the current day shows "Today" and any on the next day shows "Tomorrow".
            if (todayText.equals(dateText)) {
                dateText = "Today";
            } else if (tomorrowText.equals(dateText)) {
                dateText = "Tomorrow";
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
        this.dateText.setText(dateText);

        ratingBar = view.findViewById(R.id.amrating);
        feedbackList = view.findViewById(R.id.feedback_recycler_view);
        feedbackList.setLayoutManager(new LinearLayoutManager(appContext));
        // The adapter gets the feedbacks passed to show, and this dialog as its click listener.
        FeedbackListAdapter feedbackListAdapter = new FeedbackListAdapter(feedbacks, this, appContext, false);
        feedbackList.setAdapter(feedbackListAdapter);

        // Rounds the bar value up, so 2.5 becomes 3, then writes the stored rating back; in the
        // feedback step the rating is not updated, so the bar snaps back to the frozen value.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (!isShowingFeedback) {
                    RatingDialog.this.rating = (int) (Math.ceil(v));
                }
                ratingBar.setRating(RatingDialog.this.rating);
            }
        });

        // There are four cases: a rating of 4 or 5 is sent with no ids, a tap in the feedback step
        // sends the rating with the joined ids, a rating of 1 to 3 opens the feedback step, and a
        // rating of 0 shows a toast. For example, a rating of 3 opens the feedback step on the
        // first tap and is sent on the second.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //scenario - 1: Rating >3, when Submit Tapped
                if (RatingDialog.this.rating > 3) {
                    AppController.getInstance().trackEvent("Order", "Rating page buttons tap", "Rating Dialog Submit Tapped");
                    submitRating(RatingDialog.this, orderId, RatingDialog.this.rating, orderDisplayId, "");
                }
                //scenario - 2: Rating <=3, when Submit Tapped
                else {
                    /**
                     * Here Submit button will work in two different ways -
                     * 1. Show feedbacks in Dialog with "Submit"/"Next" text or
                     * 2. If user is coming out of feedbacks dialog. Then it will submit the rating and feedbacks
                     */
                    if (isShowingFeedback) {
                        //selected feedbacks
                        String feedbackIds = joinFeedbackIds();

                        if (!isLastStep) {
                            AppController.getInstance().trackEvent("Order", "Feedback Page buttons tap", "Next tap");
                        } else {
                            AppController.getInstance().trackEvent("Order", "Feedback Page buttons tap", "Submit tap");
                        }

                        // API call for ratings/reasons
                        submitRating(RatingDialog.this, orderId, rating, orderDisplayId, feedbackIds);
                    } else {
                        // Ratings above 3 were handled earlier, so only 0 reaches the toast
                        // branch.
                        if (rating < 4 && rating > 0) {
                            // Set first, so the bar listener freezes the rating and the next
                            // Submit sends it.
                            isShowingFeedback = true;
                            //show feedbacks
                            if (!isLastStep) {
                                // On the last step the label is left as it is.
                                submitButton.setText(appContext.getString(R.string.next));
                            }
                            // Consuming every touch stops the user from changing the bar; the
                            // listener only lives as long as this inflated view.
                            ratingBar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });

                            // Read before any animation starts. The header then rises by this Y
                            // plus the title height plus 70 px; for example, Y 40 and height 60
                            // lift it 170 px.
                            float startYPoint = titleText.getY();

                            // One fade-out Animation object is started on all four views, so they
                            // fade in step.
                            Animation fadeAnim = AnimationUtils.loadAnimation(appContext, R.anim.fade_out);

                            titleText.startAnimation(fadeAnim);
                            ratingLayout.startAnimation(fadeAnim);
                            divider.startAnimation(fadeAnim);
                            subtitleText.startAnimation(fadeAnim);

                            headerLayout.animate().translationY(-startYPoint - titleText.getHeight() - 70).setDuration(appContext.getResources().getInteger(R.integer.feedback_animation_duration)).start();
                            lineLeft.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.VISIBLE);
                            int x_cord, y_cord;
                            int[] location = new int[2];

                            targetIcon.getLocationOnScreen(location);
                            x_cord = location[0];
                            y_cord = location[1];
                            // Type 0 is Animation.ABSOLUTE, so both moves run in pixels from 0 to
                            // the target icon's on-screen x and y.
                            Animation anim = new TranslateAnimation(0,
                                    0, 0, x_cord, 0,
                                    0, 0, y_cord);  //translate from(left, x, y) to(right, x, y)


                            anim.setFillAfter(true);
                            anim.setDuration(appContext.getResources().getInteger(R.integer.feedback_animation_duration));

                            // No pivot is given, so it shrinks to 45% toward the view's top-left
                            // corner.
                            ScaleAnimation scaleAnim = new ScaleAnimation((float) 1.0, (float) 0.45, (float) 1.0, (float) 0.45);
                            scaleAnim.setDuration(appContext.getResources().getInteger(R.integer.feedback_animation_duration));
                            scaleAnim.setFillAfter(true);

                            // true makes the two child animations share one interpolator.
                            AnimationSet as = new AnimationSet(true);
                            as.setFillAfter(true);
                            as.addAnimation(anim);
                            as.addAnimation(scaleAnim);

                            as.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // The emoji image is swapped for the small feedback icon as
                                    // soon as the set starts.
                                    bigIcon.setImageResource(R.drawable.ic_feedback_small);
                                }
                            });


                            bigIcon.getY();
                            // The big emoji fades out while moving 110 px left and 50 px up and
                            // halving its size, in half the configured duration.
                            bigIcon.animate().alpha((float) 0).translationX(-110).translationY(-50).scaleY((float) 0.5).scaleX((float) 0.5).setDuration(appContext.getResources().getInteger(R.integer.feedback_animation_duration) / 2).start();

                            // Animates the target icon back to no offset, full size and full
                            // opacity over the full duration.
                            targetIcon.animate().translationY(0).alpha((float) 1).translationX(0).scaleX((float) 1).scaleY((float) 1).setDuration(appContext.getResources().getInteger(R.integer.feedback_animation_duration)).start();
                            // The fade view disappears while the feedback layout fades in, both
                            // over the same duration.
                            fadeView.animate().alpha((float) 0).setDuration(appContext.getResources().getInteger(R.integer.feedback_animation_duration)).start();
                            feedbackLayout.animate().alpha((float) 1).setDuration(appContext.getResources().getInteger(R.integer.feedback_animation_duration)).start();
                            feedbackList.setVisibility(View.VISIBLE);
                            feedbackList.animate().translationY(0).scaleY(1).scaleX(1).setDuration(appContext.getResources().getInteger(R.integer.feedback_animation_duration)).start();
                            // Rebinds every row so the list draws now that it is visible.
                            feedbackList.getAdapter().notifyDataSetChanged();
                        } else {
                            Toast.makeText(appContext, appContext.getResources().getString(R.string.no_rating_selected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Close never just discards a picked rating: if a star was chosen it is sent with any
        // selected ids, otherwise a decline goes out. In both cases the dialog is dismissed right
        // after the request is queued, without waiting for the reply.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancelled = true;
                if (isShowingFeedback) {
                    AppController.getInstance().trackEvent("Order", "Feedback Page buttons tap", "Close tap");
                } else {
                    AppController.getInstance().trackEvent("Order", "Rating page buttons tap", "Rating Dialog Cancel Tapped");
                }

                //rating is tapped
                if (RatingDialog.this.rating > 0) {
                    String feedbackIds = joinFeedbackIds();
                    submitRating(RatingDialog.this, orderId, RatingDialog.this.rating, orderDisplayId, feedbackIds);
                }
                // rating is not tapped: decline the rating
                else {

                    CrashReporter.getInstance().logMessage("Rating Dialog Cancel Tapped");

                    JsonObject params = new JsonObject();
                    params.addProperty("order_id", orderId);
                    // A decline carries no rating property at all, only the order, the flag 1 and
                    // an empty id string.
                    params.addProperty("rating_declined", 1);
                    params.addProperty("feedbackIds", "");

                    ApiClient.getInstance().retrofit.create(ApiService.class).submitOrderRating(params)
                            .enqueue(new RatingErrorCallback(RatingDialog.this));
                }
                dismiss();
            }
        });

        /**
         * Present the dialog to the user
         */
        try {
            // The dialog only opens if it is not already showing and its Activity is not
            // finishing, because a finishing Activity cannot host a new window; any exception from
            // show is reported.
            if (dialog != null && !dialog.isShowing() && !((Activity) appContext).isFinishing()) {
                AppController.getInstance().trackSearch("NPSScreen");
                CrashReporter.getInstance().logMessage("Rating Dialog Shown");
                dialog.show();
            }
        } catch (Exception ex) {
            CrashReporter.getInstance().recordError(ex);
        }
    }

    // ================================================================================
    // Public Interfaces
    // ================================================================================

    public interface ResultListener {
        /**
         * This callback is triggered when the rating has occurred
         */
        void onRatingResult(int orderId, int rating);
    }
}
