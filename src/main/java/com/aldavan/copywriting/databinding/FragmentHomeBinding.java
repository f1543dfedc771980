/*
 * Builds a typed holder for the fragment_home layout, a LinearLayout with a status bar view, five
 * text views and a recycler view. Both inflate overloads end in bind, which finds the seven
 * children in order and stops at the first one missing with a NullPointerException naming its id.
 * Only when all are found is the root cast and the binding built, so every public field of a
 * returned binding is set.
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

/**
 * Binding of fragment_home, the home tab (HomeFragment): four feature shortcuts, a link to the
 * whole feature list and the grid of hot features.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.statusBarView */
    @NonNull
    public final View statusBarView;

    /** R.id.mTextGeneratorIv */
    @NonNull
    public final TextView aiWriteView;

    /** R.id.mTextChangeIv */
    @NonNull
    public final TextView polishView;

    /** R.id.mXiaoShuoIv */
    @NonNull
    public final TextView novelOneView;

    /** R.id.mTextKeepWriteIv */
    @NonNull
    public final TextView novelTwoView;

    /** R.id.mMoreTv */
    @NonNull
    public final TextView moreView;

    /** R.id.mMoreRlv */
    @NonNull
    public final RecyclerView mMoreRlv;

    /**
     * Private; bind is the only caller and passes views in the same order as the fields.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull TextView aiWriteView, @NonNull TextView polishView, @NonNull TextView novelOneView, @NonNull TextView novelTwoView, @NonNull TextView moreView, @NonNull RecyclerView mMoreRlv) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.aiWriteView = aiWriteView;
        this.polishView = polishView;
        this.novelOneView = novelOneView;
        this.novelTwoView = novelTwoView;
        this.moreView = moreView;
        this.mMoreRlv = mMoreRlv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the inflated layout instead of parent, which bind needs as
        // its root; attachToParent true then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // From here on the field names differ from the ids looked up, so renaming a field
            // needs no layout change, while renaming an id in the layout needs the matching change
            // in this method.
            id = R.id.mTextGeneratorIv;
            // findChildViewById is generic, so this assignment casts its result; a view under this
            // id that is not a TextView throws ClassCastException rather than reaching the break.
            TextView aiWriteView = ViewBindings.findChildViewById(rootView, id);
            if (aiWriteView == null) {
                break missingId;
            }

            id = R.id.mTextChangeIv;
            TextView polishView = ViewBindings.findChildViewById(rootView, id);
            if (polishView == null) {
                break missingId;
            }

            id = R.id.mXiaoShuoIv;
            TextView novelOneView = ViewBindings.findChildViewById(rootView, id);
            if (novelOneView == null) {
                break missingId;
            }

            id = R.id.mTextKeepWriteIv;
            TextView novelTwoView = ViewBindings.findChildViewById(rootView, id);
            if (novelTwoView == null) {
                break missingId;
            }

            id = R.id.mMoreTv;
            TextView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }

            id = R.id.mMoreRlv;
            RecyclerView mMoreRlv = ViewBindings.findChildViewById(rootView, id);
            if (mMoreRlv == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all seven lookups succeed, so a root of
            // another class fails here rather than earlier.
            return new FragmentHomeBinding((LinearLayout) rootView, statusBarView, aiWriteView, polishView, novelOneView, novelTwoView, moreView, mMoreRlv);
        }
        // A break leaves id on the failed lookup; if mMoreTv is absent, the message names
        // package:id/mMoreTv and mMoreRlv is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
