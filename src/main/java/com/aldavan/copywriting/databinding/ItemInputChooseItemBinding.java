/*
 * Holds the root and single text view of one choice option. Both inflate overloads inflate
 * item_input_choose_item and pass the root to bind, which finds R.id.mTextTv and returns the
 * holder, or throws naming that id.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of item_input_choose_item (also reached as item_choose_single): one option of a choice
 * item (ChooseItemBinder). The root is R.id.selectRoot, the option's click id.
 */
public final class ItemInputChooseItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** R.id.mTextTv */
    @NonNull
    public final TextView text;

    private ItemInputChooseItemBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are dropped, as no container builds
        // layout params for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputChooseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the option root rather than parent. parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_input_choose_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInputChooseItemBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // With only one lookup, the throw after this block can name only R.id.mTextTv.
        missingId: {
            id = R.id.mTextTv;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type fails at this cast.
            return new ItemInputChooseItemBinding((FrameLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
