/*
 * View binding for the two-button clear dialog. It looks up four views and exposes each under
 * every name its callers use, so the nine public fields hold only four distinct views. inflate
 * always goes through bind, which checks the title, message, cancel and confirm ids in that order
 * and throws on the first one missing. A returned binding therefore has no null field.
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
 * Binding of dialog_assistant_clear, a two-button confirmation used in three shapes: AiRoleFragment
 * (tvTitle, tvMessage, btnCancel, btnDelete), AssistantHistoryFragment (tvTitle, tvMessage,
 * btnCancel, btnConfirm) and AssistantFragment (titleTv, confirmTv, cancelTv, okTv). Title: tvTitle =
 * titleTv. Message: tvMessage = confirmTv. Cancel (R.id.btn_cancel): btnCancel = cancelTv. The
 * confirming action: btnDelete = btnConfirm = okTv.
 */
public final class DialogAssistantClearBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so the layout's root has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView tvTitle;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView titleTv;

    /** R.id.mContentTv */
    @NonNull
    public final TextView tvMessage;

    /** R.id.mContentTv */
    @NonNull
    public final TextView confirmTv;

    /** R.id.btn_cancel */
    @NonNull
    public final TextView btnCancel;

    /** R.id.btn_cancel */
    @NonNull
    public final TextView cancelTv;

    /** R.id.mConfirmTv */
    @NonNull
    public final TextView btnDelete;

    /** R.id.mConfirmTv */
    @NonNull
    public final TextView btnConfirm;

    /** R.id.mConfirmTv */
    @NonNull
    public final TextView okTv;

    /**
     * Takes each alias as a separate argument, but bind passes the same view for every alias of
     * one id. For example, btnDelete, btnConfirm and okTv all receive the mConfirmTv view.
     */
    private DialogAssistantClearBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView titleTv, @NonNull TextView tvMessage, @NonNull TextView confirmTv, @NonNull TextView btnCancel, @NonNull TextView cancelTv, @NonNull TextView btnDelete, @NonNull TextView btnConfirm, @NonNull TextView okTv) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.titleTv = titleTv;
        this.tvMessage = tvMessage;
        this.confirmTv = confirmTv;
        this.btnCancel = btnCancel;
        this.cancelTv = cancelTv;
        this.btnDelete = btnDelete;
        this.btnConfirm = btnConfirm;
        this.okTv = okTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAssistantClearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAssistantClearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params. addView
        // then runs only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_assistant_clear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAssistantClearBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // A break on any null lookup leaves the block before the constructor, and control falls to
        // the error path below.
        missingId: {
            id = R.id.mTitleTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.mContentTv;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.mConfirmTv;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            // Each found view is passed once per alias: twice for the title, message and cancel
            // views, and three times for the confirm view.
            return new DialogAssistantClearBinding((LinearLayout) rootView, tvTitle, tvTitle, tvMessage, tvMessage, btnCancel, btnCancel, btnDelete, btnDelete, btnDelete);
        }
        // getResourceName resolves the int id to its package-qualified name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
