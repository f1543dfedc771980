/*
 * Wraps the check-mode version of the user's message row and resolves a text view and an avatar
 * below a LinearLayout root. bind finds two ids yet fills three fields, because one TextView
 * serves as both content and contentText. This keeps the field names the same as the plain message
 * binding. Any absent id ends binding with an exception naming it.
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
 * Binding of item_chat_me_check_model, the user's own message (ChatItemBinder, AssistantChatOnBind): content and
 * contentText are the same text.
 */
public final class ItemChatMeCheckModelBinding implements ViewBinding {
    /**
     * Root as cast in bind; it is never looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mContentTv */
    @NonNull
    public final TextView content;

    /** R.id.mContentTv */
    @NonNull
    public final TextView contentText;

    /** R.id.mAvatarIv */
    @NonNull
    public final ImageView avatar;

    /**
     * content and contentText arrive as the same object, so a change through either field is
     * visible through the other.
     */
    private ItemChatMeCheckModelBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull TextView contentText, @NonNull ImageView avatar) {
        this.rootView = rootView;
        this.content = content;
        this.contentText = contentText;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container's layout params reach the root.
     */
    @NonNull
    public static ItemChatMeCheckModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and then adds the row when attachToParent is true, which needs a
     * non-null parent.
     */
    @NonNull
    public static ItemChatMeCheckModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_me_check_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMeCheckModelBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // mContentTv is looked up before mAvatarIv; if both are absent, only mContentTv is
        // reported.
        missingId: {
            id = R.id.mContentTv;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.mAvatarIv;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The single text view fills both text fields; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemChatMeCheckModelBinding((LinearLayout) rootView, content, content, avatar);
        }
        // Converts the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
