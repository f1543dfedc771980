/*
 * Wraps the reply row of the general chat and resolves six descendant views: avatar, text,
 * progress bar, error text, an action row and a status image. Both inflate overloads end in bind.
 * bind checks the ids in a fixed order and throws on the first absent one, so callers receive
 * either a fully populated binding or an exception naming the missing id. The root is cast, never
 * looked up.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of item_chat_server, a reply in the general chat (ChatItemBinder): retry is the row of
 * actions shown once the reply is complete (R.id.item_copy_btn_one, item_tag_btn, item_report_btn).
 */
public final class ItemChatServerBinding implements ViewBinding {
    /**
     * Root as cast in bind; its own id takes no part in the checks.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mAvatarIv */
    @NonNull
    public final ImageView avatar;

    /** R.id.mContentTv */
    @NonNull
    public final TextView content;

    /** R.id.loading */
    @NonNull
    public final ProgressBar loading;

    /** R.id.errorText */
    @NonNull
    public final TextView errorText;

    /** R.id.retry */
    @NonNull
    public final LinearLayout retry;

    /** R.id.mReplyStatusCiv */
    @NonNull
    public final ImageView statusIcon;

    /**
     * Private so that instances come only from bind, with every view already found.
     */
    private ItemChatServerBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView content, @NonNull ProgressBar loading, @NonNull TextView errorText, @NonNull LinearLayout retry, @NonNull ImageView statusIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.loading = loading;
        this.errorText = errorText;
        this.retry = retry;
        this.statusIcon = statusIcon;
    }

    /**
     * Returns the root narrowed to LinearLayout, matching the cast made in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params come from no container.
     */
    @NonNull
    public static ItemChatServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the row itself when requested; a null parent with
     * attachToParent true fails at addView.
     */
    @NonNull
    public static ItemChatServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatServerBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Lookups run avatar, content, loading, errorText, retry, statusIcon. Example: with the
        // first three found and R.id.errorText absent, the fourth check breaks out and the message
        // names errorText, so retry and mReplyStatusCiv are never searched for.
        missingId: {
            id = R.id.mAvatarIv;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.mContentTv;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The field retry is bound to the id R.id.retry, though the row it names holds the
            // completed-reply actions.
            id = R.id.retry;
            LinearLayout retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.mReplyStatusCiv;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemChatServerBinding((LinearLayout) rootView, avatar, content, loading, errorText, retry, statusIcon);
        }
        // Resolves the id left by the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
