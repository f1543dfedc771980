/*
 * Builds a typed holder for the fragment_feedback_list layout, a LinearLayout holding two text
 * views, a state layout, a refresh layout and a recycler view. Both inflate overloads end in bind,
 * which finds the five children in order and only then casts the root. The first absent child ends
 * binding with a NullPointerException naming its id.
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
 * Binding of layout/fragment_feedback_list (FeedbackListFragment). ivAdd opens a new feedback.
 */
public final class FragmentFeedbackListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView ivAdd;

    @NonNull
    public final StateLayout mSl;

    /**
     * Unlike the feature-list and prompts bindings, the refresh layout here is a child found by
     * R.id.mSrl, not the root.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView mRlv;

    private FragmentFeedbackListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView ivBack,
            @NonNull TextView ivAdd,
            @NonNull StateLayout mSl,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView mRlv) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivAdd = ivAdd;
        this.mSl = mSl;
        this.refreshLayout = refreshLayout;
        this.mRlv = mRlv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False makes inflate return the inflated layout rather than parent; attaching is done by
        // hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_feedback_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackListBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            // Field names differ from the layout ids: ivBack is bound from R.id.mBackIv and ivAdd
            // from R.id.mFeedbackIv, so renaming those ids in the layout breaks these lookups
            // while the fields keep their names.
            id = R.id.mBackIv;
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.mFeedbackIv;
            TextView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.mSl;
            StateLayout mSl = ViewBindings.findChildViewById(rootView, id);
            if (mSl == null) {
                break missingId;
            }

            id = R.id.mSrl;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all five lookups succeed, so a root of another
            // class throws ClassCastException here.
            return new FragmentFeedbackListBinding(
                    (LinearLayout) rootView,
                    ivBack,
                    ivAdd,
                    mSl,
                    refreshLayout,
                    mRlv);
        }
        // id still holds the failed lookup; with mSl absent after both text views were found, the
        // message names package:id/mSl and the last two views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
