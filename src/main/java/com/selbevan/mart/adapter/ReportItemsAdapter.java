/*
 * Lists the products of one order for a report screen in one of two modes fixed at construction.
 * Mode 1 shows complaint rows with a checkbox, an upload label and a photo preview; any other
 * value shows plain name-and-unit rows. In complaint mode, a row's checked state and photo come
 * from selectedItemIds, from saved session records and from bitmaps cached under the order id
 * joined with the item id. User actions leave through three callbacks: actionHandler for checkbox
 * changes, photoPicker for upload taps and removalListener for removed photos.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.models.Product;

import java.util.ArrayList;

import app.listeners2.ComplaintCheckToggleListener;
import app.listeners2.ComplaintImageCallback;
import app.listeners3.CheckoutListener;
import app.listeners3.SearchListener;
import app.session.AppSession;
import app.session.AppUtils;

public class ReportItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Session object from AppSession.initialize; its bitmapCache and notificationHolders maps are
     * read on every complaint-row bind.
     */
    public AppSession cache;

    public ArrayList<Product> products;
    public Context context;
    /**
     * Chooses the layout and holder type for every row; see onCreateViewHolder.
     */
    public int viewType;
    /**
     * Serves as the prefix of every bitmap cache key and as the key into notificationHolders. It
     * is also passed to isComplaintReason to decide whether the photo controls apply.
     */
    public String orderId;
    public UploadListener photoPicker;
    public CheckoutListener actionHandler;
    public ItemRemovalListener removalListener;

    /**
     * Item ids held as strings. The constructor leaves this null, and a null list counts as
     * nothing selected.
     */
    public ArrayList<String> selectedItemIds;

    public ReportItemsAdapter(ArrayList<Product> products,
                              Context context,
                              int viewType,
                              String orderId,
                              UploadListener photoPicker,
                              CheckoutListener actionHandler,
                              ItemRemovalListener removalListener
    ) {
        this.products = products;
        this.context = context;
        this.viewType = viewType;
        this.orderId = orderId;
        this.photoPicker = photoPicker;
        this.actionHandler = actionHandler;
        this.removalListener = removalListener;

        cache = AppSession.initialize(context);

    }


    /**
     * Called when a row's upload label is tapped. It receives an ItemViewHolder that accepts a
     * bitmap, the row's adapter position and the tapped label.
     */
    public interface UploadListener {
        void onUploadRequested(ItemViewHolder holder, int position, TextView reference);
    }

    public interface ItemViewHolder {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Receives the adapter position of a row whose photo was removed with the cross icon.
     */
    public interface ItemRemovalListener {
        void onItemRemoved(int adapterPosition);
    }


    @Override
    public int getItemCount() {
        // products must not be null.
        return products.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The branch uses the adapter's fixed viewType, the same value onCreateViewHolder used, so
        // the holder casts below hold.
        if (viewType == 1) {

            ViewHolderComplaint viewHolderComplaint = (ViewHolderComplaint) holder;

            // The product is read at the holder's adapter position rather than at the position
            // argument.
            final Product product = products.get(viewHolderComplaint.getAdapterPosition());
            viewHolderComplaint.tvItemName.setText(product.getName());
            viewHolderComplaint.tvUnit.setText(product.getUnit());
            // check items have been selected and act on it.
            if (selectedItemIds != null && selectedItemIds.contains("" + product.getOrderItemId())) {
                // setChecked fires the holder's change listener when the state actually changes.
                // Binding can therefore call actionHandler.onChecked and reset the upload controls
                // before the photo check below runs.
                viewHolderComplaint.checkBox.setChecked(true);

                // now check any photo that has been attached and picked from cache
                if (cache.bitmapCache.containsKey(orderId + product.getOrderItemId())
                        && AppUtils.getInstance().isComplaintReason(orderId)) {
                    // The key is the order id joined directly with the item id, so order "A7" and
                    // item 12 give "A712". The photo is shown only when the order also passes
                    // isComplaintReason.
                    viewHolderComplaint.showImage();
                    viewHolderComplaint
                            .imageView
                            .setImageBitmap(cache.bitmapCache.get(orderId + product.getOrderItemId()));

                } else {
                    // The row is selected but has no usable cached photo, so it falls back to the
                    // upload label with the preview cleared.
                    viewHolderComplaint.showUploadButton();
                }


            } else {
                // Only the box changes here; the preview and label change only through the change
                // listener, and only when the box was checked before.
                viewHolderComplaint.checkBox.setChecked(false);
            }

            // check if the session holds a saved record for this key
            if (cache.notificationHolders.containsKey(orderId)) {
                // The saved ids are one comma-joined JSON string, such as "12,34".
                String selectedItem = ("," + cache.notificationHolders.get(orderId).get("order_item_id") + ",").replace("\"", "");
                // check items have been selected and act on it.
                if (selectedItem.contains("," + product.getOrderItemId() + ",")) {
                    // Wrapping the stored ids in commas makes the match exact: ",12,34," contains
                    // ",12," but not ",2,", so item 2 is not taken as part of 12. A saved record
                    // can only check a box, never clear one, so an item is checked if either
                    // source lists it.
                    viewHolderComplaint.checkBox.setChecked(true);
                }
                // now check any photo that has been attached and picked from cache
                if (cache.bitmapCache.containsKey(orderId + product.getOrderItemId())
                        && AppUtils.getInstance().isComplaintReason(orderId)) {
                    // This uses the same cache key and complaint check as above. Without a cached
                    // photo this branch leaves the controls as they were.
                    viewHolderComplaint.showImage();
                    viewHolderComplaint
                            .imageView
                            .setImageBitmap(cache.bitmapCache.get(orderId + product.getOrderItemId()));
                }
            }

        } else {
            ViewHolderProductIssue viewHolderProductIssue = (ViewHolderProductIssue) holder;
            // Same position rule as the complaint branch.
            final Product product = products.get(viewHolderProductIssue.getAdapterPosition());
            viewHolderProductIssue.tvItemName.setText(product.getName());
            viewHolderProductIssue.tvUnit.setText(product.getUnit());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from the field set in the constructor, not from the viewType argument,
        // so all rows share one holder type.
        if (this.viewType == 1) {
            // Inflating against the parent without attaching it keeps the row's XML layout
            // parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_item, parent, false);
            return new ViewHolderComplaint(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_item2, parent, false);
            return new ViewHolderProductIssue(view);
        }
    }


    public class ViewHolderProductIssue extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_name)
        public TextView tvItemName;

        @BindView(R.id.tv_unit)
        public TextView tvUnit;

        public ViewHolderProductIssue(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Implements ItemViewHolder so that a picked bitmap can be shown through onBitmapReady.
     */
    public class ViewHolderComplaint extends RecyclerView.ViewHolder implements ItemViewHolder {

        @BindView(R.id.tv_item_name)
        public TextView tvItemName;

        @BindView(R.id.tv_unit)
        public TextView tvUnit;

        @BindView(R.id.tv_upload)
        public TextView tvUplpoadPhoto;

        @BindView(R.id.checkbox)
        public CheckBox checkBox;

        @BindView(R.id.img_photo)
        public ImageView imageView;

        @BindView(R.id.img_photo_layout)
        public ConstraintLayout imageLayout;

        @BindView(R.id.img_cross)
        public View crossImage;

        public ViewHolderComplaint(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reports every change first, including changes made by setChecked during
                    // binding, and only then adjusts the photo controls.
                    actionHandler.onChecked(getAdapterPosition(), isChecked);
                    // only reasons that take a photo show the upload controls
                    if (isChecked) {
                        if (AppUtils.getInstance().isComplaintReason(orderId)) {
                            showUploadButton();
                        }
                    } else if (AppUtils.getInstance().isComplaintReason(orderId)) {
                        tvUplpoadPhoto.setVisibility(View.GONE);
                        imageLayout.setVisibility(View.GONE);
                        // Only the preview is cleared; this listener leaves the session's bitmap
                        // cache untouched.
                        imageView.setImageBitmap(null);
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bitmap is taken from the ImageView's drawable. That cast works when the
                    // image was set as a bitmap, as onBindViewHolder and onBitmapReady do. An
                    // empty SearchListener is passed along.
                    AppUtils.getInstance().showZoomedImg(context,
                            ((BitmapDrawable) imageView.getDrawable()).getBitmap(),
                            orderId,
                            new SearchListener() {
                            }
                    );
                }
            });

            // Taps on the name or unit text go to a ComplaintCheckToggleListener built around this
            // holder.
            tvItemName.setOnClickListener(new ComplaintCheckToggleListener(this));
            tvUnit.setOnClickListener(new ComplaintCheckToggleListener(this));

            tvUplpoadPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps this holder in a ComplaintImageCallback, passed where an
                    // ItemViewHolder is expected, together with the current adapter position and
                    // the upload label.
                    photoPicker.onUploadRequested(
                            new ComplaintImageCallback(ViewHolderComplaint.this),
                            getAdapterPosition(),
                            tvUplpoadPhoto
                    );
                }
            });

            crossImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo is cleared and reported first; the analytics event is then logged
                    // with the order id in its action text.
                    removePhoto();
                    AppController.getInstance().trackEvent("Help Center", orderId + " " + "item photo" + " removed", "");
                }
            });

        }

        /**
         * Resets the row to the upload state, then reports the current adapter position to
         * removalListener. The session bitmap cache is not touched here.
         */
        public void removePhoto() {
            showUploadButton();
            removalListener.onItemRemoved(getAdapterPosition());
        }

        /**
         * Sets the upload state: preview cleared and hidden, label shown. showImage is its
         * inverse.
         */
        public void showUploadButton() {
            imageView.setImageBitmap(null);
            imageLayout.setVisibility(View.GONE);
            tvUplpoadPhoto.setVisibility(View.VISIBLE);
        }

        /**
         * Makes the preview frame and image visible and hides the upload label; the bitmap itself
         * must be set separately.
         */
        public void showImage() {
            imageLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            tvUplpoadPhoto.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // The bitmap is set before the preview becomes visible, so the frame appears with the
            // new image.
            imageView.setImageBitmap(bitmap);
            showImage();
        }

    }



}
