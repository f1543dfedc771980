/*
 * Binds the views of the activity_feature_deatil layout to typed fields. bind looks up each of ten
 * required children by id in a fixed order, stops at the first one missing and reports its
 * resource name, and otherwise builds the binding around the root cast to FrameLayout. Both
 * inflate overloads inflate the layout and pass its root to bind, and the second adds it to the
 * parent first when asked. The fields are final and set once in the private constructor, so a
 * binding that exists holds every view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;
import com.drake.statelayout.StateLayout;

/**
 * Binding of activity_feature_deatil, the feature form (FeatureDetailActivity): the input controls
 * are added to mControllerLll inside resultScroll; footer floats over the bottom of the form.
 */
public final class ActivityFeatureDetailBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind casts it to FrameLayout, so a layout with
     * another root type throws ClassCastException there.
     */
    @NonNull
    private final FrameLayout rootView;

    /** R.id.mBackIv */
    @NonNull
    public final TextView backIv;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView titleTv;

    /** R.id.mFavoriteIv */
    @NonNull
    public final ImageView favoriteIv;

    /** R.id.mMoreIv */
    @NonNull
    public final TextView moreIv;

    /** R.id.mStateLayout */
    @NonNull
    public final StateLayout mStateLayout;

    /** R.id.resultScroll */
    @NonNull
    public final ScrollView resultScroll;

    /** R.id.mControllerLll */
    @NonNull
    public final LinearLayout mControllerLll;

    /** R.id.mBottomLl */
    @NonNull
    public final LinearLayout footer;

    /** R.id.mAgreementTv */
    @NonNull
    public final TextView agreementTv;

    /** R.id.mGenerateNowTv */
    @NonNull
    public final TextView submitBtn;

    /**
     * Only bind calls this, after every lookup has found its view.
     */
    private ActivityFeatureDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView backIv, @NonNull TextView titleTv, @NonNull ImageView favoriteIv, @NonNull TextView moreIv, @NonNull StateLayout mStateLayout, @NonNull ScrollView resultScroll, @NonNull LinearLayout mControllerLll, @NonNull LinearLayout footer, @NonNull TextView agreementTv, @NonNull TextView submitBtn) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.titleTv = titleTv;
        this.favoriteIv = favoriteIv;
        this.moreIv = moreIv;
        this.mStateLayout = mStateLayout;
        this.resultScroll = resultScroll;
        this.mControllerLll = mControllerLll;
        this.footer = footer;
        this.agreementTv = agreementTv;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeatureDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes get no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeatureDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root itself and
        // not the parent; the root is added by hand below.
        View root = inflater.inflate(R.layout.activity_feature_deatil, parent, false);
        // attachToParent with a null parent throws NullPointerException here, so callers that
        // attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeatureDetailBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Each break leaves the block with id holding the first view not found, and the ids after
        // it are never looked up.
        missingId: {
            id = R.id.mBackIv;
            TextView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.mFavoriteIv;
            ImageView favoriteIv = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIv == null) {
                break missingId;
            }

            id = R.id.mMoreIv;
            TextView moreIv = ViewBindings.findChildViewById(rootView, id);
            if (moreIv == null) {
                break missingId;
            }

            id = R.id.mStateLayout;
            // The lookup is generic, so a view of another class under this id throws
            // ClassCastException on assignment instead of returning null.
            StateLayout mStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (mStateLayout == null) {
                break missingId;
            }

            id = R.id.resultScroll;
            ScrollView resultScroll = ViewBindings.findChildViewById(rootView, id);
            if (resultScroll == null) {
                break missingId;
            }

            id = R.id.mControllerLll;
            LinearLayout mControllerLll = ViewBindings.findChildViewById(rootView, id);
            if (mControllerLll == null) {
                break missingId;
            }

            id = R.id.mBottomLl;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.mAgreementTv;
            TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
            if (agreementTv == null) {
                break missingId;
            }

            id = R.id.mGenerateNowTv;
            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view.
            return new ActivityFeatureDetailBinding((FrameLayout) rootView, backIv, titleTv, favoriteIv, moreIv, mStateLayout, resultScroll, mControllerLll, footer, agreementTv, submitBtn);
        }
        // getResourceName turns the int id into its package:type/entry form for the message, e.g.
        // com.aldavan.copywriting:id/mBottomLl.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding that has a null field.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
