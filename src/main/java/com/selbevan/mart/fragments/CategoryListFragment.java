/*
 * Shows categories in a vertical RecyclerView. onAttach checks that the host implements
 * OnCategoryListInteractionListener. onCreate reads the categories from a serialized argument.
 * onCreateView hands the context, the categories and the listener to a CategoryListAdapter.
 */
package com.selbevan.mart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevan.mart.adapter.CategoryListAdapter;
import com.selbevan.mart.models.Category;
import com.selbevan.mart.utils.LinearLayoutManagerWithSmoothScroller;

import java.util.List;

public class CategoryListFragment extends Fragment {

    @BindView(2131363200)
    public RecyclerView recyclerView;

    public List<Category> categories;
    public Context context;
    public OnCategoryListInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // A host that does not implement the listener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnCategoryListInteractionListener) {
            listener = (OnCategoryListInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCategoryListInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, categories stays null and is passed to the adapter as null.
            categories = (List<Category>) getArguments().getSerializable("categories");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131558570, container, false);

        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));
        // Nested scrolling is off, so the list does not scroll on its own inside an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        CategoryListAdapter categoryListAdapter = new CategoryListAdapter(context, categories, listener);
        recyclerView.setAdapter(categoryListAdapter);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference releases the host after detach; onAttach sets it again on the
        // next attach.
        listener = null;
    }

    /**
     * Implemented by the host activity, as onAttach requires.
     */
    public interface OnCategoryListInteractionListener {
        void onCategorySelected(Category category, Category subCategory, int position, boolean isSubcategory);
    }
}
