/*
 * Wraps a layout whose root is itself the heading TextView. Binding therefore needs no lookups and
 * cannot fail on a missing id, and tvYear and the root are one object.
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
 * Binding of item_chat_history_year, a year heading of the chat history (ChatHistoryFragment). The
 * root is the heading text (R.id.mMonthTitleTv).
 */
public final class ItemChatHistoryYearBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /** the root view */
    @NonNull
    public final TextView tvYear;

    /**
     * Receives the same view twice from bind, so the text is exposed as the public field tvYear
     * while getRoot still returns the root.
     */
    private ItemChatHistoryYearBinding(@NonNull TextView rootView, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatHistoryYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must not be null, since the view is added with
     * addView after inflating unattached.
     */
    @NonNull
    public static ItemChatHistoryYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_history_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both casts throw ClassCastException if the root is not a TextView. A layout that wraps the
     * text in a container therefore fails here on the cast, not with a named missing view.
     */
    @NonNull
    public static ItemChatHistoryYearBinding bind(@NonNull View rootView) {
        return new ItemChatHistoryYearBinding((TextView) rootView, (TextView) rootView);
    }
}
