/*
 * Binds a prompt layout whose root is a LinearLayout, holding ten child views: eight TextViews,
 * one ImageView and one ChipGroup, each a public final field. The inflate overloads build the tree
 * and pass its root to bind. bind resolves the ten ids in field order and stops at the first with
 * no view. On success, all ten views plus the root go into the private constructor. On failure,
 * the resource name of the unresolved id becomes the message of a NullPointerException, so no
 * binding with empty fields can exist.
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
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of activity_prompts_detail, one prompt (PromptsDetailActivity). tags is a ChipGroup: no
 * served view has the clearTags()/addTag(String) members the screen calls.
 */
public final class ActivityPromptsDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mBackIv */
    @NonNull
    public final TextView back;

    /** R.id.mCoverIv */
    @NonNull
    public final ImageView thumb;

    /** R.id.mPromptsTitleTv */
    @NonNull
    public final TextView title;

    /** R.id.mDescTv */
    @NonNull
    public final TextView desc;

    /** R.id.mTagContainer */
    @NonNull
    public final ChipGroup tags;

    /** R.id.mLikeTv */
    @NonNull
    public final TextView like;

    /** R.id.mFavoriteTv */
    @NonNull
    public final TextView favorite;

    /** R.id.mViewsTv */
    @NonNull
    public final TextView views;

    /** R.id.mPromptsTv */
    @NonNull
    public final TextView content;

    /** R.id.mCancelTv */
    @NonNull
    public final TextView cancel;

    /**
     * Eight of the ten view parameters are TextViews, so the call in bind must keep this order. A
     * swap such as like for favorite still compiles but ties each field to the other's view.
     */
    private ActivityPromptsDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull ImageView thumb, @NonNull TextView title, @NonNull TextView desc, @NonNull ChipGroup tags, @NonNull TextView like, @NonNull TextView favorite, @NonNull TextView views, @NonNull TextView content, @NonNull TextView cancel) {
        this.rootView = rootView;
        this.back = back;
        this.thumb = thumb;
        this.title = title;
        this.desc = desc;
        this.tags = tags;
        this.like = like;
        this.favorite = favorite;
        this.views = views;
        this.content = content;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPromptsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromptsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false means inflate returns the layout's own root, which bind then
        // casts to LinearLayout. With true, it would return parent instead.
        View root = inflater.inflate(R.layout.activity_prompts_detail, parent, false);
        if (attachToParent) {
            // Here parent must be non-null, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPromptsDetailBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // The ten lookups run top to bottom and stop at the first null, so the exception reports
        // only the earliest missing id. For example, with mDescTv and mCancelTv both absent, the
        // message names mDescTv.
        missingId: {
            id = R.id.mBackIv;
            TextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.mCoverIv;
            ImageView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.mPromptsTitleTv;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.mDescTv;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.mTagContainer;
            // The target type ChipGroup is inferred for findChildViewById. A view of another class
            // under this id therefore throws ClassCastException on this line rather than returning
            // null.
            ChipGroup tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            id = R.id.mLikeTv;
            TextView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.mFavoriteTv;
            TextView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.mViewsTv;
            TextView views = ViewBindings.findChildViewById(rootView, id);
            if (views == null) {
                break missingId;
            }

            id = R.id.mPromptsTv;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.mCancelTv;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout; the arguments follow
            // the constructor's order.
            return new ActivityPromptsDetailBinding((LinearLayout) rootView, back, thumb, title, desc, tags, like, favorite, views, content, cancel);
        }
        // getResourceName gives the id's full resource name, so the message names the view rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
