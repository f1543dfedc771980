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
 * Binding of dialog_clear_conversation, the feature form's stop and exit confirmation
 * (FeatureDetailActivity): tipTv is the title line, contentTv the message, cancelBtn the left
 * button and confirmBtn the right one. The same layout is also reached as clear_conversation
 * (com.aldavan.copywriting.databinding.ClearConversationBinding).
 */
public final class ClearConversationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView tipTv;

    /** R.id.mContentTv */
    @NonNull
    public final TextView contentTv;

    /** R.id.mLeftTv */
    @NonNull
    public final TextView cancelBtn;

    /** R.id.mRightTv */
    @NonNull
    public final TextView confirmBtn;

    private ClearConversationBinding(@NonNull LinearLayout rootView, @NonNull TextView tipTv, @NonNull TextView contentTv, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn) {
        this.rootView = rootView;
        this.tipTv = tipTv;
        this.contentTv = contentTv;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClearConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClearConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_clear_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClearConversationBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mTitleTv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.mContentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.mLeftTv;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.mRightTv;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            return new ClearConversationBinding((LinearLayout) rootView, tipTv, contentTv, cancelBtn, confirmBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
