/*
 * Binds a popup layout whose root is a LinearLayout, holding two TextView options. inflate creates
 * the tree from R.layout.chat_more_pop and hands the root to bind. bind resolves both options by
 * id and throws with the missing id's resource name if either is absent.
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
 * Binding of chat_more_pop (an alias of pop_chat_more), the two-option popup of a chat message
 * (ChatMorePop); the listener tells the options apart by their ids.
 */
public final class ChatMorePopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mCopyTv */
    @NonNull
    public final TextView option1;

    /** R.id.mReportTv */
    @NonNull
    public final TextView option2;

    /**
     * Both options are TextViews, so the order here and in bind's call alone decides which field
     * gets which view.
     */
    private ChatMorePopBinding(@NonNull LinearLayout rootView, @NonNull TextView option1, @NonNull TextView option2) {
        this.rootView = rootView;
        this.option1 = option1;
        this.option2 = option2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMorePopBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatMorePopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view this layout's root, which bind casts to LinearLayout. With
        // true, it would be parent.
        View root = inflater.inflate(R.layout.chat_more_pop, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatMorePopBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // If mCopyTv is found but mReportTv is not, id keeps mReportTv for the message.
        missingId: {
            id = R.id.mCopyTv;
            TextView option1 = ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }

            id = R.id.mReportTv;
            TextView option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout, or the cast throws.
            return new ChatMorePopBinding((LinearLayout) rootView, option1, option2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
