/*
 * Holds typed references to the views of the dialog_cancel layout. inflate builds the view tree
 * and hands its root to bind, which finds a confirm and a cancel text view below the root and
 * returns an immutable binding, or throws if either is missing.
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
 * Binding of layout/dialog_cancel (an alias of dialog_install; SettingsActivity's install prompt).
 */
public final class DialogCancelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCancel;

    private DialogCancelBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the LayoutParams type. The
        // root is then added by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCancelBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Each lookup stores its id first. A null result breaks out of the block with id still
        // naming the view that failed: a tree that lacks mCancelTv ends with id equal to
        // R.id.mCancelTv.
        missingId: {
            id = R.id.mInstallTv;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.mCancelTv;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a LinearLayout.
            return new DialogCancelBinding((LinearLayout) rootView, tvConfirm, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
