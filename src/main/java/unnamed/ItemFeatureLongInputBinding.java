/*
 * Binds a long text item whose icon, title, edit box and count text are all required below a
 * LinearLayout root. Inflation and binding follow one path, inflate then bind, and bind throws
 * before construction if any of the four is absent. The root is also exposed as rootLl, so both
 * names refer to one view.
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
 * Binding of item_feature_long_input (an alias of item_input_long_text): a long text item of the
 * feature form with its counter (FeatureDetailActivity). rootLl is the root. Same views as
 * FeatureLongInputBinding.
 */
public final class ItemFeatureLongInputBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind fails with ClassCastException for a root that is not a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /** the root view */
    @NonNull
    public final LinearLayout rootLl;

    /** R.id.mIconIv */
    @NonNull
    public final ImageView iconIv;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView titleTv;

    /** R.id.mEt */
    @NonNull
    public final EditText mEt;

    /** R.id.mTextCountTv */
    @NonNull
    public final TextView countTv;

    /**
     * rootView and rootLl arrive as separate parameters, but bind passes the same cast root for
     * both, so they never differ.
     */
    private ItemFeatureLongInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLl, @NonNull ImageView iconIv, @NonNull TextView titleTv, @NonNull EditText mEt, @NonNull TextView countTv) {
        this.rootView = rootView;
        this.rootLl = rootLl;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.mEt = mEt;
        this.countTv = countTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeatureLongInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeatureLongInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching happens below only when asked,
        // and that needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_feature_long_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeatureLongInputBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Lookups go icon, title, edit box, count. When two are absent only the first in that
        // order reaches the message, so fixing one may reveal the next.
        missingId: {
            id = R.id.mIconIv;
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

            id = R.id.mTextCountTv;
            // The count text is found like the others; rootLl needs no lookup because it is the
            // root.
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            return new ItemFeatureLongInputBinding((LinearLayout) rootView, (LinearLayout) rootView, iconIv, titleTv, mEt, countTv);
        }
        // Reached only through a break, with id holding the absent view's id; getResourceName
        // gives its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
