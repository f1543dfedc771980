/*
 * Builds a typed holder for a ConstraintLayout layout holding a create text view, a recycler view,
 * a state layout and a refresh layout. Both inflate overloads end in bind, which finds the four
 * children under the root and casts the root last. A missing child ends binding with a
 * NullPointerException naming its id, so every field of a returned binding is set.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.fragment_drawing_item. WorksItemFragment: one classify's works list and its
 * create button.
 */
public final class FragmentWorksItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView createBtn;

    @NonNull
    public final RecyclerView mRlv;

    @NonNull
    public final StateLayout mSl;

    @NonNull
    public final SmartRefreshLayout refresh;

    /**
     * Private; bind is the only caller and passes views in the order of the fields.
     */
    private FragmentWorksItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createBtn, @NonNull RecyclerView mRlv, @NonNull StateLayout mSl, @NonNull SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.createBtn = createBtn;
        this.mRlv = mRlv;
        this.mSl = mSl;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorksItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False makes inflate return the inflated layout rather than parent; attachToParent true
        // adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_drawing_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorksItemBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        missingId: {
            // createBtn is bound from R.id.mCreateTv and refresh from R.id.mSrl below, so these
            // field names do not follow the layout ids.
            id = R.id.mCreateTv;
            TextView createBtn = ViewBindings.findChildViewById(rootView, id);
            if (createBtn == null) {
                break missingId;
            }

            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            id = R.id.mSl;
            StateLayout mSl = ViewBindings.findChildViewById(rootView, id);
            if (mSl == null) {
                break missingId;
            }

            id = R.id.mSrl;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all four
            // lookups succeed.
            return new FragmentWorksItemBinding((ConstraintLayout) rootView, createBtn, mRlv, mSl, refresh);
        }
        // With mSl absent, createBtn and mRlv were found, mSrl is never searched and the message
        // names package:id/mSl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
