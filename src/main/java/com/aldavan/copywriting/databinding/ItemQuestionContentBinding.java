/*
 * Holds the icon, title and description views of one assistant or feature cell. The inflate
 * overloads inflate item_question_content and pass the root to bind. bind resolves the three
 * children by id and returns the holder, or throws naming the first id it could not resolve.
 */
package com.aldavan.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of item_question_content, one assistant (AiRoleFragment) or feature (FeatureListFragment)
 * cell. The root is R.id.container (the assistant list's click id) and the inner column is
 * R.id.content (the feature list's click id).
 */
public final class ItemQuestionContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** R.id.mIconIv */
    @NonNull
    public final ImageView ivIcon;

    /** R.id.mTitleTv */
    @NonNull
    public final TextView tvTitle;

    /** R.id.mDescTv */
    @NonNull
    public final TextView tvDesc;

    private ItemQuestionContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are dropped, since no container builds
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the cell root, not parent, so bind can cast it. parent,
        // when given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_question_content, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionContentBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // A failed lookup breaks to the throw below, with id left at the missing view.
        missingId: {
            id = R.id.mIconIv;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.mDescTv;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root must be a FrameLayout. R.id.content is not looked up, so only the root and
            // these three children are held.
            return new ItemQuestionContentBinding((FrameLayout) rootView, ivIcon, tvTitle, tvDesc);
        }
        // If mTitleTv is absent after the icon was found, id holds R.id.mTitleTv and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
