/*
 * Gives typed access to the retain dialog's LinearLayout root and four text views: cancel,
 * confirm, description and title. inflate builds the tree and hands it to bind. bind resolves the
 * ids in order and returns a holder of final references. If any id is missing, it throws a
 * NullPointerException that names the first failing id. getRoot supplies the view that the dialog
 * shows.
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
import com.aldavan.copywriting.R;

/**
 * Binds R.layout.dialog_retain. VipActivity's retain dialog.
 */
public final class DialogRetainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and the next three fields map to mCancelTv, mConfirmTv, mDescTv and mTitleTv, in that
     * order.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private DialogRetainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRetainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRetainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false leaves attaching to the next lines, so bind gets the layout root and not parent.
        View root = inflater.inflate(R.layout.dialog_retain, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRetainBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        missingId: {
            // R ids are shared across layouts, so mConfirmTv below is the same constant used by
            // the paid dialog. The search stays inside rootView, so the two layouts do not clash.
            id = R.id.mCancelTv;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.mConfirmTv;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.mDescTv;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only once all four lookups succeeded. It casts the root, which must be a
            // LinearLayout.
            return new DialogRetainBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvDesc, tvTitle);
        }
        // For example, a missing mDescTv gives a message ending in package:id/mDescTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
