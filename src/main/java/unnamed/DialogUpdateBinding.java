/*
 * Binds the update dialog layout. bind finds the detail text, the update button and the cancel
 * button below the root in that order and returns them with the root, throwing if any is missing.
 * inflate only builds the tree and passes its root on.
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
 * Binding of layout/dialog_update (MainActivity's update dialog).
 */
public final class DialogUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView update;

    @NonNull
    public final TextView cancel;

    private DialogUpdateBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView content,
            @NonNull TextView update,
            @NonNull TextView cancel) {
        this.rootView = rootView;
        this.content = content;
        this.update = update;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout size attributes are not yet applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for LayoutParams. Attaching is a separate addView, so attachToParent
        // true with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // id is set before each lookup and is left unchanged by break, so the exception names the
        // missing view. For example, it names mUpdateTv when the detail text exists but the button
        // does not.
        missingId: {
            id = R.id.mUpdateDetailTv;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.mUpdateTv;
            TextView update = ViewBindings.findChildViewById(rootView, id);
            if (update == null) {
                break missingId;
            }

            id = R.id.mCancelTv;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws.
            return new DialogUpdateBinding((LinearLayout) rootView, content, update, cancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
