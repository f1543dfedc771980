/*
 * Wraps the paid dialog's layout, which exposes one confirm text view under a LinearLayout root.
 * inflate inflates the layout and delegates to bind. bind looks up mConfirmTv and either builds
 * the instance or throws a NullPointerException naming that id.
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
 * Binds R.layout.dialog_pay_success. VipActivity's paid dialog.
 */
public final class DialogPaySuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.mConfirmTv, the only child the layout must contain.
     */
    @NonNull
    public final TextView tvConfirm;

    private DialogPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding by hand lets bind always receive the layout root rather
        // than parent.
        View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaySuccessBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        // With a single lookup the labelled block keeps the same exit: break skips the return and
        // falls to the throw.
        missingId: {
            id = R.id.mConfirmTv;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogPaySuccessBinding((LinearLayout) rootView, tvConfirm);
        }
        // Builds the message from the resource name, for example package:id/mConfirmTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
