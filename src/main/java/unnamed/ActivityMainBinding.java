/*
 * Binds activity_main: four lookups by id under the LinearLayout root fill five view fields,
 * because one RadioGroup is stored twice. inflate creates the tree and defers to bind, which
 * returns a complete binding or throws with the name of the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aldavan.copywriting.R;

/**
 * Binding of layout/activity_main (MainActivity). tabGroup and bottomBar are the same tab bar;
 * aiDrawTab is its drawing tab.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView bottomDivider;

    @NonNull
    public final RadioGroup tabGroup;

    @NonNull
    public final RadioGroup bottomBar;

    @NonNull
    public final RadioButton aiDrawTab;

    private ActivityMainBinding(
            @NonNull LinearLayout rootView,
            @NonNull ViewPager2 viewPager,
            @NonNull ImageView bottomDivider,
            @NonNull RadioGroup tabGroup,
            @NonNull RadioGroup bottomBar,
            @NonNull RadioButton aiDrawTab) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.bottomDivider = bottomDivider;
        this.tabGroup = tabGroup;
        this.bottomBar = bottomBar;
        this.aiDrawTab = aiDrawTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is honoured by addView below, not by the inflater, so with true a null
        // parent fails there.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // A null lookup breaks out of this labelled block and falls through to the throw; the
        // return inside is the only way out with a binding.
        missingId: {
            id = R.id.mVp2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.mLineIv;
            ImageView bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // One lookup serves two fields: the constructor below receives this RadioGroup as both
            // tabGroup and bottomBar, so they are the same object and a change made through one is
            // seen through the other.
            id = R.id.mBottomRg;
            RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabGroup == null) {
                break missingId;
            }

            // Field aiDrawTab comes from id mDrawingWorksRb; field names here do not follow the
            // ids, so check the id when adding or renaming a view.
            id = R.id.mDrawingWorksRb;
            RadioButton aiDrawTab = ViewBindings.findChildViewById(rootView, id);
            if (aiDrawTab == null) {
                break missingId;
            }

            return new ActivityMainBinding(
                    (LinearLayout) rootView,
                    viewPager,
                    bottomDivider,
                    tabGroup,
                    tabGroup,
                    aiDrawTab);
        }
        // Reached only after a break, with id still holding the failed lookup, e.g. mLineIv if the
        // divider is absent; getResourceName turns it into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
