/*
 * View binding for the works-detail screen: it inflates R.layout.activity_create and holds the
 * root ConstraintLayout plus eight child views as public final fields. Both inflate overloads end
 * in bind. bind finds each child by id in a fixed order and throws with the resource name of the
 * first id it cannot find. The private constructor runs only once all eight lookups succeed, so a
 * returned binding never holds a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binds R.layout.activity_create. WorksDetailActivity.
 */
public final class ActivityWorksDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a layout with
     * another root type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.mBackIv. Each view field keeps the id that bind looks it up by, not its own
     * name; for example, nameText comes from R.id.mTitleTv and promptText from R.id.mPromptsTv.
     */
    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView copyButton;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final ImageView mPhotoIv;

    @NonNull
    public final TextView moreButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView promptText;

    @NonNull
    public final TextView shareButton;

    private ActivityWorksDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull TextView copyButton, @NonNull TextView downloadButton, @NonNull ImageView mPhotoIv, @NonNull TextView moreButton, @NonNull TextView nameText, @NonNull TextView promptText, @NonNull TextView shareButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.copyButton = copyButton;
        this.downloadButton = downloadButton;
        this.mPhotoIv = mPhotoIv;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.promptText = promptText;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorksDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorksDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent. The view is added by hand only when attachToParent is true, and that case needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorksDetailBinding bind(@NonNull View rootView) {
        // The lookups stop at the first missing view; id then names it.
        int id;
        // Any break skips the constructor call and lands on the error path after the block. The
        // lookups run in id order, from mBackIv to mTitleTv, not in field order.
        missingId: {
            id = R.id.mBackIv;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.mCopyPromptsTv;
            TextView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.mDownloadTv;
            TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.mMoreIv;
            TextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.mPhotoIv;
            ImageView mPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (mPhotoIv == null) {
                break missingId;
            }

            id = R.id.mPromptsTv;
            TextView promptText = ViewBindings.findChildViewById(rootView, id);
            if (promptText == null) {
                break missingId;
            }

            id = R.id.mShareTv;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.mTitleTv;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only when all eight views are non-null. The arguments follow the
            // constructor's order, which differs from the lookup order above.
            return new ActivityWorksDetailBinding((ConstraintLayout) rootView, backButton, copyButton, downloadButton, mPhotoIv, moreButton, nameText, promptText, shareButton);
        }
        // getResourceName turns the int id into its package-qualified entry name, so the message
        // says which view the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
