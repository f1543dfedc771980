/*
 * Wraps the result item that shows a piece of generated text: one TextView under a LinearLayout
 * root. inflate creates item_feature_use_result_controller and calls bind. bind looks up
 * mContentTv and builds the holder, or throws a NullPointerException naming that id.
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
 * Binding of item_feature_use_result_controller: the generated text (CopyResultOnClick). Same views
 * as ItemResultControllerBinding.
 */
public final class FeatureResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.mContentTv */
    @NonNull
    public final TextView text;

    private FeatureResultBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates item_feature_use_result_controller. parent only shapes the root's layout
        // params, since attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_feature_use_result_controller, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureResultBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            id = R.id.mContentTv;
            // The single required child. If it is absent, break skips the return and the throw
            // below reports mContentTv.
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast needs the item's root to be a LinearLayout.
            return new FeatureResultBinding((LinearLayout) rootView, text);
        }
        // Turns id into its resource name, e.g. package:id/mContentTv, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
