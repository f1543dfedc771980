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
 * Binding of dialog_env_check, the unsafe-environment notice of the assistant chat (AssistantFragment).
 */
public final class EnvDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView title;

    /** R.id.mContentTv */
    @NonNull
    public final TextView subTitle;

    /** R.id.mOkTv */
    @NonNull
    public final TextView dialogPositiveBtn;

    private EnvDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subTitle, @NonNull TextView dialogPositiveBtn) {
        this.rootView = rootView;
        this.title = title;
        this.subTitle = subTitle;
        this.dialogPositiveBtn = dialogPositiveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnvDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnvDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_env_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnvDialogBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mTitleTv;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.mContentTv;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.mOkTv;
            TextView dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogPositiveBtn == null) {
                break missingId;
            }

            return new EnvDialogBinding((LinearLayout) rootView, title, subTitle, dialogPositiveBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
