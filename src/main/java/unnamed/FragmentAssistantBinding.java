/*
 * Collects the views of the fragment_assistant layout into one object: the message list, the empty
 * hint and its button, the arrow and stop controls, and the input container with its text box and
 * send button. Callers inflate through either inflate overload or pass an existing root to bind.
 * bind checks eight ids in a fixed order, from mRlv to mSendTv, and throws at the first one
 * missing. The list is looked up once but stored in two fields, so code may use either name for
 * the same RecyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of fragment_assistant, the assistant chat (AssistantFragment, AssistantChatOnBind):
 * mRlv and recyclerView are the same list; mInputEt and mSendTv sit in the ConstraintLayout mInputCl.
 */
public final class FragmentAssistantBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** R.id.mRlv */
    @NonNull
    public final RecyclerView mRlv;

    /** R.id.mRlv */
    @NonNull
    public final RecyclerView recyclerView;

    /** R.id.mEmptyHintTv */
    @NonNull
    public final TextView emptyTv;

    /** R.id.emptyBtn */
    @NonNull
    public final TextView emptyBtn;

    /** R.id.mArrowIv */
    @NonNull
    public final TextView arrowIv;

    /** R.id.mStopReplyIv */
    @NonNull
    public final TextView stopIv;

    /** R.id.mInputCl */
    @NonNull
    public final ConstraintLayout mInputCl;

    /** R.id.mInputEt */
    @NonNull
    public final EditText mInputEt;

    /** R.id.mSendTv */
    @NonNull
    public final TextView mSendTv;

    /**
     * The list arrives twice, as mRlv and recyclerView; bind passes the same instance for both, so
     * the two fields never hold different lists.
     */
    private FragmentAssistantBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView mRlv, @NonNull RecyclerView recyclerView, @NonNull TextView emptyTv, @NonNull TextView emptyBtn, @NonNull TextView arrowIv, @NonNull TextView stopIv, @NonNull ConstraintLayout mInputCl, @NonNull EditText mInputEt, @NonNull TextView mSendTv) {
        this.rootView = rootView;
        this.mRlv = mRlv;
        this.recyclerView = recyclerView;
        this.emptyTv = emptyTv;
        this.emptyBtn = emptyBtn;
        this.arrowIv = arrowIv;
        this.stopIv = stopIv;
        this.mInputCl = mInputCl;
        this.mInputEt = mInputEt;
        this.mSendTv = mSendTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not parent, comes back and goes to bind.
        // parent, when given, only shapes the root's layout params here.
        View root = inflater.inflate(R.layout.fragment_assistant, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAssistantBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // id tracks the lookup in progress; any null result breaks out of this block to the throw.
        // For example, if the first seven lookups succeed and mSendTv is absent, id ends as
        // R.id.mSendTv and the exception names it.
        missingId: {
            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            id = R.id.mEmptyHintTv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.emptyBtn;
            TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
            if (emptyBtn == null) {
                break missingId;
            }

            id = R.id.mArrowIv;
            TextView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.mStopReplyIv;
            TextView stopIv = ViewBindings.findChildViewById(rootView, id);
            if (stopIv == null) {
                break missingId;
            }

            // This lookup and the two after it start from rootView, so they still find mInputEt
            // and mSendTv, which sit inside mInputCl.
            id = R.id.mInputCl;
            ConstraintLayout mInputCl = ViewBindings.findChildViewById(rootView, id);
            if (mInputCl == null) {
                break missingId;
            }

            id = R.id.mInputEt;
            EditText mInputEt = ViewBindings.findChildViewById(rootView, id);
            if (mInputEt == null) {
                break missingId;
            }

            id = R.id.mSendTv;
            TextView mSendTv = ViewBindings.findChildViewById(rootView, id);
            if (mSendTv == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, throwing ClassCastException for any other root
            // type, and passes mRlv for both list fields.
            return new FragmentAssistantBinding((ConstraintLayout) rootView, mRlv, mRlv, emptyTv, emptyBtn, arrowIv, stopIv, mInputCl, mInputEt, mSendTv);
        }
        // Converts the failed int id back to its resource name so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
