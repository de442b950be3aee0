/*
 * Displays one product image in a detail slider and opens a video or a full-screen gallery on tap.
 * newInstance packs the image, thumbnail, image list, video URL, availability and vendor flag into
 * arguments, and onCreate unpacks them. onCreateView loads the image and sets the video icon. The
 * same availability rule in onCreateView and onImageClick decides whether the item behaves
 * normally or shows an alternate icon and ignores taps.
 */
package com.selbevan.mart.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.activity.ImageDetailActitvity;
import com.selbevan.mart.activity.YTPlayerAcitivty;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.GrayscaleImageListener;
import app.callbacks.StockGrayscaleListener;
import app.session.AppUtils;

public class ProductDetailSliderFragment extends Fragment {

	public String thumbnailUrl;
	public String imageUrl;
	public ArrayList < String > imageUrls;
	public String videoUrl;
	public String availability;
	public Boolean currentlyVendor;
	@BindView (2131362802) public ImageView ivProduct;
	@BindView (2131362800) public ImageView ivVideoIcon;
	public Context hostContext;

	/**
	 * imageUrls must be an ArrayList or the cast throws, and currentlyVendor must not be null
	 * because putBoolean unboxes it.
	 */
	public static ProductDetailSliderFragment newInstance(String imageUrl, String thumbnailUrl, List < String > imageUrls, String videoUrl, String availability, Boolean currentlyVendor) {
		ProductDetailSliderFragment fragment = new ProductDetailSliderFragment();
		Bundle args = new Bundle();
		args.putString("product_image_url", imageUrl);
		args.putString("thumbnail_url", thumbnailUrl);
		args.putStringArrayList("image_lists", (ArrayList < String >) imageUrls);
		args.putString("video_url", videoUrl);
		args.putString("availability", availability);
		args.putBoolean("currently_vendor", currentlyVendor);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.hostContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			imageUrl = getArguments().getString("product_image_url");
			thumbnailUrl = getArguments().getString("thumbnail_url");
			imageUrls = getArguments().getStringArrayList("image_lists");
			videoUrl = getArguments().getString("video_url");
			availability = getArguments().getString("availability");
			currentlyVendor = getArguments().getBoolean("currently_vendor");
			// A relative thumbnail path such as "abc.jpg" gets the fixed thumbnail host prepended;
			// anything starting with "http", including https URLs, is kept as it is.
			if ((null != thumbnailUrl) && !thumbnailUrl.startsWith("http")) {
				thumbnailUrl = new StringBuilder("http://thumbnails.catalog.example/").append(thumbnailUrl).toString();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		View view = inflater.inflate(2131558581, viewGroup, false);
		ButterKnife.bind(this, view);

		// With a thumbnail, both URLs go to loadSliderThumbnailImage; otherwise only the full
		// image is loaded. Each call gets its own listener built on this fragment.
		if (thumbnailUrl != null) {
			AppUtils.getInstance().loadSliderThumbnailImage(hostContext, imageUrl, thumbnailUrl, ivProduct, 2131231275, 2131231269,
				new GrayscaleImageListener(this));
		} else {
			AppUtils.getInstance().loadSliderImage(hostContext, imageUrl, ivProduct, 2131231275, 2131231269,
				new StockGrayscaleListener(this));
		}
		// Normal mode applies when availability is null, or is "in stock" or "discontinued" in any
		// letter case, or when the vendor flag is false. Example: availability "Out of Stock" with
		// currentlyVendor true takes the else branch and shows the alternate drawable at 70%
		// opacity.
		if ((availability == null) || availability.equalsIgnoreCase("in stock") || !currentlyVendor || availability.equalsIgnoreCase("discontinued")) {
			if ((videoUrl == null) || videoUrl.isEmpty()) {
				ivVideoIcon.setVisibility(View.GONE);
			} else {
				ivVideoIcon.setVisibility(View.VISIBLE);
				ivVideoIcon.setAlpha(1f);
			}
		} else {
			ivVideoIcon.setVisibility(View.VISIBLE);
			ivVideoIcon.setImageDrawable(getResources().getDrawable(2131231516));
			ivVideoIcon.setAlpha(0.7f);
		}
		return view;
	}

	@Override
	public void onDetach() {
		// Clearing the context here keeps the fragment from holding its former host after
		// detachment.
		hostContext = null;
		super.onDetach();
	}

	@OnClick ({ 2131362802 })
	public void onImageClick() {
		// Repeats the rule from onCreateView, so the tap does nothing while the alternate icon is
		// shown. Otherwise a non-empty video URL takes priority over the image gallery.
		if ((availability == null) || availability.equalsIgnoreCase("in stock") || !currentlyVendor || availability.equalsIgnoreCase("discontinued")) {
			if ((videoUrl != null) && !videoUrl.isEmpty()) {
				Intent intent = new Intent(getContext(), YTPlayerAcitivty.class);
				int initialValue = YTPlayerAcitivty.INITIAL_VALUE;
				intent.putExtra("VIDEO_URL", videoUrl);
				getContext().startActivity(intent);
			} else {
				Intent intent = new Intent(getContext(), ImageDetailActitvity.class);
				intent.putStringArrayListExtra("image_lists", imageUrls);
				getContext().startActivity(intent);
			}
		}
	}
}
