/*
 * Empty subclass of the framework android.app.Fragment, adding no members.
 */
package com.selbevan.mart.fragments;

import android.app.Fragment;

public class AccountKitHeaderFragment extends Fragment {
}
