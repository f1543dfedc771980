/*
 * Turns an inflated item_choose_input row into a binding holding its icon, title, option list and
 * custom-text box. Rows come either from one of the inflate overloads or from an existing root
 * passed to bind. bind checks the four ids in order and throws at the first missing one, so every
 * field is non-null once construction succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of item_choose_input (an alias of item_input_choose): a choice item of the feature form
 * (FeatureDetailActivity), its options in mRlv and the custom-text box. Same views as FeatureChooseBinding.
 */
public final class ItemChooseInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mIconIv */
    @NonNull
    public final ImageView iconIv;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView titleTv;

    /** R.id.mRlv */
    @NonNull
    public final RecyclerView mRlv;

    /** R.id.mCustomEt */
    @NonNull
    public final EditText contentEt;

    /**
     * Reached only from bind, after all four views were found.
     */
    private ItemChooseInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv, @NonNull TextView titleTv, @NonNull RecyclerView mRlv, @NonNull EditText contentEt) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.mRlv = mRlv;
        this.contentEt = contentEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the row root, not parent, is returned and passed to bind.
        View root = inflater.inflate(R.layout.item_choose_input, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseInputBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // id follows the lookup in progress so the throw below can name it. For example, a row
        // lacking mCustomEt passes the first three lookups, then breaks here with id set to
        // R.id.mCustomEt.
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

            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            id = R.id.mCustomEt;
            EditText contentEt = ViewBindings.findChildViewById(rootView, id);
            if (contentEt == null) {
                break missingId;
            }

            // Throws ClassCastException if the row root is not a LinearLayout.
            return new ItemChooseInputBinding((LinearLayout) rootView, iconIv, titleTv, mRlv, contentEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failed int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
