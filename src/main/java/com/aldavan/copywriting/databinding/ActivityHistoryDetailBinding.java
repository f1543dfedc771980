/*
 * Exposes a screen whose root is a LinearLayout, holding back and title TextViews, a
 * SmartRefreshLayout, a StateLayout and a RecyclerView, as typed final fields. Both inflate
 * overloads end in bind, which resolves five ids one after another against the root and stops at
 * the first that has no view. A full set produces the binding. A gap produces a
 * NullPointerException whose message carries the missing id's resource name, so the binding is
 * either complete or never created.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_history_detail, one conversation's history (HistoryDetailActivity).
 */
public final class ActivityHistoryDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mBackIv */
    @NonNull
    public final TextView mBack;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView mTitle;

    /** R.id.mSrl */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /** R.id.mStateLayout */
    @NonNull
    public final StateLayout mStateLayout;

    /** R.id.mRlv */
    @NonNull
    public final RecyclerView mRlv;

    /**
     * Argument order matters here. mBack and mTitle are both TextViews, so swapping them at the
     * call in bind would compile yet tie each field to the other's view.
     */
    private ActivityHistoryDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView mBack, @NonNull TextView mTitle, @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout mStateLayout, @NonNull RecyclerView mRlv) {
        this.rootView = rootView;
        this.mBack = mBack;
        this.mTitle = mTitle;
        this.refreshLayout = refreshLayout;
        this.mStateLayout = mStateLayout;
        this.mRlv = mRlv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root itself, which bind
        // casts to LinearLayout. With true, it would return parent.
        View root = inflater.inflate(R.layout.activity_history_detail, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryDetailBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Example: when mBackIv and mTitleTv resolve but mSrl does not, id still holds mSrl when
        // control leaves the block, and the message names mSrl.
        missingId: {
            id = R.id.mBackIv;
            TextView mBack = ViewBindings.findChildViewById(rootView, id);
            if (mBack == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView mTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTitle == null) {
                break missingId;
            }

            id = R.id.mSrl;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.mStateLayout;
            StateLayout mStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (mStateLayout == null) {
                break missingId;
            }

            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            return new ActivityHistoryDetailBinding((LinearLayout) rootView, mBack, mTitle, refreshLayout, mStateLayout, mRlv);
        }
        // Reached only through one of the breaks above, with id naming the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
