/*
 * Binds one choice item of the feature form: a LinearLayout root holding a RecyclerView of options
 * and an EditText for custom text. inflate builds item_input_choose and passes it to bind. bind
 * resolves mCustomEt, then mRlv, and throws a NullPointerException naming the first missing id.
 * The class name differs from the layout name, so look for item_input_choose when editing the
 * views.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of item_input_choose, a choice item of the feature form (ChooseItemClick): input is the
 * custom-text box shown for the custom option. Same views as ItemChooseInputBinding.
 */
public final class FeatureChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mCustomEt */
    @NonNull
    public final EditText input;

    /** R.id.mRlv */
    @NonNull
    public final RecyclerView mRlv;

    private FeatureChooseBinding(@NonNull LinearLayout rootView, @NonNull EditText input, @NonNull RecyclerView mRlv) {
        this.rootView = rootView;
        this.input = input;
        this.mRlv = mRlv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is item_input_choose, not a layout named after this class.
        View root = inflater.inflate(R.layout.item_input_choose, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureChooseBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mCustomEt;
            // The field is called input but reads R.id.mCustomEt, so the layout must keep that id.
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.mRlv;
            RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
            if (mRlv == null) {
                break missingId;
            }

            // Throws ClassCastException if the item's root is not a LinearLayout.
            return new FeatureChooseBinding((LinearLayout) rootView, input, mRlv);
        }
        // Reached only through break. For example, a missing mRlv gives a message ending in
        // package:id/mRlv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
