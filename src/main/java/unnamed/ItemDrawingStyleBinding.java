/*
 * Gives typed access to a drawing style item's check mark, name text and thumbnail. Both inflate
 * overloads end in bind. bind finds the three children under the given root and either builds the
 * instance or throws, so a binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binds R.layout.item_drawing_style. WorksCreateActivity's drawing style item. The root is
 * R.id.mStyleItem (the click id).
 */
public final class ItemDrawingStyleBinding implements ViewBinding {
    /**
     * Set from the root passed to bind after a cast; a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.mCheckedIv; that id differs from this field's name.
     */
    @NonNull
    public final ImageView mCheckedView;

    /**
     * Found under R.id.mStyleTv.
     */
    @NonNull
    public final TextView mNameTv;

    /**
     * Found under R.id.mStyleSimpleIv.
     */
    @NonNull
    public final ImageView mThumbIv;

    private ItemDrawingStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mCheckedView, @NonNull TextView mNameTv, @NonNull ImageView mThumbIv) {
        this.rootView = rootView;
        this.mCheckedView = mCheckedView;
        this.mNameTv = mNameTv;
        this.mThumbIv = mThumbIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrawingStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrawingStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only lends layout params and the attach is
        // done below. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.item_drawing_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrawingStyleBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        missingId: {
            // The lookups run check mark, thumbnail, name, which is not the constructor's order.
            // When several are absent, only the first in this order is reported.
            id = R.id.mCheckedIv;
            ImageView mCheckedView = ViewBindings.findChildViewById(rootView, id);
            if (mCheckedView == null) {
                break missingId;
            }

            id = R.id.mStyleSimpleIv;
            ImageView mThumbIv = ViewBindings.findChildViewById(rootView, id);
            if (mThumbIv == null) {
                break missingId;
            }

            id = R.id.mStyleTv;
            TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
            if (mNameTv == null) {
                break missingId;
            }

            return new ItemDrawingStyleBinding((ConstraintLayout) rootView, mCheckedView, mNameTv, mThumbIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
