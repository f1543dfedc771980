/*
 * Wraps an inflated chat-history reply row and exposes its root, content text, time text and
 * avatar image. Both inflate overloads inflate the layout and end in bind, which can also be
 * called on a view inflated elsewhere. bind resolves the three children by id and builds the
 * holder, or throws naming the first child it could not find.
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
 * Binding of item_chat_server_history, a reply in a conversation's history (HistoryDetailActivity);
 * R.id.do_copy copies it.
 */
public final class ItemChatServerHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mContentTv */
    @NonNull
    public final TextView content;

    /** R.id.mTimeTv */
    @NonNull
    public final TextView time;

    /** R.id.mAvatarIv */
    @NonNull
    public final ImageView avatar;

    private ItemChatServerHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull TextView time, @NonNull ImageView avatar) {
        this.rootView = rootView;
        this.content = content;
        this.time = time;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatServerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatServerHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the row root rather than parent. parent, if given,
        // still supplies layout params for it, and adding is done by hand below.
        View root = inflater.inflate(R.layout.item_chat_server_history, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatServerHistoryBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw, with id left at the
        // view that was missing.
        missingId: {
            id = R.id.mContentTv;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.mTimeTv;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.mAvatarIv;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout or this cast fails with a
            // ClassCastException.
            return new ItemChatServerHistoryBinding((LinearLayout) rootView, content, time, avatar);
        }
        // If mTimeTv is absent, id still holds R.id.mTimeTv here, and getResourceName turns it
        // into the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
