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
 * Binding of clear_conversation (an alias of dialog_clear_conversation), the clear-chat-history
 * confirmation (ChatHistoryFragment). The field names do not match what the views show there:
 * tvContent is the title line, tvSubmit the message, tvTitle the left (cancel, R.id.mLeftTv, the
 * dialog's dismiss id) button and tvTips the right (confirm) button.
 */
public final class ClearConversationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView tvContent;

    /** R.id.mContentTv */
    @NonNull
    public final TextView tvSubmit;

    /** R.id.mLeftTv */
    @NonNull
    public final TextView tvTitle;

    /** R.id.mRightTv */
    @NonNull
    public final TextView tvTips;

    private ClearConversationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClearConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClearConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.clear_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClearConversationBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mTitleTv;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.mContentTv;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.mLeftTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.mRightTv;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new ClearConversationBinding((LinearLayout) rootView, tvContent, tvSubmit, tvTitle, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
