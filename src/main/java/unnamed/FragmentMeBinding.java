/*
 * Gives the fragment_me layout a typed handle on each of its seventeen views, from the container
 * mAvatarCl through mPraiseTv. Several field names differ from their ids, so the id each field
 * holds is noted below. Inflation and direct binding both end in bind. bind walks the ids in a
 * fixed order and throws at the first one absent, so no binding is built with a field missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavan.copywriting.R;

/**
 * Binding of layout/fragment_me (MeFragment). loginButton is the VIP card's button (the code logs in,
 * then checks VIP); dotView is the new-reply dot beside the feedback row.
 */
public final class FragmentMeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound to R.id.mAvatarCl.
     */
    @NonNull
    public final ConstraintLayout profileLayout;

    /**
     * Bound to R.id.mAvatarCiv, read as a plain ImageView.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nicknameText;

    /**
     * Bound to R.id.m_user_id.
     */
    @NonNull
    public final TextView idText;

    /**
     * Bound to R.id.mLoginGuideIv and looked up as a TextView, so code may call TextView methods
     * on it.
     */
    @NonNull
    public final TextView loginAvatar;

    /**
     * Bound to R.id.mVipStatusIv.
     */
    @NonNull
    public final ImageView vipBadgeImage;

    /**
     * Bound to R.id.mVipGuideMainTv.
     */
    @NonNull
    public final TextView vipTitleText;

    /**
     * Bound to R.id.mGetVipTv.
     */
    @NonNull
    public final TextView loginButton;

    /**
     * Bound to R.id.mVipGuideDescTv.
     */
    @NonNull
    public final TextView vipSubtitleText;

    /**
     * Bound to R.id.mVipStatusTv; distinct from vipBadgeImage, which is the mVipStatusIv image.
     */
    @NonNull
    public final TextView vipStatusText;

    /**
     * Bound to R.id.mTrialCountTv.
     */
    @NonNull
    public final TextView trialText;

    /**
     * Bound to R.id.mSettingsTv, a TextView.
     */
    @NonNull
    public final TextView settingsButton;

    @NonNull
    public final TextView faqText;

    @NonNull
    public final TextView updateText;

    @NonNull
    public final TextView feedbackText;

    /**
     * Bound to R.id.mFeedbackDotIv.
     */
    @NonNull
    public final ImageView dotView;

    @NonNull
    public final TextView praiseText;

    /**
     * Parameters follow the same order as the lookups in bind. A reordering here must match the
     * argument list there, or views of the same type would land in the wrong fields without any
     * error.
     */
    private FragmentMeBinding(
            @NonNull ScrollView rootView,
            @NonNull ConstraintLayout profileLayout,
            @NonNull ImageView avatarImage,
            @NonNull TextView nicknameText,
            @NonNull TextView idText,
            @NonNull TextView loginAvatar,
            @NonNull ImageView vipBadgeImage,
            @NonNull TextView vipTitleText,
            @NonNull TextView loginButton,
            @NonNull TextView vipSubtitleText,
            @NonNull TextView vipStatusText,
            @NonNull TextView trialText,
            @NonNull TextView settingsButton,
            @NonNull TextView faqText,
            @NonNull TextView updateText,
            @NonNull TextView feedbackText,
            @NonNull ImageView dotView,
            @NonNull TextView praiseText) {
        this.rootView = rootView;
        this.profileLayout = profileLayout;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.idText = idText;
        this.loginAvatar = loginAvatar;
        this.vipBadgeImage = vipBadgeImage;
        this.vipTitleText = vipTitleText;
        this.loginButton = loginButton;
        this.vipSubtitleText = vipSubtitleText;
        this.vipStatusText = vipStatusText;
        this.trialText = trialText;
        this.settingsButton = settingsButton;
        this.faqText = faqText;
        this.updateText = updateText;
        this.feedbackText = feedbackText;
        this.dotView = dotView;
        this.praiseText = praiseText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the ScrollView root itself comes back for bind; parent, if
        // given, only provides layout params.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Every failed lookup breaks here to the throw, leaving id on the view that was absent.
        // For example, if mFeedbackDotIv is absent, the message names it even though the earlier
        // fifteen lookups passed.
        missingId: {
            id = R.id.mAvatarCl;
            ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileLayout == null) {
                break missingId;
            }

            id = R.id.mAvatarCiv;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.mNicknameTv;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.m_user_id;
            TextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = R.id.mLoginGuideIv;
            TextView loginAvatar = ViewBindings.findChildViewById(rootView, id);
            if (loginAvatar == null) {
                break missingId;
            }

            id = R.id.mVipStatusIv;
            ImageView vipBadgeImage = ViewBindings.findChildViewById(rootView, id);
            if (vipBadgeImage == null) {
                break missingId;
            }

            id = R.id.mVipGuideMainTv;
            TextView vipTitleText = ViewBindings.findChildViewById(rootView, id);
            if (vipTitleText == null) {
                break missingId;
            }

            id = R.id.mGetVipTv;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.mVipGuideDescTv;
            TextView vipSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (vipSubtitleText == null) {
                break missingId;
            }

            id = R.id.mVipStatusTv;
            TextView vipStatusText = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusText == null) {
                break missingId;
            }

            id = R.id.mTrialCountTv;
            TextView trialText = ViewBindings.findChildViewById(rootView, id);
            if (trialText == null) {
                break missingId;
            }

            id = R.id.mSettingsTv;
            TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.mFaqTv;
            TextView faqText = ViewBindings.findChildViewById(rootView, id);
            if (faqText == null) {
                break missingId;
            }

            id = R.id.mUpdateTv;
            TextView updateText = ViewBindings.findChildViewById(rootView, id);
            if (updateText == null) {
                break missingId;
            }

            id = R.id.mFeedbackTv;
            TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) {
                break missingId;
            }

            id = R.id.mFeedbackDotIv;
            ImageView dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            id = R.id.mPraiseTv;
            TextView praiseText = ViewBindings.findChildViewById(rootView, id);
            if (praiseText == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException. The arguments
            // must keep the constructor's order, because most of them share the TextView type.
            return new FragmentMeBinding(
                    (ScrollView) rootView,
                    profileLayout,
                    avatarImage,
                    nicknameText,
                    idText,
                    loginAvatar,
                    vipBadgeImage,
                    vipTitleText,
                    loginButton,
                    vipSubtitleText,
                    vipStatusText,
                    trialText,
                    settingsButton,
                    faqText,
                    updateText,
                    feedbackText,
                    dotView,
                    praiseText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName converts the failed id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
