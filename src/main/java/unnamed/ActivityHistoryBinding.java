/*
 * Holds the five required child views of activity_history and its LinearLayout root. inflate
 * builds the tree, then bind looks up each child by id in a fixed order. bind either returns a
 * binding with every field set or throws naming the first id it could not find, so no field can
 * end up null.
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
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Binding of activity_history, the chat history screen (HistoryActivity): chat and assistant pages.
 */
public final class ActivityHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.statusBarView */
    @NonNull
    public final View statusBarView;

    /** R.id.mBackIv */
    @NonNull
    public final TextView ivBack;

    /** R.id.mClearRecordTv */
    @NonNull
    public final TextView btnClear;

    /** R.id.mStl */
    @NonNull
    public final SegmentTabLayout tabLayout;

    /** R.id.mVp2 */
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull TextView ivBack, @NonNull TextView btnClear, @NonNull SegmentTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.btnClear = btnClear;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below rather than by the inflater, so with true a
        // null parent fails there.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so control reaches the
        // throw below only when a view is missing. Example: if both mStl and mVp2 are absent, the
        // lookups stop at mStl and the message names it.
        missingId: {
            id = R.id.statusBarView;
            // findChildViewById takes its return type from the variable, so a view with this id
            // but of another class fails with ClassCastException rather than returning null.
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.mBackIv;
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.mClearRecordTv;
            TextView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.mStl;
            SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.mVp2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the root of activity_history to be a LinearLayout.
            return new ActivityHistoryBinding((LinearLayout) rootView, statusBarView, ivBack, btnClear, tabLayout, viewPager);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
