/*
 * Holds typed references to a short text item's icon, title and edit box, found by id under a
 * LinearLayout root. inflate creates the views and hands them to bind. bind checks that all three
 * exist before any binding is made, so callers can use the public fields without null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of item_feature_input (an alias of item_input_sort_text): a short text item of the
 * feature form (FeatureDetailActivity). Same views as FeatureInputBinding.
 */
public final class ItemFeatureInputBinding implements ViewBinding {
    /**
     * The same object bind received; it must be a LinearLayout, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mIconIv */
    @NonNull
    public final ImageView iconIv;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView titleTv;

    /** R.id.mEt */
    @NonNull
    public final EditText mEt;

    private ItemFeatureInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv, @NonNull TextView titleTv, @NonNull EditText mEt) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.mEt = mEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeatureInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeatureInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. Attachment happens just below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_feature_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeatureInputBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to that view,
        // which skips the return. The code after the block therefore knows which view is absent.
        missingId: {
            id = R.id.mIconIv;
            // findChildViewById searches the root's descendants, so the root itself never matches
            // one of these ids.
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.mEt;
            EditText mEt = ViewBindings.findChildViewById(rootView, id);
            if (mEt == null) {
                break missingId;
            }

            return new ItemFeatureInputBinding((LinearLayout) rootView, iconIv, titleTv, mEt);
        }
        // getResourceName turns the int id into its package:type/entry name. A missing edit box is
        // then reported by the name of R.id.mEt rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
