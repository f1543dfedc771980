/*
 * Inflates or wraps the assistant reply row and resolves eleven of its descendant views into final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind, the
 * one place that checks the layout. It looks up each id in a fixed order and throws on the first
 * one that is absent, so an instance exists only when every field holds a view. The root is never
 * looked up by id; it is only cast to LinearLayout.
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
 * Binding of item_assistant_server, an assistant reply (AssistantChatOnBind). The example
 * questions tipText1..3 carry the click ids R.id.question_one/two/three; actionLayout holds
 * R.id.copy and R.id.more, footerLayout holds R.id.record.
 */
public final class ItemAssistantServerBinding implements ViewBinding {
    /**
     * Root of the layout as handed to bind; it is kept apart from the child fields because bind
     * casts it rather than finding it by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mAvatarIv */
    @NonNull
    public final ImageView avatar;

    /** R.id.mContentLl */
    @NonNull
    public final LinearLayout contentLayout;

    /** R.id.mContentTv */
    @NonNull
    public final TextView contentText;

    /** R.id.loadingView */
    @NonNull
    public final ProgressBar loadingView;

    /** R.id.errorText */
    @NonNull
    public final TextView errorText;

    /** R.id.actionLayout */
    @NonNull
    public final LinearLayout actionLayout;

    /** R.id.footerLayout */
    @NonNull
    public final LinearLayout footerLayout;

    /** R.id.mExampleLl */
    @NonNull
    public final LinearLayout tipsLayout;

    /** R.id.question_one */
    @NonNull
    public final TextView tipText1;

    /** R.id.question_two */
    @NonNull
    public final TextView tipText2;

    /** R.id.question_three */
    @NonNull
    public final TextView tipText3;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded; the
     * constructor stores the views as given and checks nothing itself.
     */
    private ItemAssistantServerBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull LinearLayout contentLayout, @NonNull TextView contentText, @NonNull ProgressBar loadingView, @NonNull TextView errorText, @NonNull LinearLayout actionLayout, @NonNull LinearLayout footerLayout, @NonNull LinearLayout tipsLayout, @NonNull TextView tipText1, @NonNull TextView tipText2, @NonNull TextView tipText3) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.loadingView = loadingView;
        this.errorText = errorText;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.tipsLayout = tipsLayout;
        this.tipText1 = tipText1;
        this.tipText2 = tipText2;
        this.tipText3 = tipText3;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, matching the cast in bind, so callers
     * need no cast of their own.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container; this suits callers that place the view themselves.
     */
    @NonNull
    public static ItemAssistantServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Hands parent to the inflater so the root's layout params are built for it, yet always
     * inflates unattached and adds the view afterward; with attachToParent true the parent must
     * not be null, since addView is called on it.
     */
    @NonNull
    public static ItemAssistantServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_assistant_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView for one id, and the labeled block lets any failed lookup
     * jump past the constructor to the throw with id still holding the failed id. Example: if
     * mAvatarIv and mContentLl are found but mContentTv is absent, the third check breaks out and
     * the message names mContentTv, and no later id is ever looked up.
     */
    @NonNull
    public static ItemAssistantServerBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mAvatarIv;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.mContentLl;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.mContentTv;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.mExampleLl;
            LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            // All three question views are required: removing any one from the layout makes bind
            // throw for every reply row.
            id = R.id.question_one;
            TextView tipText1 = ViewBindings.findChildViewById(rootView, id);
            if (tipText1 == null) {
                break missingId;
            }

            id = R.id.question_two;
            TextView tipText2 = ViewBindings.findChildViewById(rootView, id);
            if (tipText2 == null) {
                break missingId;
            }

            id = R.id.question_three;
            TextView tipText3 = ViewBindings.findChildViewById(rootView, id);
            if (tipText3 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemAssistantServerBinding((LinearLayout) rootView, avatar, contentLayout, contentText, loadingView, errorText, actionLayout, footerLayout, tipsLayout, tipText1, tipText2, tipText3);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException carrying the resource name, and no
        // partial binding is returned.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
