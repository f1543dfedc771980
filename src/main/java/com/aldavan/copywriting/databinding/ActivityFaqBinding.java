/*
 * Exposes a screen whose root is a LinearLayout, holding a back TextView, a StateLayout and a
 * RecyclerView, as typed final fields. inflate builds the view tree and hands its root to bind.
 * bind resolves the three children by id, one after another. It either returns a complete binding
 * or throws with the resource name of the first id it could not find.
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

/**
 * Binding of layout/activity_faq (FaqActivity).
 */
public final class ActivityFaqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mBack;

    @NonNull
    public final StateLayout mStateLayout;

    @NonNull
    public final RecyclerView mFaqRlv;

    /**
     * Only bind calls this, after all three lookups have returned non-null views.
     */
    private ActivityFaqBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView mBack,
            @NonNull StateLayout mStateLayout,
            @NonNull RecyclerView mFaqRlv) {
        this.rootView = rootView;
        this.mBack = mBack;
        this.mStateLayout = mStateLayout;
        this.mFaqRlv = mFaqRlv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root even when a parent is given;
        // the parent only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Lookups run in this order and stop at the first null. So if both mStateLayout and
        // mFaqRlv are absent, only mStateLayout is reported.
        missingId: {
            id = R.id.mBackIv;
            TextView mBack = ViewBindings.findChildViewById(rootView, id);
            if (mBack == null) {
                break missingId;
            }

            id = R.id.mStateLayout;
            StateLayout mStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (mStateLayout == null) {
                break missingId;
            }

            id = R.id.mFaqRlv;
            RecyclerView mFaqRlv = ViewBindings.findChildViewById(rootView, id);
            if (mFaqRlv == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityFaqBinding((LinearLayout) rootView, mBack, mStateLayout, mFaqRlv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
