/*
 * Exposes the views of one feedback row: submitted text, three image slots, creation time, reply
 * text and the reply's time, held in tvUpdateTime. Both inflate overloads inflate item_feedback
 * and delegate to bind. bind resolves the seven children in field order and builds the holder, or
 * stops at the first absent id and throws with its resource name.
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
 * Binding of layout/item_feedback (a row of FeedbackListFragment).
 */
public final class ItemFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by R.id.mContentTv.
     */
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivImg1;

    @NonNull
    public final ImageView ivImg2;

    @NonNull
    public final ImageView ivImg3;

    /**
     * Found by R.id.mCreateTimeTv.
     */
    @NonNull
    public final TextView tvCreateTime;

    /**
     * Found by R.id.mReplyTv.
     */
    @NonNull
    public final TextView tvReply;

    /**
     * Found by R.id.mReplyTimeTv.
     */
    @NonNull
    public final TextView tvUpdateTime;

    /**
     * Private, so instances come only from bind after all seven lookups succeed.
     */
    private ItemFeedbackBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvContent,
            @NonNull ImageView ivImg1,
            @NonNull ImageView ivImg2,
            @NonNull ImageView ivImg3,
            @NonNull TextView tvCreateTime,
            @NonNull TextView tvReply,
            @NonNull TextView tvUpdateTime) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.ivImg3 = ivImg3;
        this.tvCreateTime = tvCreateTime;
        this.tvReply = tvReply;
        this.tvUpdateTime = tvUpdateTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False makes inflate return the row root instead of parent, so bind gets the right view.
        // A non-null parent only lends layout params at this step.
        View root = inflater.inflate(R.layout.item_feedback, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // A failed lookup breaks out of this labeled block to the throw, leaving id at the view
        // that was not found.
        missingId: {
            id = R.id.mContentTv;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The three image slots are looked up separately and each is required, so a layout
            // lacking any one of them fails at that slot's id.
            id = R.id.ivImg1;
            ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg1 == null) {
                break missingId;
            }

            id = R.id.ivImg2;
            ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg2 == null) {
                break missingId;
            }

            id = R.id.ivImg3;
            ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg3 == null) {
                break missingId;
            }

            id = R.id.mCreateTimeTv;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.mReplyTv;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.mReplyTimeTv;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemFeedbackBinding(
                    (LinearLayout) rootView,
                    tvContent,
                    ivImg1,
                    ivImg2,
                    ivImg3,
                    tvCreateTime,
                    tvReply,
                    tvUpdateTime);
        }
        // With mReplyTv missing, the five earlier lookups pass, the break leaves id at
        // R.id.mReplyTv, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
