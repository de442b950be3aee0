// Stand-in for the tooltip library com.tooltip (not served here): a text bubble in a PopupWindow,
// anchored above or below a view.
package com.tooltip;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    public interface OnClickListener {
        void onClick(Tooltip tooltip);
    }

    private final PopupWindow popupWindow;

    private Tooltip(Builder builder) {
        TextView content = new TextView(builder.anchor.getContext());
        int padding = Math.round(8 * builder.anchor.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setText(builder.text);

        // The bubble is only a rounded rectangle, whereas the tooltip library also draws an arrow
        // that points at the anchor.
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        content.setBackground(background);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(builder.cancelable);
        final OnClickListener listener = builder.onClickListener;
        if (listener != null) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(Tooltip.this);
                }
            });
        }
    }

    private void show(View anchor, int gravity) {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Any gravity other than TOP, START and END included, puts the bubble below the anchor in
        // this stub, whereas the tooltip library places START and END tooltips beside it.
        if (gravity == Gravity.TOP) {
            popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private float cornerRadius;
        private boolean cancelable;
        private int backgroundColor;
        private OnClickListener onClickListener;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Corner radius from a dimension resource. */
        public Builder setCornerRadius(int dimenRes) {
            this.cornerRadius = anchor.getResources().getDimension(dimenRes);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        /** Builds the tooltip and shows it at the anchor. */
        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show(anchor, gravity);
            return tooltip;
        }
    }
}
