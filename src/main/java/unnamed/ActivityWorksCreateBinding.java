/*
 * Binds activity_drawing_create, a LinearLayout holding eight required children: text controls, an
 * input field, a RecyclerView and a RadioGroup. inflate creates the tree and calls bind. bind
 * looks the children up by id, in alphabetical order of id name, and hands them to the private
 * constructor in field order. The result has no null fields; otherwise bind throws naming the
 * first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binds R.layout.activity_drawing_create. WorksCreateActivity. mSizeRg holds R.id.mSize1Rb,
 * R.id.mSize2Rb and a third button (size 3).
 */
public final class ActivityWorksCreateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mBackIv;

    @NonNull
    public final TextView mClearTv;

    @NonNull
    public final TextView mCountTv;

    @NonNull
    public final EditText mEnterParamsEt;

    @NonNull
    public final TextView mGenerateTv;

    @NonNull
    public final TextView mPasteTv;

    @NonNull
    public final RecyclerView mRlv;

    /**
     * Filled from id mRateRg, not from an id named after the field.
     */
    @NonNull
    public final RadioGroup mSizeRg;

    private ActivityWorksCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView mBackIv, @NonNull TextView mClearTv, @NonNull TextView mCountTv, @NonNull EditText mEnterParamsEt, @NonNull TextView mGenerateTv, @NonNull TextView mPasteTv, @NonNull RecyclerView mRlv, @NonNull RadioGroup mSizeRg) {
        this.rootView = rootView;
        this.mBackIv = mBackIv;
        this.mClearTv = mClearTv;
        this.mCountTv = mCountTv;
        this.mEnterParamsEt = mEnterParamsEt;
        this.mGenerateTv = mGenerateTv;
        this.mPasteTv = mPasteTv;
        this.mRlv = mRlv;
        this.mSizeRg = mSizeRg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorksCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorksCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout name differs from the class name. attachToParent is applied by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_drawing_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorksCreateBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        // Each null lookup breaks out of this block and bypasses the return, so only a missing
        // view reaches the throw.
        missingId: {
            id = R.id.mBackIv;
            TextView mBackIv = ViewBindings.findChildViewById(rootView, id);
            if (mBackIv == null) {
                break missingId;
            }

            id = R.id.mClearTv;
            TextView mClearTv = ViewBindings.findChildViewById(rootView, id);
            if (mClearTv == null) {
                break missingId;
            }

            id = R.id.mEnterParamsEt;
            EditText mEnterParamsEt = ViewBindings.findChildViewById(rootView, id);
            if (mEnterParamsEt == null) {
                break missingId;
            }

            // Ids and fields pair by variable, not by name: mGenerateNowTv gives mGenerateTv,
            // mRateRg gives mSizeRg, and mTextCountTv below gives mCountTv.
            id = R.id.mGenerateNowTv;
            TextView mGenerateTv = ViewBindings.findChildViewById(rootView, id);
            if (mGenerateTv == null) {
                break missingId;
            }

            id = R.id.mPasteTv;
            TextView mPasteTv = ViewBindings.findChildViewById(rootView, id);
            if (mPasteTv == null) {
                break missingId;
            }

            id = R.id.mRateRg;
            // A view with this id that is not a RadioGroup throws ClassCastException at this
            // assignment, because the generic lookup takes its type from the variable.
            RadioGroup mSizeRg = ViewBindings.findChildViewById(rootView, id);
            if (mSizeRg == null) {
                break missingId;
            }

            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            id = R.id.mTextCountTv;
            TextView mCountTv = ViewBindings.findChildViewById(rootView, id);
            if (mCountTv == null) {
                break missingId;
            }

            // Arguments follow field order, not the lookup order above; e.g. mCountTv is looked up
            // last but passed third. Five parameters are TextView, so a swap among them would
            // compile and bind the wrong view.
            return new ActivityWorksCreateBinding((LinearLayout) rootView, mBackIv, mClearTv, mCountTv, mEnterParamsEt, mGenerateTv, mPasteTv, mRlv, mSizeRg);
        }
        // Example: if mRlv is absent, the six lookups before it succeed, id holds mRlv, and
        // getResourceName gives its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
