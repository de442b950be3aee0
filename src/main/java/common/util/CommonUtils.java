package common.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.selbevan.mart.fragments.CustomerComplaintFragment;
import com.selbevan.mart.fragments.SorryPageFragment;
import com.selbevan.mart.models.Product;

import java.util.concurrent.TimeUnit;

import app.session.AppUtils;

/** Small view, text and flash-deal helpers shared by the adapters and callbacks. */
public class CommonUtils {

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Inflates a layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static void setTextFromResource(Context context, int stringRes, TextView textView) {
        textView.setText(context.getResources().getString(stringRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /** The string resource, the separator and the text, e.g. "Ends in 01:02:05". */
    public static String buildLabel(Context context, int stringRes, StringBuilder builder, String separator, String text) {
        // Appends to builder in place, so pass a fresh one for each label or the earlier text
        // stays in front.
        return builder.append(context.getString(stringRes)).append(separator).append(text).toString();
    }

    public static long flashDealStartMillis(Product product, AppUtils appUtils) {
        return appUtils.parseToMillis(product.getFlashDeal().getDealStartTime());
    }

    public static long flashDealEndMillis(Product product, AppUtils appUtils) {
        return appUtils.parseToMillis(product.getFlashDeal().getDealEndTime());
    }

    /** Minutes past the whole hours: totalMinutes less the hours of duration in minutes. */
    public static long minutesPart(TimeUnit unit, long duration, TimeUnit hours, long totalMinutes) {
        // Example: 3725 s in SECONDS with totalMinutes 62: HOURS.toMinutes(1) is 60, so this
        // returns 2.
        return totalMinutes - hours.toMinutes(unit.toHours(duration));
    }

    /** Seconds past the whole minutes: totalSeconds less the minutes of duration in seconds. */
    public static long secondsPart(TimeUnit unit, long duration, TimeUnit minutes, long totalSeconds) {
        // Example: 3725 s with totalSeconds 3725: MINUTES.toSeconds(62) is 3720, so this returns
        // 5, giving "01:02:05".
        return totalSeconds - minutes.toSeconds(unit.toMinutes(duration));
    }

    public static void setPriceText(double price, StringBuilder prefix, String suffix, TextView textView) {
        // prefix itself is appended to, so a builder reused for a second price still holds the
        // first one.
        textView.setText(prefix.append(price).append(suffix).toString());
    }

    /** The product's price, formatted with thousands separators. */
    public static void setProductPriceText(Product product, AppUtils appUtils, StringBuilder prefix, String suffix, TextView textView) {
        textView.setText(prefix.append(appUtils.formatWithThousands(product.getPrice())).append(suffix).toString());
    }

    /** Opens the report-a-problem screen for an order; feedback ids are empty unless it comes from a rating. */
    public static void showComplaintScreen(Context context, String orderId, String feedbackIds) {
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        args.putString("feedback_ids", feedbackIds);
        CustomerComplaintFragment fragment = new CustomerComplaintFragment();
        fragment.setArguments(args);
        // context must be a FragmentActivity; any other context throws ClassCastException here.
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setTransition(4097);
        // add, not replace, so the current screen stays beneath, and back returns to it through
        // the back stack.
        transaction.add(android.R.id.content, fragment);
        transaction.addToBackStack(null);
        // Commits even after the activity saved its state; the screen may then be missing if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /** Shows the page that follows a submitted ticket, with its route to the support tickets. */
    public static void showSorryPage(Context context) {
        SorryPageFragment fragment = new SorryPageFragment();
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.setTransition(4097);
        // replace, unlike the complaint screen: the screen under it is removed until back pops
        // this entry.
        transaction.replace(android.R.id.content, fragment, "sorryFragment");
        // The back stack entry has the same name as the tag, so it can be popped by name.
        transaction.addToBackStack("sorryFragment");
        transaction.commitAllowingStateLoss();
    }
}
