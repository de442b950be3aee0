/*
 * Pages through zoomable images loaded from URLs. Each page is a new view added to the container
 * and removed again on destroy.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbevan.mart.R;
import com.ortiz.touchview.TouchImageView;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.session.CrashReporter;

public class ImagePagerAdapter extends PagerAdapter {
    public ArrayList<String> imageUrls;
    public Context context;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // The layout is inflated without attaching, then added at index 0 itself.
        View imageLayout = inflater.inflate(2131558845, view, false);
        String url = imageUrls.get(position);
        final TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.image);

        view.addView(imageLayout, 0);

        // load the image only while the hosting activity is alive
        if (context != null) {
            try {
                // Loading runs only for an Activity context that is not finishing. Otherwise the
                // image view keeps what the layout gives it.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    // An empty URL shows the same drawable resource the request uses on error.
                    if (!url.equals("")) {
                        // The request shows a placeholder while loading, caches on disk for all
                        // sources, keeps the memory cache and fits the image to the view.
                        com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(imageView.getContext()).load(url)
                                .apply(((RequestOptions) new RequestOptions().placeholder(2131231275).error(2131231269).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).fitCenter()).skipMemoryCache(false));
                        requestBuilder.thumbnail(Glide.with(context).load(""));
                        requestBuilder.into(imageView);
                    } else {
                        imageView.setImageResource(2131231269);
                    }
                }
            } catch (Exception exception) {
                // Any failure is recorded and the page is still returned.
                CrashReporter.getInstance().recordError(exception);
            }
        }

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // imageUrls must not be null.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object objects) {
        // The inflated view is itself the page key, so pages match by equality.
        return view.equals(objects);
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no adapter state.
        return null;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }
}
