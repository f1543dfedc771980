/*
 * Wraps the first row of a day and resolves four text views below a LinearLayout root: month, day,
 * time and content. Both inflate overloads pass through bind. bind checks the four ids in a fixed
 * order and throws on the first one absent, so a returned binding always has all four fields set.
 * mTimeTv and mContentTv are the same ids the plain day row binds.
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
 * Binding of item_chat_history_first_day, the first chat of a day, under its date
 * (ChatHistoryFragment). R.id.mContentCl, the click id, holds the time and the text.
 */
public final class ItemChatHistoryFirstDayBinding implements ViewBinding {
    /**
     * Root as cast in bind; it is never located by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mMonthTv */
    @NonNull
    public final TextView tvMonth;

    /** R.id.mDayTv */
    @NonNull
    public final TextView tvDay;

    /** R.id.mTimeTv */
    @NonNull
    public final TextView tvTime;

    /** R.id.mContentTv */
    @NonNull
    public final TextView tvContent;

    /**
     * Private so that instances come only from bind once every lookup has succeeded.
     */
    private ItemChatHistoryFirstDayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonth, @NonNull TextView tvDay, @NonNull TextView tvTime, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvMonth = tvMonth;
        this.tvDay = tvDay;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against a container.
     */
    @NonNull
    public static ItemChatHistoryFirstDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only to build layout params during inflation, then adds the row itself when
     * attachToParent is true; that case needs a non-null parent.
     */
    @NonNull
    public static ItemChatHistoryFirstDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_history_first_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatHistoryFirstDayBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // Example: with mMonthTv and mDayTv found but mTimeTv absent, the third check breaks out
        // and the message names mTimeTv; mContentTv is then never looked up.
        missingId: {
            id = R.id.mMonthTv;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.mDayTv;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.mTimeTv;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.mContentTv;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ItemChatHistoryFirstDayBinding((LinearLayout) rootView, tvMonth, tvDay, tvTime, tvContent);
        }
        // Turns the id left by the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
