/*
 * Shows categories as expandable rows, where tapping a row opens a card with a three-column grid
 * of its sub-categories. At most one row is open at a time, because every holder reads and writes
 * the adapter's selectedPosition. A tap first collapses the open row, then either stops (same row)
 * or opens the tapped row and scrolls it into view later on the UI thread. Inside HomeActivity
 * that scroll moves the activity's nested scroll view and records an impression for each listed
 * sub-category; elsewhere the list itself scrolls. bindData re-applies the open or closed look on
 * recycled rows and picks text by the saved locale.
 */
package com.selbevan.mart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.fragments.CategoryListFragment;
import com.selbevan.mart.models.Category;

import java.util.ArrayList;
import java.util.List;

import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;

import common.util.CommonUtils;

public class CategoryListAdapter extends RecyclerView.Adapter {

	public final List<Category> categories;
	public final CategoryListFragment.OnCategoryListInteractionListener clickListener;
	/**
	 * The RecyclerView this adapter is attached to, not a sub-category grid; set in
	 * onAttachedToRecyclerView and null before that, which the click handler checks.
	 */
	public RecyclerView subCategoryRecyclerView;
	public Context context;
	/**
	 * Adapter position of the open row, or -1 when none is open; shared by all holders.
	 */
	public int selectedPosition = -1;
	/**
	 * Its prefs supply the selected locale that bindData reads.
	 */
	public AppSession localeManager;

	public CategoryListAdapter(Context context, List<Category> categories, CategoryListFragment.OnCategoryListInteractionListener clickListener) {
		this.categories = categories;
		this.clickListener = clickListener;
		this.context = context;
		localeManager = AppSession.initialize(context);
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.subCategoryRecyclerView = recyclerView;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// category must be set before bindData, which reads it; any exception while binding is
		// recorded instead of being thrown.
		try {
			((ViewHolder) holder).category = categories.get(position);
			((ViewHolder) holder).bindData(position);
			if (position == getItemCount() - 1) { // last visible
				String x = "shdjhdk";
				Log.d(x, "last visible");
			}
		} catch (Exception e) {
			CrashReporter.getInstance().recordError(e);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = CommonUtils.inflate(parent,
																						  R.layout.item_category,
																						  parent,
																						  false);
		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_category)
		public ImageView ivCategory;
		@BindView(R.id.tv_category_name)
		public TextView tvCategoryName;
		@BindView(R.id.tv_category_desc)
		public TextView tvCategoryDesc;
		@BindView(R.id.rv_sub_category_item)
		public RecyclerView mRecyclerViewSubCategory;
		@BindView(R.id.sub_category_card_view)
		public CardView subCategoryCardView;
		@BindView(R.id.iv_arrow_down)
		public ImageView ivArrowDown;
		public Category category;
		public SubCategoryListAdapter subCategoryAdapter;
		public final View rootView;
		public final RotateAnimation rotateUpAnimation, rotateDownAnimation;

		public ViewHolder(View view) {
			super(view);
			new ArrayList<>();
			rootView = view;
			ButterKnife.bind(this, view);
			// Three columns, with nested scrolling turned off for the inner grid.
			this.mRecyclerViewSubCategory.setLayoutManager(new GridLayoutManager(context, 3));
			this.mRecyclerViewSubCategory.setAdapter(subCategoryAdapter);
			this.mRecyclerViewSubCategory.setNestedScrollingEnabled(false);
			// Pivot type 1 is Animation.RELATIVE_TO_SELF, so the arrow turns about its own centre;
			// fillAfter holds it at 180 or 0 degrees after the 400 ms run.
			rotateUpAnimation = new RotateAnimation(0, 180, 1, .5f, 1, .5f);
			rotateUpAnimation.setDuration(400);
			rotateUpAnimation.setFillAfter(true);
			rotateDownAnimation = new RotateAnimation(180, 0, 1, .5f, 1, .5f);
			rotateDownAnimation.setDuration(400);
			rotateDownAnimation.setFillAfter(true);

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Example: with row 2 open, tapping row 5 collapses row 2 (if its holder
						// is on screen), sets selectedPosition to 5 and opens row 5. Tapping row 2
						// while it is open collapses it, resets selectedPosition to -1 and
						// returns.
						if (subCategoryRecyclerView != null && selectedPosition > -1) {
							ViewHolder holder = (ViewHolder) subCategoryRecyclerView.findViewHolderForAdapterPosition(
									selectedPosition);
							if (holder != null && holder.subCategoryCardView.getVisibility() == View.VISIBLE) {
								holder.subCategoryCardView.setVisibility(View.GONE);
								holder.rootView.setBackgroundColor(context.getResources()
																										.getColor(
																													 R.color.white_smoke));
								// Clears the flip that bindData gives an open row, so only the
								// down rotation sets the arrow's final pose.
								holder.ivArrowDown.setScaleY(1);
								holder.ivArrowDown.startAnimation(holder.rotateDownAnimation);
							}
							if (selectedPosition == getLayoutPosition()) {
								selectedPosition = -1;
								return;
							}
						}
						selectedPosition = getLayoutPosition();

						// Only a closed card is opened and animated.
						if (ViewHolder.this.subCategoryCardView.getVisibility() == View.GONE) {
							ViewHolder.this.subCategoryCardView.setVisibility(View.VISIBLE);
							ViewHolder.this.rootView.setBackgroundColor(context.getResources()
																									   .getColor(
																												R.color.peach_puff));
							ivArrowDown.startAnimation(rotateUpAnimation);
						}

						// Deferred to a later message on the UI thread, so the scroll runs after
						// this click handler has applied its view changes.
						rootView.post(new Runnable() {
							@Override
							public void run() {
								if (subCategoryRecyclerView == null) {
									return;
								}
								if (context instanceof HomeActivity) {
									if (selectedPosition == -1) {
										return;
									}
									// Takes the child at index selectedPosition and stops if there
									// is none.
									View childView = subCategoryRecyclerView.getChildAt(selectedPosition);
									if (childView == null) {
										return;
									}
									// List y plus child y: e.g. 300 + 120 scrolls the nested view
									// to 420 over 250 ms.
									final float childViewPosition = subCategoryRecyclerView.getY() + childView.getY();
									((HomeActivity) context).mNestedScrollView.post(new Runnable() {
										@Override
										public void run() {

											try {

												((HomeActivity) context).mNestedScrollView.stopNestedScroll(0);
												((HomeActivity) context).mNestedScrollView.smoothScrollTo(0,
																																					 (int) childViewPosition,
																																					 250
												);

												// Same choice as bindData: the first sub-category's
												// own children when it has any, otherwise the direct
												// sub-categories. One impression is sent per entry,
												// with the row's name and adapter position.
												List<Category> list;
												if (categories.get(getAdapterPosition())
													.getSubCategory()
													.get(0)
													.getSubCategory() != null &&
												    categories.get(getAdapterPosition())
													.getSubCategory()
													.get(0)
													.getSubCategory()
													.size() > 0) {
													list = category.getSubCategory().get(0).getSubCategory();
												} else {
													list = category.getSubCategory();
												}
												for (int i = 0; i < list.size(); i++) {
													Category product = list.get(i);
													Category parentCategory = categories.get(getAdapterPosition());
													AppController.getInstance().trackProductImpression(AppUtils.getInstance().buildProductClickEvent(
															product.getName(),
															product.getId() + "",
															parentCategory.getName(),
															getAdapterPosition()
													), "HomeScreen", parentCategory.getName());
												}

											} catch (Exception e) {
												CrashReporter.getInstance().recordError(e);
											}
										}
									});
								} else {
									// Outside HomeActivity, the attached list smooth-scrolls to
									// this row's layout position.
									subCategoryRecyclerView.post(new Runnable() {
										@Override
										public void run() {
											try {
												subCategoryRecyclerView.smoothScrollToPosition(
														ViewHolder.this.getLayoutPosition());
											} catch (Exception e) {
												CrashReporter.getInstance().recordError(e);
											}
										}
									});
								}

							}
						});

					} catch (Exception e) {
						CrashReporter.getInstance().recordError(e);
					}
				}
			});


		}

		/**
		 * Uses the holder's category field, set just before this call in onBindViewHolder.
		 */
		public void bindData(int pos) {
			AppUtils.getInstance().loadImage(context,
																								  category.getImageUrl(),
																								  ivCategory,
																								  R.drawable.default_image_92x92,
																								  R.drawable.error_image_92x92
			);
			// An empty locale or "en" in any letter case shows the English fields; any other value
			// shows the Urdu ones.
			if (localeManager.prefs.getSelectedLocale()
				.isEmpty() ||
			    localeManager.prefs.getSelectedLocale()
				.equalsIgnoreCase("en")) {
				tvCategoryName.setText(category.getName());
				tvCategoryDesc.setText(category.getDescription());
			} else {
				tvCategoryName.setText(category.getUrduName());
				tvCategoryDesc.setText(category.getUrduDescription());
			}

			// Recycled holders take the open or closed look from selectedPosition; an open row's
			// arrow is flipped with scaleY -1 instead of animated.
			if (selectedPosition == pos) {
				subCategoryCardView.setVisibility(View.VISIBLE);
				rootView.setBackgroundColor(context.getResources().getColor(R.color.peach_puff));
				ivArrowDown.setScaleY(-1);
			} else {
				subCategoryCardView.setVisibility(View.GONE);
				rootView.setBackgroundColor(context.getResources().getColor(R.color.white_smoke));
				ivArrowDown.setScaleY(1);
			}

			// Example: a category with sub-categories A and B, where A has children A1 and A2,
			// gives a grid of A1 and A2, and B is not listed. If A has no children, the grid shows
			// A and B.
			if (category.getSubCategory() != null && category.getSubCategory().size() > 0 &&
				category.getSubCategory().get(0).getSubCategory() != null &&
				category.getSubCategory().get(0).getSubCategory().size() > 0) {
				subCategoryAdapter = new SubCategoryListAdapter(context,
																													  category,
																													  category.getSubCategory().get(0).getSubCategory(),
																													  clickListener
				);
			} else {
				subCategoryAdapter = new SubCategoryListAdapter(context,
																													  category,
																													  category.getSubCategory(),
																													  clickListener
				);
			}
			// A new adapter is built on every bind and replaces the grid's previous one.
			mRecyclerViewSubCategory.setAdapter(subCategoryAdapter);
		}
	}
}
