/*
 * Receives a ready bitmap for a complaint row, puts it into that row's image view, then calls
 * showImage on the view holder given at construction.
 */
package app.listeners2;

import android.graphics.Bitmap;

import com.selbevan.mart.adapter.ReportItemsAdapter;

/**
 * Puts the picked complaint image into its view holder.
 */
public final class ComplaintImageCallback implements ReportItemsAdapter.ItemViewHolder {
    private final ReportItemsAdapter.ViewHolderComplaint viewHolder;


    @Override
    final public void onBitmapReady(Bitmap bitmap) {
        viewHolder.imageView.setImageBitmap(bitmap);
        viewHolder.showImage();
    }

    public ComplaintImageCallback(ReportItemsAdapter.ViewHolderComplaint viewHolderComplaint) {
        this.viewHolder = viewHolderComplaint;
    }
}
