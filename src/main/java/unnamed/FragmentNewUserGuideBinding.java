/*
 * Binds one page of the new-user guide from fragment_guide_item: a top background image, a Lottie
 * animation view, an icon and a title inside a LinearLayout root. Both inflate overloads and
 * direct callers go through bind. bind resolves the four ids in order and throws on the first one
 * absent, so every field is non-null once a binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aldavan.copywriting.R;

/**
 * Binding of layout/fragment_guide_item (NewUserGuideFragment, one page of the guide).
 */
public final class FragmentNewUserGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.mTopBgIv.
     */
    @NonNull
    public final ImageView topBg;

    /**
     * Bound to R.id.mLav.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Bound to R.id.mIconIv.
     */
    @NonNull
    public final ImageView guideIcon;

    /**
     * Bound to R.id.mTitleTv.
     */
    @NonNull
    public final TextView title;

    /**
     * Called only from bind, after all four lookups have succeeded.
     */
    private FragmentNewUserGuideBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView topBg,
            @NonNull LottieAnimationView animationView,
            @NonNull ImageView guideIcon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.topBg = topBg;
        this.animationView = animationView;
        this.guideIcon = guideIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewUserGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the page's own root is returned and bound, whatever
        // parent is passed.
        View root = inflater.inflate(R.layout.fragment_guide_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewUserGuideBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // id holds the lookup under way; a null result breaks to the throw. For example, with mLav
        // absent, the message names mLav, and mIconIv and mTitleTv are never looked up.
        missingId: {
            id = R.id.mTopBgIv;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.mLav;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.mIconIv;
            ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
            if (guideIcon == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the page root is not a LinearLayout.
            return new FragmentNewUserGuideBinding(
                    (LinearLayout) rootView,
                    topBg,
                    animationView,
                    guideIcon,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view by its resource name, resolved from the int id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
