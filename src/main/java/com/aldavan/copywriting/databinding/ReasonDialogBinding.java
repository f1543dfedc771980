/*
 * Holds the reason dialog's text input and submit text view. The inflate overloads inflate
 * reason_dialog and pass the root to bind. bind finds the input and then the submit view by id and
 * returns the holder, or throws with the name of the first id missing.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binds R.layout.reason_dialog. WorksItemFragment's "other reason" report dialog.
 * unnamed.ReasonDialogBinding binds the same layout under the names WorksDetailActivity uses.
 */
public final class ReasonDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by R.id.mReportReasonEt.
     */
    @NonNull
    public final EditText input;

    /**
     * Found by R.id.mSubmitTv.
     */
    @NonNull
    public final TextView submit;

    private ReasonDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText input, @NonNull TextView submit) {
        this.rootView = rootView;
        this.input = input;
        this.submit = submit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are dropped, as no container builds
        // layout params for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps the returned view the dialog root rather than parent, so bind can cast it.
        View root = inflater.inflate(R.layout.reason_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReasonDialogBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        // A failed lookup breaks to the throw with id left at the missing view.
        missingId: {
            id = R.id.mReportReasonEt;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.mSubmitTv;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The dialog root must be a LinearLayout or this cast fails.
            return new ReasonDialogBinding((LinearLayout) rootView, input, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If mSubmitTv is absent, the input was found, id stays at R.id.mSubmitTv, and its
        // resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
