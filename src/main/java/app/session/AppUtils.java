/*
 * Gathers the app's shared helpers on one lazily created instance: Glide image loading, date and
 * number formatting, full-screen fragment dialogs, sign-in routing, link sharing, and payment
 * setup. Most helpers take a Context, and many cast it to Activity or FragmentActivity, so callers
 * must pass a live screen rather than an application context. Several methods read or write the
 * shared AppSession, such as its customer, delivery holders, flow type and preferences. Most
 * failures are handed to CrashReporter and end in an empty, null or false result instead of an
 * exception, so callers should check return values.
 */
package app.session;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.api.ApiService;
import app.api.ResponseCallback;
import common.util.CommonUtils;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.activity.SignInActivity;
import com.selbevan.mart.activity.SubscriptionMainPage;
import com.selbevan.mart.fragments.CvvDialog;
import com.selbevan.mart.fragments.MultipleCardSelection;
import com.selbevan.mart.fragments.PaymentNotSuccessDialog;
import com.selbevan.mart.fragments.ThreeDsPaymentDialg;
import com.selbevan.mart.models.CardDetail;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.models.Product;

import io.intercom.android.sdk.Intercom;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import androidx.fragment.app.FragmentTransaction;

import org.json.JSONException;
import org.json.JSONObject;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import telenor.com.ep_v1_sdk.EasypaySdk;
import telenor.com.ep_v1_sdk.config.model.EPConfiguration;

import okhttp3.ResponseBody;

/**
 * Holds no per-call state apart from progressDialog, so the single instance returned by
 * getInstance can be reused from any screen.
 */
public class AppUtils {
    /**
     * Set by the first getInstance call and never cleared, so later calls return the same object
     * for the life of the process.
     */
    public static AppUtils instance = null;

    /**
     * Creates the instance on the first call without any locking; after that the stored instance
     * is returned.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }

        return instance;
    }

    /**
     * Within this class the field is only read, and dismissed when showing, by
     * dismissProgressDialog and by the referral-link callback; whatever assigns it must do so on
     * this same instance.
     */
    public ProgressDialog progressDialog=null;

    /**
     * Moves every non-empty delivery object from session.notificationHolders into
     * session.notificationHolder under the same key, then adds optional comments and delivered =
     * 1. comments must not be null, because isEmpty is called on it.
     */
    public static boolean fillDeliveryRequest(AppSession session, String comments) {
        for (Map.Entry<String, com.google.gson.JsonObject> entry : session.notificationHolders.entrySet()) {
            com.google.gson.JsonObject delivery = entry.getValue();
            // Null or empty JsonObjects are skipped, so a key with nothing recorded never reaches
            // the request.
            if (delivery != null && delivery.size() > 0) {
                session.notificationHolder.add(entry.getKey(), delivery);
            }
        }
        // The holders are cleared only after they are merged, so a second call starts from an
        // empty map and does not merge the same entries twice.
        session.notificationHolders.clear();

        // An empty string adds no "comments" property at all, so the request carries no empty
        // comments field.
        if (!comments.isEmpty()) {
            session.notificationHolder.addProperty("comments", comments);
        }

        session.notificationHolder.addProperty("delivered", 1);

        // Splits the serialized object on every comma and returns false only when there are
        // exactly two pieces. For example, {"comments":"late","delivered":1} gives two pieces and
        // returns false, while {"delivered":1} alone gives one piece and returns true. Commas
        // inside values are counted as well.
        return session.notificationHolder.toString().split(",").length != 2;
    }

    /**
     * Loads url into image through Glide, with placeholder and error drawables, full disk caching
     * and the memory cache turned on. The listener sees the load result before the image is set.
     */
    public void loadSliderImage(Context context, String url, ImageView image, int placeholder, int error, com.bumptech.glide.request.RequestListener<Drawable> listener) {
        try {
            // Nothing happens unless context is an Activity that is not finishing, which keeps
            // Glide from starting a request for a screen that is going away. An application
            // context therefore never loads anything here.
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                // An empty url shows the error drawable straight away. A null url throws here, and
                // the catch below records the exception without changing the view.
                if (!url.equals("")) {
                    com.bumptech.glide.RequestBuilder<Drawable> drawableF = com.bumptech.glide.Glide.with(image.getContext()).load(url);
                    drawableF.addListener(listener);
                    drawableF.apply(new com.bumptech.glide.request.RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).fitCenter().skipMemoryCache(false)).into(image);
                    Log.d("subscriptionSliderUrl",url);
                } else {
                    image.setImageResource(error);
                }
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Like loadSliderImage, with a small thumbnail shown while the full image loads.
     */
    public void loadSliderThumbnailImage(Context context, String url, String thumbnailUrl, ImageView image, int placeholder, int error, com.bumptech.glide.request.RequestListener<Drawable> listener) {
        try {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                if (!url.equals("")) {
                    com.bumptech.glide.RequestBuilder<Drawable> drawableF = com.bumptech.glide.Glide.with(image.getContext()).load(url);
                    // A second Glide request for thumbnailUrl is shown while the full image is
                    // loading. Both requests use the ImageView's own context, so they are tied to
                    // the same lifecycle.
                    drawableF.thumbnail(com.bumptech.glide.Glide.with(image.getContext()).load(thumbnailUrl));
                    drawableF.addListener(listener);
                    drawableF.apply(new com.bumptech.glide.request.RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).fitCenter().skipMemoryCache(false)).into(image);
                } else {
                    image.setImageResource(error);
                }
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Returns true only when the current time, to the second, is later than orderDate parsed as
     * yyyy-MM-dd HH:mm:ss. An orderDate one second in the past gives true, and one equal to now
     * gives false.
     */
    public boolean isDatePassed(String orderDate) {
        try {
            String storeId = AppConfig.storeId;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Now is formatted and parsed back, which drops the milliseconds, so both dates are
            // compared at whole-second precision.
            String currentDate = dateFormat.format(new Date());
            Date ast_date = null, current_date = null;
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                current_date = format2.parse(currentDate);
            } catch (ParseException e) {
                CrashReporter.getInstance().recordError(e);
            }
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                ast_date = format1.parse(orderDate);
            } catch (ParseException e) {
                CrashReporter.getInstance().recordError(e);
            }
            // If orderDate failed to parse, ast_date is still null and compareTo throws. The outer
            // catch records it, so a bad date yields false.
            if (current_date.compareTo(ast_date) > 0) {
                return true;
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
        return false;
    }


    /**
     * A product counts as having an active flash deal only when it has a deal, the deal's status
     * is not 0, and the end time from CommonUtils.flashDealEndMillis is still in the future.
     */
    public boolean isFlashDealActive(Product product) {
        if (product.getFlashDeal() == null) return false;
        if (product.getFlashDeal().getStatus() == 0) return false;
        long dealTime = CommonUtils.flashDealEndMillis(product,getInstance());
        long diff = dealTime - System.currentTimeMillis();
        // An end time equal to now, or in the past, counts as ended.
        if (diff <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Checks whether adding one more item would pass qtyLimit. A qtyLimit of 0 or less means there
     * is no limit. With a cart of 3 and a limit of 3, 4 > 3, so a toast is shown and true is
     * returned; with a cart of 2 and a limit of 3 it returns false silently.
     */
    public boolean isQuantityLimitReached(Context context, int cartQuantity, int qtyLimit) {
        if (cartQuantity + 1 > qtyLimit && qtyLimit > 0) {
            Toast.makeText(context, context.getResources().getString(R.string.limit_completed), Toast.LENGTH_LONG).show();
            return true;
        }


        return false;
    }

    /**
     * Case-insensitive match against the three reasons that count as complaints. Any other text
     * returns false, and a null reason throws.
     */
    public boolean isComplaintReason(String order_refund_reason) {
        if (order_refund_reason.equalsIgnoreCase("damage") || order_refund_reason.equalsIgnoreCase("quality") || order_refund_reason.equalsIgnoreCase("different")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same gate and Glide options as loadSliderImage, but with no listener and no thumbnail.
     */
    public void loadImage(Context context, String url, ImageView image, int placeholder,int error) {
        try {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                if (!url.equals("")) {
                    com.bumptech.glide.Glide.with(image.getContext()).load(url).apply(new com.bumptech.glide.request.RequestOptions().placeholder(placeholder).error(error).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).fitCenter().skipMemoryCache(false)).into(image);
                    Log.d("subscriptionSliderUrl",url);
                } else {
                    image.setImageResource(error);
                }
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Loads the url into image; the separate placeholder view stays shown until the image is ready
     * and is then hidden. A failed load leaves the placeholder in place.
     */
    public void loadImage(Context context, String url, ImageView image, ImageView placeHolder) {
        try {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                // Unlike the other loaders, a null url is handled here and takes the else branch
                // instead of throwing.
                if (url != null && !url.equals("")) {
                    placeHolder.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(image.getContext()).load(url).addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure
                            // handling, and the placeholder view stays visible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide still place the drawable into image after
                            // the placeholder view is hidden.
                            placeHolder.setVisibility(View.GONE);
                            return false;
                        }
                    }).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).fitCenter().skipMemoryCache(false)).into(image);
                } else {
                    placeHolder.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Opens ThreeDsPaymentDialg over the whole activity content and returns it so the caller can
     * keep a reference. context must be a FragmentActivity. There is no catch here, so a failed
     * cast reaches the caller.
     */
    public ThreeDsPaymentDialg showThreeDsDialog(JSONObject threeDs, Context context, String orderNO, Boolean backPressed) {
        androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
        // String concatenation turns a null threeDs into the text "null" instead of throwing, and
        // the fragment receives the JSON as text under param1.
        String data = "" + threeDs;
        ThreeDsPaymentDialg threeDsPaymentDialg = new ThreeDsPaymentDialg();
        Bundle args = new Bundle();
        args.putString("param1", data);
        args.putString("param2", orderNO);
        args.putBoolean("param3", backPressed);
        threeDsPaymentDialg.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the same transition code as the other fragment dialogs in this class. Replacing
        // android.R.id.content makes the fragment cover the current screen, and the back-stack
        // entry lets Back remove it.
        transaction.setTransition(4097);
        transaction.replace(android.R.id.content, threeDsPaymentDialg, null);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss still commits after the activity has saved its state, at the
        // cost that the transaction can be lost if that state is restored later.
        transaction.commitAllowingStateLoss();
        return threeDsPaymentDialg;
    }

    /**
     * Sends vendor_product_id to setStockReminder asynchronously. Only a success response that
     * contains "message" gives the user feedback, as a short toast; every failure callback is left
     * empty.
     */
    public void requestVendorProduct(String vendorProducId, ApiService apiService, Context context) {
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("vendor_product_id", vendorProducId);
        apiService.setStockReminder(params).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void logError(String error) {
                super.logError(error);
            }

            @Override
            public void onUnauthorized() {
            }

            @Override
            public void onSuccessObject(JSONObject response) {
                Log.d("sdljdsl", "" + response);
                // The toast uses the context captured at call time, so it is shown even if the
                // calling screen has since closed.
                if (response.has("message")) {
                    try {
                        Toast.makeText(context, response.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailObject(JSONObject response) {
            }

            @Override
            public void onFailMessage(String message) {
            }

            @Override
            public void onFailDetails(String title, String message) {
            }

            @Override
            public void onErrorMessage(String message, boolean connectionLost) {
            }

        });
    }

    /**
     * Switches the JVM default locale and this context's resources to appLang, for example "ur" or
     * "en", and then saves the choice through LanguageSaveTask.
     */
    public void setAppLanguage(String appLang, Context context, AppSession session) {
        Locale myLocale = new Locale(appLang);
        Locale.setDefault(myLocale);
        // A new Configuration carries only the locale, and the display metrics are passed again so
        // updateConfiguration does not lose them.
        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper runs the save after the work already queued on the main
        // thread, even when this method is itself called on that thread.
        handler.post(new LanguageSaveTask(session, appLang));
    }


    /**
     * Maps the brand name, compared without case, to its drawable. An unknown brand or a null card
     * leaves the ImageView as it was, which matters when views are reused.
     */
    public void setCardBrandIcon(CardDetail card, ImageView brand) {
        if (card != null && card.getCardBrand() != null) {
            if (card.getCardBrand().equalsIgnoreCase("Mastercard")) {
                brand.setImageResource(R.drawable.mastercard);
            } else if (card.getCardBrand().equalsIgnoreCase("Visa")) {
                brand.setImageResource(R.drawable.visa);
            } else if (card.getCardBrand().equalsIgnoreCase("American Express")) {
                brand.setImageResource(R.drawable.amex);
            } else if (card.getCardBrand().equalsIgnoreCase("Diners Club")) {
                brand.setImageResource(R.drawable.diners);
            } else if (card.getCardBrand().equalsIgnoreCase("JCB")) {
                brand.setImageResource(R.drawable.jcb);
            } else if (card.getCardBrand().equalsIgnoreCase("Discover")) {
                brand.setImageResource(R.drawable.discover);
            } else if (card.getCardBrand().equalsIgnoreCase("Maestro")) {
                brand.setImageResource(R.drawable.maestro);
            }
        }
    }


    /**
     * Writes a rough "time left until finishTime" label into txt and returns it. The incoming
     * timer argument is only returned when parsing fails before it is reset. Hours are rounded up
     * whenever minutes remain, and leftover minutes alone show as 1 hour.
     */
    public String formatTimeLeft(String finishTime, TextView txt,String timer) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            Calendar c = Calendar.getInstance();
            // Formatting now and parsing it back drops the milliseconds, in the same way as
            // isDatePassed.
            d = simpleDateFormat.parse(simpleDateFormat.format(c.getTime()));
            Date endDate = simpleDateFormat.parse(finishTime);
            long difference = endDate.getTime() - d.getTime();
            // days is the whole days; hours and minutes are the remainders within the day and
            // within the hour. For 1 day 2 h 30 min this gives days 1, hours 2 and minutes 30.
            int days = (int) (TimeUnit.MILLISECONDS.toDays(difference));
            int hours = (int) ((TimeUnit.MILLISECONDS.toHours(difference)) - TimeUnit.DAYS.toHours((long) days));
            int minutes = (int) ((TimeUnit.MILLISECONDS.toMinutes(difference)) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference)));
            // From here on the result is rebuilt, so a finishTime already in the past gives only
            // negative parts and an empty label.
            timer="";
            // The trailing " , " appears only when hours or minutes follow. For exactly 2 days 0 h
            // 0 min the label is "2 days ".
            if (days > 0) {
                if (days == 1) {
                    if ((hours == 0 && minutes == 0)) {
                        timer = days +" day ";
                    } else {
                        timer = days+" day , ";
                    }
                } else if (days > 1) {
                    if ((hours == 0 && minutes == 0)) {
                        timer = days +" days ";
                    } else {
                        timer = days+" days , ";
                    }
                }
            }
            if (hours > 0) {
                // Leftover minutes round the hour up: 1 day 2 h 30 min becomes "1 day , 3 hours ".
                if (minutes > 0) {
                    hours = hours + 1;
                }
                if (hours == 1) {
                    timer = timer+hours + " hour ";
                } else {
                    timer = timer+hours + " hours ";
                }

            }
            // With no full hour left but some minutes, the label shows "1 hour", so 45 minutes
            // reads as "1 hour ".
            if (minutes > 0 && hours==0) {
                hours=hours+1;
                if(hours==1)
                {
                    timer=timer+hours + " hour ";
                }else{
                    timer=timer+hours + " hours ";
                }
            }
            txt.setText(timer);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // On a parse failure txt is not changed and the caller's own timer value comes back.
        return timer;
    }

    /**
     * Styles the characters from clickIndexStart up to clickIndexEnd (end excluded) with the
     * demibold font, a relative size of clickLength, and the color resource textColor, and makes
     * them respond to clickSpan.
     */
    public void setClickableText(Context context,TextView faq_txt, String resultText, int clickIndexStart, int clickIndexEnd, float clickLength,int textColor, ClickableSpan clickSpan) {
        SpannableString ss = new SpannableString(resultText);
        try {
            Typeface type = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.avenirnext_demibold);
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the range also takes the
            // font.
            ss.setSpan(new StyledTypefaceSpan("", type), clickIndexStart, clickIndexEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(clickLength), clickIndexStart, clickIndexEnd, 0);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(textColor)), clickIndexStart, clickIndexEnd, 0);
            ss.setSpan(clickSpan, clickIndexStart, clickIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        faq_txt.setText(ss);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, and the
        // transparent highlight stops a colored box from flashing when the text is pressed.
        faq_txt.setMovementMethod(LinkMovementMethod.getInstance());
        faq_txt.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Colors textView by ticket status, compared without case. Any other status leaves the current
     * color unchanged.
     */
    public void setStatusColor(Context context, TextView textView, String status) {
        if (status.equalsIgnoreCase("open")) {
            CommonUtils.setTextColorRes(context, R.color.open_status_color, textView);

        } else if (status.equalsIgnoreCase("new")) {
            CommonUtils.setTextColorRes(context, R.color.new_status_color, textView);
        } else if (status.equalsIgnoreCase("pending")) {
            CommonUtils.setTextColorRes(context, R.color.pending_status_color, textView);
        } else if (status.equalsIgnoreCase("solved")) {
            CommonUtils.setTextColorRes(context, R.color.solved_status_color, textView);
        }
    }

    /**
     * URL-decodes url as UTF-8 and passes it with source to trackCampaign. A null url is not
     * tracked; if decoding fails, the undecoded url is tracked.
     */
    public void trackDecodedUrl(String url, String source) {
        Log.d("adjklsd","" + url);
        if (url != null) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            AppController.getInstance().trackCampaign(source, url);
        }
    }

    /**
     * Loads in-app defaults from R.xml.remote_config, then asks for fresh values in the
     * background. Failures while setting this up are recorded instead of thrown.
     */
    public void fetchRemoteConfig() {
        try {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig mFirebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
            // Developer mode off, 60 s fetch timeout and the default minimum fetch interval are
            // the SDK's own settings, so none are set here.
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config);
            // The argument is the minimum fetch interval in seconds, so values fetched less than
            // an hour ago are reused instead of fetched again.
            mFirebaseRemoteConfig.fetch(3600L)
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                            // Fetched values only reach the getters after activate, and a failed
                            // fetch leaves the previously active values in place.
                            if (task.isSuccessful()) {
                                // activate the fetched values
                                mFirebaseRemoteConfig.activate();
                            }
                        }
                    });
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Opens MultipleCardSelection over the whole content, passing amount as param1 and an empty
     * param2. A context that is not a FragmentActivity is recorded and nothing is shown.
     */
    public void showMultipleCardSelection(String amount, Context context) {
        try {
            androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
            Fragment dialog = new MultipleCardSelection();
            Bundle args = new Bundle();
            args.putString("param1", amount);
            args.putString("param2", "");
            dialog.setArguments(args);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(4097);
            transaction.replace(android.R.id.content, dialog, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * The first button opens SubscriptionMainPage and the second opens the Intercom messenger; the
     * third button has no text and no callback. A messenger error is recorded and not rethrown.
     */
    public void showSubscriptionDialog(Context context) {
        DialogHelper.getInstance().showThreeButtonDialog(context, context.getString(R.string.subscription_dialog_title), context.getString(R.string.subscription_reminder), context.getString(R.string.subscribe_now), context.getString(R.string.help), null, new DialogHelper.ButtonClickCallback() {
            @Override
            public void onClick(DialogInterface dialog, int selection) {
                context.startActivity(SubscriptionMainPage.createIntent(context));
            }
        }, new DialogHelper.ButtonClickCallback() {
            @Override
            public void onClick(DialogInterface dialog, int selection) {
                try {
                    Intercom.client().displayMessenger();
                } catch (Exception e) {
                    CrashReporter.getInstance().recordError(e);
                }
            }
        }, null, true);

    }

    /**
     * The same dialog layout as showSubscriptionDialog, but the second button simply closes the
     * dialog.
     */
    public void showSubscriptionReminderDialog(Context context) {
        DialogHelper.getInstance().showThreeButtonDialog(context, context.getString(R.string.subscription_reminder_title), context.getString(R.string.limited_subscription_time), context.getString(R.string.subscribe_now), context.getString(R.string.no_thanks), null, new DialogHelper.ButtonClickCallback() {
            @Override
            public void onClick(DialogInterface dialog, int selection) {
                context.startActivity(SubscriptionMainPage.createIntent(context));
            }
        }, new DialogHelper.ButtonClickCallback() {
            @Override
            public void onClick(DialogInterface dialog, int selection) {
                dialog.dismiss();
            }
        }, null, true);

    }

    /**
     * Opens PaymentNotSuccessDialog with the payment reference and response text as param1 and
     * param2, and returns it.
     */
    public PaymentNotSuccessDialog showPaymentFailedDialog(String payRef, String payResp, Context context) {
        try {
            androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
            PaymentNotSuccessDialog paymentNotSuccessDialog = new PaymentNotSuccessDialog();
            Bundle args = new Bundle();
            args.putString("param1", payRef);
            args.putString("param2", payResp);
            paymentNotSuccessDialog.setArguments(args);

            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(4097);
            transaction.replace(android.R.id.content, paymentNotSuccessDialog, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            return paymentNotSuccessDialog;
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
        // Reached only when something above throws, for example a context that is not a
        // FragmentActivity, so callers must handle null.
        return null;
    }

    /**
     * Opens SignInActivity without expecting a result.
     */
    public void goToSignIn(Context context,AppSession session) {
        // The flow type is written to the shared session before the activity starts, so the value
        // is already in place when the next screen reads the session.
        session.flowType = 16;
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);

    }


    /**
     * Records msg with CrashReporter, marks the session with flow type 11, and opens
     * SignInActivity for a result.
     */
    public void requestSignInForResult(AppSession session,String msg,Context context) {
        CrashReporter.getInstance().logMessage(msg);


        session.flowType=11;

        // context must be an Activity for the cast below; the result comes back to that activity's
        // onActivityResult with request code 1.
        Intent intent = new Intent(context, SignInActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);

    }

    /**
     * Closes the activity's progress dialog and the one this class may have shown.
     */
    public void dismissProgressDialog(BaseActivity activity) {
        // A null activity skips only the activity's own dialog; this class's progressDialog is
        // still closed.
        if (activity != null) {
            activity.dismissProgress();
        }
        // The try keeps a dismiss on a dialog whose window is already gone from crashing the
        // caller.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Opens CvvDialog with the card as a Serializable under param1, isCheckout under param2 and
     * amount under param4. The receiving fragment must read these same keys.
     */
    public void showCvvDialog(CardDetail cardDetail, String amount, Boolean isCheckout, Context context) {
        try {
            androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager();
            Fragment dialog = new CvvDialog();
            Bundle args = new Bundle();
            args.putSerializable("param1", cardDetail);
            args.putBoolean("param2", isCheckout);
            args.putString("param4", amount);
            dialog.setArguments(args);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(4097);
            transaction.replace(android.R.id.content, dialog, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Shows the bitmap full screen in a dialog; a tap on the image closes it. The title becomes
     * the image's content description.
     */
    public void showZoomedImg(Context context, android.graphics.Bitmap bitmap, String title, app.listeners3.SearchListener listener) {
        try {
            // The full-screen no-title theme gives the image the whole display without an action
            // bar.
            final android.app.Dialog dialog = new android.app.Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bitmap);
            imageView.setContentDescription(title);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(imageView);
            dialog.show();
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    /**
     * Recolors one layer of a layered background. view's background must be a LayerDrawable, and
     * drawable is the layer id, whose layer must be a GradientDrawable. colorCode and strokeColor
     * go through Color.parseColor, so "#RRGGBB" or "#AARRGGBB" works, and width is the stroke
     * width in pixels.
     */
    public void styleBackground(View view, int drawable, String colorCode, int width, String strokeColor) {
        // A different background type fails the cast, and a missing layer id returns null, so both
        // throw to the caller.
        LayerDrawable layerDrawable = (LayerDrawable) view.getBackground();
        GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(drawable);
        shape.setColor(Color.parseColor(colorCode));
        shape.setStroke(width, Color.parseColor(strokeColor)); // border

    }

    /**
     * Returns a one-item list whose string keeps literal double quotes: min 10 and max 50 give
     * "10-50" with the quote characters included.
     */
    public List<String> createRangeList(int min, int max) {
        List<String> list = new ArrayList<>();
        list.add("\"" + min + "-" + max + "\"");
        return list;
    }



    /**
     * Tracks the share, shows a wait message, builds a deep link carrying the customer's referral
     * code, shortens it with Firebase Dynamic Links, and then opens a share chooser.
     * session.customer is read before the short link is requested.
     */
    public void shareReferralLink(BaseActivity activityBase, Context context, AppSession session) {
        AppController appController = AppController.getInstance();
        appController.trackSearch("ReferralShared");
        activityBase.showProgressMessage(context.getString(R.string.wait));
        // The format resource receives the referral code twice, plus campaign text that is already
        // percent-encoded, so it is not encoded again here.
        String deepLinkUrl = String.format(context.getString(R.string.referral_share_link), session.customer.getReferralCode(), "Invite%20friends", "paid%20referral", "Invite%20friends%20using%20referral%20code", session.customer.getReferralCode());
        Log.d("lhkj", "" + Uri.parse(deepLinkUrl));
        Uri uri = Uri.parse(deepLinkUrl);
        String uriPrefixNew = "https://sharelinks.example";
        // The Android parameters carry this app's package name and the minimum app version the
        // link asks for. Binding the listener to the activity removes it when that activity stops.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(uri)
                .setDomainUriPrefix(uriPrefixNew)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(context.getPackageName())
                        .setMinimumVersion(88)
                        .build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                        .setAppStoreId("YOUR_APP_STORE_ID")
                        .build())
                .buildShortDynamicLink()
                .addOnCompleteListener((Activity) context, new com.google.android.gms.tasks.OnCompleteListener<ShortDynamicLink>() {
               @Override
               public void onComplete(com.google.android.gms.tasks.Task<ShortDynamicLink> task) {
                   // The progress is cleared first, whatever the outcome, so a failed link never
                   // leaves the wait message on screen.
                   if (activityBase != null) {
                       activityBase.dismissProgress();
                   } else {
                       try {
                           if (progressDialog != null && progressDialog.isShowing()) {
                               progressDialog.dismiss();
                           }
                       } catch (Exception e) {
                           CrashReporter.getInstance().recordError(e);
                       }
                   }
                   // On failure the exception is recorded and no share sheet appears.
                   if (!task.isSuccessful()) {
                       CrashReporter.getInstance().recordError(task.getException());
                       return;
                   }
                   Uri shortLink = task.getResult().getShortLink();
                   Uri flowchartLink = task.getResult().getPreviewLink();
                   if (session.customer != null) {
                       Intent sendIntent = new Intent();
                       sendIntent.setAction(Intent.ACTION_SEND);
                       sendIntent.setType("text/html");
                       // The message is filled with the customer's name, the referral reward
                       // stored in preferences under global_settings_referent_reward, the short
                       // link and the referral code.
                       sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.referral_share_msg), session.customer.getName(), session.prefs.prefs.getString("global_settings_referent_reward", null), shortLink.toString(), session.customer.getReferralCode()));
                       context.startActivity(Intent.createChooser(sendIntent, "Share using"));
                   }

               }
           });

    }

    /**
     * Upper-cases the first letter after the start or after whitespace and leaves every other
     * character as it is. "hello world" becomes "Hello World", "iPHONE x" becomes "IPHONE X", and
     * "1abc" becomes "1Abc", because a digit does not clear the flag.
     */
    public final String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // The flag stays set across non-letters until a letter or more whitespace arrives.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Makes a name usable as a Facebook app event name: at most 40 characters of letters, digits,
     * '_', '-' and spaces; any other character becomes '_'. Null gives "".
     */
    public String sanitizeString(String s) {
        // Trimming happens before the replacement, so outer spaces are dropped and inner ones
        // kept: " a.b " becomes "a_b".
        if (s == null) {
            return "";
        }
        String name = s.trim().replaceAll("[^A-Za-z0-9_\\- ]", "_");
        if (name.length() > 40) {
            name = name.substring(0, 40);
        }
        return name;
    }

    /**
     * Hides the soft keyboard for the view that currently has focus. context must be an Activity;
     * without a focused view nothing happens, and a failed cast is recorded.
     */
    public void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if(imm!=null) {
                //Find the currently focused view, so we can grab the correct window token from it.
                View view = ((Activity) context).getCurrentFocus();
                // The window token of the focused view tells the input method which window's
                // keyboard to close.
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }


    /**
     * Builds a short Branch link for the category and opens a share chooser with the category name
     * and the link.
     */
    public void shareCategory(String categoryName, int categoryId, BranchUniversalObject branch, Context context) {
        final String[] referralUrl = {""};
        LinkProperties contentMetadata = new LinkProperties();
        contentMetadata.addTag(categoryName);
        contentMetadata.setChannel("Category listing");
        contentMetadata.setFeature("referral");

        contentMetadata.setCampaign("Category shared");
        String category_id = Integer.toString(categoryId);
        contentMetadata.addControlParameter("cid", category_id);
        // The category id goes in as the control parameter "cid", next to the channel, feature,
        // campaign and a tag with the category name.
        contentMetadata.setDuration(100);

        branch.generateShortUrl(context, contentMetadata, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // When link creation fails, no share sheet is shown and the user sees nothing.
                if (error != null) {
                    referralUrl[0] = error.getMessage();
                } else {
                    AppUtils appUtils = AppUtils.getInstance();
                    String message = AppSession.stringCache.get("signup_wallet_gift");
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/html");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(((Activity) context).getString(R.string.category_share_msg), categoryName, url));
                    context.startActivity(Intent.createChooser(sendIntent, "Share using"));

                }

            }
        });

    }

    /**
     * Every "q=" is removed, and dashes and underscores become spaces: "q=red-shoes_men" becomes
     * "red shoes men". null gives "".
     */
    public String formatSearchTerm(String query) {
        return (query != null) ? query.replace("q=", "").replace("-", " ").replace("_", " ") : "";
    }

    /**
     * Appends UTM pairs to AppSession.gaBaseUrl, joined with "&" and skipping any null or empty
     * argument. Each argument goes under the key shown beside it: website as utm_source, source as
     * utm_medium, medium as utm_campaign, name as utm_term and term as utm_content. Values are
     * appended as given.
     */
    public String buildUtmUrl(String website, String source, String medium, String name, String term) {
        String url = AppSession.gaBaseUrl;
        List<String> urlParams = new ArrayList<>();
        if (website != null && !website.isEmpty())
            urlParams.add("utm_source=" + website);


        if (source != null && !source.isEmpty())
            urlParams.add("utm_medium=" + source);


        if (medium != null && !medium.isEmpty())
            urlParams.add("utm_campaign=" + medium);


        if (name != null && !name.isEmpty())
            urlParams.add("utm_term=" + name);


        if (term != null && !term.isEmpty())
            urlParams.add("utm_content=" + term);


        // The "&" goes between pairs only, so "a" and "c" with everything else empty give
        // gaBaseUrl + "utm_source=a&utm_campaign=c". With no pairs the base is returned unchanged.
        for (int i = 0; i < urlParams.size(); i++) {
            if (i < urlParams.size() - 1) {
                url = url + urlParams.get(i) + "&";
            } else {
                url = url + urlParams.get(i);
            }


        }
        return url;
    }

    /**
     * Builds the payment request string, encrypts it with AppConfig.apiKey to get the hash key,
     * and starts the SDK with it, the store id and the app name. amount is a whole number, and
     * method must not be null.
     */
    public void initEasyPaySdk(EasypaySdk easyPaySdk, int amount, Customer customer, String orderNumber, Context context, String method) {
        AppUtils appUtils = getInstance();
        String email = customer.getEmail();
        // A "0" is prefixed to the stored phone number, so "3001234567" becomes "03001234567".
        String mobileNumber = "0" + customer.getPhone_number();
        String storeId = AppConfig.storeId;
        String randomKey = "";
        String hashRequest;
        // The keys stay in the same fixed order in both branches; emailAddress is included only
        // when an email exists.
        if (email != null && !email.isEmpty()) {
            hashRequest = "amount=" + amount + "&emailAddress=" + email + "&mobileNum=" + mobileNumber + "&orderRefNum=" + orderNumber + "&paymentMethod=InitialRequest&storeId=" + storeId + "&timeStamp=" + appUtils.getTimestamp();
        } else {
            hashRequest = "amount=" + amount + "&mobileNum=" + mobileNumber + "&orderRefNum=" + orderNumber + "&paymentMethod=InitialRequest&storeId=" + storeId + "&timeStamp=" + appUtils.getTimestamp();
        }

        // If encryption fails, the error is only printed, randomKey stays "", and the SDK is still
        // started with that empty key.
        try {
            randomKey = AppUtils.getInstance().encryptAes(AppConfig.apiKey, hashRequest);
        } catch ( NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        // "easy_paisa", compared without case, selects the mobile-account method "MA"; any other
        // method selects card payment "CC".
        String paymentMethod="CC";
        if(method.equalsIgnoreCase("easy_paisa")){
            paymentMethod="MA";
        }


        // start the EasyPay SDK with this store's configuration (the shop.api.baseUrl setting points its service at the shop server stand-in)
        EPConfiguration configuration = new EPConfiguration(AppConfig.storeId, AppConfig.appName, randomKey, "", "", System.getProperty("shop.api.baseUrl", "https://easypay.easypaisa.com.pk/") + "easypay-service/rest", true, paymentMethod);
        // init receives the calling context and the configuration built just above.
        easyPaySdk.init(context, configuration);
    }

    /**
     * Encrypts initVector, which is the text to protect, with AES using key's bytes, and returns
     * Base64 text without line breaks.
     */
    public String encryptAes(String key, String initVector) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher encryptCipher = Cipher.getInstance(CIPHER_ALGORITHM);
        // The key bytes come from the platform's default charset and must be 16, 24 or 32 bytes
        // long, or init throws InvalidKeyException.
        byte[] raw = key.getBytes();
        encryptCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, CRYPTO_METHOD));
        byte[] encryptedValue = encryptCipher.doFinal(initVector.getBytes());
        // NO_WRAP keeps the result on one line so it can be placed in a request value.
        byte[] encodedByteValue = Base64.encode(encryptedValue, Base64.NO_WRAP);
        return new String(encodedByteValue);
    }

    /**
     * The key algorithm name here and the full transformation below are both read by encryptAes.
     */
    private static final String CRYPTO_METHOD = "AES";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * Returns this app's versionName. A lookup failure is recorded and returns "", and a package
     * with no versionName returns null.
     */
    public String getAppVersion(Context context) {
        String version="";

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            if (info != null) {
                version = info.versionName;
            }


        } catch (PackageManager.NameNotFoundException e) {
            CrashReporter.getInstance().recordError(e);

        }
        return  version;
    }

    /**
     * Only ConnectionResult.SUCCESS counts, so services that are missing, disabled or need an
     * update all give false.
     */
    public boolean isGooglePlayServicesAvailable(Context context) {
        com.google.android.gms.common.GoogleApiAvailability apiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        return resultCode == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }

    /**
     * Reads the stored payment method text, removes every "Card-" and splits on ';'.
     * "Card-Visa;Card-Mastercard" gives ["Visa", "Mastercard"], and an empty value gives [""].
     */
    public List<String> getCardList(AppSession session) {
        // Arrays.asList returns a fixed-size list, so add or remove on the result throws.
        String[] cards = session.promoPrefs.getPaymentMethod().replace("Card-", "").split(";");
        return Arrays.asList(cards);
    }


    /**
     * Local time as yyyy-MM-dd'T'HH:mm:ss with no zone; Locale.US keeps the digits Western in any
     * device language.
     */
    public String getTimestamp() {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return df.format(date);

    }

    /**
     * Parses date with the given pattern in Locale.US; a parse failure is recorded and returns
     * null.
     */
    public Date parseDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        Date d1 = null;
        try {
            d1 = sdf.parse(date);
        } catch (ParseException e) {
            CrashReporter.getInstance().recordError(e);

        }
        return d1;
    }



    /**
     * discount is a percentage and the result is rounded up: 199.0 at 15 gives 199 - 29.85 =
     * 169.15, so 170.0.
     */
    public double calculateDiscountedPrice(double price, double discount) {
        return Math.ceil(price - (discount / 100) * price);

    }

    /**
     * Avoids repeating the manufacturer when the model already starts with it; the check is
     * case-sensitive. Manufacturer "acme" with model "X1" gives "Acme X1", and model "acme X1"
     * gives "Acme X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Parses date with inputFormat and writes it with desiredFormat, both in the default locale.
     * For example, "EEEE" gives the weekday name in the device language. A failure is recorded and
     * returns "".
     */
    public  String reformatDate(String date,String inputFormat,String desiredFormat){
        try {
            String formattedDate="";
            SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
            SimpleDateFormat  newFormat = new SimpleDateFormat(desiredFormat,
                    Locale.getDefault());
            Date newDate=dateFormat.parse(date);
            formattedDate = newFormat.format(newDate);
            return  formattedDate;
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
        return "";
    }

    /**
     * Formats date with the pattern in the default locale; an invalid pattern or a null date is
     * recorded and returns "".
     */
    public String formatDate(Date date,String format){
        try {
            String formattedDate;
            SimpleDateFormat newFormat = new SimpleDateFormat(format,
                    Locale.getDefault());
            formattedDate = newFormat.format(date);
            return  formattedDate;
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
        return "";
    }

    /**
     * Up to two decimals, no trailing zeros and no grouping: 1234.5 gives "1234.5", 3.0 gives "3",
     * and 2.346 gives "2.35". The decimal separator follows the default locale.
     */
    public String formatDecimal(double value) {
        DecimalFormat newFormat = new DecimalFormat("####.##");
        return newFormat.format(value);
    }

    /**
     * Whole number with grouping: 1234567.6 gives "1,234,568". The separator follows the default
     * locale.
     */
    public String formatWithThousands(double value) {
        DecimalFormat newFormat = new DecimalFormat("#,###");
        return newFormat.format(value);
    }


    /**
     * Builds a Google Analytics ecommerce product for a click, with a fixed brand label and custom
     * dimension 1 set to "Member".
     */
    public com.google.android.gms.analytics.ecommerce.Product buildProductClickEvent(String name, String id, String category, int position) {
        com.google.android.gms.analytics.ecommerce.Product productClick = new com.google.android.gms.analytics.ecommerce.Product();
        productClick.setId(id);
        productClick.setName(name);
        productClick.setCategory(category);
        productClick.setBrand("Home Category Click");
        productClick.setPosition(position); // item position
        productClick.setCustomDimension(1, "Member");
        return productClick;
    }

    /**
     * Maps each query name to its first value only, so "?a=1&a=2" gives a=1. An opaque URI makes
     * getQueryParameterNames throw.
     */
    public HashMap<String, String> getQueryParams(Uri data) {
        HashMap<String, String> queryParams = new HashMap<>();
        Set<String> args = data.getQueryParameterNames();

        for (String arg : args) {
            queryParams.put(arg, data.getQueryParameter(arg));
        }
        return queryParams;
    }

    /**
     * Returns the 12-hour clock time without AM/PM: "… 14:05:00" gives "02:05". A parse failure
     * returns "", and a null date throws.
     */
    public String formatTime(String date){
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date d1 = inputFormat.parse(date);
            SimpleDateFormat destTimeFormatter = new SimpleDateFormat("hh:mm", Locale.US);
            return destTimeFormatter.format(d1);
        } catch (ParseException e) {
            CrashReporter.getInstance().recordError(e);
        }
        return "";
    }
    /**
     * Same as formatTime but adds the marker: "… 14:05:00" gives "02:05 PM".
     */
    public String formatTimeWithAmPm(String date){
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date d1 = inputFormat.parse(date);
            SimpleDateFormat destTimeFormatter = new SimpleDateFormat("hh:mm aa", Locale.US);
            return destTimeFormatter.format(d1);
        } catch (ParseException e) {
            CrashReporter.getInstance().recordError(e);
        }
        return "";
    }


    /**
     * Parses the date in the device time zone and returns epoch milliseconds, or 0 when parsing
     * fails, so callers cannot tell a failure from the epoch itself.
     */
    public long parseToMillis(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long millis = 0;
        try {
            Date mDate = sdf.parse(date);
            millis = mDate.getTime();
        } catch (ParseException e) {
            CrashReporter.getInstance().recordError(e);
        }
        return millis;
    }

    /**
     * Labels a yyyy-MM-dd HH:mm:ss date as "Today", "Tomorrow" or its weekday name, and can also
     * report the weekday as an analytics event.
     */
    public String getDayLabel(String date, boolean shouldTrackEvent){

        // An unparseable date gives "" here, so the event carries "" and the method returns "".
        String day = reformatDate(date,"yyyy-MM-dd HH:mm:ss","EEEE");
        if(shouldTrackEvent) {
            AppController.getInstance().trackEvent("Order", "Day Selected", day);
        }
        Calendar cal = Calendar.getInstance();

        // today
        Date today = cal.getTime();

        // tomorrow
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = cal.getTime();

        String dayToday = formatDate(today, "EEEE");
        String dayTomorrow = formatDate(tomorrow, "EEEE");
        String dateToday = formatDate(today, "yyyy-MM-dd");
        String dateTomorrow = formatDate(tomorrow, "yyyy-MM-dd");
        String dateSelected = reformatDate(date,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
        // Both the weekday name and the calendar date must match, so the same weekday in another
        // week falls through to the plain weekday name.
        if(dayToday.equals(day) && dateSelected.equals(dateToday)) {
            return "Today";
        } else if(dayTomorrow.equals(day) && dateSelected.equals(dateTomorrow)) {
            return "Tomorrow";
        }else {
            return day;
        }
    }
}
