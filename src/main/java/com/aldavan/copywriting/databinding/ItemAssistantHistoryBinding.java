/*
 * Builds a typed holder for the item_assistant_history layout, a LinearLayout with an avatar
 * ImageView and two text views. Both inflate overloads end in bind, which finds the three children
 * in order and then casts the root. The first absent child ends binding with a
 * NullPointerException naming its id.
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
 * Binding of item_assistant_history, one assistant of the history (AssistantHistoryFragment);
 * R.id.img_go_chat opens its conversation.
 */
public final class ItemAssistantHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mAvatarIv */
    @NonNull
    public final ImageView ivAvatar;

    /** R.id.mAssistantNameTv */
    @NonNull
    public final TextView tvTitle;

    /** R.id.mTimeTv */
    @NonNull
    public final TextView tvTime;

    /**
     * Private; only bind calls it, after every lookup returned a non-null view.
     */
    private ItemAssistantHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvTitle, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssistantHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssistantHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the inflated layout instead of parent, while parent still
        // supplies its layout params; attachToParent true adds it by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_assistant_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssistantHistoryBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mAvatarIv;
            // The generic lookup casts to ImageView at this assignment, so another view class
            // under R.id.mAvatarIv throws ClassCastException instead of reaching the break.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.mAssistantNameTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.mTimeTv;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all three lookups succeed, so a root of
            // another class fails here.
            return new ItemAssistantHistoryBinding((LinearLayout) rootView, ivAvatar, tvTitle, tvTime);
        }
        // If mTimeTv is absent after the avatar and title were found, the message names
        // package:id/mTimeTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
