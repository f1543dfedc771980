/*
 * Wraps a title row whose root view is itself the title TextView, so one view is held under two
 * names and no child lookup is done.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.aldavan.copywriting.R;

/**
 * Binding of item_question_title, a section title of the assistant and feature lists. The root is
 * the title text (R.id.mTitleTv).
 */
public final class ItemQuestionTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /** the root view */
    @NonNull
    public final TextView tvTitle;

    private ItemQuestionTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the TextView itself, which bind casts.
        View root = inflater.inflate(R.layout.item_question_title, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionTitleBinding bind(@NonNull View rootView) {
        // This only casts: rootView and tvTitle are the same object. A root that is not a TextView
        // throws ClassCastException rather than the missing-id NullPointerException.
        return new ItemQuestionTitleBinding((TextView) rootView, (TextView) rootView);
    }
}
