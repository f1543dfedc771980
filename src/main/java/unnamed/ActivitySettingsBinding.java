/*
 * Binds activity_settings: eleven TextViews under a LinearLayout root, each found by id in bind
 * and stored in a final field. inflate creates the tree and passes it to bind. bind either returns
 * a binding with every field non-null or stops at the first absent id and throws a
 * NullPointerException naming it. Lookup order, constructor parameter order and field order are
 * all the same.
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
 * Binding of layout/activity_settings (SettingsActivity).
 */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvRevokeAgreement;

    @NonNull
    public final TextView tvCheckUpdate;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvDeleteAccount;

    @NonNull
    public final TextView tvBeiAn;

    private ActivitySettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView ivBack,
            @NonNull TextView tvFeedback,
            @NonNull TextView tvPrivacyPolicy,
            @NonNull TextView tvUserAgreement,
            @NonNull TextView tvPermission,
            @NonNull TextView tvRevokeAgreement,
            @NonNull TextView tvCheckUpdate,
            @NonNull TextView tvVersion,
            @NonNull TextView tvLogout,
            @NonNull TextView tvDeleteAccount,
            @NonNull TextView tvBeiAn) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvFeedback = tvFeedback;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPermission = tvPermission;
        this.tvRevokeAgreement = tvRevokeAgreement;
        this.tvCheckUpdate = tvCheckUpdate;
        this.tvVersion = tvVersion;
        this.tvLogout = tvLogout;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvBeiAn = tvBeiAn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is handled by addView below rather than by the inflater; otherwise the
        // parent only lends layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Any null lookup breaks out of this block and skips the return; the code after the block
        // is reached only in that case, with id holding the id that failed.
        missingId: {
            id = R.id.mBackIv;
            // Each local's class comes from its declaration, because findChildViewById is generic;
            // a view of another class under the same id throws ClassCastException rather than
            // yielding null.
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.mFeedbackTv;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            // Field names are not the id names: mPrivateTv gives tvPrivacyPolicy, mUsePolicyTv
            // gives tvUserAgreement, mRecallPermissionTv gives tvRevokeAgreement, mUpdateTv gives
            // tvCheckUpdate, mVersionNameTv gives tvVersion, mDelAccountTv gives tvDeleteAccount
            // and mBeiAnNoTv gives tvBeiAn.
            id = R.id.mPrivateTv;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.mUsePolicyTv;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.mPermissionTv;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            id = R.id.mRecallPermissionTv;
            TextView tvRevokeAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvRevokeAgreement == null) {
                break missingId;
            }

            id = R.id.mUpdateTv;
            TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckUpdate == null) {
                break missingId;
            }

            id = R.id.mVersionNameTv;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.mLogoutTv;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.mDelAccountTv;
            TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccount == null) {
                break missingId;
            }

            // This is the last of eleven lookups; if, say, only mBeiAnNoTv is missing, the ten
            // views before it are found and then discarded by the throw.
            id = R.id.mBeiAnNoTv;
            TextView tvBeiAn = ViewBindings.findChildViewById(rootView, id);
            if (tvBeiAn == null) {
                break missingId;
            }

            // Every parameter after the root is a TextView, so two swapped arguments would compile
            // and bind the wrong rows; this order must match the constructor's.
            return new ActivitySettingsBinding(
                    (LinearLayout) rootView,
                    ivBack,
                    tvFeedback,
                    tvPrivacyPolicy,
                    tvUserAgreement,
                    tvPermission,
                    tvRevokeAgreement,
                    tvCheckUpdate,
                    tvVersion,
                    tvLogout,
                    tvDeleteAccount,
                    tvBeiAn);
        }
        // getResourceName turns the int id into a name of the form package:id/entry, e.g. one
        // ending in id/mFeedbackTv when that row is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
