/*
 * Gives typed access to the assistant-list tab: a FrameLayout root holding a pull-to-refresh
 * layout, a StateLayout, a RecyclerView and a create-role button. inflate builds
 * fragment_question_list and passes it to bind. bind finds the four views in order and throws a
 * NullPointerException naming the first one missing. The fragment using this holder drives
 * refresh, state switching and the list through these references.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Binding of fragment_question_list, the assistant list tab (AiRoleFragment).
 */
public final class FragmentAiRoleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** R.id.mSrl */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /** R.id.mStateLayout */
    @NonNull
    public final StateLayout mStateLayout;

    /** R.id.mRlv */
    @NonNull
    public final RecyclerView mRlv;

    /** R.id.mCreateRoleTv */
    @NonNull
    public final TextView createRoleButton;

    /**
     * The parameter order here differs from the field order, so callers must pass refreshLayout
     * before mStateLayout.
     */
    private FragmentAiRoleBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout mStateLayout, @NonNull RecyclerView mRlv, @NonNull TextView createRoleButton) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.mStateLayout = mStateLayout;
        this.mRlv = mRlv;
        this.createRoleButton = createRoleButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is fragment_question_list, whose name does not match this class. false keeps
        // the inflater from attaching, so bind gets the layout root.
        View root = inflater.inflate(R.layout.fragment_question_list, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiRoleBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mSrl;
            // The SmartRefreshLayout is a child here, not the root, unlike the chat history
            // binding. The id searched is mSrl even though the field is refreshLayout.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.mStateLayout;
            // StateLayout, from the drake library, switches between content, loading, empty and
            // error views. The assignment fixes its type, so a view of another class with this id
            // throws ClassCastException.
            StateLayout mStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (mStateLayout == null) {
                break missingId;
            }

            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            id = R.id.mCreateRoleTv;
            // The button is a TextView bound to R.id.mCreateRoleTv.
            TextView createRoleButton = ViewBindings.findChildViewById(rootView, id);
            if (createRoleButton == null) {
                break missingId;
            }

            // Runs only when all four lookups succeeded. The cast requires a FrameLayout root.
            return new FragmentAiRoleBinding((FrameLayout) rootView, refreshLayout, mStateLayout, mRlv, createRoleButton);
        }
        // Reached only through break. For example, a missing mCreateRoleTv gives a message ending
        // in package:id/mCreateRoleTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
