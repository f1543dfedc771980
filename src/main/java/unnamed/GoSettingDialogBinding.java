/*
 * Binds the dialog_go_open_permission layout to a message text and two action texts for a
 * permission dialog. The field names do not follow the ids: confirmView holds mMaybeLaterTv and
 * cancelView holds mOkTv, so any change to their click handlers must be checked against the id,
 * not the field name. Inflation and binding follow the same path as in the other bindings,
 * throwing on the first id missing.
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
 * Binding of layout/dialog_go_open_permission (an alias of dialog_permission_denied_desc;
 * PermissionRequestUtil). The code opens the system settings from cancelView and only closes the
 * dialog from confirmView, so cancelView is the "go to settings" button.
 */
public final class GoSettingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.mPermissionDesc.
     */
    @NonNull
    public final TextView messageView;

    /**
     * Bound to R.id.mMaybeLaterTv.
     */
    @NonNull
    public final TextView confirmView;

    /**
     * Bound to R.id.mOkTv.
     */
    @NonNull
    public final TextView cancelView;

    private GoSettingDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView messageView,
            @NonNull TextView confirmView,
            @NonNull TextView cancelView) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the dialog's root view comes back and can be cast in bind;
        // attaching, if asked, happens below.
        View root = inflater.inflate(R.layout.dialog_go_open_permission, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoSettingDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // A null lookup breaks to the throw with id still on the failed view. For example, a
        // layout without mOkTv yields a message naming mOkTv after the first two lookups pass.
        missingId: {
            id = R.id.mPermissionDesc;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.mMaybeLaterTv;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.mOkTv;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new GoSettingDialogBinding((LinearLayout) rootView, messageView, confirmView, cancelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name resolved from the failed id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
