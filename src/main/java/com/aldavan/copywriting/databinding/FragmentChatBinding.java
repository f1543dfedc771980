/*
 * Binds the general chat page: a LinearLayout root with a message RecyclerView and an input bar.
 * The input bar holds an arrow, an EditText and a send button. inflate creates fragment_chat and
 * hands it to bind. bind resolves five ids in order and throws a NullPointerException naming the
 * first that is absent. The holder only keeps the references; sending, scrolling and toggling the
 * input bar are done by its user.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavan.copywriting.R;

/** Binding of fragment_chat, the general chat page (ChatFragment). */
public final class FragmentChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /** R.id.mRlv */
    @NonNull
    public final RecyclerView recyclerView;
    /** R.id.mInputCl */
    @NonNull
    public final LinearLayout mInputCl;
    /** R.id.mArrowIv */
    @NonNull
    public final TextView arrowIv;
    /** R.id.mInputEt */
    @NonNull
    public final EditText mInputEt;
    /** R.id.mSendTv */
    @NonNull
    public final TextView mSendTv;

    private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout mInputCl, @NonNull TextView arrowIv, @NonNull EditText mInputEt, @NonNull TextView mSendTv) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.mInputCl = mInputCl;
        this.arrowIv = arrowIv;
        this.mInputEt = mInputEt;
        this.mSendTv = mSendTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so bind sees the layout's own root; attaching follows by
        // hand.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mRlv;
            // Lookups stop at the first miss. If, say, mInputCl is absent, the input views after
            // it are not searched and only mInputCl is reported.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.mInputCl;
            // The generic lookup takes its type from this assignment. A view with this id of
            // another class throws ClassCastException rather than taking the null branch.
            LinearLayout mInputCl = ViewBindings.findChildViewById(rootView, id);
            if (mInputCl == null) {
                break missingId;
            }
            id = R.id.mArrowIv;
            TextView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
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
            // Requires the root to be a LinearLayout.
            return new FragmentChatBinding((LinearLayout) rootView, recyclerView, mInputCl, arrowIv, mInputEt, mSendTv);
        }
        // Only break reaches here, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
