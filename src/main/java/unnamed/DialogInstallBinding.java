/*
 * Binds the install dialog layout: a content text, an install button and a cancel button, with
 * each button exposed under two names. inflate builds the tree, and bind looks up three ids below
 * the root in order. It throws on the first one that is absent and otherwise wraps the views with
 * the root.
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
 * Binding of layout/dialog_install. update and tvUpdate are the same button, cancel and tvCancel
 * the same button (MainActivity uses the short names, SettingsActivity the tv ones).
 */
public final class DialogInstallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView update;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView tvCancel;

    private DialogInstallBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvContent,
            @NonNull TextView update,
            @NonNull TextView tvUpdate,
            @NonNull TextView cancel,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.update = update;
        this.tvUpdate = tvUpdate;
        this.cancel = cancel;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInstallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout size attributes stay unapplied until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies only the LayoutParams type. The explicit addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_install, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInstallBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Each step assigns id before its lookup, so when a null result breaks out, id names that
        // view. A missing mInstallTv is reported before mCancelTv is ever tried.
        missingId: {
            id = R.id.mContentTv;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.mInstallTv;
            TextView update = ViewBindings.findChildViewById(rootView, id);
            if (update == null) {
                break missingId;
            }

            id = R.id.mCancelTv;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // update and cancel are each passed twice, so update and tvUpdate are one view, and
            // cancel and tvCancel are another. A click listener set through either name replaces
            // one set through the other.
            return new DialogInstallBinding(
                    (LinearLayout) rootView,
                    tvContent,
                    update,
                    update,
                    cancel,
                    cancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
