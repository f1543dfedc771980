/*
 * Wraps the three text views of the disclaimer dialog layout in one object. inflate creates the
 * tree and passes its root to bind, which finds the content, agree and cancel views in that order.
 * bind returns a binding holding all three or throws, and callers then work only with the public
 * fields and getRoot.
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
 * Binding of dialog_disclaimer, the chat disclaimer (DisclaimerConfig). The root is R.id.dialog_root.
 */
public final class DialogDisclaimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mContentTv */
    @NonNull
    public final TextView contentText;

    /** R.id.mAgreeTv */
    @NonNull
    public final TextView agreeBtn;

    /** R.id.mCancelTv */
    @NonNull
    public final TextView cancelBtn;

    private DialogDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText, @NonNull TextView agreeBtn, @NonNull TextView cancelBtn) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.agreeBtn = agreeBtn;
        this.cancelBtn = cancelBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_width and layout_height are not applied until the
        // caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's LayoutParams here. When attachToParent is true the root is
        // added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_disclaimer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDisclaimerBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // The lookups run in field order. The first one that returns null leaves the block with id
        // still set to its own id, so a tree with content and agree views but no mCancelTv reports
        // mCancelTv.
        missingId: {
            id = R.id.mContentTv;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.mAgreeTv;
            TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (agreeBtn == null) {
                break missingId;
            }

            id = R.id.mCancelTv;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            // Casting rootView fails with ClassCastException unless the root is a LinearLayout.
            return new DialogDisclaimerBinding((LinearLayout) rootView, contentText, agreeBtn, cancelBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
