/*
 * Exposes the guide dialog's pager, its indicator container and two buttons. inflate creates the
 * views from the layout, and bind finds them in order below the root, throwing if any is missing.
 * The pager and the indicator row are separate views, and the binding does nothing to keep the
 * dots in step with the current page.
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
import androidx.viewpager2.widget.ViewPager2;

import com.aldavan.copywriting.R;

/**
 * Binding of layout/dialog_guide (MainActivity's new-user guide). The children of mIndicatorLl are
 * the four page dots.
 */
public final class DialogGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout mIndicatorLl;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView enter;

    private DialogGuideBinding(
            @NonNull LinearLayout rootView,
            @NonNull ViewPager2 viewPager,
            @NonNull LinearLayout mIndicatorLl,
            @NonNull TextView cancel,
            @NonNull TextView enter) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.mIndicatorLl = mIndicatorLl;
        this.cancel = cancel;
        this.enter = enter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is added only after inflation, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuideBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            id = R.id.mVp2;
            // The target type is inferred from the variable. A view with id mVp2 that is not a
            // ViewPager2 therefore fails here with ClassCastException rather than reaching the
            // null check.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.mIndicatorLl;
            LinearLayout mIndicatorLl = ViewBindings.findChildViewById(rootView, id);
            if (mIndicatorLl == null) {
                break missingId;
            }

            id = R.id.mCancelTv;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The enter button is bound from mStartNowTv; if that view is absent, the message
            // names mStartNowTv, not enter.
            id = R.id.mStartNowTv;
            TextView enter = ViewBindings.findChildViewById(rootView, id);
            if (enter == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new DialogGuideBinding((LinearLayout) rootView, viewPager, mIndicatorLl, cancel, enter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
