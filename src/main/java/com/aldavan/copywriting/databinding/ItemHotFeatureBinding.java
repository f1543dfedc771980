/*
 * Holds one home grid cell's icon image, title text and description text. The inflate overloads
 * inflate item_hot_feature and pass the root to bind. bind finds the three children by id, icon
 * first, and returns the holder or throws naming the first id missing.
 */
package com.aldavan.copywriting.databinding;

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
import com.aldavan.copywriting.R;

/**
 * Binding of item_hot_feature, one cell of the home grid (HomeFragment). The root is R.id.item,
 * the cell's click id.
 */
public final class ItemHotFeatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mIconIv */
    @NonNull
    public final ImageView icon;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView title;

    /** R.id.mDescTv */
    @NonNull
    public final TextView desc;

    private ItemHotFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView desc) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.desc = desc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflater no container for layout params, so the root's layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the cell root, not parent, which bind needs. A non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_hot_feature, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotFeatureBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Each failed lookup breaks to the throw below, with id left at the missing view.
        missingId: {
            id = R.id.mIconIv;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.mDescTv;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // The cell root must be a LinearLayout or this cast throws.
            return new ItemHotFeatureBinding((LinearLayout) rootView, icon, title, desc);
        }
        // If only mDescTv is absent, icon and title are found, id stays at R.id.mDescTv, and the
        // message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
