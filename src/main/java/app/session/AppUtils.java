package app.session;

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
import app.common.CommonUtils;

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

import m.q.a.i0;

import org.json.JSONException;
import org.json.JSONObject;

import telenor.com.ep_v1_sdk.config.model.EPConfiguration;

import x.l0;

public class AppUtils {
    public static AppUtils instance = null;

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }

        return instance;
    }

    public ProgressDialog progressDialog=null;

    public static boolean fillDeliveryRequest(AppSession session, String comments) {
        for (Map.Entry<String, q.k.e.s_2> entry : session.notificationHolders.entrySet()) {
            q.k.e.s_2 delivery = entry.getValue();
            if (delivery != null && delivery.a.k > 0) {
                session.notificationHolder.a.put(entry.getKey(), delivery);
            }
        }
        session.notificationHolders.clear();

        if (!comments.isEmpty()) {
            session.notificationHolder.j("comments", comments);
        }

        session.notificationHolder.h("delivered", 1);

        return session.notificationHolder.toString().split(",").length != 2;
    }

    public void loadSliderImage(Context context, String url, ImageView image, int placeholder, int error, q.f.a.o.d<Drawable> listener) {
        try {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                if (!url.equals("")) {
                    q.f.a.f<Drawable> drawableF = q.f.a.b.d(image.getContext()).p(url);
                    drawableF.u(listener);
                    drawableF.a(new q.f.a.o.e().k(placeholder).f(error).e(q.f.a.k.s.k.a_4).g().p(false)).z(image);
                    Log.d("subscriptionSliderUrl",url);
                } else {
                    image.setImageResource(error);
                }
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    public boolean isDatePassed(String orderDate) {
        try {
            String storeId = AppConfig.storeId;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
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
            if (current_date.compareTo(ast_date) > 0) {
                return true;
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
        return false;
    }


    public boolean isFlashDealActive(Product product) {
        if (product.getFlashDeal() == null) return false;
        if (product.getFlashDeal().getStatus() == 0) return false;
        long dealTime = CommonUtils.getFlashDealEndTime(product,getInstance());
        long diff = dealTime - System.currentTimeMillis();
        if (diff <= 0) {
            return false;
        }
        return true;
    }

    public boolean isQuantityLimitReached(Context context, int cartQuantity, int qtyLimit) {
        if (cartQuantity + 1 > qtyLimit && qtyLimit > 0) {
            Toast.makeText(context, context.getResources().getString(R.string.limit_completed), Toast.LENGTH_LONG).show();
            return true;
        }


        return false;
    }

    public boolean isComplaintReason(String order_refund_reason) {
        if (order_refund_reason.equalsIgnoreCase("damage") || order_refund_reason.equalsIgnoreCase("quality") || order_refund_reason.equalsIgnoreCase("different")) {
            return true;
        } else {
            return false;
        }
    }

    public void loadImage(Context context, String url, ImageView image, int placeholder,int error) {
        try {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                if (!url.equals("")) {
                    q.f.a.b.d(image.getContext()).p(url).a(new q.f.a.o.e().k(placeholder).f(error).e(q.f.a.k.s.k.a_4).g().p(false)).z(image);
                    Log.d("subscriptionSliderUrl",url);
                } else {
                    image.setImageResource(error);
                }
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    public ThreeDsPaymentDialg showThreeDsDialog(JSONObject threeDs, Context context, String orderNO, Boolean backPressed) {
        m.q.a.y_2 fragmentManager = ((m.q.a.m_2) context).getSupportFragmentManager();
        String data = "" + threeDs;
        ThreeDsPaymentDialg threeDsPaymentDialg = new ThreeDsPaymentDialg();
        Bundle args = new Bundle();
        args.putString("param1", data);
        args.putString("param2", orderNO);
        args.putBoolean("param3", backPressed);
        threeDsPaymentDialg.setArguments(args);

        i0 transaction = new m.q.a.a(fragmentManager);
        transaction.f = 4097;
        transaction.j(android.R.id.content, threeDsPaymentDialg, null);
        transaction.d(null);
        transaction.f();
        return threeDsPaymentDialg;
    }

    public void requestVendorProduct(String vendorProducId, ApiService apiService, Context context) {
        q.k.e.s_2 params = new q.k.e.s_2();
        params.j("vendor_product_id", vendorProducId);
        apiService.setStockReminder(params).enqueue(new ResponseCallback<l0>() {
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
            public void onErrorMessage(String message, boolean finish) {
            }

        });
    }

    public void setAppLanguage(String appLang, Context context, AppSession session) {
        Locale myLocale = new Locale(appLang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new LanguageSaveTask(session, appLang));
    }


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


    public String formatTimeLeft(String finishTime, TextView txt,String timer) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            Calendar c = Calendar.getInstance();
            d = simpleDateFormat.parse(simpleDateFormat.format(c.getTime()));
            Date endDate = simpleDateFormat.parse(finishTime);
            long difference = endDate.getTime() - d.getTime();
            int days = (int) (TimeUnit.MILLISECONDS.toDays(difference));
            int hours = (int) ((TimeUnit.MILLISECONDS.toHours(difference)) - TimeUnit.DAYS.toHours((long) days));
            int minutes = (int) ((TimeUnit.MILLISECONDS.toMinutes(difference)) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference)));
            timer="";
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
                if (minutes > 0) {
                    hours = hours + 1;
                }
                if (hours == 1) {
                    timer = timer+hours + " hour ";
                } else {
                    timer = timer+hours + " hours ";
                }

            }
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
        return timer;
    }

    public void setClickableText(Context context,TextView faq_txt, String resultText, int clickIndexStart, int clickIndexEnd, float clickLength,int textColor, ClickableSpan clickSpan) {
        SpannableString ss = new SpannableString(resultText);
        try {
            Typeface type = m.i.b.c.h.a(context, R.font.avenirnext_demibold);
            ss.setSpan(new StyledTypefaceSpan("", type), clickIndexStart, clickIndexEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(clickLength), clickIndexStart, clickIndexEnd, 0);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(textColor)), clickIndexStart, clickIndexEnd, 0);
            ss.setSpan(clickSpan, clickIndexStart, clickIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        faq_txt.setText(ss);
        faq_txt.setMovementMethod(LinkMovementMethod.getInstance());
        faq_txt.setHighlightColor(Color.TRANSPARENT);
    }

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

    public void trackDecodedUrl(String url, String source) {
        Log.d("adjklsd",url);
        if (url != null) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            AppController.getInstance().trackCampaign(source, url);
        }
    }

    public void fetchRemoteConfig() {
        try {
            q.k.d.v.g mFirebaseRemoteConfig = q.k.d.v.g.c();
            long cacheExpiration = q.k.d.v.n.j_2.a_4;
            long fetchInterval = ((((q.k.d.v.n.n_2) mFirebaseRemoteConfig.b()).a.a) ? 0 : 3600L);
            q.k.d.v.n.l_2 abt = mFirebaseRemoteConfig.i;
            synchronized (abt.d) {
                abt.c.edit().putBoolean("is_developer_mode_enabled", false).putLong("fetch_timeout_in_seconds", 60).putLong("minimum_fetch_interval_in_seconds", cacheExpiration).apply();
            }
            mFirebaseRemoteConfig.f(R.xml.remote_config);
            mFirebaseRemoteConfig.g
                    .a(fetchInterval)
                    .u(q.k.d.v.f.a)
                    .c(new q.k.a.e.o.e<Void>() {
                        @Override
                        public void onComplete(q.k.a.e.o.j_2<Void> task) {
                            if (task.t()) {
                                // activate the fetched values when they are newer than the active ones
                                q.k.d.v.n.f fetched = mFirebaseRemoteConfig.d.d();
                                if (fetched != null && q.k.d.v.g.e(fetched, mFirebaseRemoteConfig.e.d())) {
                                    mFirebaseRemoteConfig.e.g(fetched).j(mFirebaseRemoteConfig.c_3, new q.k.d.v.c(mFirebaseRemoteConfig));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }

    public void showMultipleCardSelection(String amount, Context context) {
        try {
            m.q.a.y_2 fragmentManager = ((m.q.a.m_2) context).getSupportFragmentManager();
            Fragment dialog = new MultipleCardSelection();
            Bundle args = new Bundle();
            args.putString("param1", amount);
            args.putString("param2", "");
            dialog.setArguments(args);

            i0 transaction = new m.q.a.a(fragmentManager);
            transaction.f = 4097;
            transaction.j(android.R.id.content, dialog, null);
            transaction.d(null);
            transaction.f();
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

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

    public PaymentNotSuccessDialog showPaymentFailedDialog(String payRef, String payResp, Context context) {
        try {
            m.q.a.y_2 fragmentManager = ((m.q.a.m_2) context).getSupportFragmentManager();
            PaymentNotSuccessDialog paymentNotSuccessDialog = new PaymentNotSuccessDialog();
            Bundle args = new Bundle();
            args.putString("param1", payRef);
            args.putString("param2", payResp);
            paymentNotSuccessDialog.setArguments(args);

            m.q.a.a transaction = new m.q.a.a(fragmentManager);
            transaction.f = 4097;
            transaction.j(android.R.id.content, paymentNotSuccessDialog, null);
            transaction.d(null);
            transaction.f();
            return paymentNotSuccessDialog;
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
        return null;
    }

    public void goToSignIn(Context context,AppSession session) {
        session.unusedIndex = 16;
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);

    }


    public void requestSignInForResult(AppSession session,String msg,Context context) {
        CrashReporter.getInstance().logMessage(msg);


        session.unusedIndex=11;

        Intent intent = new Intent(context, SignInActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);

    }

    public void showCvvDialog(CardDetail cardDetail, String amount, Boolean isCheckout, Context context) {
        try {
            m.q.a.y_2 fragmentManager = ((m.q.a.m_2) context).getSupportFragmentManager();
            Fragment dialog = new CvvDialog();
            Bundle args = new Bundle();
            args.putSerializable("param1", cardDetail);
            args.putBoolean("param2", isCheckout);
            args.putString("param4", amount);
            dialog.setArguments(args);

            i0 transaction = new m.q.a.a(fragmentManager);
            transaction.f = 4097;
            transaction.j(android.R.id.content, dialog, null);
            transaction.d(null);
            transaction.f();
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }

    public void styleBackground(View view, int drawable, String colorCode, int width, String strokeColor) {
        LayerDrawable layerDrawable = (LayerDrawable) view.getBackground();
        GradientDrawable shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(drawable);
        shape.setColor(Color.parseColor(colorCode));
        shape.setStroke(width, Color.parseColor(strokeColor)); // border

    }

    public List<String> createRangeList(int min, int max) {
        List<String> list = new ArrayList<>();
        list.add("\"" + min + "-" + max + "\"");
        return list;
    }



    public void shareReferralLink(BaseActivity activityBase, Context context, AppSession session) {
        AppController appController = AppController.getInstance();
        appController.trackSearch("ReferralShared");
        activityBase.showProgressMessage(context.getString(R.string.wait));
        String deepLinkUrl = String.format(context.getString(R.string.referral_share_link), session.customer.getReferralCode(), "Invite%20friends", "paid%20referral", "Invite%20friends%20using%20referral%20code", session.customer.getReferralCode());
        Log.d("lhkj", "" + Uri.parse(deepLinkUrl));
        q.k.d.j.a b = q.k.d.j.b.c().a();
        Uri uri = Uri.parse(deepLinkUrl);
        b.c_3.putParcelable("link", uri);
        String uriPrefixNew = "https://sharelinks.example";
        if (uriPrefixNew.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || uriPrefixNew.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            Bundle domainParams = b.b;
            domainParams.putString("domain", uriPrefixNew.replace("https://", ""));
        }
        Bundle prefixParams = b.b;
        prefixParams.putString("domainUriPrefix", uriPrefixNew);
            q.k.d.c.b();
            Bundle bundle = new Bundle();
            q.k.d.c firebaseApp = q.k.d.c.b();
            firebaseApp.a();
            bundle.putString("apn", firebaseApp.d_4.getPackageName());
            bundle.putInt("amv", 88);
            b.c_3.putAll(bundle);
            Bundle bundle1 = new Bundle();
            bundle1.putString("ibi", "YOUR_IOS_BUNDLE_ID");
            bundle1.putString("isi", "YOUR_APP_STORE_ID");
            b.c_3.putAll(bundle1);
            String apiKey = b.b.getString("apiKey");
            if (apiKey == null) {
                throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
            }
            q.k.d.j.e.f builder = b.a;
            Bundle parameters = b.b;
            Objects.requireNonNull(builder);
            Uri dynamicLink = (Uri) parameters.getParcelable("dynamicLink");
            if (TextUtils.isEmpty(parameters.getString("domainUriPrefix")) && dynamicLink == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
           builder.a_4.doWrite(new q.k.d.j.e.k(parameters)).b((Activity) context, new q.k.a.e.o.e<q.k.d.j.d>() {
               @Override
               public void onComplete(q.k.a.e.o.j_2<q.k.d.j.d> task) {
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
                   if (!task.t()) {
                       CrashReporter.getInstance().recordError(task.o());
                       return;
                   }
                   Uri shortLink = task.p().G();
                   Uri flowchartLink = task.p().b();
                   if (session.customer != null) {
                       Intent sendIntent = new Intent();
                       sendIntent.setAction(Intent.ACTION_SEND);
                       sendIntent.setType("text/html");
                       sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.referral_share_msg), session.customer.getName(), session.prefs.preferences.getString("global_settings_referent_reward", null), shortLink.toString(), session.customer.getReferralCode()));
                       context.startActivity(Intent.createChooser(sendIntent, "Share using"));
                   }

               }
           });

    }

    public final String capitalizeWords(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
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

    public void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if(imm!=null) {
                //Find the currently focused view, so we can grab the correct window token from it.
                View view = ((Activity) context).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }catch (Exception e){
            CrashReporter.getInstance().recordError(e);
        }
    }


    public void shareCategory(String categoryName, int categoryId, t.a.a.a branch, Context context) {
        final String[] referralUrl = {""};
        t.a.b.y0.d contentMetadata = new t.a.b.y0.d();
        contentMetadata.h.add(categoryName);
        contentMetadata.n = "Category listing";
        contentMetadata.i = "referral";

        contentMetadata.o = "Category shared";
        String category_id = Integer.toString(categoryId);
        contentMetadata.m.put("cid", category_id);
        contentMetadata.l = 100;

        branch.b(context, contentMetadata, new t.a.b.e.b() {
            @Override
            public void a(String url, t.a.b.h error) {
                if (error != null) {
                    referralUrl[0] = error.a_4.toString();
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

    public String formatSearchTerm(String query) {
        return (query != null) ? query.replace("q=", "").replace("-", " ").replace("_", " ") : "";
    }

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


        for (int i = 0; i < urlParams.size(); i++) {
            if (i < urlParams.size() - 1) {
                url = url + urlParams.get(i) + "&";
            } else {
                url = url + urlParams.get(i);
            }


        }
        return url;
    }

    public void initEasyPaySdk(b0.a.a.b.b easyPaySdk, int amount, Customer customer, String orderNumber, Context context, String method) {
        AppUtils appUtils = getInstance();
        String email = customer.getEmail();
        String mobileNumber = "0" + customer.getPhone_number();
        String storeId = AppConfig.storeId;
        String randomKey = "";
        String hashRequest;
        if (email != null && !email.isEmpty()) {
            hashRequest = "amount=" + amount + "&emailAddress=" + email + "&mobileNum=" + mobileNumber + "&orderRefNum=" + orderNumber + "&paymentMethod=InitialRequest&storeId=" + storeId + "&timeStamp=" + appUtils.getTimestamp();
        } else {
            hashRequest = "amount=" + amount + "&mobileNum=" + mobileNumber + "&orderRefNum=" + orderNumber + "&paymentMethod=InitialRequest&storeId=" + storeId + "&timeStamp=" + appUtils.getTimestamp();
        }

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

        String paymentMethod="CC";
        if(method.equalsIgnoreCase("easy_paisa")){
            paymentMethod="MA";
        }


        // start the EasyPay SDK with this store's configuration
        EPConfiguration configuration = new EPConfiguration(AppConfig.storeId, AppConfig.appName, randomKey, "", "", "https://easypay.easypaisa.com.pk/easypay-service/rest", true, paymentMethod);
        easyPaySdk.b = new b0.a.a.b.a(context);
        easyPaySdk.b.b(configuration);
        easyPaySdk.a = easyPaySdk;
    }

    public String encryptAes(String key, String initVector) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher encryptCipher = Cipher.getInstance(CIPHER_ALGORITHM);
        byte[] raw = key.getBytes();
        encryptCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, CRYPTO_METHOD));
        byte[] encryptedValue = encryptCipher.doFinal(initVector.getBytes());
        byte[] encodedByteValue = Base64.encode(encryptedValue, Base64.NO_WRAP);
        return new String(encodedByteValue);
    }

    private static final String CRYPTO_METHOD = "AES";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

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

    public List<String> getCardList(AppSession session) {
        String[] cards = session.promoPrefs.getCards().replace("Card-", "").split(";");
        return Arrays.asList(cards);
    }


    public String getTimestamp() {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return df.format(date);

    }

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



    public double calculateDiscountedPrice(double price, double discount) {
        double deliveryCharges = Math.ceil(price - (discount / 100) * price);
        return deliveryCharges;

    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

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

    public String formatDecimal(double value) {
        DecimalFormat newFormat = new DecimalFormat("####.##");
        return newFormat.format(value);
    }

    public String formatWithThousands(double value) {
        DecimalFormat newFormat = new DecimalFormat("#,###");
        return newFormat.format(value);
    }


    public q.k.a.e.a.j.a buildProductClickEvent(String name, String id, String category, int position) {
        q.k.a.e.a.j.a productClick = new q.k.a.e.a.j.a();
        productClick.a("id", id);
        productClick.a("nm", name);
        productClick.a("ca", category);
        productClick.a("br", "Home Category Click");
        productClick.c(position); // item position
        productClick.b(1, "Member");
        return productClick;
    }

    public HashMap<String, String> getQueryParams(Uri data) {
        HashMap<String, String> queryParams = new HashMap<>();
        Set<String> args = data.getQueryParameterNames();

        for (String arg : args) {
            queryParams.put(arg, data.getQueryParameter(arg));
        }
        return queryParams;
    }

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

    public String getDayLabel(String date, boolean shouldTrackEvent){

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
        if(dayToday.equals(day) && dateSelected.equals(dateToday)) {
            return "Today";
        } else if(dayTomorrow.equals(day) && dateSelected.equals(dateTomorrow)) {
            return "Tomorrow";
        }else {
            return day;
        }
    }
}
