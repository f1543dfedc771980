/*
 * Builds a typed holder for the fragment_root_chat layout, a LinearLayout holding a status bar
 * view, a SegmentTabLayout, three text views and a ViewPager2. Both inflate overloads end in bind,
 * which finds the six children in order and casts the root only when all are present. A missing
 * child ends binding with a NullPointerException naming its id, so a returned binding has every
 * field set.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.aldavan.copywriting.R;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Binding of fragment_root_chat, the chat tab (RootChatFragment): the chat and assistant pages.
 */
public final class FragmentRootChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.statusBar */
    @NonNull
    public final View statusBar;

    /** R.id.mStl */
    @NonNull
    public final SegmentTabLayout tabLayout;

    /** R.id.mChangeModeIv */
    @NonNull
    public final TextView checkMode;

    /** R.id.mHistoryRecordTv */
    @NonNull
    public final TextView historyIcon;

    /** R.id.mClearTv */
    @NonNull
    public final TextView clearIcon;

    /** R.id.mVp2 */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private; only bind calls it, passing views in field order.
     */
    private FragmentRootChatBinding(@NonNull LinearLayout rootView, @NonNull View statusBar, @NonNull SegmentTabLayout tabLayout, @NonNull TextView checkMode, @NonNull TextView historyIcon, @NonNull TextView clearIcon, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.checkMode = checkMode;
        this.historyIcon = historyIcon;
        this.clearIcon = clearIcon;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRootChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRootChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the inflated layout instead of parent, which bind needs as
        // its root; attaching is done by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_root_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRootChatBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.mStl;
            // The generic lookup casts to SegmentTabLayout at this assignment, so another view
            // class under R.id.mStl throws ClassCastException rather than reaching the break.
            SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.mChangeModeIv;
            TextView checkMode = ViewBindings.findChildViewById(rootView, id);
            if (checkMode == null) {
                break missingId;
            }

            id = R.id.mHistoryRecordTv;
            TextView historyIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyIcon == null) {
                break missingId;
            }

            id = R.id.mClearTv;
            TextView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.mVp2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all six lookups succeed, so a root of another
            // class throws ClassCastException here.
            return new FragmentRootChatBinding((LinearLayout) rootView, statusBar, tabLayout, checkMode, historyIcon, clearIcon, viewPager);
        }
        // id holds the failed lookup; with mClearTv absent, the message names package:id/mClearTv
        // and mVp2 is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
