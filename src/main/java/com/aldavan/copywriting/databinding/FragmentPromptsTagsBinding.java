/*
 * Builds a typed holder for the fragment_prompts_tags layout, whose root is a SmartRefreshLayout
 * around a state layout and a recycler view. Both inflate overloads end in bind, which finds the
 * two children and then casts the root, or throws a NullPointerException naming the first child it
 * could not find.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_prompts_tags, the prompts of one tag (PromptsTagsFragment). The root is the
 * refresh layout.
 */
public final class FragmentPromptsTagsBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    /** the root view */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /** R.id.mSl */
    @NonNull
    public final StateLayout mSl;

    /** R.id.mRlv */
    @NonNull
    public final RecyclerView mRlv;

    /**
     * rootView and refreshLayout always receive the same object from bind, so getRoot() and
     * refreshLayout are interchangeable.
     */
    private FragmentPromptsTagsBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout mSl, @NonNull RecyclerView mRlv) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.mSl = mSl;
        this.mRlv = mRlv;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromptsTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromptsTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the inflated refresh layout rather than parent;
        // attachToParent true adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_prompts_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromptsTagsBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mSl;
            StateLayout mSl = ViewBindings.findChildViewById(rootView, id);
            if (mSl == null) {
                break missingId;
            }

            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            // A root that is not a SmartRefreshLayout fails here with ClassCastException, and only
            // after both lookups succeed.
            return new FragmentPromptsTagsBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, mSl, mRlv);
        }
        // If mSl is missing, mRlv is never searched and the message names package:id/mSl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
