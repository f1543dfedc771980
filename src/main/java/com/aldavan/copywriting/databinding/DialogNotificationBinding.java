/*
 * Holds direct references to the notification dialog's three text views and its LinearLayout root,
 * so callers need no lookups of their own. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id and wraps them in an instance whose fields are
 * final. getRoot returns the root for use as the dialog's content. bind also works on a tree
 * inflated elsewhere, as long as it holds the same ids.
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
 * Binding of layout/dialog_notification (an alias of dialog_notification_status;
 * NotificationCheckTask).
 */
public final class DialogNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.mCloseIv; the field name does not match the id.
     */
    @NonNull
    public final TextView ivClose;

    /**
     * Bound to R.id.mMsgTv.
     */
    @NonNull
    public final TextView tvMessage;

    /**
     * Bound to R.id.mOkTv; the field name does not match the id.
     */
    @NonNull
    public final TextView tvConfirm;

    private DialogNotificationBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView ivClose,
            @NonNull TextView tvMessage,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no container to resolve against
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops the inflater from attaching, and parent only supplies layout params.
        // Attaching by hand below means bind always gets the layout root. When the inflater
        // attaches on its own, it returns the parent instead.
        View root = inflater.inflate(R.layout.dialog_notification, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotificationBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            id = R.id.mCloseIv;
            // Searches the root's descendants for the id. A null result leaves the block with id
            // still naming this view.
            TextView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.mMsgTv;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.mOkTv;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the layout's root
            // element to be a LinearLayout and throws ClassCastException otherwise.
            return new DialogNotificationBinding((LinearLayout) rootView, ivClose, tvMessage, tvConfirm);
        }
        // Reached only through break. For example, a missing mMsgTv yields a name of the form
        // package:id/mMsgTv in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
