/*
 * Wraps a short text input item: an edit field and the text view that shows its length count.
 * inflate creates the tree and passes the root to bind, which requires both views below the root
 * and throws otherwise. The binding only holds the views and does not update the counter itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of item_input_sort_text, a short text item of the feature form, with its length counter
 * (InputWatcher). Same views as ItemFeatureInputBinding.
 */
public final class FeatureInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mEt */
    @NonNull
    public final EditText input;

    /** R.id.mTextCountTv */
    @NonNull
    public final TextView counter;

    private FeatureInputBinding(@NonNull LinearLayout rootView, @NonNull EditText input, @NonNull TextView counter) {
        this.rootView = rootView;
        this.input = input;
        this.counter = counter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout size attributes wait until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false. The later addView needs a non-null parent if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_input_sort_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureInputBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // A missing mEt breaks out before mTextCountTv is tried, so the message names mEt.
        missingId: {
            id = R.id.mEt;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.mTextCountTv;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new FeatureInputBinding((LinearLayout) rootView, input, counter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
