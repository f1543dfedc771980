/*
 * Holds one prompt card's title, description, prompt text and two tag texts. The inflate overloads
 * inflate item_normal_prompts and pass the root to bind. bind resolves the five TextViews by id in
 * field order and returns the holder, or throws naming the first id it could not find.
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
 * Binding of item_normal_prompts, one prompt card (PromptsTagsFragment). The root is R.id.main, the
 * click id.
 */
public final class ItemNormalPromptsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView title;

    /** R.id.mDescTv */
    @NonNull
    public final TextView desc;

    /** R.id.mPromptsTv */
    @NonNull
    public final TextView prompt;

    /** R.id.mTag1Tv */
    @NonNull
    public final TextView tag1;

    /** R.id.mTag2Tv */
    @NonNull
    public final TextView tag2;

    private ItemNormalPromptsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView desc, @NonNull TextView prompt, @NonNull TextView tag1, @NonNull TextView tag2) {
        this.rootView = rootView;
        this.title = title;
        this.desc = desc;
        this.prompt = prompt;
        this.tag1 = tag1;
        this.tag2 = tag2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNormalPromptsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives no container for layout params, so the root's layout_ attributes are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNormalPromptsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the card root instead of parent, so bind receives the right
        // view. A non-null parent only lends layout params.
        View root = inflater.inflate(R.layout.item_normal_prompts, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNormalPromptsBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw, keeping id at the view
        // that was not found.
        missingId: {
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

            id = R.id.mPromptsTv;
            TextView prompt = ViewBindings.findChildViewById(rootView, id);
            if (prompt == null) {
                break missingId;
            }

            id = R.id.mTag1Tv;
            TextView tag1 = ViewBindings.findChildViewById(rootView, id);
            if (tag1 == null) {
                break missingId;
            }

            // Both tags are required: if the layout has mTag1Tv but not mTag2Tv, bind stops here
            // with id at R.id.mTag2Tv.
            id = R.id.mTag2Tv;
            TextView tag2 = ViewBindings.findChildViewById(rootView, id);
            if (tag2 == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemNormalPromptsBinding((LinearLayout) rootView, title, desc, prompt, tag1, tag2);
        }
        // getResourceName expands the held id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
