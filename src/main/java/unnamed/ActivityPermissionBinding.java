/*
 * Binds activity_permission: bind looks up five TextViews by id beneath the LinearLayout root, in
 * field order, and passes them to the private constructor, while inflate only creates the tree and
 * calls bind. The result is either a binding with every field set or a NullPointerException naming
 * the first id not found.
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
 * Binding of layout/activity_permission (PermissionActivity). tvOpenPermission and tvOpenSettings are
 * the camera and storage rows, tvCamera and tvStorage their states.
 */
public final class ActivityPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvOpenPermission;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvOpenSettings;

    @NonNull
    public final TextView tvStorage;

    private ActivityPermissionBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView ivBack,
            @NonNull TextView tvOpenPermission,
            @NonNull TextView tvCamera,
            @NonNull TextView tvOpenSettings,
            @NonNull TextView tvStorage) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvOpenPermission = tvOpenPermission;
        this.tvCamera = tvCamera;
        this.tvOpenSettings = tvOpenSettings;
        this.tvStorage = tvStorage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout params; attaching happens below with addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        // Each break here skips the return and lands on the throw, so id always names the lookup
        // that failed.
        missingId: {
            // The back control is looked up as a TextView, not an ImageView; a view of another
            // class under this id would throw ClassCastException at the assignment.
            id = R.id.mBackIv;
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // Ids and fields pair up by position, not by name: mCameraPermissionTv feeds
            // tvOpenPermission and mStoragePermissionTv feeds tvOpenSettings, so renaming a field
            // does not change which view it gets.
            id = R.id.mCameraPermissionTv;
            TextView tvOpenPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPermission == null) {
                break missingId;
            }

            id = R.id.mCameraStatusTv;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.mStoragePermissionTv;
            TextView tvOpenSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenSettings == null) {
                break missingId;
            }

            id = R.id.mStorageStatusTv;
            TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
            if (tvStorage == null) {
                break missingId;
            }

            // All five parameters are TextView, so swapping two arguments would still compile and
            // silently bind the wrong rows; keep this order matched to the constructor.
            return new ActivityPermissionBinding(
                    (LinearLayout) rootView,
                    ivBack,
                    tvOpenPermission,
                    tvCamera,
                    tvOpenSettings,
                    tvStorage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
