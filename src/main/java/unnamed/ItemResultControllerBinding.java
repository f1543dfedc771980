/*
 * Gives typed access to a content text and its button, both TextViews under a LinearLayout root.
 * Callers obtain it through inflate or bind. bind checks that both children exist and only then
 * constructs, so neither field is ever null.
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
 * Binding of item_result_controller (an alias of item_feature_use_result_controller): the generated
 * text below the form and its regenerate button (FeatureDetailActivity). Same views as FeatureResultBinding.
 */
public final class ItemResultControllerBinding implements ViewBinding {
    /**
     * The root passed to bind; getRoot returns it, and a root that is not a LinearLayout fails the
     * cast there.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mContentTv */
    @NonNull
    public final TextView mContentTv;

    /** R.id.submitBtn */
    @NonNull
    public final TextView submitBtn;

    /**
     * Private: construction goes through bind, after both lookups have succeeded.
     */
    private ItemResultControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView mContentTv, @NonNull TextView submitBtn) {
        this.rootView = rootView;
        this.mContentTv = mContentTv;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResultControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResultControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the addView below does the attaching, and with a null parent
        // that call throws.
        View root = inflater.inflate(R.layout.item_result_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResultControllerBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // The content text is looked up before the button, so if both are absent the message names
        // R.id.mContentTv.
        missingId: {
            id = R.id.mContentTv;
            TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
            if (mContentTv == null) {
                break missingId;
            }

            id = R.id.submitBtn;
            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            return new ItemResultControllerBinding((LinearLayout) rootView, mContentTv, submitBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
