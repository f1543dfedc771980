package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binds R.layout.reason_dialog. WorksDetailActivity's "other reason" report dialog.
 * com.aldavan.copywriting.databinding.ReasonDialogBinding binds the same layout under the names
 * WorksItemFragment uses.
 */
public final class ReasonDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final EditText reasonInput;

    private ReasonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull EditText reasonInput) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.reasonInput = reasonInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reason_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReasonDialogBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        missingId: {
            id = R.id.mReportReasonEt;
            EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
            if (reasonInput == null) {
                break missingId;
            }

            id = R.id.mSubmitTv;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new ReasonDialogBinding((LinearLayout) rootView, confirmButton, reasonInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
