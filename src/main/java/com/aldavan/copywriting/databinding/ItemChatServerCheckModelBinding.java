/*
 * Wraps the check-mode reply row. Six lookups below a LinearLayout root fill ten fields, so
 * callers using either field set see the same views. bind passes each of content, loading, retry
 * and statusIcon twice, pairing it with contentText, checkLayout, confirmLayout and buttonsLayout.
 * A change made through one name of a pair is visible through the other. The ids are checked in a
 * fixed order and the first absent one ends binding with an exception naming it.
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
 * Binding of item_chat_server_check_model, a reply in check mode, used by both chat lists
 * (ChatItemBinder: avatar, content, errorText, loading, retry, statusIcon; AssistantChatOnBind:
 * avatar, contentText, errorText, checkLayout, confirmLayout, buttonsLayout). The two sets name the
 * same views: content = contentText, loading = checkLayout (shown while waiting), retry =
 * confirmLayout (the row shown once complete, holding the copy action) and statusIcon =
 * buttonsLayout (the completed mark).
 */
public final class ItemChatServerCheckModelBinding implements ViewBinding {
    /**
     * Root as cast in bind; it is never looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mAvatarIv */
    @NonNull
    public final ImageView avatar;

    /** R.id.mContentTv */
    @NonNull
    public final TextView content;

    /** R.id.mContentTv */
    @NonNull
    public final TextView contentText;

    /** R.id.errorText */
    @NonNull
    public final TextView errorText;

    /** R.id.checkLayout */
    @NonNull
    public final ProgressBar loading;

    /** R.id.checkLayout */
    @NonNull
    public final ProgressBar checkLayout;

    /** R.id.confirmLayout */
    @NonNull
    public final LinearLayout retry;

    /** R.id.confirmLayout */
    @NonNull
    public final LinearLayout confirmLayout;

    /** R.id.mReplyStatusCiv */
    @NonNull
    public final ImageView statusIcon;

    /** R.id.mReplyStatusCiv */
    @NonNull
    public final ImageView buttonsLayout;

    /**
     * Each pair of parameters receives one object from bind, so the constructor stores six
     * distinct views under ten names.
     */
    private ItemChatServerCheckModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView content, @NonNull TextView contentText, @NonNull TextView errorText, @NonNull ProgressBar loading, @NonNull ProgressBar checkLayout, @NonNull LinearLayout retry, @NonNull LinearLayout confirmLayout, @NonNull ImageView statusIcon, @NonNull ImageView buttonsLayout) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.contentText = contentText;
        this.errorText = errorText;
        this.loading = loading;
        this.checkLayout = checkLayout;
        this.retry = retry;
        this.confirmLayout = confirmLayout;
        this.statusIcon = statusIcon;
        this.buttonsLayout = buttonsLayout;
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
     * Inflates with no parent, so no container's layout params are applied to the root.
     */
    @NonNull
    public static ItemChatServerCheckModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for its layout params, then adds the row only when attachToParent is
     * true, which requires a non-null parent.
     */
    @NonNull
    public static ItemChatServerCheckModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_server_check_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatServerCheckModelBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Example: with mAvatarIv, mContentTv and errorText found but R.id.checkLayout absent, the
        // fourth check breaks out and the message names checkLayout, and confirmLayout and
        // mReplyStatusCiv are never searched for.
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

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The view found here is typed ProgressBar under both of its names; a layout that
            // declares a different view type for this id would surface as a ClassCastException
            // from the generic lookup, not as a missing id.
            id = R.id.checkLayout;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.confirmLayout;
            LinearLayout retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.mReplyStatusCiv;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // Each of the four shared views is passed twice to fill its pair of fields; the cast
            // throws ClassCastException if the root is not a LinearLayout.
            return new ItemChatServerCheckModelBinding((LinearLayout) rootView, avatar, content, content, errorText, loading, loading, retry, retry, statusIcon, statusIcon);
        }
        // getResourceName gives the failed id's package:type/name form, or throws
        // Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
