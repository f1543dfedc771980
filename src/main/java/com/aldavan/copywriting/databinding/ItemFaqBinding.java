/*
 * Holds the views of one FAQ row: the question text, the arrow image, the answer container and the
 * answer text. The inflate overloads inflate item_faq and pass the root to bind. bind looks the
 * four children up by id in a fixed order and returns the holder, or throws naming the first id it
 * could not resolve.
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
 * Binding of layout/item_faq (a FAQ row). The row's click ids are layoutQuestion and ivArrow.
 */
public final class ItemFaqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by R.id.mQuestionTv.
     */
    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Found by R.id.mAnswerLl.
     */
    @NonNull
    public final LinearLayout layoutAnswer;

    /**
     * Found by R.id.mAnswerTv.
     */
    @NonNull
    public final TextView tvAnswer;

    private ItemFaqBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvQuestion,
            @NonNull ImageView ivArrow,
            @NonNull LinearLayout layoutAnswer,
            @NonNull TextView tvAnswer) {
        this.rootView = rootView;
        this.tvQuestion = tvQuestion;
        this.ivArrow = ivArrow;
        this.layoutAnswer = layoutAnswer;
        this.tvAnswer = tvAnswer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflater nothing to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag makes inflate return the row root rather than parent, which is what bind
        // needs. parent, when non-null, only supplies layout params here.
        View root = inflater.inflate(R.layout.item_faq, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Every failed lookup breaks to the throw after this block, so only a complete set of four
        // views reaches the constructor.
        missingId: {
            id = R.id.mQuestionTv;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.mAnswerLl;
            LinearLayout layoutAnswer = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnswer == null) {
                break missingId;
            }

            id = R.id.mAnswerTv;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            // Throws ClassCastException if the row's root is not a LinearLayout.
            return new ItemFaqBinding((LinearLayout) rootView, tvQuestion, ivArrow, layoutAnswer, tvAnswer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups run question, arrow, answer container, then answer text. With both mQuestionTv
        // and mAnswerTv missing, the message names only mQuestionTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
