/*
 * Wraps the contact dialog layout, whose only required view is a single text button. inflate
 * creates the views, and bind finds that button below the root, returning a binding or throwing if
 * it is absent.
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
 * Binding of layout/dialog_qq (an alias of dialog_contact_us; QqDialogConfig).
 */
public final class DialogQqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView openQqButton;

    private DialogQqBinding(@NonNull LinearLayout rootView, @NonNull TextView openQqButton) {
        this.rootView = rootView;
        this.openQqButton = openQqButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQqBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no LayoutParams until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the root is only added by the explicit addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_qq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQqBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            // The button comes from mContactUsTv. With only one lookup, a failure always names
            // that id.
            id = R.id.mContactUsTv;
            TextView openQqButton = ViewBindings.findChildViewById(rootView, id);
            if (openQqButton == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new DialogQqBinding((LinearLayout) rootView, openQqButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
