/*
 * Provides the share dialog's four share buttons as typed fields. inflate builds the tree from the
 * layout and hands the root to bind, which looks up the four ids below the root in a fixed order.
 * It builds an immutable binding only when all four are present; otherwise it throws, naming the
 * first missing one.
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
 * Binding of layout/dialog_share (ShareDialogConfig).
 */
public final class DialogShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView wechatButton;

    @NonNull
    public final TextView wechatCircleButton;

    @NonNull
    public final TextView qqButton;

    @NonNull
    public final TextView qzoneButton;

    private DialogShareBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView wechatButton,
            @NonNull TextView wechatCircleButton,
            @NonNull TextView qqButton,
            @NonNull TextView qzoneButton) {
        this.rootView = rootView;
        this.wechatButton = wechatButton;
        this.wechatCircleButton = wechatCircleButton;
        this.qqButton = qqButton;
        this.qzoneButton = qzoneButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout size attributes are not applied until it is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the root. The addView that follows requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // The order is mWechatTv, mMomentTv, mQQTv, mQQZoneTv. A tree missing both mQQTv and
        // mQQZoneTv reports mQQTv, because the break happens at the first null.
        missingId: {
            id = R.id.mWechatTv;
            TextView wechatButton = ViewBindings.findChildViewById(rootView, id);
            if (wechatButton == null) {
                break missingId;
            }

            id = R.id.mMomentTv;
            TextView wechatCircleButton = ViewBindings.findChildViewById(rootView, id);
            if (wechatCircleButton == null) {
                break missingId;
            }

            id = R.id.mQQTv;
            TextView qqButton = ViewBindings.findChildViewById(rootView, id);
            if (qqButton == null) {
                break missingId;
            }

            id = R.id.mQQZoneTv;
            TextView qzoneButton = ViewBindings.findChildViewById(rootView, id);
            if (qzoneButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws. The arguments follow the
            // constructor's field order; swapping two of them would wire buttons to the wrong
            // fields without any error.
            return new DialogShareBinding(
                    (LinearLayout) rootView,
                    wechatButton,
                    wechatCircleButton,
                    qqButton,
                    qzoneButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
