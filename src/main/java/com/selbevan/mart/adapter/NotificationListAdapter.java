/*
 * Shows promo notifications, each with a title, age text, description, optional banner image,
 * expiry line and apply button. The constructor uses the hosting context both as the resource
 * source and as the NotificationListener. appliedCode decides which row's button is drawn in the
 * applied style. Button taps go through the binding class to applyNotificationCode, which hands
 * the tapped notification to the listener.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.R;
import com.selbevan.mart.models.Notification;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.session.AppUtils;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    public final List<Notification> notifications;
    public final NotificationListAdapter.NotificationListener listener;
    public final Context context;
    /**
     * Each notification's code is compared against this when binding, so after changing it, rows
     * already on screen restyle only on a notify call.
     */
    public String appliedCode;

    public NotificationListAdapter(Context context, List<Notification> notifications, String appliedCode) {
        this.notifications = notifications;
        this.context = context;
        this.appliedCode = appliedCode;
        // The context has to implement NotificationListener or this cast throws
        // ClassCastException. A null context leaves listener null, which applyNotificationCode
        // checks.
        this.listener = (NotificationListener) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558798, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        // getCode() is the receiver, so a null appliedCode gives every row the not-applied style.
        // The two styles swap the same pair of colors between text and button tint.
        if (notification.getCode().equals(appliedCode)) {
            holder.btnApplyCode.setText(context.getResources().getString(2131886169));
            holder.btnApplyCode.setTextColor(ContextCompat.getColor(context, 2131100026));
            ViewCompat.setBackgroundTintList(holder.btnApplyCode,  ContextCompat.getColorStateList(context, 2131100470));
        } else {
            holder.btnApplyCode.setText(context.getResources().getString(2131886143));
            holder.btnApplyCode.setTextColor(ContextCompat.getColor(context, 2131100470));
            ViewCompat.setBackgroundTintList(holder.btnApplyCode,  ContextCompat.getColorStateList(context,2131100026));
        }
        holder.tvNotificationTitle.setText(notification.getMessageTitle());
        holder.tvDaysAgo.setText(notification.getDaysAgo());
        holder.tvNotificationDesc.setText(notification.getMessage());

        // Visibility is set in both branches because holders are reused.
        if (!TextUtils.isEmpty(notification.getMessageImage())) {
            holder.ivBanner.setVisibility(View.VISIBLE);
            AppUtils.getInstance().loadImage(context, notification.getMessageImage(), holder.ivBanner, 2131231504, 2131231504);
        } else holder.ivBanner.setVisibility(View.GONE);

        // Expiry is counted in whole days from today's midnight: the current date is formatted and
        // parsed again without its time, and the millisecond gap is truncated toward zero.
        // Example: an expiry 30 hours after midnight gives 1 and one 5 hours after gives 0. One 20
        // hours before midnight also gives 0, so a just-passed expiry shows the same text as one
        // later today.
        if (!TextUtils.isEmpty(notification.getExpiryDate())) {
            Date endDate = AppUtils.getInstance().parseDate(notification.getExpiryDate(), "yyyy-MM-dd HH:mm:ss");
            String dt = AppUtils.getInstance().formatDate(new Date(), "yyyy-MM-dd");
            Date currentDate = AppUtils.getInstance().parseDate(dt, "yyyy-MM-dd");
            long days = TimeUnit.DAYS.convert(endDate.getTime() - currentDate.getTime(), TimeUnit.MILLISECONDS);
            if (days==0)
                holder.tvExpiry.setText(String.format(context.getResources().getString(2131886821), context.getResources().getString(2131886832)));
            else if (days==1)
                holder.tvExpiry.setText(String.format(context.getResources().getString(2131886821), context.getResources().getString(2131886833)));
            else holder.tvExpiry.setText(String.format(context.getResources().getString(2131886822), String.valueOf(days)));
        } else holder.tvExpiry.setText("");
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    public interface NotificationListener {
        void onNotificationClick(Notification notification);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        public ImageView ivBanner;
        @BindView(R.id.tv_title)
        public TextView tvNotificationTitle;
        @BindView(R.id.tv_days_ago)
        public TextView tvDaysAgo;
        @BindView(R.id.tv_notification_desc)
        public TextView tvNotificationDesc;
        @BindView(R.id.tv_expiry)
        public TextView tvExpiry;
        @BindView(R.id.btn_apply_code)
        public AppCompatButton btnApplyCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * getLayoutPosition is read at tap time, so the notification passed on is the one
         * currently shown in that row.
         */
        @OnClick(R.id.btn_apply_code)
        public void applyNotificationCode(){
            if (listener!=null){
                listener.onNotificationClick(notifications.get(getLayoutPosition()));
            }
        }
    }
}
