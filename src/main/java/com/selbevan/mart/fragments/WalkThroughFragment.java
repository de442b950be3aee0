/*
 * Shows one walkthrough step: the walk_through_position argument selects an image and a label by
 * resource name. The context saved on attach is cleared on detach, so a view created while
 * detached is left unfilled.
 */
package com.selbevan.mart.fragments;

import com.selbevan.mart.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.session.CrashReporter;

public class WalkThroughFragment extends Fragment {


    @BindView(R.id.ivWalkThroughStep)
    public ImageView ivWalkThroughStep;
    @BindView(R.id.tvLblWalkThroughStep)
    public TextView tvLblWalkThroughStep;
    public int position;
    public Context context;

    public WalkThroughFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        context = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays 0 when the key is missing, which shows step 1.
            position = getArguments().getInt("walk_through_position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131558589, container, false);
        ButterKnife.bind(this, view);
        try {
            if (context != null) {
                // image and label resources are looked up by name for the current step
                ivWalkThroughStep.setImageDrawable(context.getResources().getDrawable(context.getResources().getIdentifier("walk_through_" + (position + 1), "drawable", context.getPackageName())));
                tvLblWalkThroughStep.setText(context.getResources().getString(context.getResources().getIdentifier("lbl_walk_through_step_" + (position + 1), "string", context.getPackageName())));
            }
        } catch (Exception ex) {
            CrashReporter.getInstance().recordError(ex);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }
}
