/*
 * Binds the environment dialog layout by finding only two views below the root, a title text and a
 * confirm button, and exposing each under two field names. inflate builds the tree and passes it
 * to bind, which returns the binding or throws when one of the two ids is absent.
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
 * Binding of layout/dialog_env (an alias of dialog_env_error). titleText and messageText are the
 * same text view, confirmButton and okBtn the same button (WelcomeActivity uses the first pair,
 * the second EnvDialogConfig the second).
 */
public final class DialogEnvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView okBtn;

    private DialogEnvBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull TextView confirmButton,
            @NonNull TextView okBtn) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.okBtn = okBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the root gets LayoutParams from parent without being added.
        // The manual addView then requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_env, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnvBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Only mTitleTv and mConfirmTv are required, and no separate message view is looked up.
        // Whichever lookup returns null breaks out with id still naming it.
        missingId: {
            id = R.id.mTitleTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.mConfirmTv;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Each view is passed twice, so each pair of fields points at one object. Text set
            // through messageText replaces the text shown by titleText, and a click listener set
            // on okBtn replaces one set on confirmButton.
            return new DialogEnvBinding(
                    (LinearLayout) rootView,
                    titleText,
                    titleText,
                    confirmButton,
                    confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
