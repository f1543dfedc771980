/*
 * Binds the image-picker dialog's two choices, camera and album, under a LinearLayout root.
 * inflate creates the tree and calls bind. bind fetches mCameraTv, then mGallery, and throws a
 * NullPointerException naming the first absent id. The album field reads R.id.mGallery, so the
 * layout must keep that id whatever the field is called.
 */
package com.aldavan.copywriting.databinding;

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
 * Binding of layout/dialog_pick_image (an alias of dialog_photo_picker; FeedbackFragment).
 */
public final class DialogPickImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mCameraTv;

    /**
     * Bound to R.id.mGallery, not an id named after the field.
     */
    @NonNull
    public final TextView mAlbumTv;

    private DialogPickImageBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView mCameraTv,
            @NonNull TextView mAlbumTv) {
        this.rootView = rootView;
        this.mCameraTv = mCameraTv;
        this.mAlbumTv = mAlbumTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only shapes the root's layout params; attaching is done below.
        View root = inflater.inflate(R.layout.dialog_pick_image, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickImageBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            id = R.id.mCameraTv;
            TextView mCameraTv = ViewBindings.findChildViewById(rootView, id);
            if (mCameraTv == null) {
                break missingId;
            }

            // Reached only after the camera view was found. If this lookup fails, id names
            // mGallery in the thrown message.
            id = R.id.mGallery;
            TextView mAlbumTv = ViewBindings.findChildViewById(rootView, id);
            if (mAlbumTv == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root and otherwise throws ClassCastException.
            return new DialogPickImageBinding((LinearLayout) rootView, mCameraTv, mAlbumTv);
        }
        // Reached only through break, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
