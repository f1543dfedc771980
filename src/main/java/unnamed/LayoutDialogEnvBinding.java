/*
 * Holds a dialog's title text and confirm button, both TextViews under a LinearLayout root.
 * Inflation always goes through bind, which finds each view or throws, so the two fields are never
 * null.
 */
package unnamed;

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
 * Binding of layout/dialog_env_error (EnvDialogConfig).
 */
public final class LayoutDialogEnvBinding implements ViewBinding {
    /**
     * bind's root after a LinearLayout cast; other root types throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.mTitleTv.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Found under R.id.mConfirmTv.
     */
    @NonNull
    public final TextView tvConfirm;

    private LayoutDialogEnvBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogEnvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, then added below only on request; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_env_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogEnvBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            // The title is checked before confirm, so with both absent the message names
            // R.id.mTitleTv.
            id = R.id.mTitleTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.mConfirmTv;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new LayoutDialogEnvBinding((LinearLayout) rootView, tvTitle, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds the full resource name in package:type/entry form, not the int id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
