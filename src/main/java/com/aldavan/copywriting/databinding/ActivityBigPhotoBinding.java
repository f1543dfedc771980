/*
 * Gives typed access to a photo layout whose root is a FrameLayout, holding one ImageView and one
 * back TextView. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id, in a fixed order. It returns a binding only when every lookup
 * succeeds and throws otherwise, so a caller never holds a partly filled binding.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavan.copywriting.R;

/**
 * Binding of layout/activity_big_photo (BigPhotoActivity). photoView is a plain ImageView: no
 * zoomable photo view is served here.
 */
public final class ActivityBigPhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final TextView ivBack;

    /**
     * Private, so every instance comes from bind after both lookups have returned views.
     */
    private ActivityBigPhotoBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView photoView,
            @NonNull TextView ivBack) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBigPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBigPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's own root, which bind
        // casts. With true, it would return parent instead.
        View root = inflater.inflate(R.layout.activity_big_photo, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBigPhotoBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // A failed lookup breaks out of this block with id still set to it. For example, if
        // mBigImage is found but mBackIv is not, id holds mBackIv.
        missingId: {
            id = R.id.mBigImage;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.mBackIv;
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's root is a FrameLayout.
            return new ActivityBigPhotoBinding((FrameLayout) rootView, photoView, ivBack);
        }
        // getResourceName turns the numeric id into its "package:type/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
