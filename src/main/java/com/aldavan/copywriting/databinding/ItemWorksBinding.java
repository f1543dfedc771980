/*
 * Holds a works list item's cover image and title text. The inflate overloads inflate item_works
 * and pass the root to bind. bind finds the cover and then the title by id, returning the holder
 * or throwing with the name of the first id missing.
 */
package com.aldavan.copywriting.databinding;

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
 * Binds R.layout.item_works. WorksItemFragment's list item. The root is R.id.root_item and the
 * more action R.id.iv_more (both click ids of the list).
 */
public final class ItemWorksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.mCoverIv.
     */
    @NonNull
    public final ImageView image;

    /**
     * Found by R.id.mTitleTv.
     */
    @NonNull
    public final TextView name;

    private ItemWorksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False makes inflate return the item root, not parent, which bind needs. A non-null
        // parent only lends layout params.
        View root = inflater.inflate(R.layout.item_works, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorksBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        // A failed lookup breaks out of this block to the throw, keeping id at that view.
        missingId: {
            id = R.id.mCoverIv;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The item root must be a ConstraintLayout or this cast throws.
            return new ItemWorksBinding((ConstraintLayout) rootView, image, name);
        }
        // With mCoverIv missing, the title is never looked up and the message names mCoverIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
