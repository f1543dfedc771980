/*
 * Gives typed access to a four-view dialog layout: a title, a content text, and a left and a right
 * button. inflate turns the layout into views and hands the root to bind, which must find all four
 * below the root before it builds the immutable binding. Any missing view throws, so a binding
 * never holds a null field.
 */
package unnamed;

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
 * Binding of layout/dialog_flexible (an alias of dialog_common; SettingsActivity).
 */
public final class DialogFlexibleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    private DialogFlexibleBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull TextView tvContent,
            @NonNull TextView tvLeft,
            @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFlexibleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout size attributes are not turned into LayoutParams at
        // this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFlexibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root LayoutParams of the parent's type.
        // attachToParent then adds the root, and a null parent with true would fail at addView.
        View root = inflater.inflate(R.layout.dialog_flexible, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFlexibleBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // There are four lookups, in title, content, left, right order. The first null one breaks
        // out with id naming it; for example, a missing mLeftTv stops the search before mRightTv
        // is tried.
        missingId: {
            id = R.id.mTitleTv;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.mContentTv;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.mLeftTv;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.mRightTv;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DialogFlexibleBinding((LinearLayout) rootView, tvTitle, tvContent, tvLeft, tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
