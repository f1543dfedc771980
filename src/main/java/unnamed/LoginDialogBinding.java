/*
 * Exposes a login dialog's three login option texts, an agreement row, its check box and the
 * agreement text as typed views under a LinearLayout root. inflate builds the tree and hands it to
 * bind. bind looks up all six in a fixed order and throws on the first absent one. The constructor
 * runs only after all six succeed, so no field is ever null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavan.copywriting.R;

/**
 * Binding of layout/login_dialog (an alias of dialog_login; CheckLoginActivity). agreeHint is the row
 * holding the agreement box and text.
 */
public final class LoginDialogBinding implements ViewBinding {
    /**
     * bind's root after a LinearLayout cast; other root types throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.mQQTv.
     */
    @NonNull
    public final TextView qqLogin;

    /**
     * Found under R.id.mWeChatTv.
     */
    @NonNull
    public final TextView wechatLogin;

    /**
     * Found under R.id.mAccountLoginTv.
     */
    @NonNull
    public final TextView accountLogin;

    /**
     * Found under R.id.mPolicyLl.
     */
    @NonNull
    public final LinearLayout agreeHint;

    /**
     * Found under R.id.mPolicyCb.
     */
    @NonNull
    public final CheckBox agreeCheckBox;

    /**
     * Found under R.id.mAgreementTv.
     */
    @NonNull
    public final TextView tvAgreement;

    private LoginDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView qqLogin,
            @NonNull TextView wechatLogin,
            @NonNull TextView accountLogin,
            @NonNull LinearLayout agreeHint,
            @NonNull CheckBox agreeCheckBox,
            @NonNull TextView tvAgreement) {
        this.rootView = rootView;
        this.qqLogin = qqLogin;
        this.wechatLogin = wechatLogin;
        this.accountLogin = accountLogin;
        this.agreeHint = agreeHint;
        this.agreeCheckBox = agreeCheckBox;
        this.tvAgreement = tvAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; the addView below attaches only when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.login_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            // The order is the three login texts, then the row, the box and the agreement text.
            // With several absent, only the first in this order is reported, so R.id.mQQTv comes
            // before R.id.mPolicyCb.
            id = R.id.mQQTv;
            TextView qqLogin = ViewBindings.findChildViewById(rootView, id);
            if (qqLogin == null) {
                break missingId;
            }

            id = R.id.mWeChatTv;
            TextView wechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (wechatLogin == null) {
                break missingId;
            }

            id = R.id.mAccountLoginTv;
            TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
            if (accountLogin == null) {
                break missingId;
            }

            id = R.id.mPolicyLl;
            // The lookup's result is cast to the declared type on assignment, so the view under
            // R.id.mPolicyLl must be a LinearLayout or ClassCastException follows.
            LinearLayout agreeHint = ViewBindings.findChildViewById(rootView, id);
            if (agreeHint == null) {
                break missingId;
            }

            id = R.id.mPolicyCb;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.mAgreementTv;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            return new LoginDialogBinding(
                    (LinearLayout) rootView,
                    qqLogin,
                    wechatLogin,
                    accountLogin,
                    agreeHint,
                    agreeCheckBox,
                    tvAgreement);
        }
        // id holds whichever of the six lookups broke out; getResourceName names it for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
