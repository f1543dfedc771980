/*
 * Binds a layout whose only required child is a submit text under a LinearLayout root. inflate
 * creates the tree and calls bind, which throws if that child is absent, so submitBtn is never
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
 * Binding of layout_write_your_reason, the bottom dialog of the feature form's "other" report
 * reason (FeatureDetailActivity).
 */
public final class LayoutWriteYourReasonBinding implements ViewBinding {
    /**
     * bind's root after a cast; a root that is not a LinearLayout throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mSubmitTv */
    @NonNull
    public final TextView submitBtn;

    private LayoutWriteYourReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView submitBtn) {
        this.rootView = rootView;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWriteYourReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout_ attributes are discarded.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWriteYourReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; the addView below attaches only on request and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_write_your_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWriteYourReasonBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // With a single lookup the labeled block keeps the same shape: a break on null leaves id
        // at R.id.mSubmitTv for the message.
        missingId: {
            id = R.id.mSubmitTv;
            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            return new LayoutWriteYourReasonBinding((LinearLayout) rootView, submitBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
