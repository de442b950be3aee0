package com.selbevan.mart.utils;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import androidx.startup.Initializer;

import io.branch.referral.Branch;

public class BranchObjectInitailizer implements Initializer<Branch> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Branch create(Context context) {
        // Builds the shared instance on first use (automatic session mode), then returns it.
        return Branch.getAutoInstance(context);
    }
}
