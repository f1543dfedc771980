/*
 * Binds the chat-history page, whose root is itself a SmartRefreshLayout wrapping a StateLayout
 * and a RecyclerView. inflate builds fragment_chat_history and passes it to bind. bind only looks
 * up the two inner views. It then uses the root for both rootView and mRefreshLayout, so getRoot()
 * and mRefreshLayout are the same object. A missing inner id causes a NullPointerException that
 * names it.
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
 * Binding of fragment_chat_history, the chat history by day (ChatHistoryFragment). The root is the
 * refresh layout.
 */
public final class FragmentChatHistoryBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    /** the root view */
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    /** R.id.mStateLayout */
    @NonNull
    public final StateLayout mStateLayout;

    /** R.id.mRlv */
    @NonNull
    public final RecyclerView mRlv;

    /**
     * rootView and mRefreshLayout receive the same object from bind; they are kept as two fields
     * of one view.
     */
    private FragmentChatHistoryBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout mRefreshLayout, @NonNull StateLayout mStateLayout, @NonNull RecyclerView mRlv) {
        this.rootView = rootView;
        this.mRefreshLayout = mRefreshLayout;
        this.mStateLayout = mStateLayout;
        this.mRlv = mRlv;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets bind receive the SmartRefreshLayout root itself; with attaching by the
        // inflater it would get parent instead.
        View root = inflater.inflate(R.layout.fragment_chat_history, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatHistoryBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            // There is no lookup for the refresh layout: the root plays that part, and
            // findChildViewById only searches below the root.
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

            // The root is cast twice to the same type. A root that is not a SmartRefreshLayout
            // throws ClassCastException before any instance exists.
            return new FragmentChatHistoryBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, mStateLayout, mRlv);
        }
        // Reached only through break. For example, a missing mRlv gives a message ending in
        // package:id/mRlv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
