package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_clear_conversation, the feature form's stop and exit confirmation
 * (FeatureDetailActivity): tipTv is the title line, contentTv the message, cancelBtn the left
 * button and confirmBtn the right one. The same layout is also reached as clear_conversation
 * (com.aldavan.copywriting.databinding.ClearConversationBinding).
 */
public final class ClearConversationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView tipTv;

    /** R.id.mContentTv */
    @NonNull
    public final TextView contentTv;

    /** R.id.mLeftTv */
    @NonNull
    public final TextView cancelBtn;

    /** R.id.mRightTv */
    @NonNull
    public final TextView confirmBtn;

    private ClearConversationBinding(@NonNull LinearLayout rootView, @NonNull TextView tipTv, @NonNull TextView contentTv, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn) {
        this.rootView = rootView;
        this.tipTv = tipTv;
        this.contentTv = contentTv;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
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
    public static ClearConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return of(com.aldavan.copywriting.databinding.ClearConversationBinding.inflate(inflater, parent, attachToParent));
    }

    /** The views are looked up once, by the binding of the same layout in the databinding package. */
    @NonNull
    public static ClearConversationBinding bind(@NonNull View rootView) {
        return of(com.aldavan.copywriting.databinding.ClearConversationBinding.bind(rootView));
    }

    private static ClearConversationBinding of(@NonNull com.aldavan.copywriting.databinding.ClearConversationBinding b) {
        return new ClearConversationBinding(b.getRoot(), b.tvContent, b.tvSubmit, b.tvTitle, b.tvTips);
    }
}
