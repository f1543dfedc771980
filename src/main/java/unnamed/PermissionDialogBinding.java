/*
 * Wraps the permission dialog's inflated layout and hands out its four text views as fields. Both
 * inflate overloads end in bind, which looks each view up by id under the root. The binding is
 * built only when all four are found; the first missing one ends the lookup with an exception
 * naming its id. getRoot returns the same LinearLayout that bind cast.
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
 * Binding of layout/dialog_permission (an alias of dialog_permission_desc; PermissionRequestUtil).
 */
public final class PermissionDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout as cast in bind, and the value getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    private PermissionDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView nameView,
            @NonNull TextView descView,
            @NonNull TextView cancelView,
            @NonNull TextView confirmView) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.descView = descView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach false, so the root's layout attributes are resolved
        // against the parent's layout params without the root being added. The root is added below
        // only when asked, before any view is looked up.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found, which skips the constructor. For example, if mCancelTv is absent, the two
        // earlier views were found and the message names mCancelTv.
        missingId: {
            id = R.id.mPermissionNameTv;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.mPermissionDesc;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.mCancelTv;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.mConfirmTv;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, even
            // when all four views exist.
            return new PermissionDialogBinding(
                    (LinearLayout) rootView,
                    nameView,
                    descView,
                    cancelView,
                    confirmView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
