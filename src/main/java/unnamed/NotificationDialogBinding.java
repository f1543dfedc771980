/*
 * Binds a notification dialog's close control, message text and settings action, all typed as
 * TextView under a LinearLayout root. Inflation flows into bind, which needs all three children
 * present and throws otherwise, so every field of a built binding is non-null.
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
 * Binding of layout/notification_dialog (an alias of dialog_notification_status; FeedbackActivity).
 */
public final class NotificationDialogBinding implements ViewBinding {
    /**
     * bind's root after a LinearLayout cast; other root types throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.mCloseIv.
     */
    @NonNull
    public final TextView close;

    /**
     * Found under R.id.mMsgTv.
     */
    @NonNull
    public final TextView message;

    /**
     * Found under R.id.mOkTv.
     */
    @NonNull
    public final TextView settings;

    private NotificationDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView close,
            @NonNull TextView message,
            @NonNull TextView settings) {
        this.rootView = rootView;
        this.close = close;
        this.message = message;
        this.settings = settings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view; the addView below does so only on request and
        // needs a non-null parent then.
        View root = inflater.inflate(R.layout.notification_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            // The lookups go close, then message, then settings; with more than one absent, the
            // exception names the earliest in this order.
            id = R.id.mCloseIv;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.mMsgTv;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.mOkTv;
            TextView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            return new NotificationDialogBinding((LinearLayout) rootView, close, message, settings);
        }
        // Reached only through a break, with id still set to the absent view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
