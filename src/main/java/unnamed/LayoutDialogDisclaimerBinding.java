/*
 * Exposes a dialog's content text and its left and right buttons as typed TextViews under a
 * LinearLayout root. Both inflate overloads feed bind. bind looks up the three views in the order
 * content, left, right and throws on the first one absent; the binding is built only after all
 * three are found.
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
 * Binding of dialog_common_fade_text, the assistant chat disclaimer (DisclaimerDialogConfig).
 */
public final class LayoutDialogDisclaimerBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; a root that is not a LinearLayout throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mContentTv */
    @NonNull
    public final TextView tvContent;

    /** R.id.mLeftTv */
    @NonNull
    public final TextView tvDisagree;

    /** R.id.mRightTv */
    @NonNull
    public final TextView tvAgree;

    /**
     * Private; bind is the only caller, so all three fields are non-null.
     */
    private LayoutDialogDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvDisagree, @NonNull TextView tvAgree) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvDisagree = tvDisagree;
        this.tvAgree = tvAgree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not kept.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater never adds the view. The addView below does,
        // and it throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.dialog_common_fade_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogDisclaimerBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Breaking out of this block skips the return and leaves id at the lookup that failed; the
        // block can only be left by a break or by that return.
        missingId: {
            id = R.id.mContentTv;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.mLeftTv;
            TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
            if (tvDisagree == null) {
                break missingId;
            }

            id = R.id.mRightTv;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            return new LayoutDialogDisclaimerBinding((LinearLayout) rootView, tvContent, tvDisagree, tvAgree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
