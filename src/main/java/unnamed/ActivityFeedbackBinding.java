/*
 * Wraps the FrameLayout root of activity_feedback so callers can reach it through the ViewBinding
 * interface; inflate creates the view tree and hands it to bind, which checks it and builds the
 * holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavan.copywriting.R;

/**
 * Binding of layout/activity_feedback (FeedbackActivity): the root only. FeedbackActivity puts the
 * feedback list into R.id.mFcv; FeedbackListFragment puts the new-feedback form into the root,
 * R.id.rootContainer, above it.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityFeedbackBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching happens
        // below with addView, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new ActivityFeedbackBinding((FrameLayout) rootView);
    }
}
